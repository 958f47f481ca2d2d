package com.obvezo.dms.stream;

import com.obvezo.dms.ADMException;
import com.obvezo.dms.ADMExceptionHelper;
import com.obvezo.dms.DMServerException;
import com.obvezo.dms.dataset.DataViewTable;
import com.obvezo.dms.dataset.EnumModelOutputRole;
import com.obvezo.dms.dataset.TypeAttribute;
import com.obvezo.dms.dataset.TypeDataSet;
import com.obvezo.dms.dataset.TypeDerivedAttribute;
import com.obvezo.dms.dataset.TypeModelRoleAttributes;
import com.obvezo.dms.modelDetail.EnumDeploymentType;
import com.obvezo.dms.modelDetail.EnumModelBuildType;
import com.obvezo.dms.modelDetail.TypeModelDetail;
import com.obvezo.dms.modelDetail.TypeModelOutputRoleAssignment;
import com.obvezo.dms.modelResults.TypeComponentModelDetail;
import com.obvezo.dms.modelResults.TypeCompoundModelInfo;
import com.obvezo.dms.pes.JaxbHelper;
import com.obvezo.dms.pes.PesContent;
import com.obvezo.dms.service.RuleHelper;
import com.obvezo.dms.service.WorkspaceXMLMergeHelper;
import com.obvezo.dms.shared.Applications;
import com.obvezo.dms.shared.Copyright;
import com.obvezo.dms.shared.FieldNames;
import com.obvezo.dms.shared.MessageId;
import com.obvezo.dms.shared.Tasks;
import com.obvezo.dms.workspace.EnumHierarchicalExternalRuleSupportType;
import com.obvezo.dms.workspace.EnumModelType;
import com.obvezo.dms.workspace.EnumTaskOrigin;
import com.obvezo.dms.workspace.PredictiveApplication;
import com.obvezo.dms.workspace.TypeBuildTask;
import com.obvezo.dms.workspace.TypeDataScanTask;
import com.obvezo.dms.workspace.TypeEvaluateTask;
import com.obvezo.dms.workspace.TypeLocalRule;
import com.obvezo.dms.workspace.TypeOverviewTask;
import com.obvezo.dms.workspace.TypeParameter;
import com.obvezo.dms.workspace.TypeScoreTask;
import com.obvezo.dms.workspace.TypeSimulateTask;
import com.obvezo.dms.workspace.TypeTask;
import com.obvezo.dms.workspace.TypeTaskDatabaseCredentials;
import com.obvezo.dms.workspace.TypeTaskInput;
import com.obvezo.dms.workspace.TypeTaskInputSource;
import com.obvezo.dms.workspace.TypeTransactionalAssociationBuild;
import com.qualara.psapi.PredictiveServerException;
import com.qualara.psapi.core.ContentProvider;
import com.qualara.psapi.core.FileFormat;
import com.qualara.psapi.core.InvalidPropertyException;
import com.qualara.psapi.core.ModelFieldRole;
import com.qualara.psapi.core.ObjectLockedException;
import com.qualara.psapi.core.OwnerException;
import com.qualara.psapi.core.ParameterDefinition;
import com.qualara.psapi.core.ParameterStorage;
import com.qualara.psapi.core.ParameterType;
import com.qualara.psapi.data.Column;
import com.qualara.psapi.data.DataModel;
import com.qualara.psapi.data.DataModelException;
import com.qualara.psapi.data.DataModelFactory;
import com.qualara.psapi.data.MeasureType;
import com.qualara.psapi.data.ModelOutputMetadata;
import com.qualara.psapi.data.ModelingRole;
import com.qualara.psapi.data.StorageType;
import com.qualara.psapi.session.Session;
import com.qualara.psapi.task.ExecutionHandle;
import com.qualara.psapi.task.ExecutionState;
import com.qualara.psapi.task.Task;
import com.qualara.psapi.transform.CompositeModelApplier;
import com.qualara.psapi.transform.CompositeModelOwner;
import com.qualara.psapi.transform.CompositeProcessor;
import com.qualara.psapi.transform.DataTransformer;
import com.qualara.psapi.transform.DataWriter;
import com.qualara.psapi.transform.InitialProcessor;
import com.qualara.psapi.transform.InvalidEditException;
import com.qualara.psapi.transform.ModelApplier;
import com.qualara.psapi.transform.ModelBuilder;
import com.qualara.psapi.transform.ModelOutput;
import com.qualara.psapi.transform.Processor;
import com.qualara.psapi.transform.ProcessorStream;
import com.qualara.psapi.transform.ProcessorType;
import com.qualara.psapi.transform.PublishedImage;
import com.qualara.psapi.transform.TerminalProcessor;
import com.qualara.repository.ws.jaxws.RepositoryException;

import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.zip.ZipInputStream;

import javax.xml.bind.JAXBException;
import javax.xml.stream.XMLStreamException;

import org.apache.log4j.Logger;

/**
 * Helper methods for stream execution.
 */

@Copyright("\r\n\r\nLicensed Materials - Property of Example Vendor\r\n\r\nExample Vendor Products: Decision Management\r\n\r\n© Copyright Example Vendor 2010, 2014\r\n\r\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP\r\nSchedule Contract with Example Vendor.\r\n\r\n")
public class StreamHelper implements NodeConstants {

   private static final String SCENARIO_DEPLOY_AS_SCENARIO = "deploy_as_scenario";
   
   private static final String STREAM_ENABLE_STREAM_REWRITING = "stream_rewriting";
   
   private static final String APPLICATION_NODES_PROPERTY = "application_nodes";
   
   private static final String APPLICATION_NODE_DATA_PROPERTY = "application_node_data";
   
   /**
    * The role under which the batch score node is stored for retrieval
    * when a batch deployment output is later updated.
    */
   private static final String BATCH_SCORE_NODE_ROLE_ID = "com.obvezo.dms.deploy.batchScoreNode";

   private final PesContent content;

   private final Session session;

   private final ProcessorStream stream;

   private final BranchFactory factory;
   private boolean i_isTheProcessorForDataViewContex;

   public StreamHelper(Session session, PesContent content, String name) throws PredictiveServerException {
      this(session, content, session.getTaskRunner().createStream(name, true, false));
   }

   public StreamHelper(Session session, PesContent content, ProcessorStream stream) {
      this.content = content;
      this.session = session;
      this.stream = stream;
      this.factory = new BranchFactory(content, session, stream);
   }

   public ProcessorStream getStream() {
      return stream;
   }

   Session getSession() {
      return session;
   }

   BranchFactory getBranchFactory() {
      return factory;
   }

   /**
    * The build branch is where the model build node is connected to the data source.
    *
    * @return modelBuildNodeId
    */
   public String getBuildBranch() {
      // Empty string when the stream has no build branch. Callers test length() > 0 rather than
      // null.
      return getStreamPropertyValue("model_build_node_id", "");
   }

   /**
    * The score branch is where the scoring terminal node is connected to the model applier node.
    *
    * @return scoringTerminalNodeId
    */
   public String getScoreBranch() {
      return getStreamPropertyValue("scoring_terminal_node_id", "");
   }

   /**
    * The model node is the model applier in the score branch.
    *
    * @return scoringNodeId
    */
   public String getModelNode() {
      return getStreamPropertyValue("scoring_node_id", "");
   }

   /**
    * The build parameters are the parameters settable in the build node.
    *
    * @return modelBuildParameterNames
    */
   public List<?> getBuildParameterNames() {
      // Never null; an absent property gives an immutable empty list.
      return getStreamPropertyValue("model_build_parameters", Collections.emptyList());
   }

   /**
    * The score parameters are the parameters settable in the model applier node.
    *
    * @return scoringParameterNames
    */
   public List<?> getScoreParameterNames() {
      return getStreamPropertyValue("scoring_parameters", Collections.emptyList());
   }

   /**
    * @return The deployment type of the stream.
    */
   public String getDeploymentType() {
      // "None" when not set; "Scoring" and "ModelRefresh" are the other values written by this
      // class.
      return getStreamPropertyValue("deployment_area", "None");
   }

   public boolean isDeploymentTypeScoreOnly() {
      return getDeploymentType().equals("Scoring");
   }

   /**
    * Reads a stream property and falls back to defaultValue when it is null or not defined. The
    * cast is unchecked, so a property stored with another Java type fails only at the caller's use
    * site, with a ClassCastException.
    */
   private <T> T getStreamPropertyValue(String propertyName, T defaultValue) {
      try {
         @SuppressWarnings("unchecked")
         T value = (T) stream.getPropertyValue(propertyName);
         if (value == null)
            value = defaultValue;
         return value;
      }
      catch (InvalidPropertyException exn) {
         // An unknown property is logged and treated like a missing value, so a getter never
         // throws for an undefined property.
         Logger.getLogger(getClass()).error(exn.getMessage(), exn);
         return defaultValue;
      }
   }

   public Object getStreamPropertyValue(String propertyName) throws PredictiveServerException {
      return stream.getPropertyValue(propertyName);
   }

   public void setStreamPropertyValue(String propertyName, Object value) throws PredictiveServerException {
      stream.setPropertyValue(propertyName, value);
   }

   /**
    * Looks for a named stream parameter
    * @param parameterName
    * @return TypeParameter with parameter details
    */
   public TypeParameter getTypeParameter(String parameterName) {
      // Returns null when the stream has no parameter of that name. Range bounds, flag values and
      // set values are copied as strings according to the parameter type.
      ParameterDefinition parameterDefinition = stream.getParameterDefinition(parameterName);
      TypeParameter typeParameter = null;
      if (parameterDefinition
            != null) {
         typeParameter = new TypeParameter();
         typeParameter.setName(parameterName);
         typeParameter.setDescription(parameterDefinition.getParameterLabel());
         typeParameter.setDataType(parameterDefinition.getParameterStorage().getName());
         if (parameterDefinition.getParameterType() == ParameterType.RANGE) {
            if (parameterDefinition.getLowerBound()
                  != null) {
               typeParameter.setMinimumValue(parameterDefinition.getLowerBound().toString());
            }
            if (parameterDefinition.getUpperBound()
                  != null) {
               typeParameter.setMaximumValue(parameterDefinition.getUpperBound().toString());
            }
         }
         else if (parameterDefinition.getParameterType() == ParameterType.FLAG) {
            List<String> values = new ArrayList<String>(2);
            // Category order is fixed as false flag first, then true flag.
            values.add(parameterDefinition.getFalseFlag().toString());
            values.add(parameterDefinition.getTrueFlag().toString());
            typeParameter.setCategory(values);
         }
         else if (parameterDefinition.getParameterType() == ParameterType.SET) {
            Object[] parameterValues = parameterDefinition.getSetValues();
            // An empty or missing set leaves the category unset rather than empty.
            if (parameterValues
                  != null && parameterValues.length > 0) {
               List<String> values = new ArrayList<String>(parameterValues.length);
               for (Object value : parameterValues) {
                  values.add(value.toString());
               }
               typeParameter.setCategory(values);
            }
         }
         Object value = stream.getParameterValue(parameterName);
         // A null current value is reported as "", never as null.
         typeParameter.setValue(value != null ? value.toString() : "");
      }
      return typeParameter;
   }

   /**
    * Sets a value for a stream parameter
    * @param parameter
    * @throws PredictiveServerException If a parameter with specified name does not already exists.
    */
   public void setTypeParameter(TypeParameter parameter) throws PredictiveServerException {
      // The definition is not null-checked, so an unknown parameter name throws here. Number
      // parsing throws NumberFormatException for a non-numeric value. setStreamParameters catches
      // both and logs them per parameter.
      ParameterDefinition parameterDefinition = stream.getParameterDefinition(parameter.getName());
      Object value = null;
      if (parameterDefinition.getParameterStorage() == ParameterStorage.STRING) {
         value = parameter.getValue();
      }
      else if (parameterDefinition.getParameterStorage() == ParameterStorage.INTEGER) {
         value = Integer.valueOf(parameter.getValue());
      }
      else if (parameterDefinition.getParameterStorage() == ParameterStorage.REAL) {
         value = Double.valueOf(parameter.getValue());
      }
      else if (parameterDefinition.getParameterStorage() == ParameterStorage.DATE) {
         value = parameter.getValue();
      }
      else if (parameterDefinition.getParameterStorage() == ParameterStorage.TIMESTAMP) {
         value = parameter.getValue();
      }
      // Storage types not listed above leave value null, and the parameter is then left unchanged.
      if (value != null) {
     
         stream.setParameterValue(parameter.getName(), value);
      }
   }

   /**
    * Creates the required stream parameters
    * @param parameterName Stream parameter name
    * @param storage Stream parameter storage {@link ParameterStorage}
    * @param label Stream parameter label in the properties panel
    * @param defaultValue Stream parameter default value
    * @throws ObjectLockedException
    */
   private void createStreamParameter(String parameterName, ParameterStorage storage, String label
                               , Object defaultValue) throws ObjectLockedException {
      // Defines a new parameter by assigning a null value first, then typeless type, storage and
      // label. defaultValue is not applied; callers set the real value afterwards.
      stream.setParameterValue(parameterName, null);
      stream.setParameterType(parameterName, ParameterType.TYPELESS);
      stream.setParameterStorage(parameterName, storage);
      stream.setParameterLabel(parameterName, label);
   }
   
   /**
    * Returns true if parameter is present in the parameter stream, returns false otherwise
    * @param parameterName Stream parameter
    * @return <code>true</code> if the stream parameter whose name is specified by 
    * the argument is defined, and <code>false</code> otherwise.
    */
   private boolean isStreamParameterDefined(String parameterName) {
      return (stream.getParameterDefinition(parameterName) != null);
   }
   
   /**
    * Retrieve stream parameter value from given TypeParameter.
    * @param parameter
    */
   public Object getParameterValue(TypeParameter parameter) {
      // Unlike setTypeParameter, an unknown parameter or a failed conversion gives null instead of
      // an exception. The error is logged.
      Object value = null;
      ParameterDefinition parameterDefinition = stream.getParameterDefinition(parameter.getName());
      if (parameterDefinition != null) {
         try {
            if (parameterDefinition.getParameterStorage() == ParameterStorage.STRING) {
               value = parameter.getValue();
            }
            else if (parameterDefinition.getParameterStorage() == ParameterStorage.INTEGER) {
               value = Integer.valueOf(parameter.getValue());
            }
            else if (parameterDefinition.getParameterStorage() == ParameterStorage.REAL) {
               value = Double.valueOf(parameter.getValue());
            }
            else if (parameterDefinition.getParameterStorage() == ParameterStorage.DATE) {
               // Date.parse returns epoch milliseconds as a long, so a DATE parameter yields a
               // Long value here, not a Date.
               value = Date.parse(parameter.getValue());
            }
         }
         catch (Exception e) {
            Logger.getLogger(getClass()).error("getParameterValue(" + parameter.getName() + "):" + e.getMessage(), e);
         }
      }

      return value;
   }

   /**
    * Copies the model builder parameters from the MM Build Task into the stream and configures the model build node
    *
    * @param buildTask the model build task.
    * @param taskInput 
    * @throws RepositoryException
    * @throws PredictiveServerException
    * @throws JAXBException 
    */
   public void setBuildBranch(TypeBuildTask buildTask, TypeTaskInput taskInput) throws RepositoryException, PredictiveServerException, JAXBException {
      // Finds the existing build branch, then removes everything between its source and terminal
      // while keeping the custom post source, ADP and partition nodes, which the new branch
      // reuses.
      BranchConfig buildBranchConfig = getBuildBranchConfig();
      Processor customPostSourceNode = buildBranchConfig.getCustomPostSourceNode();
      Processor adpNode = buildBranchConfig.getAdpNode();
      Processor partitionNode = buildBranchConfig.getPartitionNode();
      // Falls back to a composite node labelled "CustomPostDataSet" anywhere in the stream when
      // the branch path holds none.
      if (customPostSourceNode == null)
         customPostSourceNode = findCustomPostDataSetProcessor();

      // Stop execution on field mismatch while the branch is rebuilt
      Object mode = null;
      // The ADP node's field mismatch mode is saved before the branch is torn down so that it can
      // be restored afterwards.
      if (adpNode != null) {
         mode = adpNode.getPropertyValue("if_fields_do_not_match");
         adpNode.setPropertyValue("if_fields_do_not_match", "StopExecution");
      }

      // Delete any existing nodes and disconnect the partition node, before adding new
      // training source and append.  The node credentials will be set in the next step.
      Set<Processor> keep = createNodeSet(customPostSourceNode, adpNode, partitionNode);
      Processor terminalNode = buildBranchConfig.getTerminalNode();
      if (terminalNode!= null)
    	  deleteBranch(terminalNode, keep);
      disconnect(keep);

      // Clear the analysis and restore the original field mismatch mode
      if (adpNode != null) {
         // Setting "ClearAnalysis" first discards the ADP analysis made on the old inputs. The
         // saved mode is then written back; if no mode was saved, null is written.
         adpNode.setPropertyValue("if_fields_do_not_match", "ClearAnalysis");
         adpNode.setPropertyValue("if_fields_do_not_match", mode);
      }

      // Credentials and XOM properties are applied only after the new branch exists, because both
      // look up nodes by the returned terminal id.
      String id = factory.createBuildBranch(buildTask, taskInput, customPostSourceNode, adpNode, partitionNode);
      setTaskCredentials(buildTask, id, taskInput);
	  addXOMSupport(taskInput, id);
   }

   /**
    * The score branch is the branch of the flow that applies the model and then transforms and writes the scoring output.
    *
    * @param interactionPoint the interaction point this is associated with.
    * @return scoringTerminalNodeId
    */
   public String getScoreBranch(String interactionPoint) {
      // Returns "" when nothing matches. With an interaction point, the first node carrying that
      // label that has no successors is taken as the branch end. OwnerException on one node is
      // logged and the search moves on.
      String branch = "";
      // No interaction point
      if ((interactionPoint == null)
            || (interactionPoint.trim().length() == 0)) {
         branch = getScoreBranch();
      }
      else {
         // Try to get processors associated with the interaction point
         Collection processors = stream.findProcessorLabel(interactionPoint);
         if (processors != null) {
            Iterator iProc = processors.iterator();
            while (iProc.hasNext()) {
               Processor p = (Processor) iProc.next();
               try {
                  if (stream.successorCount(p) == 0) {
                     branch = p.getID();
                     break;
                  }
               }
               catch (OwnerException e) {
                  Logger.getLogger(getClass()).error(e.getMessage(), e);
               }
            }
         }
      }

      return branch;
   }

   /**
    * Copies the model builder parameters from the MM Score Task into the stream and configures the model applier node
    *
    * @param buildTask            the model build task.
    * @param taskInput
    * @param buildInput           the build task input
    * @param modelOutput
    * @throws PredictiveServerException
    * @throws RepositoryException
    * @throws JAXBException 
    */
    public  void setScoreBranch(TypeBuildTask buildTask, TypeTaskInput taskInput, TypeTaskInput buildInput,
         ModelOutput modelOutput) throws PredictiveServerException, RepositoryException, JAXBException {
      // Rebuilds the score branch for a build task. Any terminal nodes that share the score node's
      // predecessor are detached first and relinked to the new score node's predecessor, so that
      // extra outputs survive the rebuild.
      BranchConfig scoreBranchConfig = getScoreBranchConfig();
      Processor scoreNode = scoreBranchConfig.getTerminalNode();  // may be null when only a build branch is defined
      Processor customPostModelNode = scoreBranchConfig.getCustomPostModelNode();
      if (customPostModelNode == null)
            customPostModelNode = findCustomPostModelProcessor();

      List<Processor> scoreNodeSiblings = Collections.emptyList();

      // Delete any existing nodes and disconnect the custom post model node before adding new
      // nodes.  The node credentials will be set in the next step.
      Set<Processor> keep = createNodeSet(customPostModelNode);
      if (scoreNode != null) {
         scoreNodeSiblings = getSiblings(scoreNode);
         if (!scoreNodeSiblings.isEmpty()) {
            // Siblings share the score node's first predecessor, which getSiblings also uses, so
            // unlinking from that node detaches all of them.
            Processor pred = stream.predecessors(scoreNode).get(0);
            stream.unlink(pred, scoreNodeSiblings);
         }
         deleteBranch(scoreNode, keep);
      }
      disconnect(keep);

      BranchConfig buildBranchConfig = getBuildBranchConfig();
      scoreNode = factory.createMAScoringBranch(buildTask, taskInput, buildInput, buildBranchConfig, customPostModelNode, modelOutput);
      // The new branch gets the same siblings attached to the predecessor of the new score node.
      if (!scoreNodeSiblings.isEmpty()) {
         Processor pred = stream.predecessors(scoreNode).get(0);
         stream.link(pred, scoreNodeSiblings);
      }
      // A model output means model refresh deployment; otherwise the stream is scoring only.
      // isDeploymentTypeScoreOnly and the evaluation paths depend on this value.
      if(modelOutput != null){
    	  stream.setPropertyValue("deployment_area", "ModelRefresh");
      }else{
    	  stream.setPropertyValue("deployment_area", "Scoring");
      }      
      
      // A scoring stream can't be run as a scenario initially
      stream.setPropertyValue(SCENARIO_DEPLOY_AS_SCENARIO, false);

   }

   /**
    * Looks for a field in the scoring TeminalNode that may have an outcome because it represents
    * either a rule, a cluster or an outcome
    *
    * @return a single column name
    * @throws PredictiveServerException
    * @throws ADMException 
    */
   private String findScoreSummaryField() throws PredictiveServerException, ADMException{
      // Picks the single model output that can summarise a score: an outcome, a cluster id or a
      // rule index. Returns null unless exactly one candidate remains.
      List<TypeModelOutputRoleAssignment> potentialSummaryFields = new ArrayList<TypeModelOutputRoleAssignment>();
      
      TypeModelDetail modelDetail = getModelDetail();
      EnumModelBuildType modelType = modelDetail.getBuildType();
      
      switch(modelType){
         case NONE:
            //examine what is in the score branch
            List<TypeModelOutputRoleAssignment> outputFields = modelDetail.getOutputRole();
            if(outputFields.size() == 1){
               TypeModelOutputRoleAssignment outputField = outputFields.get(0);
               if(outputField.getRole().equals(EnumModelOutputRole.ENTITY_ID) || outputField.getRole().equals(EnumModelOutputRole.OUTCOME)){
                  potentialSummaryFields.add(outputFields.get(0));
               }
            }
         break;
         case INTERACTIVE:
         case AUTO:
            potentialSummaryFields = getOutputsOfRole(modelDetail.getOutputRole(), EnumModelOutputRole.OUTCOME);
         break;
         case CLUSTER:
            potentialSummaryFields = getOutputsOfRole(modelDetail.getOutputRole(), EnumModelOutputRole.ENTITY_ID);
          break;
         // Association models may produce several outcomes; only the first is kept, so an
         // association always has a summary field when it has any outcome.
         case ASSOCIATION:
            //keep only the first outcome field
            potentialSummaryFields = getOutputsOfRole(modelDetail.getOutputRole(), EnumModelOutputRole.OUTCOME);
            if(potentialSummaryFields.size()> 1){
               potentialSummaryFields = Arrays.asList(potentialSummaryFields.get(0));
            }
            break;
      }
      String summaryField = null;
      if (potentialSummaryFields.size()==1) {
         summaryField = potentialSummaryFields.get(0).getName();
      }

      return summaryField;
   }
   
   private List<TypeModelOutputRoleAssignment> getOutputsOfRole(List<TypeModelOutputRoleAssignment> outputsWithRoles,EnumModelOutputRole role){
      List<TypeModelOutputRoleAssignment> outputsWithRole = new ArrayList<TypeModelOutputRoleAssignment>();
      if(outputsWithRoles != null && role !=null){
         for(TypeModelOutputRoleAssignment outputWithRole:outputsWithRoles){
            if(outputWithRole.getRole().equals(role))
               outputsWithRole.add(outputWithRole);
         }
      }
      return outputsWithRole;
   }

   /**
    * Copies the model builder parameters from the MM Score Task into the stream and configures the model applier node
    *
    * @param scoreTask the model scoring task.
    * @param taskInput
    * @param maxRecords The maximum number of records to score.
    * @param createSummary If <tt>true</tt> the summary output nodes are added as well.
    * @return mapping of scenario role to node id.
    * @throws PredictiveServerException
    * @throws RepositoryException
    * @throws JAXBException 
    * @throws ADMException 
    */
  
   public Map<String, String> updateScoreBranch(TypeScoreTask scoreTask, TypeTaskInput taskInput, Integer maxRecords, boolean createSummary) throws PredictiveServerException, RepositoryException, JAXBException, ADMException {
      // An empty or null interaction point resolves to the default score branch. Otherwise the
      // branch ends at the terminal node labelled with that point.
      BranchConfig scoreBranchConfig = getScoreBranchConfig(scoreTask.getInteractionPoint());
     
      // Rewires the input side and removes the old terminal. The returned node is where the new
      // output nodes are attached.
      Processor predNode = updateScoreBranch(scoreTask, taskInput, scoreBranchConfig);
      Map<String, String> results = new HashMap<String, String>();

      // add scoring output nodes to the input branch and copy the parameters to the model and rule nodes
      Processor modelNode = scoreBranchConfig.getModelNode();
      String scoreNodeId = factory.appendScoreTaskOutput(scoreTask, predNode, modelNode, maxRecords);

      // The stream property is updated to the new terminal id before credentials are set. Later
      // lookups through getScoreBranch then find the new node.
      stream.setPropertyValue("scoring_terminal_node_id", scoreNodeId);
      results.put("score", scoreNodeId);
      setTaskCredentials(scoreTask, scoreNodeId, taskInput);
      addXOMSupport(taskInput, scoreNodeId);

      if(createSummary){
      String summaryField = findScoreSummaryField();
      //Create the summary output nodes
      Processor scoreNode = stream.findProcessorForID(scoreNodeId);
      if (scoreNode!=null) {
         if (stream.predecessors(scoreNode).size() == 1) {
            Processor linkNode = stream.predecessors(scoreNode).get(0);
            
            results.putAll(factory.appendScoreSummaryOutput(scoreTask, taskInput, linkNode, summaryField));
         }
      }}
      // Rebuilding can leave sources or exports with no links, and these are dropped.
      removeIsolatedNodes();

      return results;
   }

   /**
    * @param scoreTask            the model scoring task.
    * @param taskInput            the data source
    * @param scoreBranchConfig    The nodes on the branch
    * @throws PredictiveServerException
    * @throws RepositoryException
    * @throws DMServerException - if score branch was not found
    * @throws ObjectLockedException
    * @throws OwnerException 
    */
   private Processor updateScoreBranch(TypeScoreTask scoreTask, TypeTaskInput taskInput, BranchConfig scoreBranchConfig) throws OwnerException, DMServerException, ObjectLockedException, PredictiveServerException, RepositoryException, JAXBException {
      Processor scoreNode = scoreBranchConfig.getTerminalNode();
      // A missing terminal node, or one with no input, means the branch cannot be rebuilt.
      // DMServerException is thrown with the localized "MissingScoreBranch" message.
      if (scoreNode==null || stream.predecessorCount(scoreNode)==0) {
         // The score branch is no longer valid
         throw new DMServerException(this.getLocalizedMessage("$$dms/MissingScoreBranch"));
      }
      Processor typeNode = null;
      Processor predNode = stream.predecessors(scoreNode).get(0);
      // The old terminal node is deleted. A preceding type node that exists only for it is deleted
      // too.
      stream.delete(scoreNode);

      if (predNode.getProcessorType() != null && predNode.getProcessorType().equals(ProcessorType.TYPE)) {
         // Delete the model type node
         typeNode = predNode;
         predNode = stream.predecessors(predNode).get(0);
         stream.delete(typeNode);
      }

      // Remove the realtime branch nodes
      List<Processor> realtimeBranchNodes = new ArrayList<Processor>();
      // Walks back over the reorder, rename and "Filter" nodes that sit in front of the terminal,
      // matching on both type and exact label. Other filters stop the walk. Each step follows the
      // first predecessor only.
      while (predNode.getProcessorType() != null && ((predNode.getProcessorType().equals(ProcessorType.FIELD_REORDER)
            && predNode.getLabel().equals("reorder"))
            ||
            (predNode.getProcessorType().equals(ProcessorType.FILTER)
                  && predNode.getLabel().equals("rename"))
            ||
            (predNode.getProcessorType().equals(ProcessorType.FILTER)
                  && predNode.getLabel().equals("Filter")))) {

         // Collect the node for deletion
         realtimeBranchNodes.add(predNode);
         predNode = stream.predecessors(predNode).get(0);
      }
      stream.deleteAll(realtimeBranchNodes);

      // Position the new data set node where the old source was
      Processor sourceNode = scoreBranchConfig.getSourceNode();
      // The new data set node takes the old source's canvas position, or the default position (2,
      // 0) when there was no source.
      int[] xy = null;
      if (sourceNode!=null) {
         xy = BranchFactory.getPosition(sourceNode);
      }
      else {
         xy = BranchFactory.getDefaultPosition(2, 0);
      }
      Processor customPostSourceNode = scoreBranchConfig.getCustomPostSourceNode();
      Processor connector = scoreBranchConfig. getPostExpressionNode();
      // If the post expression lookup stopped at the terminal node just deleted, the last
      // successor of predNode is used as the link point instead.
      if (connector == scoreNode) {
         int successorCount = stream.successorCount(predNode);
         connector = stream.successors(predNode).get(successorCount - 1);
      }

      // The old input side is detached from the connector. Its nodes are deleted only when nothing
      // else still reads from them, and the custom post source node is always kept for reuse.
      if (stream.predecessorCount(connector) > 0) {
         Processor before = stream.predecessors(connector).get(0);
         stream.unlink(before, connector);

         // Delete the input nodes
         Set<Processor> keep = createNodeSet(customPostSourceNode);
         if (stream.successorCount(before) == 0) {
            deleteBranch(before, keep);
         }
         disconnect(keep);
      }

      // Handle the data source
      TypeLocalRule selection = scoreTask.getRecordSelection();  
      // The new input carries the score task's record selection rule, if any, and is linked in
      // front of the connector.
      Processor dataSetNode = factory.prependInput(taskInput, xy, customPostSourceNode, selection);
      BranchFactory.link(stream, dataSetNode, connector);
      return predNode;
   }

   /**
    * Updates the score branch to filter the output down to the input fields
    * of the post expression node.
    * */
   public void updateScoreBranchToFilterInputsfromOutput() throws PredictiveServerException{
      BranchConfig scoreBranchConfig = getScoreBranchConfig();
      Processor inputProcessor  = scoreBranchConfig.getPostExpressionNode();
      // The post expression node's input columns are the fields the branch receives from its
      // source. A filter keeping exactly those names is put in front of the terminal node.
      DataModel inputModel = inputProcessor.getInputDataModel();
      Iterator<Column> iter = inputModel.columnIterator();
      List<String> inputNames = new ArrayList<String>();
      while(iter.hasNext()){
         Column c =iter.next();
         inputNames.add(c.getColumnName());
      }
      NodeFactory nf = factory.getNodeFactory();
      Processor outputFilter = nf.createFilterNode("", inputNames,true);
      Processor terminalNode = scoreBranchConfig.getTerminalNode();
      stream.replace(terminalNode, outputFilter, false);
      BranchFactory.link(stream,outputFilter,terminalNode);
   }

   /**
    * @param taskInput            The data source
    * @throws PredictiveServerException
    * @throws RepositoryException
    * @throws JAXBException 
    */
   public void updateScoreBranchForTest(TypeTaskInput taskInput) throws JAXBException, PredictiveServerException, RepositoryException {
      BranchConfig scoreBranchConfig = getScoreBranchConfig();
      // Same input replacement as for scoring, but the terminal node is left in place and no
      // record selection is applied.
      Processor connector = scoreBranchConfig.getPostExpressionNode();

      if (connector == null)
         throw new DMServerException(this.getLocalizedMessage("$$dms/MissingScoreBranch"));

      // Detach the existing input branch
      Processor customPostSourceNode = scoreBranchConfig.getCustomPostSourceNode();
      if (stream.predecessorCount(connector) > 0) {
         Processor before = stream.predecessors(connector).get(0);
         stream.unlink(before, connector);

         // Delete the input nodes
         Set<Processor> keep = createNodeSet(customPostSourceNode);
         if (stream.successorCount(before) == 0) {
            deleteBranch(before, keep);
         }
         disconnect(keep);
      }

      // Handle the data source
      Processor dataSetNode = factory.prependInput(taskInput, customPostSourceNode, true);
      BranchFactory.link(stream, dataSetNode, connector);
   }


   /**
    *  Updates the stream of a cluster model with the manual clusters of the build task.
    * @param buildTask
    * @param taskInput
    * @throws PredictiveServerException
    * @throws RepositoryException
    * @throws JAXBException 
    */
   public void updateScoreBranchWithBuildDetails(TypeBuildTask buildTask, TypeTaskInput taskInput) throws PredictiveServerException, RepositoryException, JAXBException{

	   // Only cluster models have build details to copy into the score branch; other model types
	   // leave the stream unchanged.
	   if(buildTask.getModelType().equals(EnumModelType.CLUSTER)){
		   updateClusterModelStream(buildTask, taskInput);
	   }
   }

   private void updateClusterModelStream(TypeBuildTask buildTask, TypeTaskInput taskInput) throws PredictiveServerException, JAXBException, RepositoryException {
	   
	   //no manual clusters defined
       if(buildTask.getClusterBuild()==null || buildTask.getClusterBuild().getManualClusters()==null){ 
	   //remove manual clustering filter rule nodes
    	   removeManualClustersFromStream();
       }
       else{
    	   updateStreamWithManualClusters(buildTask, taskInput);
       }
   }

   private void removeManualClustersFromStream() throws PredictiveServerException {
      BranchConfig scoreBranchConfig = getScoreBranchConfig();
      List<Processor> clusterPostNuggetScoreNodes = scoreBranchConfig.getModelSpecificPostNuggetNodes();
      // With an auto cluster applier present, only the manual cluster nodes after it are spliced
      // out. Otherwise the whole score branch is removed and the deployment information is reset
      // to no scoring.
      if(scoreBranchConfig.getModelNode()!=null && 
    		  scoreBranchConfig.getModelNode().getProcessorType().equals(ProcessorType.APPLY_AUTO_CLUSTER) ){
    	  // Each node is spliced out only when it has both a predecessor and successors; see
    	  // removeNodeFromStream.
    	  if(clusterPostNuggetScoreNodes.size()>0){
    		  for(Processor postNuggetScoreNode : clusterPostNuggetScoreNodes){
    				  removeNodeFromStream(postNuggetScoreNode);    			  
    		  }    		 
		  }
      }
      else{
    	  deleteScoreBranch(false);
    	  setDeploymentInformation("");
      }
   }

   private void updateStreamWithManualClusters(TypeBuildTask buildTask, TypeTaskInput taskInput) throws PredictiveServerException, JAXBException, RepositoryException {
	   
	   if(buildTask.getClusterBuild() != null && buildTask.getClusterBuild().getManualClusters() != null){
		   BranchConfig scoreBranchConfig = getScoreBranchConfig();
		   List<Processor> clusterPostNuggetScoreNodes = scoreBranchConfig.getModelSpecificPostNuggetNodes();
		   NodeFactory ng = factory.getNodeFactory();
		   if(scoreBranchConfig.getModelNode()!=null ){  
			   if(scoreBranchConfig.getModelNode().getProcessorType().equals(ProcessorType.APPLY_AUTO_CLUSTER) ){
			    	  if(clusterPostNuggetScoreNodes.size()>0){
			    		  // An existing manual cluster rule node is swapped for one built from the
			    		  // task's rule definitions. Index 0 is the first of the rules | filler |
			    		  // filter | reclassify run.
			    		  Processor manualClustersRulesNode = clusterPostNuggetScoreNodes.get(0);
			    		  if(manualClustersRulesNode.getProcessorType().getName().equals("rules")){
							   Processor newManualClusterDefinition = ng.createRuleNode(RuleHelper.loadRule(
			    				   buildTask.getClusterBuild().getManualClusters()),"ManualClusters");
			    		       stream.replace(manualClustersRulesNode, newManualClusterDefinition, true);
			    		       //sort out the merged value of the cluster output node
			    		       updateClusterOutputFieldValuesNode();
			    		  }
			    	  }
			    	  else{ //add a ruleset node after the auto clusters has been applied
			    		  // New manual cluster nodes go after the reclassify node if present, else
			    		  // after the applier.
			    		  Processor linkNode = scoreBranchConfig.getReclassifyNode()!=null? 
			    		   scoreBranchConfig.getReclassifyNode(): scoreBranchConfig.getModelNode();
			    		  Processor predecessor = stream.predecessors(linkNode).get(0);
						  List<?> successors = stream.successors(linkNode);
						  // The link node is disconnected and relinked to its predecessor only,
						  // dropping its outgoing links. The new nodes are inserted, and the old
						  // successors are then attached to the end of the new chain.
						  stream.disconnect(linkNode);	
						  stream.link(predecessor, linkNode);	
			    		  linkNode = factory.createManualClusterScoreBranchNodes(buildTask.getClusterBuild(),linkNode);
			    		  stream.link(linkNode, successors);		    
			    	  }
			    	  Processor scoreNode = scoreBranchConfig.getTerminalNode();
			          if (scoreNode!=null) {
			        	  addXOMSupport(taskInput, scoreNode);
			          }		    	  
				  }
			   else{ //otherwise redeploy the score branch
				   // Without an auto cluster applier the manual clusters cannot be patched in, so
				   // the build branch is cleared and the score branch is built again from the
				   // task.
				   deleteBuildBranch(false);
				   setScoreBranch(buildTask, taskInput, null, null);
			   }
		   }
		   else{//otherwise redeploy the score branch
			   deleteBuildBranch(false);
			   setScoreBranch(buildTask, taskInput, null, null);
		   }
	   }
	}

 private void updateClusterOutputFieldValuesNode() throws PredictiveServerException {
      BranchConfig scoreBranchConfig = getScoreBranchConfig();
      Processor modelNode = scoreBranchConfig.getModelNode();
      if(modelNode!=null && modelNode.getProcessorType().equals(ProcessorType.APPLY_AUTO_CLUSTER)){
         List<Processor> clusterPostNuggetNodes = scoreBranchConfig.getModelSpecificPostNuggetNodes();
         // Needs at least four post nugget nodes, because index 3 must be the reclassify that
         // merges the auto and manual cluster values.
         if(clusterPostNuggetNodes.size() > 3){
            Processor manualClusterRuleNode = clusterPostNuggetNodes.get(0);
            Processor outputFieldValuesNode = clusterPostNuggetNodes.get(3); //rules|filler|filter|reclassify
            if(manualClusterRuleNode.getProcessorType().getName().equals("rules") &&
                  outputFieldValuesNode.getProcessorType().equals(ProcessorType.RECLASSIFY)){
               Processor autoClusterValuesNode = scoreBranchConfig.getReclassifyNode() !=null ?
                     scoreBranchConfig.getReclassifyNode():modelNode;
               // Index 4 of the nugget field names is used as the auto cluster output field; it
               // may be null.
               String[] nuggetFields = factory.getNuggetFields(autoClusterValuesNode);
               String autoClusterOutputName = nuggetFields[4];
               List<Column> manualClusterOutputNames = getOutputsForRole(session.getDataModelFactory(),manualClusterRuleNode, ModelFieldRole.ENTITY_ID);
               // The merge node is rebuilt only when exactly one entity id field comes from the
               // rule node.
               if(autoClusterOutputName != null && manualClusterOutputNames.size() ==1){
                  Column autoClusterOutputField = autoClusterValuesNode.getOutputDataModel().getColumn(autoClusterOutputName);
                  Column manualClusterOutputField = manualClusterOutputNames.get(0);
                  Processor valueReclassifyNode = factory.createMergeFieldValuesReclassifyNode(autoClusterOutputName, autoClusterOutputField, manualClusterOutputField);
                  stream.replace(outputFieldValuesNode,valueReclassifyNode,true);
               }
            }
         }
      }
   }

   public Processor findCustomPostDataSetProcessor() throws PredictiveServerException {
      return findNamedCustomProcessor("CustomPostDataSet");
   }

   public Processor findCustomPostModelProcessor() throws PredictiveServerException {
      return findNamedCustomProcessor("CustomPostModel");
   }

   /**
    * Returns the first composite node with that exact label in stream iteration order, or null.
    */
   private Processor findNamedCustomProcessor(String name) throws PredictiveServerException {
      Iterator processors = stream.iterator();
      while (processors.hasNext()) {
         Processor processor = (Processor) processors.next();
         if (processor instanceof CompositeProcessor) {
            if (name.equals(processor.getLabel())) {
               return processor;
            }
         }
      }

      return null;
   }

   /**
    * Copies the data source and adjusts the stream parameters from the MM Evaluation Task
    * into the stream and configures the model applier node and post expression node accordingly
    *
    * @param build               The model build task.
    * @param buildTaskInput
    * @param eval                The model evaluation task.
    * @param evalTaskInput       The task input for the data source used.
    * @param recordCountFieldName 
    * @return mapping of role to node id.
    * @throws PredictiveServerException
    * @throws RepositoryException
    * @throws JAXBException 
    */
   public Map<String, String> setEvaluationBranch(TypeBuildTask build, TypeTaskInput buildTaskInput, TypeEvaluateTask eval, TypeTaskInput evalTaskInput, String recordCountFieldName)
         throws PredictiveServerException, RepositoryException, JAXBException {
      Map<String, String> result = null;
      // Scoring deployments build the evaluation on the score branch. Every other deployment type
      // is treated as model refresh and uses the build branch.
      if (isDeploymentTypeScoreOnly()) {
         // Processing when the deployment type == "Scoring"
         result = setEvaluationForScoreOnly(eval, build, evalTaskInput, recordCountFieldName);
      }
      else {
         // Processing when the deployment type == "ModelRefresh"
         result = setEvaluationForModelRefresh(eval, evalTaskInput, recordCountFieldName);
      }
      // Credentials use the first id in the result map. The map must not be empty, otherwise
      // next() throws NoSuchElementException.
      setTaskCredentials(eval, result.values().iterator().next(), evalTaskInput);      
	  addXOMSupport(evalTaskInput, result.values());      
      return result;
   }

   /**
    * Creates an evaluation branch on the build branch using a copy of the model applier node.
    *
    * @param evaluateTask        The model evaluation task.
    * @param evaluateInput       The task input for the data source used.
    * @param recordCountFieldName 
    * @return mapping of role to node id.
    * @throws PredictiveServerException
    * @throws RepositoryException
    * @throws JAXBException 
    */
   private Map<String, String> setEvaluationForModelRefresh(TypeEvaluateTask evaluateTask, TypeTaskInput evaluateInput, String recordCountFieldName)
            throws PredictiveServerException, RepositoryException, JAXBException {
      BranchConfig buildBranchConfig = getBuildBranchConfig();
      Processor buildNode = buildBranchConfig.getTerminalNode();
      Processor sourceNode = buildBranchConfig.getSourceNode();
      // Evaluation on a refresh stream needs a complete build branch, with a terminal node that
      // has input and a source node.
      if (buildNode==null || stream.predecessorCount(buildNode)==0 || sourceNode == null) {
         // The build branch is no longer valid
         throw new DMServerException(this.getLocalizedMessage("$$dms/MissingBuildBranch"));
      }

      // Remove the score branch from the stream, but keep a copy of the model applier node
      BranchConfig scoreBranchConfig = getScoreBranchConfig();
      Processor soreNode = scoreBranchConfig.getTerminalNode();
      Processor modelNode = scoreBranchConfig.getModelNode();
      if (modelNode==null) {
         // The score branch is no longer valid
         throw new DMServerException(this.getLocalizedMessage("$$dms/MissingScoreBranch"));
      }
      // Disable the manual cluster selection nodes
      if (buildBranchConfig.getManualClusterSelectionNodes().size() > 0)
         disable(buildBranchConfig.getManualClusterSelectionNodes());
      Processor buildParent = stream.predecessors(buildNode).get(0);
      // Copy the model applier node
      Processor copiedNugget = factory.copyNode(modelNode);
      copiedNugget.setCacheEnabled(true);
      // Splice the new nugget at the end of build branch
      BranchFactory.link(stream, buildParent, copiedNugget);
      // Now remove the scoring terminal node
      stream.delete(soreNode);
      // Recreate the model specific post nugget nodes
      Processor linkNode = factory.createModelSpecificPostNuggetNodes(scoreBranchConfig, copiedNugget);
      // Append the evaluation nodes
      Map<String, String> results = factory.appendEvaluation(evaluateTask, evaluateInput, copiedNugget, linkNode, recordCountFieldName);

      // Ensure that the new data source is the one we use for input
      replaceDataSourceWithTaskInput(sourceNode, evaluateInput);
      return results;
  		}
  
   /**
    * Removes the existing score node and creates a new evaluation branch.
    *
    * @param evaluateTask The model evaluation task.
    * @param build The model build task.
    * @param evaluateInput The task input for the data source used.
    * @param recordCountFieldName 
    * @return mapping of role to node id.
    * @throws PredictiveServerException
    * @throws RepositoryException
    * @throws JAXBException 
    */
   private Map<String, String> setEvaluationForScoreOnly(TypeEvaluateTask evaluateTask, TypeBuildTask build, TypeTaskInput evaluateInput, String recordCountFieldName)
         throws PredictiveServerException, RepositoryException, JAXBException {
      BranchConfig scoreBranchConfig = getScoreBranchConfig();
      Processor scoreNode = scoreBranchConfig.getTerminalNode();
      Processor sourceNode = scoreBranchConfig.getSourceNode();
      // Scoring-only evaluation needs a score branch with a terminal node that has input and a
      // source node.
      if (scoreNode == null || stream.predecessorCount(scoreNode) == 0 || sourceNode == null) {
         // There is no existing score branch
         throw new DMServerException(this.getLocalizedMessage("$$dms/MissingScoreBranch"));
      }

      // Remove the score node from the stream
      Processor linkNode = stream.predecessors(scoreNode).get(0);
      stream.delete(scoreNode);

	  // Insert a partition node when auto partitioning is enabled
      if (build != null && build.isAllowAutoPartition() && build.isAutoPartition()) {
         Processor partitionNode = factory.configurePartitionNode(build.getAutoPartitionOptions(), evaluateInput, null);
         BranchFactory.link(stream, linkNode, partitionNode);
         linkNode = partitionNode;
      }
      // Now generate the evaluation branch
      Map<String, String> results = factory.appendEvaluation(evaluateTask, evaluateInput, null, linkNode, recordCountFieldName);

      // Ensure that the new data source is the one we use for input
      replaceDataSourceWithTaskInput(sourceNode, evaluateInput);
      return results;
   }

   /**
    * @param sourceNode the node we wish to replace the data source on.
    * @param taskInput  The task input from the evaluate node. 
    * @throws RepositoryException
    * @throws PredictiveServerException
    * @throws JAXBException 
    */
   private void replaceDataSourceWithTaskInput(Processor sourceNode, TypeTaskInput taskInput) throws RepositoryException, PredictiveServerException, JAXBException {
      TypeDataSet dataset = Tasks.getPrimaryDataSet(taskInput);
      factory.replaceDataSource(dataset, sourceNode, true);
   }

   /**
    * Adds a record count branch for the build task.
    *
    * @param buildTask  The model build task.
    * @param taskInput  The task input specifying the data source.
    * @return the record count node id.
    * @throws JAXBException 
    */
   public String addRecordCountBranch(TypeBuildTask buildTask, TypeTaskInput taskInput) throws JAXBException, PredictiveServerException, RepositoryException {
      BranchConfig buildConfig = getBuildBranchConfig();
      // Copies are used so that the record count branch does not take these nodes away from the
      // build branch.
      Processor customPostSourceNode = ifPresentCopyCustomPostSourceNode(buildConfig);
      Processor partitionNode = ifPresentCopyPartitionNode(buildConfig);
      String nodeId = factory.createRecordCountBranch(buildTask, taskInput, customPostSourceNode, partitionNode);
      setSourceNodeCredentials(buildTask, taskInput);     
      addXOMSupport(taskInput, nodeId);      
      return nodeId;
   }
   /**
    *
    * @param buildTask
    * @param taskInput
    * @return the id of the last node of the cluster record count branch
    * @throws JAXBException
    * @throws PredictiveServerException
    * @throws RepositoryException
    */
   public String addClusterRecordsCountBranch(TypeBuildTask buildTask, TypeTaskInput taskInput)
	         throws JAXBException, PredictiveServerException, RepositoryException {
	   BranchConfig buildBranchConfig = getBuildBranchConfig();
	   Processor customPostSourceNode = ifPresentCopyCustomPostSourceNode(buildBranchConfig);
	   Processor partitionNode = ifPresentCopyPartitionNode(buildBranchConfig);
	   Processor lastNode = factory.createRecordCountNodesForBuildBranch(buildTask, taskInput, customPostSourceNode, partitionNode);  
	   BranchConfig scoreBranchConfig = getScoreBranchConfig();
	   lastNode = factory.appendClusterRecordCount(buildTask,scoreBranchConfig,lastNode);
	   setSourceNodeCredentials(buildTask, taskInput);      
	   addXOMSupport(taskInput, lastNode);     
	   return lastNode.getID();
   }

   private Processor ifPresentCopyPartitionNode(BranchConfig buildConfig)
         throws PredictiveServerException {
      Processor partitionNode = null;
      if (buildConfig != null) {
         partitionNode = buildConfig.getPartitionNode();
         if (partitionNode != null)
            partitionNode = factory.copyNode(partitionNode);
      }
      return partitionNode;
   }


   private Processor ifPresentCopyCustomPostSourceNode(BranchConfig buildConfig)
         throws PredictiveServerException {
      Processor customPostSourceNode = null;
      if (buildConfig != null) {
         customPostSourceNode = buildConfig.getCustomPostSourceNode();
      }
      // Falls back to the stream-wide "CustomPostDataSet" node when the branch has none.
      if (customPostSourceNode == null)
         customPostSourceNode = findCustomPostDataSetProcessor();
      if (customPostSourceNode != null)
         customPostSourceNode = factory.copyNode(customPostSourceNode);
      return customPostSourceNode;
   }

   /**
    * Adds a record count branch on a new source node for the task input.
    *
    * @param task  	 The task.
    * @param taskInput  The task input specifying the data source.
    * @return the record count node id.
    * @throws JAXBException 
    */
   public String addRecordCountBranch(TypeTask task, TypeTaskInput taskInput) throws JAXBException, PredictiveServerException, RepositoryException {
      NodeFactory nodeGen = factory.getNodeFactory();
      TypeDataSet dataSet = Tasks.getPrimaryDataSet(taskInput);
      Processor node = nodeGen.createSourceNode(dataSet);
      String nodeId = factory.createRecordCountBranch(node);
      setSourceNodeCredentials(task, taskInput);
      addXOMSupport(taskInput, nodeId);
      return nodeId;
   }

   /**
    * Adds a record count branch for the evaluation task.
    *
    * @param evaluateTask
    * @param taskInput  The task input specifying the data source.
    * @return the record count node id.
    * @throws JAXBException 
    * @throws RepositoryException 
    */
   public String addRecordCountBranch(TypeEvaluateTask evaluateTask, TypeTaskInput taskInput) throws JAXBException, PredictiveServerException, RepositoryException {
      // Find the last node of the base branch
      BranchConfig branchConfig;
      if (isDeploymentTypeScoreOnly()) {
         branchConfig = getScoreBranchConfig();
      }
      else {
         branchConfig = getBuildBranchConfig();
      }
      Processor terminalNode = branchConfig.getTerminalNode();
      Processor sourceNode = branchConfig.getSourceNode();
      // Fails with IllegalArgumentException, not DMServerException, when the base branch is
      // incomplete.
      if (terminalNode == null || stream.predecessorCount(terminalNode) == 0 || sourceNode == null){
         String message = "Stream does not have a build or a score branch defined";
         Logger.getLogger(getClass()).error(message);
         throw new IllegalArgumentException(message);
      }
      //Disable the manual cluster selection nodes
      if (branchConfig.getManualClusterSelectionNodes().size() > 0)
         disable(branchConfig.getManualClusterSelectionNodes());
      Processor node = stream.predecessors(terminalNode).get(0);
      String nodeId = factory.createRecordCountBranch(node);
      TypeDataSet dataset = Tasks.getPrimaryDataSet(taskInput);
      factory.replaceDataSource(dataset, sourceNode, true);
		setSourceNodeCredentials(evaluateTask, taskInput);
		addXOMSupport(taskInput, nodeId);
      return nodeId;
   }


   /**
    * Adds a record count branch for the score task.
    *
    * @param scoreTask
    * @param taskInput  The task input specifying the data source.
    * @return the record count node id.
    * @throws JAXBException 
    * @throws RepositoryException 
    * @throws ADMException 
    */
   public String addRecordCountBranch(TypeScoreTask scoreTask, TypeTaskInput taskInput) throws JAXBException, PredictiveServerException, RepositoryException, ADMException {
      // Find the current score branch
      updateScoreBranch(scoreTask, taskInput, -1,false);
      String nodeId = getScoreBranch();
      Processor node = stream.findProcessorForID(nodeId);
      node = stream.predecessors(node).get(0);
      nodeId = factory.createRecordCountBranch(node);
		setSourceNodeCredentials(scoreTask, taskInput);
		addXOMSupport(taskInput, nodeId);
      return nodeId;
   }

   /**
    * Adds a preview branch to the stream.
    *
    * @param dataScanTask     The scanning task
    * @param taskInput        The data source
    * @param selectionRule    The record selection rule
    * @param rowCount         The number of rows to sample
    * @param random           If <tt>true</tt> do random sampling
    * @return the id of the new terminal node.
    * @throws JAXBException 
    */
   public String addPreviewBranch(TypeDataScanTask dataScanTask, TypeTaskInput taskInput, TypeLocalRule selectionRule, int rowCount, boolean random) throws JAXBException, PredictiveServerException, RepositoryException {
      String nodeId = factory.createPreviewBranch(taskInput, null, selectionRule, rowCount, random);
      setSourceNodeCredentials(dataScanTask, taskInput);
      addXOMSupport(taskInput, nodeId);
      return nodeId;
   }

   /**
    * Adds the field type discover branch.
    *
    * @param dataScanTask The data scan task.
    * @param taskInput    The task input specifying the data source
    * @return The terminal node of the branch added
    * @throws JAXBException
    * @throws RepositoryException
    */
   public String addTypeDiscoveryBranch(TypeDataScanTask dataScanTask, TypeTaskInput taskInput) throws JAXBException, PredictiveServerException, RepositoryException {
      Processor customProcessor = findCustomPostDataSetProcessor();
      if (customProcessor != null)
         customProcessor = factory.copyNode(customProcessor);
      String nodeId = factory.createTypeDiscoveryBranch(dataScanTask, taskInput, customProcessor);
      setSourceNodeCredentials(dataScanTask, taskInput);
      addXOMSupport(taskInput, nodeId);
      return nodeId;
   }

   /**
    * Adds the simulation branch to the stream.
    *
    * @param app The Predictive appication workspace
    * @param simulateTask The model simulate task.
    * @param taskInput    The task input specifying the data source
    * @return The terminal node of the branch added
    * @throws JAXBException
    * @throws RepositoryException
    * @throws PredictiveServerException
    */
   public List<String> addSimulationBranches(PredictiveApplication app, TypeSimulateTask simulateTask, TypeTaskInput taskInput) throws JAXBException, RepositoryException, PredictiveServerException {
      List<String> nodeIds = factory.createSimulationBranches(app, simulateTask, taskInput);
      setSourceNodeCredentials(simulateTask, taskInput);
      addXOMSupport(taskInput, nodeIds);
      // Update the stream properties
      Date startDate = null;
      Date endDate = null;
      // A value of 0 means the date is not set. The end date is also dropped when the task does
      // not expire.
      if(simulateTask.getSimulationBeginDate() != 0) {
      	startDate = new Date(simulateTask.getSimulationBeginDate());
      }
      if(simulateTask.getSimulationEndDate() != 0 && (!simulateTask.isNoExpire())) {
      	endDate = new Date(simulateTask.getSimulationEndDate());
      }
      // Deploy dates are stored as stream parameters. Rewriting is then turned off for the
      // generated simulation stream.
      setDeployDates(startDate, endDate);
      // Disable stream rewriting
      setStreamRewriting(false);
      return nodeIds;
   }

   /**
    * For each deployment in TypeDeployments added to the flow as a deployment branch.
    * @param application
    * @throws JAXBException
    * @throws RepositoryException
    * @throws PredictiveServerException
    */
   public void setDeploymentBranches(PredictiveApplication application ) throws JAXBException, RepositoryException, PredictiveServerException {
      // Remove any existing branches in the flow
      List<Processor> originalNodes = new ArrayList<Processor>();
      List<Processor> nodesToDelete = new ArrayList<Processor>();
      // Keeps only initial and terminal nodes, and deletes everything else before the deployment
      // branches are regenerated.
      pickupInitialTerminalNodes(stream, originalNodes, nodesToDelete, true, true);
      stream.deleteAll(nodesToDelete);
      // Add the new branches
      List<String> scoreNodeIds = factory.createDeploymentBranches(application);
      // Preserve the ids of the original initial and terminal nodes
      List<Processor> currentNodes = new ArrayList<Processor>();
      pickupInitialTerminalNodes(stream, currentNodes, null, true, true);
      // currentNodes ends up holding only the initial and terminal nodes created by this run.
      currentNodes.removeAll(originalNodes);
      preserveNodes(stream, originalNodes, currentNodes, scoreNodeIds);
	  addXOMSupport(application, scoreNodeIds);	  
      // The scoring terminal id is recorded only when exactly one deployment branch was made;
      // otherwise "" is recorded and the deployment type becomes "None".
      String scoreNodeId = scoreNodeIds.size() == 1 ? scoreNodeIds.get(0) : "";
      setDeploymentInformation(scoreNodeId);
      // Disable stream rewriting
      setStreamRewriting(false);
   }

   /**
    * Picks up initial nodes and terminal nodes from stream and optionally other nodes. 
    * @param stream
    * @param initialAndTerminalNodes
    * @param others
    * @param toGetInitialNodes 
    * @param toGetTerminalNodes 
    */
   private void pickupInitialTerminalNodes(ProcessorStream stream, List<Processor> initialAndTerminalNodes, List<Processor> others, boolean toGetInitialNodes, boolean toGetTerminalNodes) {
      Iterator iterator = stream.iterator();
      while (iterator.hasNext()) {
         Object next = iterator.next();
		 // && binds tighter than ||: a node goes into the first list when it is initial and
		 // initial nodes are wanted, or terminal and terminal nodes are wanted. Every other node
		 // goes into others, when that list is given.
		 if (next instanceof InitialProcessor && toGetInitialNodes || next instanceof TerminalProcessor && toGetTerminalNodes) { 
            if (initialAndTerminalNodes != null) {
               initialAndTerminalNodes.add((Processor) next);
	        }
         }
		 else {
			 if (others != null) {
		        others.add((Processor) next);
             }
         }
      }
   }
   
   /**
    * Preserves the terminal nodes in the original stream and attempts to delete the original branch.
    * @param stream
    * @param originalNodes
    * @param currentNodes
    * @param scoreNodeIds
    * @throws PredictiveServerException 
    */
   private void preserveNodes(ProcessorStream stream, List<Processor> originalNodes, List<Processor> currentNodes, List<String> scoreNodeIds) throws PredictiveServerException {
	   // Each new node is matched to an original node by type name and node name. The original's
	   // id then replaces the new id in scoreNodeIds, and the original node is replaced by the new
	   // one, so external references to the old id stay valid. Only the first match per original
	   // node is used.
	   for (Processor originalNode : originalNodes) {
		   for (Processor currentNode : currentNodes) {
			   if (currentNode.getTypeName().equals(originalNode.getTypeName()) && currentNode.getName().equals(originalNode.getName())) {
				   for (int i = 0; i < scoreNodeIds.size(); i++) {
					   String scoreNodeId = scoreNodeIds.get(i);
					   if (scoreNodeId.equals(currentNode.getID())) {
						   scoreNodeIds.set(i, originalNode.getID());
					   }
				   }
				   // When both nodes are linked, the original is unlinked first, and its former
				   // ancestors are deleted if nothing else uses them.
				   if (stream.predecessorCount(originalNode) != 0 && stream.predecessorCount(currentNode) != 0) {
					   // Replace original node in stream
					   Processor originalPredecessor = stream.predecessors(originalNode).get(0);
					   stream.unlink(originalPredecessor, originalNode);  
					   stream.replace(originalNode, currentNode, true);
					   // Attempt to delete original ancestors
					   deleteBranch(originalPredecessor, Collections.<Processor> emptySet());
			       } 
				   else {
					   stream.replace(originalNode, currentNode, true);
				   }
			       break;
			   }
		   }   
	   }
    }


   /**
    * Adds a preview branch for interaction point test.
    *
    * @param application The Predictive appication workspace
    * @param interactionPoint      The interaction point to test
    * @throws JAXBException
    * @throws RepositoryException
    * @throws PredictiveServerException
    */

   public void setTestBranch(PredictiveApplication application, String interactionPoint) throws RepositoryException, JAXBException, PredictiveServerException {
      String scoreNodeId = factory.createTestBranch(application, interactionPoint);
	  addXOMSupport(application, scoreNodeId);
      setDeploymentInformation(scoreNodeId);
      // Disable stream rewriting
      setStreamRewriting(false);
   }

   /**
    * Sets deployment information for publication to a test, simulation or score branch.
    *
    * @param scoreNodeId 
    * @throws PredictiveServerException
    */
   private void setDeploymentInformation(String scoreNodeId) throws PredictiveServerException {
      // A blank score node id marks the stream as having no deployment. Build and model ids are
      // always cleared, and the scenario flag is reset.
      String deploymentType = (scoreNodeId != null && scoreNodeId.length() > 0) ? "Scoring" : "None";
      stream.setPropertyValue("deployment_area", deploymentType);
      stream.setPropertyValue("scoring_terminal_node_id", scoreNodeId);
      stream.setPropertyValue("model_build_node_id", "");
      stream.setPropertyValue("scoring_node_id", "");
      stream.setPropertyValue(SCENARIO_DEPLOY_AS_SCENARIO, false);
   }

   /**
    * Sets the data set exports for a score task deployment.
    * @throws PredictiveServerException 
    */
   public void setBatchDeploymentBranch(PredictiveApplication application) throws PredictiveServerException {
      if (application.getTasks() == null) {
         // We don't have any task info skip this step
         return;
      }
      TypeScoreTask scoreTask = application.getTasks().getScore();
      // Batch export needs a score task with a target table and at least one selected output.
      if ((scoreTask == null)
            || (scoreTask.getTargetDataTable() == null)
            || (scoreTask.getSelectedOutput().isEmpty())) {
         // No score task or no export nodes defined
         return;
      }
      String batchIP = scoreTask.getInteractionPoint();
      BranchConfig scoreBranchConfig = getScoreBranchConfig(batchIP);
      Processor currentNode = scoreBranchConfig.getTerminalNode();
      if (currentNode==null || stream.predecessorCount(currentNode)==0) {
         // The score branch is not valid
         return;
      }
      Processor predNode = stream.predecessors(currentNode).get(0);
      // Skips a trailing reorder node and then a rename filter, in that order, so that the export
      // attaches before the realtime output shaping.
      if ((predNode.getProcessorType() != null)
            && (predNode.getProcessorType().equals(ProcessorType.FIELD_REORDER))
            && (predNode.getLabel().equals("reorder"))) {
         predNode = stream.predecessors(predNode).get(0);
      }
      if ((predNode.getProcessorType() != null)
            && (predNode.getProcessorType().equals(ProcessorType.FILTER))
            && (predNode.getLabel().equals("rename"))) {
         predNode = stream.predecessors(predNode).get(0);
      }
      Processor modelNode = scoreBranchConfig.getModelNode();
      // Find the existing batch export node
      Processor originalBatchNode = getBatchScoreNode(currentNode, batchIP);
      if (originalBatchNode != null) {
         // A remembered batch node that is no longer connected is ignored. It is then neither
         // reused nor deleted.
         if (stream.predecessorCount(originalBatchNode) == 0) {
            originalBatchNode = null;
         }
      }
      // Record the existing terminal nodes
      List<Processor> originalNodes = new ArrayList<Processor>();
      pickupInitialTerminalNodes(stream, originalNodes, null, false, true);
      // A null id means no suitable output was found. The stream keeps any new nodes, but nothing
      // is recorded.
      String scoreNodeId = factory.appendBatchDeploymentOutput(scoreTask, predNode, modelNode);
      if (scoreNodeId == null) {
         // Skip deployment if no suitable outputs were found
         return;
      }
      List<Processor> currentNodes = new ArrayList<Processor>();
      pickupInitialTerminalNodes(stream, currentNodes, null, false, true);
      currentNodes.removeAll(originalNodes);
      // Preserve the ids of the replaced nodes
      List<String> scoreNodeIds = new ArrayList<String>();
      scoreNodeIds.add(scoreNodeId);
      // Keeps the id of a replaced terminal, so that the stored batch node id and external
      // references do not change between deployments.
      preserveNodes(stream, originalNodes, currentNodes, scoreNodeIds);
      scoreNodeId = scoreNodeIds.get(0);
      // The old export is deleted only when it was not reused for the new id.
      if (originalBatchNode != null) {
         if (!scoreNodeId.equals(originalBatchNode.getID())) {
            // Remove the no longer used export node from the flow
            deleteBranch(originalBatchNode, Collections.<Processor>emptySet());
         }
      }
      // Flag the export node as a batch deployment with this IP (which may be blank)
      setBatchScoreNodeData(batchIP, scoreNodeId);
      setExportNodeCredentials(scoreTask, scoreNodeId);
	  addXOMSupport(application, scoreNodeId);	
   }

   /**
    * Removes orphaned initial and terminal nodes.
    */
   public void removeIsolatedNodes() {
      if (stream != null) {
         try {
            List<Processor> nodesToDelete = new ArrayList<Processor>();
            Iterator iterator = stream.iterator();
            while (iterator.hasNext()) {
               Object next = iterator.next();
               if (!(next instanceof InitialProcessor)
                     && !(next instanceof TerminalProcessor)) {
                  continue;
               }
               // Only initial and terminal nodes with no links at all are removed. Locking or
               // ownership errors are logged and the cleanup is skipped.
               if ( stream.predecessorCount((Processor)next)== 0 && stream.successorCount((Processor)next)== 0) {
                  nodesToDelete.add((Processor)next);
               }
            }
            stream.deleteAll(nodesToDelete);
         }
         catch (OwnerException e) {
            Logger.getLogger(getClass()).error("To ignore the error " + e.getMessage(), e);
         } catch (ObjectLockedException e) {
        	Logger.getLogger(getClass()).error("To ignore the error " + e.getMessage(), e);
		}
      }
   }

   /**
    * Returns the export node used by the score branch if any.
    * @param scoreNode
    * @param interactionPoint
    * @return Export flat file or database node
    * @throws PredictiveServerException 
    */
   Processor getBatchScoreNode(Processor scoreNode, String interactionPoint) throws PredictiveServerException {
 		// Prefers the id stored in the stream properties. A stored id whose node exists but is not
 		// a supported export writer yields null, with no fallback search.
 		String nodeId = getBatchScoreNodeId(interactionPoint);
		if(nodeId != null) {
			/* Found the node ID in the stream properties.  Use this to return the
			 * node if it's still in the flow.*/
			Processor node = stream.findProcessorForID(nodeId);
			if(node != null) {
				return node instanceof DataWriter && 
						NodeFactory.isSupportedExportNodeType(node.getProcessorType()) ? 
								node : null;
			}
		}
		/* If there's no node ID in the stream properties, check to see if we can find
		 * a unique export node as a terminal node of the flow.*/
		List<Processor> terminalNodes = new ArrayList<Processor>();
		// Without a stored id, looks for exactly one supported export terminal downstream of the
		// score node's siblings. None, or several, gives null.
		for (Processor node : getSiblings(scoreNode)) {
			collectTerminalNodes(node, terminalNodes);
		}
		/* Filter the terminal node list to exclude nodes other than export nodes. */
		List<Processor> candidates = new ArrayList<Processor>(terminalNodes.size());
		for(Processor node : terminalNodes) {
			if(node instanceof DataWriter && 
					NodeFactory.isSupportedExportNodeType(node.getProcessorType())) {
				candidates.add(node);
			}
		}
		return candidates.size() == 1 ? candidates.get(0) : null;
   }

   /**
    * Retrieves the ID of the batch score node for the specified interaction
    * point stored during deployment.
    * @param key  A String uniquely identifying the interaction point 
    * 				(the empty string if none).
    * @return  The ID of the batch score terminal node if any, or null if none
    * 			of by the specified interaction point.
    * @throws PredictiveServerException 
    */
   private String getBatchScoreNodeId(String key) throws PredictiveServerException {
		// Returns null on streams that do not define the property type.
		if(stream.getPropertyType(APPLICATION_NODES_PROPERTY) == null) {
			return null;
		}
		Object nodeMap = stream.getKeyedPropertyValue(
				APPLICATION_NODES_PROPERTY, BATCH_SCORE_NODE_ROLE_ID);
		if(nodeMap == null) {
			return null;
		}
		// A null interaction point is stored and looked up as "", so null and blank mean the same
		// key.
		if(key == null) {
			key = "";
		}
		// The value is read as a list of [key, nodeId] lists; any other structure yields null
		try {
			for(Object item : (List<?>) nodeMap) {
				if(key.equals(((List<?>) item).get(0))) {
					return (String) ((List<?>) item).get(1);
				}
			}
		}
		catch(RuntimeException exn) {
			// just ignore exceptions reading the property value
			Logger.getLogger(getClass()).debug("Exception reading property: " 
					+ APPLICATION_NODES_PROPERTY, exn);
		}
		return null;
	}
   
   /**
	 * @param key  An identifier for the interaction point ("" if none).
	 * @param nodeId  The ID of the new batch deployment node.
	 * @throws PredictiveServerException
	 */
	private void setBatchScoreNodeData(String key, String nodeId) throws PredictiveServerException {
		if (key == null) {
			key = "";
		}
		// Stores a single [[key, nodeId]] entry followed by an empty list, replacing any earlier
		// entries for other interaction points. Writing is skipped when the stream lacks the
		// property type.
		Object value = Arrays.asList(
				Arrays.asList(
						Arrays.asList(
								new String[]{key, nodeId}
								)), 
							Collections.EMPTY_LIST);
		if(stream.getPropertyType(APPLICATION_NODE_DATA_PROPERTY) != null) {
			stream.setKeyedPropertyValue(
				APPLICATION_NODE_DATA_PROPERTY, BATCH_SCORE_NODE_ROLE_ID, value);
		}
	}

   /**
    * Finds all terminal nodes down stream of the specified node.
    * @param node
    * @param terminalNodes  Collection of nodes to add to.
    * @throws PredictiveServerException 
    */
   private void collectTerminalNodes(Processor node, Collection<Processor> terminalNodes) throws PredictiveServerException {
		// Recursive depth-first search. A node reachable by several paths is added once per path.
		if (stream.successorCount(node)==0) {
			terminalNodes.add(node);
		}
		else {
			for (Object succ : stream.successors(node)) {
				collectTerminalNodes((Processor) succ, terminalNodes);
			}
		}
   }

   /**
    * @return the BranchConfig associated with the build branch.
    */
   private BranchConfig getBuildBranchConfig() {
      String buildBranchId = getBuildBranch();
      return getBranchConfig(buildBranchId, "");
   }

   /**
    * @return the BranchConfig associated with the score branch.
    */
   private BranchConfig getScoreBranchConfig() {
      String scoreBranchId = getScoreBranch();
      String modelNodeId = getModelNode();
      return getBranchConfig(scoreBranchId, modelNodeId);
   }

   /**
    * @param ip - an interaction point to look for in a multi scenario stream
    * @return the BranchConfig associated with the score branch.
    */
   private BranchConfig getScoreBranchConfig(String ip) {
      BranchConfig config = null;
      // A null or empty interaction point uses the default score branch with its model node id. A
      // named point finds its terminal by label, and no model node is set.
      if (ip == null || ip.length() == 0) {
         config = getScoreBranchConfig();
      }
      else {
         String scoreBranchId = getScoreBranch(ip);
         config = getBranchConfig(scoreBranchId, "");
      }
      return config;
   }
   
   /**
    * @param node
    * @return true if the node generates an output field with a model role
    */
   private boolean nodeGeneratesOutputWithModelRole(DataModelFactory dataModelFactory,Processor node){
	   boolean hasModelRole = false;
	   if (node!=null) {
	      DataModel generatedFields = getGeneratedOutputs(dataModelFactory, node);
	      Iterator<Column> generatedFieldsIter = generatedFields.columnIterator();
	      while(generatedFieldsIter.hasNext() && !hasModelRole){
	         Column col = generatedFieldsIter.next();
	         if(col.getModelOutputMetadata()!= null && col.getModelOutputMetadata().getRole() != null){
	            hasModelRole = true;
	         }
	      }
	   }
	   return hasModelRole;
   }
   
   /**
    * @param node
    * @return the output fields the node adds to its input
    */
   private DataModel getGeneratedOutputs(DataModelFactory dataModelFactory, Processor node){
	   // The output model minus the node's input column names gives the fields this node adds. A
	   // null node gives an empty model. A removal failure is rethrown as IllegalStateException.
	   DataModel generatedFields = dataModelFactory.createDataModel();
	   if (node!=null) {
	      DataModel outputDataModel = node.getOutputDataModel();
	      DataModel inputDataModel = node.getInputDataModel();
	      List<String> inputFieldNames = new ArrayList<String>();
	      Iterator<Column> inputIter = inputDataModel.columnIterator();
	      while(inputIter.hasNext()){
	         inputFieldNames.add(inputIter.next().getColumnName());
	      }
	      try {
		          generatedFields = dataModelFactory.removeFromDataModel(inputFieldNames.toArray(new String[inputFieldNames.size()]),
	            outputDataModel);
	   }
	   catch (DataModelException exn) {
	      Logger.getLogger(getClass()).error(exn.getMessage(), exn);
	      throw new IllegalStateException(exn.getMessage(), exn);
	   }
	}
	   return generatedFields;
   }

   /**
    * Returns a List of generated output {@link Column} with a given role from a node. 
    * @param node  The node where the check is performed.
    * @param role  The output field role.
    * @return a list of Column objects - empty if none
    */
   List<Column>getOutputsForRole(DataModelFactory dataModelFactory, Processor node,ModelFieldRole role){
      List<Column> outputsWithRole = new ArrayList<Column>();
      if(node != null && role !=null){
         DataModel generatedFields = getGeneratedOutputs(dataModelFactory, node);
         Iterator<Column> generatedFieldsIter = generatedFields.columnIterator();
         while(generatedFieldsIter.hasNext()){
            Column col = generatedFieldsIter.next();
            if(col.getModelOutputMetadata() != null && col.getModelOutputMetadata().getRole() != null && 
            		col.getModelOutputMetadata().getRole().equals(role)){
               outputsWithRole.add(col);
            }
         }
      }
      return outputsWithRole;
   }

   /**
    * @param branchId    The branch id of the flow whose configuration information is wanted
    *                    (the branch must lead to a terminal node)
    * @param modelNodeId The model applier node id of the flow
    * @return the BranchConfig associated with the specified score branch.
    */
   private BranchConfig getBranchConfig(String branchId, String modelNodeId) {
      // Returns an empty config, never null, when the id is blank or does not name a terminal
      // node. Callers must therefore check the individual getters for null rather than the config
      // itself.
      BranchConfig config = new BranchConfig();
      if (branchId != null && branchId.length() > 0) {
         Processor terminalNode = stream.findProcessorForID(branchId);
         if (terminalNode instanceof TerminalProcessor) {

            // build a list so we can reexamine the path if necessary
            LinkedList<Processor> path = new LinkedList<Processor>();
            Processor node = terminalNode;
            try {
               // Follows only the first predecessor of each node, so a branch with joins is
               // reduced to one path back to a source. When the loop ends, path holds every node
               // after the source, with the terminal node last.
               while (stream.predecessorCount(node) > 0) {
                  path.addFirst(node);
                  node = stream.predecessors(node).get(0);
               }
            }
            catch (OwnerException exn) {
               Logger.getLogger(getClass()).error(exn.getMessage(), exn);
               throw new IllegalStateException(exn.getMessage(), exn);
            }

            // If the path does not start at an initial node, for example on a detached branch, the
            // source node stays null. Callers test for this and treat the branch as invalid.
            if (node instanceof InitialProcessor) {
               config.setSourceNode(node);
               node = path.removeFirst();
            }
            if (node instanceof CompositeProcessor) {
               config.setCustomPostSourceNode(node);
               node = path.removeFirst();
            }
            config.setPostExpressionNode(node);
            
            //Collect the expression nodes into the "expressionNodes" list
            List<Processor> expressionNodes = new ArrayList<Processor>();
            LinkedList<Processor> expressionNodePath = new LinkedList<Processor>();
            Processor postDerivedAttributeMarkerNode = null;
            // Walks the path after the post expression node up to a filter labelled
            // "PostDerivedAttributesMarker". Every node passed on the way, including the marker,
            // is collected in expressionNodePath. After the break, node is the first node after
            // the marker. If no marker exists, the loop stops at the terminal node with every
            // earlier node recorded.
            for ( ; node != terminalNode; node = path.removeFirst()) {
               ProcessorType processorType = node.getProcessorType();
               if ((processorType == ProcessorType.FILTER) 
                		  && node.getLabel().equals("PostDerivedAttributesMarker")) {
                  postDerivedAttributeMarkerNode = node;
                  expressionNodePath.add(node);
                  node = path.removeFirst();
            	  break;
               }
               else {
                  expressionNodePath.add(node);
               }
            }
            
            // With a marker present, the post expression node moves to the node just after the
            // marker, so that inputs are later spliced in behind all derived attributes. The nodes
            // in front of the marker are then checked to decide which ones count as expression
            // nodes.
            if (postDerivedAttributeMarkerNode  != null) {
            	// Collect the expression nodes in front of the PostDerivedAttributesMarker
            	config.setPostExpressionNode(node);
            	Processor potentialExpressionNode = expressionNodePath.removeFirst(); //first node of the expression path
            	while (potentialExpressionNode instanceof DataTransformer) {
            		ProcessorType processorType = potentialExpressionNode.getProcessorType();
                    // A rule node directly followed by a filter is one expression unit, provided
                    // the rule adds no output field with a model role. Both nodes are taken
                    // together, so the filter is never treated as a separate node.
                    if (processorType.getName().equals("rules") 
                             && expressionNodePath.getFirst().getProcessorType() ==ProcessorType.FILTER
                             && !nodeGeneratesOutputWithModelRole(session.getDataModelFactory(),potentialExpressionNode)) {
                        // Found rule expression node
                        expressionNodes.add(potentialExpressionNode);
                        expressionNodes.add(expressionNodePath.removeFirst()); // the filter node
                        potentialExpressionNode = expressionNodePath.removeFirst(); //next node
                     }else{
                  	  // A derive node counts only when its result_type is "Formula" and it adds no
                  	  // model-role field. Otherwise, or if the property cannot be read, the walk
                  	  // stops at that node.
                  	  if (processorType == ProcessorType.DERIVE && !nodeGeneratesOutputWithModelRole(
                  			  session.getDataModelFactory(),potentialExpressionNode)) {
                         try {
                            if(potentialExpressionNode.getPropertyValue("result_type").toString().equalsIgnoreCase("Formula")){
                        	   expressionNodes.add(potentialExpressionNode);
                               potentialExpressionNode = expressionNodePath.removeFirst(); //next node
                            }
                            else {
                               break;
                            }
                         }
                         catch (InvalidPropertyException e) {
                            Logger.getLogger(getClass()).debug(
                            		  "Exception getting value from processor: " + processorType + 
                            		  " value name: " + "result_type", e);
                            break;
                         }
                      }
                      else if (processorType == ProcessorType.FILTER && !potentialExpressionNode.getLabel().equals("PostDerivedAttributesMarker")
                            || (processorType == ProcessorType.JOIN) || processorType == ProcessorType.SORT) {
                          potentialExpressionNode = expressionNodePath.removeFirst(); //next node
                      }else{
                    	  //stop at the first other node
                    	  break;
                      }
            	  }
               }
            }
            else { 
               // Otherwise examine the initial part of the path for expression nodes
               expressionNodePath.add(node);
               path = expressionNodePath;
               node = path.removeFirst();
               while(node != terminalNode && node instanceof DataTransformer) {
                   ProcessorType processorType = node.getProcessorType();
                   if (processorType.getName().equals("rules") && path.getFirst().getProcessorType() == ProcessorType.FILTER
                         && !nodeGeneratesOutputWithModelRole(session.getDataModelFactory(),node)) {
                      // Found rule expression node in front of filter
                      expressionNodes.add(node);
                      expressionNodes.add(path.removeFirst()); // the filter node 
                      node = path.removeFirst();
                      config.setPostExpressionNode(node);
                   }
                   else if (processorType == ProcessorType.FILTER
                         || processorType == ProcessorType.JOIN || processorType == ProcessorType.SORT) {
                      // Skip filter, join and sort nodes
                      node = path.removeFirst();
                   }
                   else {
                      // Stop skipping nodes at the first other node
                      break;
                   }
                }
            }
            // The marker goes into the expression list only when there are expressions in front of
            // it. A lone marker is never reported as an expression node.
            if (postDerivedAttributeMarkerNode!= null && expressionNodes.size()>0) {
            	//include the marker node with the expression nodes
            	expressionNodes.add(postDerivedAttributeMarkerNode);
            }
            config.setExpressionNodes(expressionNodes);            
            // Classifies the remaining nodes up to the terminal node. The type and ADP nodes are
            // recorded only before the model applier is seen; later ones are ignored. In each role
            // only the first match is kept.
            while (node != terminalNode) {
               if (node instanceof DataTransformer) {
                  ProcessorType processorType = node.getProcessorType();
                  if ((processorType == ProcessorType.TYPE) && (config.getTypeNode() == null) && (config.getModelNode() == null)) {
                     config.setTypeNode(node);
                  }
                  else if ((processorType == ProcessorType.AUTO_DATA_PREP) && (config.getAdpNode() == null) && (config.getModelNode() == null)) {
                     config.setAdpNode(node);
                  }else if ((processorType == ProcessorType.PARTITION) && (config.getPartitionNode() == null)) {
                     config.setPartitionNode(node);
                  }else if (((processorType.getName().equals("optimization")) || ("prioritization".equalsIgnoreCase(processorType.getName()))) && config.getOptimizationNode() == null) {
                      config.setOptimizationNode(node);
                   }
                  else if (processorType.getName().equals("rules") && path.getFirst().getProcessorType() == ProcessorType.SELECT) {
                      // Record the selector nodes
                     List<Processor> selectionNodes = new ArrayList<Processor>();
                     selectionNodes.add(node);
                     selectionNodes.add(path.removeFirst());
                     if (path.getFirst().getProcessorType() == ProcessorType.FILTER) {
                        selectionNodes.add(path.removeFirst());
                        if (path.getFirst().getProcessorType() == ProcessorType.BUILD_AUTO_CLUSTER) {
                           config.setManualClusterSelectionNodes(selectionNodes);
                        }
                        else {
                           config.setSelectionNodes(selectionNodes);
                        }
                     }
                  }
                  else if (config.getModelNode() != null && config.getModelNode().getProcessorType() == ProcessorType.APPLY_AUTO_CLUSTER) {
                     // Treat the manual clustering nodes specially
                     if (processorType == ProcessorType.RECLASSIFY && config.getReclassifyNode() == null) {
                        config.setReclassifyNode(node);
                     }
                     else if (processorType.getName().equals("rules") && path.getFirst().getProcessorType() == ProcessorType.FILLER) {
                        // Record the nodes
                        List<Processor> postNuggetNodes = new ArrayList<Processor>();
                        postNuggetNodes.add(node);
                        postNuggetNodes.add(path.removeFirst());
                        if (path.getFirst().getProcessorType() == ProcessorType.FILTER) {
                           postNuggetNodes.add(path.removeFirst());
                           if (path.getFirst().getProcessorType() == ProcessorType.RECLASSIFY) {
                        	  // Include the reclassify node if present
                              postNuggetNodes.add(path.removeFirst());
                           }
                           config.setModelSpecificPostNuggetNodes(postNuggetNodes);
                        }
                     }
                  }
               }
               else if (node instanceof ModelApplier) {
                  // Only the applier whose id matches modelNodeId becomes the model node. With an
                  // empty id, as passed for build and interaction-point branches, no model node is
                  // ever set, so all the checks that depend on the model node stay off.
                  if(node.getID().equals(modelNodeId))
                     config.setModelNode(node);
               }
               else if ((node instanceof CompositeProcessor) && (config.getCustomPostModelNode() == null) && (config.getModelNode() != null)) {
                  config.setCustomPostModelNode(node);
               }
               node = path.removeFirst();
            }
            config.setTerminalNode(terminalNode);
         }
      }
      return config;
   }

   /**
    * Delete the branch trailing from the specified node.
    *
    * @param node the node to delete.
    * @param keep nodes to be excluded from deletion.
    * @throws PredictiveServerException
    */
   private void deleteBranch(Processor node, Set<Processor> keep) throws PredictiveServerException {
      // Predecessors are captured before the node goes. Each predecessor left with no successors
      // is then removed recursively, so shared upstream nodes survive. Kept nodes are only
      // disconnected, and the walk still continues past them.
      List predecessors = stream.predecessors(node);

      // A node that is to be kept is only disconnected
      if (keep.contains(node)) {
         stream.disconnect(node);
      }
      else {
         stream.delete(node);
      }

      for (Object predecessor : predecessors) {
         if (stream.successorCount((Processor) predecessor) == 0)
            deleteBranch((Processor) predecessor, keep);
      }
   }

   /**
    * @param nodes
    * @return a HashSet of all nodes that are not null
    */
   private Set<Processor> createNodeSet(Processor... nodes) {
      Set<Processor> nodeSet = new HashSet<Processor>();
      for (Processor node : nodes) {
         if (node != null)
            nodeSet.add(node);
      }
      return nodeSet;
   }

   private void disconnect(Collection<Processor> nodes) throws OwnerException, ObjectLockedException {
      for (Processor node : nodes) {
         stream.disconnect(node);
      }
   }

   /**
    * Disables the nodes that are still in the stream.
    * @param nodes
    */
   private void disable(Collection<Processor> nodes) throws OwnerException {
      for (Processor node : nodes) {
         // Nodes already removed from the stream are skipped.
         if (stream.findProcessorForID(node.getID()) != null) {
            stream.setEnabled(node, false);
         }
      }
   }

   /**
    * Retrieves the output roles from a model.
    *
    * @param branchId the model applier node of a flow
    * @return a Collection of TypeOutputRoleAttributes objects containing model outputs for each data model
    * @throws ADMException 
    */
   public Collection<TypeModelRoleAttributes> getOutputsByRole(String branchId) throws PredictiveServerException, ADMException {
      // Groups the nugget's input columns by model output role; each role appears once.
      HashMap<EnumModelOutputRole, TypeModelRoleAttributes> result = new HashMap<EnumModelOutputRole, TypeModelRoleAttributes>();
      Processor nugget = stream.findProcessorForID(branchId);
      Iterator<?> i = nugget.getInputDataModel().columnIterator();
      ModelerTypeHelper helper = new ModelerTypeHelper(session);
      while (i.hasNext()) {
         Column c = (Column) i.next();
         TypeModelRoleAttributes mrAttr = getOutputRole(result, getModelOutputRole(c, false));
         mrAttr.getAttribute().add(helper.createAttribute(c));
      }
      return result.values();

	}

   /**
    * @param result
    * @param outputRole
    * @return output role
    */
   private TypeModelRoleAttributes getOutputRole(Map<EnumModelOutputRole, TypeModelRoleAttributes> result, EnumModelOutputRole outputRole) {
      TypeModelRoleAttributes mrAttr = result.get(outputRole);
      if (mrAttr == null) {
         mrAttr = new TypeModelRoleAttributes();
         mrAttr.setRole(outputRole);
         result.put(outputRole, mrAttr);
      }
      return mrAttr;
   }

   /**
    * Retrieves the input attributes of the source node of a branch.
    *
   * @param branchId The branch id.
    * @return the input attributes or empty list if no source node was found.
    * @throws ADMException 
       */
   private List<TypeAttribute> getInputAttributes(String branchId) throws PredictiveServerException, ADMException {
      // Try to get the input for the selected branch
      Processor sourceNode = getSourceNode(branchId);
      if (sourceNode==null) {
         return Collections.emptyList();
      }
      return getInputAttributes(sourceNode);
	}

    /**
     * Get the input for the selected branch
     */
    public List<TypeAttribute> getInputAttributes(Processor node) throws PredictiveServerException, ADMException {
        ArrayList<TypeAttribute> inputs = new ArrayList<TypeAttribute>();
        // Reads the node's output columns and leaves out the "__xom_instance" field.
        Iterator<?> i = node.getOutputDataModel().columnIterator();
        ModelerTypeHelper helper = new ModelerTypeHelper(session);
        Column c;
        while (i.hasNext()) {
            c = (Column) i.next();
            // for input attributes with data views, don't return xom field
            if (!c.getColumnName().equals("__xom_instance")) {
                inputs.add(helper.createAttribute(c));
            }
        }
        return inputs;
    }

    /**
     * Get all possible input fields (regardless of selection) for selected
     * branch. The default inclusion flag is toggled, the matching fields are
     * captured and the flag is set back to its original value.
     */
    public List<TypeAttribute> getFullInputAttributes(Processor node) throws PredictiveServerException, ADMException {
        // Obtains list of currently included inputs
        List<TypeAttribute> inputs = getInputAttributes(node);

        // Store the state of the default_include flag
        Boolean originalToggleValue = Boolean.parseBoolean(node.getPropertyValue("default_include").toString());

        // Toggle the inclusion flag and capture the output.
        node.setPropertyValue("default_include", !originalToggleValue);

        // Add the columns of the new data model to the input list as unselected
        for (TypeAttribute typeAttribute : getInputAttributes(node)) {
            typeAttribute.setIsSelected(false);
            inputs.add(typeAttribute);
        }

        // Restore the inclusion flag
        node.setPropertyValue("default_include", originalToggleValue);

        return inputs;
   }

   /**
    * @return the model information resulting from the model build
    * @throws ADMException 
    */
   public TypeModelDetail getModelDetail() throws PredictiveServerException, ADMException {
      TypeModelDetail modelDetail = new TypeModelDetail();
      List<String> targets = new ArrayList<String>();
      List<String> needResetToEntityIdFields = new ArrayList<String>();

      // Throws NullPointerException if the stream has no "deployment_area" value.
      String deploymentType = stream.getPropertyValue("deployment_area").toString();
      if ("ModelRefresh".equals(deploymentType))
         modelDetail.setDeploymentType(EnumDeploymentType.MODEL_REFRESH);
      else if ("Scoring".equals(deploymentType))
         modelDetail.setDeploymentType(EnumDeploymentType.SCORING);
      else
         modelDetail.setDeploymentType(EnumDeploymentType.NONE);

      EnumModelBuildType buildType = EnumModelBuildType.NONE;
      String buildNodeId = getBuildBranch();
      String modelNodeId = getModelNode();
      // The build type and targets are derived only when a build node and a model applier are both
      // set and paired by isBuilderOf. Otherwise the build type stays NONE.
      if (buildNodeId!=null && buildNodeId.length()>0 && modelNodeId!=null && modelNodeId.length()>0) {
         Processor buildNode = stream.findProcessorForID(buildNodeId);
         Processor modelNode = stream.findProcessorForID(modelNodeId);
         if (buildNode instanceof ModelBuilder && modelNode instanceof ModelApplier && isBuilderOf((ModelBuilder) buildNode, (ModelApplier) modelNode)) {
            // Only generate build type and outputs when the builder and model are paired 
            if (buildNode.getProcessorType().equals(ProcessorType.BUILD_AUTO_CLASSIFIER) ||
            	buildNode.getProcessorType().equals(ProcessorType.BUILD_AUTO_NUMERIC)) {
               buildType = EnumModelBuildType.AUTO;
            }
            else if (buildNode.getProcessorType().equals(ProcessorType.BUILD_DECISION_LIST) && buildNode.getPropertyValue("model_output_type").equals("InteractiveBuilder")) {
               buildType = EnumModelBuildType.INTERACTIVE;
            }
            else if (buildNode.getProcessorType().equals(ProcessorType.BUILD_AUTO_CLUSTER)) {
               buildType = EnumModelBuildType.CLUSTER;
            }
            else if (buildNode.getProcessorType().equals(ProcessorType.BUILD_APRIORI)) {
               buildType = EnumModelBuildType.ASSOCIATION;
            }
            if (buildType != EnumModelBuildType.NONE) {
               // What is the single target of the build?
               Iterator<?> it = ((ModelApplier) modelNode).getModelDetail().getOutputDataModel().columnIterator();
               while (it.hasNext()) {
                  Column col = (Column) it.next();
                  ModelOutputMetadata metadata = col.getModelOutputMetadata();
                  if (metadata != null) {
                     if (metadata.getRole() == ModelFieldRole.PREDICTED_VALUE && metadata.getTargetColumn() != null) {
                        targets.add(metadata.getTargetColumn());
                     }
                     else if((buildType == EnumModelBuildType.CLUSTER ||buildType == EnumModelBuildType.ASSOCIATION ) && metadata.getRole() == ModelFieldRole.ENTITY_ID){
                        needResetToEntityIdFields.add(col.getColumnName());
                     }
                  }
               }
            }
         }
      }
      modelDetail.setBuildType(buildType);
      // A build target is kept only when the nugget predicts exactly one target. targets is then
      // reused for the outcome targets seen at the score terminal.
      String buildTarget = null;
      if (targets.size() == 1)
         buildTarget = (targets.get(0));
      targets.clear();

      String scoreNodeId = getScoreBranch();
      if (scoreNodeId!=null && scoreNodeId.length()>0) {
         modelDetail.setInput(getInputAttributes(scoreNodeId));
         // There are outputs whenever the score branch terminal node is defined
         Processor terminalNode = stream.findProcessorForID(scoreNodeId);
         if (terminalNode != null) {
            boolean interactive = (buildType == EnumModelBuildType.INTERACTIVE);
            List<TypeModelOutputRoleAssignment> ruleIndexRoles = new ArrayList<TypeModelOutputRoleAssignment>();
            ModelerTypeHelper helper = new ModelerTypeHelper(session);
            Iterator<?> it = terminalNode.getInputDataModel().columnIterator();
            while (it.hasNext()) {
               Column c = (Column) it.next();
                // for input attributes with data views, don't return xom field
                if (c.getColumnName().equals("__xom_instance")) {
                    continue;
                }
                        // The association_index column is left out of association outputs. The
                        // comparison ignores case.
                        if(buildType != EnumModelBuildType.ASSOCIATION ||
                                (buildType == EnumModelBuildType.ASSOCIATION && !c.getColumnName().equalsIgnoreCase("association_index"))) {
                            modelDetail.getOutput().add(helper.createAttribute(c));
                        }

               EnumModelOutputRole role = getModelOutputRole(c, interactive);
                        if(role == EnumModelOutputRole.NONE && needResetToEntityIdFields.contains(c.getColumnName())){
                            role = EnumModelOutputRole.ENTITY_ID;
                        }
               // Target and role-less columns are listed as outputs but get no role assignment.
               if (role != EnumModelOutputRole.NONE && role != EnumModelOutputRole.TARGET) {
                  TypeModelOutputRoleAssignment roleAssignment = new TypeModelOutputRoleAssignment();
                  roleAssignment.setName(c.getColumnName());
                  roleAssignment.setRole(role);
                  ModelOutputMetadata meta = c.getModelOutputMetadata();
                  String target = (meta != null ? meta.getTargetColumn() : null);
                  if (target != null) {
                     roleAssignment.setTarget(target);
                     if (role==EnumModelOutputRole.OUTCOME && !targets.contains(target))
                        targets.add(target);
                  }
                  else if (role==EnumModelOutputRole.RULE_INDEX) {
                     ruleIndexRoles.add(roleAssignment);
                  }
                  modelDetail.getOutputRole().add(roleAssignment);
               }
            }
            // A sole rule index output is tied to the target only when exactly one outcome target
            // exists.
            if (ruleIndexRoles.size()==1 && targets.size()==1) {
               TypeModelOutputRoleAssignment roleAssignment = ruleIndexRoles.get(0);
               roleAssignment.setTarget(targets.get(0));
            }
         }
      }
      // A single outcome target wins. Otherwise the build target is used when it is among the
      // outcome targets.
      if (targets.size()==1)
         modelDetail.setBuildTarget(targets.get(0));
      else if(buildTarget!=null && targets.contains(buildTarget))
         modelDetail.setBuildTarget(buildTarget);

      List<?> parameterNames = (List<?>) stream.getPropertyValue("scoring_parameters");
      List<TypeParameter> parameters = new LinkedList<TypeParameter>();
      if(parameterNames!=null){
    	  for (Object name : parameterNames) {
             TypeParameter parameter = getTypeParameter(name.toString());
             if (parameter != null)
                parameters.add(parameter);
          }
      }
      if (parameters.size() > 0)
         modelDetail.setParameter(parameters);
      removeXOMFieldIfNeeded(modelDetail.getInput());
      return modelDetail;
   }

   /**
    * @param inputList
    */
   private void removeXOMFieldIfNeeded(List<TypeAttribute> inputList) {
      Iterator<TypeAttribute> itor = inputList.iterator();
      while(itor.hasNext()){
         TypeAttribute attr = itor.next();
         if(attr.getName().equals("__xom_instance")){
            itor.remove();
            break;
         }
      }      
   }

   /**
    * @param taskInput
    * @return model information
    * @throws JAXBException
    * @throws RepositoryException
    * @throws ADMException 
    */
   public TypeModelDetail getModelDetail(TypeTaskInput taskInput) throws JAXBException, PredictiveServerException, RepositoryException, ADMException {
      updateScoreBranchForTest(taskInput);
      return getModelDetail();
   }

   private EnumModelOutputRole getModelOutputRole(Column column, boolean interactive) {
      EnumModelOutputRole outputRole = EnumModelOutputRole.NONE;
      // An OUT modelling role takes priority over output metadata. An entity id becomes a rule
      // index for interactive builds.
      if (ModelingRole.OUT == column.getModelingRole()) {
         // It's a training target or replacement for it
         outputRole = EnumModelOutputRole.TARGET;
      }
      else if (column.getModelOutputMetadata() != null) {
         ModelFieldRole fieldRole = column.getModelOutputMetadata().getRole();
         if (fieldRole == ModelFieldRole.PREDICTED_VALUE) {
            outputRole = EnumModelOutputRole.OUTCOME;
         }
         else if (fieldRole == ModelFieldRole.PROPENSITY) {
            outputRole = EnumModelOutputRole.PROPENSITY;
         }
         else if (fieldRole == ModelFieldRole.PROBABILITY) {
            outputRole = EnumModelOutputRole.PROBABILITY;
         }
         else if (fieldRole == ModelFieldRole.ENTITY_ID) {
            if (interactive) {
               outputRole = EnumModelOutputRole.RULE_INDEX;
            }
            else {
               outputRole = EnumModelOutputRole.ENTITY_ID;
            }
         }
         else {
            outputRole = EnumModelOutputRole.OTHER;
         }
      }
      return outputRole;
   }

   private boolean isBuilderOf(ModelBuilder buildNode, ModelApplier modelNode) {
      String buildNodeId = buildNode.getID();
      String modelBuilderId = modelNode.getBuilderProcessorID();
      // A stored builder id must match exactly. Without one, only decision list builder/applier
      // pairs count as matched.
      if (modelBuilderId!=null && modelBuilderId.length()>0) {
         return modelBuilderId.equals(buildNodeId);
      }
      // Without a builder id, pair a decision list builder with a decision list applier
      return buildNode.getProcessorType().equals(ProcessorType.BUILD_DECISION_LIST) && modelNode.getProcessorType().equals(ProcessorType.APPLY_DECISION_LIST);
   }


   /**
    * Get information about a compound model.
    *
    * @return TypeCompoundModelInfo describing a compound model or an empty TypeCompoundModelInfo if the
    *         score branch does not contain a compound model.
    * @throws PredictiveServerException
    */
   public TypeCompoundModelInfo getCompoundModelInfo() throws PredictiveServerException {
      String modelNodeId = getModelNode();
      if (modelNodeId!=null && modelNodeId.length()>0) {
         Processor modelNode = stream.findProcessorForID(modelNodeId);
         if (CompositeModelHelper.isCompositeModelApplier(modelNode)) {
            return new CompoundModelInfoBuilder((CompositeModelOwner) modelNode).build();
         }
      }
      return new TypeCompoundModelInfo();
   }

   /**
    * Get information about a component model of a compound model.
    *
    * @param modelName the name of the component model.
    * @return TypeComponentModelDetail describing the component model, or an empty
    *         TypeComponentModelDetail if the score branch does not contain a compound model.
    * @throws PredictiveServerException
    * @throws ADMException 
    */
   public TypeComponentModelDetail getComponentModelDetail(String modelName) throws PredictiveServerException, ADMException {
      String modelNodeId = getModelNode();
      if (modelNodeId!=null && modelNodeId.length()>0) {
         Processor modelNode = stream.findProcessorForID(modelNodeId);
         if (CompositeModelHelper.isCompositeModelApplier(modelNode)) {
            ModelerTypeHelper typeHelper = new ModelerTypeHelper(session);
            return new ComponentModelDetailBuilder(typeHelper, (CompositeModelOwner) modelNode, modelName).build();
         }
      }
      return new TypeComponentModelDetail();
   }


   /**
    * Publish a stream branch.
    *
    * @param branchId The terminal node in branch being tested
    * @throws PredictiveServerException
    * @throws IOException 
    */
   public void publishForOutputRetrieval(String branchId) throws PredictiveServerException, IOException {
      // Publish the branch
      String error = session.publish((TerminalProcessor) stream.findProcessorForID(branchId), true).getErrorMessage();
      if (error != null)
         throw new DMServerException(error);
   }

   /**
    * Creates a test data branch for the given data source.
    *
    * @param taskInput     The new data source.
    * @param expressions   Derive expressions to add after the table import
    *                      node.
    * @param selectionRule Selection rule to add after the table import node.
    * @param rowCount      The number of sample rows to fetch.
    * @param task
    * @param random        If <tt>true</tt> do random sampling
    * @param transactionalSetting the transactional association settings
    * @param addXOMSupport If <tt>true</tt> the XOM properties are set on the primary source node
    * @throws PredictiveServerException
    * @throws RepositoryException
    * @throws JAXBException 
    */
   public void createPreviewBranch(TypeTaskInput taskInput, List<TypeDerivedAttribute> expressions, TypeLocalRule selectionRule, int rowCount, TypeTask task, boolean random, TypeTransactionalAssociationBuild transactionalSetting, boolean addXOMSupport) throws RepositoryException, PredictiveServerException, JAXBException {
      List<String> nodeIds = factory.createTestDataBranch(taskInput, expressions, selectionRule, rowCount, random, transactionalSetting);
      setSourceNodeCredentials(task, taskInput);      
		if (addXOMSupport) {
			addXOMSupportWithoutCheckingDownstream(taskInput, nodeIds);
		}
	}

	/**
	 * Sets the source node credentials if any.
	 * @param task
	 * @param taskInput
	 * @throws PredictiveServerException
	 */
   private void setSourceNodeCredentials(TypeTask task, TypeTaskInput taskInput) throws PredictiveServerException {
      for (TypeTaskInputSource inputSource : taskInput.getTaskInputSource()) {
         setSourceNodeCredentials(task, inputSource.getDataSet());
      }
   }

   /**
    * Sets the source node credentials if any.
    * @param task
    * @param dataset
    * @throws PredictiveServerException
    */
   private void setSourceNodeCredentials(TypeTask task, TypeDataSet dataset)
         throws PredictiveServerException {
      /*
       * Set task credentials on the source node.
       */
      TypeTaskDatabaseCredentials credentials = Applications.getCredentialsForSourceDataSet(task, dataset);
      Collection<Processor> databaseNodes = stream.findAll(ProcessorType.IMPORT_DATABASE, dataset.getName());
      for (Processor sourceNode : databaseNodes) {
         if ((credentials != null) && (credentials.getUserId() != null)) {
            NodeFactory.setCredentials(sourceNode, credentials.getUserId().getId(), credentials.getUserId().getPassword());
         }
      }
   }

   /**
    * Sets the task credentials.
    *
    * @param task
    * @param nodeId
    * @param taskInput
    * @throws PredictiveServerException
    */
   private void setTaskCredentials(TypeTask task, String nodeId, TypeTaskInput taskInput) throws PredictiveServerException {
      this.setSourceNodeCredentials(task, taskInput);
      if(task instanceof TypeScoreTask) {
         setExportNodeCredentials((TypeScoreTask) task, nodeId);
      }
   }

   /**
    * Sets the export node credentials if any.
    * @param scoreTask
    * @param id
    * @throws PredictiveServerException
    */
   private void setExportNodeCredentials(TypeScoreTask scoreTask, String id) throws PredictiveServerException {
      if ((scoreTask.getTargetDataServerCredentials() != null)
            && (scoreTask.getTargetDataServerCredentials().getUserId() != null)) {
         TypeTaskDatabaseCredentials.UserId userId = scoreTask.getTargetDataServerCredentials().getUserId();
         Processor exportNode = stream.findProcessorForID(id);
         NodeFactory.setCredentials(exportNode, userId.getId(), userId.getPassword());
      }
   }

   /**
    * Gets the sibling nodes for a specified node.
    * @param node
    * @return siblings
    * @throws PredictiveServerException
    */
   private List<Processor> getSiblings(Processor node) throws PredictiveServerException {
      List<Processor> siblings = Collections.emptyList();
      if (stream.predecessorCount(node) > 0) {
         Processor pred = stream.predecessors(node).get(0);
         if (stream.successorCount(pred) > 1) {
            siblings = new ArrayList<Processor>(stream.successorCount(pred) - 1);
            for (Object successor : stream.successors(pred)) {
               if (successor != node) {
                  siblings.add((Processor) successor);
               }
            }
         }
      }
      return siblings;
   }

   /**
    * Looks up an internationalized string for the session locale.
    *
    * @param key the resource key.
    * @return the message string.
    */
   private String getLocalizedMessage(String key) {
      return Messages.getLocalizedMessage(session.getLocale(), key);
  	}

	/**
	 * @param branchId
	 *            The branch id of the flow whose output is wanted.
	 * @return a list of strings representing the output attributes for the
	 * specified branch or an empty list if the branch is not connected to
	 * terminal node or does not exist.
	 * @throws ADMException
	 */
	public List<TypeAttribute> getOutputAttributes(String branchId) throws PredictiveServerException, ADMException {
		Processor scoreNode = stream.findProcessorForID(branchId);
		if (scoreNode != null && stream.predecessorCount(scoreNode) != 0) {
			Processor pred = stream.predecessors(scoreNode).get(0);
			DataModel dataModel = pred.getOutputDataModel();
			DataModel serverDataModel = session.getDataModelFactory().createDataModel();
			// The server data model fills in unknown storage and automatic or typeless measures.
			// It is used only when publishing succeeds, and a publish failure is only logged.
			if (scoreNode instanceof TerminalProcessor) {
				ExecutionHandle handle = null;
				try {
					handle = session.publish((TerminalProcessor) scoreNode, true);
				}
				catch (PredictiveServerException exn) {
					Logger.getLogger(getClass()).debug("Failed to publish score branch", exn);
				}
				if (handle != null && handle.getExecutionState() == ExecutionState.SUCCESS) {
					PublishedImage image = (PublishedImage) handle.getResult();
					try {
						serverDataModel = image.getOutputDataModel();
					}
					catch (NoSuchMethodError err) {
						// The server data model is optional; continue without it
						Logger.getLogger(getClass()).debug("Unable to get the server data model", err);
					}
				}
			}
			List<TypeAttribute> attributes = new ArrayList<TypeAttribute>(dataModel.getColumnCount());
			Iterator<?> it = dataModel.columnIterator();
			while (it.hasNext()) {
				Column column = (Column) it.next();
				String name = column.getColumnName();
				StorageType storage = column.getStorageType();
				MeasureType measureType = column.getMeasureType();
				if (storage == StorageType.UNKNOWN && serverDataModel.contains(name)) {
					storage = serverDataModel.getStorageType(name);
				}
				if ((measureType == MeasureType.AUTOMATIC || measureType == MeasureType.TYPELESS)
				      && serverDataModel.contains(name)) {
					measureType = serverDataModel.getMeasureType(name);
				}
				TypeAttribute attribute = new TypeAttribute();
				attribute.setName(name);
				attribute.setDataType(DataType.fromFieldsStorageType(storage, name));
				attribute.setMiningType(MiningType.fromMeasureType(measureType));
				if (column.getSetValues() != null) {
					ArrayList<String> categories = new ArrayList<String>();
					for (Object value : column.getSetValues()) {
						categories.add(value.toString());
					}
					attribute.setCategory(categories);
				}
				if (column.getUpperBound() != null)
					attribute.setMaximumValue(column.getUpperBound().toString());
				if (column.getLowerBound() != null)
					attribute.setMinimumValue(column.getLowerBound().toString());
				attributes.add(attribute);
			}
			return attributes;
		}
		return Collections.emptyList();
	}

	public List<TypeAttribute> getRequiredInputs(boolean outputRolesOnly) throws PredictiveServerException, IOException, ADMException {
		List<String> outputFields = new ArrayList<String>();
		String scoreBranchId = getScoreBranch();
		// getScoreBranch never returns null, so only the empty string needs checking.
		if (scoreBranchId.length() == 0) {
			throw new DMServerException(this.getLocalizedMessage("$$dms/MissingScoreBranch"));
		}
		if (outputRolesOnly) {
			List<TypeModelOutputRoleAssignment> outputRoles = getModelDetail().getOutputRole();
			for (TypeModelOutputRoleAssignment outputRole : outputRoles) {
				outputFields.add(outputRole.getName());
			}
		}
		return getRequiredInputs(scoreBranchId, outputFields, false);
	}

	/**
	 * @param branchId
	 *            The branch id of the flow whose output is wanted.
	 * @return a list of strings representing the input fields that must be
	 * available to use a published image of the specified branch.
	 * @throws ADMException
	 */
	public List<TypeAttribute> getRequiredInputs(String branchId, List<String> outputFields, boolean disregardOptimization)
			throws PredictiveServerException, IOException, ADMException {
		List<TypeAttribute> requiredInputFields = new ArrayList<TypeAttribute>();
		BranchConfig branchConfig = getBranchConfig(branchId, "");
		if (branchConfig == null || branchConfig.getTerminalNode() == null || stream.predecessorCount(branchConfig.getTerminalNode())==0 || branchConfig.getSourceNode() == null) {
			throw new DMServerException(this.getLocalizedMessage("$$dms/MissingScoreBranch"));

		}
		Processor sourceNode = branchConfig.getSourceNode();
		Processor scoreNode = branchConfig.getTerminalNode();
		Processor optimizationNode = branchConfig.getOptimizationNode();

         /*
          * Copy the branch that is to be published onto a new private stream.
          */

		ProcessorStream requiredInputsStream = null;
		try {
         requiredInputsStream = session.getTaskRunner().createStream("requiredInputs", true, false);	
         Map<Processor,Processor> nodeMap = copyBranchToNewStream(scoreNode, requiredInputsStream);
         scoreNode = (TerminalProcessor) nodeMap.get(scoreNode);
         sourceNode = nodeMap.get(sourceNode);
         if (optimizationNode != null && disregardOptimization) {
            Processor copiedOptimizationNode = nodeMap.get(optimizationNode);
            requiredInputsStream.setEnabled(copiedOptimizationNode, false);
         }
       
         // Limiting the outputs lets the published image report only the inputs needed for those
         // fields.
         if (outputFields != null && outputFields.size() > 0) {
            Processor outputFilter = null;
            NodeFactory nf = new NodeFactory(session,requiredInputsStream,content);
            outputFilter = nf.createFilterNode("",outputFields,false);
            requiredInputsStream.replace(scoreNode,outputFilter,false);
            BranchFactory.link(requiredInputsStream,outputFilter,scoreNode);
           }
         
         ExecutionHandle handle = session.publish((TerminalProcessor) scoreNode, true);
         if (handle.getExecutionState() == ExecutionState.SUCCESS) {
            File imagePim = null;
            File imagePar = null;
            PublishedImage publishedImage = (PublishedImage) handle.getResult();
            try {
               // The image and parameters are written to temp files for analysis and deleted
               // afterwards, even on failure.
               imagePim = File.createTempFile("requiredInputs", FileFormat.PUBLISHED_IMAGE.getDefaultExtension());
               imagePar = File.createTempFile("requiredInputs", FileFormat.PUBLISHED_PARAMETERS.getDefaultExtension());
               writeData(imagePim,  publishedImage.getImageContent());
               writeData(imagePar,  publishedImage.getParameterContent());
               requiredInputFields = PublishedImageUtils.findRequiredInputFields(publishedImage, imagePim, imagePar, sourceNode.getID());
            }
            finally {
               if (imagePim != null) {
                  imagePim.delete();
               }
               if (imagePar != null) {
                  imagePar.delete();
               }
            }
         }
		}
      finally {
         if (requiredInputsStream != null) {
            requiredInputsStream.close();
         }
   }
		return requiredInputFields;
	}

   private Map<Processor,Processor> copyBranchToNewStream(Processor node, ProcessorStream toStream)
         throws PredictiveServerException {
      Map<Processor,Processor> nodeMap = new HashMap<Processor,Processor>();
      copyTo(nodeMap,node,toStream);
      return nodeMap;
   }
   
   private Processor copyTo(Map<Processor,Processor> copiedNodeMap,Processor node, 
                                 ProcessorStream toStream) throws PredictiveServerException {
      Processor newNode = null;
      // Copies the node and all its ancestors. The map keeps shared ancestors (joins) copied once,
      // and the contains check avoids duplicate links.
      if (copiedNodeMap.containsKey(node)){
         newNode = copiedNodeMap.get(node);
      } else {
      newNode = factory.copyNode(node, toStream);
         copiedNodeMap.put(node, newNode);
      }
      for (Processor predecessor : stream.predecessors(node)) {
         Processor newPredecessor = copyTo(copiedNodeMap, predecessor, toStream);
         if (!toStream.predecessors(newNode).contains(newPredecessor)) {
            BranchFactory.link(toStream, newPredecessor, newNode);
         }
      }
      return newNode;
   }

   private void writeData(File file, byte[] data) throws IOException {
      OutputStream out = new BufferedOutputStream(new FileOutputStream(file));
      try {
         out.write(data);
      }
      finally {
         out.close();
      }
   }
   
   /**
    * Returns stream content as bytes.
    * @return stream bytes
    * @throws PredictiveServerException
    */   
   public byte[] getStreamBytes() throws PredictiveServerException {
      ByteArrayOutputStream out = new ByteArrayOutputStream();
      Task task = session.getTaskFactory().createSaveStreamTask(stream, out);
      session.runTask(task);
      return out.toByteArray();
   }
  
   /**
    * Sets the stream rewriting property of the stream.
    * @param enabled True if streaming rewriting is to be enabled otherwise false.
    */
   public void setStreamRewriting(boolean enabled) {
      try {
         // Streams without this property ignore the call.
         stream.setPropertyValue(STREAM_ENABLE_STREAM_REWRITING, enabled);
      } catch (PredictiveServerException e) {
         // Ignored: the property may not be available
      }
   }
 
   /**
    * Gets the deployed stream from the compressed .scenario file.
    * @param in the .scenario file contents.
    * @return the input stream object from which the compressed data read.
    * @throws IOException
    */
   public static InputStream getStreamFromScenario(InputStream in)  throws IOException {
      ZipInputStream zipIn = new ZipInputStream(in);
      // Position the stream at the third entry
      zipIn.getNextEntry();
      zipIn.getNextEntry();
      zipIn.getNextEntry();
      
      return zipIn;
   }

   /**
    * Updates the model XML inside application model nuggets
    *
    * @param modelXML The model XML.
    * @throws PredictiveServerException
    * @throws XMLStreamException
    * @throws JAXBException
    * @throws UnsupportedEncodingException
    */
   public void updateModelXML(String modelXML) throws PredictiveServerException, XMLStreamException, JAXBException, UnsupportedEncodingException {
      BranchConfig scoreBranchConfig = getScoreBranchConfig();
      Processor modelNode = scoreBranchConfig.getModelNode();
      if (modelNode == null) {
         throw new DMServerException(this.getLocalizedMessage("$$dms/MissingScoreBranch"));
      }
      // Nothing happens when model XML update support is unavailable or the model has no PMML
      // output.
      if (ModelXMLHelper.isModelXMLUpdateSupportAvailable()) {
         ModelOutput modelOutput = session.getOutputFactory().createModelOutput((ModelApplier) modelNode);
         ModelOutput outputToUpdate = ModelXMLHelper.getModelOutputForPMMLUpdate(modelOutput);
         if (outputToUpdate != null) {
            updateModelPMML(outputToUpdate, modelXML);
            // For auto cluster PMML, the cluster names in the new XML drive the reclassify node,
            // and the merged value node is rebuilt to match.
            if(ModelXMLHelper.modelSupportsPMMLBasedReclassification(modelOutput)){
            	Map<String, String> clusterNameLabelMap = ModelXMLHelper.getClusterNameMap(modelXML, true);
            	Processor autoClustersReclassifyNode = scoreBranchConfig.getReclassifyNode();  //next node after APPLY_AUTO_CLUSTER
            	factory.updateScoreBranchReclassificationNode(modelNode, autoClustersReclassifyNode, clusterNameLabelMap);          	         	
            	updateClusterOutputFieldValuesNode();
            }
            // Non-composite models get a fresh applier from the updated output. Settable
            // properties are copied before the swap so that the user's settings survive.
            if (!CompositeModelHelper.isCompositeModelOutput(modelOutput)) {
               ModelApplier updatedApplier = stream.getProcessorFactory().createModelApplier(modelOutput, modelNode.getName());
               factory.copyApplierPropertiesSettableInMA((ModelApplier) modelNode, updatedApplier);
              stream.replace(modelNode, updatedApplier, true);
            }
         }
      }
   }

   /**
    * Sets the usage of component models of a compound model. If deleteUnused is
    * set to true, the models that are not used are removed from the composite model.
    *
    * @param modelIds     The ids component models for which usage status is set.
    * @param usage        The usage value for each component model: true -> enabled,
    *                     false -> disabled. This array must be of the same length as
    *                     modelIds array.
    * @param deleteUnused If set to true, the models that are not used, will also
    *                     be removed from the composite model output.
    * @throws PredictiveServerException
    */
   public void setCompositeModelScoreUsage(List<String> modelIds, boolean[] usage, boolean deleteUnused)
         throws PredictiveServerException, JAXBException {
      BranchConfig scoreBranchConfig = getScoreBranchConfig();
      Processor modelNode = scoreBranchConfig.getModelNode();
      if (modelNode == null) {
         throw new DMServerException(this.getLocalizedMessage("$$dms/MissingScoreBranch"));
      }
      if (CompositeModelHelper.isCompositeModelApplier(modelNode)) {
         CompositeModelApplier applier = (CompositeModelApplier) modelNode;
         if (deleteUnused) {
            ArrayList<String> toBeRemoved = new ArrayList<String>(modelIds.size());
            // usage and modelIds are matched by index. usage.length sets the count, and a shorter
            // modelIds throws.
            for (int i = 0; i < usage.length; i++) {
               if (!usage[i]) {
                  toBeRemoved.add(modelIds.get(i));
               }
            }
            if (toBeRemoved.size() > 0) {
               applier.removeModelResults(toBeRemoved);
            }
         }
         else {
            for (int i = 0; i < usage.length; i++) {
               applier.setModelResultUsed(modelIds.get(i), usage[i]);
            }
         }
      }
   }

   /**
    * Deletes the auto cluster build branch and the auto cluster nodes of the score branch.
    * @return true if the stream was changed
    */
   public boolean deleteAutoClustersFromStream() throws PredictiveServerException {        
	   boolean buildBranchDeleted = false;
	   boolean scoreBranchUpdated = false;
	   buildBranchDeleted=deleteAutoClusterBuildBranch();
	   scoreBranchUpdated=deleteAutoClustersFromScoreBranch();
	   // Both steps always run; the result is true if either changed the stream.
	   return buildBranchDeleted || scoreBranchUpdated;
   }

   /**
    * Delete the auto clusters build branch.
    * @throws PredictiveServerException 
    */
   private boolean deleteAutoClusterBuildBranch() throws PredictiveServerException {
	   return deleteBuildBranch(ProcessorType.BUILD_AUTO_CLUSTER, false);
   }

   /**
    * Deletes the current build branch.
    * @param deleteCustomPostSourceNode
    * @throws PredictiveServerException
    */
   private boolean deleteBuildBranch(boolean deleteCustomPostSourceNode) throws PredictiveServerException {
      return deleteBuildBranch(null, deleteCustomPostSourceNode);
      }
   
   private boolean deleteBuildBranch(ProcessorType terminalNodeType,boolean deleteCustomPostSourceNode) throws PredictiveServerException {
      BranchConfig buildBranchConfig = getBuildBranchConfig();
      if (buildBranchConfig != null) {
         Processor terminalNode = buildBranchConfig.getTerminalNode();
         // A null type deletes any build branch; otherwise only a branch ending in that type is
         // deleted.
         if (terminalNode != null && (terminalNodeType == null || terminalNode.getProcessorType().equals(terminalNodeType))) {
            Set<Processor> keep = Collections.<Processor> emptySet();
            if (!deleteCustomPostSourceNode) {
               Processor customPostSourceNode = buildBranchConfig.getCustomPostSourceNode();
               if (customPostSourceNode == null) {
                  customPostSourceNode = findCustomPostDataSetProcessor();
               }
               keep = createNodeSet(customPostSourceNode);
            }
            deleteBranch(terminalNode, keep);
            return true;
         }
      }
      return false;
   }

   /**
    * Deletes the current score branch.
    *
    * @param deleteCustomPostModelNode Whether to delete the custom post model node
    * @return <code>true</code> if a score branch was deleted and <code>false</code>
    * if no branch was found to delete.
    * @throws PredictiveServerException
    */
   private boolean deleteScoreBranch(boolean deleteCustomPostModelNode) throws PredictiveServerException {
      BranchConfig scoreBranchConfig = getScoreBranchConfig();
      Processor scoreNode = scoreBranchConfig.getTerminalNode();
      if (scoreNode!=null) {
         Set<Processor> keep = Collections.<Processor>emptySet();
         if (!deleteCustomPostModelNode) {
            Processor customPostModelNode = scoreBranchConfig.getCustomPostModelNode();
            if (customPostModelNode==null) {
               customPostModelNode = findCustomPostModelProcessor();
            }
            keep = createNodeSet(customPostModelNode);
         }
         // The batch export of the default interaction point is deleted too.
         Processor batchScoreNode = getBatchScoreNode(scoreNode, "");
         if (batchScoreNode != null) {
            deleteBranch(batchScoreNode, keep);
         }
         deleteBranch(scoreNode, keep);
         return true;
      }
      return false;
   }

   /**
    * Removes all the nodes in a stream used for scoring or building,
    * leaving the data source nodes untouched.
    *
    * @throws PredictiveServerException
    */
   public void purgeModel() throws PredictiveServerException {

      // Delete the build branch
      deleteBuildBranch(false);

      // Delete the score branch
      deleteScoreBranch(false);

      // Clear the deployment information
      setDeploymentInformation("");
   }

   /**
    * Removes the auto cluster nodes from the score branch, keeping the manual cluster
    * rule node if present, otherwise deletes the score branch.
    * @throws OwnerException 
    * @throws ObjectLockedException 
    * @throws InvalidEditException 
    */
   public boolean deleteAutoClustersFromScoreBranch() throws OwnerException, ObjectLockedException, InvalidEditException, PredictiveServerException{
      BranchConfig scoreBranchConfig = getScoreBranchConfig();
      if(scoreBranchConfig != null){
    	  Processor modelNode = scoreBranchConfig.getModelNode();
          if(modelNode!= null && modelNode.getProcessorType().equals(ProcessorType.APPLY_AUTO_CLUSTER)){
        	  List<Processor> clusterPostNuggetScoreNodes = scoreBranchConfig.getModelSpecificPostNuggetNodes();
        	  // When the manual cluster rule node leads the post nugget nodes, it is kept. Nodes
        	  // after it are removed, a filter renaming its entity id to "$XC-autocluster" is
        	  // added, and the applier and reclassify node are removed.
        	  if(clusterPostNuggetScoreNodes.size()>0 && clusterPostNuggetScoreNodes.get(0).getProcessorType().getName().equals("rules")){
                 Processor manualClusterRuleNode = clusterPostNuggetScoreNodes.get(0);
                 Processor manualClusterOutputfilter = createManualClusterFilterNode(manualClusterRuleNode);
            	  if(clusterPostNuggetScoreNodes.size()>1){
                    //remove the nodes after the rule node
    		  	    int size = clusterPostNuggetScoreNodes.size(); 
    		  	    for(int i = 1;i<size; i++){
    		  	       Processor  postNuggetScoreNode = clusterPostNuggetScoreNodes.get(i);
    		  	       removeNodeFromStream(postNuggetScoreNode);    			  
    		  	    }      		 
                 }
                 if(manualClusterOutputfilter != null && manualClusterRuleNode != null){
                    addNodeToStream(manualClusterOutputfilter,manualClusterRuleNode);
                 }
                 removeNodeFromStream(modelNode);                 
                 Processor reclassifyNode = scoreBranchConfig.getReclassifyNode();
                 if(reclassifyNode!=null)
                    removeNodeFromStream(reclassifyNode);
                 setDeploymentInformation(getScoreBranch());
        	  }
        	  else{
        		  deleteScoreBranch(false);
        		  setDeploymentInformation("");
        	  }
        	  return true;
          }  
      }
      return false;
   }
   
   private Processor createManualClusterFilterNode(
         Processor manualClusterRuleNode)throws PredictiveServerException {
      String entityIDField = null;
      List<String> outputsToFilter = new ArrayList<String>();
      Processor manualClusterOutputFilterNode = null;
      if(manualClusterRuleNode != null && manualClusterRuleNode.getProcessorType().getName().equals("rules")){
         DataModel ruleOutputs = getGeneratedOutputs(session.getDataModelFactory(), manualClusterRuleNode);
         Iterator<?> outputIter = ruleOutputs.columnIterator();
         while(outputIter.hasNext()){
            Column output = (Column) outputIter.next();
            // The last entity id field found is kept; every other rule output is filtered out.
            if(output.getModelOutputMetadata() != null && output.getModelOutputMetadata().getRole().equals(ModelFieldRole.ENTITY_ID)){
               entityIDField = output.getColumnName();
            }else{
               outputsToFilter.add(output.getColumnName());
            }
         }
         if(outputsToFilter.size()>0 && entityIDField != null){
            NodeFactory ng = factory.getNodeFactory();
            manualClusterOutputFilterNode = ng.createFilterNode(entityIDField,outputsToFilter,true);
            manualClusterOutputFilterNode.setKeyedPropertyValue("new_name", entityIDField, "$XC-autocluster");
         }
      }
      return manualClusterOutputFilterNode;
   }

   private void addNodeToStream(Processor nodeToAdd, Processor linkNode)
         throws PredictiveServerException {
      // The new node goes between linkNode and all its successors, at linkNode's position;
      // downstream nodes are shifted right.
      if(nodeToAdd != null && linkNode != null){
         BranchFactory.setPosition(nodeToAdd, BranchFactory.getPosition(linkNode));
         List<?> successors = stream.successors(linkNode);
         stream.unlink(linkNode,successors);	
         stream.link(linkNode,nodeToAdd);
         stream.link(nodeToAdd, successors);
         BranchFactory.incrementProcessorAndSuccessorsXPosition(nodeToAdd);
      }
   }

   private void removeNodeFromStream(Processor node)
         throws PredictiveServerException {
      if(node!=null){
    	  // Nodes with no successors are left in place. A node with no predecessor throws here.
    	  Processor predecessorNode = stream.predecessors(node).get(0);
    	  List<Processor> successors = stream.successors(node);
    	  if(predecessorNode!=null && successors !=null && !successors.isEmpty()){
				//splice the node out of the stream
    		  stream.disconnect(node);
    		  stream.delete(node);
    		  stream.link(predecessorNode, successors);
    	  }
	  }
   }
   
   private void updateModelPMML(ModelOutput modelOutput, String pmmlString) throws OwnerException, UnsupportedEncodingException, PredictiveServerException {
	   // The PMML is encoded as UTF-8 before the update task reads it.
	   ByteArrayInputStream inputStream = new ByteArrayInputStream(pmmlString.getBytes("UTF-8"));
	   Task updateModelPMMLTask = session.getTaskFactory().createUpdatePMMLModelTask(modelOutput, inputStream);
	   session.runTask(updateModelPMMLTask);
   }
    
/**
 * Gets deployment start and end dates and sets given dates as PESStream parameters
 * of the PES stream of given application. 
 * @param application Application whose underlying PES Stream is to be updated.
 * @throws ObjectLockedException 
 */
public void setDeployDatesAsStreamParams(PredictiveApplication application) throws ObjectLockedException {
	if (application == null) {
		return;
	}
	if(application.getTasks() == null) {
        return;
	}
	setDeployDatesAsStreamParams(application.getTasks().getScore());
}

public void setDeployDatesAsStreamParams(TypeScoreTask scoreTask) throws ObjectLockedException {
	if(scoreTask == null) {
		return;
	}
	// Convert Start and End Dates in XML String (in milliseconds) to Dates
	Date startDate = convertStringMillisToDateUTC(scoreTask.getStartDate());
	Date endDate = convertStringMillisToDateUTC(scoreTask.getEndDate());
	setDeployDates(startDate, endDate);
}

private void setDeployDates(Date startDate, Date endDate) throws ObjectLockedException {
	// The parameters are created if missing. The dates are then set, and DEPLOY_USE_DATES is
	// "true" only when a start date exists.
	createDeployStreamParams();
	// Set deployment start and end dates to the respective PES Params
	stream.setParameterValue("DEPLOY_START_DATE", startDate);
	stream.setParameterValue("DEPLOY_END_DATE", endDate);
	//Mark whether a start date has been set
	if(startDate == null){
		stream.setParameterValue("DEPLOY_USE_DATES", Boolean.FALSE.toString());
	}
	else{
		stream.setParameterValue("DEPLOY_USE_DATES", Boolean.TRUE.toString());
	}

}

/**
 * If the deployment start and end date parameters are not defined in 
 * the stream, then create them. 
 * @throws ObjectLockedException
 */
private void createDeployStreamParams() throws ObjectLockedException {
	// Create a parameter to record whether dates have been added.
	if(!isStreamParameterDefined("DEPLOY_USE_DATES")){
		createStreamParameter("DEPLOY_USE_DATES", ParameterStorage.STRING, 
				getLocalizedMessage("$$dms/UseDeployDate"), Boolean.FALSE.toString());
	}
	//If Start Date Param is not defined in the stream, create it
	if(!isStreamParameterDefined("DEPLOY_START_DATE")) {
		createStreamParameter("DEPLOY_START_DATE", ParameterStorage.TIMESTAMP, 
				getLocalizedMessage("$$dms/DeployStartDate"), null);
	}
	//If End Date Param is not defined in the stream, create it
	if(!isStreamParameterDefined("DEPLOY_END_DATE")) {
		createStreamParameter("DEPLOY_END_DATE", ParameterStorage.TIMESTAMP, 
				getLocalizedMessage("$$dms/DeployEndDate"), null);
	}
}

/**
 * Converts given date as String (as milliseconds) to Date in UTC.
 * @param millisString the date as string to convert
 * @return Date in UTC
 */
private Date convertStringMillisToDateUTC(String millisString) {
	try {
		if(millisString == null){
			return null;
		}
		// Non-numeric or null strings give null, meaning no date.
		return new Date(Long.parseLong(millisString));
	}
	catch (NumberFormatException e) {
		return null;
	}
}

/**
 * Adds a Data Overview branch that will the sources-->overview summary-->export and the partition node
 * if needed in the workspace. The given overview object has the information about
 * that summary and export info.
 * @param overviewTask The information of the summary and export
 * @param workspace The workspace of the deployed application that may have the interaction point
 * @param taskInput The data input for input node.
 * @throws JAXBException
 * @throws RepositoryException
 * @throws PredictiveServerException
 */
public Map<String,String> addDataOverviewSummaryBranch(TypeOverviewTask overviewTask, PredictiveApplication workspace, TypeTaskInput taskInput)
        throws JAXBException, RepositoryException, PredictiveServerException{

	Processor predNode = null;
	boolean hasAdpNodeInScoreBranch = false;
    TypeBuildTask buildTask = null;
    TypeScoreTask scoreTask = null;
    if (overviewTask.getTaskOrigin().equals(EnumTaskOrigin.MODELING)) {
       if (workspace.getTasks() != null) {
          buildTask = workspace.getTasks().getBuild();
       }
    }
    if (overviewTask.getTaskOrigin().equals(EnumTaskOrigin.SCORE)) {
       if (workspace.getTasks() != null) {
          scoreTask = workspace.getTasks().getScore();
       }
    }
    // Without a score task the overview reads a fresh input, with the build selection rule when
    // the origin is modeling.
    if (scoreTask == null) {
       // If there is not any score branch make the following workflow
       Processor customProcessor = findCustomPostDataSetProcessor();
       if (customProcessor != null)
       customProcessor = factory.copyNode(customProcessor);
       TypeLocalRule selectionRule = (buildTask != null) ? buildTask.getSelections() : null;

       Processor sourceNode = factory.genTaskInput(taskInput, customProcessor, selectionRule);
       predNode = sourceNode;
    } else {
       BranchConfig scoreBranchConfig = getScoreBranchConfig(scoreTask.getInteractionPoint());
       predNode = updateScoreBranch(scoreTask, taskInput, scoreBranchConfig);
               // Reorder then rename nodes are skipped so that the summary sees fields before
               // output shaping.
               if ((predNode.getProcessorType() != null) && (predNode.getProcessorType().equals(ProcessorType.FIELD_REORDER)) && (predNode.getLabel().equals("reorder"))) {
                  predNode = stream.predecessors(predNode).get(0);
               }
               if ((predNode.getProcessorType() != null) && (predNode.getProcessorType().equals(ProcessorType.FILTER)) && (predNode.getLabel().equals("rename"))) {
                  predNode = stream.predecessors(predNode).get(0);
               }
               hasAdpNodeInScoreBranch = scoreBranchConfig.getAdpNode() != null;
            }
            Map<String,String> terminalNodes =  factory.addDataOverviewSummaryBranch(overviewTask, buildTask, scoreTask, taskInput, predNode,hasAdpNodeInScoreBranch);
            setSourceNodeCredentials(overviewTask, taskInput);            
	    	addXOMSupport(taskInput, terminalNodes.values());	    	
            return terminalNodes;
         }

   //returns the node in the stream whose tooltip matches the context of the given overview task;
   //the flag records whether such a node was found when looking for the next node
   private Processor getPredNodeForContexOverview(TypeOverviewTask overviewTask, boolean isGetTheNextNode) throws OwnerException{
      Iterator processors = stream.iterator();
      while (processors.hasNext()) {
         Processor processor = (Processor) processors.next();
         String nodeTooltip = "";
         String nodeContext = "";
         try {
            nodeTooltip = String.valueOf(processor.getPropertyValue("tooltip"));
         } catch (InvalidPropertyException e) {
         }
         if (overviewTask.getTaskOrigin().equals(EnumTaskOrigin.PRIORITIZE) || overviewTask.getTaskOrigin().equals(EnumTaskOrigin.RETURN_WITH)) {
            if (overviewTask.getDimensionMember() != null) {
               // Node tooltips are matched, ignoring case, against a context string:
               // member-context[-ip] or context-member[-ip] depending on the origin.
               String ip = overviewTask.getInteractionPoint() != null && !overviewTask.getInteractionPoint().equals("")?"-"+overviewTask.getInteractionPoint():"";
               nodeContext =  overviewTask.getDimensionMember().getName()+ "-" + FieldNames.makeVariableField(overviewTask.getDimensionContext())+ip;
            } else {
               nodeContext = FieldNames.makeVariableField(overviewTask.getDimensionContext());
            }
         } else if (overviewTask.getTaskOrigin().equals(EnumTaskOrigin.DEFINE) || overviewTask.getTaskOrigin().equals(EnumTaskOrigin.MODEL_BASED_ALLOCATION)) {
            String ip = overviewTask.getInteractionPoint() != null && !overviewTask.getInteractionPoint().equals("")?"-"+overviewTask.getInteractionPoint():"";
            nodeContext = overviewTask.getDimensionContext()+ "-" + overviewTask.getDimensionMember().getName()+ip;
         } else if (overviewTask.getTaskOrigin().equals(EnumTaskOrigin.MODELING) || overviewTask.getTaskOrigin().equals(EnumTaskOrigin.COMBINE)) {

         }
         // When a match has two downstream levels, the node two steps down is returned, except for
         // allocation or aggregation without a root member.
         if (isGetTheNextNode){
            if (nodeTooltip != null && !nodeTooltip.equals("") && nodeTooltip.equalsIgnoreCase(nodeContext)) {
               i_isTheProcessorForDataViewContex = true;
               if (stream.successors(processor).size() > 0 && stream.successors(stream.successors(processor).get(0)).size() > 0) {
                  if( overviewTask.getDimensionContext().equals("allocation")  || overviewTask.getDimensionContext().equals("aggregation")){
                     if(overviewTask.getRootDimensionMember() != null){
                        return (Processor) stream.successors(stream.successors(processor).get(0)).get(0);
                     }
                     else{
                        return processor;
                     }
                  }
                  else{
                     return (Processor) stream.successors(stream.successors(processor).get(0)).get(0);
                  }

               }else{
                  return processor;
               }
            }
         }else{
            if (nodeTooltip != null && !nodeTooltip.equals("") && nodeTooltip.equalsIgnoreCase(nodeContext)) {
               if( (nodeContext.contains("selection")) ){
                  return (Processor) stream.successors(stream.successors(processor).get(0)).get(0);
               }
               else{
                  return processor;
               }
            }
         }
      }
      // For RETURN_WITH with no match, the search is retried as DEFINE with aggregation, then
      // allocation, then selection. This changes the overview task itself.
      if(overviewTask.getTaskOrigin().equals(EnumTaskOrigin.RETURN_WITH)){
         if (!i_isTheProcessorForDataViewContex){
              Processor predNodeForContexOverview;
              overviewTask.setDimensionContext("aggregation");
              overviewTask.setTaskOrigin(EnumTaskOrigin.DEFINE);
             predNodeForContexOverview = getPredNodeForContexOverview(overviewTask, true);
             if (i_isTheProcessorForDataViewContex) {
                return predNodeForContexOverview;
             } else {
                overviewTask.setDimensionContext("allocation");
                overviewTask.setTaskOrigin(EnumTaskOrigin.DEFINE);
                Processor predAlocationNodeForContexOverview = getPredNodeForContexOverview(overviewTask, true);
                if (i_isTheProcessorForDataViewContex) {
                   return predAlocationNodeForContexOverview;
                } else {
                   overviewTask.setDimensionContext("selection");
                   overviewTask.setTaskOrigin(EnumTaskOrigin.DEFINE);
                   Processor predSelectionNodeForContexOverview = getPredNodeForContexOverview(overviewTask, true);
                   if (i_isTheProcessorForDataViewContex) {
                      return predSelectionNodeForContexOverview;
                   }
                }
             }

         }

      }
      return null;
   }

   /**
    * Adds a Field Overview branch that will the sources-->overview summary -->export and the partition node
    * if needed in the workspace. The given overview object has the information about that summary and export info.
    *
    * @param overviewTask The information of the summary and export
    * @param workspace    The workspace of the deployed application that may have the interaction point
    * @param taskInput    The data input for input node.
    * @throws JAXBException,RepositoryException,PredictiveServerException
    */
   public Map<String, String> addFieldOverviewBranch(TypeOverviewTask overviewTask, PredictiveApplication workspace, TypeTaskInput taskInput) throws JAXBException, RepositoryException, PredictiveServerException {
      Processor predNode = null;
      TypeBuildTask buildTask = null;
      TypeScoreTask scoreTask = null;
      List<String> nodeId = null;
      // Dimension origins first generate the stream and then attach the overview to the
      // predecessor of the matched context node.
      if(isDimensionNeeded(overviewTask.getTaskOrigin())) {
         DMStreamGenerator streamGenerator = new DMStreamGenerator(factory);
         nodeId = streamGenerator.generate(workspace);
         if (overviewTask != null && overviewTask.getTaskOrigin() != null && !overviewTask.getTaskOrigin().equals("")) {
            predNode = getPredNodeForContexOverview(overviewTask, false);
            if (predNode != null) {
               List predecessors = stream.predecessors(predNode);
               if(predecessors != null && predecessors.size() !=0){
                  predNode = (Processor) predecessors.get(0);
               }
            }
         }
      }
      if (predNode == null) {
         if ((overviewTask.getTaskOrigin().equals(EnumTaskOrigin.MODELING) || overviewTask.getTaskOrigin().equals(EnumTaskOrigin.SELECTION_ON_BUILDING_DATA))) {
            if (workspace.getTasks() != null) {
               buildTask = workspace.getTasks().getBuild();
            }
         }
         if (overviewTask.getTaskOrigin().equals(EnumTaskOrigin.SCORE)) {
            if (workspace.getTasks() != null) {
               scoreTask = workspace.getTasks().getScore();
            }

         }
         if (scoreTask == null) {
            // If there is not any score branch make the following workflow
            Processor customProcessor = findCustomPostDataSetProcessor();
            if (customProcessor != null)
               customProcessor = factory.copyNode(customProcessor);
            TypeLocalRule selectionRule = (buildTask != null) ? buildTask.getSelections() : null;
            // Overviews of building data selections ignore the build selection rule.
            if(overviewTask.getTaskOrigin().equals(EnumTaskOrigin.SELECTION_ON_BUILDING_DATA)){
               selectionRule = null;
            }
            predNode = factory.genTaskInput(taskInput, customProcessor, selectionRule);
         } else {
            BranchConfig scoreBranchConfig = getScoreBranchConfig(scoreTask.getInteractionPoint());
            predNode = updateScoreBranch(scoreTask, taskInput, scoreBranchConfig);
         }
      }
      Map<String, String> terminalNodes = factory.addFieldOverviewBranch(overviewTask, buildTask, scoreTask, taskInput, predNode);
      setSourceNodeCredentials(overviewTask, taskInput);      
      addXOMSupport(taskInput, terminalNodes.values());
	  	if(nodeId != null && nodeId.size() > 0){
	  		addXOMSupport(taskInput, nodeId);
	  	}
      return terminalNodes;
   }

   private boolean isDimensionNeeded(EnumTaskOrigin taskOrigin){
      return taskOrigin.equals(EnumTaskOrigin.DEFINE)
            || taskOrigin.equals(EnumTaskOrigin.COMBINE)
            || taskOrigin.equals(EnumTaskOrigin.PRIORITIZE)
            || taskOrigin.equals(EnumTaskOrigin.RETURN_WITH) 
            || taskOrigin.equals(EnumTaskOrigin.MODEL_BASED_ALLOCATION);
   }
   /**
    * Sets the parameters for the stream
    *
    * @param parameters The parameters to set to the stream
    */
   public void  setStreamParameters(List<TypeParameter> parameters) {
      // Each parameter is set independently; failures are logged and skipped.
      if (parameters != null && parameters.size() > 0) {
         for (TypeParameter parameter : parameters) {
            try {
               setTypeParameter(parameter);
            } catch(Exception exn) {
               Logger.getLogger(getClass()).error(exn.getMessage(), exn);
            }
         }
      }
   }
   
   public void checkValidForBuilding(PredictiveApplication pa) throws ADMException {    
      // Building needs a build task with a supported model type and a build branch with a single
      // source.
      if (pa.getTasks() == null || pa.getTasks().getBuild() == null || pa.getTasks().getBuild().getModelType() == EnumModelType.NOT_SUPPORTED) {
         throw new ADMException(MessageId.UNSUPPORTED_MODEL_TYPE);
      }

      // Run validations
      checkSingleSourceNode(getBuildBranch());
   }
   
   public void checkValidForScoring(boolean singleSource) throws ADMException {
      String scoreBranch = getScoreBranch();
      if(scoreBranch == null || scoreBranch.isEmpty()) {
         throw new ADMException(MessageId.NO_SCORE_BRANCH);
      }

      if (singleSource) {
         checkSingleSourceNode(scoreBranch);
      }
   }

   private void checkSingleSourceNode(String branchId) throws ADMException {
      if (branchId != null && !branchId.isEmpty()) {
         try {
            Collection<Processor> sourceNodes = getSourceNodes(branchId); 
            if (sourceNodes.size() > 1) {
               throw new ADMException(MessageId.MULTIPLE_SOURCE_NODES);
            }
         }
         catch (OwnerException e) {
            throw ADMExceptionHelper.create(e);
         }
      }
   }
      
   /**
    * Finds the source node for a specified branch.
    * @param branchId
    * @return source node or null if the branch is not valid
    * @throws PredictiveServerException
    */
   private Processor getSourceNode(String branchId) throws PredictiveServerException {
      Processor node = stream.findProcessorForID(branchId);
      // Follows the first predecessor back to a node with none. Iteration stops there even if it
      // is not an initial node.
      while (stream.predecessorCount(node) > 0) {
         node = stream.predecessors(node).get(0);
      }
      return node;
   }

   private Collection<Processor> getSourceNodes(String nodeId) throws OwnerException {
      return getSourceNodes(Collections.singleton(nodeId));
   }
   
   private Collection<Processor> getSourceNodes(Collection<String> nodeIds) throws OwnerException {
      List<Processor> sourceNodes = new ArrayList<Processor>();
      Set<Processor> visited = new HashSet<Processor>(stream.size());
      for (String nodeId : nodeIds) {
         Processor node = stream.findProcessorForID(nodeId);
         getSourceNodes(node, visited, sourceNodes);
      }

      return sourceNodes;
   }

   /**
    * The visited set makes shared ancestors count once, so a join over two sources gives two
    * source nodes.
    */
   private void getSourceNodes(Processor node, Set<Processor> visited, Collection<Processor> sourceNodes) throws OwnerException {
      if (visited.contains(node)) {
         return;
      }
      visited.add(node);

      if (stream.predecessorCount(node) == 0) {
         sourceNodes.add(node);
      }
      else {
         for (Object pred : stream.predecessors(node)) {
            getSourceNodes((Processor) pred, visited, sourceNodes);
         }
      }
   }
   
   /**
    * Gets the Predictive Application workspace associated with this ProcessorStream.
    *
    * @return The Predictive Application workspace in this stream or <tt>null</tt> if there isn't one
    * @throws ADMException 
    */
   public PredictiveApplication getWorkspace() throws ADMException{
      String workspaceXml = getWorkspaceXml();
      if(workspaceXml == null){
      	return null;
      }
      PredictiveApplication pa;
      try {
         // The stored XML is migrated before unmarshalling. An empty primary data set name is then
         // filled in from the workspace.
         pa = (PredictiveApplication) JaxbHelper.jaxbUnmarshal("com.obvezo.dms.workspace", workspaceXml);
      } catch (JAXBException e) {
         throw ADMExceptionHelper.create(e);
      }
      updateDataSetName(pa);
      return pa;
   }
   
   /**
    * Updates the primary data set name in the pa workspace.
    * 
    * @param pa
    */
   private static void updateDataSetName(PredictiveApplication pa) {
      if (pa != null
            && pa.getInputs() != null 
            && (pa.getInputs().getPrimaryDataSetName() == null || pa.getInputs().getPrimaryDataSetName().length() == 0)
            ) {
         Applications.setPrimaryDataSet(Applications.getPrimaryDataSet(pa), pa.getInputs());
      }
   }

   /**
    * Gets the Predictive Application workspace XML associated with this ProcessorStream.
    *
    * @return The Predictive Application workspace XML in this stream or <tt>null</tt> if there isn't one
    */
   public String getWorkspaceXml() {
      ContentProvider contentProvider = stream.getContentProvider();
      String workspaceXml = contentProvider.getContentAsUTF8("com.obvezo.dms.workspace");
      if(workspaceXml == null){
      	return null;
      }
      return WorkspaceXMLMergeHelper.migrateXmlForJaxbParsing(workspaceXml);
   }
   
   /**
    * Detects whether a stream uses a hierarchical input node as primary data 
    * source and adds XOM support accordingly.
    * 
    * @param taskInput The task input
    * @param terminalNodeIds
    * @throws PredictiveServerException
    */
   private void addXOMSupport(TypeTaskInput taskInput, Collection<String> terminalNodeIds)	
		throws PredictiveServerException {
	Processor primarySource = getXomSourceCandidate(taskInput, terminalNodeIds);
    if (primarySource != null) {    
    	new XOMSupportHelper(stream).addXOMSupport(primarySource, "__xom_instance");
    }
}
    
   /**
    * Sets the XOM properties on the primary data view source node without
    * checking the downstream nodes.
    * 
    * @param taskInput The task input
    * @param terminalNodeIds
    * @throws PredictiveServerException
    */
	private void addXOMSupportWithoutCheckingDownstream(
			TypeTaskInput taskInput, Collection<String> terminalNodeIds)
			throws PredictiveServerException {
		Processor primarySource = getXomSourceCandidate(taskInput, terminalNodeIds);
		if (primarySource != null) {
			XOMSupportHelper.setXOMPropertiesOnDVSourceNode(primarySource,
					"__xom_instance");
		}
	}
	
	/**
     * Attempts to find the primary data set node.
     * 
	 * @param taskInput
	 * @param terminalNodeIds
	 * @return primary source node or null if not found
	 * @throws OwnerException
	 */
    private Processor getXomSourceCandidate(TypeTaskInput taskInput,
			Collection<String> terminalNodeIds) throws OwnerException {
		TypeDataSet primaryDataSet = Tasks.getPrimaryDataSet(taskInput);
		EnumHierarchicalExternalRuleSupportType supportType = taskInput.getHierarchicalExternalRuleSupport();
		// XOM applies only when hierarchical rules are supported and the primary table is a data
		// view. The source must be a "dataviewimport" node labelled with the data set name.
		if (supportType != EnumHierarchicalExternalRuleSupportType.NOT_SUPPORTED
				&& (Object) primaryDataSet.getTable() instanceof DataViewTable) {
			Collection<Processor> sourceNodes = getSourceNodes(terminalNodeIds);
			Processor primarySource = null;
			for (Processor node : sourceNodes) {					
				if (node.getProcessorType().getName().equals("dataviewimport")
					&& node.getLabel().equals(primaryDataSet.getName())) {
					primarySource = node;
					break;
				}
			}
			return primarySource;
		}
		return null;
	}

	private void addXOMSupport(TypeTaskInput taskInput, Processor terminalNode)
			throws PredictiveServerException {
		addXOMSupport(taskInput, Collections.singleton(terminalNode.getID()));
	}
	
	private void addXOMSupport(TypeTaskInput taskInput, String terminalNodeId)
			throws PredictiveServerException {
		addXOMSupport(taskInput, Collections.singleton(terminalNodeId));
	}
	
	/**
	 * Detects whether a stream uses a hierarchical input node as primary data 
	 * source and adds XOM support accordingly.
	 * 
	 * @param application
	 * @param terminalNodeIds 
	 * @throws PredictiveServerException
	 */
	private void addXOMSupport(PredictiveApplication application, Collection<String> terminalNodeIds)
			throws PredictiveServerException {
		// Applications without a primary data set get no XOM support.
		if (Applications.getPrimaryDataSet(application) != null) {
			addXOMSupport(Tasks.createTaskInput(application.getInputs()), terminalNodeIds);
		}
	}
	
   private void addXOMSupport(PredictiveApplication application, String terminalNodeId)
         throws PredictiveServerException {
      addXOMSupport(application, Collections.singleton(terminalNodeId));
   }

}
