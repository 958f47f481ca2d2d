/*
 * Tests ModelingServicesImpl, JobManager and the data, viewer and workspace helpers against a
 * modelling server and a repository, both addressed through one ServerConnection. @BeforeClass
 * registers user ann, builds one shared ModelingServicesImpl, writes a CSV file with two customer
 * records to a temporary file, and creates the shared PredictiveApplication whose primary data
 * set, Customers, is that file with three typed attributes. Most tests call newStream to cache a
 * new stream for that workspace, submit tasks through a JobManager as a map keyed by each object's
 * class name, then check the job state, the processor stream that the server holds, or results
 * read back through the services. The static fields are shared by every test in the class.
 */
package com.obvezo.dms.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.ibm.spss.dm.job.JobManager;
import com.ibm.spss.dm.job.core.JobExecutionContext;
import com.obvezo.dms.ADMException;
import com.obvezo.dms.dataset.TypeAttribute;
import com.obvezo.dms.pes.DirectoryServices;
import com.obvezo.dms.pes.FolderContent;
import com.obvezo.dms.pes.JaxbHelper;
import com.obvezo.dms.pes.PesConnection;
import com.obvezo.dms.pes.PesObjectRef;
import com.obvezo.dms.rules.Rule;
import com.obvezo.dms.shared.Applications;
import com.obvezo.dms.shared.DataSets;
import com.obvezo.dms.shared.Tasks;
import com.obvezo.dms.shared.cms.EvaluationSummary;
import com.obvezo.dms.shared.cms.ExpressionValidationSummary;
import com.obvezo.dms.shared.cms.ProjectSummary;
import com.obvezo.dms.workspace.EnumModelType;
import com.obvezo.dms.workspace.EnumOptimizationAlgorithmType;
import com.obvezo.dms.workspace.PredictiveApplication;
import com.obvezo.dms.workspace.TypeBuildTask;
import com.obvezo.dms.modelResults.TypeClusterResult;
import com.obvezo.dms.workspace.TypeCustomInput;
import com.obvezo.dms.workspace.TypeCustomInputField;
import com.obvezo.dms.workspace.TypeCustomInputFieldValue;
import com.obvezo.dms.dataset.TypeDataSet;
import com.obvezo.dms.dataset.TypeDerivedAttribute;
import com.obvezo.dms.workspace.TypeDataScanTask;
import com.obvezo.dms.workspace.TypeDeployment;
import com.obvezo.dms.workspace.TypeRecordCountTask;
import com.obvezo.dms.workspace.TypeEntityDimension;
import com.obvezo.dms.workspace.TypeEvaluateTask;
import com.obvezo.dms.workspace.TypeInputs;
import com.obvezo.dms.workspace.TypeObjectiveFunction;
import com.obvezo.dms.workspace.TypeOptimizationDefinition;
import com.obvezo.dms.workspace.TypeScoreTask;
import com.obvezo.dms.workspace.TypeTaskInput;
import com.obvezo.dms.workspace.TypeTaskInputSource;
import com.obvezo.dms.workspace.TypeInputSourceRelationship;
import com.obvezo.dms.workspace.TypeTransactionalAssociationBuild;
import com.obvezo.dms.dataset.TypeKeyAttribute;
import com.obvezo.dms.workspace.TypeTestTask;
import com.obvezo.dms.workspace.TypeTabularData;
import com.obvezo.dms.workspace.TypeTabularDataRow;
import com.obvezo.dms.modelDetail.TypeModelDetail;
import com.obvezo.dms.shared.cms.OverviewRecord;
import com.obvezo.dms.webservice.rest.data.StreamBuildMetadata;
import com.obvezo.dms.service.modeling.GetStreamBuildMetadataRequest;
import com.obvezo.dms.service.modeling.GetStreamScoreMetadataRequest;
import com.obvezo.dms.service.modeling.ModelingServiceState;
import com.obvezo.dms.stream.StreamHelper;
import com.obvezo.dms.workspace.EnumTaskOrigin;
import com.obvezo.dms.workspace.TypeInterfaceControl;
import com.obvezo.dms.data.scenario.TypeScenarioAnalysis;
import com.obvezo.dms.workspace.TypeOverviewTask;
import com.obvezo.dms.workspace.TypeSimulateTask;
import com.obvezo.dms.workspace.TypePesObjectReference;
import com.obvezo.dms.workspace.TypeTaskInformation;
import com.qualara.modelviewer.decisionlist.model.DecisionListModel;
import com.qualara.modelbuilder.psapi.SessionFactory;
import com.qualara.modelbuilder.service.ModelingService;
import com.qualara.modelbuilder.service.ModelingServiceFactory;
import com.qualara.modelbuilder.service.core.JobId;
import com.qualara.modelbuilder.service.core.JobState;
import com.qualara.modelbuilder.service.core.ModelId;
import com.qualara.psapi.transform.ModelApplier;
import com.qualara.psapi.transform.Processor;
import com.qualara.psapi.transform.ProcessorStream;
import com.qualara.security.authentication.SecurityRealm;
import com.qualara.security.token.SecurityToken;
import com.qualara.repository.schema.jaxb.IdentificationSpecifier;
import com.qualara.setup.component.services.Services;
import com.qualara.standin.userpref.UserPrefServer;

import java.io.File;
import java.io.FileWriter;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.junit.BeforeClass;
import org.junit.Test;

/** The modelling jobs of ModelingServicesImpl and JobManager against the in-memory modelling server and repository. */
public class ModelingJobsTest {

    /**
     * One ServerConnection serves as both the repository and the modelling server;
     * ModelingServicesImpl and the other services take it twice.
     */
    private static ServerConnection pes;
    private static SecurityToken token;
    private static ModelingServicesImpl services;
    private static PredictiveApplication app;
    /**
     * The CSV's three attributes in file order; build() takes the first two, age and income, as
     * inputs and churn as target.
     */
    private static List<TypeAttribute> attributes = new ArrayList<TypeAttribute>();
    /**
     * Path of the temporary CSV; the score test writes its output next to it under the same path
     * plus .out.
     */
    private static String csv;

    @BeforeClass
    public static void start() throws Exception {
        SecurityRealm.addUser("Native", "ann", "pw", "contentRepository/folders");
        pes = new ServerConnection();
        pes.setAddress("127.0.0.1");
        pes.setPort(Integer.valueOf(9080));
        pes.setUserId("ann");
        pes.setPassword("pw");
        token = PesConnection.getSecurityToken("ann", "pw");
        services = new ModelingServicesImpl(pes, pes, token, Locale.ENGLISH);
        // The file holds a header and two records, 34,42000,F and 67,61000,T; the record counts,
        // statistics and scored rows asserted later depend on exactly these values.
        File f = File.createTempFile("customers", ".csv");
        f.deleteOnExit();
        FileWriter w = new FileWriter(f);
        w.write("age,income,churn\n34,42000,F\n67,61000,T\n");
        w.close();
        csv = f.getPath();
        // Each row gives a name, a storage type and a mining type; churn is a flag field.
        String[][] fields = {{"age", "integer", "range"}, {"income", "real", "range"}, {"churn", "string", "flag"}};
        for (String[] a : fields) {
            TypeAttribute attribute = new TypeAttribute();
            attribute.setName(a[0]);
            attribute.setDataType(a[1]);
            attribute.setMiningType(a[2]);
            attributes.add(attribute);
        }
        app = new PredictiveApplication();
        app.setName("Retention");
        app.setInputs(new TypeInputs());
        app.setEntityDimension(new TypeEntityDimension());
        app.setDeployment(new TypeDeployment());
        app.setOptimization(new TypeOptimizationDefinition());
        // No optimisation algorithm, with one enabled objective function.
        app.getOptimization().setAlgorithm(EnumOptimizationAlgorithmType.NONE);
        TypeObjectiveFunction objective = new TypeObjectiveFunction();
        objective.setEnabled(Boolean.TRUE);
        app.getOptimization().getObjectiveFunction().add(objective);
        // The CSV becomes the primary data set named Customers, the name that tasks below give as
        // their source.
        Applications.setPrimaryDataSet(DataSets.createDataSet(DataSets.createCommaDelimFlatFileTable(csv), attributes, "Customers"), app);
    }

    /**
     * Caches a new stream named Retention from the marshalled shared workspace, with a fresh
     * ModelContext and no parent model, and returns its id; each call creates another stream.
     */
    private static ModelId newStream() throws Exception {
        ModelContext context = new ModelContext();
        return services.createStream("Retention", JaxbHelper.jaxbMarshal("com.obvezo.dms.workspace", app), context, null);
    }

    /**
     * Opens a ModelingService on a new session so tests can read streams and job parameters as the
     * server holds them, apart from services.
     */
    private static ModelingService server() throws Exception {
        return ModelingServiceFactory.createFactory(null).createService(SessionFactory.getInstance().create(Locale.ENGLISH));
    }

    /**
     * A build of churn from age and income with model type AUTO and task id build; callers change
     * the type for interactive and cluster builds.
     */
    private static TypeBuildTask build() {
        TypeBuildTask build = Tasks.createBuildtask(attributes.subList(0, 2), "Customers", "churn", null);
        build.setModelType(EnumModelType.AUTO);
        build.setTaskId("build");
        return build;
    }

    /**
     * Each object is keyed by its class name, so JobManager finds the task and its input by type;
     * a second object of the same class replaces the first.
     */
    private static Map<String, Object> request(Object task, TypeTaskInput input) {
        Map<String, Object> request = new HashMap<String, Object>();
        request.put(task.getClass().getName(), task);
        request.put(TypeTaskInput.class.getName(), input);
        return request;
    }

    /**
     * The token entry is what the model context reports from getToken after the job.
     */
    private static JobId submitBuild(JobManager jobs, ModelId model, TypeBuildTask build) throws Exception {
        Map<String, Object> request = request(build, Tasks.createTaskInput(app, build));
        request.put("token", "t1");
        return jobs.submit(model, request);
    }

    @Test
    public void buildThroughJobManagerAddsBuildBranchAndRecordsTheJob() throws Exception {
        ModelId model = newStream();
        JobManager jobs = new JobManager(services);
        JobId job = submitBuild(jobs, model, build());
        assertEquals(JobState.SUCCESS, jobs.getJobState(job).getJobState());
        // The job id carries the model id, which getModelIdFromJobId reads back from its string.
        assertEquals(model.getValue(), JobManager.getModelIdFromJobId(job.getValue()));

        ProcessorStream stream = server().getModelManager().getStream(model);
        // The stream property model_build_node_id names the build processor added for the job; for
        // an AUTO build it is an auto classifier labelled with the target.
        Processor builder = stream.findProcessorForID((String) stream.getPropertyValue("model_build_node_id"));
        assertEquals("buildautoclassifier", builder.getTypeName());
        assertEquals("churn", builder.getLabel());
        // From the builder, the first predecessor is the partition node, and two steps further
        // back is the type node, where churn has direction Out.
        Processor partition = stream.predecessors(builder).get(0);
        Processor type = stream.predecessors(stream.predecessors(partition).get(0)).get(0);
        assertEquals("Out", ((Map<?, ?>) type.getPropertyValue("direction")).get("churn"));
        // The job ran on the builder node.
        assertEquals(builder.getID(), server().getTaskManager().getParameters(job).getNodes().get(0));
        assertEquals("t1", services.getModelContext(model).getToken());

        // the job's context is kept in the model cache until the result is taken
        List<JobExecutionContext> contexts = services.getJobManagerContext(model).getJobExecutionContextList();
        assertEquals(JobManager.JobType.AUTOBUILD, contexts.get(0).getJobType());
        assertEquals("churn", contexts.get(0).getTargetName());
        // A new JobManager rebuilt from the model's stored jobs knows the same job and its state.
        JobManager restored = new JobManager(services);
        restored.initJobManagerByJobsXML(model);
        assertEquals(JobState.SUCCESS, restored.getJobState(job).getJobState());
        // Taking the job off once its result is read empties the model's job list.
        jobs.cleanJobManagerAfterGetJobResult(job);
        assertTrue(services.getJobManagerContext(model).getJobExecutionContextList().isEmpty());
    }

    @Test
    public void scoreAndEvaluateRunOnTheScoringBranch() throws Exception {
        ModelId model = newStream();
        JobManager jobs = new JobManager(services);
        TypeBuildTask build = build();
        JobId buildJob = submitBuild(jobs, model, build);
        // The scoring branch places a model applier after the built model and stores its id in the
        // stream property scoring_node_id.
        services.createScoringBranch(buildJob, build, Tasks.createTaskInput(app, build));
        ProcessorStream stream = server().getModelManager().getStream(model);
        Processor applier = stream.findProcessorForID((String) stream.getPropertyValue("scoring_node_id"));
        assertTrue(applier instanceof ModelApplier);
        assertEquals("churn", applier.getLabel());

        TypeScoreTask score = new TypeScoreTask();
        score.setTaskId("score");
        score.setSourceDataSetName("Customers");
        // The target is a new delimited file beside the CSV; the create action comes out as the
        // export node's Overwrite write mode.
        score.setTargetDataTable(DataSets.createCommaDelimFlatFileTable(csv + ".out"));
        score.setTargetAction("create");
        JobId scoreJob = jobs.submit(model, request(score, Tasks.createTaskInput(app, score)));
        assertEquals(JobState.SUCCESS, jobs.getJobState(scoreJob).getJobState());
        stream = server().getTaskManager().getStream(scoreJob);
        // The score job's first node is the export processor that writes the target file.
        Processor export = stream.findProcessorForID(server().getTaskManager().getParameters(scoreJob).getNodes().get(0));
        assertEquals("exportdelimited", export.getTypeName());
        assertEquals(csv + ".out", export.getPropertyValue("full_filename"));
        assertEquals("Overwrite", export.getPropertyValue("write_mode"));
        // the scored file holds the input's records and the model's fields (the stand-in computes no model)
        assertEquals("[age,income,churn,$X-churn,$XC-churn, 34,42000,F,,, 67,61000,T,,]",
                java.nio.file.Files.readAllLines(new File(csv + ".out").toPath()).toString());

        TypeEvaluateTask evaluate = new TypeEvaluateTask();
        evaluate.setTaskId("evaluate");
        evaluate.setSourceDataSetName("Customers");
        evaluate.setTargetAttribute("churn");
        evaluate.setResponseSought("T");
        evaluate.setChartGains(Boolean.TRUE);
        evaluate.setChartSimulation(Boolean.TRUE);
        evaluate.setCost(Double.valueOf(5));
        evaluate.setRevenue(Double.valueOf(20));
        Map<String, Object> request = request(evaluate, Tasks.createTaskInput(app, evaluate));
        // The evaluation request also carries the build task under its own class name, next to the
        // evaluate task.
        request.put(TypeBuildTask.class.getName(), build);
        JobId evaluateJob = jobs.submit(model, request);
        assertEquals(JobState.SUCCESS, jobs.getJobState(evaluateJob).getJobState());
        String gains = server().getTaskManager().getParameters(evaluateJob).getNodeByTag("gains");
        stream = server().getTaskManager().getStream(evaluateJob);
        // The gains node is found by its tag in the job parameters; its hit condition compares
        // churn with the response sought, T.
        assertEquals("'churn' = \"T\"", stream.findProcessorForID(gains).getPropertyValue("hit_condition"));
        // Bytes 1 to 3 of the Gains image spell PNG, as in the PNG file signature.
        assertEquals("PNG", new String(services.getEvaluationImages(evaluateJob, "Gains"), 1, 3, "US-ASCII"));
        // in file order the response (the second record) is met last: the best offer is to both, with one hit
        EvaluationSummary summary = services.getEvaluationSummary(evaluateJob, evaluate);
        assertEquals(2.0, summary.getNumberOfRecords(), 0);
        assertEquals(Long.valueOf(100), summary.getTargetFirstValue());
        // Targeting both records finds one hit, so the expected response is 1.
        assertEquals(1.0, summary.getTableData("expected_response", "targeted"), 0);
        // One hit at revenue 20, minus 2 records at cost 5, gives 20 - 10 = 10.
        assertEquals(10.0, summary.getTableData("expected_profit", "targeted"), 0);
    }

    @Test
    public void typeScanAndRecordCount() throws Exception {
        ModelId model = newStream();
        JobManager jobs = new JobManager(services);
        TypeDataScanTask scan = new TypeDataScanTask();
        scan.setTaskId("scan");
        scan.setSourceDataSetName("Customers");
        // A scan needs only the workspace inputs, so its task input is built from app.getInputs()
        // without a build task.
        Map<String, Object> request = request(scan, Tasks.createTaskInput(app.getInputs()));
        request.put("token", "t2");
        JobId scanJob = jobs.submit(model, request);
        assertEquals(JobState.SUCCESS, jobs.getJobState(scanJob).getJobState());
        assertEquals("t2", services.getModelContext(model).getToken());
        TypeDataSet scanned = Applications.getPrimaryDataSet(app);
        // The scanned types are copied into the primary data set, with no derived attributes;
        // churn comes back as Flag, capitalised, where setup gave flag.
        services.updateTypes(scanJob, scanned, new ArrayList<TypeDerivedAttribute>());
        assertEquals("Flag", scanned.getAttribute().get(2).getMiningType());

        TypeRecordCountTask count = new TypeRecordCountTask();
        count.setTaskId("count");
        // A record count task carries the build whose data it counts.
        count.setBuild(build());
        JobId countJob = jobs.submit(model, request(count, Tasks.createTaskInput(app.getInputs())));
        assertEquals(JobState.SUCCESS, jobs.getJobState(countJob).getJobState());
    }

    @Test
    public void serverFilesAndSmallRequests() throws Exception {
        services.uploadFile("modeling-jobs-test.csv", new java.io.ByteArrayInputStream("a,b\n1,2\n".getBytes("UTF-8")));
        // a,b\n1,2\n is 4 + 4 = 8 bytes in UTF-8.
        assertEquals(8, services.getFileSize("modeling-jobs-test.csv"));
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        services.downloadFile("modeling-jobs-test.csv", out);
        assertEquals("a,b\n1,2\n", out.toString("UTF-8"));
        // A missing server file reports size -1 instead of throwing.
        assertEquals(-1, services.getFileSize("modeling-jobs-none.csv"));
        // Validation lists the attributes an expression reads; here age alone.
        ExpressionValidationSummary valid = services.validateExpression("age + 1", attributes);
        assertTrue(valid.isExpressionIsValid());
        assertEquals("[age]", valid.getRequiredInputs().toString());
        // The unbalanced parenthesis makes the expression invalid.
        assertFalse(services.validateExpression("(age + 1", attributes).isExpressionIsValid());
    }

    @Test
    public void cancelDeleteAndUnknownJobs() throws Exception {
        ModelId model = newStream();
        JobManager jobs = new JobManager(services);
        JobId job = submitBuild(jobs, model, build());
        // Cancelling a known job returns true and marks its context CANCELED; the context stays in
        // the model's list until deleteJob.
        assertTrue(jobs.cancelJob(job));
        assertEquals(JobManager.JobState.CANCELED,
                services.getJobManagerContext(model).getJobExecutionContextList().get(0).getJobState());
        jobs.deleteJob(job);
        // After the delete the manager has no state for the job, the list is empty and a second
        // cancel returns false.
        assertNull(jobs.getJobState(job));
        assertTrue(services.getJobManagerContext(model).getJobExecutionContextList().isEmpty());
        assertFalse(jobs.cancelJob(job));
        // A request with no task gives no job id.
        assertNull(jobs.submit(model, new HashMap<String, Object>()));
        try {
            // services no longer knows the deleted job either and throws ADMException.
            services.getJobStatus(job);
            fail("deleted job has a status");
        } catch (ADMException expected) {
        }
        try {
            // Building on an unknown model throws and leaves no job context for that model id.
            submitBuild(jobs, new ModelId("no-such-model"), build());
            fail("built an unknown model");
        } catch (ADMException expected) {
            assertTrue(jobs.getJobManagerContext("no-such-model").getJobExecutionContextList().isEmpty());
        }
    }

    @Test
    public void cacheLifeCycle() throws Exception {
        ModelId model = newStream();
        // A stream made by createStream starts with origin DM_ORIGIN_NEW.
        assertEquals(ModelingServicesImpl.DM_ORIGIN_NEW, services.getModelContext(model).getOrigin());
        // The child is created with no workspace and the first stream as parent; each records the
        // other, as parent and as associated model.
        ModelId child = services.createStream("Child", null, new ModelContext(), model);
        assertEquals(model.getValue(), services.getModelContext(child).getParentModel());
        assertEquals(child.getValue(), services.getModelContext(model).getAssociatedModels().get(0));
        assertEquals("Customers", Applications.getPrimaryDataSet(services.getWorkspace(model)).getName());
        // Dropping the parent also removes its child from the cache, so both lookups throw
        // RemoteException.
        services.dropStream(model);
        for (ModelId gone : new ModelId[] {model, child}) {
            try {
                services.getModelContext(gone);
                fail("dropped stream still cached");
            } catch (RemoteException expected) {
            }
        }
    }

    @Test
    public void streamIsCreatedFromADataFile() throws Exception {
        // The components directory is pointed at a new temporary directory so the template
        // resource can be copied into its Templates folder; the property is cleared in finally.
        System.setProperty(Services.PROPNAME_COMPONENTS_DIR, java.nio.file.Files.createTempDirectory("components").toString());
        File templates = new File(DirectoryServices.getComponentDirectory(), "Templates");
        templates.mkdirs();
        java.nio.file.Files.copy(getClass().getResourceAsStream("/Templates/ModelerAdvantage.xml"),
                new File(templates, "ModelerAdvantage.xml").toPath());
        UserPrefServer prefs = new UserPrefServer();
        prefs.define("DecisionManagement/Preferences", "DecisionManagement", "preferences", "string", false);
        ServerConnection server = new ServerConnection();
        server.setAddress("127.0.0.1");
        // Port 0 makes the operating system choose a free port; only the number is kept.
        try (java.net.ServerSocket socket = new java.net.ServerSocket(0)) {
            server.setPort(Integer.valueOf(socket.getLocalPort()));
        }
        server.setContextRoot("/");
        // The preferences service is published on the same port as the server connection used
        // below.
        prefs.publish("http://127.0.0.1:" + server.getPort() + "/userpref-ws/services/");
        try {
            ModelingServicesImpl rest = new ModelingServicesImpl(server, server, token, Locale.ENGLISH);
            FolderContent folders = FolderContent.newInstance(new PesConnection(server, token));
            PesObjectRef folder = folders.createFolder(folders.getFolderHierarchy(false), "rest" + System.nanoTime());
            PesObjectRef file = new PesObjectRef();
            file.setName("Customers");
            // This createStream builds a stream from the CSV path for data set Customers and
            // target churn, saves it as Customers into the new folder, and returns its repository
            // identifier.
            IdentificationSpecifier created = rest.createStream(csv, null, "Customers", "churn", folder, file);
            // The saved stream is opened at its latest version and its workspace read back.
            PredictiveApplication workspace = rest.getWorkspace(rest.openStream(
                    new PesObjectRef(created.getIdentifier().getValue(), PesObjectRef.LATEST_VERSION), new ModelContext(), null));
            assertEquals("ModelerAdvantage", workspace.getTemplateName());
            // The attributes come from the file's header, in file order.
            assertEquals("[age, income, churn]", names(Applications.getPrimaryDataSet(workspace).getAttribute()));
            assertEquals("[T, F]", Applications.getPrimaryDataSet(workspace).getAttribute().get(2).getCategory().toString());
            assertEquals("churn", workspace.getTasks().getBuild().getTarget());
        } finally {
            prefs.stop();
            System.clearProperty(Services.PROPNAME_COMPONENTS_DIR);
        }
    }

    @Test
    public void ruleIsCachedTestedAndDropped() throws Exception {
        // A first-match decision rule with output qualifier offer: segment Senior for age greater
        // than 60, otherwise the remainder gives Standard.
        Rule rule = (Rule) JaxbHelper.jaxbUnmarshal("com.obvezo.dms.rules", "<Rule xmlns=\"http://com.qualara.pasw.dms/rules\" "
                + "xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\"><Rule xsi:type=\"typeDecisionRule\" "
                + "aggregation=\"FirstMatch\" outputQualifier=\"offer\"><Segment segmentName=\"Senior\"><Expression Functor=\"&gt;\">"
                + "<Attribute>age</Attribute><Value>60</Value></Expression><OutputFieldValue fieldName=\"Offer\"><Value>Senior</Value>"
                + "</OutputFieldValue></Segment><Remainder><OutputFieldValue fieldName=\"Offer\"><Value>Standard</Value>"
                + "</OutputFieldValue></Remainder></Rule></Rule>");
        ModelId ruleModel = services.createRule("Seniors", rule);
        assertEquals("offer", services.getRule(ruleModel).getRule().getOutputQualifier());
        TypeTestTask test = new TypeTestTask();
        test.setUseCustomData(Boolean.TRUE);
        TypeCustomInput custom = new TypeCustomInput();
        // The first element of each row is the field name and the rest are its values: age 34, 67
        // and 80.
        String[][] inputs = {{"age", "34", "67", "80"}};
        for (String[] values : inputs) {
            TypeCustomInputField field = new TypeCustomInputField();
            field.setName(values[0]);
            for (String v : java.util.Arrays.asList(values).subList(1, values.length)) {
                TypeCustomInputFieldValue value = new TypeCustomInputFieldValue();
                value.setValue(v);
                value.setIsNull(Boolean.FALSE);
                field.getValue().add(value);
            }
            custom.getField().add(field);
        }
        test.setCustomInput(custom);
        // The test uses the custom data above instead of a data set, with the workspace inputs as
        // task input.
        TypeTabularData tested = services.test(ruleModel, app, test, Tasks.createTaskInput(app.getInputs()));
        // a first-match rule's test shows, in its rule column, the segment each senior meets
        assertEquals("[<#:Rule>]", tested.getColumnName().toString());
        List<String> values = new ArrayList<String>();
        for (TypeTabularDataRow row : tested.getRow()) {
            // The last value of each row is the rule column.
            values.add(row.getValue().get(row.getValue().size() - 1).getValue());
        }
        assertEquals(3, values.size());
        // 67 and 80 are above 60, so rows 2 and 3 meet Senior; the row for 34 is not checked.
        assertEquals("[Senior, Senior]", values.subList(1, 3).toString());
        services.dropRule(ruleModel);
        try {
            // A dropped rule is gone from the cache and the lookup throws RemoteException.
            services.getRule(ruleModel);
            fail("dropped rule still cached");
        } catch (RemoteException expected) {
        }
    }

    @Test
    public void saveAndDeployLabelsTheSavedVersion() throws Exception {
        ModelId model = newStream();
        FolderContent folders = FolderContent.newInstance(new PesConnection(pes, token));
        PesObjectRef folder = folders.createFolder(folders.getFolderHierarchy(false), "deploy" + System.nanoTime());
        PesObjectRef file = new PesObjectRef();
        file.setName("Retention.str");
        // The saved stream's reference is copied so the label Production can be set on it before
        // deploy.
        PesObjectRef release = new PesObjectRef(services.saveStream(model, app, folder, file));
        release.setLabel("Production");
        ProjectSummary summary = services.deploy(app, release);
        // The summary's text is the assertion message, so a failure shows the errors.
        assertFalse(summary.toString(), summary.hasErrorMessages());
        // The same id with the label Missing gives a summary with errors instead of an exception.
        assertTrue(services.deploy(app, new PesObjectRef(release.getId(), "Missing")).hasErrorMessages());
    }

    @Test
    public void interactiveDecisionListIsBuiltAndGrown() throws Exception {
        TypeBuildTask build = build();
        // An interactive build needs the response sought, here T.
        build.setModelType(EnumModelType.INTERACTIVE);
        build.setResponseSought("T");
        InteractiveModelingSession session = new InteractiveModelingSession();
        session.setModelId(newStream());
        session.setBuildTask(build);
        session.setTaskInput(Tasks.createTaskInput(app, build));
        JobId job = services.buildInteractiveModel(session, "t3");
        // The job id is written back into the build task the session holds.
        build.setJobid(job.getValue());
        assertEquals(JobState.SUCCESS, session.getJobStatus(job).getJobState());
        DecisionListModel list = services.getJobInteractiveModel(session);
        assertTrue(session.getDataDictionary() != null);
        // Growing with the session's own grow settings adds exactly one rule to the list.
        DecisionListModel grown = services.growInteractiveModel(session, list, session.getGrowSettings());
        assertEquals(list.getRuleList().length + 1, grown.getRuleList().length);
        services.closeInteractiveModel(session);
    }

    @Test
    public void dataServicesReadColumnsOfAFile() throws Exception {
        DataServicesImpl data = new DataServicesImpl(pes, pes, token, Locale.ENGLISH);
        // Columns are read straight from the file's header.
        List<TypeAttribute> columns = data.getColumns(DataSets.createCommaDelimFlatFileTable(csv));
        assertEquals(3, columns.size());
        assertEquals("income", columns.get(1).getName());
        TypeDataScanTask scan = new TypeDataScanTask();
        scan.setSourceDataSetName("Customers");
        Object[][] preview = data.preview(scan, Tasks.createTaskInput(app.getInputs()), 1);
        // a header row, then the first record only
        assertEquals(2, preview.length);
        // Row 0 is the header, so column 2 is churn; row 1 is the first record, whose churn is F.
        assertEquals("churn", preview[0][2]);
        assertEquals("F", preview[1][2]);
    }

    /**
     * Writes the lines to a new temporary CSV and wraps it as a task input source under the
     * qualifier, with no attributes given.
     */
    private static TypeTaskInputSource source(String qualifier, String name, String lines) throws Exception {
        File file = File.createTempFile(name, ".csv");
        file.deleteOnExit();
        try (FileWriter w = new FileWriter(file)) {
            w.write(lines);
        }
        TypeTaskInputSource source = new TypeTaskInputSource();
        source.setQualifier(qualifier);
        source.setDataSet(DataSets.createDataSet(DataSets.createCommaDelimFlatFileTable(file.getPath()), null, name));
        return source;
    }

    private static TypeKeyAttribute key(String name) {
        TypeKeyAttribute key = new TypeKeyAttribute();
        key.setAttributeName(name);
        return key;
    }

    @Test
    public void transactionalTestDataOfTwoSourcesIsPreviewed() throws Exception {
        DataServicesImpl data = new DataServicesImpl(pes, pes, token, Locale.ENGLISH);
        TypeTaskInput input = new TypeTaskInput();
        // The primary source has a null qualifier; its three basket lines belong to ids 1 and 2.
        input.getTaskInputSource().add(source(null, "Baskets", "id,item\n1,tea\n1,milk\n2,tea\n"));
        input.getTaskInputSource().add(source("cust", "Customers", "cid,region\n1,N\n2,S\n"));
        // The relationship joins the primary's id to the cust source's cid.
        TypeInputSourceRelationship relationship = new TypeInputSourceRelationship();
        relationship.setRelationshipName("owner");
        relationship.setRightInputSource("cust");
        relationship.getLeftKeyAttribute().add(key("id"));
        relationship.getRightKeyAttribute().add(key("cid"));
        input.getTaskInputSourceRelationship().add(relationship);
        TypeTransactionalAssociationBuild transactional = new TypeTransactionalAssociationBuild();
        // The transactional build groups rows by id.
        transactional.setId("id");
        // one table for each source, the secondary one sampled to match the ids of the primary
        List<Object[][]> tables = data.preview(input, null, 10, new TypeTestTask(), false, false, transactional);
        assertEquals(2, tables.size());
        // Table 1 is the Customers source, whose header row has region in column 1.
        assertEquals("region", tables.get(1)[0][1]);
    }

    @Test
    public void viewerReadsModelDetailOfCachedStream() throws Exception {
        ModelId model = newStream();
        JobManager jobs = new JobManager(services);
        TypeBuildTask build = build();
        // The viewer reads model detail only after a scoring branch exists on the cached stream.
        services.createScoringBranch(submitBuild(jobs, model, build), build, Tasks.createTaskInput(app, build));
        TypePesObjectReference ref = new TypePesObjectReference();
        ref.setModelID(model.getValue());
        ViewerServicesImpl viewer = new ViewerServicesImpl(pes, token, Locale.ENGLISH);
        TypeModelDetail detail = viewer.getModelDetail(ref);
        assertEquals("[age, income, churn]", names(detail.getInput()));
        // The output adds the two model fields after the three inputs.
        assertEquals("[age, income, churn, $X-churn, $XC-churn]", names(detail.getOutput()));
    }

    /**
     * Joins the names as List.toString does, for example [age, income, churn].
     */
    private static String names(List<TypeAttribute> attributes) {
        List<String> names = new ArrayList<String>();
        for (TypeAttribute a : attributes) {
            names.add(a.getName());
        }
        return names.toString();
    }

    @Test
    public void streamMetadataAndJobInfo() throws Exception {
        ModelContext context = new ModelContext();
        // The stream is cached with this stream type set on its context.
        context.setStreamType("streamtype_maapp");
        ModelId model = services.createStream("Retention", JaxbHelper.jaxbMarshal("com.obvezo.dms.workspace", app), context, null);
        JobManager jobs = new JobManager(services);
        JobId job = submitBuild(jobs, model, build());
        // getJobInfo reports the state as a string.
        assertEquals("SUCCESS", services.getJobInfo(job).getState());
        PredictiveApplication saved = services.getWorkspace(model);
        // The cached workspace gets a build task so the saved stream carries a build target;
        // setWorkspace puts the changed copy back in the cache.
        saved.setTasks(new TypeTaskInformation());
        saved.getTasks().setBuild(build());
        services.setWorkspace(model, saved);
        FolderContent folders = FolderContent.newInstance(new PesConnection(pes, token));
        PesObjectRef folder = folders.createFolder(folders.getFolderHierarchy(false), "meta" + System.nanoTime());
        PesObjectRef file = new PesObjectRef();
        file.setName("Retention.str");
        PesObjectRef stored = services.saveStream(model, saved, folder, file);
        StreamBuildMetadata meta = services.getStreamBuildMetadata(stored);
        assertEquals("churn", meta.getBuildTarget());
        assertEquals(3, meta.getBuildInput().size());
        // The processor stream the request opens on the session is closed once the metadata is read.
        ModelingServiceState state = new ModelingServiceState(Locale.ENGLISH, pes, token, services.getPesContent(), pes, new ModelCache(server()));
        final List<ProcessorStream> opened = new ArrayList<ProcessorStream>();
        // The anonymous subclass records the stream of each helper it creates, so the test can
        // check afterwards that the request closed it.
        new GetStreamBuildMetadataRequest(stored) {
            @Override
            protected StreamHelper createStreamHelper(com.qualara.repository.schema.jaxb.File f) throws ADMException {
                StreamHelper helper = super.createStreamHelper(f);
                opened.add(helper.getStream());
                return helper;
            }
        }.invoke(state);
        assertTrue(opened.get(0).isClosed());
        try {
            new GetStreamScoreMetadataRequest(stored) {
                @Override
                protected StreamHelper createStreamHelper(com.qualara.repository.schema.jaxb.File f) throws ADMException {
                    StreamHelper helper = super.createStreamHelper(f);
                    opened.add(helper.getStream());
                    return helper;
                }
            }.invoke(state);
            fail("read score metadata of a stream without a scoring branch");
        } catch (ADMException e) {
            // and it is closed too when the request fails
        }
        // Index 1 holds the stream opened by the failed score request.
        assertTrue(opened.get(1).isClosed());
    }

    @Test
    public void overviewAndRecordCountReadTheData() throws Exception {
        ModelId model = newStream();
        JobManager jobs = new JobManager(services);
        TypeOverviewTask overview = new TypeOverviewTask();
        overview.setTaskId("overview");
        overview.setTaskOrigin(EnumTaskOrigin.DATA);
        overview.setTaskOrigin(EnumTaskOrigin.DATA);
        Map<String, Object> request = request(overview, Tasks.createTaskInput(app.getInputs()));
        // The overview job also gets the workspace, under its class name.
        request.put(PredictiveApplication.class.getName(), app);
        JobId overviewJob = jobs.submit(model, request);
        assertEquals(JobState.SUCCESS, jobs.getJobState(overviewJob).getJobState());
        Map<String, List<OverviewRecord>> summary = services.getOverviewSummary(overviewJob);
        // The summary's first list holds one record per field in file order: age at 0 and churn at
        // 2.
        OverviewRecord age = summary.values().iterator().next().get(0);
        assertEquals("age", age.getFieldName());
        assertEquals(Integer.valueOf(2), age.getTotalCount());
        assertEquals(Integer.valueOf(2), age.getValidCount());
        assertEquals("34", age.getMinimumValue());
        assertEquals("67", age.getMaximumValue());
        // Mean of 34 and 67 is 101 / 2 = 50.5.
        assertEquals(50.5, age.getMean(), 1e-9);
        // Each value is 16.5 from the mean, so the sum of squares is 2 × 272.25 = 544.5, divided
        // by n - 1 = 1.
        assertEquals(Math.sqrt(544.5), age.getStandardDeviation(), 1e-9);
        OverviewRecord churn = summary.values().iterator().next().get(2);
        assertEquals(Integer.valueOf(2), churn.getUniqueValues());
        // churn has two values, T and F, and as a string field no mean.
        assertNull(churn.getMean());

        TypeRecordCountTask count = new TypeRecordCountTask();
        count.setTaskId("count");
        count.setBuild(build());
        // countRecords starts a job whose count getRecordCount reads: the two data records, not
        // the header.
        assertEquals(2, services.getRecordCount(services.countRecords(model, count, Tasks.createTaskInput(app.getInputs()))));
    }

    @Test
    public void autoClusterLabelsAreWrittenToTheModelXml() throws Exception {
        ModelId model = newStream();
        TypeBuildTask build = build();
        build.setModelType(EnumModelType.CLUSTER);
        services.createScoringBranch(submitBuild(new JobManager(services), model, build), build, Tasks.createTaskInput(app, build));
        // Cluster template with an empty label, filled in twice below.
        String cluster = "<Cluster name=\"%s\"><Extension extender=\"spss\"><CustomCluster label=\"\"/></Extension></Cluster>";
        services.updateModelXML(model, "<PMML xmlns=\"http://www.dmg.org/PMML-4_0\" version=\"4.0\"><ClusteringModel>"
                + String.format(cluster, "cluster-1") + String.format(cluster, "cluster-2") + "</ClusteringModel></PMML>");
        // Empty labels read back as null, with the clusters in document order.
        assertEquals("{cluster-1=null, cluster-2=null}", services.getAutoClusterNameMap(model).toString());
        TypeClusterResult label = new TypeClusterResult();
        label.setName("cluster-2");
        label.setLabel("Savers");
        services.updateAutoClusterLabels(model, java.util.Arrays.asList(label));
        // Only cluster-2 was given a label; cluster-1 stays null.
        assertEquals("{cluster-1=null, cluster-2=Savers}", services.getAutoClusterNameMap(model).toString());
        services.deleteAutoClusters(model);
        // Deleting the auto clusters leaves the name map empty.
        assertTrue(services.getAutoClusterNameMap(model).isEmpty());
    }

    @Test
    public void scenarioAnalysisRunsThroughJobManager() throws Exception {
        ModelId model = newStream();
        JobManager jobs = new JobManager(services);
        TypeSimulateTask simulate = new TypeSimulateTask();
        simulate.setTaskId("what-if");
        simulate.setSimulationName("what-if");
        simulate.setSourceDataSetName("Customers");
        Map<String, Object> request = request(simulate, Tasks.createTaskInput(app.getInputs()));
        // The cached workspace gets interface pages and the simulate task, and is sent with the
        // request under its class name.
        PredictiveApplication workspace = services.getWorkspace(model);
        workspace.setInterfaceControl(new TypeInterfaceControl());
        workspace.getInterfaceControl().setInterfacePages(new TypeInterfaceControl.InterfacePages());
        workspace.setTasks(new TypeTaskInformation());
        workspace.getTasks().getSimulate().add(simulate);
        request.put(PredictiveApplication.class.getName(), workspace);
        JobId job = jobs.submit(model, request);
        assertEquals(JobState.SUCCESS, jobs.getJobState(job).getJobState());
        // The job result is a map holding the scenario analysis and the updated workspace.
        Map<?, ?> result = (Map<?, ?>) jobs.getJobResult(job);
        assertNull(jobs.getJobException(job));
        TypeScenarioAnalysis analysis = (TypeScenarioAnalysis) result.get("TypeScenarioAnalysis");
        assertEquals("what-if", analysis.getId());
        PredictiveApplication after = (PredictiveApplication) result.get("TypePredictiveApplication");
        // The job id is written into the workspace's simulate task.
        assertEquals(job.getValue(), after.getTasks().getSimulate().get(0).getJobid());
    }

    @Test
    public void firstBuildOfAStreamWithoutDataSetTakesTheFile() throws Exception {
        // This workspace has inputs and a build task but no data set; buildModel takes the file
        // path instead.
        PredictiveApplication first = new PredictiveApplication();
        first.setName("First");
        first.setInputs(new TypeInputs());
        first.setTasks(new TypeTaskInformation());
        first.getTasks().setBuild(build());
        ModelId model = services.createStream("First", JaxbHelper.jaxbMarshal("com.obvezo.dms.workspace", first), new ModelContext(), null);
        FolderContent folders = FolderContent.newInstance(new PesConnection(pes, token));
        PesObjectRef folder = folders.createFolder(folders.getFolderHierarchy(false), "first" + System.nanoTime());
        PesObjectRef file = new PesObjectRef();
        file.setName("First.str");
        JobManager jobs = new JobManager(services);
        // The stream is saved first, and its reference tells buildModel which stream to build with
        // the CSV as data set Customers.
        JobId job = services.buildModel(csv, "Customers", services.saveStream(model, first, folder, file), jobs);
        assertEquals(JobState.SUCCESS, jobs.getJobState(job).getJobState());
    }

    @Test
    public void workspaceWithoutTasksTakesTheMappedBuildTask() throws Exception {
        PredictiveApplication existing = new PredictiveApplication();
        PredictiveApplication mapped = new PredictiveApplication();
        mapped.setTasks(new TypeTaskInformation());
        mapped.getTasks().setBuild(build());
        // The empty workspace has no tasks, so the result takes the build task of the mapped
        // workspace, with target churn.
        assertEquals("churn", WorkspaceHelper.buildMAWorkspace(existing, mapped, "PES").getTasks().getBuild().getTarget());
    }
}
