package com.qualara.examples.dm;

import com.ibm.spss.dm.job.JobManager;
import com.obvezo.dms.dataset.FlatFileTable;
import com.obvezo.dms.dataset.TypeAttribute;
import com.obvezo.dms.dataset.TypeDataSet;
import com.obvezo.dms.pes.JaxbHelper;
import com.obvezo.dms.modelResults.TypeScoringSummary;
import com.obvezo.dms.pes.FolderContent;
import com.obvezo.dms.pes.PesConnection;
import com.obvezo.dms.pes.PesObjectRef;
import com.obvezo.dms.shared.cms.ProjectSummary;
import com.obvezo.dms.service.ModelContext;
import com.obvezo.dms.service.ModelingServicesImpl;
import com.obvezo.dms.service.ServerConnection;
import com.obvezo.dms.shared.Applications;
import com.obvezo.dms.shared.DataSets;
import com.obvezo.dms.shared.Tasks;
import com.obvezo.dms.workspace.EnumModelType;
import com.obvezo.dms.workspace.EnumOptimizationAlgorithmType;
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
import com.obvezo.dms.workspace.TypeEvaluateTask;
import com.obvezo.dms.workspace.TypeScoreTask;
import com.obvezo.dms.workspace.TypeDeployment;
import com.obvezo.dms.workspace.TypeEntityDimension;
import com.obvezo.dms.workspace.TypeInputs;
import com.obvezo.dms.workspace.TypeObjectiveFunction;
import com.obvezo.dms.workspace.TypeOptimizationDefinition;
import com.obvezo.dms.workspace.TypeTaskInput;
import com.qualara.modelbuilder.service.core.JobId;
import com.qualara.modelbuilder.service.core.ModelId;
import com.qualara.security.authentication.SecurityRealm;
import com.qualara.security.token.SecurityToken;

import com.qualara.modelbuilder.psapi.SessionFactory;
import com.qualara.modelbuilder.service.ModelingServiceFactory;
import com.qualara.psapi.host.LocalNode;
import com.qualara.psapi.session.Session;
import com.qualara.psapi.transform.Processor;
import com.qualara.psapi.transform.ProcessorStream;

import java.io.File;
import java.io.FileWriter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Runs the modelling jobs of 002_com against the in-memory modelling server and repository
 * stand-ins: creates a stream for a workspace with a CSV data set, builds an auto model through
 * JobManager, scores, evaluates, tests a rule and deploys, printing what each step returns.
 * Argument: [csv file] (a small one is written to the temporary folder if none is given).
 */
public class ModelingExample {

    public static void main(String[] args) throws Exception {
        String csv = args.length > 0 ? args[0] : sampleCsv();
        SecurityRealm.addUser("Native", "ann", "pw", "contentRepository/folders", PesConnection.PA_ADMIN_ACTION);
        ServerConnection pes = server(9080);
        ServerConnection modeler = server(28052);
        SecurityToken token = PesConnection.getSecurityToken("ann", "pw");
        ModelingServicesImpl services = new ModelingServicesImpl(pes, modeler, token, Locale.ENGLISH);

        List<TypeAttribute> attributes = new ArrayList<TypeAttribute>();
        attributes.add(attribute("age", "integer", "range"));
        attributes.add(attribute("income", "real", "range"));
        attributes.add(attribute("churn", "string", "flag"));
        TypeDataSet dataSet = DataSets.createDataSet(DataSets.createCommaDelimFlatFileTable(csv), attributes, "Customers");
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
        ModelId model = services.createStream("Retention", JaxbHelper.jaxbMarshal("com.obvezo.dms.workspace", app), context, null);
        System.out.println("createStream -> " + model);

        TypeBuildTask build = Tasks.createBuildtask(attributes.subList(0, 2), "Customers", "churn", null);
        build.setModelType(EnumModelType.AUTO);
        TypeTaskInput input = Tasks.createTaskInput(app, build);
        JobManager jobs = new JobManager(services);
        Map<String, Object> request = new HashMap<String, Object>();
        request.put(TypeBuildTask.class.getName(), build);
        request.put(TypeTaskInput.class.getName(), input);
        request.put("token", "build-1");
        JobId buildJob = jobs.submit(model, request);
        report(jobs, buildJob, "build");
        services.createScoringBranch(buildJob, build, input);
        printStream(model);
        System.out.println("stream properties -> " + services.getStreamProperties(model,
                Arrays.asList("model_build_node_id", "scoring_node_id", "scoring_terminal_node_id")));

        TypeScoreTask score = new TypeScoreTask();
        score.setTaskId("score-1");
        score.setSourceDataSetName("Customers");
        score.setTargetDataTable(DataSets.createCommaDelimFlatFileTable(csv + ".scored.csv"));
        score.setTargetAction("create");
        request = new HashMap<String, Object>();
        request.put(TypeScoreTask.class.getName(), score);
        request.put(TypeTaskInput.class.getName(), Tasks.createTaskInput(app, score));
        JobId scoreJob = jobs.submit(model, request);
        report(jobs, scoreJob, "score");
        TypeScoringSummary scored = services.getScoringSummary(scoreJob, score);
        System.out.println("scoring summary -> file size " + scored.getFileSize() + ", model summary table "
                + scored.isModelSummaryTable());

        TypeEvaluateTask evaluate = new TypeEvaluateTask();
        evaluate.setTaskId("evaluate-1");
        evaluate.setSourceDataSetName("Customers");
        evaluate.setTargetAttribute("churn");
        evaluate.setResponseSought("T");
        evaluate.setChartGains(Boolean.TRUE);
        evaluate.setChartSimulation(Boolean.TRUE);
        evaluate.setCost(Double.valueOf(5));
        evaluate.setRevenue(Double.valueOf(20));
        request = new HashMap<String, Object>();
        request.put(TypeEvaluateTask.class.getName(), evaluate);
        request.put(TypeBuildTask.class.getName(), build);
        request.put(TypeTaskInput.class.getName(), Tasks.createTaskInput(app, evaluate));
        JobId evaluateJob = jobs.submit(model, request);
        report(jobs, evaluateJob, "evaluate");
        System.out.println("evaluation images -> " + services.getEvaluationImages(evaluateJob, "Gains").length + " bytes");

        Rule rule = (Rule) JaxbHelper.jaxbUnmarshal("com.obvezo.dms.rules", RULE);
        ModelId ruleModel = services.createRule("Seniors", rule);
        TypeTestTask test = new TypeTestTask();
        test.setTaskId("test-1");
        test.setUseCustomData(Boolean.TRUE);
        TypeCustomInput custom = new TypeCustomInput();
        TypeCustomInputField age = new TypeCustomInputField();
        age.setName("age");
        for (String v : new String[] {"34", "67"}) {
            TypeCustomInputFieldValue value = new TypeCustomInputFieldValue();
            value.setValue(v);
            value.setIsNull(Boolean.FALSE);
            age.getValue().add(value);
        }
        custom.getField().add(age);
        test.setCustomInput(custom);
        TypeTabularData tested = services.test(ruleModel, app, test, input);
        System.out.println("test rule " + ruleModel + " -> " + tested.getRow().size() + " rows, columns " + tested.getColumnName());
        for (TypeTabularDataRow row : tested.getRow()) {
            List<String> values = new ArrayList<String>();
            for (TypeTabularDataValue v : row.getValue()) {
                values.add(v.getValue());
            }
            System.out.println("  " + values);
        }

        FolderContent folders = FolderContent.newInstance(new PesConnection(pes, token));
        PesObjectRef folder = folders.createFolder(folders.getFolderHierarchy(false), "Retention");
        PesObjectRef file = new PesObjectRef();
        file.setName("Retention.str");
        PesObjectRef saved = services.saveStream(model, app, folder, file);
        System.out.println("saveStream -> " + saved.getId() + " version " + saved.getMarker() + " " + saved.getLabel());
        PesObjectRef release = new PesObjectRef(saved);
        release.setLabel("Production");
        ProjectSummary summary = services.deploy(app, release);
        System.out.println("deploy -> errors " + summary.hasErrorMessages() + ": " + summary);
        System.exit(0);
    }

    /** Prints a job's state and messages as JobManager reports them. */
    private static void report(JobManager jobs, JobId job, String what) {
        System.out.println(what + " job " + job + " -> " + jobs.getJobState(job).getJobState()
                + ", messages: " + jobs.getMessages(job));
    }

    /** Prints the nodes, links and properties of the cached stream, as the modelling server holds it. */
    private static void printStream(ModelId model) throws Exception {
        Session session = SessionFactory.getInstance().create(Locale.ENGLISH);
        ProcessorStream stream = ModelingServiceFactory.createFactory(null).createService(session).getModelManager().getStream(model);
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

    private static final String RULE = "<Rule xmlns=\"http://com.qualara.pasw.dms/rules\" "
            + "xmlns:ex=\"http://com.qualara.pasw.dms/expression\" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\">"
            + "<Rule xsi:type=\"typeDecisionRule\" aggregation=\"FirstMatch\" outputQualifier=\"offer\">"
            + "<Output fieldName=\"Offer\" dataType=\"string\" measureType=\"set\"><Category>Senior</Category><Category>Standard</Category></Output>"
            + "<Segment segmentName=\"Senior\"><Expression Functor=\"&gt;\"><Attribute>age</Attribute><Value>60</Value></Expression>"
            + "<OutputFieldValue fieldName=\"Offer\"><Value>Senior</Value></OutputFieldValue></Segment>"
            + "<Remainder><OutputFieldValue fieldName=\"Offer\"><Value>Standard</Value></OutputFieldValue></Remainder>"
            + "</Rule></Rule>";

    private static ServerConnection server(int port) {
        ServerConnection s = new ServerConnection();
        s.setAddress("127.0.0.1");
        s.setPort(Integer.valueOf(port));
        s.setUseSSL(Boolean.FALSE);
        s.setUserId("ann");
        s.setPassword("pw");
        return s;
    }

    private static TypeAttribute attribute(String name, String dataType, String miningType) {
        TypeAttribute a = new TypeAttribute();
        a.setName(name);
        a.setDataType(dataType);
        a.setMiningType(miningType);
        return a;
    }

    private static String sampleCsv() throws Exception {
        File f = File.createTempFile("customers", ".csv");
        f.deleteOnExit();
        FileWriter w = new FileWriter(f);
        w.write("age,income,churn\n34,42000,F\n51,61000,T\n27,30500,F\n45,52000,T\n");
        w.close();
        return f.getAbsolutePath();
    }
}
