package com.qualara.examples.dm;

import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.URL;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.TreeSet;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebResult;
import javax.jws.WebService;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.ws.Endpoint;
import javax.xml.ws.WebServiceException;
import java.util.List;

import com.obvezo.dms.config.DMConfiguration;
import com.obvezo.dms.externalRule.ExternalRuleReference;
import com.obvezo.dms.externalRule.TypeILOGRuleSet;
import com.obvezo.dms.externalRule.TypeWebService;
import com.obvezo.dms.externalRule.utils.ExternalRuleComponentHelper;
import com.obvezo.dms.pes.FolderContent;
import com.obvezo.dms.pes.ModelerServerDefinition;
import com.obvezo.dms.pes.PesConnection;
import com.obvezo.dms.pes.PesContent;
import com.obvezo.dms.pes.PesFolderRef;
import com.obvezo.dms.pes.PesObjectRef;
import com.obvezo.dms.pes.RuleContent;
import com.obvezo.dms.pes.RuleSearch;
import com.obvezo.dms.pes.UserPrefContent;
import com.obvezo.dms.pes.WorkspaceContent;
import com.obvezo.dms.pes.WorkspaceSearch;
import com.obvezo.dms.rules.Rule;
import com.obvezo.dms.rules.EnumAggregationType;
import com.obvezo.dms.rules.TypeDecisionRule;
import com.obvezo.dms.rules.TypeAttribute;
import com.obvezo.dms.rules.TypeDecisionSegment;
import com.obvezo.dms.rules.TypeExpression;
import com.obvezo.dms.rules.TypeField;
import com.obvezo.dms.rules.TypeValue;
import com.obvezo.dms.service.ModelingServices;
import com.obvezo.dms.service.TestingServicesImpl;
import com.obvezo.dms.viz.Charting;
import com.obvezo.dms.webservice.client.ServiceClient;
import com.obvezo.dms.webservice.client.ServiceClientException;
import com.obvezo.dms.webservice.client.ServiceClientFactory;
import com.obvezo.dms.webservice.discovery.ServiceDescriptionFactory;
import com.obvezo.dms.webservice.discovery.impl.LocalRESDescriptionImpl;
import com.obvezo.dms.workspace.TypeInterfaceControl;
import com.obvezo.dms.workspace.TypeTabularData;
import com.obvezo.dms.workspace.TypeTabularDataRow;
import com.qualara.scoring.schema.v2.jaxb.Input;
import com.qualara.scoring.schema.v2.jaxb.RequestInputRow;
import com.qualara.scoring.schema.v2.jaxb.RequestInputTable;
import com.qualara.scoring.simulation.ISimulationEngineConfiguration;
import com.obvezo.dms.ADMException;
import com.obvezo.dms.service.ServerConnection;
import com.obvezo.dms.workspace.PredictiveApplication;
import com.qualara.repository.schema.jaxb.HierarchyType;
import com.qualara.repository.schema.jaxb.IdentificationSpecifier;
import com.qualara.repository.schema.jaxb.ResourcePath;
import com.qualara.security.authentication.SecurityRealm;
import com.qualara.security.token.SecurityToken;
import com.qualara.security.token.UserNameToken;
import com.qualara.standin.userpref.UserPrefServer;

/**
 * The decision-management services of 002_com against the stand-in servers on this machine:
 * repository (workspaces and rules with versions, labels and search), user preferences, modelling
 * server definitions, rule testing with the scoring stand-in, a chart as PNG, and external rules: a
 * web service, and a ruleset of the local rule execution server (its WSDL file under the directory
 * of -Dcom.obvezo.dms.res.rulesetDirectory, a temporary one if that is not set).
 * Arguments: [user] [password] [password to log in with, by default the password]; the user, in the
 * form {domain/}name, is registered with the password.
 */
public final class RepositoryExample {

    /**
     * No instances are made; every member is static.
     */
    private RepositoryExample() {
    }

    public static void main(String[] args) throws Exception {
        String user = args.length > 0 ? args[0] : "ann";
        String password = args.length > 1 ? args[1] : "pw";
        // The login password defaults to the registered one; a different third argument logs in
        // with another password than the realm holds.
        String login = args.length > 2 ? args[2] : password;
        // The user is known to the security server by the provider (or domain) and name its token gives.
        UserNameToken registered = (UserNameToken) PesConnection.getSecurityToken(user, password);
        // With an empty name nothing is registered; only the part of the provider before the first
        // slash names the realm.
        if (!registered.getUsername().isEmpty()) {
            SecurityRealm.addUser(registered.getProvider().split("/")[0], registered.getUsername(), password,
                    "contentRepository/folders", "contentRepository/showLatest");
        }
        // This one port serves the preferences service, the repository connection and both
        // endpoints published in externalRule.
        int port = freePort();
        UserPrefServer prefs = new UserPrefServer();
        prefs.define("DecisionManagement/Preferences", "DecisionManagement", "preferences", "string", false);
        prefs.define("email/default", "DecisionManagement", "email", "string", false);
        prefs.publish("http://127.0.0.1:" + port + "/userpref-ws/services/");
        try {
            ServerConnection server = new ServerConnection();
            server.setAddress("127.0.0.1");
            server.setPort(port);
            server.setContextRoot("/");
            // The token is built from the login password, which may differ from the one registered
            // above.
            SecurityToken token = PesConnection.getSecurityToken(user, login);
            PesConnection connection;
            try {
                connection = new PesConnection(server, token);
            } catch (WebServiceException | ADMException e) {
                System.out.println("Login of '" + user + "' refused: " + e.getMessage());
                System.exit(1);
                return;
            }
            System.out.println("Connected as " + connection.getUserWithProviderInfo() + ", actions " + connection.getActions());
            repository(connection);
            UserPrefContent userPrefs = connection.getUserPrefContent();
            // The e-mail preference is derived from the connected user's name and read straight
            // back.
            userPrefs.setEmail(connection.getUser() + "@example.org");
            System.out.println("E-mail preference: " + userPrefs.getEmail());
            configuration(connection, token);
            testRule();
            chart();
            externalRule(port);
        } finally {
            // Runs when a step throws, so the published preferences service does not stay up.
            prefs.stop();
        }
        System.exit(0);
    }

    private static void repository(PesConnection connection) throws Exception {
        FolderContent folders = FolderContent.newInstance(connection);
        // getFolderHierarchy(false) gives the root, under which the Offers folder holds the
        // workspace and the rule saved below.
        PesFolderRef root = folders.getFolderHierarchy(false);
        PesFolderRef folder = folders.createFolder(root, "Offers");
        System.out.println("Folder: " + folder.getFullyQualifiedName());

        WorkspaceContent workspaces = new WorkspaceContent(connection);
        PredictiveApplication app = new PredictiveApplication();
        app.setName("Retention");
        PesObjectRef ref = new PesObjectRef();
        ref.setName("Retention");
        // PRODUCTION is set on the first version before the second save writes Retention v2, so
        // the two reads below compare the labelled version with the latest one.
        PesObjectRef saved = workspaces.save(folder, ref, app);
        workspaces.setVersionLabel(PesObjectRef.toIdSpec(saved), "PRODUCTION");
        app.setName("Retention v2");
        PesObjectRef second = workspaces.save(saved, app);
        System.out.println("Workspace saved: " + second.getFullyQualifiedName() + " versions " + workspaces.getVersionsAndLabels(second, false));
        PesObjectRef production = new PesObjectRef(second.getId(), "PRODUCTION");
        System.out.println("Reopened at PRODUCTION: " + workspaces.get(production).getName() + "; latest: "
                + workspaces.get(new PesObjectRef(second.getId(), "LATEST")).getName());

        RuleContent rules = new RuleContent(connection);
        Rule rule = segmentRule();
        PesObjectRef ruleRef = new PesObjectRef();
        ruleRef.setName("HighValue");
        ruleRef.setLabel("TEST");
        // TEST is set on the reference passed to save and again by setVersionLabel; the rule is
        // then read back by id and that label.
        PesObjectRef savedRule = rules.save(folder, ruleRef, rule);
        rules.setVersionLabel(PesObjectRef.toIdSpec(savedRule), "TEST");
        System.out.println("Rule saved: " + savedRule.getFullyQualifiedName() + " labels " + rules.getVersionLabels(savedRule)
                + "; reopened: " + rules.getRule(new PesObjectRef(savedRule.getId(), "TEST")).getRule().getDescription());

        // Three listings follow: all workspaces, rules matching the text High, and everything in
        // the Offers folder including subfolders.
        print("Workspace search", new WorkspaceSearch(connection).summarizeAll(false));
        print("Rule search 'High'", new RuleSearch(connection).search("High", false));
        print("Folder content", folders.getAllFolderContent(folder, true, null));
    }

    private static void configuration(PesConnection connection, SecurityToken token) throws Exception {
        PesContent content = new PesContent(connection);
        // Only the server definition's identifier is kept, because ModelerServerDefinition opens
        // it by id below; the credential is found by name through the properties file.
        String id = define(content, HierarchyType.SERVER, "local-modeler", "Clementine server",
                "<simple name=\"Host name\">127.0.0.1</simple><simple name=\"Port number\">28052</simple>"
                + "<simple name=\"Output directory\">/tmp</simple><boolean name=\"SSL Selection\" value=\"false\"/>");
        define(content, HierarchyType.CREDENTIAL, "modeler-login", "Server credentials",
                "<simple name=\"Username\">modeler</simple><simple name=\"Domain\">lab</simple><password name=\"Password\">secret</password>");
        // The properties file names both definitions and a maximum upload size, and
        // ConfigurationFilePath points at its directory before DMConfiguration.getInstance is
        // called here.
        java.io.File dir = java.nio.file.Files.createTempDirectory("dm-config").toFile();
        java.nio.file.Files.write(new java.io.File(dir, "pesconnection.properties").toPath(),
                "dm.modeler.server=local-modeler\ndm.modeler.server.credential=modeler-login\ndm.config.maxuploadsize=1024\n".getBytes("UTF-8"));
        System.setProperty("ConfigurationFilePath", dir.getPath());
        DMConfiguration config = DMConfiguration.getInstance();
        System.out.println("Modelling servers: " + config.getModelerServers(token, false) + "; credentials: "
                + config.getModelerCredentials(token, false) + "; max upload " + config.getMaxUploadSize() + " bytes");
        ModelerServerDefinition server = new ModelerServerDefinition(connection, id);
        System.out.println("Server definition: " + server.getHost() + ":" + server.getPort() + " data " + server.getDataPath() + " ssl " + server.isSSL());
        ServerConnection modeler = config.getSiteModelerServerConfig(token, false);
        System.out.println("Modelling server connection: " + modeler.getAddress() + ":" + modeler.getPort() + " as " + modeler.getUserId());
    }

    private static void testRule() throws Exception {
        // The testing service is set up with a minimal application having empty inputs and
        // interface pages, and is released through releaseConfig and destroy at the end.
        TestingServicesImpl testing = new TestingServicesImpl();
        PredictiveApplication app = new PredictiveApplication();
        app.setName("Retention");
        app.setInputs(new com.obvezo.dms.workspace.TypeInputs());
        app.setInterfaceControl(new TypeInterfaceControl());
        app.getInterfaceControl().setInterfacePages(new TypeInterfaceControl.InterfacePages());
        testing.init(app, "streamtype_rmapp");
        Rule rule = segmentRule();
        // The segment count splits the flat result list into one group per input row.
        int segments = ((TypeDecisionRule) rule.getRule()).getSegment().size();
        ISimulationEngineConfiguration config = testing.createConfig(rule);
        String[] fields = { "age", "income", "region" };
        // Under segmentRule: 45/72000/North meets Gold; 38/31000/East meets Silver; 24/18000/South
        // meets Bronze; 70/15000/North meets none, since 70 is outside 30 to 60, 15000 is below
        // Silver's range and North excludes Bronze.
        String[][] rows = { { "45", "72000", "North" }, { "38", "31000", "East" }, { "24", "18000", "South" }, { "70", "15000", "North" } };
        RequestInputTable table = new RequestInputTable();
        table.setName("input");
        // Each request row holds one Input per field name, in the order of fields.
        for (String[] values : rows) {
            RequestInputRow row = new RequestInputRow();
            for (int i = 0; i < fields.length; i++) {
                Input input = new Input();
                input.setName(fields[i]);
                input.setValue(values[i]);
                row.getInput().add(input);
            }
            table.getRequestInputRow().add(row);
        }
        // The TreeSet sorts the required input names so the printed set has a stable order.
        System.out.println("Rule test: inputs the rule reads " + new TreeSet<String>(testing.getRequiredInputs(config, "input")));
        TypeTabularData result = testing.score(config, Collections.singletonList(table)).getResult();
        // A segment rule gives one result row per segment for each input row: its name where the row meets it.
        for (int i = 0; i < rows.length; i++) {
            StringBuilder s = new StringBuilder("  ");
            for (int f = 0; f < fields.length; f++) {
                s.append(fields[f]).append('=').append(rows[i][f]).append(' ');
            }
            List<String> met = new ArrayList<String>();
            // The rows for input i run from i*segments to (i+1)*segments-1; with three segments,
            // input 2 covers rows 6 to 8.
            for (TypeTabularDataRow r : result.getRow().subList(i * segments, (i + 1) * segments)) {
                String segment = r.getValue().get(0).getValue();
                // Values that are blank after trimming count as unmet, so whitespace alone never
                // names a segment.
                if (!segment.trim().isEmpty()) {
                    met.add(segment);
                }
            }
            System.out.println(s.append("-> ").append(met.isEmpty() ? "no segment" : String.join(", ", met)));
        }
        testing.releaseConfig(config);
        testing.destroy();
    }

    /**
     * A decision rule with the segments Gold (income of 50000 or more, age from 30 to 60), Silver
     * (income from 20000 to 49999 in the regions North and East) and Bronze (under 30, not North).
     */
    private static Rule segmentRule() {
        TypeDecisionRule decision = new TypeDecisionRule();
        decision.setDescription("Customers worth keeping");
        decision.setAggregation(EnumAggregationType.SEGMENT);
        segment(decision, "Gold", condition("and", condition(">=", field("income"), value("50000")),
                condition("BETWEEN", field("age"), value("30"), value("60"))));
        segment(decision, "Silver", condition("and", condition("BETWEEN", field("income"), value("20000"), value("49999")),
                condition("ONE OF", field("region"), value("North"), value("East"))));
        segment(decision, "Bronze", condition("and", condition("<", field("age"), value("30")),
                condition("NOT ONE OF", field("region"), value("North"))));
        Rule rule = new Rule();
        rule.setRule(decision);
        return rule;
    }

    private static void segment(TypeDecisionRule decision, String name, TypeExpression condition) {
        TypeDecisionSegment segment = new TypeDecisionSegment();
        segment.setSegmentName(name);
        segment.setExpression(condition);
        decision.getSegment().add(segment);
    }

    /**
     * Builds a functor node with its operands as child expressions in the given order; here
     * BETWEEN takes a field and two bounds, ONE OF and NOT ONE OF a field and a list of values.
     */
    private static TypeExpression condition(String functor, TypeExpression... operands) {
        TypeExpression condition = new TypeExpression();
        condition.setFunctor(functor);
        condition.getExpression().addAll(Arrays.asList(operands));
        return condition;
    }

    /**
     * A leaf naming a field; the test input rows must supply a value under this same name.
     */
    private static TypeExpression field(String name) {
        TypeExpression field = new TypeExpression();
        field.setAttribute(new TypeAttribute());
        field.getAttribute().setContent(name);
        return field;
    }

    /**
     * A leaf holding a literal as text, whether the rule compares it as a number or a string.
     */
    private static TypeExpression value(String text) {
        TypeExpression value = new TypeExpression();
        value.setValue(new TypeValue());
        value.getValue().setContent(text);
        return value;
    }

    private static void chart() throws Exception {
        // The template is read as UTF-8 from the classpath beside ModelingServices; the values 3,
        // 7 and 5 are drawn with 10 as the second argument, and bytes 1 to 3 of the PNG are
        // printed as its signature.
        try (Reader template = new InputStreamReader(ModelingServices.class.getResourceAsStream(
                "/" + ModelingServices.CHART_TEMPLATES_DIR_NAME + "/" + ModelingServices.VIZ_SMALL_BAR_CHART_NO_ANNOTATION_FILE_NAME), "UTF-8")) {
            byte[] png = Charting.getSmallBarChartNoAnnotation(new double[] { 3, 7, 5 }, 10, template);
            System.out.println("Chart: " + png.length + " bytes of PNG, signature " + new String(png, 1, 3, "US-ASCII"));
        }
    }

    /** A web-service rule published on this machine: the offer for a customer. */
    @WebService(serviceName = "OfferService", targetNamespace = "http://example.org/offers")
    public static class OfferService {
        @WebMethod
        @WebResult(name = "offer")
        public Offer score(@WebParam(name = "customer") @XmlElement(required = true) Customer customer) {
            // Income above 50000 gives Gold card, else Savings plan, and age above 60 gives a 0.1
            // discount; the call with age 64 and income 72000 gets Gold card with 0.1.
            Offer offer = new Offer();
            offer.name = customer.income > 50000 ? "Gold card" : "Savings plan";
            offer.discount = customer.age > 60 ? 0.1 : 0.0;
            return offer;
        }
    }

    /**
     * JAXB binds these public fields as the customer's age and income elements of the request.
     */
    public static class Customer {
        public int age;
        public double income;
    }

    public static class Offer {
        public String name;
        public double discount;
    }

    private static void externalRule(int port) throws Exception {
        // The lib folder of the extension: the external-rule jar that 002_com builds, if it is there.
        java.io.File[] jars = new java.io.File("002_com/target").listFiles((dir, name) -> name.endsWith("-externalrule.jar"));
        // listFiles returns null when the folder is missing; without a matching jar init is not
        // called, and the web-service steps still run.
        if (jars != null && jars.length > 0) {
            java.nio.file.Path lib = java.nio.file.Files.createTempDirectory("pasw.externalrule-lib");
            java.nio.file.Files.copy(jars[0].toPath(), lib.resolve(jars[0].getName()));
            ServiceDescriptionFactory.init(lib.toString());
        }
        String url = "http://127.0.0.1:" + port + "/offers";
        // The same OfferService class is published twice on the shared port: once as a plain web
        // service and once under the path the local rule server's ruleset uses.
        Endpoint endpoint = Endpoint.publish(url, new OfferService());
        // The local rule execution server runs the ruleset /OfferApp/offers as a decision service on this machine.
        String rulesetUrl = "http://127.0.0.1:" + port + "/res/OfferApp/offers";
        Endpoint ruleset = Endpoint.publish(rulesetUrl, new OfferService());
        try {
            ExternalRuleReference reference = new ExternalRuleReference();
            reference.setWebService(new TypeWebService());
            reference.getWebService().setUrl(url + "?wsdl");
            // The web-service reference is described from its WSDL, then called through a client
            // built for the score operation.
            describeAndInvoke("External rule", reference, ServiceClientFactory.newInstance(url + "?wsdl", "score"));
            try {
                // Only ServiceClientException is caught and printed; if the factory accepts the
                // operation, nothing is printed.
                ServiceClientFactory.newInstance(url + "?wsdl", "refund");
            } catch (ServiceClientException e) {
                System.out.println("Unknown operation refused: " + e.getMessage());
            }
            ExternalRuleReference local = new ExternalRuleReference();
            local.setILOGRuleSet(new TypeILOGRuleSet());
            // deployRuleset copies the service's WSDL into the ruleset directory and returns the
            // ruleset path, which both the reference and the client use.
            local.getILOGRuleSet().setPath(deployRuleset("/OfferApp/offers", rulesetUrl));
            describeAndInvoke("Local ruleset", local, ServiceClientFactory.newInstance(local.getILOGRuleSet().getPath()));
        } finally {
            // Both endpoints are stopped even when discovery or invocation throws.
            endpoint.stop();
            ruleset.stop();
        }
    }

    /** Prints the fields 002_com discovers for an external rule, and what its client answers for one customer. */
    private static void describeAndInvoke(String what, ExternalRuleReference reference, ServiceClient client) throws Exception {
        // The helper is built from the reference with an empty set as its second argument, and
        // supplies the input and output fields and the payload template parameter.
        ExternalRuleComponentHelper helper = new ExternalRuleComponentHelper(reference, Collections.<String>emptySet());
        StringBuilder fields = new StringBuilder(what).append(" fields: in");
        for (Iterator<TypeField> i = helper.getComponentInputs(); i.hasNext();) {
            fields.append(' ').append(i.next().getFieldName());
        }
        fields.append("; out");
        for (Iterator<TypeField> i = helper.getComponentOutputs(); i.hasNext();) {
            fields.append(' ').append(i.next().getFieldName());
        }
        System.out.println(fields);
        System.out.println("Payload template: " + helper.getParameters().get("webServicePayloadXML"));
        // The simple name of the class loader shows which loader provided the client class.
        System.out.println("Client loaded by: " + client.getClass().getClassLoader().getClass().getSimpleName());
        System.out.println("Invoked: " + client.invoke("<o:score xmlns:o=\"http://example.org/offers\"><customer><age>64</age>"
                + "<income>72000</income></customer></o:score>"));
        // Each client is cleaned up once, after its single invoke.
        client.cleanup();
    }

    /**
     * Deploys a ruleset to the local rule execution server: the WSDL of its decision service becomes
     * the file {path}.wsdl under the ruleset directory (a temporary one where none is set).
     */
    private static String deployRuleset(String path, String serviceUrl) throws Exception {
        String dir = System.getProperty(LocalRESDescriptionImpl.RULESET_DIRECTORY_PROP);
        if (dir == null) {
            dir = Files.createTempDirectory("res").toString();
            System.setProperty(LocalRESDescriptionImpl.RULESET_DIRECTORY_PROP, dir);
        }
        // The leading slash is dropped, so /OfferApp/offers becomes OfferApp/offers.wsdl under the
        // directory, and its parent folders are created first.
        File wsdl = new File(dir, path.substring(1) + ".wsdl");
        wsdl.getParentFile().mkdirs();
        // The WSDL is fetched from the running endpoint, so that endpoint must be published before
        // this call.
        try (InputStream in = new URL(serviceUrl + "?wsdl").openStream()) {
            Files.copy(in, wsdl.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        System.out.println("Ruleset " + path + " deployed as " + wsdl);
        // Returns the ruleset path unchanged, not the path of the written file.
        return path;
    }

    /**
     * Wraps the values in a scheduleParameters node element, creates an application/xml file for
     * the connection's user at the root of the given hierarchy, and returns the new file's
     * identifier value.
     */
    private static String define(PesContent content, HierarchyType hierarchy, String name, String node, String values) throws Exception {
        ResourcePath root = new ResourcePath();
        root.setHierarchyType(hierarchy);
        root.setValue("/");
        IdentificationSpecifier parent = new IdentificationSpecifier();
        parent.setIdentifier(root);
        String xml = "<scheduleParameters><node name=\"" + node + "\">" + values + "</node></scheduleParameters>";
        return content.createFile(content.getConnection().getUser(), parent, name, "application/xml", xml.getBytes("UTF-8"), null, null, null)
                .getIdentifier().getValue();
    }

    /**
     * Each reference prints as full name, @ and label; an empty list prints only the heading and
     * the colon.
     */
    private static void print(String what, List<PesObjectRef> refs) {
        StringBuilder s = new StringBuilder(what).append(':');
        for (PesObjectRef r : refs) {
            s.append(' ').append(r.getFullyQualifiedName()).append('@').append(r.getLabel());
        }
        System.out.println(s);
    }

    /**
     * Binds port 0 on the loopback address so the operating system picks a free port, then closes
     * the socket on return so the services can bind it.
     */
    private static int freePort() throws Exception {
        try (ServerSocket socket = new ServerSocket()) {
            socket.bind(new InetSocketAddress("127.0.0.1", 0));
            return socket.getLocalPort();
        }
    }
}
