/*
 * Runs integration tests against an in-process UserPrefServer on a loopback port, through both the
 * JAX-WS ports and the Axis stubs. publish sets up the shared state once per class: two
 * definitions, the user bob, and endpoint overrides on the client and manager ports. All tests
 * share this one server, so values written in one test stay for later tests. Most tests use their
 * own principal to keep their counts apart. The small set and request helpers build the JAX-WS
 * request beans that most tests send.
 */
package com.qualara.userpref;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.URL;
import java.util.List;

import javax.xml.rpc.ServiceException;
import javax.xml.ws.BindingProvider;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import com.qualara.standin.userpref.UserPrefServer;
import com.qualara.userpref.fault.DetailedFaultException;
import com.qualara.userpref.schema.jaxb.DefIdRequest;
import com.qualara.userpref.schema.jaxb.DeleteValues;
import com.qualara.userpref.schema.jaxb.PreferenceData;
import com.qualara.userpref.schema.jaxb.SetValue;
import com.qualara.userpref.schema.jaxb.UserDetails;
import com.qualara.userpref.schema.jaxb.Value;
import com.qualara.userpref.schema.jaxb.ValueRequest;
import com.qualara.userpref.schema.jaxb.remote.DefinitionRequest;
import com.qualara.userpref.schema.jaxb.remote.UsersRequest;
import com.qualara.userpref.ws.axis.UserPrefLocator;
import com.qualara.userpref.ws.jaxws.ClientService;
import com.qualara.userpref.ws.jaxws.Fault;
import com.qualara.userpref.ws.jaxws.ManagerService;
import com.qualara.userpref.ws.jaxws.UserPref;

/**
 * The server and the two ports are static, so all tests in the class share them.
 */
public class UserPrefServiceTest {
    private static UserPrefServer server;
    private static String base;
    private static ClientService client;
    private static ManagerService manager;

    @BeforeClass
    public static void publish() throws Exception {
        // Port 0 asks the system for a free port on 127.0.0.1. The socket is closed when the try
        // ends, which leaves the port free for server.publish to bind.
        try (ServerSocket s = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"))) {
            base = "http://127.0.0.1:" + s.getLocalPort() + "/userpref-ws/services/";
        }
        server = new UserPrefServer();
        // "pref/keyed" is defined with true and "email/default" with false. Only the keyed one
        // rejects a setValue without a values key, as unknownDefinitionAndMissingKeyAreFaults
        // checks.
        server.define("email/default", "DM", "email", "string", false);
        server.define("pref/keyed", "DM", "keyed", "string", true);
        server.addUser("bob", "Bob B.");
        server.publish(base);
        UserPref service = new UserPref();
        // The generated ports are sent to this run's port by overriding their endpoint address.
        // The "Client" and "Manager" suffixes pick the two published services.
        client = service.getClient();
        ((BindingProvider) client).getRequestContext().put(BindingProvider.ENDPOINT_ADDRESS_PROPERTY, base + "Client");
        manager = service.getManager();
        ((BindingProvider) manager).getRequestContext().put(BindingProvider.ENDPOINT_ADDRESS_PROPERTY, base + "Manager");
    }

    @AfterClass
    public static void stop() {
        server.stop();
    }

    @Test
    public void setGetAndDeleteValues() throws Exception {
        // The first write for a definition and principal answers "created", and a second write to
        // the same pair answers "updated".
        assertEquals("created", client.setValue(set("email/default", "ann", "ann@example.org")).getResponse());
        assertEquals("updated", client.setValue(set("email/default", "ann", "ann@example.com")).getResponse());
        client.setValue(set("email/default", "carl", "carl@example.org"));
        List<Value> values = client.getValues(request("email/default", "ann")).getValueArray().getValue();
        assertEquals(1, values.size());
        assertEquals("email", values.get(0).getName());
        // Content is a list, so its toString is bracketed. Only the later address appears, which
        // shows that the update replaced the earlier value instead of adding one.
        assertEquals("[ann@example.com]", values.get(0).getContent().toString());
        DeleteValues delete = new DeleteValues();
        delete.setDefID("email/default");
        delete.setPrincipalID("ann");
        // The delete reply carries the number of removed values. Here it is one, because ann had
        // one value on this definition.
        assertEquals("1 deleted", client.deleteValues(delete).getResponse());
        assertEquals(0, client.getValues(request("email/default", "ann")).getValueArray().getValue().size());
        assertEquals(1, client.getValues(request("email/default", null)).getValueArray().getValue().size());
    }

    @Test
    public void valueByDefinitionIdAndVersions() throws Exception {
        // Stores dora's keyed value under key "k1". getValueByDefId below is then expected to
        // return it from the definition id alone.
        client.setValue(set("pref/keyed", "dora", "blue", "k1"));
        DefIdRequest request = new DefIdRequest();
        request.setDefId("pref/keyed");
        assertEquals("blue", client.getValueByDefId(request).getResult());
        // Both ports must report the same version constant as the server.
        assertEquals(UserPrefServer.VERSION, client.getVersion());
        assertEquals(UserPrefServer.VERSION, manager.getVersion());
    }

    @Test
    public void definitionsAndUsers() throws Exception {
        client.setValue(set("email/default", "erin", "erin@example.org"));
        DefinitionRequest defs = new DefinitionRequest();
        // The remote wrapper needs its inner request set first, so the next line has an object to
        // put the item id on.
        defs.setDefinitionRequest(new com.qualara.userpref.schema.jaxb.DefinitionRequest());
        defs.getDefinitionRequest().setRequestedItemID("email/default");
        List<PreferenceData> data = manager.getDefinitions(defs).getDefinitionResponse().getPreferenceDataItems().getPreferenceData();
        assertEquals(1, data.size());
        assertEquals("email", data.get(0).getItemName());
        UsersRequest users = new UsersRequest();
        users.setUsersRequest(new com.qualara.userpref.schema.jaxb.UsersRequest());
        boolean bob = false;
        boolean erin = false;
        // The user list may also hold principals from other tests, so the loop ORs matches instead
        // of checking positions. bob must show the display name from publish, and erin exactly one
        // value, from the write above.
        for (UserDetails u : manager.getUsers(users).getUsersResponse().getUserDataItems().getUserDetails()) {
            bob |= u.getUser().getPrincipalID().equals("bob") && u.getUser().getDisplay().equals("Bob B.");
            erin |= u.getUser().getPrincipalID().equals("erin") && u.getInstanceCount() == 1;
        }
        assertEquals("bob and erin listed", true, bob && erin);
    }

    @Test
    public void unknownDefinitionAndMissingKeyAreFaults() {
        try {
            // An unknown definition comes back as a Fault. Its info names the failing operation
            // ("getValues"), a code, and the definition id as the first parameter.
            client.getValues(request("no/such", null));
            fail();
        } catch (Fault f) {
            assertEquals("getValues", f.getFaultInfo().getLocus());
            assertEquals("UNKNOWN_DEFINITION", f.getFaultInfo().getCode());
            assertEquals("no/such", f.getFaultInfo().getParameter().get(0).getContent());
        }
        try {
            // This write has no values key on the keyed definition, so it must fail with
            // MISSING_KEY.
            client.setValue(set("pref/keyed", "ann", "x"));
            fail();
        } catch (Fault f) {
            assertEquals("MISSING_KEY", f.getFaultInfo().getCode());
        }
    }

    @Test
    public void axisStubs() throws Exception {
        client.setValue(set("email/default", null, "shared@example.org"));
        UserPrefLocator locator = new UserPrefLocator();
        com.qualara.userpref.schema.DefIdRequest request = new com.qualara.userpref.schema.DefIdRequest();
        request.setDefId("no/such");
        try {
            // The same unknown-definition fault reaches the Axis client as a
            // DetailedFaultException. Its parameter is named "defID".
            locator.getClient(new URL(base + "Client")).getValueByDefId(request);
            fail();
        } catch (DetailedFaultException e) {
            assertEquals("No preference definition no/such", e.getFaultString());
            assertEquals("UNKNOWN_DEFINITION", e.getCode());
            assertEquals("defID", e.getParameter()[0].getName());
            assertEquals("no/such", e.getParameter()[0].getContent());
        }
        // After this setter, the no-argument getClient() uses the given address.
        locator.setClientEndpointAddress(base + "Client");
        request.setDefId("pref/keyed");
        client.setValue(set("pref/keyed", "dora", "blue", "k1"));
        assertEquals("blue", locator.getClient().getValueByDefId(request).getResult());
        assertEquals(UserPrefServer.VERSION, locator.getManager(new URL(base + "Manager")).getVersion());
    }

    @Test
    public void axisSetAndGetValueWithMacro() throws Exception {
        // Stores config key "site" as "Lab", which the macro in the value below refers to.
        server.setConfig("site", "Lab");
        com.qualara.userpref.ws.axis.ClientService axis = new UserPrefLocator().getClient(new URL(base + "Client"));
        com.qualara.userpref.schema.SetValue set = new com.qualara.userpref.schema.SetValue();
        set.setDefID("pref/keyed");
        set.setPrincipalID("fay");
        set.setValuesKey("k2");
        // The value is the literal text "At " followed by a macro that refers to config key
        // "site".
        set.setContent("At ");
        com.qualara.userpref.schema.ConfigMacro site = new com.qualara.userpref.schema.ConfigMacro();
        site.setConfigKey("site");
        set.setConfigMacro(site);
        assertEquals("created", axis.setValue(set).getResponse());
        com.qualara.userpref.schema.ValueRequest request = new com.qualara.userpref.schema.ValueRequest();
        request.setDefID("pref/keyed");
        request.setPrincipalID("fay");
        com.qualara.userpref.schema.Value value = axis.getValues(request).getValueArray().getValue(0);
        assertEquals("keyed", value.getName());
        assertEquals("k2", value.getValuesKey());
        assertEquals("At ", value.getContent());
        assertEquals("site", value.getValueItem(0).getConfigMacro(0).getConfigKey());
        request.setForEdit(false);
        // With forEdit false, the macro is expanded: "At " plus the configured "Lab" gives "At
        // Lab".
        assertEquals("At Lab", axis.getValues(request).getValueArray().getValue(0).getContent());
        com.qualara.userpref.schema.DeleteValues delete = new com.qualara.userpref.schema.DeleteValues();
        delete.setDefID("pref/keyed");
        delete.setPrincipalID("fay");
        assertEquals("1 deleted", axis.deleteValues(delete).getResponse());
    }

    @Test
    public void axisManagerListsDefinitionsAndUsers() throws Exception {
        client.setValue(set("email/default", "gus", "gus@example.org"));
        com.qualara.userpref.ws.axis.ManagerService axis = new UserPrefLocator().getManager(new URL(base + "Manager"));
        com.qualara.userpref.schema.DefinitionRequest defs = new com.qualara.userpref.schema.DefinitionRequest();
        defs.setRequestedItemID("pref/keyed");
        com.qualara.userpref.schema.PreferenceData[] data = axis.getDefinitions(defs).getPreferenceDataItems().getPreferenceData();
        assertEquals(1, data.length);
        assertEquals("keyed", data[0].getItemName());
        // isKeyed reflects the true flag passed to define in publish.
        assertEquals(true, data[0].isKeyed());
        boolean bob = false;
        boolean gus = false;
        for (com.qualara.userpref.schema.UserDetails u : axis.getUsers(new com.qualara.userpref.schema.UsersRequest()).getUserDataItems().getUserDetails()) {
            bob |= u.getUser().getPrincipalID().equals("bob") && u.getUser().getDisplay().equals("Bob B.");
            gus |= u.getUser().getPrincipalID().equals("gus") && u.getInstanceCount() == 1;
        }
        assertEquals("bob and gus listed", true, bob && gus);
    }

    @Test
    public void locatorRejectsUnknownPorts() throws Exception {
        UserPrefLocator locator = new UserPrefLocator();
        try {
            // The locator rejects a port name it does not know, and getPort rejects an interface
            // it has no stub for. Both raise ServiceException.
            locator.setEndpointAddress("Other", base);
            fail();
        } catch (ServiceException expected) {
            // no such port
        }
        try {
            locator.getPort(Runnable.class);
            fail();
        } catch (ServiceException expected) {
            // no stub for this interface
        }
        // A fresh JAX-WS ValueRequest has no definition id and asks for edit form by default.
        assertNull(new ValueRequest().getDefID());
        assertEquals(true, new ValueRequest().isForEdit());
    }

    /**
     * A values key of null suits definitions that do not need one, such as "email/default".
     */
    private static SetValue set(String defID, String principalID, String text) {
        return set(defID, principalID, text, null);
    }

    private static SetValue set(String defID, String principalID, String text, String valuesKey) {
        SetValue set = new SetValue();
        set.setDefID(defID);
        set.setPrincipalID(principalID);
        set.setValuesKey(valuesKey);
        // The content is a list, so each call adds one text item.
        set.getContent().add(text);
        return set;
    }

    private static ValueRequest request(String defID, String principalID) {
        ValueRequest request = new ValueRequest();
        request.setDefID(defID);
        request.setPrincipalID(principalID);
        return request;
    }
}
