package com.qualara.pev;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.io.StringReader;
import java.io.StringWriter;
import java.net.URL;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import javax.xml.ws.BindingProvider;

import org.exolab.castor.xml.Marshaller;
import org.exolab.castor.xml.Unmarshaller;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.w3c.dom.Document;

import com.qualara.pev.schema.RtDpdTableDescription;
import com.qualara.pev.schema.jaxb.CategoryQuery;
import com.qualara.pev.schema.jaxb.CustomAttributesQuery;
import com.qualara.pev.schema.jaxb.EvColumnMetaType;
import com.qualara.pev.schema.jaxb.EvTableConflict;
import com.qualara.pev.schema.jaxb.EvTableResolution;
import com.qualara.pev.schema.jaxb.LabeledUriType;
import com.qualara.pev.schema.jaxb.MergeResult;
import com.qualara.pev.schema.jaxb.MetadataQuery;
import com.qualara.pev.schema.jaxb.PevCatalogColumn;
import com.qualara.pev.schema.jaxb.RealTimeUsage;
import com.qualara.pev.schema.jaxb.ResourceTablesByLabel;
import com.qualara.pev.schema.jaxb.SupportedEnvironment;
import com.qualara.pev.schema.jaxb.ValidationStatus;
import com.qualara.pev.schema.jaxb.VariableMetaType;
import com.qualara.pev.schema.exception.jaxb.PevExceptionErrorCode;
import com.qualara.pev.schema.types.jaxb.PevDataType;
import com.qualara.pev.schema.types.jaxb.PevEnvironmentType;
import com.qualara.pev.ws.axis.PevServicesLocator;
import com.qualara.pev.ws.jaxws.Manage;
import com.qualara.pev.ws.jaxws.Metadata;
import com.qualara.pev.ws.jaxws.PevServices;
import com.qualara.pev.ws.jaxws.Search;
import com.qualara.standin.pev.PevServer;

public class PevServiceTest {
    /**
     * Built once for the whole class; tests read its seeded data and the tables of versions
     * created by merges through tables(uri).
     */
    private static PevServer server;
    /**
     * Endpoint root ending in a slash, so each client appends just the service name, e.g. base +
     * "Manage".
     */
    private static String base;
    private static Search search;
    private static Manage manage;
    private static Metadata metadata;

    @BeforeClass
    public static void publish() throws Exception {
        // Port 0 makes the OS pick an unused port. The socket is closed at the end of the block so
        // the server can bind that port.
        try (ServerSocket s = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"))) {
            base = "http://127.0.0.1:" + s.getLocalPort() + "/pev/services/";
        }
        server = new PevServer();
        // ev:1 and ev:2 both have a customer table whose age column differs (integer vs string),
        // which makes exactly one conflicting table. id exists only in ev:1 and the order table
        // only in ev:2.
        server.view("ev:1", "ev", "Customers", null);
        server.column("ev:1", "customer", "id", "integer");
        server.column("ev:1", "customer", "age", "integer");
        server.view("ev:2", "ev", "Customers", null);
        server.column("ev:2", "customer", "age", "string");
        server.column("ev:2", "order", "total", "double");
        // av:a is the only analytic view with an integer age. av:b matches its type (operational)
        // and av:c has a string age (reporting), which sets up the search and av-merge cases.
        server.view("av:a", "av", "A", null, "analytic");
        server.column("av:a", "customer", "age", "integer");
        // The key, category and attribute on av:a are what the validation and metadata tests look
        // up.
        server.key("av:a", "customer", "pk", "age");
        server.category("av:a", "customer", "age", "Y", "young");
        server.attribute("av:a", "customer", "age", "unit", "years");
        server.view("av:b", "av", "B", null, "operational");
        server.column("av:b", "customer", "age", "integer");
        server.view("av:c", "av", "C", null, "reporting");
        server.column("av:c", "customer", "age", "string");
        server.publish(base);
        // Each port from the generated service has its endpoint replaced on the following lines,
        // so calls reach the local server instead of a default address.
        PevServices services = new PevServices();
        search = services.getSearch();
        manage = services.getManage();
        metadata = services.getMetadata();
        ((BindingProvider) search).getRequestContext().put(BindingProvider.ENDPOINT_ADDRESS_PROPERTY, base + "Search");
        ((BindingProvider) manage).getRequestContext().put(BindingProvider.ENDPOINT_ADDRESS_PROPERTY, base + "Manage");
        ((BindingProvider) metadata).getRequestContext().put(BindingProvider.ENDPOINT_ADDRESS_PROPERTY, base + "Metadata");
    }

    @AfterClass
    public static void stop() {
        // Runs once after every test in the class has finished.
        server.stop();
    }

    @Test
    public void compatibleAvMatchesEnvironmentAndColumns() throws Exception {
        SupportedEnvironment env = new SupportedEnvironment();
        env.setPevEnvironment(PevEnvironmentType.ANALYTIC);
        PevCatalogColumn age = new PevCatalogColumn();
        age.setName("age");
        age.setType(PevDataType.INTEGER);
        // Only av:a is analytic with an integer age, so one resource comes back with the single
        // table customer.
        List<ResourceTablesByLabel> found = search.getCompatibleAv(env, List.of(age));
        assertEquals(1, found.size());
        assertEquals("av:a", found.get(0).getBaseUri());
        assertEquals("[customer]", found.get(0).getTablesByLabel().get(0).getTable().toString());
        // No analytic view has a string age; av:c has one but is reporting. The JAX-WS client
        // therefore gets an empty list.
        age.setType(PevDataType.STRING);
        assertEquals(0, search.getCompatibleAv(env, List.of(age)).size());
    }

    @Test
    public void validation() throws Exception {
        RealTimeUsage usage = new RealTimeUsage();
        usage.setTableName("customer");
        usage.setKeyName("pk");
        // customer with key pk exists in av:a, so validation succeeds.
        assertEquals(ValidationStatus.SUCCEEDED, manage.validateObject(uri("av:a"), usage).getStatus());
        usage.setTableName("order");
        // av:a has no order table, so the detail names the missing table instead of succeeding.
        assertEquals("[no table order]", manage.validateObject(uri("av:a"), usage).getDetail().toString());
    }

    @Test
    public void mergeConflictsAndMerge() throws Exception {
        // Only customer conflicts: a column or table present on one side alone is not counted.
        List<EvTableConflict> conflicts = manage.getEvMergeConflicts("ev:1", "ev:2");
        assertEquals(1, conflicts.size());
        // Index 1 of the column metadata is the second version's side, marked ev:2 and carrying
        // its string type.
        assertEquals("ev:2", conflicts.get(0).getEvColumnConflict().get(0).getEvColumnMeta().get(1).getMarker());
        assertEquals(PevDataType.STRING, conflicts.get(0).getEvColumnConflict().get(0).getEvColumnMeta().get(1).getColumnMeta().getType());
        try {
            // An empty resolution list leaves the customer.age conflict open, so the server
            // answers with an INVALID_REQUEST fault.
            manage.performEvMerge("ev:1", "ev:2", List.<EvTableResolution>of());
            fail();
        } catch (com.qualara.pev.ws.jaxws.PevException e) {
            assertEquals(PevExceptionErrorCode.INVALID_REQUEST, e.getFaultInfo().getErrorCode());
        }
        EvTableResolution fix = new EvTableResolution();
        fix.setName("customer");
        EvColumnMetaType age = new EvColumnMetaType();
        age.setName("age");
        age.setType(PevDataType.LONG);
        fix.getColumnMeta().add(age);
        // The resolution sets customer.age to LONG. The server's table map for the new version URI
        // then reports the lowercase name "long".
        MergeResult merged = manage.performEvMerge("ev:1", "ev:2", List.of(fix));
        assertEquals("long", server.tables(merged.getNewVersionUri()).get("customer").get("age"));
        assertEquals(2, merged.getDetail().size());
        // av:a and av:b both have an integer age, so their merge shows no conflicts.
        assertEquals(0, manage.getAvMergeConflicts("av:a", "av:b").size());
    }

    @Test
    public void metadata() throws Exception {
        MetadataQuery query = new MetadataQuery();
        query.setLocation("av:a");
        // The first qualifier's first variable is customer.age of av:a. Its category count is 1
        // because of the single Y/young category.
        VariableMetaType age = metadata.getVariableMetadata(query).getQualifier().get(0).getVariableMetaData().get(0);
        assertEquals(PevDataType.INTEGER, age.getDataType());
        assertEquals(Integer.valueOf(1), age.getNumberCategoriesExisting());
        CategoryQuery categories = new CategoryQuery();
        categories.setLocation("av:a");
        categories.setTableName("customer");
        categories.setVariableName("age");
        assertEquals("young", metadata.getCategories(categories).get(0).getLabel());
        CustomAttributesQuery attributes = new CustomAttributesQuery();
        attributes.setLocation("av:a");
        attributes.setTableName("customer");
        attributes.setVariableName("age");
        // values is a list, so the single seeded attribute value prints as "[years]".
        assertEquals("[years]", metadata.getCustomAttributes(attributes).get(0).getValues().toString());
    }

    @Test
    public void unknownViewIsResourceNotFound() {
        try {
            // dpd:none was never seeded, so the call must fail with RESOURCE_NOT_FOUND in the
            // fault info.
            search.getRtDpdInputDescription(uri("dpd:none"));
            fail();
        } catch (com.qualara.pev.ws.jaxws.PevException e) {
            assertEquals(PevExceptionErrorCode.RESOURCE_NOT_FOUND, e.getFaultInfo().getErrorCode());
        }
    }

    @Test
    public void versionThroughBothGenerations() throws Exception {
        // All three endpoints report the same VERSION through both client stacks.
        assertEquals(PevServer.VERSION, search.getVersion());
        PevServicesLocator locator = new PevServicesLocator();
        assertEquals(PevServer.VERSION, locator.getSearch(new URL(base + "Search")).getVersion());
        assertEquals(PevServer.VERSION, locator.getManage(new URL(base + "Manage")).getVersion());
        assertEquals(PevServer.VERSION, locator.getMetadata(new URL(base + "Metadata")).getVersion());
    }

    @Test
    public void axisCompatibleAvSendsTheColumnType() throws Exception {
        // This client uses the com.qualara.pev.schema classes and plain arrays instead of JAX-WS
        // lists.
        com.qualara.pev.Search axis = new PevServicesLocator().getSearch(new URL(base + "Search"));
        com.qualara.pev.schema.SupportedEnvironment env = new com.qualara.pev.schema.SupportedEnvironment();
        env.setPevEnvironment(com.qualara.pev.schema.types.PevEnvironmentType.ANALYTIC);
        com.qualara.pev.schema.PevCatalogColumn age = new com.qualara.pev.schema.PevCatalogColumn();
        age.setName("age");
        age.setType(com.qualara.pev.schema.types.PevDataType.INTEGER);
        com.qualara.pev.schema.ResourceTablesByLabel[] found = axis.getCompatibleAv(env, new com.qualara.pev.schema.PevCatalogColumn[] {age});
        assertEquals(1, found.length);
        assertEquals("av:a", found[0].getBaseUri());
        assertEquals("customer", found[0].getTablesByLabel(0).getTable(0));
        age.setType(com.qualara.pev.schema.types.PevDataType.STRING);
        // With no match this client returns null instead of an empty array, unlike the JAX-WS call
        // above.
        assertNull(axis.getCompatibleAv(env, new com.qualara.pev.schema.PevCatalogColumn[] {age}));
    }

    @Test
    public void axisAvMergeWithAConflictResolved() throws Exception {
        com.qualara.pev.Manage axis = new PevServicesLocator().getManage(new URL(base + "Manage"));
        // av:a and av:c differ in customer.age (integer vs string). Column meta index 1 is av:c's
        // side, carrying its string type and reporting environment.
        com.qualara.pev.schema.AvTableConflict[] conflicts = axis.getAvMergeConflicts("av:a", "av:c");
        com.qualara.pev.schema.AvColumnMeta theirs = conflicts[0].getAvColumnConflict(0).getAvColumnMeta(1);
        assertEquals("customer", conflicts[0].getName());
        assertEquals("av:c", theirs.getVersionUri());
        assertEquals("string", theirs.getColumnMeta().getType().toString());
        assertEquals("reporting", theirs.getColumnMeta().getSupportedEnvironments().getValue(0).toString());
        try {
            // An empty resolution array is rejected with a PevException whose error code is
            // InvalidRequest. This enum is separate from the JAX-WS PevExceptionErrorCode.
            axis.performAvMerge("av:a", "av:c", new com.qualara.pev.schema.AvTableResolution[0]);
            fail();
        } catch (com.qualara.pev.PevException e) {
            assertEquals(com.qualara.pev.PevExceptionErrorCode.InvalidRequest, e.getErrorCode());
        }
        com.qualara.pev.schema.AvTableResolution fix = new com.qualara.pev.schema.AvTableResolution();
        fix.setName("customer");
        com.qualara.pev.schema.AvColumnMetaType age = new com.qualara.pev.schema.AvColumnMetaType();
        age.setName("age");
        age.setType(com.qualara.pev.schema.types.PevDataType.LONG);
        // The column's supported environments are a ColumnEnvironmentType that must be created
        // before values can be added to it.
        age.setSupportedEnvironments(new com.qualara.pev.schema.ColumnEnvironmentType());
        age.getSupportedEnvironments().addValue(com.qualara.pev.schema.types.PevEnvironmentType.ANALYTIC);
        fix.addColumnMeta(age);
        com.qualara.pev.schema.MergeResult merged = axis.performAvMerge("av:a", "av:c", new com.qualara.pev.schema.AvTableResolution[] {fix});
        assertEquals("long", server.tables(merged.getNewVersionUri()).get("customer").get("age"));
        // The detail array has one entry: the customer table with its one resolved column.
        assertEquals("[customer: 1 columns]", java.util.Arrays.toString(merged.getDetail()));
    }

    @Test
    public void axisVariableMetadataHasItsQualifier() throws Exception {
        com.qualara.pev.Metadata axis = new PevServicesLocator().getMetadata(new URL(base + "Metadata"));
        com.qualara.pev.schema.MetadataQuery query = new com.qualara.pev.schema.MetadataQuery();
        query.setLocation("av:a");
        // Table name customer is set so that qualifier 0 is that table.
        query.setTableName("customer");
        com.qualara.pev.schema.QualifierMetaType qualifier = axis.getVariableMetadata(query).getQualifier(0);
        assertEquals("customer", qualifier.getName());
        assertEquals("age", qualifier.getVariableMetaData(0).getName());
        assertEquals(com.qualara.pev.schema.types.PevDataType.INTEGER, qualifier.getVariableMetaData(0).getDataType());
        // Compared as a primitive int here, while the JAX-WS test compares an Integer.
        assertEquals(1, qualifier.getVariableMetaData(0).getNumberCategoriesExisting());
    }

    @Test
    public void castorRoundTripUsesTheDescriptors() throws Exception {
        RtDpdTableDescription table = new RtDpdTableDescription();
        table.setName("customer");
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        // Namespace awareness keeps the default xmlns attribute that the string comparison below
        // expects.
        factory.setNamespaceAware(true);
        Document doc = factory.newDocumentBuilder().newDocument();
        Marshaller marshaller = new Marshaller(doc);
        // Validation is off on both marshal and unmarshal, so only the class descriptors drive the
        // mapping.
        marshaller.setValidation(false);
        marshaller.marshal(table);
        StringWriter xml = new StringWriter();
        Transformer transformer = TransformerFactory.newInstance().newTransformer();
        // Dropping the XML declaration lets the output be compared as an exact string.
        transformer.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");
        transformer.transform(new DOMSource(doc), new StreamResult(xml));
        assertEquals("<rtDpdTableDescription xmlns=\"http://xml.qualara.com/pev\" name=\"customer\"/>", xml.toString());
        Unmarshaller unmarshaller = new Unmarshaller(RtDpdTableDescription.class);
        unmarshaller.setValidation(false);
        assertEquals("customer", ((RtDpdTableDescription) unmarshaller.unmarshal(new StringReader(xml.toString()))).getName());
    }

    /**
     * Builds a LabeledUriType with only its base URI set, enough for the calls that take a view
     * location.
     */
    private static LabeledUriType uri(String baseUri) {
        LabeledUriType uri = new LabeledUriType();
        uri.setBaseUri(baseUri);
        return uri;
    }
}
