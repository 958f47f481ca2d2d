/*
 * Tests the object-storage import and export nodes against two local Swift servers started once
 * per class, one with containers and one empty. Each node is created in a fresh host session that
 * registers four Swift connections, with different credentials, regions and servers, plus one
 * connection of another type. The node's swift_connection property holds the chosen connection id
 * and a saved display name. The tests check the runtime properties derived from that connection,
 * the validation messages, the connection combo box and browsing through SwiftClient, including
 * authentication and region failures.
 */
package com.ibm.spss.modeler.spark.os.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.ibm.spss.modeler.spark.os.SwiftConnectionManager;
import com.qualara.psapi.core.StructuredValue;
import com.qualara.psapi.data.DataModel;
import com.qualara.psapi.extensions.common.Diagnostic;
import com.qualara.psapi.extensions.common.spi2.PropertyValidator;
import com.qualara.psapi.extensions.common.spi2.PropertyValueProvider;
import com.qualara.psapi.host.ExtensionHost;
import com.qualara.psapi.host.HostDataModel;
import com.qualara.psapi.host.HostNode;
import com.qualara.standin.swift.SwiftStandIn;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;
import javax.swing.JComboBox;
import javax.swing.SwingUtilities;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.openstack4j.api.exceptions.AuthenticationException;
import org.openstack4j.api.exceptions.RegionEndpointNotFoundException;

/** The object-storage jobs, through the delegate and controls the host creates, against the stand-in object store. */
public class ObjectStorageJobsTest {
    /**
     * Connection type under which the four Swift connections are registered. The database
     * connection uses another type, and the combo box leaves it out.
     */
    private static final String TYPE = "com.ibm.spss.modeler.spark.os.SwiftConnection";
    private static SwiftStandIn store;
    private static SwiftStandIn emptyStore;
    private static String url;
    private static String emptyUrl;

    @BeforeClass
    public static void start() throws Exception {
        // One server holds an empty container and a sales container with two objects, the second
        // of which has zero bytes.
        store = new SwiftStandIn("analyst", "secret", "p1", "RegionOne").putContainer("empty")
                .putObject("sales", "2024/q1.csv", "a\n1\n".getBytes(StandardCharsets.UTF_8)).putObject("sales", "2024/q2.csv", new byte[0]);
        // The runtime provider reports this address with the trailing /v3/auth/tokens removed, as
        // the assertion on swift_auth_url expects.
        url = store.start() + "/auth/tokens";
        emptyStore = new SwiftStandIn("analyst", "secret", "p1", "RegionOne");
        // The empty server is registered with its bare start address, with no path appended.
        emptyUrl = emptyStore.start();
    }

    @AfterClass
    public static void stop() {
        store.stop();
        emptyStore.stop();
    }

    /**
     * Attribute 0 of swift_connection gets the connection id and attribute 1 the display name. An
     * empty id also gets an empty name, which is the no-connection case in validation.
     */
    private static ExtensionHost.Hosted node(String id, String connection) throws Exception {
        ExtensionHost host = ExtensionHost.load("com/ibm/spss/modeler/spark/os/extension.xml");
        host.getSession().addConnection(TYPE, "swift1", "Sales", props(url, "secret", "RegionOne"));
        host.getSession().addConnection(TYPE, "swift2", "Bad password", props(url, "guess", "RegionOne"));
        host.getSession().addConnection(TYPE, "swift3", "Other region", props(url, "secret", "Elsewhere"));
        host.getSession().addConnection(TYPE, "swift4", "Empty store", props(emptyUrl, "secret", "RegionOne"));
        host.getSession().addConnection("database", "db1", "Warehouse", new HashMap<>());
        ExtensionHost.Hosted n = host.createNode(id);
        HostNode node = n.getNode();
        node.setPropertyValue("swift_connection", ((StructuredValue) node.getPropertyValue("swift_connection"))
                .changeAttributeValue(0, connection).changeAttributeValue(1, connection.isEmpty() ? "" : "saved name"));
        return n;
    }

    private static Map<String, String> props(String authUrl, String password, String region) {
        Map<String, String> p = new HashMap<>();
        p.put("auth_url", authUrl);
        p.put("username", "analyst");
        p.put("password", password);
        p.put("tenant", "p1");
        p.put("region", region);
        return p;
    }

    @Test
    public void runTimePropertiesComeFromTheConnection() throws Exception {
        ExtensionHost.Hosted reader = node("os_import", "swift1");
        reader.set("swift_container", "sales");
        reader.set("swift_file", "/2024/q1.csv");
        reader.set("fmt_csv_comment", "#");
        // path is built from the container, the connection id and the file. The comment option
        // appears only because fmt_csv_comment is set, and the credentials come from connection
        // swift1.
        Map<String, Object> v = ((PropertyValueProvider) reader.getDelegate()).computePropertyValues(Arrays.asList("path", "options"), reader.getNode().snapshot());
        assertEquals("swift2d://sales.swift1/2024/q1.csv", v.get("path"));
        assertEquals(url.substring(0, url.length() - "/v3/auth/tokens".length()), v.get("swift_auth_url"));
        assertEquals("p1 analyst secret RegionOne", v.get("swift_tenant") + " " + v.get("swift_username") + " " + v.get("swift_password") + " " + v.get("swift_region"));
        assertEquals("header delimiter quote escape inferSchema comment charset", optionNames(v));
        // The export node uses a connection id that is not registered, yet options are still
        // computed, with quoteMode taken from fmt_csv_quote_mode, and the map holds only that one
        // key.
        ExtensionHost.Hosted writer = node("os_export", "nosuch");
        writer.set("fmt_csv_quote_mode", "ALL");
        Map<String, Object> w = ((PropertyValueProvider) writer.getDelegate()).computePropertyValues(Arrays.asList("options"), writer.getNode().snapshot());
        assertEquals("header delimiter quote escape quoteMode", optionNames(w));
        assertEquals(1, w.size());
        DataModel input = HostDataModel.of("a:string");
        // Propagation returns the same model instance unchanged.
        assertSame(input, writer.propagate(input));
    }

    private static String optionNames(Map<String, Object> v) {
        // Joins attribute 0 of each option entry with spaces, keeping their order.
        return ((List<?>) v.get("options")).stream().map(o -> (String) ((StructuredValue) o).getAttributeValue(0)).collect(Collectors.joining(" "));
    }

    @Test
    public void validation() throws Exception {
        assertEquals(new ArrayList<>(), validate(node("os_import", "swift1")));
        assertEquals("No connection is chosen.", validate(node("os_import", "")).get(0).getDetail());
        assertEquals("The connection \"saved name\" does not exist.", validate(node("os_import", "nosuch")).get(0).getDetail());
        ExtensionHost.Hosted n = node("os_import", "swift1");
        // A plain string in place of the structured value fails with the not-valid message, not
        // the missing-connection one.
        n.getNode().setPropertyValue("swift_connection", "swift1");
        assertEquals("The connection setting is not valid.", validate(n).get(0).getDetail());
    }

    private static List<Diagnostic> validate(ExtensionHost.Hosted n) {
        return ((PropertyValidator) n.getDelegate()).validateProperties(n.getNode().snapshot());
    }

    @Test
    public void connectionControlOffersTheSwiftConnectionsAndKeepsTheChoiceById() throws Exception {
        ExtensionHost.Hosted n = node("os_import", "swift2");
        ConnectionControl control = (ConnectionControl) n.dialog(null).getControls().get("swift_connection");
        JComboBox<?> combo = (JComboBox<?>) control.getUIComponent();
        // The model's refresh runs on the event thread and fills the list asynchronously. The loop
        // waits up to 100 × 50 ms = 5 s for four items, and the empty invokeAndWait then lets
        // pending event-thread updates finish.
        SwingUtilities.invokeAndWait(((ConnectionModel) combo.getModel())::refresh);
        for (int i = 0; i < 100 && combo.getItemCount() < 4; i++) {
            Thread.sleep(50);
        }
        SwingUtilities.invokeAndWait(() -> { });
        assertEquals("[swift1, Sales] [swift2, Bad password] [swift3, Other region] [swift4, Empty store]",
                Arrays.stream(new int[] { 0, 1, 2, 3 }).mapToObj(i -> combo.getItemAt(i).toString()).collect(Collectors.joining(" ")));
        // The control keeps the choice by id and shows the registered name "Bad password" in place
        // of the saved name "saved name".
        assertEquals("Bad password", ((StructuredValue) control.getControlValue()).getAttributeValue(1));
    }

    @Test
    public void browsesContainersAndFiles() throws Exception {
        // The manager resolves each structured value to a connection through the session of the
        // node's context.
        SwiftConnectionManager manager = SwiftConnectionManager.create(node("os_import", "").getContext());
        SwiftClient client = new SwiftClient(manager.getConnection(value("swift1")));
        assertEquals("[empty, sales]", client.getContainers().stream().map(c -> c.getName()).collect(Collectors.toList()).toString());
        assertEquals("[2024/q1.csv, 2024/q2.csv]", client.getFiles("sales").stream().map(c -> c.getName()).collect(Collectors.toList()).toString());
        assertTrue(client.getFiles("empty").isEmpty());
        // swift4 reaches the empty server, so it lists no containers rather than failing.
        assertTrue(new SwiftClient(manager.getConnection(value("swift4"))).getContainers().isEmpty());
        try {
            new SwiftClient(manager.getConnection(value("swift2"))).getContainers();
            fail("bad password accepted");
        } catch (AuthenticationException e) {
            // The wrong password is rejected by the server with status 401.
            assertEquals(401, e.getStatus());
        }
        try {
            new SwiftClient(manager.getConnection(value("swift3"))).getContainers();
            fail("region served");
        } catch (RegionEndpointNotFoundException e) {
            // The correct credentials with an unknown region fail to find an endpoint, and the
            // message names that region.
            assertTrue(e.getMessage().contains("Elsewhere"));
        }
    }

    private static StructuredValue value(String id) throws Exception {
        // Creates a throwaway node only to obtain a swift_connection value with the given id and
        // saved name.
        return ((StructuredValue) node("os_import", id).getNode().getPropertyValue("swift_connection"));
    }
}
