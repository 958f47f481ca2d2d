/*
 * Holds the state of one interactive decision-list modeling session: a processor stream with a
 * model-builder node, that node's interactive output, a data dictionary built from the output's
 * data model, and the current working decision-list model. Setting the interactive output builds
 * the dictionary and an initial model, taken from the builder's stored interactive state or from a
 * default, and evaluates it on the training partition. Models move between the viewer-side form
 * and the server-side form as PMML text in UTF-8, and every extend or evaluate task that returns a
 * model replaces the current model while keeping custom rule names. createModelOutput writes the
 * current model back into the builder's interactive_state property, and job status, messages and
 * cancelling are handed to the owning modeling services object.
 */
package com.obvezo.dms.service;

import com.obvezo.dms.ADMException;
import com.obvezo.dms.shared.Copyright;
import com.obvezo.dms.workspace.TypeBuildTask;
import com.obvezo.dms.workspace.TypeTaskInput;
import com.qualara.modelbuilder.service.ModelingService;
import com.qualara.modelbuilder.service.core.JobId;
import com.qualara.modelbuilder.service.core.JobStatus;
import com.qualara.modelbuilder.service.core.ModelId;
import com.qualara.modelviewer.decisionlist.model.DataDictionary;
import com.qualara.modelviewer.decisionlist.model.DecisionListModel;
import com.qualara.modelviewer.decisionlist.model.DecisionListModelFactory;
import com.qualara.modelviewer.decisionlist.model.DecisionListRule;
import com.qualara.modelviewer.decisionlist.model.pmml.PMMLDocumentReader;
import com.qualara.modelviewer.decisionlist.model.pmml.PMMLDocumentWriter;
import com.qualara.modelviewer.modeldata.DataField;
import com.qualara.psapi.PredictiveServerException;
import com.qualara.psapi.core.InvalidPropertyException;
import com.qualara.psapi.core.ObjectCreationException;
import com.qualara.psapi.core.ObjectLockedException;
import com.qualara.psapi.data.Column;
import com.qualara.psapi.data.DataModel;
import com.qualara.psapi.data.MeasureType;
import com.qualara.psapi.data.ModelingRole;
import com.qualara.psapi.data.StorageType;
import com.qualara.psapi.interaction.DecisionListModelInteractor;
import com.qualara.psapi.interaction.DecisionListTaskFactory;
import com.qualara.psapi.model.ModelDetail;
import com.qualara.psapi.session.Session;
import com.qualara.psapi.task.ExecutionHandle;
import com.qualara.psapi.task.Task;
import com.qualara.psapi.transform.InteractiveOutput;
import com.qualara.psapi.transform.ModelBuilder;
import com.qualara.psapi.transform.ModelOutput;
import com.qualara.psapi.transform.Processor;
import com.qualara.psapi.transform.ProcessorStream;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.rmi.RemoteException;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

@Copyright("\r\n" +
                  "\r\n" +
                  "Licensed Materials - Property of IBM\r\n" +
                  "\r\n" +
                  "IBM SPSS Products: Decision Management\r\n" +
                  "\r\n" +
                  "\u00a9 Copyright IBM Corp. 2010, 2011\r\n" +
                  "\r\n" +
                  "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP\r\n" +
                  "Schedule Contract with IBM Corp.\r\n" +
                  "\r\n")
public class InteractiveModelingSession {

    /**
     * Builder properties that make up the grow settings (15 names); getGrowSettings reads each one
     * and setGrowSettings writes each one, so a name added here is copied in both directions.
     */
    public static final String[] DECISION_LIST_GROW_SETTINGS = {
            "confidence_level", "max_rules", "max_segments_per_rule", "min_group_size",
            "min_group_size_pct", "search_direction", "bin_method", "bin_count",
            "max_models_per_cycle", "max_rules_per_cycle", "segment_growth", "include_missing",
            "final_results_only", "reuse_fields", "max_alternatives"
    };

    /**
     * Builder property read by createInitialModel, which casts it to Boolean and tests it
     * directly, so it must hold a non-null Boolean for the stored state to be considered.
     */
    public static final String USE_INTERACTIVE_STATE = "use_interactive_state";
    /**
     * Builder property holding the interactive state object: read at start to recover a working
     * model, and overwritten by createModelOutput.
     */
    public static final String INTERACTIVE_STATE = "interactive_state";

    public static final Logger LOG = Logger.getLogger(InteractiveModelingSession.class);

    private ModelId modelId;

    private TypeBuildTask buildTask;

    private TypeTaskInput buildInput;

    private TypeTaskInput taskInput;

    private ModelingServicesImpl modelingServices;

    private ModelingService modelingService;

    private ProcessorStream stream;

    private Processor modelBuilderNode;

    private InteractiveOutput interactiveOutput;

    private DataDictionary dataDictionary;

    private DecisionListSupport decisionListSupport;

    private DecisionListModel currentModel;


    /**
     * Asks the owning services to close this session; does nothing when no services object was
     * ever attached.
     */
    public void dispose() {
        ModelingServices svc = this.modelingServices;
        if (svc != null) {
            svc.closeInteractiveModel(this);
        }
    }

    public ModelId getModelId() {
        return this.modelId;
    }

    public void setModelId(ModelId modelId) {
        this.modelId = modelId;
    }

    public TypeBuildTask getBuildTask() {
        return buildTask;
    }

    public void setBuildTask(TypeBuildTask buildTask) {
        this.buildTask = buildTask;
    }

    public TypeTaskInput getBuildInput() {
        return buildInput;
    }

    public void setBuildInput(TypeTaskInput buildInput) {
        this.buildInput = buildInput;
    }

    public TypeTaskInput getTaskInput() {
        return taskInput;
    }

    public void setTaskInput(TypeTaskInput taskInput) {
        this.taskInput = taskInput;
    }

    ModelingServicesImpl getModelingServices() {
        return this.modelingServices;
    }

    void setModelingServices(ModelingServicesImpl modelingServices) {
        this.modelingServices = modelingServices;
    }

    ModelingService getModelingService() {
        return this.modelingService;
    }

    void setModelingService(ModelingService modelingService) {
        this.modelingService = modelingService;
    }

    ProcessorStream getStream() {
        return this.stream;
    }

    void setStream(ProcessorStream stream) {
        this.stream = stream;
    }

    Processor getModelBuilder() {
        return this.modelBuilderNode;
    }

    void setModelBuilder(Processor processor) {
        this.modelBuilderNode = processor;
    }

    /**
     * Lazily takes the builder's built object and caches it; returns null while no builder is set,
     * and the cast requires the builder node to be a ModelBuilder.
     */
    InteractiveOutput getInteractiveOutput() {
        if (this.interactiveOutput == null) {
            ModelBuilder modelBuilder = (ModelBuilder)getModelBuilder();
            if (modelBuilder != null) {
                this.interactiveOutput = (InteractiveOutput)modelBuilder.getBuiltObject();
            }
        }
        return this.interactiveOutput;
    }

    /**
     * Must be called after setModelBuilder and setModelingService, because building the dictionary
     * needs the interactor from this output and the session from the modeling service, and the
     * initial model reads builder properties. Passing null only clears the output; the dictionary
     * and current model are kept.
     */
    void setInteractiveOutput(InteractiveOutput output) {
        this.interactiveOutput = output;
        if (this.interactiveOutput != null) {
            // set up the DecisionListModel for modeling
            setDataDictionary(
                    getDecisionListSupport().createDataDictionary(
                            getDecisionListModelInteractor().getDataModel(),
                            getPsapiSession()
                    )
            );
            // The dictionary is set first because createInitialModel evaluates the model, and both
            // PMML writing and the training-partition lookup read getDataDictionary.
            setCurrentModel(createInitialModel());
        }
    }

    public DataDictionary getDataDictionary() {
        return this.dataDictionary;
    }

    private void setDataDictionary(DataDictionary dictionary) {
        this.dataDictionary = dictionary;
    }

    /**
     * Returns a copy so callers can edit it without changing session state; until
     * setInteractiveOutput has produced a model the field is null and this call throws
     * NullPointerException.
     */
    public DecisionListModel getCurrentModel() {
        return (DecisionListModel)currentModel.copy();
    }

    private void setCurrentModel(DecisionListModel model) {
        this.currentModel = model;
    }

    /**
     * Builds a new map of each grow setting's current value on the builder; a property the builder
     * rejects is logged and left out, so the map can hold fewer than 15 entries.
     */
    public Map getGrowSettings() {

        Map<String, Object> settings = new HashMap();
        for (String property : DECISION_LIST_GROW_SETTINGS) {
            try {
                Object value = getModelBuilder().getPropertyValue(property);
                settings.put(property, value);
            } catch (InvalidPropertyException exn) {
                LOG.error(exn);
            }
        }

        return settings;
    }

    /**
     * Copies only the known grow-setting names; keys that are absent or map to null are skipped so
     * the builder keeps its value, and other keys in the map are ignored. A failure on one
     * property is logged and the loop goes on to the next.
     */
    private void setGrowSettings(Map settings) {
        for (String property : DECISION_LIST_GROW_SETTINGS) {
            try {
                Object value = settings.get(property);
                if (value != null) {
                    getModelBuilder().setPropertyValue(property, value);
                }
            } catch (InvalidPropertyException exn) {
                LOG.error(exn);
            } catch (ObjectLockedException exn) {
                LOG.error(exn);
            }
        }
    }

    /**
     * Comes from the modeling service, so setModelingService must have been called first.
     */
    Session getPsapiSession() {
        return this.modelingService.getSession();
    }

    /**
     * Converts the current model to a server model detail and stores it as the builder's
     * interactive state before building the output, so the saved state matches what is returned.
     * Any failure is logged and null is returned.
     */
    ModelOutput createModelOutput() {
        try {
            ModelDetail modelDetail = getDecisionListModelInteractor().createModelDetail(wrap(this.currentModel));
            setInteractiveState(createInteractiveState(modelDetail));
            return getDecisionListModelInteractor().createModelOutput(modelDetail);
        } catch (Exception exn) {
            LOG.error(exn);
            return null;
        }
    }

    /**
     * The state bundles the interactor's metadata, an empty interaction-state byte array, and the
     * model detail as the working model.
     */
    private Object createInteractiveState(final ModelDetail modelDetail) {
        Object metadata = getDecisionListModelInteractor().getMetadata();
        return getPsapiSession().getPropertyFactory().createDecisionListInteractiveState(
                metadata, // metadata
                new byte[0], // InteractionState
                modelDetail // WorkingModel
        );
    }

    /**
     * Failures are logged and not thrown, so createModelOutput still returns an output even if the
     * state was not stored.
     */
    private void setInteractiveState(Object interactiveState) {
        try {
            getModelBuilder().setPropertyValue(INTERACTIVE_STATE, interactiveState);
        }
        catch (InvalidPropertyException exn) {
            LOG.error(exn);
        }
        catch (ObjectLockedException exn) {
            LOG.error(exn);
        }
    }

    /**
     * When use_interactive_state is true, the working model in the stored state is used, falling
     * back to the default model if it cannot be turned into a decision-list model; otherwise the
     * default model is used. The chosen model is then evaluated, which also sets the current
     * model. Any other failure is logged and null is returned.
     */
    private DecisionListModel createInitialModel() {
        try {
            final Processor modelBuilder = getModelBuilder();
            final Boolean useInteractiveState = (Boolean)modelBuilder.getPropertyValue(USE_INTERACTIVE_STATE);
            final Object interactiveState = modelBuilder.getPropertyValue(INTERACTIVE_STATE);
            com.qualara.psapi.interaction.DecisionListModel psapiModel;
            if (useInteractiveState) {
                final ModelDetail working = getPsapiSession().getPropertyFactory().getDecisionListInteractiveStateWorkingModel(interactiveState);
                try {
                    psapiModel = getDecisionListModelInteractor().createDecisionListModel(working);
                }
                catch (Exception exn) {
                    LOG.error(exn);
                    // fall back to the default model if the stored one cannot be used
                    psapiModel = getDecisionListModelInteractor().createDefaultModel();
                }
            }
            else {
                psapiModel = getDecisionListModelInteractor().createDefaultModel();
            }

            // The server model is passed along with its unwrapped form so evaluation does not have
            // to write it back to PMML.
            return evaluateModel(unwrap(psapiModel), psapiModel);
        }
        catch (Exception exn) {
            LOG.error(exn);
            return null;
        }
    }

    /**
     * Runs an extend task on the training partition with the given settings; the settings are
     * written to the builder only after the task returns, so a task that throws leaves the builder
     * settings unchanged. Returns the new model, or the given one if the task produced no model.
     */
    DecisionListModel extendModel(DecisionListModel model, Map growSettings)
            throws PredictiveServerException, IOException {
        // create and run the ExtendModel task
        final DecisionListTaskFactory.Partition partition = getTrainingPartition();
        final Task task = getDecisionListTaskFactory().createExtendModelTask(
                wrap(model), partition, growSettings
        );

        model = runTask(task, model);

        // update our growSettings
        setGrowSettings(growSettings);

        return model;
    }

    /**
     * Converts the model to its server form and then evaluates it; the current model is replaced
     * only if the task returns a model.
     */
    DecisionListModel evaluateModel(DecisionListModel model)
            throws PredictiveServerException, IOException {
        return evaluateModel(model, wrap(model));
    }

    private DecisionListModel evaluateModel(DecisionListModel model, com.qualara.psapi.interaction.DecisionListModel psapiModel)
            throws PredictiveServerException {
        // Evaluation uses a single partition, the training one.
        final DecisionListTaskFactory.Partition[] partitions = {
                getTrainingPartition()
        };
        final Task task = getDecisionListTaskFactory().createEvaluateModelTask(
                psapiModel, partitions
        );

        return runTask(task, model);
    }

    /**
     * Runs the task through the interactor and reads its result. A non-empty list is reduced to
     * its first element, so [m1, m2] yields m1, while an empty list stays a list and fails the
     * model test. Only a server decision-list model replaces the current model; otherwise oldModel
     * is returned and the current model is left as it was.
     */
    private DecisionListModel runTask(Task task, DecisionListModel oldModel)
            throws PredictiveServerException {

        DecisionListModel newModel = oldModel;

        // execute the task
        final ExecutionHandle handle = getDecisionListModelInteractor().runTask(task);
        Object result = handle.getResult();
        // the result may be wrapped in a list
        if (result instanceof List
                && !((List)result).isEmpty())
            result=((List)result).get(0);
        if (result instanceof com.qualara.psapi.interaction.DecisionListModel) {
            newModel = unwrap((com.qualara.psapi.interaction.DecisionListModel)result);
            // fix rule names
            newModel = fixRuleNames(oldModel, newModel);
            // update currentModel
            setCurrentModel(newModel);
        }
        return newModel;
    }

    /**
     * Starts with no conditions and keeps that when the interactor names no partition field, the
     * dictionary has no such field, or the field lists no values. Otherwise it adds one discrete
     * condition limiting the partition field to its first listed value; values [A, B] give the
     * condition field = A.
     */
    private DecisionListTaskFactory.Partition getTrainingPartition() {

        DecisionListTaskFactory.Condition[] conditions =
                new DecisionListTaskFactory.Condition[0];

        String partitionName = getDecisionListModelInteractor().getPartitionName();
        if (partitionName != null) {
            DataField partitionField = getDataDictionary().getField(partitionName);
            if (partitionField != null) {
                Object[] values = partitionField.getValues();
                if (values != null
                    && values.length > 0) {
                    // the first value is the training value
                    values = new Object[] { values[0] };
                    conditions = new DecisionListTaskFactory.Condition[] {
                            getDecisionListTaskFactory().createDiscreteCondition(partitionName, values)
                    };
                }
            }
        }

        return getDecisionListTaskFactory().createPartition(conditions);
    }

    /**
     * Carries custom names across by position: rule i of the new model takes the old rule i's
     * custom name only when the old rule has one and the new rule does not. With 3 old rules and 5
     * new ones, only the first 3 are checked and rules 4 and 5 keep their own names. The new model
     * is changed in place and returned.
     */
    private DecisionListModel fixRuleNames(DecisionListModel oldModel,
                                  DecisionListModel newModel) {
        DecisionListRule[] oldRules = oldModel.getRuleList();
        DecisionListRule[] newRules = newModel.getRuleList();

        int nRules = Math.min(oldRules.length, newRules.length);
        for (int i=0; i<nRules; i++) {
            DecisionListRule oldRule = oldRules[i];
            DecisionListRule newRule = newRules[i];
            if (oldRule.getCustomName() != null &&
                    newRule.getCustomName() == null) {
                newRule.setCustomName(oldRule.getCustomName());
            }
        }

        return newModel;
    }

    /**
     * Any failure, such as no interactive output yet or an interactor of another type, is logged
     * and null is returned; callers that use the result directly then throw NullPointerException.
     */
    private DecisionListModelInteractor getDecisionListModelInteractor() {
        try {
            return (DecisionListModelInteractor)getInteractiveOutput().getInteractor();
        } catch (Exception exn) {
            LOG.error(exn);
            return null;
        }
    }

    private DecisionListTaskFactory getDecisionListTaskFactory() {
        return getDecisionListModelInteractor().getTaskFactory();
    }

    /**
     * Created lazily and reused for the rest of the session.
     */
    private DecisionListSupport getDecisionListSupport() {
        if (this.decisionListSupport == null) {
            this.decisionListSupport = new DecisionListSupport();
        }
        return this.decisionListSupport;
    }

    /**
     * Writes the model together with the data dictionary as PMML into memory, decodes it as UTF-8
     * and lets the interactor parse it into a server model; the dictionary must already be set. IO
     * errors are rethrown as ObjectCreationException.
     */
    private com.qualara.psapi.interaction.DecisionListModel wrap(DecisionListModel model)
            throws ObjectCreationException {

        try {
            ByteArrayOutputStream os = new ByteArrayOutputStream();
            PMMLDocumentWriter.writeModel(model, getDataDictionary(), os);
            final String pmml = os.toString("UTF-8");
            return getDecisionListModelInteractor().createDecisionListModel(pmml);
        } catch (IOException exn) {
            throw new ObjectCreationException(exn);
        }
    }

    /**
     * The reverse of wrap: takes the server model's PMML text, encodes it as UTF-8 and parses it
     * with a PMML reader using the shared model factory. Any exception is rethrown as
     * ObjectCreationException.
     */
    private DecisionListModel unwrap(com.qualara.psapi.interaction.DecisionListModel model)
            throws ObjectCreationException {
         try {
             final String pmml = model.getPMML();

             ByteArrayInputStream in = new ByteArrayInputStream(pmml.getBytes("UTF-8"));

             PMMLDocumentReader reader = new PMMLDocumentReader(DecisionListModelFactory.getFactory(), in);
             return reader.getModel();

         } catch (Exception exn) {
             throw new ObjectCreationException(exn);
         }
    }

    /**
     * Returns information about the status of a job.
     *
     * @param jobId the ID of the job
     * @return the status of the job
     * @throws com.obvezo.dms.ADMException if an error occurs
     */
    public JobStatus getJobStatus(JobId jobId) throws ADMException {

        // get status for model building job
        return getModelingServices().getJobStatus(getModelingService(), jobId);
    }

    /**
     * Returns the error messages about model building.
     *
     * @param jobId the ID of the job
     * @return the messages of the job
     * @throws RemoteException if the remote call fails
     */
    public String getMessages(final JobId jobId) throws RemoteException {

        // Unlike getJobStatus, only the job ID is passed on; the modeling service is not.
        return getModelingServices().getMessages(jobId);
    }

    /**
     * Cancels an ongoing job that is model building.
     *
     * @param jobId the ID of the job to be canceled
     * @throws com.obvezo.dms.ADMException if an error occurs
     */
    public void cancelJob(JobId jobId) throws ADMException {

        // cancel the model building job
        getModelingServices().cancelJob(jobId);
    }

    /**
     * Turns the columns of a server data model into viewer data-dictionary fields, translating
     * storage, measure and role enums through three fixed tables.
     */
    private static class DecisionListSupport {

        /**
         * Adds one field per column in the order the data model's iterator gives them; a calendar
         * for the session's locale is created once and passed to each field creation.
         */
        DataDictionary createDataDictionary(DataModel dataModel, Session session) {
            DataDictionary dataDictionary = new DataDictionary();
            Calendar calendar = Calendar.getInstance(session.getLocale());
            Iterator iter = dataModel.columnIterator();
            while (iter.hasNext()) {
                Column column = (Column)iter.next();
                dataDictionary.addField(createDataField(column, calendar));
            }
            return dataDictionary;
        }


        /**
         * Enum values are translated through the tables, so a value missing from a table sets
         * null. RANGE columns get lower and upper bounds, FLAG columns get false and true values,
         * and every other measure, including AUTOMATIC and TYPELESS, gets the column's set values.
         */
        private DataField createDataField(Column column, Calendar calendar) {
            DataField dataField = new DataField();
            dataField.setName(column.getColumnName());
            dataField.setStorageType(storageMap.get(column.getStorageType()));
            dataField.setMeasureType(measureMap.get(column.getMeasureType()));
            dataField.setModelingRole(roleMap.get(column.getModelingRole()));
            if (column.getMeasureType() == MeasureType.RANGE) {
                dataField.setMinValue(column.getLowerBound());
                dataField.setMaxValue(column.getUpperBound());
            } else if (column.getMeasureType() == MeasureType.FLAG) {
                dataField.setFalseValue(column.getFalseFlag());
                dataField.setTrueValue(column.getTrueFlag());
            } else {
                dataField.setValues(column.getSetValues());
            }
            return dataField;
        }

        /**
         * Created in its declaration, which runs before the static block below fills it because
         * static initializers run in textual order; it holds 7 entries and any other storage type
         * maps to null.
         */
        private static final Map<StorageType, com.qualara.modelviewer.modeldata.StorageType> storageMap =
                new HashMap<StorageType, com.qualara.modelviewer.modeldata.StorageType>(8);

        /**
         * Assigned and filled in the static block below.
         */
        private static final Map<MeasureType, com.qualara.modelviewer.modeldata.MeasureType> measureMap;

        private static final Map<ModelingRole, com.qualara.modelviewer.modeldata.ModelingRole> roleMap;

        static {
            storageMap.put(StorageType.UNKNOWN, com.qualara.modelviewer.modeldata.StorageType.UNKNOWN);
            storageMap.put(StorageType.INTEGER, com.qualara.modelviewer.modeldata.StorageType.INTEGER);
            storageMap.put(StorageType.REAL, com.qualara.modelviewer.modeldata.StorageType.REAL);
            storageMap.put(StorageType.STRING, com.qualara.modelviewer.modeldata.StorageType.STRING);
            storageMap.put(StorageType.DATE, com.qualara.modelviewer.modeldata.StorageType.DATE);
            storageMap.put(StorageType.TIME, com.qualara.modelviewer.modeldata.StorageType.TIME);
            storageMap.put(StorageType.TIMESTAMP, com.qualara.modelviewer.modeldata.StorageType.TIMESTAMP);

            // Seven measure types; any other value maps to null.
            measureMap = new HashMap<MeasureType, com.qualara.modelviewer.modeldata.MeasureType>(8);
            measureMap.put(MeasureType.AUTOMATIC, com.qualara.modelviewer.modeldata.MeasureType.AUTOMATIC);
            measureMap.put(MeasureType.DISCRETE, com.qualara.modelviewer.modeldata.MeasureType.DISCRETE);
            measureMap.put(MeasureType.SET, com.qualara.modelviewer.modeldata.MeasureType.SET);
            measureMap.put(MeasureType.ORDERED_SET, com.qualara.modelviewer.modeldata.MeasureType.ORDERED_SET);
            measureMap.put(MeasureType.FLAG, com.qualara.modelviewer.modeldata.MeasureType.FLAG);
            measureMap.put(MeasureType.RANGE, com.qualara.modelviewer.modeldata.MeasureType.RANGE);
            measureMap.put(MeasureType.TYPELESS, com.qualara.modelviewer.modeldata.MeasureType.TYPELESS);

            // Five modeling roles; any other value maps to null.
            roleMap = new HashMap<ModelingRole, com.qualara.modelviewer.modeldata.ModelingRole>(8);
            roleMap.put(ModelingRole.IN, com.qualara.modelviewer.modeldata.ModelingRole.IN);
            roleMap.put(ModelingRole.OUT, com.qualara.modelviewer.modeldata.ModelingRole.OUT);
            roleMap.put(ModelingRole.BOTH, com.qualara.modelviewer.modeldata.ModelingRole.BOTH);
            roleMap.put(ModelingRole.PARTITION, com.qualara.modelviewer.modeldata.ModelingRole.PARTITION);
            roleMap.put(ModelingRole.NONE, com.qualara.modelviewer.modeldata.ModelingRole.NONE);
        }

    }
}
