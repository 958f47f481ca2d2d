package com.obvezo.dms.service;

import com.ibm.spss.dm.job.JobManager;
import com.ibm.spss.dm.job.core.JobManagerContext;
import com.obvezo.dms.ADMException;
import com.obvezo.dms.data.scenario.TypeScenarioAnalysis;
import com.obvezo.dms.dataset.CognosTable;
import com.obvezo.dms.dataset.TypeAttribute;
import com.obvezo.dms.dataset.TypeCognosObject;
import com.obvezo.dms.dataset.TypeCognosParameter;
import com.obvezo.dms.dataset.TypeDataSet;
import com.obvezo.dms.dataset.TypeDerivedAttribute;
import com.obvezo.dms.modelResults.TypeAssociationModelSummary;
import com.obvezo.dms.modelResults.TypeAssociationRuleId;
import com.obvezo.dms.modelResults.TypeClusterResult;
import com.obvezo.dms.modelResults.TypeClusterResults;
import com.obvezo.dms.modelResults.TypeComponentModelDetail;
import com.obvezo.dms.modelResults.TypeCompoundModelInfo;
import com.obvezo.dms.modelResults.TypeModelUsage;
import com.obvezo.dms.modelResults.TypeScoringSummary;
import com.obvezo.dms.pes.PesObjectRef;
import com.obvezo.dms.rules.Rule;
import com.obvezo.dms.shared.Copyright;
import com.obvezo.dms.shared.VersionNumber;
import com.obvezo.dms.shared.cms.EvaluationSummary;
import com.obvezo.dms.shared.cms.ExpressionValidationSummary;
import com.obvezo.dms.shared.cms.OverviewRecord;
import com.obvezo.dms.shared.cms.ProjectSummary;
import com.obvezo.dms.webservice.rest.data.JobInfo;
import com.obvezo.dms.webservice.rest.data.StreamBuildMetadata;
import com.obvezo.dms.webservice.rest.data.StreamScoreMetadata;
import com.obvezo.dms.workspace.EnumModelType;
import com.obvezo.dms.workspace.PredictiveApplication;
import com.obvezo.dms.workspace.TypeAlgorithmInfo;
import com.obvezo.dms.workspace.TypeBuildTask;
import com.obvezo.dms.workspace.TypeComplexTaskResult;
import com.obvezo.dms.workspace.TypeDataScanTask;
import com.obvezo.dms.workspace.TypeEvaluateTabTabluaData;
import com.obvezo.dms.workspace.TypeEvaluateTask;
import com.obvezo.dms.workspace.TypeOverviewTask;
import com.obvezo.dms.workspace.TypeRecordCountTask;
import com.obvezo.dms.workspace.TypeScoreTask;
import com.obvezo.dms.workspace.TypeSimulateTask;
import com.obvezo.dms.workspace.TypeTabularData;
import com.obvezo.dms.workspace.TypeTaskInput;
import com.obvezo.dms.workspace.TypeTestTask;
import com.qualara.modelbuilder.service.core.JobId;
import com.qualara.modelbuilder.service.core.JobStatus;
import com.qualara.modelbuilder.service.core.ModelId;
import com.qualara.modelviewer.decisionlist.model.DecisionListModel;
import com.qualara.psapi.PredictiveServerException;
import com.qualara.psapi.core.ServerConnectionException;
import com.qualara.repository.schema.jaxb.IdentificationSpecifier;
import com.qualara.repository.ws.jaxws.RepositoryDatabaseException;
import com.qualara.repository.ws.jaxws.RepositoryException;
import com.qualara.repository.ws.jaxws.ResourceAuthorizationException;
import com.qualara.repository.ws.jaxws.ResourceNotFoundException;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.rmi.RemoteException;
import java.util.List;
import java.util.Map;

import javax.swing.ImageIcon;
import javax.xml.bind.JAXBException;

/**
 * Provides an API for stream management, e.g. create a new stream on which several operations 
 * such as build and score may be performed. 
 */
@Copyright(value = "\r\n\r\nLicensed Materials - Property of IBM\r\n\r\nIBM SPSS Products: Decision Management\r\n\r\n© Copyright IBM Corp. 2010, 2013\r\n\r\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP\r\nSchedule Contract with IBM Corp.\r\n\r\n")
public interface ModelingServices {
	
	/**
	 * Name of the directory that holds the chart template files named below.
	 */
	public static final String CHART_TEMPLATES_DIR_NAME = "ChartTemplates";
	/**
	 * Template file name for the small distribution bar chart without annotations, looked up under
	 * CHART_TEMPLATES_DIR_NAME.
	 */
	public static final String VIZ_SMALL_BAR_CHART_NO_ANNOTATION_FILE_NAME = "MiniChartDistributionGraph.xml";
	/**
	 * Template file name for the simulation distribution chart, looked up under
	 * CHART_TEMPLATES_DIR_NAME.
	 */
	public static final String VIZ_SIMULATION_CHART_FILE_NAME = "SimulationDistributionGraph.xml";
	
	/**
	 * Creates a stream.  The stream is a new object that may later be saved
	 * to the repository or discarded.
	 * 
	 * @param name Name of the stream
	 * @param label Label of the stream
	 * @param description Description of the stream
	 * @param keywords Keywords of the stream
	 * @param parentRef Pes object reference of the object that is the template 
	 *        for this stream.  May be null.
	 * @param streamRef Pes object reference of the stream if it is to be saved
	 *        to the repository. May be null.
	 * 
	 * {@link PesObjectRef} 
	 * @return The identification of the created stream
	 */
	IdentificationSpecifier createStream(String name, String label, String description, String keywords, PesObjectRef parentRef, PesObjectRef streamRef) throws ADMException;
	
	/**
	 * Creates a new stream.
	 * @param name Name of the stream
	 * @param label Label of the stream
	 * @param context Defines parameters for creating the new stream
	 * @param newStreamModelId Identifier for the new stream (or empty OptionalModelId)
     * See {@link ModelId}
	 * @return Identifier for the specified stream
	 * @throws RemoteException if there is a problem creating the stream
	 */
	ModelId createStream(String name, String label, ModelContext context, ModelId newStreamModelId) throws RemoteException;	
	
	/**
	 * Creates a stream by opening a stream or mining model object.
     * The stream is a new object that may later be saved.
	 * 
	 * @param streamRef Pes object reference of the object that is the basis
	 *        for this stream. {@link PesObjectRef}
     * @param modelContext Context for the stream
	 * @param newStreamModelId Identifier for the new stream (or empty OptionalModelId)
	 * @return Identifier for the specified stream. {@link ModelId}
	 * 
	 * @throws RemoteException in case of an error
	 */	
	ModelId openStream(PesObjectRef streamRef, ModelContext modelContext, ModelId newStreamModelId) throws RemoteException;
	
	/**
	 * Create a new entry in the cache folder by copying the saved stream and open the new entry.
	 * 
	 * @param streamRef Pes object reference of the object that is the basis
	 *        for this stream. {@link PesObjectRef}
     * @param modelContext Context for the stream
	 * @param newStreamModelId Identifier for the new stream (or empty OptionalModelId)
	 * @return Identifier for the specified stream. {@link ModelId}
	 * 
	 * @throws RemoteException in case of an error
	 */	
	ModelId openStreamIntoExistingCacheFolder(PesObjectRef streamRef, ModelContext modelContext, ModelId newStreamModelId) throws RemoteException;
	
	/**
	 * Create a new stream out of the given input stream and open it.
	 * 
	 * @param streamIn The inputStream representing an .str stream
     * @param modelContext The ModelContext used to create the stream
	 * @param newStreamModelId Identifier for the new stream (or empty OptionalModelId) 
	 * @return Identifier for the specified stream. {@link ModelId}
	 * 
	 * @throws RemoteException in case of an error
	 */		
	ModelId openStream(InputStream streamIn, ModelContext modelContext, ModelId newStreamModelId) throws RemoteException;
	
	/**
	 * Saves the given stream to the specified destination.
	 * 
	 * @param modelId Identifier for the stream to be saved.
	 * @param pa The workspace of the stream
	 * @param parentRef      {@link PesObjectRef}
	 * @param streamRef      {@link PesObjectRef}
	 * @return streamRef      {@link PesObjectRef}
	 * @throws RemoteException if there is a problem saving the stream
	 */
	PesObjectRef saveStream(ModelId modelId, PredictiveApplication pa, PesObjectRef parentRef, PesObjectRef streamRef) throws RemoteException;

	/**
	 * Retrieve the representation for the target stream instance.
	 *
	 * @param modelId Identifier for the stream to be retrieved.
	 * @param pa The workspace of the stream
	 * @return inputStream      {@link InputStream}
	 * @throws RemoteException
	 */
	InputStream retrieveStream(ModelId modelId, PredictiveApplication pa) throws RemoteException;

	
	/**
	 * Retrieve the representation for the target stream instance.
	 *
	 * @param modelId Identifier for the stream to be retrieved.
	 * @return inputStream 
	 * @throws RemoteException
	 */
	InputStream retrieveStream(ModelId modelId) throws RemoteException;	
	
	/**
	 * Discards the target stream instance.
	 *
	 * @param modelId Identifier for the stream to be dropped.
	 * @throws RemoteException
	 */
	void dropStream(ModelId modelId) throws RemoteException;

	/**
	 * Retrieves information about the items in the target cache. 
	 * 
	 * @return List of maps of key value pairs describing the content of the cache.
	 */
	List<Map<String, Object>> getCacheItemInformation() throws ADMException;
	
	/**
	 * Check to see if Modeler is stopped and PSAPI credential is valid.
	 * 
	 * @param errorCode The error code of the caller
	 */
	void checkModelerCredentialValidity( String errorCode ) throws ADMException;
	
	/**
	 * Get the PredictiveApplication object for the specified model
	 * 
	 * @param modelId Identifier for the model whose workspace will be retrieved
	 * @return workspace
	 * 
	 * @throws RemoteException if there is a problem getting the workspace
	 */	
	PredictiveApplication getWorkspace(ModelId modelId) throws RemoteException;
	
	/**
	 * Associate the given PredictiveApplication representation with the specified model. 
	 * 
	 * @param modelId Identifier for the model
	 * @param workspace Workspace for the model
	 * 
	 * @throws RemoteException if there is a problem updating the PredictiveApplication
	 */
	void setWorkspace(ModelId modelId, PredictiveApplication workspace) throws RemoteException;

	/**
	 * Get the service context object for the specified model
	 * 
	 * @param modelId Identifier for the model whose context will be retrieved
	 * @return model context
	 * 
	 * @throws RemoteException if there is a problem getting the model context
	 */
	ModelContext getModelContext(ModelId modelId) throws RemoteException;
	
	/**
	 * Associate the given model context with the specified model. 
	 * 
	 * @param modelId Identifier for the model
	 * @param context model context for the stream/model
	 * @throws RemoteException if there is a problem updating the model
	 */
	void setModelContext(ModelId modelId, ModelContext context) throws RemoteException;	
	
	
	////////////////////////////////// BUILD //////////////////////////////////
	/**
	 * Submit the job to build a model.
	 * 
	 * @param jobName A logical name for the job
     * @param jobModelId Stream or model ID which can have multiple nodes to be selected to run. 
     * @param modelRef {@link PesObjectRef}     
     * @param jobManager {@link JobManager}
	 * @return A job id that can be used to obtain status and produce 
	 *          reports.
	 * 
	 * @throws RemoteException if there is a problem building the model
	 */
	JobId buildModel(String jobName, String jobModelId, PesObjectRef modelRef, JobManager jobManager) throws RemoteException;

	/**
	 * Submit the job to build a model for the given build task.
	 * @return A job id
	 */
    JobId buildAutoModel(ModelId modelId, TypeBuildTask buildTask, TypeTaskInput taskInput, String dataNode) throws ADMException;
	
	/**
	 * Get the status for the given job.
	 * 
	 * @param jobId The identifier obtained from the buildModel method
	 * @return The status of the job
	 * 
	 * @throws ADMException if there is a problem getting the effective status of the job.
	 * @throws RemoteException if there is a problem getting the state of the job
	 */
	JobStatus getJobStatus(JobId jobId) throws ADMException,RemoteException;	
	
	/**
	 * Cancels the given job.
	 * 
	 * @param jobId The identifier obtained from the buildModel method
	 * 
	 * @throws ADMException if there is a problem canceling the job  
	 */
	void cancelJob(JobId jobId) throws ADMException;

	/**
	 * Delete the given job.
	 * 
	 * @param jobId The identifier obtained from the buildModel method
	 * 
	 * @throws ADMException if there is a problem deleting the job  
	 */
	void deleteJob(JobId jobId) throws ADMException;
	
	/**
	 * Get the job manager context
	 * @param modelId Oms Model ID.
	 * @return JobManagerContext 
	 * 
	 * @throws ADMException if there is a problem getting the job manager context 
	 */	
	JobManagerContext getJobManagerContext(ModelId modelId) throws ADMException;

	/**
	 * Update the job manager context
	 * @param modelId Oms Model ID.
	 * @param jobManagerContext  
	 * 
	 * @throws ADMException if there is a problem updating the job manager context 
	 */
	void setJobManagerContext(ModelId modelId,JobManagerContext jobManagerContext) throws ADMException;

	/**
	 * Submit an interactive build job.
	 * To obtain the job results, use <code>getJobInteractiveModel</code>.  
	 * 
	 * @param session InteractiveModelingSession for interacting with the interactive session job
	 * @param jobName A logical name for the job
	 * @return A job id that can be used to obtain the interactive model and overall  
	 *          results
	 * @throws RemoteException
	 */
	JobId  buildInteractiveModel(InteractiveModelingSession session, String jobName) throws RemoteException;
	

	/**
	 * Get the decision list model resulting from the interactive build job.
	 * 
	 * @param session InteractiveModelingSession from interacting with the Interactive session.
	 * @return decisionListRunTimeModel	
	 * 
	 * @throws RemoteException if there is a problem getting the model
	 */	
	DecisionListModel getJobInteractiveModel(InteractiveModelingSession session) throws RemoteException;
	

	/**
	 * Grow the interactive job's model.
	 * 
	 * @param session InteractiveModelingSession from interacting with the Interactive session
	 * @param currentDecisionListModel Current runtime model on which growth is based
	 * @param modelGenerationOptions Options for the growth
	 * @return DecisionListModel	
	 */	
	DecisionListModel growInteractiveModel(InteractiveModelingSession session, DecisionListModel currentDecisionListModel, Map modelGenerationOptions) throws RemoteException;
	
	/**
	 * Re-evaluate the given decision list model.
	 * 
	 * @param session InteractiveModelingSession from interacting with the Interactive session
 	 * @param newDecisionListModel Current runtime model on which evaluation is based
	 * @return DecisionListModel	
	 */	
	DecisionListModel evaluateInteractiveModel(InteractiveModelingSession session,
			DecisionListModel newDecisionListModel) throws RemoteException;
	
	/**
	 * Close the interactive job. 
	 * 
	 * @param session InteractiveModelingSession from interacting with the Interactive session
	 */	
	void closeInteractiveModel(InteractiveModelingSession session);
	
	////////////////////////////////// SCORE //////////////////////////////////
	/**
	 * Submit the job to score the target stream.
	 * 
	 * @param modelId Identifier of the stream
	 * @param scoreTask The score task
	 * @param taskInput Define the models to be scored by this task.
	 * @param dataNode The data node
	 * @return A job id that can be used to obtain status and produce 
	 *          reports.
	 * 
	 * @throws ADMException if there is a problem scoring model.
	 */
	JobId scoreModel(ModelId modelId, TypeScoreTask scoreTask, TypeTaskInput taskInput, String dataNode) throws ADMException;
	
	/**
	 * Overloaded methods to score the target stream
	 * 
	 * @param jobName A logical name for the job
     * @param jobModelId Stream or model ID which can have multiple nodes to be selected to run. 
     * @param streamRef {@link PesObjectRef}     
     * @param jobManager {@link JobManager}
	 * @return A job id that can be used to obtain status and produce 
	 *          reports.
	 * 
	 * @throws RemoteException
	 */
	JobId scoreModel(String jobName, String jobModelId, PesObjectRef streamRef, JobManager jobManager) throws RemoteException;

	/**
	 * Generate a preview with scoring results.
	 * @param modelId Identifier of the stream
	 * @param scoreTask The score task
	 * @param taskInput The task input
	 * @param maxNumberofCases Maximum number of cases to be scored.
	 * @return The preview result
	 * @throws RemoteException
	 */			
	TypeComplexTaskResult scorePreview(ModelId modelId, TypeScoreTask scoreTask, TypeTaskInput taskInput, int maxNumberofCases) throws RemoteException;	
	
	/**
	 * Return the output attributes of a node.
	 * 
	 * @param modelId Identifier for the model. See {@link ModelId}
	 * @param workspace The workspace of the model
	 * @param nodeName The node name
	 * @return The output field/column names.
	 * 
	 * @throws RemoteException
	 */
	List<TypeAttribute> getOutputAttributes(ModelId modelId, PredictiveApplication workspace, String nodeName) throws RemoteException;
	
	/**
	* Get the messages of a job
	*
	* @param jobId The identifier obtained from the buildModel method
	* @throws RemoteException if there is a problem getting the messages
	*/	
	public String getMessages(JobId jobId) throws RemoteException;	
	
	/**
	 * Returns the model build images.
	 * @param modelId Identifies the model of interest.
	 * @return image data
	 */	
	public byte[] getBuildImages(ModelId modelId) throws RemoteException;	

	/**
	 * Returns the XML representation of a model.
	 * @param modelId Identifies the model of interest.
	 * @param modelType ModelType	
	 * @return String -XML Document
	 */	
	public String getModelXML(ModelId modelId, EnumModelType modelType) throws RemoteException;	
	
	/**
	 * Update model with the modified XML representation of a model.
	 * @param modelId Identifies the model of interest.
	 * @param xmlString String -XML Document
	 * @throws RemoteException
	 */	
	void updateModelXML(ModelId modelId, String xmlString) throws RemoteException;
	
	/**
	 * Get the association rules information
	 * @param modelId
	 * @return TypeAssociationModelSummary
	 * @throws RemoteException 
	 */	
	public TypeAssociationModelSummary getAssociationModelSummary(ModelId modelId) throws RemoteException;
	
	/**
	 * Create a filtered association model with the given rule Ids.
	 * @param modelId
	 * @param ruleIds List<TypeAssociationRuleId> 
	 * @return TypeAssociationModelSummary
	 * @throws RemoteException
	 */
	public TypeAssociationModelSummary createFilteredAssociationModel(ModelId modelId, List<TypeAssociationRuleId>ruleIds) throws RemoteException;

	/**
	 * Create scoring branch for a building job.
	 * @param jobId The identifier of the building job
	 * @param buildTask Populated build task
	 * @param taskInput The task input
	 * @throws RemoteException 
	 */
	public void createScoringBranch(JobId jobId, TypeBuildTask buildTask, TypeTaskInput taskInput) throws RemoteException;
	
	/**
	 * Update scoring branch in the target stream.
	 * @param modelId Identifies the model of interest.
	 * @param buildTask Populated build task
	 * @param taskInput The task input
	 * @throws RemoteException 
	 */
	public void updateScoringBranch(ModelId modelId, TypeBuildTask buildTask, TypeTaskInput taskInput) throws RemoteException;
	
	/**
	 * Create scoring branch from the interactive building session 
	 * @param session InteractiveModelingSession
	 * @throws RemoteException 
	 */
	public void createScoringBranch(InteractiveModelingSession session) throws RemoteException;
	
	///////////// scanning input source to get type information /////////////////

	/**
	 * Submit a job scanning the input source for type information.
	 * @return A job id
	 */
	JobId typeScan(ModelId modelId, TypeDataScanTask scanTask, TypeTaskInput taskInput, String scanDataNode) throws ADMException;

	/**
	 * Update the data model based on the job id
	 * @param jobId The type scan job
	 * @param dataSet TypeDataSet
	 * @param derivedAttributes List of TypeDerivedAttribute
	 * @throws ADMException 
	 */	
	public void updateTypes(JobId jobId, TypeDataSet dataSet, List<TypeDerivedAttribute> derivedAttributes) throws ADMException;
	
	/**
	 * Create a new rule
	 * @param name string Rule name
	 * @param rule Rule Rule instance
	 * @return modelId ModelID 
	 * @throws RemoteException 
	 */	
	public ModelId createRule(String name, Rule rule) throws RemoteException;
	
	/**
	 * Drop the rule
	 * @param rulesetId Identifies the rule of interest
	 * @throws RemoteException 
	 */	
	public void dropRule(ModelId rulesetId) throws RemoteException;
	
	/**
	 * Get rule
	 * @param rulesetId Identifies the rule of interest
	 * @return Rule Rule instance
 	 * @throws RemoteException 
	 */			
	public Rule getRule(ModelId rulesetId) throws RemoteException;
	
	/**
	 * Update the rule instance
	 * @param rulesetId ModelId Identifies the rule of interest
	 * @param rule Rule Rule instance
 	 * @throws RemoteException 
	 */	
	public void updateRule(ModelId rulesetId, Rule rule) throws RemoteException;
	
	/**
	 * Submit an evaluation job.
	 * @return A job id
	 */
	public JobId runEvaluation(ModelId modelId, TypeEvaluateTask evaluationTask, TypeBuildTask buildTask, TypeTaskInput taskInput, String name, String label) throws ADMException;

	/**
	 * Get the images of an evaluation job.
	 */
	public byte[] getEvaluationImages(JobId jobId, String evalNodeName) throws ADMException;
	
	/**
	 * Get the summary of an evaluation job.
	 */
	public EvaluationSummary getEvaluationSummary(JobId jobId, TypeEvaluateTask evaluateTask) throws ADMException;

	/**
	 * Save a rule
	 * @param modelId Identifies the rule
	 * @param parentRef The parent reference
	 * @param ruleRef The reference containing pes object information
	 * @return ruleRef The reference containing the new pes object information
	 * @throws RemoteException 
	 * @throws ADMException 
	 */
	public PesObjectRef saveRule(ModelId modelId, PesObjectRef parentRef, PesObjectRef ruleRef) throws RemoteException, ADMException;
	
	/**
	 * Open a rule.
	 * @return Identifier of the rule
	 */
	public ModelId openRule( PesObjectRef rulesetRef) throws RemoteException;
	
	/**
	 * Test stream
	 * @param modelId ModelID 
	 * @param workspace PredictiveApplication 
	 * @param testTask TypeTestTask  	 	 
	 * @param taskInput TypeTaskInput
	 * @return TypeTabularData
	 */	
	public TypeTabularData test(ModelId modelId, PredictiveApplication workspace, TypeTestTask testTask, TypeTaskInput taskInput) throws IOException,ServerConnectionException,PredictiveServerException, JAXBException, ADMException;

	/**
	 * Calculate record count
	 * @param modelId The input modelId
	 * @param countTask The Type Record Count Task
	 * @param taskInput The task input
	 * @return the JobId of the job to calculate the record count
	 * @throws ADMException 
	 */		
	public JobId countRecords(ModelId modelId, TypeRecordCountTask countTask, TypeTaskInput taskInput) throws ADMException;
	
	/**
	 * Get record count
	 * @param jobId The input jobId
	 * @return the record count
	 * @throws ADMException 
	 */		
	public long getRecordCount(JobId jobId) throws ADMException;
	
	/**
	 * Submit a simulation job.
	 * @return A job id
	 */
	public JobId simulate(ModelId modelId, PredictiveApplication workspace, TypeSimulateTask simulateTask, TypeTaskInput taskInput) throws ADMException;
	
	/**
	 * Set properties for stream
	 * 
	 * @param modelId <code>ModelId</code>
	 * @param properties <code>Map</code> of properties to be set.  
	 * @throws RemoteException 
	 */	
	void setStreamProperties(ModelId modelId, Map<String, Object> properties) throws RemoteException;

	/**
	 * Get properties for stream
	 * 
	 * @param modelId <code>ModelId</code>
	 * @param propertyNames <code>List</code> of property names to be retrieved.
	 * @return <code>Map</code> of properties to be retrieved.
	 * @throws RemoteException 
	 */	
	Map<String, Object> getStreamProperties(ModelId modelId, List<String> propertyNames) throws RemoteException ;


	/**
	 * Add the results of simulation to the stream
	 * @param modelId Identifies the model which is used for simulation
	 * @param jobId Identifies the job
	 * @param analysis TypeScenarioAnalysis
	 * @param workspace workspace of the model
	 * @throws ADMException 
	 */		
	void addScenarioAnalysisResultPackageToStream(ModelId modelId, JobId jobId, TypeScenarioAnalysis analysis, PredictiveApplication workspace) throws ADMException;

	/**
	 * Loads the simulation result via jobId
	 * @param modelId Identifies the model which is used for simulation
	 * @param jobId Identifies the simulation job
	 * @param jobNodeName Name of the job node
	 * @return TypeScenarioAnalysis
	 * @throws ADMException
	 */
	public TypeScenarioAnalysis getScenarioAnalysis(ModelId modelId, JobId jobId, String jobNodeName) throws ADMException;
	
	/**
	 * Deploy the workspace
	 * @param workspace PredictiveApplication
	 * @param projectPesObjectRef The project reference
	 * @return ProjectSummary
	 * @throws ResourceNotFoundException 
	 * @throws RepositoryDatabaseException 
	 * @throws ResourceAuthorizationException 
	 * @throws RepositoryException 
	 * @throws RemoteException 
	 */	
	ProjectSummary deploy(PredictiveApplication workspace, PesObjectRef projectPesObjectRef) throws ResourceNotFoundException, RepositoryDatabaseException, ResourceAuthorizationException, RepositoryException, RemoteException;

	/**
	 * Generate project summary
	 * @param workspace PredictiveApplication
	 * @return ProjectSummary
	 * @throws RemoteException 
	 */	
	ProjectSummary generateProjectSummary(PredictiveApplication workspace) throws RemoteException;
	
	/**
	 * Validate derived attributes
	 * @param workspace PredictiveApplication
	 * @return ProjectSummary
	 * @throws RemoteException 
	 */	
	ProjectSummary validateDerivedAttributes(PredictiveApplication workspace) throws RemoteException;	
	
	
	// /////////////////// Cognos related methods  /////////////////////
	
	/**
	 * Check compatibility for Cognos.
	 */
	public Boolean CheckCompatibilityForCognos();
	
	/**
	 * Get ModelerAdapter version
	 * @return VersionNumber
	 */
	VersionNumber getModelerAdapterVersionNumber();
	
	/**
	 * Connects to Cognos
	 * @param sessionKeys - CognosTable : Class that encapsulates the list of fields pertaining to
	 * a stream(logon url, namespace, types of authentication, username, password, session keys)
	 * @param modelId The stream
	 * @throws RemoteException
	 */
	void ConnectToCognos(CognosTable sessionKeys, ModelId modelId) throws RemoteException;
	
	/**
	 * Gets a list of Cognos Packages
	 * @param sessionKeys - CognosTable
	 * @param modelId The stream
	 * @return List <TypeCognosObject>
	 * @throws RemoteException
	 */
	List<TypeCognosObject> GetPackages(CognosTable sessionKeys, ModelId modelId) throws RemoteException;
	
	/**
	 * Gets a list of Cognos metadata components for a given component
	 * @param sessionKeys - CognosTable
	 * @param modelId The stream
	 * @param packageToExpand The metadata component whose metadata objects should be retrieved
	 * @return List <TypeCognosObject> - List of metadata objects for the given component
	 * @throws RemoteException
	 */
	List<TypeCognosObject> GetMetaDataForGivenPackage(CognosTable sessionKeys, ModelId modelId, TypeCognosObject packageToExpand) throws RemoteException;
	
	/**
	 * Gets a list of Cognos data sources
	 * @param sessionKeys - CognosTable
	 * @param modelId The stream
	 * @return List <String>
	 * @throws RemoteException
	 */
	List<String> GetCognosDataSource(CognosTable sessionKeys, ModelId modelId) throws RemoteException;

		
	/**
	 * Gets a list of fields and filters from the selected package
	 * @param sessionKeys - CognosTable
	 * @param modelId The stream
	 * @param packageToExpand The package
	 * @return CognosTable
	 * @throws RemoteException
	 */
	CognosTable GetCognosFieldsAndFilters(CognosTable sessionKeys, ModelId modelId,TypeCognosObject packageToExpand) throws RemoteException;
	
	/**
	 * Gets a list of parameters of the selected package
	 * @param sessionKeys - CognosTable
	 * @param modelId The stream
	 * @param packageToExpand The package whose parameters should be retrieved
	 * @return List <TypeCognosParameter> - List of parameters for the given package
	 * @throws RemoteException
	 */
	List<TypeCognosParameter> GetCognosDataParameters(CognosTable sessionKeys, ModelId modelId,TypeCognosObject packageToExpand) throws RemoteException;
	
	/**
	 * Gets a list of Cognos reports
	 * @param sessionKeys - CognosTable
	 * @param modelId The stream
	 * @return List <TypeCognosObject>
	 * @throws RemoteException
	 */
	List<TypeCognosObject> GetCognosListReport(CognosTable sessionKeys, ModelId modelId) throws RemoteException;

	/**
	 * Gets a list of parameters of a Cognos report
	 * @param sessionKeys - CognosTable
	 * @param modelId The stream
	 * @param cognosListReport The Cognos report
	 * @return List <TypeCognosParameter>
	 * @throws RemoteException
	 */
	List<TypeCognosParameter> GetCognosListReportParameters(CognosTable sessionKeys, ModelId modelId, TypeCognosObject cognosListReport) throws RemoteException;
	
	/**
	 * Upload a file to the server
	 * @param fileName name of file
	 * @param fileContent InputStream for the file 	
	 * @throws RemoteException
	 */	
	void uploadFile(String fileName, InputStream fileContent) throws RemoteException;

	/**
	 * Get manual cluster sizes
	 * @param jobId
	 * @throws ADMException 
	 */
	public Map<String,Long> getManualClusterRecordCount(JobId jobId) throws ADMException;

	/**
	 * Submit a job to get the records in clusters
	 * @param modelId Identifies the model
	 * @param buildTask of the given manual cluster model
	 * @param taskInput dataNodes of the given manual cluster model
	 * @throws ADMException 
	 */
	public JobId getRecordsInClusters(ModelId modelId, TypeBuildTask buildTask, TypeTaskInput taskInput) throws ADMException;

	/**
	 * Obtain auto cluster model summary 
	 * @param modelId
	 * @param jobId
	 * @throws RemoteException 
	 */
	public TypeClusterResults getClusterResultsSummary(ModelId modelId, JobId jobId) throws RemoteException;

	/**
	 * Update auto cluster labels 
	 * @param modelId
	 * @param autoClusterResults
	 * @throws RemoteException 
	 */
	public void updateAutoClusterLabels(ModelId modelId, List<TypeClusterResult> autoClusterResults) throws RemoteException;
	
	/**
	 * Delete auto cluster model nodes from stream
	 * 
	 * @param modelId
	 * @throws RemoteException 
	 */
	public void deleteAutoClusters(ModelId modelId) throws RemoteException;
	
	/**
	 * Get node name and name mapping for auto cluster nodes
	 * 
	 * @param modelId
	 * @throws RemoteException 
	 */
	public Map<String,String> getAutoClusterNameMap(ModelId modelId)throws RemoteException;
	
	/**
	 * Download a file from the server
	 * @param fileName name of file
	 * @param fileContent OutputStream for the file 	
	 * @throws ADMException 
	 */	
	public void downloadFile( String fileName, final OutputStream fileContent ) throws ADMException;
	
	/**
	 * Get file size
	 * 
	 * @throws ADMException 
	 */	
	long getFileSize(String fileName) throws ADMException;
		
	/**
	 * Run field overview job
	 * @param modelId Identifies the model
	 * @param overviewTask The overview task
	 * @param workspace The workspace
	 * @param taskInput The task input
	 * @return JobId
	 * @throws ADMException
	 */
	JobId runOverview(ModelId modelId, TypeOverviewTask overviewTask, PredictiveApplication workspace, TypeTaskInput taskInput) throws ADMException;

	/**
	 * Get Multiple Content path with data from Overview Node
	 * @param jobId
	 * @return Map<String, List<OverviewRecord>>
	 * @throws ADMException
	 */		
	Map<String, List<OverviewRecord>> getOverviewSummary(JobId jobId) throws ADMException;

	/**
	 * Get Multiple Content path with data from Overview Node
	 * @param jobId
	 * @return Map<String, List<List<String>>>
	 * @throws ADMException
	 */	
	Map<String, List<List<String>>> getFieldOverviewTableOutput(JobId jobId) throws ADMException;

	/**
	 * Get overview node graphic output
	 * @param jobId
	 * @return byte[]
	 * @throws ADMException
	 */	
	byte[] getFieldOverviewGrpahOutput(JobId jobId) throws ADMException;
	
	/**
	 * Get Evaluate tabular result 
	 * @param jobId
	 * @param evaluateTask
	 * @param workspace PredictiveApplication
	 * @return List<TypeEvaluateTabTabluaData>
	 * @throws ADMException
	 */		
	List<TypeEvaluateTabTabluaData> getEvaluateTabularResult(JobId jobId, TypeEvaluateTask evaluateTask, PredictiveApplication workspace)throws ADMException;
	
	/**
	 * Return summary result for model scoring
	 * @param jobId  JobId
	 * @param scoreTask  Score task
	 * @return TypeScoringSummary
	 * @throws ADMException
	 */	
	public TypeScoringSummary getScoringSummary(JobId jobId, TypeScoreTask scoreTask) throws ADMException;

	/**
	 * Return summary table for model build
	 * @param jobId 
	 * @return List<List<String>>
	 * @throws ADMException
	 */	
	List<List<String>> getModelSummaryTable(JobId jobId)throws ADMException;

	/* 
	 * Return rendered chart for model build summary
	 * @param jobId  JobID 
	 * @return byte[]
	 * @throws RemoteException 
	 */	
	byte[] getModelSummaryHistogram(JobId jobId) throws RemoteException;

	/**
	 * Get algorithm information for given build task
	 * @param modelId
	 * @param buildTask
	 * @param taskInput
	 * @throws RemoteException 
	 */
	List<TypeAlgorithmInfo> getAlgorithmInfo(ModelId modelId, TypeBuildTask buildTask, TypeTaskInput taskInput) throws RemoteException;
	
	/**
	 * Get Modeler processor image
	 * @param processorName processor name
	 * @param isLargeImage small or large image
	 * @throws RemoteException 
	 */
	ImageIcon getProcessorImage(String processorName, boolean isLargeImage) throws RemoteException;
	
	/**
	 * Get compound model information
	 * @param modelId
	 * @throws RemoteException 
	 */
	TypeCompoundModelInfo getCompoundModelInfo(ModelId modelId) throws RemoteException;
	
	/**
	 * Get component model detail
	 * @param modelId
	 * @param modelName
	 * @throws RemoteException 
	 */
	TypeComponentModelDetail getComponentModelDetail(ModelId modelId, String modelName) throws RemoteException;
	
	/**
	 * Get component model XML representation
	 * @param modelId
	 * @param modelName
	 * @throws RemoteException 
	 */
	String getComponentModelXML(ModelId modelId, String modelName) throws RemoteException;
	
	/**
	 * Select or clear the component models
	 * @param modelId
	 * @param modelUsageList node usage list
	 * @param isOrganisationOnly
	 * @throws RemoteException 
	 */
	void setModelUsage(ModelId modelId, List<TypeModelUsage> modelUsageList, boolean isOrganisationOnly) throws RemoteException;

	/**
	 * Get stream information related to creating a ModelBuild in the Decision Server
	 * @param streamRef
	 * @throws ADMException 
	 */
	public StreamBuildMetadata getStreamBuildMetadata(PesObjectRef streamRef) throws ADMException;


	/**
	 * Get stream information related to creating a ModelScorer in the Decision Server
	 * @param streamRef
	 * @throws ADMException 
	 */
	public StreamScoreMetadata getStreamScoreMetadata(PesObjectRef streamRef) throws ADMException;


	/**
	 * Save the build results.  
	 * @param jobId 	the jobid representing the build
	 * @return  	the identifier of the saved result
	 * @throws ADMException
	 */
	public String saveBuildResut(JobId jobId) throws ADMException;

	/**
	 * @param jobId
	 * @return information about the job
	 * @throws ADMException 
	 */
	public JobInfo getJobInfo(JobId jobId) throws ADMException;
	
	/*
	* Delete scenario analysis results
	* @param modelId Identifies the model which is used for simulation
	* @param simulateArrayList The simulation tasks
	* @throws ADMException
	*/
	void deleteScenarioAnalysis(ModelId modelId, List<TypeSimulateTask> simulateArrayList) throws ADMException;
	
	/*
	 * Get workspace associated with simulation analysis
	* @param modelId Identifies the model which is used for simulation
	* @param simulateArray The simulation task
	* @throws ADMException
	*/
	PredictiveApplication getScenarioAnalysisSnapshot(ModelId modelId, TypeSimulateTask simulateArray) throws ADMException;

	/*
	* Get single scenario analysis results
	* @param modelId Identifies the model which is used for simulation
	* @param simulateArray The simulation task
	* @throws ADMException
	*/
	TypeScenarioAnalysis getScenarioAnalysisResult(ModelId modelId, TypeSimulateTask simulateArray) throws ADMException;

	/*
	 * Get single scenario analysis result package
	 * @param modelId Identifies the model which is used for simulation
	 * @param simulateArray The simulation task
	 * @throws ADMException
	 */
	Map<String, Object> getScenarioAnalysisResultPackage(ModelId modelId, TypeSimulateTask simulateArray)throws ADMException;
	

	/**
	 * Restore the workspace from an input job. 
	 * @param jobId input jobId 
	 * @return the restored workspace
	 */
	PredictiveApplication getWorkspaceFromJobFolder(JobId jobId) throws ADMException;

	/**
	 * Purge the provided model
	 * @param modelId Identifies the model
	 * @throws ADMException
	 */
	void purgeModel(ModelId modelId) throws ADMException;

	/**
	 * Validate an expression against the given fields.
	 */
	ExpressionValidationSummary validateExpression(String input, List<TypeAttribute> outputFields) throws ADMException;

	/**
	 * Get overview node graphic output under Context Node
	 * @return byte[]
	 * @throws ADMException
	 */		
	byte[] runOverviwWithContextGraphic(ModelId modelId,TypeOverviewTask overviewTask, PredictiveApplication workspace, TypeTaskInput taskInput) throws ADMException;

	/**
	 * Get Multiple Content path with data from Overview Node under Context Node
	 * @return Map<String, List<List<String>>>
	 * @throws ADMException
	 */	
	Map<String, List<List<String>>> runOverviwWithContextTabular(ModelId modelId,
			TypeOverviewTask overviewTask, PredictiveApplication workspace,
			TypeTaskInput taskInput) throws ADMException;

	
}
