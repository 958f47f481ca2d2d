package com.qualara.examples.dm;

import com.ibm.spss.dm.job.JobManager;
import com.ibm.spss.dm.job.core.JobExecutionContext;
import com.obvezo.dms.ADMException;
import com.obvezo.dms.dataset.TypeAttribute;
import com.obvezo.dms.dataset.TypeDataSet;
import com.obvezo.dms.dataset.TypeDerivedAttribute;
import com.obvezo.dms.pes.JaxbHelper;
import com.obvezo.dms.modelResults.TypeScoringSummary;
import com.obvezo.dms.pes.DirectoryServices;
import com.obvezo.dms.pes.FolderContent;
import com.obvezo.dms.pes.PesConnection;
import com.obvezo.dms.pes.PesObjectRef;
import com.obvezo.dms.shared.cms.EvaluationSummary;
import com.obvezo.dms.shared.cms.OverviewRecord;
import com.obvezo.dms.shared.cms.ProjectSummary;
import com.obvezo.dms.service.DataServicesImpl;
import com.obvezo.dms.service.ModelContext;
import com.obvezo.dms.service.ModelingServicesImpl;
import com.obvezo.dms.service.ServerConnection;
import com.obvezo.dms.shared.Applications;
import com.obvezo.dms.shared.Attributes;
import com.obvezo.dms.shared.DataSets;
import com.obvezo.dms.shared.Tasks;
import com.obvezo.dms.workspace.EnumModelType;
import com.obvezo.dms.workspace.EnumOptimizationAlgorithmType;
import com.obvezo.dms.workspace.EnumTaskOrigin;
import com.obvezo.dms.workspace.PredictiveApplication;
import com.obvezo.dms.rules.Rule;
import com.obvezo.dms.workspace.TypeBuildTask;
import com.obvezo.dms.workspace.TypeCustomInput;
import com.obvezo.dms.workspace.TypeCustomInputField;
import com.obvezo.dms.workspace.TypeCustomInputFieldValue;
import com.obvezo.dms.workspace.TypeTabularData;
import com.obvezo.dms.workspace.TypeTabularDataRow;
import com.obvezo.dms.workspace.TypeTabularDataValue;
import com.obvezo.dms.workspace.TypeTestTask;
import com.obvezo.dms.workspace.TypeDataScanTask;
import com.obvezo.dms.workspace.TypeOverviewTask;
import com.obvezo.dms.workspace.TypeRecordCountTask;
import com.obvezo.dms.workspace.TypeEvaluateTask;
import com.obvezo.dms.workspace.TypeScoreTask;
import com.obvezo.dms.workspace.TypeDeployment;
import com.obvezo.dms.workspace.TypeEntityDimension;
import com.obvezo.dms.workspace.TypeInputs;
import com.obvezo.dms.workspace.TypeObjectiveFunction;
import com.obvezo.dms.workspace.TypeOptimizationDefinition;
import com.obvezo.dms.workspace.TypeTaskInput;
import com.qualara.modelbuilder.service.core.JobId;
import com.qualara.modelbuilder.service.core.JobState;
import com.qualara.modelbuilder.service.core.ModelId;
import com.qualara.security.authentication.SecurityRealm;
import com.qualara.security.token.SecurityToken;
import com.qualara.repository.schema.jaxb.IdentificationSpecifier;
import com.qualara.setup.component.services.Services;
import com.qualara.standin.userpref.UserPrefServer;

import com.qualara.modelbuilder.psapi.SessionFactory;
import com.qualara.modelbuilder.service.ModelingServiceFactory;
import com.qualara.psapi.host.LocalNode;
import com.qualara.psapi.session.Session;
import com.qualara.psapi.transform.Processor;
import com.qualara.psapi.transform.ProcessorStream;

import java.io.File;
import java.io.FileWriter;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Runs the modelling jobs of 002_com against the in-memory modelling server and repository stand-ins on a
 * CSV file with a header line: reads its fields through DataServicesImpl and a type-scan job, creates a stream
 * for a workspace with the file as its data set, builds an auto model for the target through JobManager, scores
 * (printing the scored file), evaluates (printing the summary), tests a rule on the first numeric field, cancels
 * and deletes a job, runs a data overview and a record count, creates a stream from the data file, saves and
 * deploys the stream and opens it by its label, printing what each step returns.
 * Arguments: [csv file [target field [response value]]] (a small file with the target churn is written to the
 * temporary folder if none is given; the response value defaults to the target's true value).
 */
public class ModelingExample {

    /** Runs the jobs; a failure ends the program (the job threads and the preferences service would keep it running). */
    public static void main(String[] args) {
        try {
            run(args);
        } catch (Exception e) {
            e.printStackTrace();
            System.exit(1);
        }
        System.exit(0);
    }

    private static void run(String[] args) throws Exception {
        // With no argument sampleCsv writes a small file, so the default target churn is one of
        // its columns.
        String csv = args.length > 0 ? args[0] : sampleCsv();
        String target = args.length > 1 ? args[1] : "churn";
        // The user is registered in the Native realm with the folder permission and the admin
        // action before any token is requested for it.
        SecurityRealm.addUser("Native", "ann", "pw", "contentRepository/folders", PesConnection.PA_ADMIN_ACTION);
        int port;
        // Binding port 0 on the loopback address lets the operating system choose a free port; the
        // socket is closed when the try block ends so the preferences service can bind that port.
        try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"))) {
            port = socket.getLocalPort();
        }
        UserPrefServer prefs = new UserPrefServer(); // createStream from a file reads the user's modelling preferences
        prefs.define("DecisionManagement/Preferences", "DecisionManagement", "preferences", "string", false);
        // The preferences service and the repository connection share this port, because pes below
        // is built on the same number.
        prefs.publish("http://127.0.0.1:" + port + "/userpref-ws/services/");
        // The repository connection uses context root / to match the published services, while the
        // modelling connection uses the fixed port 28052.
        ServerConnection pes = server(port);
        pes.setContextRoot("/");
        ServerConnection modeler = server(28052);
        // The token comes from the user registered above and is handed to ModelingServicesImpl
        // together with both connections.
        SecurityToken token = PesConnection.getSecurityToken("ann", "pw");
        ModelingServicesImpl services = new ModelingServicesImpl(pes, modeler, token, Locale.ENGLISH);
        // Runs before any stream is created, so the template file is already in the component
        // directory when the streams below are built.
        installTemplate();

        List<TypeAttribute> attributes;
        try {
            // getColumns reads the comma-delimited file's header and values; on refusal the
            // program exits with status 1, and the return only satisfies Java's
            // definite-assignment rule for attributes.
            attributes = new DataServicesImpl(pes, modeler, token, Locale.ENGLISH).getColumns(DataSets.createCommaDelimFlatFileTable(csv));
        } catch (ADMException e) {
            System.out.println("getColumns " + csv + " refused: " + e.getMessage());
            System.exit(1);
            return;
        }
        System.out.println("fields of " + csv + " -> " + describe(attributes));
        TypeDataSet dataSet = DataSets.createDataSet(DataSets.createCommaDelimFlatFileTable(csv), attributes, "Customers");
        // The application starts with empty inputs, entity dimension, deployment and optimization
        // parts; the optimization gets one enabled objective and the algorithm NONE.
        PredictiveApplication app = new PredictiveApplication();
        app.setName("Retention");
        app.setInputs(new TypeInputs());
        app.setEntityDimension(new TypeEntityDimension());
        app.setDeployment(new TypeDeployment());
        app.setOptimization(new TypeOptimizationDefinition());
        TypeObjectiveFunction objective = new TypeObjectiveFunction();
        objective.setName("Retain");
        objective.setEnabled(Boolean.TRUE);
        app.getOptimization().setAlgorithm(EnumOptimizationAlgorithmType.NONE);
        app.getOptimization().getObjectiveFunction().add(objective);
        Applications.setPrimaryDataSet(dataSet, app);

        ModelContext context = new ModelContext();
        context.setName("Retention");
        // The application is marshalled to workspace XML for createStream, and the returned
        // ModelId is the model every later job is submitted against.
        ModelId model = services.createStream("Retention", JaxbHelper.jaxbMarshal("com.obvezo.dms.workspace", app), context, null);
        System.out.println("createStream -> " + model);
        JobManager jobs = new JobManager(services);

        TypeDataScanTask scan = new TypeDataScanTask();
        scan.setTaskId("scan-1");
        scan.setSourceDataSetName("Customers");
        // The scan task's input is built from the application inputs alone, and the source is
        // named Customers to match the data set created above.
        JobId scanJob = jobs.submit(model, request(scan, Tasks.createTaskInput(app.getInputs())));
        report(jobs, scanJob, "type scan");
        // The scan job's result is applied to the data set with an empty list of derived
        // attributes, and the fields are printed again afterwards.
        services.updateTypes(scanJob, dataSet, new ArrayList<TypeDerivedAttribute>());
        System.out.println("scanned types -> " + describe(attributes));

        TypeAttribute targetField = Attributes.getAttributeByName(target, attributes);
        // The response value is the third argument, else the target's first category, else null
        // when the target field is missing or has no categories.
        String response = args.length > 2 ? args[2] : targetField != null && !targetField.getCategory().isEmpty()
                ? targetField.getCategory().get(0) : null;
        List<TypeAttribute> inputs = new ArrayList<TypeAttribute>(attributes);
        // The target is taken out of the build inputs; when targetField is null, remove(null)
        // changes the list only if it holds a null element.
        inputs.remove(targetField);
        TypeBuildTask build = Tasks.createBuildtask(inputs, "Customers", target, null);
        build.setModelType(EnumModelType.AUTO);
        TypeTaskInput input = Tasks.createTaskInput(app, build);
        Map<String, Object> request = request(build, input);
        // Only the build request carries a token entry besides the task and its input.
        request.put("token", "build-1");
        JobId buildJob = jobs.submit(model, request);
        report(jobs, buildJob, "build");
        // Every later job needs the built model, so any state other than SUCCESS ends the program
        // with status 1.
        if (jobs.getJobState(buildJob).getJobState() != JobState.SUCCESS) {
            System.exit(1);
        }
        // The scoring branch is created from the build job, task and input, and the stream is
        // printed right after so its listing reflects that change.
        services.createScoringBranch(buildJob, build, input);
        printStream(model);
        System.out.println("stream properties -> " + services.getStreamProperties(model,
                Arrays.asList("model_build_node_id", "scoring_node_id", "scoring_terminal_node_id")));

        TypeScoreTask score = new TypeScoreTask();
        score.setTaskId("score-1");
        score.setSourceDataSetName("Customers");
        // Scores go to a new file named after the input with .scored.csv appended; the same path
        // is read back line by line below.
        score.setTargetDataTable(DataSets.createCommaDelimFlatFileTable(csv + ".scored.csv"));
        score.setTargetAction("create");
        JobId scoreJob = jobs.submit(model, request(score, Tasks.createTaskInput(app, score)));
        report(jobs, scoreJob, "score");
        TypeScoringSummary scored = services.getScoringSummary(scoreJob, score);
        System.out.println("scoring summary -> file size " + scored.getFileSize() + ", model summary table "
                + scored.isModelSummaryTable() + "; " + csv + ".scored.csv:");
        for (String line : Files.readAllLines(Paths.get(csv + ".scored.csv"), StandardCharsets.UTF_8)) {
            System.out.println("  " + line);
        }

        TypeEvaluateTask evaluate = new TypeEvaluateTask();
        evaluate.setTaskId("evaluate-1");
        evaluate.setSourceDataSetName("Customers");
        evaluate.setTargetAttribute(target);
        evaluate.setResponseSought(response);
        evaluate.setChartGains(Boolean.TRUE);
        evaluate.setChartSimulation(Boolean.TRUE);
        // The cost 5 and revenue 20 set here are repeated in the summary line printed below.
        evaluate.setCost(Double.valueOf(5));
        evaluate.setRevenue(Double.valueOf(20));
        request = request(evaluate, Tasks.createTaskInput(app, evaluate));
        // The evaluate request also carries the build task under its class name, next to the usual
        // task and input entries.
        request.put(TypeBuildTask.class.getName(), build);
        JobId evaluateJob = jobs.submit(model, request);
        report(jobs, evaluateJob, "evaluate");
        EvaluationSummary summary = services.getEvaluationSummary(evaluateJob, evaluate);
        System.out.println("evaluation summary (response " + target + " = " + response + ", cost 5, revenue 20) -> "
                + summary.getNumberOfRecords() + " records, best percentile " + summary.getTargetFirstValue());
        // The summary is a table addressed by row and column keys; each row is printed as a list
        // of 'column value' pairs.
        for (String row : summary.getRowKeys()) {
            List<String> values = new ArrayList<String>();
            for (String column : summary.getColumnKeys()) {
                values.add(column + " " + summary.getTableData(row, column));
            }
            System.out.println("  " + row + ": " + values);
        }
        byte[] gains = services.getEvaluationImages(evaluateJob, "Gains");
        // A PNG file begins with one byte followed by the ASCII letters P, N and G, so bytes 1 to
        // 3 identify it; the length test guards the indexing.
        System.out.println("evaluation images -> Gains " + gains.length + " bytes, PNG "
                + (gains.length > 4 && gains[1] == 'P' && gains[2] == 'N' && gains[3] == 'G'));

        testRule(services, app, input, attributes);

        // A second scan is submitted only to be cancelled; the job list is printed while it still
        // exists and its size again after deleteJob.
        JobId cancelled = jobs.submit(model, request(scan, Tasks.createTaskInput(app.getInputs())));
        System.out.println("cancel job " + cancelled + " -> " + jobs.cancelJob(cancelled));
        for (JobExecutionContext job : services.getJobManagerContext(model).getJobExecutionContextList()) {
            System.out.println("  job " + job.getJobId() + " " + job.getJobType() + " " + job.getJobState());
        }
        jobs.deleteJob(cancelled);
        System.out.println("delete job -> state " + jobs.getJobState(cancelled) + ", jobs left "
                + services.getJobManagerContext(model).getJobExecutionContextList().size());

        TypeOverviewTask overview = new TypeOverviewTask();
        overview.setTaskId("overview-1");
        overview.setTaskOrigin(EnumTaskOrigin.DATA);
        request = request(overview, Tasks.createTaskInput(app.getInputs()));
        // The overview request also carries the whole application under its class name, which the
        // scan request leaves out.
        request.put(PredictiveApplication.class.getName(), app);
        JobId overviewJob = jobs.submit(model, request);
        report(jobs, overviewJob, "data overview");
        // getOverviewSummary returns a map of record lists; only the values are walked, so the map
        // keys are never printed.
        for (List<OverviewRecord> records : services.getOverviewSummary(overviewJob).values()) {
            for (OverviewRecord r : records) {
                System.out.println("  " + r.getFieldName() + " " + r.getDataType() + " " + r.getMiningType() + ": "
                        + r.getValidCount() + " of " + r.getTotalCount() + " valid, " + r.getUniqueValues() + " unique, min "
                        + r.getMinimumValue() + ", max " + r.getMaximumValue() + ", mean " + r.getMean() + ", sdev "
                        + r.getStandardDeviation() + ", values " + r.getCategory());
            }
        }

        TypeRecordCountTask count = new TypeRecordCountTask();
        count.setTaskId("count-1");
        count.setBuild(build);
        // The record count runs through countRecords directly instead of JobManager, and its
        // result is passed straight to getRecordCount.
        System.out.println("record count -> " + services.getRecordCount(services.countRecords(model, count,
                Tasks.createTaskInput(app.getInputs()))));

        FolderContent folders = FolderContent.newInstance(new PesConnection(pes, token));
        // A Retention folder is created under the root of the hierarchy; both streams stored below
        // go into it.
        PesObjectRef folder = folders.createFolder(folders.getFolderHierarchy(false), "Retention");
        PesObjectRef fromFile = new PesObjectRef();
        fromFile.setName("FromFile.str");
        // This createStream variant builds a stream from the CSV path, data set name and target,
        // stores it as FromFile.str in the folder and returns its repository identification.
        IdentificationSpecifier created = services.createStream(csv, null, "Customers", target, folder, fromFile);
        // The identifier is paired with LATEST_VERSION so openStream loads the newest version
        // before the workspace is read back.
        PesObjectRef createdRef = new PesObjectRef(created.getIdentifier().getValue(), PesObjectRef.LATEST_VERSION);
        PredictiveApplication createdApp = services.getWorkspace(services.openStream(createdRef, new ModelContext(), null));
        System.out.println("createStream from " + csv + " -> " + createdRef.getId() + ": template "
                + createdApp.getTemplateName() + ", fields " + describe(Applications.getPrimaryDataSet(createdApp).getAttribute())
                + ", build target " + createdApp.getTasks().getBuild().getTarget());

        PesObjectRef file = new PesObjectRef();
        file.setName("Retention.str");
        // saveStream stores the workspace as Retention.str and returns a reference whose id,
        // version marker and label are printed.
        PesObjectRef saved = services.saveStream(model, app, folder, file);
        System.out.println("saveStream -> " + saved.getId() + " version " + saved.getMarker() + " " + saved.getLabel());
        // A reference built from saved but labelled Production is what deploy receives.
        PesObjectRef release = new PesObjectRef(saved);
        release.setLabel("Production");
        ProjectSummary deployed = services.deploy(app, release);
        System.out.println("deploy -> errors " + deployed.hasErrorMessages() + ": " + deployed);
        // Opening by id and the label Production, not by version marker, reads whatever version
        // carries that label.
        ModelId opened = services.openStream(new PesObjectRef(saved.getId(), "Production"), new ModelContext(), null);
        TypeDataSet openedData = Applications.getPrimaryDataSet(services.getWorkspace(opened));
        System.out.println("openStream label Production -> " + opened + ": " + stream(opened).size() + " nodes, data set "
                + openedData.getName() + " " + describe(openedData.getAttribute()));
    }

    /** Tests a rule on custom values: the first numeric field above its midpoint is "High", else "Low". */
    private static void testRule(ModelingServicesImpl services, PredictiveApplication app, TypeTaskInput input,
            List<TypeAttribute> attributes) throws Exception {
        // Picks the first attribute with both bounds; the loop runs to the end, but the field ==
        // null test stops later matches from replacing it.
        TypeAttribute field = null;
        for (TypeAttribute a : attributes) {
            if (field == null && a.getMinimumValue() != null && a.getMaximumValue() != null) {
                field = a;
            }
        }
        // With no attribute that has both bounds there is nothing to split on, so the test is
        // reported and skipped.
        if (field == null) {
            System.out.println("test rule -> no numeric field to test a rule on");
            return;
        }
        double min = Double.parseDouble(field.getMinimumValue());
        double max = Double.parseDouble(field.getMaximumValue());
        // The threshold is the midpoint of the bounds, formatted by %s into the rule XML; for
        // bounds 27 and 51 it is 39.0, so 27 yields Low and 51 yields High.
        Rule rule = (Rule) JaxbHelper.jaxbUnmarshal("com.obvezo.dms.rules", String.format(RULE, field.getName(), (min + max) / 2));
        ModelId ruleModel = services.createRule("Level", rule);
        TypeTestTask test = new TypeTestTask();
        test.setTaskId("test-1");
        test.setUseCustomData(Boolean.TRUE);
        TypeCustomInput custom = new TypeCustomInput();
        TypeCustomInputField values = new TypeCustomInputField();
        values.setName(field.getName());
        // The custom data holds two non-null values, the field's minimum and maximum; when the
        // minimum is below the maximum they fall on opposite sides of the midpoint, so both
        // outputs appear.
        for (String v : new String[] {field.getMinimumValue(), field.getMaximumValue()}) {
            TypeCustomInputFieldValue value = new TypeCustomInputFieldValue();
            value.setValue(v);
            value.setIsNull(Boolean.FALSE);
            values.getValue().add(value);
        }
        custom.getField().add(values);
        test.setCustomInput(custom);
        // The rule model runs against the custom values only, and each returned row is printed as
        // its list of cell values.
        TypeTabularData tested = services.test(ruleModel, app, test, input);
        System.out.println("test rule '" + field.getName() + " > " + (min + max) / 2 + "' on " + field.getName() + " = "
                + field.getMinimumValue() + ", " + field.getMaximumValue() + " -> " + tested.getRow().size()
                + " rows, columns " + tested.getColumnName());
        for (TypeTabularDataRow row : tested.getRow()) {
            List<String> cells = new ArrayList<String>();
            for (TypeTabularDataValue v : row.getValue()) {
                cells.add(v.getValue());
            }
            System.out.println("  " + cells);
        }
    }

    /** Installs the application templates shipped with 002_com into its component directory, as the server's setup does. */
    private static void installTemplate() throws Exception {
        // A temporary component directory is created only when none is set, so an existing setting
        // is kept.
        if (System.getProperty(Services.PROPNAME_COMPONENTS_DIR) == null) {
            System.setProperty(Services.PROPNAME_COMPONENTS_DIR, Files.createTempDirectory("components").toString());
        }
        File templates = new File(DirectoryServices.getComponentDirectory(), "Templates");
        templates.mkdirs();
        // The template is read from the classpath of ModelingServicesImpl and overwrites any copy
        // already in the Templates folder.
        try (InputStream in = ModelingServicesImpl.class.getResourceAsStream("/Templates/ModelerAdvantage.xml")) {
            Files.copy(in, new File(templates, "ModelerAdvantage.xml").toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
    }

    /** The fields with their storage, measure and values or bounds. */
    private static String describe(List<TypeAttribute> attributes) {
        // A field with a minimum shows its bounds, otherwise its categories, or nothing when the
        // list is empty; only the minimum is tested, so a missing maximum prints as null.
        List<String> fields = new ArrayList<String>();
        for (TypeAttribute a : attributes) {
            fields.add(a.getName() + " " + a.getDataType() + " " + a.getMiningType()
                    + (a.getMinimumValue() != null ? " [" + a.getMinimumValue() + ", " + a.getMaximumValue() + "]"
                    : a.getCategory().isEmpty() ? "" : " " + a.getCategory()));
        }
        return fields.toString();
    }

    /**
     * Builds the map that JobManager.submit takes, with the task under its runtime class name and
     * the input under TypeTaskInput's name; callers may add further entries.
     */
    private static Map<String, Object> request(Object task, TypeTaskInput input) {
        Map<String, Object> request = new HashMap<String, Object>();
        request.put(task.getClass().getName(), task);
        request.put(TypeTaskInput.class.getName(), input);
        return request;
    }

    /** Prints a job's state and messages as JobManager reports them. */
    private static void report(JobManager jobs, JobId job, String what) {
        // State and messages are read in two separate calls, so each shows the job as it is at
        // that call.
        System.out.println(what + " job " + job + " -> " + jobs.getJobState(job).getJobState()
                + ", messages: " + jobs.getMessages(job));
    }

    /** Prints the nodes, links and properties of the cached stream, as the modelling server holds it. */
    private static void printStream(ModelId model) throws Exception {
        // Each processor is printed with the IDs of its successors, which gives the stream's
        // links, and with its properties, read through the LocalNode cast.
        ProcessorStream stream = stream(model);
        System.out.println("stream " + model + ": " + stream.size() + " nodes");
        for (Iterator<Processor> it = stream.processorIterator(); it.hasNext();) {
            Processor p = it.next();
            List<String> next = new ArrayList<String>();
            for (Processor s : stream.successors(p)) {
                next.add(s.getID());
            }
            System.out.println("  " + p.getID() + " " + p.getTypeName() + " '" + p.getLabel() + "' -> " + next
                    + " " + ((LocalNode) p).getProperties());
        }
    }

    /** The cached stream, as the modelling server holds it. */
    private static ProcessorStream stream(ModelId model) throws Exception {
        // Each call creates a new session and looks the stream up by ModelId in that service's
        // model manager.
        Session session = SessionFactory.getInstance().create(Locale.ENGLISH);
        return ModelingServiceFactory.createFactory(null).createService(session).getModelManager().getStream(model);
    }

    /**
     * Format string for a FirstMatch decision rule: the first %s takes the field name and the
     * second the threshold; a value above the threshold gives Level High and the remainder gives
     * Low, with > escaped as &gt; inside the XML.
     */
    private static final String RULE = "<Rule xmlns=\"http://com.qualara.pasw.dms/rules\" "
            + "xmlns:ex=\"http://com.qualara.pasw.dms/expression\" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\">"
            + "<Rule xsi:type=\"typeDecisionRule\" aggregation=\"FirstMatch\" outputQualifier=\"level\">"
            + "<Output fieldName=\"Level\" dataType=\"string\" measureType=\"set\"><Category>High</Category><Category>Low</Category></Output>"
            + "<Segment segmentName=\"High\"><Expression Functor=\"&gt;\"><Attribute>%s</Attribute><Value>%s</Value></Expression>"
            + "<OutputFieldValue fieldName=\"Level\"><Value>High</Value></OutputFieldValue></Segment>"
            + "<Remainder><OutputFieldValue fieldName=\"Level\"><Value>Low</Value></OutputFieldValue></Remainder>"
            + "</Rule></Rule>";

    /**
     * Both connections use the loopback address without SSL and the same credentials as the user
     * registered in run.
     */
    private static ServerConnection server(int port) {
        ServerConnection s = new ServerConnection();
        s.setAddress("127.0.0.1");
        s.setPort(Integer.valueOf(port));
        s.setUseSSL(Boolean.FALSE);
        s.setUserId("ann");
        s.setPassword("pw");
        return s;
    }

    private static String sampleCsv() throws Exception {
        // The file is deleted when the JVM exits; it has a header line and four rows with two
        // numeric fields and the target churn.
        File f = File.createTempFile("customers", ".csv");
        f.deleteOnExit();
        FileWriter w = new FileWriter(f);
        w.write("age,income,churn\n34,42000,F\n51,61000,T\n27,30500,F\n45,52000,T\n");
        w.close();
        return f.getAbsolutePath();
    }
}
