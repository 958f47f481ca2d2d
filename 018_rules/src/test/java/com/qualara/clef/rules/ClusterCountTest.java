/*
 * Runs the manual cluster count end to end. It installs the rules node, adds a user, and creates a
 * stream for an application whose primary data set is a two-row CSV. It then submits a cluster
 * build carrying the RULE segment, adds its scoring branch and model XML, and submits the count
 * job with the same request. Each step uses what the earlier ones return: the model id, the build
 * job's id and the build task. Finally it walks the count job's processors from source to end and
 * checks them, along with the count and the cluster summary.
 */
package com.qualara.clef.rules;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ibm.spss.dm.job.JobManager;
import com.obvezo.dms.dataset.TypeAttribute;
import com.obvezo.dms.modelResults.TypeClusterResults;
import com.obvezo.dms.pes.JaxbHelper;
import com.obvezo.dms.pes.PesConnection;
import com.obvezo.dms.service.ModelContext;
import com.obvezo.dms.service.ModelingServicesImpl;
import com.obvezo.dms.service.ServerConnection;
import com.obvezo.dms.shared.Applications;
import com.obvezo.dms.shared.DataSets;
import com.obvezo.dms.shared.Tasks;
import com.obvezo.dms.workspace.EnumModelType;
import com.obvezo.dms.workspace.PredictiveApplication;
import com.obvezo.dms.workspace.TypeBuildTask;
import com.obvezo.dms.workspace.TypeClusterBuild;
import com.obvezo.dms.workspace.TypeInputs;
import com.obvezo.dms.workspace.TypeLocalRule;
import com.obvezo.dms.workspace.TypeTaskInput;
import com.qualara.modelbuilder.psapi.SessionFactory;
import com.qualara.modelbuilder.service.ModelingService;
import com.qualara.modelbuilder.service.ModelingServiceFactory;
import com.qualara.modelbuilder.service.core.JobId;
import com.qualara.modelbuilder.service.core.JobState;
import com.qualara.modelbuilder.service.core.ModelId;
import com.qualara.psapi.host.ExtensionHost;
import com.qualara.psapi.transform.Processor;
import com.qualara.psapi.transform.ProcessorStream;
import com.qualara.security.authentication.SecurityRealm;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import org.junit.Test;

/** 002_com's cluster record count, on a modelling server that has the rules node installed. */
public class ClusterCountTest {
    /** Manual clusters as a segment rule: a record with id over 100 is in cluster Big, with its name and value. */
    static final String RULE = "<Rule xmlns=\"http://com.qualara.pasw.dms/rules\" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\">"
            + "<Rule xsi:type=\"typeDecisionRule\" usageType=\"Segment\" aggregation=\"FirstMatch\" outputQualifier=\"clusters\">"
            + "<Output fieldName=\"Segment Name\" dataType=\"string\" measureType=\"set\"><Category>Big</Category></Output>"
            + "<Output fieldName=\"Value\" dataType=\"string\" measureType=\"set\"><Category>Big</Category></Output>"
            + "<Segment segmentName=\"Big\"><Expression Functor=\"&gt;\"><Expression><Attribute>id</Attribute></Expression>"
            + "<Expression><Value>100</Value></Expression></Expression><OutputFieldValue fieldName=\"Segment Name\"><Value>Big</Value>"
            + "</OutputFieldValue><OutputFieldValue fieldName=\"Value\"><Value>Big</Value></OutputFieldValue></Segment></Rule></Rule>";

    @Test
    public void clusterCountBranchRunsTheModelAndTheManualClusterRulesThroughJobManager() throws Exception {
        // The count stream holds a rules processor, so the rules node's extension is installed
        // first.
        ExtensionHost.load(RulesNodeTest.EXTENSION).install();
        // This user must exist before the security token below is requested for it.
        SecurityRealm.addUser("Native", "clusters", "pw", "contentRepository/folders");
        ServerConnection pes = new ServerConnection();
        pes.setAddress("127.0.0.1");
        pes.setPort(Integer.valueOf(9080));
        pes.setUserId("clusters");
        pes.setPassword("pw");
        ModelingServicesImpl services = new ModelingServicesImpl(pes, pes, PesConnection.getSecurityToken("clusters", "pw"), Locale.ENGLISH);
        File csv = File.createTempFile("accounts", ".csv");
        csv.deleteOnExit();
        // There are two records: id 50 fails the rule's id > 100 test, and id 150 passes it and
        // falls into cluster Big.
        Files.write(csv.toPath(), "id,income\n50,42000\n150,61000\n".getBytes("UTF-8"));
        List<TypeAttribute> attributes = new ArrayList<TypeAttribute>();
        for (String[] a : new String[][] {{"id", "integer", "range"}, {"income", "real", "range"}}) {
            TypeAttribute attribute = new TypeAttribute();
            attribute.setName(a[0]);
            attribute.setDataType(a[1]);
            attribute.setMiningType(a[2]);
            attributes.add(attribute);
        }
        PredictiveApplication app = new PredictiveApplication();
        app.setName("Accounts");
        app.setInputs(new TypeInputs());
        // createTaskInput later reads the primary data set from this application.
        Applications.setPrimaryDataSet(DataSets.createDataSet(DataSets.createCommaDelimFlatFileTable(csv.getPath()), attributes, "Accounts"), app);
        // The application is marshalled to XML for the stream, and the returned model id is used
        // by every later call on the model.
        ModelId model = services.createStream("Accounts", JaxbHelper.jaxbMarshal("com.obvezo.dms.workspace", app), new ModelContext(), null);

        // The build has no target and no preferences, and with null preferences the build time
        // limit is 0.
        TypeBuildTask build = Tasks.createBuildtask(attributes, "Accounts", null, null);
        build.setModelType(EnumModelType.CLUSTER);
        build.setTaskId("clusters");
        build.setClusterBuild(new TypeClusterBuild());
        build.getClusterBuild().setManualClusters(new TypeLocalRule());
        // The manual clusters are defined by the RULE text above.
        build.getClusterBuild().getManualClusters().setDefinition(RULE);
        Map<String, Object> request = new HashMap<String, Object>();
        // Request entries are keyed by the class name of their value.
        request.put(TypeBuildTask.class.getName(), build);
        request.put(TypeTaskInput.class.getName(), Tasks.createTaskInput(app, build));
        JobManager jobs = new JobManager(services);
        // The scoring branch is attached to the build job just submitted.
        services.createScoringBranch(jobs.submit(model, request), build, Tasks.createTaskInput(app, build));
        // The PMML names cluster-2 before cluster-1, yet the summary below lists cluster-1 first,
        // so the summary does not keep this order.
        services.updateModelXML(model, "<PMML version=\"4.0\"><ClusteringModel><Cluster name=\"cluster-2\"/><Cluster name=\"cluster-1\"/></ClusteringModel></PMML>");
        // Adding the COUNTCLUSTER flag to the same request turns the next submission into the
        // count job.
        request.put(JobManager.JobType.COUNTCLUSTER.value(), Boolean.TRUE);
        JobId job = jobs.submit(model, request);
        assertEquals(JobState.SUCCESS, services.getJobStatus(job).getJobState());

        // A server-side modelling service is opened to read the stream the count job ran.
        ModelingService server = ModelingServiceFactory.createFactory(null).createService(SessionFactory.getInstance().create(Locale.ENGLISH));
        ProcessorStream stream = server.getTaskManager().getStream(job);
        List<Processor> path = new ArrayList<Processor>();
        List<String> types = new ArrayList<String>();
        // Starts at the job's first node and follows the first predecessor until there is none,
        // inserting at the front so both lists run from source to end.
        for (Processor p = stream.findProcessorForID(server.getTaskManager().getParameters(job).getNodes().get(0)); p != null;
                p = stream.predecessors(p).isEmpty() ? null : stream.predecessors(p).get(0)) {
            path.add(0, p);
            types.add(0, p.getTypeName());
        }
        // the training partition is scored by the cluster model; a record is typed Manual where the cluster rule gave it a
        // value, when its cluster takes the rule's name, and the records are counted by type and cluster
        assertEquals("[importdelimited, partition, select, applyautocluster, rules, derive, filler, aggregate, filter, fieldreorder, buildtable]",
                types.toString());
        // Index 5 is derive: it types a record Manual when its ManualClusters-Value text is
        // non-empty, and Auto otherwise.
        assertEquals("if length('ManualClusters-Value') > 0 then \"Manual\" else \"Auto\" endif", path.get(5).getPropertyValue("formula_expr"));
        // Index 7 is aggregate, keyed by that type and the record's cluster.
        assertEquals("[CLUSTER_TYPE1, $C-cluster]", String.valueOf(path.get(7).getPropertyValue("keys")));
        // the stand-in server computes no rows past the rules node, so the count table is empty
        assertEquals("{=0}", services.getManualClusterRecordCount(job).toString());
        // The two auto clusters come from the PMML, and no manual cluster result is reported.
        TypeClusterResults summary = services.getClusterResultsSummary(model, job);
        assertEquals("cluster-1", summary.getAutoClusterResults().getClusterResult().get(0).getName());
        assertEquals(2, summary.getAutoClusterResults().getClusterResult().size());
        assertTrue(summary.getManualClusterResults().getClusterResult().isEmpty());
    }
}
