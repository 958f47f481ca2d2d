/*
 * Provides the server's entry point for modeling work: it creates, opens, saves and drops cached
 * streams and rules, runs build, score, test, evaluation, overview, clustering and scenario jobs,
 * and queries Cognos sources. Most public methods wrap a ModelingServiceRequest and pass it to
 * invoke, which opens a ModelingService session, runs the request against a fresh ModelCache and
 * always closes the cache and session afterwards. Other methods follow the same create-service,
 * private-overload, freeService pattern by hand so that several cache steps share one session.
 * Interactive decision-list modeling is the exception: its session stays open in an
 * InteractiveModelingSession until closeInteractiveModel releases it.
 */
package com.obvezo.dms.service;

import com.ibm.spss.dm.job.JobManager;
import com.ibm.spss.dm.job.core.JobManagerContext;
import com.obvezo.dms.ADMException;
import com.obvezo.dms.ADMExceptionHelper;
import com.obvezo.dms.DMServerException;
import com.obvezo.dms.data.scenario.TypeScenarioAnalysis;
import com.obvezo.dms.dataset.CognosTable;
import com.obvezo.dms.dataset.SpssFileTable;
import com.obvezo.dms.dataset.TypeAttribute;
import com.obvezo.dms.dataset.TypeCognosFilter;
import com.obvezo.dms.dataset.TypeCognosObject;
import com.obvezo.dms.dataset.TypeCognosParameter;
import com.obvezo.dms.dataset.TypeDataSet;
import com.obvezo.dms.dataset.TypeDerivedAttribute;
import com.obvezo.dms.modelDetail.TypeModelDetail;
import com.obvezo.dms.modelResults.TypeAssociationModelSummary;
import com.obvezo.dms.modelResults.TypeAssociationRuleId;
import com.obvezo.dms.modelResults.TypeClusterResult;
import com.obvezo.dms.modelResults.TypeClusterResultSet;
import com.obvezo.dms.modelResults.TypeClusterResults;
import com.obvezo.dms.modelResults.TypeComponentModelDetail;
import com.obvezo.dms.modelResults.TypeCompoundModelInfo;
import com.obvezo.dms.modelResults.TypeModelUsage;
import com.obvezo.dms.modelResults.TypeScoringSummary;
import com.obvezo.dms.pes.JaxbHelper;
import com.obvezo.dms.pes.PesConnection;
import com.obvezo.dms.pes.PesContent;
import com.obvezo.dms.pes.PesObjectRef;
import com.obvezo.dms.pes.RuleContent;
import com.obvezo.dms.pes.VersionHelper;
import com.obvezo.dms.rules.Rule;
import com.obvezo.dms.rules.execution.ExecutionXML;
import com.obvezo.dms.service.modeling.AddScenarioResultPackageRequest;
import com.obvezo.dms.service.modeling.AlgorithmInfoRequest;
import com.obvezo.dms.service.modeling.BuildAutoModelRequest;
import com.obvezo.dms.service.modeling.BuildModelRequest;
import com.obvezo.dms.service.modeling.ByteArrayOutputRequest;
import com.obvezo.dms.service.modeling.CancelJobRequest;
import com.obvezo.dms.service.modeling.ComponentModelDetailRequest;
import com.obvezo.dms.service.modeling.ComponentModelXMLRequest;
import com.obvezo.dms.service.modeling.CompoundModelInfoRequest;
import com.obvezo.dms.service.modeling.CountClusterRecordsRequest;
import com.obvezo.dms.service.modeling.CreateScoringBranchRequest;
import com.obvezo.dms.service.modeling.CreateStreamRequest;
import com.obvezo.dms.service.modeling.DataOverviewSummaryRequest;
import com.obvezo.dms.service.modeling.DataSetRecordCountRequest;
import com.obvezo.dms.service.modeling.DeleteJobRequest;
import com.obvezo.dms.service.modeling.DownloadFileRequest;
import com.obvezo.dms.service.modeling.EvaluateTabularResultRequest;
import com.obvezo.dms.service.modeling.ExportModelArtifactRequest;
import com.obvezo.dms.service.modeling.FieldOverviewTableOutputRequest;
import com.obvezo.dms.service.modeling.FileSizeRequest;
import com.obvezo.dms.service.modeling.GetCacheItemInformationRequest;
import com.obvezo.dms.service.modeling.GetEvaluationImagesRequest;
import com.obvezo.dms.service.modeling.GetEvaluationSummaryRequest;
import com.obvezo.dms.service.modeling.GetExecutionErrorMessageRequest;
import com.obvezo.dms.service.modeling.GetJobManagerContextRequest;
import com.obvezo.dms.service.modeling.GetManualClusterRecordCountRequest;
import com.obvezo.dms.service.modeling.GetOutputAttributesRequest;
import com.obvezo.dms.service.modeling.GetRecordCountRequest;
import com.obvezo.dms.service.modeling.GetScenarioAnalysisRequest;
import com.obvezo.dms.service.modeling.GetScenarioResultPackageRequest;
import com.obvezo.dms.service.modeling.GetStreamBuildMetadataRequest;
import com.obvezo.dms.service.modeling.GetStreamScoreMetadataRequest;
import com.obvezo.dms.service.modeling.GetWorkspaceFromJobFolderRequest;
import com.obvezo.dms.service.modeling.GetWorkspaceRequest;
import com.obvezo.dms.service.modeling.ModelSummaryTableRequest;
import com.obvezo.dms.service.modeling.ModelingServiceRequest;
import com.obvezo.dms.service.modeling.ModelingServiceState;
import com.obvezo.dms.service.modeling.OpenStreamIntoExistingCacheFolderRequest;
import com.obvezo.dms.service.modeling.OpenStreamRequest;
import com.obvezo.dms.service.modeling.PrepareSaveStreamRequest;
import com.obvezo.dms.service.modeling.ProcessorImageRequest;
import com.obvezo.dms.service.modeling.PurgeModelRequest;
import com.obvezo.dms.service.modeling.RemoveScenarioResultPackageRequest;
import com.obvezo.dms.service.modeling.RunEvaluationRequest;
import com.obvezo.dms.service.modeling.RunOverviewRequest;
import com.obvezo.dms.service.modeling.RunOverviewWithContextRequest;
import com.obvezo.dms.service.modeling.RunScenarioAnalysisRequest;
import com.obvezo.dms.service.modeling.SaveBuildResultRequest;
import com.obvezo.dms.service.modeling.SaveStreamRequest;
import com.obvezo.dms.service.modeling.ScoreModelRequest;
import com.obvezo.dms.service.modeling.ScoreRepositoryModelRequest;
import com.obvezo.dms.service.modeling.ScoringSummaryRequest;
import com.obvezo.dms.service.modeling.SetJobManagerContextRequest;
import com.obvezo.dms.service.modeling.SetModelUsageRequest;
import com.obvezo.dms.service.modeling.SetStreamPropertiesRequest;
import com.obvezo.dms.service.modeling.StreamPropertiesRequest;
import com.obvezo.dms.service.modeling.TypeScanRequest;
import com.obvezo.dms.service.modeling.TypeScanResultRequest;
import com.obvezo.dms.service.modeling.ValidateExpressionRequest;
import com.obvezo.dms.shared.Applications;
import com.obvezo.dms.shared.Attributes;
import com.obvezo.dms.shared.Copyright;
import com.obvezo.dms.shared.MessageId;
import com.obvezo.dms.shared.Models;
import com.obvezo.dms.shared.Tasks;
import com.obvezo.dms.shared.VersionNumber;
import com.obvezo.dms.shared.cms.EvaluationSummary;
import com.obvezo.dms.shared.cms.ExpressionValidationSummary;
import com.obvezo.dms.shared.cms.OverviewRecord;
import com.obvezo.dms.shared.cms.ProjectSummary;
import com.obvezo.dms.stream.AssociationModelRulesFilter;
import com.obvezo.dms.stream.AssociationModelSummaryBuilder;
import com.obvezo.dms.stream.ClusterModelUpdater;
import com.obvezo.dms.stream.CompositeModelHelper;
import com.obvezo.dms.stream.ModelXMLHelper;
import com.obvezo.dms.stream.StreamHelper;
import com.obvezo.dms.stream.XOMSupportHelper;
import com.obvezo.dms.testResults.TypeTestDetails;
import com.obvezo.dms.testResults.TypeTestInputField;
import com.obvezo.dms.testResults.TypeTestTabularDataRow;
import com.obvezo.dms.webservice.rest.data.JobInfo;
import com.obvezo.dms.webservice.rest.data.StreamBuildMetadata;
import com.obvezo.dms.webservice.rest.data.StreamScoreMetadata;
import com.obvezo.dms.workspace.EnumModelType;
import com.obvezo.dms.workspace.EnumOptimizationAlgorithmType;
import com.obvezo.dms.workspace.EnumTaskOrigin;
import com.obvezo.dms.workspace.PredictiveApplication;
import com.obvezo.dms.workspace.TypeAlgorithmInfo;
import com.obvezo.dms.workspace.TypeBuildTask;
import com.obvezo.dms.workspace.TypeComplexTaskResult;
import com.obvezo.dms.workspace.TypeDataScanTask;
import com.obvezo.dms.workspace.TypeDimension;
import com.obvezo.dms.workspace.TypeDimensionMember;
import com.obvezo.dms.workspace.TypeEvaluateTabTabluaData;
import com.obvezo.dms.workspace.TypeEvaluateTask;
import com.obvezo.dms.workspace.TypeLocalRule;
import com.obvezo.dms.workspace.TypeMemberSelection;
import com.obvezo.dms.workspace.TypeOverviewTask;
import com.obvezo.dms.workspace.TypeRecordCountTask;
import com.obvezo.dms.workspace.TypeRuleModelReference;
import com.obvezo.dms.workspace.TypeScoreTask;
import com.obvezo.dms.workspace.TypeSimulateTask;
import com.obvezo.dms.workspace.TypeTabularData;
import com.obvezo.dms.workspace.TypeTabularDataRow;
import com.obvezo.dms.workspace.TypeTabularDataValue;
import com.obvezo.dms.workspace.TypeTask;
import com.obvezo.dms.workspace.TypeTaskDatabaseCredentials;
import com.obvezo.dms.workspace.TypeTaskInformation;
import com.obvezo.dms.workspace.TypeTaskInput;
import com.obvezo.dms.workspace.TypeTaskInputSource;
import com.obvezo.dms.workspace.TypeTestTask;
import com.obvezo.dms.workspace.TypeTransactionalAssociationBuild;
import com.qualara.modelbuilder.service.ModelingService;
import com.qualara.modelbuilder.service.ModelingServiceFactory;
import com.qualara.modelbuilder.service.core.JobId;
import com.qualara.modelbuilder.service.core.JobParameters;
import com.qualara.modelbuilder.service.core.JobState;
import com.qualara.modelbuilder.service.core.JobStatus;
import com.qualara.modelbuilder.service.core.ModelId;
import com.qualara.modelbuilder.service.core.ModelingEnvironment;
import com.qualara.modelbuilder.service.core.ModelingException;
import com.qualara.modelviewer.decisionlist.model.DecisionListModel;
import com.qualara.psapi.PredictiveServerException;
import com.qualara.psapi.core.ContentProvider;
import com.qualara.psapi.core.FileFormat;
import com.qualara.psapi.core.ObjectCreationException;
import com.qualara.psapi.core.ObjectLockedException;
import com.qualara.psapi.core.OwnerException;
import com.qualara.psapi.core.ServerConnectionException;
import com.qualara.psapi.data.RowSet;
import com.qualara.psapi.session.Session;
import com.qualara.psapi.session.SessionException;
import com.qualara.psapi.task.Task;
import com.qualara.psapi.task.TaskFactory;
import com.qualara.psapi.transform.CFProcessor;
import com.qualara.psapi.transform.CompositeModelOutput;
import com.qualara.psapi.transform.InteractiveOutput;
import com.qualara.psapi.transform.ModelApplier;
import com.qualara.psapi.transform.ModelOutput;
import com.qualara.psapi.transform.OutputFactory;
import com.qualara.psapi.transform.Processor;
import com.qualara.psapi.transform.ProcessorFactory;
import com.qualara.psapi.transform.ProcessorStream;
import com.qualara.psapi.transform.ProcessorType;
import com.qualara.psapi.transform.RowSetOutput;
import com.qualara.repository.schema.jaxb.IdentificationSpecifier;
import com.qualara.repository.ws.jaxws.RepositoryDatabaseException;
import com.qualara.repository.ws.jaxws.RepositoryException;
import com.qualara.repository.ws.jaxws.ResourceAlreadyExistsException;
import com.qualara.repository.ws.jaxws.ResourceAuthorizationException;
import com.qualara.repository.ws.jaxws.ResourceNotFoundException;
import com.qualara.scoring.exception.MissingDataException;
import com.qualara.scoring.exception.ScoringException;
import com.qualara.scoring.provider.configuration.CfgItemException;
import com.qualara.scoring.schema.v2.jaxb.Input;
import com.qualara.scoring.schema.v2.jaxb.MetadataInputTable;
import com.qualara.scoring.schema.v2.jaxb.MetadataResult;
import com.qualara.scoring.schema.v2.jaxb.RequestInputRow;
import com.qualara.scoring.schema.v2.jaxb.RequestInputTable;
import com.qualara.scoring.simulation.ISimulationEngineConfiguration;
import com.qualara.security.token.SecurityToken;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.InvocationTargetException;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.ImageIcon;
import javax.xml.bind.JAXBException;
import javax.xml.rpc.ServiceException;

import org.apache.log4j.Logger;

@Copyright("Licensed Materials - Property of Example Corp.")
public class ModelingServicesImpl implements ModelingServices {

	/**
	 * Content key under which createDMScoringBranch stores the marshalled, test-adjusted workspace
	 * XML inside the stream's content provider, so the test engine reads the modified workspace
	 * from the stream bytes.
	 */
	private final static String DM_XML_TAG = "com.obvezo.dms.workspace";
	
	/**
	 * Origin markers written into a ModelContext. createStream sets NEW and retrieveStream with an
	 * application sets FS; nothing in this class writes PES.
	 */
	public final static String DM_ORIGIN_NEW = "NEW";
	public final static String DM_ORIGIN_PES = "PES";
	public final static String DM_ORIGIN_FS = "FS";

	// Delimiter between stream and job in the job path
	private static final String JOB_PATH_DELIMITER = "/jobs/";
	
	/**
	 * Creates and disposes every PSAPI session used here and supplies the user locale and the
	 * default repository descriptor.
	 */
	private final PSAPIHelper psapiHelper;
	/**
	 * Builds a ModelingService around each session; created once in the constructor from the
	 * repository environment.
	 */
	private final ModelingServiceFactory modelingServiceFactory;
	private final PesContent pesContent;
	private final ServerConnection pesServer;
	private final ServerConnection modelerServer;
	/**
	 * Authenticated PES connection shared by pesContent and by the RuleContent objects built in
	 * openRule and saveRule.
	 */
	private final PesConnection connection;
	/**
	 * Token handed to every ModelingServiceState and to the DataServicesImpl built for tests; it
	 * is the only mutable field.
	 */
	private SecurityToken pesAuthentication;

	/**
	 * Create an instance that can invoke requests on the Modeling Servce provided by <i>modeler</i>.
	 * 
	 * @param pes
	 *            PES connection details.
	 * @param clem
	 *            modeler server connection details.
	 * @param pesAuthentication
	 *            PES authentication security token.
	 * @param locale
	 *            user locale.
	 * @throws ADMException
	 *             an error occurred creating PSAPI environment.
	 */
	public ModelingServicesImpl(ServerConnection pes, ServerConnection clem, 
			SecurityToken pesAuthentication, Locale locale) throws ADMException {
		// Order matters: PesContent needs the connection built first, and the modeling environment
		// needs psapiHelper for its repository descriptor. Only ObjectCreationException is
		// converted here, into an UNKNOWN_ERROR ADMException.
		try {
			this.pesServer = pes;
			this.modelerServer = clem;
			this.pesAuthentication = pesAuthentication;
			this.connection = new PesConnection(pes, pesAuthentication);
			this.pesContent = new PesContent(connection);
			this.psapiHelper = new PSAPIHelper(locale, pes, clem, pesAuthentication);
			ModelingEnvironment environment = new ModelingEnvironment(psapiHelper.getDefaultRepositoryConnectionDescriptor());
			this.modelingServiceFactory = ModelingServiceFactory.createFactory(environment);
		} catch (ObjectCreationException e) {
			throw new ADMException(MessageId.UNKNOWN_ERROR, e);
		}
	}

	/**
	 * Get the PES content object use to communicate with the PES server.
	 * 
	 * @return PES content object.
	 */
	public PesContent getPesContent() {
		return pesContent;
	}
	
	public ServerConnection getPesServer() {
		return pesServer;
	}

	/**
	 * Get the default locale this instance is operating in on behalf of the current user.
	 * 
	 * @return user locale.
	 */
	public Locale getLocale() {
		// The locale is not stored on this class; it is whatever locale PSAPIHelper was given at
		// construction.
		return psapiHelper.getDefaultLocale();
	}

	/**
	 * Standard path for request objects: opens a new session, runs the request, and in the finally
	 * block disposes the session even if the request throws. Trace lines are logged under the
	 * request's class rather than this one.
	 */
	private void invoke(ModelingServiceRequest req) throws RemoteException, ADMException {
		traceCall(true, req.getClass());
		ModelingService modelingService = createService();
		try {
			invoke(modelingService, req);
		} finally {
			freeService(modelingService);
			traceCall(false, req.getClass());
		}
	}

	/**
	 * Runs a request inside a session the caller already owns. A new ModelCache and
	 * ModelingServiceState are built for each call, and the cache stream is closed afterwards, but
	 * the session is not freed here. retrieveStream and the PMML and image exports use this
	 * overload so they can work inside a session they already hold.
	 */
	private void invoke(ModelingService modelingService, ModelingServiceRequest req) throws RemoteException, ADMException {
		ModelCache cache = createModelCache(modelingService);
		ModelingServiceState state = new ModelingServiceState(getLocale(),
				 getPesServer(), 
				 pesAuthentication,
				 getPesContent(), 
				 modelerServer, cache);
		try {
			req.invoke(state);
		} finally {
			cache.closeStream();
		}
	}

	/**
	 * Drops a cached stream together with every stream recorded as associated with it, using one
	 * short-lived session.
	 */
	public synchronized void dropStream(ModelId cacheHandle) throws RemoteException {
		traceCall(true);
		ModelingService modelingService = createService();
		try {
			dropStream(modelingService, cacheHandle);
		} finally {
			freeService(modelingService);
			traceCall(false);
		}
	}
	/**
	 * Associated streams are cleaned up before the handle itself is removed, because
	 * dropAssociatedStreams has to read the handle's context and that context is gone once
	 * cache.remove runs. Only ModelingException from remove is rethrown.
	 */
	private void dropStream(ModelingService modelingService, ModelId cacheHandle) throws RemoteException {
		ModelCache cache = createModelCache(modelingService);
		try {
			dropAssociatedStreams(cache, cacheHandle);
			cache.remove(cacheHandle);
		} catch (ModelingException e) {
			throw new RemoteException(e.getMessage(), e);
		}
	}
	/*
	 * Remove the stream that was built from the parent model, 
	 * and remove the reference to the droped stream from the parent stream's list of associated streams.
	 */
	private void dropAssociatedStreams(ModelCache cache, ModelId cacheHandle) {
		// Best-effort cleanup: any failure, such as a missing context, is logged as a warning and
		// swallowed so the caller still removes the main stream. For example, with associated ids
		// ["a", "", "b"], streams a and b are removed and the empty entry is skipped.
		try{
			// context of the stream thats's being dropped
			ModelContext context = cache.getModelContext(cacheHandle);
			// model id of the parent of the stream to be dropped
			String parentId = context.getParentModel();
			// list of ids of streams that have been associated with the stream to be dropped
			List<String> associatedModelsList = context.getAssociatedModels();
			// if drop model has associated streams, get context for each associated stream and drop it
			if(associatedModelsList != null && associatedModelsList.size() != 0){
				// Child streams are removed outright; their own associated lists and parent links
				// are not followed, so only one level is cleaned.
				for(String childId: associatedModelsList){
					if(childId != null && !childId.equals("")){
						// remove the associated stream
						cache.remove(new ModelId(childId));
					}
				}
			}
			// if parent stream, if any, exists, get its context and remove the stream to be dropped from its associated streams list
			if(parentId != null){
				// The parent's list is edited by the dropped stream's id string and written back,
				// so the parent no longer points at a stream that will not exist.
				ModelId parentModelId = new ModelId(parentId);
				ModelContext parentContext = cache.getModelContext(parentModelId);
				List<String> associatedModels = parentContext.getAssociatedModels();
				if(associatedModels != null){
					associatedModels.remove(cacheHandle.getValue());
					parentContext.setAssociatedModels(associatedModels);
					cache.setModelContext(parentModelId, parentContext);
				}
			}
		}catch(Exception exn) {
			Logger.getLogger(getClass()).warn("dropAssociatedStreams", exn);
		}
	}
	/**
	 * Returns whatever list the request collected from the cache; a RemoteException becomes an
	 * UNKNOWN_ERROR ADMException.
	 */
	public synchronized List<Map<String, Object>> getCacheItemInformation() throws ADMException {
		GetCacheItemInformationRequest req = new GetCacheItemInformationRequest();
		
		try {
			invoke(req);
		} catch (RemoteException e) {
			throw new ADMException(MessageId.UNKNOWN_ERROR, e);
		}
		return req.getCacheItemInformationList();
	}

	/**
	 * The credential argument is not read. The check opens a session with the helper's configured
	 * modeler credentials and disposes it at once. Connection failures are mapped through
	 * isWrongCredential to either AUTHENTICATION_FAILURE or UNABLE_CONNECT_TO_MODELER, and other
	 * server errors to UNABLE_CONNECT_TO_MODELER.
	 */
	public void checkModelerCredentialValidity(String credential) throws ADMException {
		try {
			final Session session = psapiHelper.createSession();
			psapiHelper.dispose(session);
		} catch (ServerConnectionException e) {
			if (isWrongCredential(e)) {
				throw new ADMException(MessageId.AUTHENTICATION_FAILURE, e);
			} else {
				throw new ADMException(MessageId.UNABLE_CONNECT_TO_MODELER, e);
			}
		} catch (PredictiveServerException e) {
			throw new ADMException(MessageId.UNABLE_CONNECT_TO_MODELER, e);
		}
	}

	private boolean isWrongCredential(ServerConnectionException e) {
		// TODO: How do we test of the server connection failed due to invalid credentials
		//       or if the Modeler server test had another failure (like a wrong URL)?
		return false;
	}
	
	/**
	 * The request constructor takes the key as its last argument, not in the position it has in
	 * this method's signature. The result is the repository identifier the request produced.
	 */
	public synchronized IdentificationSpecifier createStream(String inputFile, String key, 
			String dataSourceName, String targetField, PesObjectRef targetRepositoryFolder, PesObjectRef targetRepositoryFile) throws ADMException {
		
		CreateStreamRequest req = new CreateStreamRequest(inputFile, dataSourceName, 
				targetField, targetRepositoryFolder, targetRepositoryFile, key);
		
		try {
			invoke(req);
		} catch (RemoteException e) {
			throw new ADMException(MessageId.UNKNOWN_ERROR, e);
		}
		return req.getResultIndentifier();
	}

	
	/**
	 * Creates a new cached stream from workspace XML, recording it under parentModel when one is
	 * given.
	 */
	public synchronized ModelId createStream(String name, String workspaceXml, ModelContext modelContext, ModelId parentModel) throws RemoteException {
	
		traceCall(true);
		ModelingService modelingService = createService();
		try {
			return createStream(modelingService, name, workspaceXml, modelContext, parentModel);
		} finally {
			freeService(modelingService);
			traceCall(false);
		}
	}
	
	/**
	 * The context is stamped before cache.add so the stored context already carries the NEW
	 * origin, the time and the parent id. The parent is updated only after the new id exists.
	 * workspaceXml may be null, as createRule passes it. The cache stream is closed on every path.
	 */
	private ModelId createStream(ModelingService modelingService, String name, String workspaceXml, ModelContext context, ModelId parentModel)
			throws RemoteException {
		ModelCache cache = createModelCache(modelingService);
		try {
			// 1. mark stream creation time
			context.setOrigin(DM_ORIGIN_NEW);
			context.setDateLastModified(getCurrentTime());
			// 2. set parent model id in context, if applicable
			if(parentModel != null){
				context.setParentModel(parentModel.getValue());
			}
			// 3. add stream
			ModelId modelId = cache.add(name, workspaceXml, context);
			// 4. update parent stream with info on associated model
			if(parentModel != null){
				// Runs inside the same cache, so the new stream and the parent's updated list are
				// written with one session.
				updateParentModel(cache, parentModel, modelId);
			}
			return modelId;
		} catch (JAXBException exn) {
			throw new RemoteException(exn.getMessage(), exn);
		} catch (PredictiveServerException exn) {
			throw new RemoteException(exn.getMessage(), exn);
		} catch (ModelingException me) {
			throw new RemoteException(me.getMessage(), me);
		} finally {
			cache.closeStream();
		}
	}

	/**
	 * Opens a repository stream into the cache; ADMException is rewrapped as RemoteException to
	 * fit this method's signature.
	 */
	public synchronized ModelId openStream(PesObjectRef streamRef, ModelContext modelContext, ModelId parentModel) throws RemoteException {

		OpenStreamRequest req = new OpenStreamRequest(streamRef, modelContext, parentModel);
		try {
			invoke(req);
		} catch (ADMException e) {
			throw new RemoteException(e.getMessage(), e);
		}
		return req.getResultModelId();
	}

	/**
	 * Loads the repository stream into the cache entry of an existing model rather than creating a
	 * new entry, and returns the id the request reports.
	 */
	public synchronized ModelId openStreamIntoExistingCacheFolder(PesObjectRef streamRef, ModelContext modelContext, ModelId existingModel)
			throws RemoteException {
		
		OpenStreamIntoExistingCacheFolderRequest req = new OpenStreamIntoExistingCacheFolderRequest(streamRef, modelContext, existingModel);
		try {
			invoke(req);
		} catch (ADMException e) {
			throw new RemoteException(e.getMessage(), e);
		}
		return req.getResultModelId();
	}

	/**
	 * Same as the reference variant but reads the stream from the given bytes; the caller keeps
	 * ownership of the InputStream.
	 */
	public synchronized ModelId openStream(InputStream streamContents, ModelContext modelContext, ModelId parentModel) throws RemoteException {
		
		OpenStreamRequest req = new OpenStreamRequest(streamContents, modelContext, parentModel);
		try {
			invoke(req);
		} catch (ADMException e) {
			throw new RemoteException(e.getMessage(), e);
		}
		return req.getResultModelId();
	}
	/*
	 * update an already existing stream to maintain connection between it and
	 * its associated streams. The associated streams are maintained as a list of
	 * stream ids in the ModelContext of the parent stream
	 */
	public static void updateParentModel(ModelCache cache, ModelId parentModel, ModelId modelId) throws RemoteException{
		try{
			// get context of stream with their association
			ModelContext parentModelContext = cache.getModelContext(parentModel);
			
			// list of the associated streams of the parent stream
			List<String> associatedModels = parentModelContext.getAssociatedModels();
				
			if(associatedModels == null){
				associatedModels = new ArrayList<String>();
			}
			
			// add this associated model to the parent's model
			associatedModels.add(modelId.getValue());
	
			// update parent model's list of associated models to include 'modelID'
			parentModelContext.setAssociatedModels(associatedModels);
			cache.setModelContext(parentModel, parentModelContext);
		} catch (ModelingException exn) {
			throw new RemoteException(exn.getMessage(), exn);
		} catch (JAXBException exn) {
			throw new RemoteException(exn.getMessage(), exn);
		}
	}
	
	/**
	 * Returns the stream bytes for a cached handle without changing its saved state.
	 */
	public synchronized InputStream retrieveStream(ModelId cacheHandle) throws RemoteException {
		
		traceCall(true);
		ModelingService modelingService = createService();
		try {
			return retrieveStream(modelingService, cacheHandle);
		} finally {
			freeService(modelingService);
			traceCall(false);
		}
	}
	
	/**
	 * The workspace is fetched through getWorkspace and the request runs through invoke(req); each
	 * of those opens its own session. Unlike the overload that takes an application, this one
	 * leaves the context's origin and saved flag untouched. The bytes are buffered whole in
	 * memory.
	 */
	private InputStream retrieveStream(ModelingService modelingService, ModelId cacheHandle) throws RemoteException {
		try {
			PrepareSaveStreamRequest req = new PrepareSaveStreamRequest(cacheHandle, getWorkspace(cacheHandle));
			invoke(req);
			byte[] streamBytes = req.getStreamBytes();
			return new ByteArrayInputStream(streamBytes);
		} catch (ADMException e) {
			throw new RemoteException(e.getMessage(), e);
		}
	}

	
	/**
	 * Serializes the cached stream with the given application and marks the cache entry as saved
	 * to the file system.
	 */
	public synchronized InputStream retrieveStream(ModelId cacheHandle, PredictiveApplication app) throws RemoteException {
		traceCall(true);
		ModelingService modelingService = createService();
		try {
			return retrieveStream(modelingService, cacheHandle, app);
		} finally {
			freeService(modelingService);
			traceCall(false);
		}
	}

	/**
	 * The export runs in this method's own session, and the context is then marked as saved with
	 * origin FS. getCurrentTime is called separately for the modified and saved stamps, so they
	 * can differ by a millisecond. The cache stream is closed on all paths.
	 */
	private InputStream retrieveStream(ModelingService modelingService, ModelId cacheHandle, PredictiveApplication app) throws RemoteException {
		ModelCache cache = createModelCache(modelingService);
		try {
			PrepareSaveStreamRequest req = new PrepareSaveStreamRequest(cacheHandle, app);
			invoke(modelingService, req);
			byte[] streamBytes = req.getStreamBytes();
			ModelContext context = cache.getModelContext(cacheHandle);
			context.setOrigin(DM_ORIGIN_FS);
			context.setDateLastModified(getCurrentTime());
			context.setDateLastSaved(getCurrentTime());
			context.setSaved(true);
			cache.setModelContext(cacheHandle, context);
			return new ByteArrayInputStream(streamBytes);
		} catch (JAXBException exn) {
			throw new RemoteException(exn.getMessage(), exn);
		} catch (ModelingException me) {
			throw new RemoteException(me.getMessage(), me);
		} catch (ADMException e) {
			throw new RemoteException(e.getMessage(), e);
		} finally {
			cache.closeStream();
		}
	}
	
	/**
	 * Saves to the repository folder; the returned reference is the one the request ends up with,
	 * which may be a newly created object.
	 */
	public synchronized PesObjectRef saveStream(ModelId cacheHandle, PredictiveApplication app, 
			PesObjectRef folderRef, PesObjectRef streamRef) throws RemoteException {
		
		SaveStreamRequest req = new SaveStreamRequest(cacheHandle, app, folderRef, streamRef);
		try {
			invoke(req);
			return req.getStreamRef();
		} catch (ADMException e) {
			throw new RemoteException(e.getMessage(), e);
		}
	}

	/**
	 * Loads the workspace held by a cached stream; the result is whatever the request produced.
	 */
	public synchronized PredictiveApplication getWorkspace(ModelId cacheHandle) throws RemoteException {

		GetWorkspaceRequest req = new GetWorkspaceRequest(cacheHandle);
		try {
			invoke(req);
		} catch (ADMException e) {
			throw new RemoteException(e.getMessage(), e);
		}
		return req.getResultWorkspace();
	}

	/**
	 * Replaces the workspace of a cached stream and marks the entry as unsaved.
	 */
	public synchronized void setWorkspace(ModelId cacheHandle, PredictiveApplication application) throws RemoteException {
		traceCall(true);
		ModelingService modelingService = createService();
		try {
			setWorkspace(modelingService, cacheHandle, application);
		} finally {
			freeService(modelingService);
			traceCall(false);
		}
	}

	/**
	 * Clears the caller's application of passwords in place before storing it, so the cached
	 * workspace carries no data-set or task passwords; the caller's object is changed too. The
	 * saved flag is reset only when it was set, which avoids a context write when nothing changes.
	 */
	private void setWorkspace(ModelingService modelingService, ModelId cacheHandle, PredictiveApplication application) throws RemoteException {
		ModelCache cache = createModelCache(modelingService);
		try {
			clearWorkspacePasswords(application);
			
			cache.setWorkspace(cacheHandle, application);

			ModelContext context = cache.getModelContext(cacheHandle);
			if (context.isSaved()) {
				context.setSaved(false);
				cache.setModelContext(cacheHandle, context);
			}
		} catch (JAXBException exn) {
			throw new RemoteException(exn.getMessage(), exn);
		} catch (ModelingException me) {
			throw new RemoteException(me.getMessage(), me);
		} finally {
			cache.closeStream();
		}
	}

	/**
	 * Not synchronized, so a cancel can run while a synchronized call on this instance is still
	 * active.
	 */
	public void cancelJob(JobId jobId) throws ADMException {
		try {
			CancelJobRequest req = new CancelJobRequest(jobId);
			invoke(req);
		} catch (RemoteException exn) {
			throw new ADMException(MessageId.UNKNOWN_ERROR, exn);
		}
	}
	
	/**
	 * Not synchronized; the job is removed by the request in its own session.
	 */
	public void deleteJob(JobId jobId) throws ADMException {
		try {
			DeleteJobRequest req = new DeleteJobRequest(jobId);
			invoke(req);
		} catch (RemoteException exn) {
			throw new ADMException(MessageId.UNKNOWN_ERROR, exn);
		}
	}
	
	/**
	 * Reads the job manager context stored for a cached model; failures become UNKNOWN_ERROR.
	 */
	public synchronized JobManagerContext getJobManagerContext(ModelId cacheHandle) throws ADMException {
		GetJobManagerContextRequest req = new GetJobManagerContextRequest(cacheHandle);
		try {
			invoke(req);
		} catch (RemoteException e) {
			throw new ADMException(MessageId.UNKNOWN_ERROR, e);
		}
		return req.getJobManagerContext();
	}

	/**
	 * Writes the job manager context for a cached model through a request object.
	 */
	public synchronized void setJobManagerContext(ModelId cacheHandle, JobManagerContext jobManagerContext) throws ADMException {
		SetJobManagerContextRequest req = new SetJobManagerContextRequest(cacheHandle, jobManagerContext);
		try {
			invoke(req);
		} catch (RemoteException e) {
			throw new ADMException(MessageId.UNKNOWN_ERROR, e);
		}
	}

	
	/**
	 * Reads the ModelContext of a cached model in a short-lived session.
	 */
	public synchronized ModelContext getModelContext(ModelId cacheHandle) throws RemoteException {
		traceCall(true);
		ModelingService modelingService = createService();
		try {
			return getModelContext(modelingService, cacheHandle);
		} finally {
			freeService(modelingService);
			traceCall(false);
		}
	}
	
	/*
	 * 	get the modelcontext of a particular, given model ID
	 */
	ModelContext getModelContext(ModelingService modelingService, ModelId cacheHandle) throws RemoteException {
		ModelCache cache = createModelCache(modelingService);
		try {
			return cache.getModelContext(cacheHandle);
		} catch (ModelingException me) {
			throw new RemoteException(me.getMessage(), me);
		} catch (JAXBException je) {
			throw new RemoteException(je.getMessage(), je);
		} finally {
			cache.closeStream();
		}
	}

	
	/**
	 * Starts a build from an input file or data source against a repository stream; the returned
	 * id is the submitted job.
	 */
	public synchronized JobId buildModel(String 
			fileInputFilePath, String dataSourceName,
			PesObjectRef modelerStream, JobManager jobMgr) throws RemoteException { 
		
		BuildModelRequest req = new BuildModelRequest(fileInputFilePath, dataSourceName, modelerStream, jobMgr);

		try {
			invoke(req);
		} catch (ADMException e) {
			throw new RemoteException(e.getMessage(), e);
		}
		return req.getResultJobId();
	}

	/**
	 * Submits an automatic build for a cached stream; the token is passed through to the request
	 * unchanged.
	 */
	public synchronized JobId buildAutoModel(ModelId cacheHandle, TypeBuildTask buildTask, TypeTaskInput taskInput, String token) throws ADMException {
		BuildAutoModelRequest req = new BuildAutoModelRequest(cacheHandle, buildTask, taskInput, token);		

		try {
			invoke(req);
		} catch (RemoteException exn) {
			throw new ADMException(MessageId.UNKNOWN_ERROR, exn);
		}
		return req.getResultJobId();
	}

	/**
	 * Uses an unmanaged session because the build keeps running after this call returns. On
	 * success modelingService is set to null so the finally block does nothing and the session now
	 * belongs to imSession. On failure the session is freed directly only if imSession does not
	 * already hold it, since closeInteractiveModel frees the one it holds; this keeps it from
	 * being disposed twice.
	 */
	public synchronized JobId buildInteractiveModel(InteractiveModelingSession imSession, String token) throws RemoteException {
		traceCall(true);
		ModelingService modelingService = createInteractiveService();
		try {
			JobId jobId = buildInteractiveModel(modelingService, imSession, token);
			modelingService = null;
			return jobId;
		} finally {
			if (modelingService != null) {
				if (imSession.getModelingService() != modelingService) {
					freeService(modelingService);
				}
				closeInteractiveModel(imSession); // make sure the session resources are cleaned up
			}
			traceCall(false);
		}
	}
	
	/**
	 * The build branch and stream parameters are set on the in-memory stream and written back to
	 * the cache before submission, so the job sees them. The job runs in the same session, which
	 * later lets getJobInteractiveModel pull interactive output from it. Afterwards the context is
	 * marked INTERACTIVE and imSession receives the service, stream, id and builder node that
	 * later calls depend on.
	 */
	private JobId buildInteractiveModel(ModelingService modelingService, InteractiveModelingSession imSession, String token) throws RemoteException { 
		ModelId cacheHandle = imSession.getModelId();
		TypeBuildTask buildTask = imSession.getBuildTask();
		TypeTaskInput taskInput = imSession.getTaskInput();

		ModelCache cache = createModelCache(modelingService);
		try {
			ProcessorStream stream = cache.getStream(cacheHandle);
			ModelContext context = cache.getModelContext(cacheHandle);

			StreamHelper streamHelper = new StreamHelper(cache.getSession(), pesContent, stream);
			
			streamHelper.setBuildBranch(buildTask, taskInput);
			streamHelper.setStreamParameters(buildTask.getParameter());
			
			// Must come before submit; otherwise the job would run the stream as it was stored
			// before the build branch was added.
			cache.setStream(cacheHandle, stream);

			String buildNodeId = streamHelper.getBuildBranch();
			JobParameters jobParms = new JobParameters();
			jobParms.addNode(buildNodeId);
			// Keeps the job in this session, which is what lets the interactive output be read
			// back later through the same task manager.
			jobParms.setSameSession(true);
			JobId jobId = cache.getTaskManager().submit(cacheHandle, jobParms, stream);
			
			context.setModelType(EnumModelType.INTERACTIVE.value());
			context.setDateLastModified(getCurrentTime());
			context.setToken(token);
			
			cache.setModelContext(cacheHandle, context);
			
			// These fields are what getJobInteractiveModel, createScoringBranch and
			// closeInteractiveModel read later, so this method must run before any of them.
			imSession.setModelingServices(this);
			imSession.setModelingService(modelingService);
			imSession.setStream(stream);
			imSession.setModelId(cacheHandle);
			imSession.setModelBuilder(stream.findProcessorForID(buildNodeId));
			
			return jobId;
		} catch (ModelingException me) {
			throw new RemoteException(me.getMessage(), me);
		} catch (PredictiveServerException pse) {
			throw new RemoteException(pse.getMessage(), pse);
		} catch (JAXBException je) {
			throw new RemoteException(je.getMessage(), je);
		} catch (RepositoryException re) {
			throw new RemoteException(re.getMessage(), re);
		}
	}
	
	/**
	 * Requires a session prepared by buildInteractiveModel: the service, builder node and build
	 * task come from imSession. The output is stored on the session before getCurrentModel, which
	 * presumably reads from it. The interactive session is not freed here; it stays open for
	 * growing and evaluating the model.
	 */
	public synchronized DecisionListModel getJobInteractiveModel(InteractiveModelingSession imSession) throws RemoteException {
		traceCall(true);
		
		ModelingService modelingService = imSession.getModelingService();
		ModelCache cache = createModelCache(modelingService);
		DecisionListModel decisionListModel;
		try {
			// Get the model builder node to use to get the model output
			JobId jobId = new JobId(imSession.getBuildTask().getJobid());
			String nodeId = imSession.getModelBuilder().getID();
			
			InteractiveOutput interactiveOutput = cache.getTaskManager().getInteractiveOutput(jobId, nodeId);
			imSession.setInteractiveOutput(interactiveOutput);
			
			decisionListModel = imSession.getCurrentModel();
		} catch (ModelingException me) {
			throw new RemoteException(me.getMessage(), me);
		}
		traceCall(false);
		return decisionListModel;
	}

	/**
	 * Not synchronized. Extends the given model through the interactive session; any failure,
	 * checked or unchecked, becomes a RemoteException, and the exit trace is then skipped.
	 */
	public DecisionListModel growInteractiveModel(InteractiveModelingSession imSession, DecisionListModel decisionListModel, Map growSettings) throws RemoteException {
		traceCall(true);
		try {
			decisionListModel = imSession.extendModel(decisionListModel, growSettings);
		} catch (Exception exn) {
			throw new RemoteException(exn.getMessage(), exn);
		}
		traceCall(false);
		return decisionListModel;
	}

	/**
	 * Scores the model through the session's interactive output; errors are wrapped the same way
	 * as in growInteractiveModel.
	 */
	public DecisionListModel evaluateInteractiveModel(InteractiveModelingSession imSession, DecisionListModel decisionListModel) throws RemoteException {
		traceCall(true);
		try {
			decisionListModel = imSession.evaluateModel(decisionListModel);
		} catch (Exception exn) {
			throw new RemoteException(exn.getMessage(), exn);
		}
		traceCall(false);
		return decisionListModel;
	}
	
	/**
	 * Releases everything buildInteractiveModel stored, in the order output, stream, session. Each
	 * field is cleared before its resource is closed, so a second call finds nulls and skips those
	 * steps.
	 */
	public void closeInteractiveModel(InteractiveModelingSession imSession) {
		traceCall(true);
		
		InteractiveOutput output = imSession.getInteractiveOutput();
		if (output != null) {
			imSession.setInteractiveOutput(null);
			output.close();
		}
		
		ProcessorStream stream = imSession.getStream();
		if (stream != null) {
			imSession.setStream(null);
			stream.close();
		}
		
		ModelingService modelingService = imSession.getModelingService();
		if (modelingService != null) {
			imSession.setModelingService(null);
			freeService(modelingService);
		}
		
		imSession.setModelingServices(null);
		imSession.setModelId(null);
		imSession.setModelBuilder(null);
		
		traceCall(false);
	}
	
	/**
	 * Runs a preview score synchronously and returns the rows directly, with no job id.
	 */
	@Override
	public synchronized TypeComplexTaskResult scorePreview(ModelId modelId, 
							TypeScoreTask scoreTask, TypeTaskInput taskInput, 
							int numberOfRecords) throws RemoteException {
		traceCall(true);
		ModelingService modelingService = createService();
		try {
			return scorePreview(modelingService, modelId, scoreTask, taskInput, numberOfRecords);
		} finally {
			freeService(modelingService);
			traceCall(false);
		}
	}

	/**
	 * The score branch is rewritten for a limited preview of numberOfRecords rows and run at once
	 * in this session, not submitted as a job. Deployment dates are added as stream parameters
	 * only for DM streams, meaning any stream type other than the MA and RM values.
	 */
	private TypeComplexTaskResult scorePreview(ModelingService modelingService, ModelId cacheHandle, 
					TypeScoreTask scoreTask, TypeTaskInput taskInput, int numberOfRecords) throws RemoteException {
		ModelCache cache = createModelCache(modelingService);
		try {
			ProcessorStream stream = cache.getStream(cacheHandle);

			// Create a DOM of the Modeler Stream
			StreamHelper streamHelper = new StreamHelper(cache.getSession(), pesContent, stream);

			streamHelper.setStreamParameters(scoreTask.getParameter());

			// Set the preview data set information for score
			streamHelper.updateScoreBranch(scoreTask, taskInput, numberOfRecords, false);
			
			ModelContext context = cache.getModelContext(cacheHandle);
			if (isDmStream(context.getStreamType())) {
				streamHelper.setDeployDatesAsStreamParams(scoreTask);
			}
			
			// Writes the stream to a temporary file only when debug logging is enabled, which lets
			// the exact preview stream be inspected.
			dumpStream("pvw", streamHelper.getStreamBytes());

			// Set up the job task to run
			String scoreBranch = streamHelper.getScoreBranch();
			Processor scoreProcessor = stream.findProcessorForID(scoreBranch);

			// Run the score job
			List<?> results = new ArrayList<Object>(1);
			// The single score processor yields one output, and the first result is cast to
			// RowSetOutput; a branch that produced any other output type would fail here with
			// ClassCastException.
			cache.getSession().run(new Processor[] { scoreProcessor }, results);
			
			// Get the results from the job and convert it into a TypeTabularData
			RowSetOutput tOutPut = (RowSetOutput)results.get(0);
			RowSet ds = tOutPut.getRowSet();
			
			// For a result of 2 rows and 3 columns, the table gets 3 column names and 2 rows of 3
			// values each, in row set order.
			int rowCount = ds.getRowCount();
			int columnCount = ds.getColumnCount();

			TypeTabularData data = new TypeTabularData();
			List<String> columnNames = new ArrayList<String>();
			for (int column = 0; column < columnCount; column++) {
				columnNames.add(ds.getColumnName(column));
			}
			data.setColumnName(columnNames);

			List<TypeTabularDataRow> dataRows = new ArrayList<TypeTabularDataRow>();
			for (int row = 0; row < rowCount; row++) {
				List<TypeTabularDataValue> values = new ArrayList<TypeTabularDataValue>();
				TypeTabularDataRow dataRow = new TypeTabularDataRow();
				for (int column = 0; column < columnCount; column++) {
					TypeTabularDataValue value = new TypeTabularDataValue();
					Object obj = ds.getValueAt(row, column);
					// A null cell becomes the literal text null, so callers cannot tell it apart
					// from a real string value null.
					if (obj == null)
						value.setValue("null");
					else
						value.setValue(obj.toString());					
					values.add(value);
				}
				dataRow.setValue(values);
				dataRows.add(dataRow);
			}
			data.setRow(dataRows);
			
			TypeComplexTaskResult result = new TypeComplexTaskResult();
			result.setResultData(data);
			
			return result;
			
		} catch (ModelingException me) {
			throw new RemoteException(me.getMessage(), me);
		} catch (OwnerException oe) {
			throw new RemoteException(oe.getMessage(), oe);
		} catch (ObjectLockedException ole) {
			throw new RemoteException(ole.getMessage(), ole);
		} catch (ServerConnectionException sce) {
			throw new RemoteException(sce.getMessage(), sce);
		} catch (SessionException se) {
			throw new RemoteException(se.getMessage(), se);
		} catch (PredictiveServerException pse) {
			throw new RemoteException(pse.getMessage(), pse);
		} catch (JAXBException je) {
			throw new RemoteException(je.getMessage(), je);
		} catch (RepositoryException re) {
			throw new RemoteException(re.getMessage(), re);
		} catch (ADMException e) {
			throw new RemoteException(e.getMessage(), e);
		} finally {
			cache.closeStream();
		}
	}

	/**
	 * Submits a scoring job for a cached model and returns the job id the request reports.
	 */
	public synchronized JobId scoreModel(ModelId modelId, TypeScoreTask scoreTask, TypeTaskInput taskInput, 
					String token) throws ADMException { 
		
		ScoreModelRequest req = new ScoreModelRequest(modelId, scoreTask, taskInput, token);
		try {
			invoke(req);
		} catch (RemoteException exn) {
			throw new ADMException(MessageId.UNKNOWN_ERROR, exn);
		}
		return req.getResultJobId();
	}

	/**
	 * Not synchronized. Scores a repository stream from an input file to an output file through
	 * the given job manager.
	 */
	public JobId scoreModel(String fileInputFilePath, String 
			fileOutputFilePath, PesObjectRef modelerStream, JobManager jobMgr) throws RemoteException {
		
		ScoreRepositoryModelRequest req = new ScoreRepositoryModelRequest(fileInputFilePath, fileOutputFilePath, modelerStream, jobMgr);
		try {
			invoke(req);
		} catch (ADMException e) {
			throw new RemoteException(e.getMessage(), e);
		}
		return req.getResultJobId();
	}
	
	/**
	 * Adds a scoring branch for a finished build job; the request locates the stream from the job
	 * id.
	 */
	public synchronized void createScoringBranch(JobId jobId, TypeBuildTask buildTask, TypeTaskInput taskInput) throws RemoteException {
		try {
			CreateScoringBranchRequest req = new CreateScoringBranchRequest(jobId, buildTask, taskInput);
			invoke(req);
		} catch (ADMException e) {
			throw new RemoteException(e.getMessage(), e);
		}
	}
	
	/**
	 * Not synchronized, unlike most stream-changing calls on this class.
	 */
	public void updateScoringBranch(ModelId cacheHandle, TypeBuildTask buildTask, TypeTaskInput taskInput) throws RemoteException {
		
		traceCall(true);
		ModelingService modelingService = createService();
		try {
			updateScoringBranch(modelingService, cacheHandle, buildTask, taskInput);
		} finally {
			freeService(modelingService);
			traceCall(false);
		}
	}
	
	/**
	 * The stream is edited in memory, written back with setStream and then timestamped in its
	 * context; skipping setStream would lose the build details. The cache stream is closed on
	 * every path.
	 */
	private void updateScoringBranch(ModelingService modelingService, ModelId cacheHandle, TypeBuildTask buildTask, TypeTaskInput taskInput) throws RemoteException {
		
		ModelCache cache = createModelCache(modelingService);
		
		try {
			ModelContext modelContext = cache.getModelContext(cacheHandle);
			ProcessorStream stream = cache.getStream(cacheHandle);
			
			StreamHelper streamHelper = new StreamHelper(cache.getSession(), pesContent, stream);
			streamHelper.updateScoreBranchWithBuildDetails(buildTask, taskInput);
			
			cache.setStream(cacheHandle, stream);
			modelContext.setDateLastModified(getCurrentTime());
			cache.setModelContext(cacheHandle, modelContext);
		} catch (JAXBException e) {
			throw new RemoteException(e.getMessage(), e);
		} catch (ModelingException e) {
			throw new RemoteException(e.getMessage(), e);
		} catch (PredictiveServerException e) {
			throw new RemoteException(e.getMessage(), e);
		} catch (RepositoryException e) {
			throw new RemoteException(e.getMessage(), e);
		} finally {
			cache.closeStream();
		}
	}

	/**
	 * Works on the interactive session's own stream and PSAPI session, so buildInteractiveModel
	 * must have run first. The model output from the session is turned into scoring nodes.
	 * Afterwards the cached images and model XML are dropped because they describe the model as it
	 * was before.
	 */
	public synchronized void createScoringBranch(InteractiveModelingSession imSession) throws RemoteException {
		traceCall(true);
		
		ModelingService modelingService = imSession.getModelingService();
		ModelId cacheHandle = imSession.getModelId();
		
		ModelCache cache = createModelCache(modelingService);
		
		try {
			ProcessorStream stream = imSession.getStream();
			ModelContext modelContext = cache.getModelContext(cacheHandle);
			
			// Encode the Modeler Stream in XML format that we can parse
			StreamHelper streamHelper = new StreamHelper(imSession.getPsapiSession(), pesContent, stream);

			// Set up the scoring branch (modeler nodes)
			ModelOutput modelOutput = imSession.createModelOutput();
			
            streamHelper.setScoreBranch(imSession.getBuildTask(),
            		imSession.getTaskInput(), imSession.getBuildInput(),
            		modelOutput);
			
			cache.setStream(cacheHandle, stream);
			modelContext.setDateLastModified(getCurrentTime());
			cache.setModelContext(cacheHandle, modelContext);
			
			// Without this, getBuildImages and getModelXML would keep serving the artifacts cached
			// for the model that was replaced.
			clearCachedAutoModelArtifacts(cache, cacheHandle);
		} catch (ModelingException me) {
			throw new RemoteException(me.getMessage(), me);
		} catch (PredictiveServerException pse) {
			throw new RemoteException(pse.getMessage(), pse);
		} catch (JAXBException je) {
			throw new RemoteException(je.getMessage(), je);
		} catch (RepositoryException e) {
			throw new RemoteException(e.getMessage(), e);
		} finally {
			traceCall(false);
		}
	}

	/**
	 * Declares ModelingException but swallows every failure and logs a warning, so a missing
	 * artifact never stops the calling operation.
	 */
	private void clearCachedAutoModelArtifacts(ModelCache cache, ModelId cacheHandle) throws ModelingException{
		// The is no API to determine if the model was an auto model or some other model
		// so we'll just remove any cached auto model artifacts anyway
		try {
			cache.removeImages(cacheHandle);
			cache.removeModelXML(cacheHandle);
		}catch(Exception exn) {
			Logger.getLogger(getClass()).warn("clearCachedAutoModelArtifacts", exn);
		}
	}

	/**
	 * Purges a cached model through a request; failures become UNKNOWN_ERROR.
	 */
	public void purgeModel(ModelId modelId) throws ADMException {
		
		PurgeModelRequest req = new PurgeModelRequest(modelId);
		try {
			invoke(req);
		} catch (RemoteException exn) {
			throw new ADMException(MessageId.UNKNOWN_ERROR, exn);
		}
	}

	/**
	 * Reads a job's status in a short-lived session; declares both exception types because session
	 * creation throws RemoteException.
	 */
	public JobStatus getJobStatus(JobId jobId) throws ADMException, RemoteException {
		traceCall(true);
		ModelingService modelingService = createService();
		try {
			return getJobStatus(modelingService, jobId);
		} finally {
			freeService(modelingService);
			traceCall(false);
		}

	}
	
	/**
	 * Package-private overload for a caller that already holds a session. Task-manager errors
	 * become ERROR_GETTING_JOB_STATUS rather than UNKNOWN_ERROR.
	 */
	JobStatus getJobStatus(ModelingService modelingService, JobId jobId) throws ADMException {
		
		JobStatus status = null;
		try {
			status = modelingService.getTaskManager().getStatus(jobId);
			return status;
		} catch (ModelingException e) {
			throw new ADMException(MessageId.ERROR_GETTING_JOB_STATUS, e);
		}
	}

	/**
	 * Lists the attributes the cached stream outputs at the given interaction point for the given
	 * application.
	 */
	public synchronized List<TypeAttribute> getOutputAttributes(ModelId cacheHandle, PredictiveApplication app, 
			String interactionPoint) throws RemoteException {
		
		GetOutputAttributesRequest req = new GetOutputAttributesRequest(cacheHandle, app, interactionPoint);
		try {
			invoke(req);
		} catch (ADMException e) {
			throw new RemoteException(e.getMessage(), e);
		}
		return req.getAttributes();
	}

	/**
	 * Not synchronized. The request is given its own service at construction, and invoke then
	 * opens a second one for the request state; only the second is freed here.
	 */
	public String getMessages(JobId jobId) throws RemoteException {
		GetExecutionErrorMessageRequest req = new GetExecutionErrorMessageRequest(createService(), jobId);
		try {
			invoke(req);
		} catch (ADMException e) {
			throw new RemoteException(e.getMessage(), e);
		}
		return req.getExecutionErrorMessage();
	}
			
	/**
	 * Submits a data type scan for a cached stream and returns its job id.
	 */
	public synchronized JobId typeScan(ModelId cacheHandle, TypeDataScanTask dataScanTask, TypeTaskInput taskInput, String token) throws ADMException {
		TypeScanRequest req = new TypeScanRequest(cacheHandle, dataScanTask, taskInput, token);
			
		try {
			invoke(req);
		} catch (RemoteException exn) {
			throw new ADMException(MessageId.UNKNOWN_ERROR, exn);
		}
		return req.getResultJobId();			
	}
	
	/**
	 * Applies the result of a type scan job to the given data set and derived attributes.
	 */
	public synchronized void updateTypes(JobId jobId, TypeDataSet dataSet, List<TypeDerivedAttribute> expressions) throws ADMException {
		
		TypeScanResultRequest req = new TypeScanResultRequest(jobId, dataSet, expressions);
		try {
			invoke(req);
		} catch (RemoteException exn) {			
			throw new ADMException(MessageId.UNKNOWN_ERROR, exn);
		}
	}

	/**
	 * Public static so job-submitting code can attach source passwords before submit. ODBC, Cognos
	 * and SPSS file passwords are all set; target passwords are added only for a score task that
	 * names a target node.
	 */
	public static void setJobPasswords(TypeTask task, TypeTaskInput taskInput, ProcessorStream stream, String nodeId, 
			JobParameters jobParms) throws PredictiveServerException {
		setODBCPasswords(task, taskInput, stream, jobParms);
		setCognosPasswords(task, taskInput, stream, jobParms);
		setSPSSFilePassWords(task, taskInput, stream, jobParms);

		if ((task instanceof TypeScoreTask) && (nodeId != null)) {
			setTargetPasswords((TypeScoreTask) task, stream, nodeId, jobParms);
		}
	}
	
	/**
	 * Only SPSS file tables flagged as needing a password are handled. Each IMPORT_SPSS node
	 * matched by the data set name receives the password under the type_SpssFile tag.
	 */
	private static void setSPSSFilePassWords(TypeTask task, TypeTaskInput taskInput,
			ProcessorStream stream, JobParameters jobParms) {
		for (TypeTaskInputSource inputSource: taskInput.getTaskInputSource()){
		      TypeDataSet dataSet = inputSource.getDataSet();
		      if (dataSet != null && dataSet.getTable() != null 
		    		  && dataSet.getTable() instanceof SpssFileTable){
		    	if (((SpssFileTable) dataSet.getTable()).isPasswordNeeded())
		    	{
			    	  Collection<Processor> databaseNodes = stream .findAll(ProcessorType.IMPORT_SPSS, dataSet.getName());
			          for (Processor sourceNode : databaseNodes) {
			            jobParms.setPassword(sourceNode.getID(), "type_SpssFile",
			                ((SpssFileTable)dataSet.getTable()).getPassword());
			          }		    		
		    	}
		      }
		}
	}
	
	/**
	 * Returns at once when the task has no source credentials. For each input data set,
	 * credentials are looked up per data set and applied to database import nodes found by its
	 * name. If none match and the data set name is blank, every database import node is used, so
	 * an unnamed data set with a name of "" gives its password to all such nodes.
	 */
	private static void setODBCPasswords(TypeTask task, TypeTaskInput taskInput, ProcessorStream stream, JobParameters jobParms) throws PredictiveServerException {
		
		if (task.getSourceDataServerCredentials() == null || task.getSourceDataServerCredentials().isEmpty()) {
			return;
		}
		for (TypeTaskInputSource inputSource: taskInput.getTaskInputSource()){
	      TypeDataSet dataset = inputSource.getDataSet();
	      TypeTaskDatabaseCredentials credentials = Applications.getCredentialsForSourceDataSet(task, dataset);
	      if (credentials == null)
	        continue;
	      Collection<Processor> databaseNodes = stream 
	          .findAll(ProcessorType.IMPORT_DATABASE, dataset.getName());
	      if (((databaseNodes == null) || (databaseNodes.isEmpty()))
	          && ((dataset.getName() == null) || (dataset.getName()
	              .trim().isEmpty()))) {
	        databaseNodes = stream
	            .findProcessorType(ProcessorType.IMPORT_DATABASE);
	      }
	      for (Processor sourceNode : databaseNodes) {
	        if (credentials.getUserId() != null) {
	          jobParms.setPassword(sourceNode.getID(), "type_odbc", // $NON-NLS-1$
	              credentials.getUserId().getPassword());
	        }
	      }
	    }
	}

	/**
	 * Scans every processor in the stream and sets the password on nodes whose type is
	 * cognosimport and whose label equals the data set name. A table whose password is null is
	 * skipped.
	 */
	private static void setCognosPasswords(TypeTask task, TypeTaskInput taskInput, ProcessorStream stream, JobParameters jobParms) throws PredictiveServerException {
		for (TypeTaskInputSource inputSource: taskInput.getTaskInputSource()){
			TypeDataSet dataSet = inputSource.getDataSet();
			if(dataSet != null && dataSet.getTable() != null && dataSet.getTable() instanceof CognosTable){
				String password = ((CognosTable) dataSet.getTable()).getPassword();
				if(password != null){
					Iterator<Processor> it = stream.processorIterator();
					while(it.hasNext()){
						Processor node = (Processor)it.next();
						if("cognosimport".equals(node.getProcessorType().getName()) && node.getLabel().equals(dataSet.getName())){
							jobParms.setPassword(node.getID(), "type_Cognos", // $NON-NLS-1$
									password);
						}
					}
				}
			}
		}
	}
	
	/**
	 * Both checks can apply, so one target node may receive an ODBC password and a Cognos password
	 * under separate tags. The node is looked up by id.
	 */
	private static void setTargetPasswords(TypeScoreTask scoreTask, ProcessorStream stream, String nodeId, JobParameters jobParms) {
   		if (scoreTask.getTargetDataServerCredentials() != null &&
   				scoreTask.getTargetDataServerCredentials().getUserId() != null) {
   			Processor node = stream.findProcessorForID(nodeId);
   			TypeTaskDatabaseCredentials.UserId userId = scoreTask.getTargetDataServerCredentials().getUserId();
         // TODO: Provide clean up when done?
   			jobParms.setPassword(node.getID(), "type_odbc",
   					userId.getPassword()); //$NON-NLS-1$
   		}
   		if(scoreTask.getCognosTable() != null){
			String password = scoreTask.getCognosTable().getPassword();
			if(password != null){
				Processor node = stream.findProcessorForID(nodeId);
				// TODO: Provide clean up when done?
				jobParms.setPassword(node.getID(), "type_Cognos", // $NON-NLS-1$
						password);
			}
		}
	}
	
	/**
	 * Stores a context for a cached model in a short-lived session.
	 */
	public synchronized void setModelContext(ModelId cacheHandle, ModelContext modelContext) throws RemoteException {
		traceCall(true);
		ModelingService modelingService = createService();
		try {
			setModelContext(modelingService, cacheHandle, modelContext);
		} finally {
			freeService(modelingService);
			traceCall(false);
		}
	}
	
	/**
	 * Writes the serialized context directly through the model manager instead of through
	 * ModelCache, so no cache stream is opened.
	 */
	private void setModelContext(ModelingService modelingService, ModelId cacheHandle, ModelContext modelContext) throws RemoteException {
		try {
			modelingService.getModelManager().setContext(cacheHandle, modelContext.getString());
		} catch (ModelingException me) {
			throw new RemoteException(me.getMessage(), me);
		}
	}

	/**
	 * Returns the HTML image bundle for a cached model, creating it on first use.
	 */
	public synchronized byte[] getBuildImages(ModelId cacheHandle) throws RemoteException {
		traceCall(true);
		ModelingService modelingService = createService();
		try {
			return getBuildImages(modelingService, cacheHandle);
		} finally {
			freeService(modelingService);
			traceCall(false);
		}
	}
		
	/**
	 * Cached images are returned as they are. Otherwise the model node is exported in HTMLC format
	 * and the result is cached for the next call. When the stream has no model node, or the node
	 * is not a ModelApplier, null is returned and nothing is cached.
	 */
	private byte[] getBuildImages(ModelingService modelingService, ModelId cacheHandle) throws RemoteException {
		ModelCache cache = createModelCache(modelingService);
		try {
			byte[] imageBytes = cache.getImages(cacheHandle);
			if (imageBytes == null) {
				// Create the model images because they do not exist in the C-rep.
				ProcessorStream stream = cache.getStream(cacheHandle);
				StreamHelper streamHelper = new StreamHelper(cache.getSession(), pesContent, stream);
				String modelNodeId = streamHelper.getModelNode();
				// If the model node does not exist, ignore this.
				Processor modelNode = stream.findProcessorForID(modelNodeId);
				if (modelNode instanceof ModelApplier) {
					imageBytes = createBuildImages(modelingService, (ModelApplier)modelNode);
					if (imageBytes != null) {
						cache.setImages(cacheHandle, imageBytes);
					}
				}
			}
			return imageBytes;
		} catch (PredictiveServerException exn) {
			throw new RemoteException(exn.getMessage(), exn);
		} catch (ModelingException me) {
			throw new RemoteException(me.getMessage(), me);
		} finally {
			cache.closeStream();
		}
	}

	/**
	 * Returns the model XML for a cached stream, optionally restricted to one model type.
	 */
	public String getModelXML(ModelId cacheHandle, EnumModelType modelType) throws RemoteException {
		traceCall(true);
		ModelingService modelingService = createService();
		try {
			return getModelXML(modelingService, cacheHandle, modelType);
		} finally {
			freeService(modelingService);
			traceCall(false);
		}
	}
	
	/**
	 * When a type is requested and the context's model type is null or differs ignoring case, an
	 * empty string is returned, not null; the cluster methods test for this with length > 0.
	 * Otherwise cached XML is used, or a PMML export is made and cached when it succeeds.
	 */
	private String getModelXML(ModelingService modelingService, ModelId cacheHandle, EnumModelType modelType) throws RemoteException {
		ModelCache cache = createModelCache(modelingService);
		try {
			if (modelType != null) {
				ModelContext context = cache.getModelContext(cacheHandle);
				if (context.getModelType() == null || !context.getModelType().equalsIgnoreCase(modelType.value())) {
					return "";
				}
			}
			String modelXML = cache.getModelXML(cacheHandle);
			if (modelXML == null) {
				modelXML = exportModelPMML(modelingService, cacheHandle, cache);
				if (modelXML != null) {
					cache.setModelXML(cacheHandle, modelXML);
				}
			}
			return modelXML;
		} catch (PredictiveServerException exn) {
			throw new RemoteException(exn.getMessage(), exn);
		} catch (ModelingException me) {
			throw new RemoteException(me.getMessage(), me);
		} catch (JAXBException e) {
			throw new RemoteException(e.getMessage(), e);
		} catch (ADMException e) {
			throw new RemoteException(e.getMessage(), e);
		} finally {
			cache.closeStream();
		}
	}

	/**
	 * Returns null when the stream has no model node or that node is not a ModelApplier, so the
	 * caller skips caching.
	 */
	private String exportModelPMML(ModelingService modelingService, ModelId cacheHandle, ModelCache cache) throws ModelingException, PredictiveServerException, ADMException {
		ProcessorStream stream = cache.getStream(cacheHandle);
		StreamHelper streamHelper = new StreamHelper(cache.getSession(), pesContent, stream);
		String modelNodeId = streamHelper.getModelNode();
		// If the model node does not exist, ignore this.
		Processor modelNode = stream.findProcessorForID(modelNodeId);
		String modelXML = null;
		if (modelNode instanceof ModelApplier) {
			modelXML = createModelXML(modelingService, (ModelApplier)modelNode);
		}
		return modelXML;
	}

	/**
	 * Builds a model output from the stream node in this session and exports it as XML.
	 */
	private String createModelXML(ModelingService modelingService, ModelApplier modelNode) throws PredictiveServerException, ADMException {
		// Create a model output object based on the stream processor.
		ModelOutput mo = modelingService.getSession().getOutputFactory().createModelOutput(modelNode);
		return createModelXML(modelingService, mo);
	}

	/**
	 * Replaces a cached model's XML inside its stream and in the XML cache.
	 */
	public void updateModelXML(ModelId cacheHandle, String modelXML) throws RemoteException {
		traceCall(true);
		ModelingService modelingService = createService();
		try {
			updateModelXML(modelingService, cacheHandle, modelXML);
		} finally {
			freeService(modelingService);
			traceCall(false);
		}
	}

	/**
	 * The XML is written into the stream's model node, the stream and its timestamp are saved, and
	 * only then is the XML cache updated; a null modelXml updates the stream but leaves the cached
	 * XML untouched. Any Throwable becomes a RemoteException.
	 */
	private void updateModelXML(ModelingService modelingService, ModelId cacheHandle, String modelXml) throws RemoteException {
		ModelCache cache = createModelCache(modelingService);
		try {
			ModelContext modelContext = cache.getModelContext(cacheHandle);
			
			ProcessorStream stream = cache.getStream(cacheHandle);
			StreamHelper streamHelper = new StreamHelper(cache.getSession(), pesContent, stream);
			streamHelper.updateModelXML(modelXml);
			
			cache.setStream(cacheHandle, stream);
			modelContext.setDateLastModified(getCurrentTime());
			cache.setModelContext(cacheHandle, modelContext);
			
			if (modelXml != null) {
				cache.setModelXML(cacheHandle, modelXml);
			}
		} catch (Throwable t) {
			throw new RemoteException(t.getMessage(), t);
		} finally {
			cache.closeStream();
		}
	}

	/**
	 * Builds the association rule summary from the cached model's PMML.
	 */
	public TypeAssociationModelSummary getAssociationModelSummary(ModelId cacheHandle) throws RemoteException {
		traceCall(true);
		ModelingService modelingService = createService();
		try {
			return getAssociationModelSummary(modelingService, cacheHandle);
		} finally {
			freeService(modelingService);
			traceCall(false);
		}
	}

	/**
	 * The type filter returns an empty string for a model that is not an association model, and
	 * that empty text is what the summary builder receives.
	 */
	private TypeAssociationModelSummary getAssociationModelSummary(ModelingService modelingService, ModelId cacheHandle) throws RemoteException {
		ModelCache cache = createModelCache(modelingService);
		try {
			String modelXML = getModelXML(modelingService, cacheHandle, EnumModelType.ASSOCIATION);
			return new AssociationModelSummaryBuilder(modelXML).getSummary();
		} catch (Throwable t) {
			throw new RemoteException(t.getMessage(), t);
		} finally {
			cache.closeStream();
		}
	}

	/**
	 * Keeps only the given association rules and saves the filtered model.
	 */
	public TypeAssociationModelSummary createFilteredAssociationModel(ModelId cacheHandle, List<TypeAssociationRuleId> rules) throws RemoteException {
		traceCall(true);
		ModelingService modelingService = createService();
		try {
			return createFilteredAssociationModel(modelingService, cacheHandle, rules);
		} finally {
			freeService(modelingService);
			traceCall(false);
		}
	}

	/**
	 * The filtered XML is persisted through updateModelXML in the same session, and the summary is
	 * built from that filtered text rather than by reading the cache again.
	 */
	private TypeAssociationModelSummary createFilteredAssociationModel(ModelingService modelingService, ModelId cacheHandle, List<TypeAssociationRuleId> rules) throws RemoteException {
		ModelCache cache = createModelCache(modelingService);
		try {
			String modelXML = getModelXML(modelingService, cacheHandle, EnumModelType.ASSOCIATION);
			String filteredModelXML = new AssociationModelRulesFilter(modelXML, rules).getFilteredXML();
			updateModelXML(modelingService, cacheHandle, filteredModelXML);
			return new AssociationModelSummaryBuilder(filteredModelXML).getSummary();
		} catch (Throwable t) {
			throw new RemoteException(t.getMessage(), t);
		} finally {
			cache.closeStream();
		}
	}

	/**
	 * A composite output that cannot use several models is replaced by its single used component,
	 * so the export is that component's plain PMML. Export failures are logged and turn into a
	 * null return, which callers treat as no XML. The bytes are decoded as UTF-8.
	 */
	private String createModelXML(ModelingService modelService, ModelOutput modelOutput) throws PredictiveServerException, ADMException {
		// If the model contains a single model, then do not create a composite PMML.
		if (CompositeModelHelper.isCompositeModelOutput(modelOutput) &&
				!CompositeModelHelper.canUseMultipleModels((CompositeModelOutput)modelOutput)) {
			// Get the single model output, if possible.
			ModelOutput componentModelOutput = CompositeModelHelper.getSingleUsedComponentModelOutput((CompositeModelOutput)modelOutput);
			if (componentModelOutput != null) {
				modelOutput = componentModelOutput;
			}
		}
		byte[] modelXMLBytes = null;
		try {
			ExportModelArtifactRequest req = new ExportModelArtifactRequest(modelOutput, FileFormat.XML);
			invoke(modelService, req);
			modelXMLBytes = req.getArtifact();
		} catch (RemoteException e) {
			Logger.getLogger(getClass()).warn("Exception exporteng model's pmml", e);
		}
		if (modelXMLBytes != null) {
			try {
				return new String(modelXMLBytes, "UTF-8");
			} catch (UnsupportedEncodingException exn) {
				Logger.getLogger(getClass()).error("Exception decoding model xml", exn);
				// Should never happen!
				throw new IllegalArgumentException(exn);
			}
		}
		return null;
	}

	/**
	 * Exports the model node in HTMLC format using the given session. Request failures are wrapped
	 * in PredictiveServerException to match the callers' catch blocks.
	 */
	private byte[] createBuildImages(ModelingService modelingService, ModelApplier modelNode) throws PredictiveServerException {
		// Create a model export format specifier that uses the HTMLC MIME type
		Session session = modelingService.getSession();
		OutputFactory outputFactory = session.getOutputFactory();
		ModelOutput mo = outputFactory.createModelOutput(modelNode);
		try {
			ExportModelArtifactRequest req = new ExportModelArtifactRequest(mo, FileFormat.HTMLC);
			invoke(modelingService, req);
			return req.getArtifact();
		} catch (RemoteException e) {
			throw new PredictiveServerException(e);
		} catch (ADMException e) {
			throw new PredictiveServerException(e);
		}
	}

	/**
	 * Timestamps in contexts are stored as epoch milliseconds written as a decimal string, usually
	 * 13 digits long.
	 */
	public static String getCurrentTime() {
		// returns time in milliseconds
		return String.valueOf(new Date().getTime());
	}

	public synchronized Rule getRule(ModelId cacheHandle) throws RemoteException {
		traceCall(true);
		ModelingService modelingService = createService();
		try {
			return getRule(modelingService, cacheHandle);
		} finally {
			freeService(modelingService);
			traceCall(false);
		}		
	}
	
	/**
	 * A rule stream keeps its rule as XML inside the context rather than in the stream. When no
	 * rule XML is stored yet, a new empty Rule is returned instead of null.
	 */
	private Rule getRule(ModelingService modelingService, ModelId cacheHandle) throws RemoteException {

		ModelCache cache = createModelCache(modelingService);
		try {
			ModelContext context = cache.getModelContext(cacheHandle);
			String ruleXML = context.getRuleXML();
			Rule rule;
			if (ruleXML != null) {
				rule = (Rule)JaxbHelper.jaxbUnmarshal("com.obvezo.dms.rules", ruleXML);
			} else {
				rule = new Rule();
			}
			return rule;
		} catch (ModelingException exn) {
			throw new RemoteException(exn.getMessage(), exn);
		} catch (JAXBException je) {
			throw new RemoteException(je.getMessage(), je);
		} finally {
			cache.closeStream();
		}		
	}

	/**
	 * Two steps with separate cache objects: createStream adds an entry with no workspace XML,
	 * then updateRule stores the rule and marks the stream type as an RM stream. If the second
	 * step fails, the empty entry created by the first stays in the cache.
	 */
	private ModelId createRule(ModelingService modelingService, String name, Rule rule, ModelId parentModel) throws RemoteException {

		ModelContext modelContext = new ModelContext();
		ModelId modelId = createStream(modelingService, name, null, modelContext, parentModel);
		updateRule(modelingService, modelId, rule);
		return modelId;
	}

	public synchronized ModelId createRule(String name, Rule rule) throws RemoteException {
		traceCall(true);
		ModelingService modelingService = createService();
		try {
			return createRule(modelingService, name, rule);
		} finally {
			freeService(modelingService);
			traceCall(false);
		}
	}
	
	/**
	 * Creates a top-level rule with no parent stream.
	 */
	private ModelId createRule(ModelingService modelingService, String name, Rule rule) throws RemoteException {
		return createRule(modelingService, name, rule, null);
	}

	public synchronized void dropRule(ModelId ruleId) throws RemoteException {
		traceCall(true);
		ModelingService modelingService = createService();
		try {
			dropRule(modelingService, ruleId);
		} finally {
			freeService(modelingService);
			traceCall(false);
		}
	}
	
	/**
	 * A rule is a cached stream, so dropping it also removes its associated streams and its parent
	 * link.
	 */
	private void dropRule(ModelingService modelingService, ModelId ruleId) throws RemoteException {
		dropStream(modelingService, ruleId);
	}

	public synchronized void updateRule(ModelId cacheHandle, Rule rule) throws RemoteException {
		traceCall(true);
		ModelingService modelingService = createService();
		try {
			updateRule(modelingService, cacheHandle, rule);
		} finally {
			freeService(modelingService);
			traceCall(false);
		}
	}

	/**
	 * Setting the stream type to streamtype_rmapp is what makes isRmStream, and therefore the test
	 * path, treat this entry as a rule. A null context is replaced with a new one, and the entry
	 * is always marked unsaved.
	 */
	private void updateRule(ModelingService modelingService, ModelId cacheHandle, Rule rule) throws RemoteException {

		ModelCache cache = createModelCache(modelingService);
		try {
			ModelContext context = cache.getModelContext(cacheHandle);
			if (context == null) {
				context = new ModelContext();
			}
			context.setStreamType("streamtype_rmapp");
			context.setDateLastModified(getCurrentTime());
			context.setSaved(false);
			context.setRuleXML(RuleHelper.getMarshalledRuleAsString(rule));
			cache.setModelContext(cacheHandle, context);
		} catch (ModelingException exn) {
			throw new RemoteException(exn.getMessage(), exn);
		} catch (JAXBException je) {
			throw new RemoteException(je.getMessage(), je);
		} finally {
			cache.closeStream();
		}
	}

	/**
	 * Returns the attribute whose name equals targetName; when several match, the last one wins. A
	 * null or empty target, or a data set with no attributes, yields a placeholder whose name and
	 * minimum value are empty strings. Example: for attributes [age, income] and target income,
	 * the income attribute itself is returned, not a copy.
	 */
	public static TypeAttribute filterTypeAttribute(TypeDataSet sourceDataSet, String targetName) {
		TypeAttribute defaultAttribute = new TypeAttribute();
		defaultAttribute.setName("");
		defaultAttribute.setMinimumValue("");
		if(sourceDataSet != null && sourceDataSet.getAttribute() != null && sourceDataSet.getAttribute().size() != 0){
			List<TypeAttribute> attributeList = sourceDataSet.getAttribute();
			for (TypeAttribute attribute : attributeList) {
				if (targetName != null && !targetName.equals("")) {
					if (attribute.getName().equals(targetName)) {
						defaultAttribute = attribute;
					}
				}
			}
		}
		return defaultAttribute;
	}
	
	/**
	 * Submits an evaluation job; the record count field and current step are passed through to the
	 * request.
	 */
	public synchronized JobId runEvaluation(ModelId cacheHandle, TypeEvaluateTask evaluateTask, TypeBuildTask buildTask, 
			TypeTaskInput taskInput, String recordCountFieldName, String currentStep) throws ADMException { 
		RunEvaluationRequest req = new RunEvaluationRequest(cacheHandle, evaluateTask, buildTask, taskInput, recordCountFieldName, currentStep);
		
		try {
			invoke(req);
		} catch (RemoteException exn) {
			throw new ADMException(MessageId.UNKNOWN_ERROR, exn);
		}
		return req.getResultJobId();
	}

	/**
	 * Fetches the evaluation images a finished job produced for the given key.
	 */
	public synchronized byte[] getEvaluationImages(JobId jobId, String key) throws ADMException {
		GetEvaluationImagesRequest req = new GetEvaluationImagesRequest(jobId, key);
		try {
			invoke(req);
		} catch (RemoteException exn) {
			throw new ADMException(MessageId.UNKNOWN_ERROR, exn);
		}
		return req.getResult();
	}

	/**
	 * Builds the evaluation summary for a finished job using the evaluate task's settings.
	 */
	public synchronized EvaluationSummary getEvaluationSummary(JobId jobId, TypeEvaluateTask evaluateTask) throws ADMException {
		GetEvaluationSummaryRequest req = new GetEvaluationSummaryRequest(jobId, evaluateTask);
		try {
			invoke(req);
		} catch (RemoteException exn) {
			throw new ADMException(MessageId.UNKNOWN_ERROR, exn);
		}
		return req.getEvaluationSummary();
	}
	
	public synchronized ModelId openRule(PesObjectRef ruleRef) throws RemoteException {
		traceCall(true);
		ModelingService modelingService = createService();
		try {
			return openRule(modelingService, ruleRef);
		} finally {
			freeService(modelingService);
			traceCall(false);
		}
	}

	/**
	 * The rule is read from the repository and stored as a new top-level rule stream with an empty
	 * name; the returned id is that new cache entry, not the repository reference.
	 */
	private ModelId openRule(ModelingService modelingService, PesObjectRef ruleRef) throws RemoteException {

		try {
			RuleContent ruleContent = new RuleContent(connection);
			Rule rule = ruleContent.getRule(ruleRef);
			return createRule(modelingService, "", rule);
		} catch (ServiceException se) {
			throw new RemoteException(se.getMessage(), se);
		} catch (ResourceAuthorizationException e) {
			throw new RemoteException(e.getMessage(), e);
		}
	}	
	
	public synchronized PesObjectRef saveRule(ModelId cacheHandle, PesObjectRef folderRef, PesObjectRef streamRef) throws RemoteException, ADMException {
		traceCall(true);
		ModelingService modelingService = createService();
		try {
			return saveRule(modelingService, cacheHandle, folderRef, streamRef);
		} finally {
			freeService(modelingService);
			traceCall(false);
		}
	}
	
	/**
	 * Reads the cached rule in the given session and writes it to the repository; every repository
	 * or IO failure becomes a RemoteException.
	 */
	private PesObjectRef saveRule(ModelingService modelingService, ModelId cacheHandle, PesObjectRef folderRef, PesObjectRef ruleRef)
			throws RemoteException, ADMException {

		try {
			Rule rule = getRule(modelingService, cacheHandle);
			RuleContent ruleContent = new RuleContent(connection);
			return ruleContent.save(folderRef, ruleRef, rule);
		} catch (ServiceException se) {
			throw new RemoteException(se.getMessage(), se);
		} catch (IOException ioe) {
			throw new RemoteException(ioe.getMessage(), ioe);
		} catch (ResourceAuthorizationException e) {
			throw new RemoteException(e.getMessage(), e);
		} catch (ResourceNotFoundException e) {
			throw new RemoteException(e.getMessage(), e);
		} catch (ResourceAlreadyExistsException e) {
			throw new RemoteException(e.getMessage(), e);
		}
	}	
	
	/**
	 * CfgItemException from the test engine is converted to DMServerException; other checked
	 * exceptions propagate as declared.
	 */
	public synchronized TypeTabularData test(ModelId cacheHandle, PredictiveApplication app, TypeTestTask testTask, TypeTaskInput taskInput) 
		throws IOException, ServerConnectionException, PredictiveServerException, JAXBException, ADMException {
		traceCall(true);
		ModelingService modelingService = createService();
		try {
			return test(modelingService, cacheHandle, app, testTask, taskInput);
		} catch (CfgItemException e) {
			throw new DMServerException(e.getMessage(), e);
		} finally {
			freeService(modelingService);
			traceCall(false);
		}
	}
	
	/**
	 * Chooses how to build the scoring configuration from the stream type: MA streams use the
	 * stream bytes with a filtered score branch, RM streams use the stored rule, and every other
	 * type rebuilds a DM test branch on a new stream. Each input row is then scored through the
	 * test engine. The engine configuration is released and the testing service destroyed in the
	 * finally block even on failure; errors while releasing are only logged.
	 */
	private TypeTabularData test(ModelingService modelingService, ModelId cacheHandle, PredictiveApplication app, TypeTestTask testTask, TypeTaskInput taskInput) 
		throws IOException, ServerConnectionException, PredictiveServerException, JAXBException, CfgItemException, ADMException {
		
		ModelCache cache = createModelCache(modelingService);
		TypeTabularData tabularData = new TypeTabularData();
		TestingServices testingService = new TestingServicesImpl();
		ISimulationEngineConfiguration engineConfiguration = null;
		try {
			ModelContext context = cache.getModelContext(cacheHandle);
			String streamType = context.getStreamType();  // First determine the type of this stream

			testingService.init(app, streamType);
			TypeModelDetail modelDetail = null;
			TypeTransactionalAssociationBuild transactionalSetting = null;
			// Must run before TestDataFactory.create, because when XOM support is needed it
			// appends the XOM attribute to the primary data set that the test data is built from.
			boolean xomRequired = addXOMSupportForTest(testTask, taskInput, app); // determines if xom support required manipulates the taskInput and app if it is require
			String pdmTablename; 
			if (isMaStream(streamType)) {
				ProcessorStream stream = cache.getStream(cacheHandle);
				StreamHelper streamHelper = new StreamHelper(cache.getSession(), pesContent, stream);
				streamHelper.updateScoreBranchToFilterInputsfromOutput();
				byte[] streamBytes = streamHelper.getStreamBytes();
				dumpStream("test-ma-config", streamBytes);
				InputStream modelStream = new ByteArrayInputStream(streamBytes);
				modelDetail = streamHelper.getModelDetail();
				engineConfiguration = testingService.createConfig("application/x-vnd.spss-clementine-stream", modelStream);
				// The PDM table for MA and RM tests is the first input table of the engine
				// metadata, whereas the DM path asks the application for its primary table.
				pdmTablename = getFirstTable(engineConfiguration);
				// Assumes the application has a build task with association settings; an MA
				// workspace without them fails here with NullPointerException.
				transactionalSetting = app.getTasks().getBuild().getAssociationBuild().getTransactionalBuild();
			} else if (isRmStream(streamType)){
				Rule rule = getRule(modelingService, cacheHandle);
				engineConfiguration = testingService.createConfig(rule);
				pdmTablename = getFirstTable(engineConfiguration);
			} else {
				// The cached stream is loaded first, then a new stream labelled test is requested
				// from the cache, and the DM test edits are made on that new stream.
				cache.getStream(cacheHandle);
				ProcessorStream stream = cache.getNewStream(cacheHandle, "test");				
				StreamHelper streamHelper = new StreamHelper(cache.getSession(), pesContent, stream);
				updateMaxSetSizeSettingForSimulateAndTest(app, streamHelper);
				InputStream modelStream = createDMScoringBranch(streamHelper, testTask, taskInput, app, testingService);
				EnumTaskOrigin origin = EnumTaskOrigin.fromValue(testTask.getTaskOrigin());
                engineConfiguration = testingService.createConfig(modelStream, app, testTask.getInteractionPoint(), origin);
				pdmTablename = Applications.getPrimaryPDMTableNameForDMApp(app);
			} 
			
			// modelDetail is set only on the MA path, so RM and DM tests pass null here.
			List<String> outputColumnNames = testingService.getDetailColumnNamesToReturnOnSummary(modelDetail);
			DataServices dataServices = new DataServicesImpl(pesServer, modelerServer, pesAuthentication, getLocale());
			TestData testData = TestDataFactory.create(testTask, dataServices, taskInput, pdmTablename, transactionalSetting, xomRequired);
			Set<String> requiredInputSet = testingService.getRequiredInputs(engineConfiguration,	pdmTablename);
			setTestDataRows(testTask.getDisplayField(), // fields to be displayed on the summary tab
			    		outputColumnNames, // fields that should be returned from the detailed scoring output
			      requiredInputSet,	
			      tabularData, 
			      testData,
			      streamType,
			      testingService, 
			      engineConfiguration);
		} catch (ModelingException exn) {
			Logger.getLogger(getClass()).error("ModelingException", exn);
			throw new RemoteException(exn.getMessage(), exn);
		} catch (ScoringException exn){
			Logger.getLogger(getClass()).error("ScoringException", exn);
			throw new RemoteException(exn.getMessage(), exn);
		} catch (MissingDataException exn){
			Logger.getLogger(getClass()).error("MissingDataException", exn);
			throw new RemoteException(exn.getMessage(), exn);
		} finally {
			try {
				if (engineConfiguration != null) {
					testingService.releaseConfig(engineConfiguration);
				}
				testingService.destroy();
			} catch (ScoringException e) {
				Logger logger = Logger.getLogger(getClass());
				logger.error("Internal error releasing configuration", e);
			}	
			cache.closeStream();
		}
		// Logs the table only when debug is enabled.
		logTabularData(tabularData, "Test Summary");
		return tabularData;
	}

	/**
	 * Copies the two max-set-size stream settings from the workspace when present; a failure is
	 * logged and the stream keeps its previous values.
	 */
	public static void updateMaxSetSizeSettingForSimulateAndTest(PredictiveApplication app, StreamHelper streamHelper) {
		if(app.getStreamSettings() != null){
			try {
				streamHelper.setStreamPropertyValue("use_max_set_size", app.getStreamSettings().isUseMaxSetSize());
				streamHelper.setStreamPropertyValue("max_set_size", app.getStreamSettings().getMaxSetSize());
			} catch (PredictiveServerException exn) {
				Logger.getLogger(ModelingServicesImpl.class).error("Exception update max set size setting into stream", exn);
			}
		}
	}

	/**
	 * Only runs when debug logging is on; the stream goes to a temporary file named from the
	 * prefix with a .str suffix, and its path is logged. IO errors are ignored so debugging never
	 * breaks the caller.
	 */
	public static void dumpStream(String prefix, byte[] streamBytes) {
		Logger logger = Logger.getLogger(ModelingServicesImpl.class);
		if (logger.isDebugEnabled()) {
			try {
		    	File tempFile = File.createTempFile(prefix,".str");
		    	logger.debug("Stream created in " + tempFile.getAbsolutePath());
				FileOutputStream fo;
				fo = new FileOutputStream(tempFile);
				fo.write(streamBytes);
				fo.close();
			} catch (IOException e) {
			}
		}
	}

	/**
	 * Assumes at least one input table; an empty metadata list throws IndexOutOfBoundsException.
	 */
	private String getFirstTable(ISimulationEngineConfiguration engineConfiguration) throws ScoringException {
		MetadataResult m = engineConfiguration.getMetadataV2();
		List<MetadataInputTable> tables =  m.getMetadataInputTable();
		return tables.get(0).getName();
	}
	
	/**
	 * Pulls input batches until the test data returns null, scores each batch and builds one
	 * returned row per batch. summaryColumnSetCount starts at 1 and keeps the largest result-row
	 * count seen, which decides how many numbered output column sets are made. Rows shorter than
	 * the final header are padded with single spaces. Example: if one MA input yields 3 result
	 * rows, the count becomes 3.
	 */
	private void setTestDataRows(List<String> displayFields, List<String> outputFields, 
			Set<String> requiredInputSet, TypeTabularData tabularData, TestData testData,
			String streamType, TestingServices testingService, ISimulationEngineConfiguration engineConfiguration) 
			throws MissingDataException, ScoringException {
		
		List<TypeTabularDataRow> rows = new ArrayList<TypeTabularDataRow>();
		int summaryColumnSetCount = 1;
		for (List<RequestInputTable> inputTables = testData.getNextInputRows();
			 inputTables != null;
			 inputTables = testData.getNextInputRows()) {
			TypeTestTabularDataRow rowToBeReturned = new TypeTestTabularDataRow();
	        TestScoreResult scoreResult = testingService.score(engineConfiguration, inputTables);

			logTabularData(scoreResult.getResult(), "Test Detail");

			RequestInputTable inputPdmTable = inputTables.get(0); // Only ever one when testing.
			if (isDmStream(streamType)) {
				// For DM only, we need to overwrite what is in the PDM table with what it has been updated with following scoring
				// For eg if rule model references have been applied, these will update pdm attribute values so the input row needs to updated prior to
				// it being run through the test table.
				updateTableValues(inputPdmTable, scoreResult.getDerivedInputs());
			}
			
			// Only the first request row of the PDM table feeds the displayed values; the full set
			// of rows is kept separately through addAllInputData.
			Input[] inputs = inputPdmTable.getRequestInputRow().get(0).getInput().toArray(new Input[0]);	
					
			// Get the what should be returned for the input values (stays in the same order to fields, as seen in the test workspace)
			// amalgamate the input fields to those used and not used (or derived inputs).
			getValuesToReturn(displayFields, requiredInputSet, inputs, rowToBeReturned, testData, scoreResult.getDerivedInputs());
			
			// Copy all of the input values from the PDM (including those set by the user plus constants and nulled inputs.
			addAllInputData(rowToBeReturned, inputPdmTable, requiredInputSet);
			
			// Now need to add the output fields and additionally the success allocation computation for DM
			int summaryColumnSetCountThisOutputRow = 0;
			
			// MA and RM rows get their output values and report how many result rows they used; DM
			// rows instead get an allocation count at the front and keep the full detail table.
			if (isMaStream(streamType) || isRmStream(streamType)) {
				summaryColumnSetCountThisOutputRow = addStreamSummaryValues(outputFields, scoreResult.getResult(), 
						rowToBeReturned);
			} else if (isDmStream(streamType)) {
				addSuccessfulAllocationColumn(testingService, scoreResult.getResult(), rowToBeReturned);
				rowToBeReturned.setDetails(scoreResult.getResult());
			}

			rows.add(rowToBeReturned);
			if (summaryColumnSetCountThisOutputRow > summaryColumnSetCount) {
				summaryColumnSetCount = summaryColumnSetCountThisOutputRow;	
			}
		}
		
		// Create the list of displayed columns -- multiple if there are additional rows (due to transactional testing)
		List<String> finalColumnList = getFinalColumnList(displayFields, outputFields, summaryColumnSetCount, isDmStream(streamType));
		tabularData.setColumnName(finalColumnList);
		
		// Pads each row up to the header length with a single space rather than an empty string,
		// so no row has fewer cells than there are columns.
		for (TypeTabularDataRow row : rows) {
			int i = finalColumnList.size();
			while(row.getValue().size() < i) {
				TypeTabularDataValue emptyValue = new TypeTabularDataValue();
				emptyValue.setValue(" ");
				row.getValue().add(emptyValue);
			}
		}
		tabularData.setRow(rows);
	}

	/**
	 * Update table values does not return a value but modifies the supplied value
	 * @param table the inputtable to be modified with  new test input values
	 * @param testFields the test values from a previous stage to be used
	 */
	private void updateTableValues(RequestInputTable table, List<TypeTestInputField> testFields) {
		for(RequestInputRow inputRow: table.getRequestInputRow()){
			for(Input inputValue : inputRow.getInput()) {
				for (TypeTestInputField field : testFields) {
					if (inputValue.getName().equals(field.getColumnName())) {
						if (field.isIsNil()) {
							inputValue.setValue(null);
						} else {
							inputValue.setValue(field.getValue());
						}
					}
				}
			}
		}
	}

	/**
	 * simply copy all of the inputs from PDM to output essential all user inputs, descendants and constants.
	 * @param rowToBeReturned
	 * @param inputTable
	 * @param requiredFields
	 */
	private void addAllInputData(
			TypeTestTabularDataRow rowToBeReturned,
			RequestInputTable inputTable, Set<String> requiredFields) {
		// Column names come from the first request row, so every row is assumed to share that
		// layout; the XOM instance column is left out.
		TypeTabularData allInput = new TypeTabularData();
		allInput.setColumnName(getInputFieldNames(inputTable.getRequestInputRow().get(0)));
		for (RequestInputRow fromRow: inputTable.getRequestInputRow()) {
			TypeTabularDataRow toRow = new TypeTabularDataRow();
			addAllInputData(toRow, fromRow, requiredFields);
			allInput.getRow().add(toRow);
		}
		rowToBeReturned.setAllInput(allInput);
	}

	private List<String> getInputFieldNames(RequestInputRow requestInputRow) {
		List<String> fieldNames = new ArrayList<String>();
		for(Input input: requestInputRow.getInput()){
			if(!input.getName().equals("__xom_instance")){
				fieldNames.add(input.getName());
			}
		}
		return fieldNames;
	}

	/**
	 * Each input is marked used when it is in the engine's required set; a null value is recorded
	 * as nil.
	 */
	private void addAllInputData(TypeTabularDataRow toRow, RequestInputRow fromRow, Set<String> requiredFields) {
		for(Input input: fromRow.getInput()){
			if(!input.getName().equals("__xom_instance")){
				TypeTestInputField value = new TypeTestInputField();
				value.setValue(input.getValue()); // value set to null if input is nil
				value.setIsNil(input.getValue() == null);
				value.setColumnName(input.getName());
				value.setIsUsed(requiredFields.contains(input.getName()));
				toRow.getValue().add(value);
			}
		}
	}

	/**
	 * Example with display [A, B] and output [P, Q]: a count of 2 gives [A, B, P 1, Q 1, P 2, Q
	 * 2]; a count of 1 gives [P, Q, A, B] for DM streams and [A, B, P, Q] otherwise. DM rows never
	 * raise the count, so their output names always lead, matching the allocation cell inserted at
	 * index 0.
	 */
	private List<String> getFinalColumnList(List<String> displayFields, List<String> outputFields, 
			int summaryColumnSetCount, boolean isDmStream) {
		List<String> finalColumnList = new ArrayList<String>();
		// input fields should always be returned
		finalColumnList.addAll(displayFields);
		if (summaryColumnSetCount > 1) {
			for(int i = 1; i <= summaryColumnSetCount; i++) {
				for (String colName : outputFields) {
					finalColumnList.add(colName + " " + i);
				}
			}
		} else {
			if (isDmStream) {
				finalColumnList.addAll(0, outputFields);
			} else {
				finalColumnList.addAll(outputFields);
			}
		}
		return finalColumnList;
	}

	/**
	 * Counts the detail rows that are TypeTestDetails flagged as successfully allocated and
	 * inserts that count as text at index 0 of the row, ahead of the display values. Example: 3
	 * detail rows with 2 allocated give "2".
	 */
	private void addSuccessfulAllocationColumn(TestingServices testingService,
			TypeTabularData result, TypeTestTabularDataRow rowToBeReturned) {
		int summaryColumnSetCountThisOutputRow = 0;
		for (TypeTabularDataRow detailRow: result.getRow()) {
			if (detailRow instanceof TypeTestDetails  && ((TypeTestDetails)detailRow).isSuccessfullyAllocated()) {
				summaryColumnSetCountThisOutputRow++;
			}
		}
		TypeTabularDataValue dataValue = new TypeTabularDataValue();
		dataValue.setValue(String.valueOf(summaryColumnSetCountThisOutputRow));
		rowToBeReturned.getValue().add(0, dataValue);
	}

	/**
	 * For each result row, appends the value of every output field in outputFields order, found by
	 * column name. A field with no matching column adds nothing, so that row ends up shorter until
	 * the padding step. Returns the number of result rows, which drives the numbered column sets.
	 */
	private int addStreamSummaryValues(List<String> outputFields, TypeTabularData result, TypeTestTabularDataRow rowToBeReturned) {
		List<String> detailColumnNames = result.getColumnName();
		int summaryColumnSetCountThisOutputRow = 0;
		for (TypeTabularDataRow detailRow: result.getRow()) {
			summaryColumnSetCountThisOutputRow++;
			List<TypeTabularDataValue> detailRowValues = detailRow.getValue();
			for (String detailColumnToReturn: outputFields ) {
				for (int i = 0; i < detailColumnNames.size(); i++) {
					if (detailColumnToReturn.equals(detailColumnNames.get(i))) {
						TypeTabularDataValue value = detailRowValues.get(i);
						rowToBeReturned.getValue().add(value);
						break;
					}
				}
			}
		}
		return summaryColumnSetCountThisOutputRow;
	}
	
	/**
	 * This method returns, the input fields -- in the same order that they are listed in the
	 * inputRow normally including, raw, constant and derivatives, but reordering the input fields
	 * to match the order that they are listed in the display table. 
	 * 
	 * @param displayFields
	 * @param requiredInputSet
	 * @param inputRow
	 * @param rowToBeReturned 
	 * @param testData 
	 * @param derivedInputs 
	 */
	private void getValuesToReturn(List<String> displayFields,
			Set<String> requiredInputSet, Input[] inputRow,
			TypeTestTabularDataRow rowToBeReturned, TestData testData, List<TypeTestInputField> derivedInputs) {
		List<TypeTabularDataValue> valuesToReturn = new ArrayList<TypeTabularDataValue>();
		rowToBeReturned.setValue(valuesToReturn);
		
		List<TypeTestInputField> inputFieldsToReturn = new ArrayList<TypeTestInputField>();
		rowToBeReturned.setInput(inputFieldsToReturn);
		
		for (int columnCount = 0; columnCount < inputRow.length; columnCount++) {
			if(!inputRow[columnCount].getName().equals("__xom_instance")){
				TypeTestInputField field = new TypeTestInputField();
				field.setColumnName(inputRow[columnCount].getName());
				field.setValue(inputRow[columnCount].getValue());  // is null if nulled out by an earlier stage
				inputFieldsToReturn.add(field);
			}
		}
		
		// merge the input from the extra inputs that are new
		mergeInputFields(inputFieldsToReturn, derivedInputs, false);
		
		for (TypeTestInputField field : inputFieldsToReturn) {
			testData.formatInputValueForUI(field);
			if (requiredInputSet.contains(field.getColumnName())) {
				field.setIsUsed(true);
			}
		}	
		
		for (String inputColToReturn: displayFields) {
			for (TypeTestInputField input: inputFieldsToReturn) {
				if (inputColToReturn.equals(input.getColumnName())) {
					TypeTabularDataValue tdv = new TypeTabularDataValue();
					tdv.setValue(input.getValue());
					tdv.setIsNil(input.getValue() == null);
					valuesToReturn.add(tdv);
					break;
				}
			}
		}
	}
	
	/**
	 * merge two input fields lists
	 * @param target if a field of the same name exists, and overwrite is true
	 * then the value will be set with value from source 
	 * @param source
	 * @param overwrite allow the overwrite of value in target 
	 */
	private void mergeInputFields(List<TypeTestInputField> target, List<TypeTestInputField> source, boolean overwrite) {
		for (TypeTestInputField sourceField : source) {
			boolean sourceFieldFound = false;
			for (TypeTestInputField targetField : target) {
				if (targetField.getColumnName().equals(sourceField.getColumnName())) {
					sourceFieldFound = true;
					if (overwrite) { 
						targetField.setValue(sourceField.getValue());
						targetField.setIsNil(sourceField.isIsNil());
						targetField.setIsUsed(sourceField.isIsUsed());
					}
				}
			}
			if (!sourceFieldFound) {
				target.add(sourceField);
			}
		}
	}

	/**
	 * Every stream type that is neither MA nor RM counts as DM, including null and unknown values.
	 */
	public static boolean isDmStream(String streamType) {
		return  !isMaStream(streamType) && !isRmStream(streamType);
	}

	/**
	 * Only the type value written by updateRule marks a rule stream.
	 */
	public static boolean isRmStream(String streamType) {
		return "streamtype_rmapp".equals(streamType);
	}

	public static boolean isMaStream(String streamType) {
		return "streamtype_maapp".equals(streamType) || 
			"streamtype_mapop".equals(streamType);
	}
	
	/**
	 * Changes predictiveApp in place: optimization is switched off unless the test comes from
	 * prioritization, test mode and the interaction point are set, and selection rules are pinned
	 * to the test date. The adjusted workspace is then written into the stream's content under
	 * DM_XML_TAG, so the returned bytes carry it. Any failure becomes a RemoteException.
	 */
	private InputStream createDMScoringBranch(StreamHelper streamHelper, TypeTestTask testTask, TypeTaskInput taskInput, PredictiveApplication predictiveApp, TestingServices testingService)  
		throws ServerConnectionException, RemoteException, ScoringException, CfgItemException {	
		
		InputStream modelStream = null;
		try {
			if (testTask.isUseCustomData()) {
				updateForManuallyEnteredModelDerivedAttributes(taskInput, predictiveApp);
			}
			
			EnumTaskOrigin origin = EnumTaskOrigin.fromValue(testTask.getTaskOrigin());
			// Optimization is only kept when the test task originates from prioritization.
			if (!origin.equals(EnumTaskOrigin.PRIORITIZE) &&
					predictiveApp.getOptimization() != null) {
				predictiveApp.getOptimization().setAlgorithm(EnumOptimizationAlgorithmType.NONE);
			}

			// Test mode is set before setTestBranch and before the workspace is marshalled, so
			// both the branch and the stored workspace carry it.
			predictiveApp.setTestMode(true);
			predictiveApp.setTestModeInteractionPoint(testTask.getInteractionPoint());
			
			fixupSelectionRulesForTest(testTask, taskInput, predictiveApp);
	
			streamHelper.setTestBranch(predictiveApp, testTask.getInteractionPoint());
			
			ContentProvider cv = streamHelper.getStream().getContentProvider();
			String xml = pesContent.jaxbMarshal(PredictiveApplication.class, predictiveApp);
			cv.putContentAsUTF8(ModelingServicesImpl.DM_XML_TAG, xml);
			
			byte[]streamBytes = streamHelper.getStreamBytes();
			dumpStream("test-nonma-config", streamBytes);
			modelStream = new ByteArrayInputStream(streamBytes);
			
			return modelStream;
		} catch (Exception e) {
			throw new RemoteException(e.getMessage(), e);
		} 
	}

	/**
	 * When the interaction point needs XOM support, the XOM attribute is appended to the primary
	 * data set's attribute list in place; the return value tells the caller to build test data
	 * with XOM.
	 */
	private boolean addXOMSupportForTest(TypeTestTask testTask, TypeTaskInput taskInput, PredictiveApplication predictiveApp) {
		boolean required = XOMSupportHelper.isXOMSupportRequired(predictiveApp, testTask.getInteractionPoint());
		if(required){
			TypeDataSet primaryDataSet = Tasks.getPrimaryDataSet(taskInput);
			List<TypeAttribute> baseAttributes = primaryDataSet.getAttribute();
			baseAttributes.add(XOMSupportHelper.getXomAttribute());
		}
		return required;
	}
	
	/**
	 * Used only for tests with custom data. Derived attributes based on secondary tables are
	 * turned into plain attributes of the primary data set, then removed from the derived lists,
	 * secondary rule references are dropped and the workspace's data set joins are cleared. The
	 * test then needs only primary-table input.
	 */
	private void updateForManuallyEnteredModelDerivedAttributes(TypeTaskInput taskInput, PredictiveApplication predictiveApp) {
		if (taskInput.getDerivedAttribute() == null) {
			return;
		}
	
		String primaryTableName = Applications.getPrimaryPDMTableNameForDMApp(predictiveApp);

		TypeDataSet primaryDataSet = Tasks.getPrimaryDataSet(taskInput);
		List<TypeAttribute> baseAttributes = primaryDataSet.getAttribute();

		List<TypeDerivedAttribute> derivedFromSecondary = Attributes.getAttributesDerivedFromSecondaryTables(
				taskInput.getDerivedAttribute(), taskInput.getRuleModelReference(), primaryTableName);
		for(TypeDerivedAttribute derived: derivedFromSecondary) {
			TypeAttribute attr = new TypeAttribute();
			Attributes.copyAttribute(derived, attr);
			baseAttributes.add(attr);
		}
		taskInput.getDerivedAttribute().removeAll(derivedFromSecondary);
		removeSecondaryReferences(taskInput.getRuleModelReference(), primaryTableName);
		
		// Adjust the workspace
		predictiveApp.getInputs().getDataSetJoin().clear();
		removeSecondaryReferences(predictiveApp.getInputs().getRuleModelReference(), primaryTableName);
		predictiveApp.getInputs().getDerivedAttribute().removeAll(derivedFromSecondary);
	}

	/**
	 * Matches are collected first and removed afterwards, because removing while iterating the
	 * list would throw ConcurrentModificationException.
	 */
	private void removeSecondaryReferences(List<TypeRuleModelReference> ruleModelReferences, String primaryTableName) {
		List<TypeRuleModelReference> removalList = new ArrayList<TypeRuleModelReference>();
		for(TypeRuleModelReference ref: ruleModelReferences) {
			if (Models.isUsingSecondarySource(ref, primaryTableName)) {
				removalList.add(ref);
			}
		}
		ruleModelReferences.removeAll(removalList);
	}

	/**
	 * Every dimension member's selection rule is rewritten with the test date through
	 * ExecutionXML. The test date must be a numeric string; anything else throws
	 * NumberFormatException.
	 */
	private void fixupSelectionRulesForTest(TypeTestTask testTask, TypeTaskInput taskInput, PredictiveApplication predictiveApp) {
		List<TypeDimension> dims = predictiveApp.getDimension();
		for(TypeDimension typeDim: dims) {
			List<TypeDimensionMember> members = typeDim.getMember();
			for(TypeDimensionMember typeMem: members) { 
				TypeMemberSelection memberSelection = typeMem.getSelection();
				if (memberSelection != null) {
					TypeLocalRule selectionRule =  memberSelection;
					String ruleDefinition = selectionRule.getDefinition();
					if (ruleDefinition != null) {
					    long testDate = Long.parseLong(testTask.getTestDate());
					    String newRuleDefinition = ExecutionXML.fixCurrentExpriationDate(ruleDefinition, testDate);
            			selectionRule.setDefinition(newRuleDefinition);
					}
				}
			}
		}
	}
	/**
	 * Writes the column names and every row to the debug log; nothing is built when debug is off.
	 */
	private void logTabularData(TypeTabularData tabularData, String annotation) {
		Logger logger = Logger.getLogger(getClass());
		if (logger.isDebugEnabled()) {
			StringBuilder buf = new StringBuilder(annotation);
			buf.append(" columns: ");
			for (String col: tabularData.getColumnName()) {
				buf.append(col);
				buf.append(", ");
			}
			logger.debug(buf.toString());
			for (TypeTabularDataRow debugrows: tabularData.getRow()){
				StringBuilder rowbuf = new StringBuilder(annotation);	
				rowbuf.append(" row: ");
				List<TypeTabularDataValue> values = debugrows.getValue();
				for (TypeTabularDataValue rv : values) {
					rowbuf.append(rv.getValue());
					rowbuf.append(", ");
				}
				logger.debug(rowbuf.toString());
			}
		}
	}
	
	/**
	 * Submits a record-count job for the task's data set and returns its id.
	 */
	public synchronized JobId countRecords(ModelId cacheHandle, TypeRecordCountTask task, 
			TypeTaskInput taskInput) throws ADMException {
		
		DataSetRecordCountRequest req = new DataSetRecordCountRequest(cacheHandle, task, taskInput);
		try {
			invoke(req);
		} catch (RemoteException exn) {
			throw new ADMException(MessageId.UNKNOWN_ERROR, exn);
		}
		return req.getResultJobId();
	}
	
	/**
	 * Reads the record count a finished count job produced.
	 */
	public synchronized long getRecordCount(JobId jobId) throws ADMException {
		
		GetRecordCountRequest req = new GetRecordCountRequest(jobId);
		try {
			invoke(req);
		} catch (RemoteException exn) {
			throw new ADMException(MessageId.UNKNOWN_ERROR, exn);
		}
		return req.getCount();
	}
	
	/**
	 * Parameters for a single node using this instance's modeler server.
	 */
	private JobParameters createJobParameters(String nodeId) {
		return createJobParameters(nodeId, modelerServer);
	}
	
	/**
	 * Public static helper for request classes that hold a server connection but not this
	 * instance.
	 */
	public static JobParameters createJobParameters(String nodeId, ServerConnection modelerServer) {
		JobParameters parameters = createJobParameters(modelerServer);
		parameters.addNode(nodeId);
		return parameters;
	}
	
	/**
	 * An SSO token is used only when SSO is enabled and a token is present; otherwise the stored
	 * credential id is sent. An AE server credential id is added only when one is configured.
	 */
	public static JobParameters createJobParameters(ServerConnection modelerServer) {
		JobParameters parameters = new JobParameters();
		parameters.setModelerServerDefinitionId(modelerServer.getServerObjectId());
		if (modelerServer.isSsoEnabled() && modelerServer.getSsoToken() != null) {
			parameters.setModelerServerSsoToken(modelerServer.getSsoToken());
		} else {
			parameters.setModelerServerCredentialId(modelerServer.getCredentialObjectId());
		}
		if (modelerServer.getAEServerCredential() != null) {
			parameters.setAEServerCredID(modelerServer.getAEServerCredential().getCredentialID());
		}
		return parameters;
	}
	
	// This method is not used anywhere yet
	private JobParameters createJobParameters(List<String> nodeIds) {
		JobParameters parameters = createJobParameters(modelerServer);
		parameters.addNodes(nodeIds);
		return parameters;
	}

	// This method is not used anywhere yet
	private JobParameters createJobParameters(Map<String, String> nodes) {
		JobParameters parameters = createJobParameters(modelerServer);
		for (String key : nodes.keySet()) {
			String rawKey = key.toLowerCase();
			parameters.addNode(nodes.get(key));
			parameters.setTag(nodes.get(key), rawKey);
		}
		return parameters;
	}

	/**
	 * Starts a scenario analysis job for the cached model and returns its id.
	 */
	public synchronized JobId simulate(ModelId modelId, PredictiveApplication app, TypeSimulateTask simulateTask, TypeTaskInput taskInput) throws ADMException {
		RunScenarioAnalysisRequest req = new RunScenarioAnalysisRequest(modelId, app, simulateTask, taskInput);
		try {
			invoke(req);
		} catch (RemoteException exn) {
			throw new ADMException(MessageId.UNKNOWN_ERROR, exn);
		}
		return req.getResultJobId();
	}
	
	public synchronized void deleteScenarioAnalysis(ModelId modelId, 
			List<TypeSimulateTask> tasks) throws ADMException {
		// Removes the stored scenario result packages for the given simulate tasks.
		RemoveScenarioResultPackageRequest req = new RemoveScenarioResultPackageRequest(modelId, tasks);
		try {
			invoke(req);
		} catch (RemoteException exn) {
			throw new ADMException(MessageId.UNKNOWN_ERROR, exn);
		}
	}
	
	public synchronized PredictiveApplication getScenarioAnalysisSnapshot(ModelId modelId,
			TypeSimulateTask simulationTask) throws ADMException {
		// The three package getters differ only in the two boolean flags passed to the request,
		// and each casts the result to the type it expects; this one asks for the workspace
		// snapshot.
		GetScenarioResultPackageRequest req = new GetScenarioResultPackageRequest(modelId, simulationTask, false, true);
		try {
			invoke(req);
		} catch (RemoteException exn) {
			throw new ADMException(MessageId.UNKNOWN_ERROR, exn);
		}
		return (PredictiveApplication) req.getScenarioResultPackage();
	}
	
	public synchronized TypeScenarioAnalysis getScenarioAnalysisResult(
			ModelId modelId, TypeSimulateTask simulationTask) throws ADMException {
		// Same request with the flags reversed; the result is cast to TypeScenarioAnalysis.
		GetScenarioResultPackageRequest req = new GetScenarioResultPackageRequest(modelId, simulationTask, true, false);
		try {
			invoke(req);
		} catch (RemoteException exn) {
			throw new ADMException(MessageId.UNKNOWN_ERROR, exn);
		}
		return (TypeScenarioAnalysis) req.getScenarioResultPackage();
	}

	public synchronized Map<String,Object> getScenarioAnalysisResultPackage(ModelId modelId,
			TypeSimulateTask simulationTask) throws ADMException {
		// Both flags set; the result is cast to a map, which is an unchecked cast.
		GetScenarioResultPackageRequest req = new GetScenarioResultPackageRequest(modelId, simulationTask, true, true);
		try {
			invoke(req);
		} catch (RemoteException exn) {
			throw new ADMException(MessageId.UNKNOWN_ERROR, exn);
		}
		return (Map<String,Object>) req.getScenarioResultPackage();
	}
	
	public synchronized PredictiveApplication getWorkspaceFromJobFolder(JobId jobId) throws ADMException {
		
		// Reads the workspace saved with a job's output folder.
		GetWorkspaceFromJobFolderRequest req = new GetWorkspaceFromJobFolderRequest(jobId);
		try {
			invoke(req);
		} catch (RemoteException e) {
			throw new ADMException(MessageId.UNKNOWN_ERROR, e);
		}
		return req.getWorkspace();
	}	
	
	public synchronized void addScenarioAnalysisResultPackageToStream(ModelId cacheHandle, JobId jobId, TypeScenarioAnalysis analysis, PredictiveApplication app) throws ADMException {
		// Stores a scenario analysis and its workspace into the cached stream for the given job.
		AddScenarioResultPackageRequest req = new AddScenarioResultPackageRequest(cacheHandle, jobId, analysis, app);		
		try {
			invoke(req);
		} catch (RemoteException e) {
			throw new ADMException(MessageId.UNKNOWN_ERROR, e);
		}
	}

	public synchronized TypeScenarioAnalysis getScenarioAnalysis(
			ModelId modelId, JobId jobId, String scenarioId) throws ADMException {
		// Looks up one scenario of a job by its id.
		GetScenarioAnalysisRequest req = new GetScenarioAnalysisRequest(modelId, jobId, scenarioId);
		try {
			invoke(req);
		} catch (RemoteException exn) {
			throw new ADMException(MessageId.UNKNOWN_ERROR, exn);
		}
		return req.getScenarioAnalysis();
	}

	public synchronized Map<String, Object> getStreamProperties(ModelId cacheHandle, List<String> propertyKeys)
			throws RemoteException {
		
		// Reads the requested property keys from the cached stream; the map holds whatever values
		// the request found.
		StreamPropertiesRequest req = new StreamPropertiesRequest(cacheHandle, propertyKeys);		
		try {
			invoke(req);
		} catch (ADMException e) {
			throw new RemoteException(e.getMessage(), e);
		}
		return req.getStreamProperties();

	}

	public synchronized void setStreamProperties(ModelId cacheHandle, Map<String, Object> propertiesMap) 
			throws RemoteException {

		// Writes every entry of the map into the cached stream's properties through a request.
		SetStreamPropertiesRequest req = new SetStreamPropertiesRequest(cacheHandle, propertiesMap);		
		try {
			invoke(req);
		} catch (ADMException e) {
			throw new RemoteException(e.getMessage(), e);
		}

	}
	
	
	/**
	 * Deploys through a ProjectSummaryGenerator bound to a short-lived session; repository
	 * exceptions pass through unchanged.
	 */
	public ProjectSummary deploy(PredictiveApplication appToDeploy, PesObjectRef objRef) throws ResourceNotFoundException, RepositoryDatabaseException,
			ResourceAuthorizationException, RepositoryException, RemoteException {
		traceCall(true);
		ModelingService modelingService = createService();
		try {
			return deploy(modelingService, appToDeploy, objRef);
		} finally {
			freeService(modelingService);
			traceCall(false);
		}
	}

	/**
	 * The generator gets this instance so it can call back into the other modeling methods while
	 * deploying.
	 */
	private ProjectSummary deploy(ModelingService modelingService, PredictiveApplication appToDeploy, PesObjectRef objRef) 
			throws ResourceNotFoundException, RepositoryDatabaseException, ResourceAuthorizationException, RepositoryException, RemoteException {
		ProjectSummaryGenerator generator = new ProjectSummaryGenerator(modelingService.getSession());
		return generator.deploy(this, appToDeploy, objRef);
	}

	/**
	 * Validates the workspace and returns the resulting project summary; the session is freed
	 * afterwards.
	 */
	public ProjectSummary generateProjectSummary(PredictiveApplication appToValidate) throws RemoteException {
		traceCall(true);
		ModelingService modelingService = createService();
		try {
			return generateProjectSummary(modelingService, appToValidate);
		} finally {
			freeService(modelingService);
			traceCall(false);
		}
	}

	/**
	 * Validates only the derived attributes, using the same generator pattern as
	 * generateProjectSummary.
	 */
	public ProjectSummary validateDerivedAttributes(PredictiveApplication appToValidate) throws RemoteException {
		traceCall(true);
		ModelingService modelingService = createService();
		try {
			return validateDerivedAttributes(modelingService, appToValidate);		
		} finally {
			freeService(modelingService);
			traceCall(false);
		}		
	}
	
	private ProjectSummary generateProjectSummary(ModelingService modelingService, PredictiveApplication appToValidate){
		ProjectSummaryGenerator generator = new ProjectSummaryGenerator(modelingService.getSession());
		return generator.validate(this, appToValidate);
	}
	
	private ProjectSummary validateDerivedAttributes(ModelingService modelingService, PredictiveApplication appToValidate){
		ProjectSummaryGenerator generator = new ProjectSummaryGenerator(modelingService.getSession());
		return generator.validateDerivedAttributes(this, appToValidate);
	}
	
	/**
	 * A new cache is built for every call; whoever creates one closes its stream when done.
	 */
	private ModelCache createModelCache(ModelingService modelingService) {
		return new ModelCache(modelingService);
	}
	
	/**
	 * A managed session for work that finishes within one call; freeService must be called for
	 * every service made here.
	 */
	private ModelingService createService() throws RemoteException {
		try {
			Session session = psapiHelper.createSession();
			return modelingServiceFactory.createService(session);
		} catch (PredictiveServerException exn) {
			throw new RemoteException(exn.getMessage(), exn);
		}
	}

	/**
	 * An unmanaged session, used only for interactive modeling, whose work outlives the call that
	 * creates it.
	 */
	private ModelingService createInteractiveService() throws RemoteException {
		try {
			Session session = psapiHelper.createUnmanagedSession();
			return modelingServiceFactory.createService(session);
		} catch (PredictiveServerException exn) {
			throw new RemoteException(exn.getMessage(), exn);
		}
	}

	/**
	 * Disposes only the session; the service object itself needs no separate release.
	 */
	private void freeService(ModelingService modelingService) {
		psapiHelper.dispose(modelingService.getSession());
	}
	
	/**
	 * Only in debug mode, takes the caller's name from the stack, where index 1 is the public
	 * method that called this, and tags the line with this instance's hash in hex.
	 */
	private void traceCall(boolean onEntry) {
		Logger logger = Logger.getLogger(getClass());
		if (logger.isDebugEnabled()) {
			StackTraceElement[] stack = new RuntimeException().getStackTrace();
			String callingMethodName = (stack.length >= 2) ? stack[1].getMethodName() : "<unknown>";
			String prefix = onEntry ? "ENTER" : "EXIT";
			String instanceId = Integer.toHexString(hashCode());
			logger.debug("[" + instanceId + "] " + prefix + ": " + callingMethodName);
		}
	}
	
	/**
	 * The id logged here is the request class's hash, not this instance's, so lines from different
	 * instances running the same request share an id.
	 */
	private void traceCall(boolean onEntry, Class<?> clazz) {
		Logger logger = Logger.getLogger(clazz);
		if (logger.isDebugEnabled()) {
			String prefix = onEntry ? "ENTER" : "EXIT";
			String instanceId = Integer.toHexString(clazz.hashCode());
			logger.debug("[" + instanceId + "] " + prefix + ": " + clazz.getName());
		}
	}

	/**
	 * Clears passwords in place on other data sets and on every task kind. A workspace without
	 * task information returns after the data sets are cleared.
	 */
	public static void clearWorkspacePasswords(PredictiveApplication app) {
		
		if (app.getInputs() != null) {
			for (TypeDataSet dataSet : app.getInputs().getOtherDataSet()) {
				clearDataSetPassword(dataSet);
			}
		}
		TypeTaskInformation taskInfo = app.getTasks();
		if (taskInfo == null)
			return;
		clearTaskPassword(taskInfo.getBuild());
		clearTaskPassword(taskInfo.getDataScan());
		clearTaskPassword(taskInfo.getEvaluate());
		clearTaskPassword(taskInfo.getScore());
		clearTaskPassword(taskInfo.getOverview());
		for (Iterator<TypeSimulateTask> simTaskIter = taskInfo.getSimulate()
				.iterator(); simTaskIter.hasNext();) {
			TypeSimulateTask simulateTask = simTaskIter.next();
			clearTaskPassword(simulateTask);
		}
		for (Iterator<TypeTestTask> testTaskIter = taskInfo.getTest().iterator(); testTaskIter
				.hasNext();) {
			TypeTestTask testTask = testTaskIter.next();
			clearTaskPassword(testTask);
		}
	}
	
	private static void clearTaskPassword(TypeTask task){
		Applications.clearTaskPassword(task);
	}

	/**
	 * Cognos passwords are always cleared, while SPSS file passwords are cleared only when the
	 * table is flagged as needing one.
	 */
	private static void clearDataSetPassword(TypeDataSet dataSet){
		if(dataSet != null && dataSet.getTable() != null){
			if(dataSet.getTable() instanceof CognosTable){
				((CognosTable)dataSet.getTable()).setPassword(null);
			}
			if((dataSet.getTable() instanceof SpssFileTable)
					&& ((SpssFileTable)dataSet.getTable()).isPasswordNeeded()) {
				((SpssFileTable)dataSet.getTable()).setPassword(null);
			}
		}
	}
	
	// Methods for Cognos Integration
	public Boolean CheckCompatibilityForCognos() {
		// Always reports that Cognos is compatible.
		return true;
	}
	
	/**
	 * Reports the PSAPI version from VersionHelper rather than from a live server.
	 */
	public VersionNumber getModelerAdapterVersionNumber() {
		return VersionHelper.getPSAPIVersion();
	}

	/**
	 * Only checks that a connection can be made; the connection object is discarded, and the cache
	 * stream and session are released afterwards.
	 */
	public synchronized void ConnectToCognos(CognosTable cognosConnection, ModelId cacheHandle) throws RemoteException {
		traceCall(true);
		ModelingService modelingService = createService();
		ModelCache cache = createModelCache(modelingService);
		try {
			ConnectToCognos(cache, cognosConnection, cacheHandle);
		} finally {
			cache.closeStream();
			freeService(modelingService);
			traceCall(false);
		}		
	}
	
	/**
	 * Creates a Cognos export or import processor in the cached stream, reaches its connection
	 * object by reflection and calls tryConnect with the table's credentials. A failed connect
	 * throws a RemoteException with the error message the connection object reports, or an empty
	 * message when it reports none. On success that object is returned for the browse calls that
	 * follow.
	 */
	private Object ConnectToCognos(ModelCache cache, CognosTable cognosConnection, ModelId cacheHandle)
			throws RemoteException {
		try {
			ProcessorStream stream = cache.getStream(cacheHandle);
			ProcessorFactory processorFactory = stream.getProcessorFactory();
			CFProcessor cognosSrcProcessor;
			if (cognosConnection.isIsExport()) {
				// Export
				cognosSrcProcessor = (CFProcessor) processorFactory.createProcessor("cognosexport",
						"cognosexport");
			}
			else {
				// Import
				cognosSrcProcessor = (CFProcessor) processorFactory.createProcessor("cognosimport",
						"cognosimport");
			}

			Object feature = cognosSrcProcessor.getFeature();

			Object interactor = CognosHelper.callMemberMethod(feature, "getExtensionObjectPeer");

			Boolean connected = false;
			connected = (Boolean) CognosHelper.callMemberMethod(interactor, "tryConnect",
					CognosHelper.createCognosCredential(cognosConnection));
			if (!connected) {
				String errorKey = (String) CognosHelper.callMemberMethod(interactor, "getErrorMessage");
				if (errorKey != null) throw new RemoteException(errorKey);
				throw new RemoteException("");
			}
			return interactor;
		} catch (ObjectCreationException e) {
			throw new RemoteException(e.getMessage(), e);
		} catch (ObjectLockedException e) {
			throw new RemoteException(e.getMessage(), e);
		} catch (SecurityException e) {
			throw new RemoteException(e.getMessage(), e);
		} catch (NoSuchMethodException e) {
			throw new RemoteException(e.getMessage(), e);
		} catch (IllegalArgumentException e) {
			throw new RemoteException(e.getMessage(), e);
		} catch (IllegalAccessException e) {
			throw new RemoteException(e.getMessage(), e);
		} catch (InvocationTargetException e) {
			throw new RemoteException(e.getMessage(), e);
		} catch (ModelingException e) {
			throw new RemoteException(e.getMessage(), e);
		}
	}
	
	/**
	 * Lists Cognos packages as parsed objects; an empty XML reply yields an empty list.
	 */
	private List<TypeCognosObject> GetPackages(Object interactor, CognosTable cognosConnection)
			throws RemoteException {
		List<TypeCognosObject> root = new ArrayList<TypeCognosObject>();
		try {
			CognosObjectHelper helper = new CognosObjectHelper();
			String xml = (String) CognosHelper.callMemberMethod(interactor, "getPackages",
					CognosHelper.createCognosCredential(cognosConnection));
			if (!"".equals(xml)) {
				root.addAll(helper.getCognosObjectFromXML(xml));
			}
			return root;
		} catch (SecurityException e) {
			throw new RemoteException(e.getMessage(), e);
		} catch (NoSuchMethodException e) {
			throw new RemoteException(e.getMessage(), e);
		} catch (IllegalArgumentException e) {
			throw new RemoteException(e.getMessage(), e);
		} catch (IllegalAccessException e) {
			throw new RemoteException(e.getMessage(), e);
		} catch (InvocationTargetException e) {
			throw new RemoteException(e.getMessage(), e);
		}
	}
	
	/**
	 * Every browse call opens a new session and reconnects, since the connection object is not
	 * kept between calls.
	 */
	public List<TypeCognosObject> GetPackages(CognosTable cognosConnection, ModelId modelID) throws RemoteException {

		traceCall(true);
		ModelingService modelingService = createService();
		ModelCache cache = createModelCache(modelingService);
		try {
			Object interactor = ConnectToCognos(cache, cognosConnection, modelID);
			return GetPackages(interactor, cognosConnection);
		} finally {
			cache.closeStream();
			freeService(modelingService);
			traceCall(false);
		}
	}
	
	/**
	 * Returns the children of the object that GetCognosFieldsAndFilters selected. An empty reply
	 * leaves the earlier selection in place, and a table with no selection fails with
	 * NullPointerException.
	 */
	private List<TypeCognosObject> GetMetaDataForGivenPackage(Object interactor, 
			CognosTable connection, TypeCognosObject cognosPackage) throws RemoteException {
		try {
			CognosTable table = GetCognosFieldsAndFilters(interactor, connection, cognosPackage);
			// TODO need handling in UI if returning null
			return table.getSelectedCognosObject().getChild();
		} catch (SecurityException e) {
			throw new RemoteException(e.getMessage(), e);
		} catch (IllegalArgumentException e) {
			throw new RemoteException(e.getMessage(), e);
		}
	}
	
	public List<TypeCognosObject> GetMetaDataForGivenPackage(CognosTable connection, ModelId cacheID, 
			TypeCognosObject cognosPackage) throws RemoteException {
		traceCall(true);
		ModelingService modelingService = createService();
		ModelCache cache = createModelCache(modelingService);
		try {
			Object interactor = ConnectToCognos(cache, connection, cacheID);
			return GetMetaDataForGivenPackage(interactor, connection, cognosPackage);
		} finally {
			cache.closeStream();
			freeService(modelingService);
			traceCall(false);
		}
	}
	
	/**
	 * Lists data source names; an empty XML reply gives an empty list.
	 */
	private List<String> GetCognosDataSource(Object interactor, CognosTable cognosConnection) throws RemoteException {
		List<String> datasource = new ArrayList<String>();
		try {
			CognosObjectHelper helper = new CognosObjectHelper();
			String xml = (String) CognosHelper.callMemberMethod(interactor,
					"getDataSources", CognosHelper.createCognosCredential(cognosConnection));
			if (!"".equals(xml))
				datasource.addAll(helper.getCognosDataSources(xml));
			
			return datasource;
		} catch (SecurityException e) {
			throw new RemoteException(e.getMessage(), e);
		} catch (NoSuchMethodException e) {
			throw new RemoteException(e.getMessage(), e);
		} catch (IllegalArgumentException e) {
			throw new RemoteException(e.getMessage(), e);
		} catch (IllegalAccessException e) {
			throw new RemoteException(e.getMessage(), e);
		} catch (InvocationTargetException e) {
			throw new RemoteException(e.getMessage(), e);
		}
	}
	
	public List<String> GetCognosDataSource(CognosTable cognosConnection, ModelId cacheID) throws RemoteException {
		traceCall(true);
		ModelingService modelingService = createService();
		ModelCache cache = createModelCache(modelingService);
		try {
			Object interactor = ConnectToCognos(cache, cognosConnection, cacheID);
			return GetCognosDataSource(interactor, cognosConnection);		
		} finally {
			cache.closeStream();
			freeService(modelingService);
			traceCall(false);
		}
	}

	/**
	 * The first object parsed from the reply becomes the table's selected object, with the
	 * caller's path copied onto it, and the table's filters are replaced. The passed
	 * cognosConnection is changed in place and returned.
	 */
	private CognosTable GetCognosFieldsAndFilters(Object interactor, CognosTable cognosConnection, 
			TypeCognosObject selectedObject) throws RemoteException {
		try {
			CognosObjectHelper helper = new CognosObjectHelper();
			String xml = (String) CognosHelper.callMemberMethod(interactor,	"getFieldsAndFilters",
					CognosHelper.createCognosCredential(cognosConnection), selectedObject.getPath());
			if (!"".equals(xml)) {
				TypeCognosObject newObject = helper.getCognosObjectFromXML(xml).get(0);
				newObject.setPath(selectedObject.getPath());
				cognosConnection.setSelectedCognosObject(newObject);
	
				cognosConnection.setFilters(helper.getCognosFilterFromXML(xml));
			}
			return cognosConnection;
		} catch (SecurityException e) {
			throw new RemoteException(e.getMessage(), e);
		} catch (NoSuchMethodException e) {
			throw new RemoteException(e.getMessage(), e);
		} catch (IllegalArgumentException e) {
			throw new RemoteException(e.getMessage(), e);
		} catch (IllegalAccessException e) {
			throw new RemoteException(e.getMessage(), e);
		} catch (InvocationTargetException e) {
			throw new RemoteException(e.getMessage(), e);
		}
	}
	
	public CognosTable GetCognosFieldsAndFilters(CognosTable cognosConnection, ModelId cacheID, 
			TypeCognosObject selectedObject) throws RemoteException {
		traceCall(true);
		ModelingService modelingService = createService();
		ModelCache cache = createModelCache(modelingService);
		try {
			Object interactor = ConnectToCognos(cache, cognosConnection, cacheID);
			return GetCognosFieldsAndFilters(interactor, cognosConnection, selectedObject);
		} finally {
			cache.closeStream();
			freeService(modelingService);
			traceCall(false);
		}
	}
	
	/**
	 * Collects the selected items under the object's children and the names of the selected
	 * filters, then asks for package parameters. If the path does not end with the object's name,
	 * the name is appended: a path of /p/pkg with name folder becomes /p/pkg/folder, while /p/pkg
	 * with name pkg stays as it is.
	 */
	private List<TypeCognosParameter> GetCognosDataParameters(Object interactor,
			CognosTable cognosConnection, TypeCognosObject selectedObject)
			throws RemoteException {
		CognosObjectHelper helper = new CognosObjectHelper();
		List<String> selectedItems = new ArrayList<String>();
		if(selectedObject != null && selectedObject.getChild() != null)
			for (TypeCognosObject child : selectedObject.getChild()) {
				helper.getSelectedItems(child, selectedItems);
			}
		List<String> filters = new ArrayList<String>();
		for (TypeCognosFilter filter : cognosConnection.getFilters()) {
			if (filter.isSelected())
				filters.add(filter.getName());
		}
		try {
			String path = selectedObject.getPath();
			// if users click a package then the selectedObject.getPath() == package full path
			// but if users have drilldown into the package folder then packageName will be lost
			String nameInPath = path.substring(path.lastIndexOf("/") + 1);
			String objName = selectedObject.getName();
			if (!nameInPath.equals(objName))
				path += "/" + objName;
			String xml = (String) CognosHelper.callMemberMethod(interactor, "getPackageParameters",
					CognosHelper.createCognosCredential(cognosConnection), 
					path, selectedItems, filters);
			if (!"".equals(xml))
				return helper.getCognosParameters(xml);
			return new ArrayList<TypeCognosParameter>();

		} catch (SecurityException e) {
			throw new RemoteException(e.getMessage(), e);
		} catch (NoSuchMethodException e) {
			throw new RemoteException(e.getMessage(), e);
		} catch (IllegalArgumentException e) {
			throw new RemoteException(e.getMessage(), e);
		} catch (IllegalAccessException e) {
			throw new RemoteException(e.getMessage(), e);
		} catch (InvocationTargetException e) {
			throw new RemoteException(e.getMessage(), e);
		}
	}
	
	public List<TypeCognosParameter> GetCognosDataParameters(CognosTable cognosConnection, 
			ModelId cacheID, TypeCognosObject selectedObject) throws RemoteException {
		traceCall(true);
		ModelingService modelingService = createService();
		ModelCache cache = createModelCache(modelingService);
		try {
			Object interactor = ConnectToCognos(cache, cognosConnection, cacheID);
			return GetCognosDataParameters(interactor, cognosConnection, selectedObject);
		} finally {
			cache.closeStream();
			freeService(modelingService);
			traceCall(false);
		}
	}
	
	private List<TypeCognosObject> GetCognosListReport(Object interactor, 
			CognosTable cognosConnection) throws RemoteException {
		try {
			CognosObjectHelper helper = new CognosObjectHelper();
			String xml = (String) CognosHelper.callMemberMethod(interactor, "getListReports",
					CognosHelper.createCognosCredential(cognosConnection));
			if (!"".equals(xml))
				return helper.getCognosObjectFromXML(xml);
			else
				// TODO if return empty UI won't show an error, 
				// need to feedback to user the reports are empty.
				return new ArrayList<TypeCognosObject>();
		} catch (SecurityException e) {
			throw new RemoteException(e.getMessage(), e);
		} catch (NoSuchMethodException e) {
			throw new RemoteException(e.getMessage(), e);
		} catch (IllegalArgumentException e) {
			throw new RemoteException(e.getMessage(), e);
		} catch (IllegalAccessException e) {
			throw new RemoteException(e.getMessage(), e);
		} catch (InvocationTargetException e) {
			throw new RemoteException(e.getMessage(), e);
		}
	}
	
	public List<TypeCognosObject> GetCognosListReport(CognosTable cognosConnection, ModelId cacheID) 
			throws RemoteException {
		traceCall(true);
		ModelingService modelingService = createService();
		ModelCache cache = createModelCache(modelingService);
		try {
			Object interactor = ConnectToCognos(cache, cognosConnection, cacheID);
			return GetCognosListReport(interactor, cognosConnection);
		} finally {
			cache.closeStream();
			freeService(modelingService);
			traceCall(false);
		}
	}
	
	/**
	 * When the path ends with the report's own name, that last segment is removed, because the
	 * report name is passed separately: a path of /r/Sales with name Sales becomes /r.
	 */
	private List<TypeCognosParameter> GetCognosListReportParameters(Object interactor, 
			CognosTable cognosConnection, TypeCognosObject selectedObjec) throws RemoteException {
		try {
			CognosObjectHelper helper = new CognosObjectHelper();
			String path = selectedObjec.getPath();
			// if click on a report then the lastIndex of "/" is just before the name of the report, 
			// so we need to remove the report name both from selectedObjec.getName() and path
			String nameInPath = path.substring(path.lastIndexOf("/") + 1);
			String objName = selectedObjec.getName();
			if (nameInPath.equals(objName))
				path = path.substring(0, path.lastIndexOf("/"));
			String xml = (String) CognosHelper.callMemberMethod(interactor, "getReportParameters",
					CognosHelper.createCognosCredential(cognosConnection), path, selectedObjec.getName());
			if (!"".equals(xml))
				return helper.getCognosParameters(xml);
			return new ArrayList<TypeCognosParameter>();
		} catch (SecurityException e) {
			throw new RemoteException(e.getMessage(), e);
		} catch (NoSuchMethodException e) {
			throw new RemoteException(e.getMessage(), e);
		} catch (IllegalArgumentException e) {
			throw new RemoteException(e.getMessage(), e);
		} catch (IllegalAccessException e) {
			throw new RemoteException(e.getMessage(), e);
		} catch (InvocationTargetException e) {
			throw new RemoteException(e.getMessage(), e);
		}
	}
	
	public List<TypeCognosParameter> GetCognosListReportParameters(CognosTable cognosConnection, 
			ModelId cacheID, TypeCognosObject selectedObject) throws RemoteException {
		traceCall(true);
		ModelingService modelingService = createService();
		ModelCache cache = createModelCache(modelingService);
		try {
			Object interactor = ConnectToCognos(cache, cognosConnection, cacheID);
			return GetCognosListReportParameters(interactor, cognosConnection, selectedObject);
		} finally {
			cache.closeStream();
			freeService(modelingService);
			traceCall(false);
		}
	}
	
	/**
	 * Upload the contents of an input stream to a file on the modeler server.
	 * 
	 * @param path
	 *            the target path of the file on the server.
	 * @param inputStream
	 *            the contents to upload.
	 * @throws RemoteException
	 *             if the file could not be uploaded successfully.
	 */
	public void uploadFile(String path, InputStream inputStream) throws RemoteException {
		traceCall(true);
		ModelingService modelingService = createService();
		ModelCache cache = createModelCache(modelingService);
		try {
			uploadFile(cache, inputStream, path);
		} finally {
			cache.closeStream();
			freeService(modelingService);
			traceCall(false);
		}
	}

	/**
	 * Only session-level failures are caught and rewrapped; the input stream is left open for the
	 * caller.
	 */
	private void uploadFile(ModelCache cache, InputStream inputStream, String path) throws RemoteException {
		Session session = cache.getSession();
		TaskFactory taskFactory = session.getTaskFactory();
		try {
			Task uploadFileTask = taskFactory.createUploadFileTask(path, inputStream);
			session.runTask(uploadFileTask);
		} catch (OwnerException e) {
			throw new RemoteException(e.getMessage(), e);
		} catch (ObjectLockedException e) {
			throw new RemoteException(e.getMessage(), e);
		} catch (SessionException e) {
			throw new RemoteException(e.getMessage(), e);
		}
	}

	/**
	 * Download a file from the modeler server into the given output stream.
	 * 
	 * @param path the path of the file to download.
	 * @param outputStream the stream the downloaded contents are written to.
	 * @throws ADMException if the file could not be downloaded successfully.
	 */
	public void downloadFile(String path, OutputStream outputStream) throws ADMException {
		ModelingServiceRequest req = new DownloadFileRequest(outputStream, path);
		try {
			invoke(req);
		} catch (RemoteException e) {
			throw new ADMException(MessageId.UNKNOWN_ERROR, e);
		}
	}
	
	/**
	 * Reads the size the request reports for the given path on the modeler server.
	 */
	public long getFileSize(String path) throws ADMException {
		FileSizeRequest req = new FileSizeRequest(path);
		try {
			invoke(req);
		} catch (RemoteException e) {
			throw new ADMException(MessageId.UNKNOWN_ERROR, e);
		}
		return req.getFileSize();
	}
	
	/**
	 * Returns manual cluster names mapped to their record counts for a finished job.
	 */
	public Map<String, Long> getManualClusterRecordCount(JobId jobId) throws ADMException {
		GetManualClusterRecordCountRequest req = new GetManualClusterRecordCountRequest(jobId);
		try {
			invoke(req);
		} catch (RemoteException exn) {
			throw new ADMException(MessageId.UNKNOWN_ERROR, exn);
		}
		return req.getClusterCounts();
	}
	
	/**
	 * Submits a job that counts records per cluster; getClusterResultsSummary reads its result.
	 */
	public JobId getRecordsInClusters(ModelId cacheHandle, TypeBuildTask buildTask, TypeTaskInput taskInput) throws ADMException {
		CountClusterRecordsRequest req = new CountClusterRecordsRequest(cacheHandle, buildTask, taskInput);
		try {
			invoke(req);
		} catch (RemoteException exn) {
			throw new ADMException(MessageId.UNKNOWN_ERROR, exn);
		}
		return req.getResultJobId();
	}

	/**
	 * Combines model cluster names with a counting job's results.
	 */
	public TypeClusterResults getClusterResultsSummary(ModelId cacheHandle, JobId jobId) throws RemoteException {
		traceCall(true);
		ModelingService modelingService = createService();
		try {
			return getClusterResultsSummary(modelingService, cacheHandle, jobId);
		} finally {
			freeService(modelingService);
			traceCall(false);
		}
	}
	
	/**
	 * Auto clusters are listed from the model's name-to-label map, with empty labels left unset.
	 * The counting job's first node supplies rows of type, name and count: Auto rows fill in
	 * counts on matching auto clusters, Manual rows add new entries, and other types are ignored.
	 * Example: a row (Manual, A, 42) adds cluster A with count 42. Auto clusters are then sorted
	 * by name.
	 */
	private TypeClusterResults getClusterResultsSummary(ModelingService modelingService, ModelId cacheHandle, JobId jobId) throws RemoteException {
		
		ModelCache cache = createModelCache(modelingService);
		TypeClusterResults clusterResults = new TypeClusterResults();
		TypeClusterResultSet autoClusterSet = new TypeClusterResultSet();
		clusterResults.setAutoClusterResults(autoClusterSet);
		TypeClusterResultSet manualClusterSet = new TypeClusterResultSet(); 
		clusterResults.setManualClusterResults(manualClusterSet);
		try {
			String modelXML = getModelXML(modelingService, cacheHandle, EnumModelType.CLUSTER);
			if (modelXML != null && modelXML.length() > 0) {
				Map<String, String> autoClusterNameMappings = ModelXMLHelper.getClusterNameMap(modelXML, false);
				List<TypeClusterResult> autoClusters = new ArrayList<TypeClusterResult>(autoClusterNameMappings.size());
				for (Map.Entry<String, String> entry : autoClusterNameMappings.entrySet()) {
					TypeClusterResult cluster = new TypeClusterResult();
					cluster.setName(entry.getKey());
					String label = entry.getValue();
					if (label != null && label.length() > 0) {
						cluster.setLabel(label);
					}
					autoClusters.add(cluster);
				}
				autoClusterSet.setClusterResult(autoClusters);
			}
			JobParameters jobParms = cache.getTaskManager().getParameters(jobId);
			// Assumes the job was submitted with at least one node and that the first node holds
			// the count table.
			String nodeId = (String) jobParms.getNodes().get(0);
			RowSetOutput table = (RowSetOutput)cache.getTaskManager().getDocumentOutput(jobId, nodeId);
			RowSet rowSet = table.getRowSet();
			int nRows = rowSet.getRowCount();			
			for (int i = 0; i < nRows; i++) {
				String clusterType = (String)rowSet.getValueAt(i, 0);
				String clusterName = (String)rowSet.getValueAt(i, 1);
				// The third column must be numeric, since any Number is accepted and narrowed to
				// long.
				long count = ((Number)rowSet.getValueAt(i, 2)).longValue();
				if ("Auto".equals(clusterType)) {
					for (TypeClusterResult cluster : autoClusterSet.getClusterResult()) {
						if (cluster.getName().equals(clusterName)) {
							cluster.setCount(count);
						}
					}
				}
				else if ("Manual".equals(clusterType)) {
					TypeClusterResult cluster = new TypeClusterResult();
					cluster.setName(clusterName);
					cluster.setCount(count);
					manualClusterSet.getClusterResult().add(cluster);
				}
			}
			// Sort the clusters
			Collections.sort(autoClusterSet.getClusterResult(),new Comparator<TypeClusterResult>(){
				@Override
				public int compare(TypeClusterResult o1, TypeClusterResult o2) {
					return o1.getName().compareTo(o2.getName());
				}});
		} catch (RemoteException exn) {
			throw exn;
		} catch (Exception exn) {
			throw new RemoteException(exn.getMessage(), exn);
		} finally {
			cache.closeStream();
		}

		return clusterResults;
	}
	
	public void updateAutoClusterLabels(ModelId cacheHandle, List<TypeClusterResult> updates) throws RemoteException {
		traceCall(true);
		ModelingService modelingService = createService();
		try {
			updateAutoClusterLabels(modelingService, cacheHandle, updates);
		} finally {
			freeService(modelingService);
			traceCall(false);
		}
	}

	/**
	 * Rewrites the cluster labels in the model XML and saves the result with updateModelXML, so
	 * both the stream and the cached XML change.
	 */
	private void updateAutoClusterLabels(ModelingService modelingService, ModelId cacheHandle, List<TypeClusterResult> updates) throws RemoteException {
		
		ModelCache cache = createModelCache(modelingService);
		try {
			String modelXML = getModelXML(modelingService, cacheHandle, EnumModelType.CLUSTER);
			String updatedModelXML = new ClusterModelUpdater(modelXML, updates).getUpdatedXML();
			updateModelXML(modelingService, cacheHandle, updatedModelXML);	
		} catch (Throwable t) {
			throw new RemoteException(t.getMessage(), t);
		} finally {
			cache.closeStream();
		}
	}

	/**
	 * Removes the automatic clusters from a cached cluster model's stream.
	 */
	public void deleteAutoClusters(ModelId cacheHandle) throws RemoteException	{
		traceCall(true);
		ModelingService modelingService = createService();
		
		try {
			deleteAutoClusters(modelingService, cacheHandle);
		} finally {
			freeService(modelingService);
			traceCall(false);
		}
		
	}
	
	/**
	 * The stream, its timestamp and the cached artifacts change only when the helper reports that
	 * something was deleted; otherwise the call leaves the cache untouched.
	 */
	private void deleteAutoClusters(ModelingService modelingService, ModelId cacheHandle) throws RemoteException	{
		
		ModelCache cache = createModelCache(modelingService);
		try {
			ProcessorStream stream = cache.getStream(cacheHandle);
			ModelContext context = cache.getModelContext(cacheHandle);
			
			StreamHelper streamHelper = new StreamHelper(cache.getSession(), pesContent, stream);
			if (streamHelper.deleteAutoClustersFromStream()) {
				cache.setStream(cacheHandle, stream);
				context.setDateLastModified(getCurrentTime());
				cache.setModelContext(cacheHandle, context);
				clearCachedAutoModelArtifacts(cache, cacheHandle);
			}
		} catch (Throwable t) {
			throw new RemoteException(t.getMessage(), t);
		} finally {
			cache.closeStream();
		}
	}
	
	public Map<String, String> getAutoClusterNameMap(ModelId cacheHandle) throws RemoteException {
		traceCall(true);
		ModelingService modelingService = createService();
		try {
			return getAutoClusterNameMap(modelingService, cacheHandle);
		} finally {
			freeService(modelingService);
			traceCall(false);
		}
	}
	
	/**
	 * Returns an empty map when the model is not a cluster model or has no XML, so callers never
	 * receive null.
	 */
	private Map<String, String> getAutoClusterNameMap(ModelingService modelingService, ModelId cacheHandle) throws RemoteException {
		
		ModelCache cache = createModelCache(modelingService);
		try {
			String modelXML = getModelXML(modelingService, cacheHandle, EnumModelType.CLUSTER);
			if (modelXML != null && modelXML.length() > 0) {
				Map<String, String> autoClusterNameMappings = ModelXMLHelper.getClusterNameMap(modelXML, false);
				return autoClusterNameMappings;
			}
			return new HashMap<String, String>();
		} catch (RemoteException exn) {
			throw exn;
		} catch (Exception exn) {
			throw new RemoteException(exn.getMessage(), exn);
		} finally {
			cache.closeStream();
		}
	}
	
	@Override
	public synchronized JobId runOverview(ModelId cacheHandle, TypeOverviewTask overviewTask, PredictiveApplication workspace, TypeTaskInput taskInput) throws ADMException {
		// Submits a data overview job for the workspace and returns its id.
		RunOverviewRequest req = new RunOverviewRequest(cacheHandle, overviewTask, workspace, taskInput);
		
		try {
			invoke(req);
		} catch (RemoteException exn) {
			throw new ADMException(MessageId.UNKNOWN_ERROR, exn);
		}
		return req.getResultJobId();
	}

	@Override
	public byte[] runOverviwWithContextGraphic(ModelId cacheHandle, TypeOverviewTask overviewTask,
			PredictiveApplication workspace, TypeTaskInput taskInput) throws ADMException {
		 // The request is given this instance so it can call back into the modeling methods while
		 // building the overview; the graphic bytes are read after invoke returns.
		 RunOverviewWithContextRequest req = new RunOverviewWithContextRequest(cacheHandle, overviewTask, workspace, taskInput);
		 req.setModelingServices(this);
		 try {
			 invoke(req);
		 } catch (RemoteException exn) {
			 throw new ADMException(MessageId.UNKNOWN_ERROR, exn);
		 }
		 
		 return req.getOverviewGraphicResute();
	}

	@Override
	public Map<String, List<List<String>>> runOverviwWithContextTabular(ModelId cacheHandle, TypeOverviewTask overviewTask,
			PredictiveApplication workspace, TypeTaskInput taskInput) throws ADMException {
		 // Same request as the graphic variant; here the tabular result is read instead.
		 RunOverviewWithContextRequest req = new RunOverviewWithContextRequest(cacheHandle, overviewTask, workspace, taskInput);
		 req.setModelingServices(this);
		 try {
			 invoke(req);
		 } catch (RemoteException exn) {
			 throw new ADMException(MessageId.UNKNOWN_ERROR, exn);
		 }
		 return req.getOverviewTabularResute();
	}
			

	/**
	 * Hands the caller a managed session, which must be returned through disposeSession.
	 */
	public Session createSession() throws ADMException {
		try {
			return psapiHelper.createSession();
		} catch (PredictiveServerException exn) {
			throw ADMExceptionHelper.create(exn);
		}
	}
	
	public void disposeSession(Session session) {
		psapiHelper.dispose(session);
	}

	@Override
	public synchronized Map<String, List<OverviewRecord>> getOverviewSummary(JobId jobId) throws ADMException {
		// Reads the overview records of a finished overview job, grouped by key.
		DataOverviewSummaryRequest req = new DataOverviewSummaryRequest(jobId);
		
		try {
			invoke(req);
		} catch (RemoteException exn) {
			throw new ADMException(MessageId.UNKNOWN_ERROR, exn);
		}
		return req.getDataOverviewSummary();	
	}

	@Override
	public Map<String, List<List<String>>> getFieldOverviewTableOutput(JobId jobId) throws ADMException {
		// Reads the field overview table output of a finished job.
		FieldOverviewTableOutputRequest req = new FieldOverviewTableOutputRequest(jobId);
		
		try {
			invoke(req);
		} catch (RemoteException exn) {
			throw new ADMException(MessageId.UNKNOWN_ERROR, exn);
		}
		return req.getOutput();		
	}
	
	@Override
	public byte[] getFieldOverviewGrpahOutput(JobId jobId) throws ADMException {
		
		// The output is looked up by this tag in the job's results.
		final String tag = "graph";
		
		ByteArrayOutputRequest req = new ByteArrayOutputRequest(jobId, tag);
		
		try {
			invoke(req);
		} catch (RemoteException exn) {
			throw new ADMException(MessageId.UNKNOWN_ERROR, exn);
		}
		return req.getBytes();		
	}

	@Override
	public TypeScoringSummary getScoringSummary(JobId jobId, TypeScoreTask scoreTask) throws ADMException {
		// Builds the scoring summary for a finished score job using the score task's settings.
		ScoringSummaryRequest req = new ScoringSummaryRequest(jobId, scoreTask);

		try {
			invoke(req);
		} catch (RemoteException exn) {
			throw new ADMException(MessageId.UNKNOWN_ERROR, exn);
		}
		
		return req.getScoringSummary();
	}

	@Override
	public synchronized List<List<String>> getModelSummaryTable(JobId jobId) throws ADMException {
		// Reads the model summary table a finished build job produced.
		ModelSummaryTableRequest req = new ModelSummaryTableRequest(jobId);
		
		try {
			invoke(req);
		} catch (RemoteException exn) {
			throw new ADMException(MessageId.UNKNOWN_ERROR, exn);
		}
		return req.getModelSummaryTable();		
	}

	@Override
	public byte[] getModelSummaryHistogram(JobId jobId) throws RemoteException {
		
		// The literal is already lower case, so toLowerCase leaves it unchanged.
		final String tag = "histogram".toLowerCase();
		ByteArrayOutputRequest req = new ByteArrayOutputRequest(jobId, tag);
		try {
			invoke(req);
		} catch (ADMException e) {
			throw new RemoteException(e.getMessage(), e);
		}
		
		return req.getBytes();
		
	}

	@Override
	public synchronized List<TypeEvaluateTabTabluaData> getEvaluateTabularResult(JobId jobId,
			TypeEvaluateTask evaluateTask, PredictiveApplication app) throws ADMException {
		// Builds the tabular evaluation results for a finished job.
		EvaluateTabularResultRequest req = new EvaluateTabularResultRequest(jobId, evaluateTask, app);
		
		try {
			invoke(req);
		} catch (RemoteException exn) {
			throw new ADMException(MessageId.UNKNOWN_ERROR, exn);
		}
		return req.getEvaluateTabularResult();		
	}

	@Override
	public List<TypeAlgorithmInfo> getAlgorithmInfo(ModelId modelId, TypeBuildTask buildTask,
			TypeTaskInput taskInput) throws RemoteException {

		// The request gets pesContent so it can read repository content while collecting algorithm
		// information.
		AlgorithmInfoRequest req = new AlgorithmInfoRequest(modelId, buildTask, taskInput, pesContent);		
		try {
			invoke(req);
		} catch (ADMException e) {
			throw new RemoteException(e.getMessage(), e);
		}
		return req.getAlgorithmInfo();
	}

	@Override
	public ImageIcon getProcessorImage(String processorType, boolean baseOnly) throws RemoteException {
		// Fetches the icon for a processor type, optionally the base image only.
		ProcessorImageRequest req = new ProcessorImageRequest(processorType, baseOnly);
		try {
			invoke(req);
		} catch (ADMException e) {
			throw new RemoteException(e.getMessage(), e);
		}
		return req.getProcessorImage();
	}

	@Override
	public TypeCompoundModelInfo getCompoundModelInfo(ModelId modelId)
			throws RemoteException {

		// Reads the compound model information of a cached model.
		CompoundModelInfoRequest req = new CompoundModelInfoRequest(pesContent, modelId);

		try {
			invoke(req);
		} catch (ADMException e) {
			throw new RemoteException(e.getMessage(), e);
		}
		return req.getCompoundModelInfo();
	}

	@Override
	public TypeComponentModelDetail getComponentModelDetail(ModelId modelId, String modelName)
			throws RemoteException {
		// Reads the detail of one named component model.
		ComponentModelDetailRequest req = new ComponentModelDetailRequest(pesContent, modelId, modelName);

		try {
			invoke(req);
		} catch (ADMException e) {
			throw new RemoteException(e.getMessage(), e);
		}
		return req.getComponentModelDetail();
	}

	@Override
	public String getComponentModelXML(ModelId modelId, String modelName) throws RemoteException {
		// Returns the XML of one named component model.
		ComponentModelXMLRequest req = new ComponentModelXMLRequest(pesContent, modelId, modelName);

		try {
			invoke(req);
		} catch (ADMException e) {
			throw new RemoteException(e.getMessage(), e);
		}
		return req.getComponentModelXML();
	}

	@Override
	public void setModelUsage(ModelId modelId, List<TypeModelUsage> modelUsage, boolean deleteUnused)
			throws RemoteException {
		// The current time is taken here and passed to the request, which can then stamp the
		// change.
		SetModelUsageRequest req = new SetModelUsageRequest(modelId, modelUsage, deleteUnused,
				pesContent, ModelingServicesImpl.getCurrentTime());
		try {
			invoke(req);
		} catch (ADMException e) {
			throw new RemoteException(e.getMessage(), e);
		}
	}

	public StreamBuildMetadata getStreamBuildMetadata(PesObjectRef streamRef) throws ADMException {
		GetStreamBuildMetadataRequest req = new GetStreamBuildMetadataRequest(streamRef);
		try {
			invoke(req);
		} catch (RemoteException e) {
			throw new ADMException(MessageId.UNKNOWN_ERROR, e);
		}
		return req.getStreamBuildMetadata();
	}
	
	public StreamScoreMetadata getStreamScoreMetadata(PesObjectRef streamRef) throws ADMException {
		GetStreamScoreMetadataRequest req = new GetStreamScoreMetadataRequest(streamRef);
		try {
			invoke(req);
		} catch (RemoteException e) {
			throw new ADMException(MessageId.UNKNOWN_ERROR, e);
		}
		return req.getStreamScoreMetadata();
	}

	public String saveBuildResut(JobId jobId) throws ADMException {
		// Saves a build job's result and returns the version marker the request reports.
		SaveBuildResultRequest req = new SaveBuildResultRequest(jobId);
		try {
			invoke(req);
		} catch (RemoteException e) {
			throw new ADMException(MessageId.UNKNOWN_ERROR, e);
		}
		return req.getVersionMarker();
	}
	
	/* (non-Javadoc)
	 * @see com.obvezo.dms.service.ModelingServices#getJobInfo(com.qualara.modelbuilder.service.core.JobId)
	 */
	public JobInfo getJobInfo(JobId job) throws ADMException {
		JobInfo jobInfo = new JobInfo();
		JobState jobState = getJobState(job);
		jobInfo.setState(jobState.toString());
		if (jobState == JobState.ERROR) {
			String messages = getMessagesFormatted(job);
			jobInfo.setMessages(messages);
		}
		return jobInfo;
	}
	
	/**
	 * A RemoteException from reading the status becomes UNKNOWN_ERROR.
	 */
	private JobState getJobState(JobId job) throws ADMException {
		JobState jobState;
		try {
			JobStatus jobStatus = getJobStatus(job);
			jobState = jobStatus.getJobState();
		} catch (RemoteException e) {
			throw new ADMException(MessageId.UNKNOWN_ERROR, e);
		}
		return jobState;
	}
	
	/**
	 * Removes stack-trace lines, meaning lines that start with a tab followed by at or by ... and
	 * a digit, together with their line endings. Example: Failed, then a tab line starting at
	 * x.y(Z.java:1), then a tab line ... 3 more, reduces to just Failed.
	 */
	private String getMessagesFormatted(JobId job) throws ADMException {
		String messages;
		try {
			messages = getMessages(job);
		} catch (RemoteException e) {
			throw new ADMException(MessageId.MODELING_SERVICES_ERROR, e);
		}
		// Strip stack trace lines from the messages
		Pattern pattern = Pattern
				.compile("^\\t(at |\\.\\.\\. [0-9]).*(\r?\n|$)", Pattern.MULTILINE);
		Matcher matcher = pattern.matcher(messages);
		messages = matcher.replaceAll("");
		return messages;
	}
	
	/**
	 * get jobId 
	 * @param jobIdString
	 * @return the part of the job path after the delimiter
	 */
	public static String getJobIdString(String jobIdString){
		// Example: abc/jobs/123 gives 123. A path without the delimiter throws
		// ArrayIndexOutOfBoundsException; with a second delimiter only the text between the first
		// and second is returned.
		return jobIdString.split(JOB_PATH_DELIMITER)[1];
	}
	
	/**
	 * get ModelId
	 * @param jobIdString
	 * @return the model id for the part of the job path before the delimiter
	 */
	public static ModelId getModelIdObject(String jobIdString){
		// Example: abc/jobs/123 gives a ModelId for abc. Without the delimiter indexOf returns -1
		// and substring throws StringIndexOutOfBoundsException.
		String cachehandle = jobIdString.substring(0, jobIdString.indexOf(JOB_PATH_DELIMITER));
		return new ModelId(cachehandle);
	}
	
	/**
	 * get the modelID string
	 * @param jobIdString
	 * @return the part of the job path before the delimiter
	 */
	public static String getModelIdString(String jobIdString){
		// Same split as getModelIdObject, returning the plain string.
		return jobIdString.substring(0, jobIdString.indexOf(JOB_PATH_DELIMITER));
	}

	@Override
	public ExpressionValidationSummary validateExpression(String expressionText,
			List<TypeAttribute> inputDataModel) throws ADMException {
		// Checks the expression text against the given attributes and returns the summary the
		// request produced.
		ValidateExpressionRequest req = new ValidateExpressionRequest(expressionText, inputDataModel);		
		try {
			invoke(req);
		} catch (RemoteException e) {
			throw new ADMException(MessageId.UNKNOWN_ERROR, e);
		}
		return req.getExpressionValidationSummary();
	}
}
