/*
 * Runs each client and manager operation of the user-preferences web service through JAX-WS
 * against a local UserPrefServer, and prints each result. start seeds the server with two
 * preference definitions, one user and one configuration entry, then publishes it under the base
 * URL. run points both service ports at that base and writes, reads and deletes values as the
 * client. It then triggers a fault with an unknown definition and lists definitions and users as
 * the manager.
 */
package com.qualara.examples.ws;

import javax.xml.ws.BindingProvider;

import com.qualara.standin.userpref.UserPrefServer;
import com.qualara.userpref.schema.jaxb.ConfigMacro;
import com.qualara.userpref.schema.jaxb.DefIdRequest;
import com.qualara.userpref.schema.jaxb.DeleteValues;
import com.qualara.userpref.schema.jaxb.PreferenceData;
import com.qualara.userpref.schema.jaxb.SetValue;
import com.qualara.userpref.schema.jaxb.UserDetails;
import com.qualara.userpref.schema.jaxb.Value;
import com.qualara.userpref.schema.jaxb.ValueRequest;
import com.qualara.userpref.schema.jaxb.remote.DefinitionRequest;
import com.qualara.userpref.schema.jaxb.remote.UsersRequest;
import com.qualara.userpref.ws.jaxws.ClientService;
import com.qualara.userpref.ws.jaxws.Fault;
import com.qualara.userpref.ws.jaxws.ManagerService;
import com.qualara.userpref.ws.jaxws.UserPref;

/**
 * The user-preferences client against the stand-in service on 127.0.0.1: every operation through
 * JAX-WS.
 */
public final class UserPrefExample {

    private UserPrefExample() {
    }

    /** A stand-in with two definitions, a user and a configuration entry, published under base. */
    static UserPrefServer start(String base) {
        UserPrefServer server = new UserPrefServer();
        server.define("email/default", "DecisionManagement", "email", "string", false);
        server.define("report/title", "Reports", "title", "string", true);
        server.addUser("alice", "Alice A.");
        server.setConfig("site.name", "Qualara Lab");
        server.publish(base);
        return server;
    }

    static void run(String base) throws Exception {
        // Started before the try, so the finally block only stops a server that exists, and any
        // exception from a call still reaches that block.
        UserPrefServer server = start(base);
        try {
            // The bundled WSDL, pointed at this machine, as 002_com uses it.
            UserPref service = new UserPref();
            ClientService client = service.getClient();
            ((BindingProvider) client).getRequestContext().put(BindingProvider.ENDPOINT_ADDRESS_PROPERTY, base + "Client");
            ManagerService manager = service.getManager();
            ((BindingProvider) manager).getRequestContext().put(BindingProvider.ENDPOINT_ADDRESS_PROPERTY, base + "Manager");

            System.out.println("Client getVersion: " + client.getVersion());
            System.out.println("setValue email: " + client.setValue(set("email/default", "alice", null, "alice@example.org")).getResponse());
            SetValue title = set("report/title", "alice", "weekly", "Week at ");
            // The title value is mixed content: the text "Week at " followed by a ConfigMacro
            // element naming the configuration key site.name, kept in that order in the content
            // list.
            ConfigMacro site = new ConfigMacro();
            site.setConfigKey("site.name");
            title.getContent().add(site);
            System.out.println("setValue title: " + client.setValue(title).getResponse());
            System.out.println("getValues email: " + texts(client.getValues(request("email/default", null, true)).getValueArray()));
            // Reads the title back under the values key it was stored with, "weekly", this time
            // with forEdit false, where the email read used true.
            System.out.println("getValues title (forEdit=false): " + texts(client.getValues(request("report/title", "weekly", false)).getValueArray()));
            DefIdRequest byDef = new DefIdRequest();
            byDef.setDefId("email/default");
            System.out.println("getValueByDefId: " + client.getValueByDefId(byDef).getResult());
            DeleteValues delete = new DeleteValues();
            delete.setDefID("email/default");
            delete.setPrincipalID("alice");
            System.out.println("deleteValues: " + client.deleteValues(delete).getResponse());
            // An unknown definition id is expected to end in a Fault; only Fault is caught here,
            // so any other error leaves run through the finally block.
            try {
                client.getValues(request("no/such", null, true));
            } catch (Fault f) {
                // Reading get(0) needs the fault to carry at least one parameter.
                System.out.println("fault: locus=" + f.getFaultInfo().getLocus() + " code=" + f.getFaultInfo().getCode()
                        + " diagnostics=" + f.getFaultInfo().getDiagnostics() + " " + f.getFaultInfo().getParameter().get(0).getName()
                        + "=" + f.getFaultInfo().getParameter().get(0).getContent());
            }

            System.out.println("Manager getVersion: " + manager.getVersion());
            DefinitionRequest defs = new DefinitionRequest();
            // The remote request wraps an empty schema DefinitionRequest; the fully qualified name
            // tells it apart from the imported remote class of the same simple name.
            defs.setDefinitionRequest(new com.qualara.userpref.schema.jaxb.DefinitionRequest());
            // The response nests the definitions three levels deep; each PreferenceData is printed
            // with its id, component/item name, keyed flag and instance count.
            for (PreferenceData d : manager.getDefinitions(defs).getDefinitionResponse().getPreferenceDataItems().getPreferenceData()) {
                System.out.println("getDefinitions: " + d.getDefID() + " " + d.getComponentName() + "/" + d.getItemName()
                        + " keyed=" + d.isKeyed() + " instances=" + d.getInstanceCount());
            }
            UsersRequest users = new UsersRequest();
            users.setUsersRequest(new com.qualara.userpref.schema.jaxb.UsersRequest());
            // Users come back nested the same way; each UserDetails gives the principal id,
            // display name and instance count.
            for (UserDetails u : manager.getUsers(users).getUsersResponse().getUserDataItems().getUserDetails()) {
                System.out.println("getUsers: " + u.getUser().getPrincipalID() + " (" + u.getUser().getDisplay() + ") values=" + u.getInstanceCount());
            }
        } finally {
            server.stop();
        }
    }

    /**
     * Builds a SetValue whose content starts with the given text; callers may append more content
     * items after it, as run does with a ConfigMacro. A null valuesKey is passed through
     * unchanged.
     */
    private static SetValue set(String defID, String principalID, String valuesKey, String text) {
        SetValue set = new SetValue();
        set.setDefID(defID);
        set.setPrincipalID(principalID);
        set.setValuesKey(valuesKey);
        set.getContent().add(text);
        return set;
    }

    private static ValueRequest request(String defID, String valuesKey, boolean forEdit) {
        ValueRequest request = new ValueRequest();
        request.setDefID(defID);
        request.setValuesKey(valuesKey);
        request.setForEdit(forEdit);
        return request;
    }

    /**
     * Renders each Value as [name=content], joining its content items in order and showing a
     * ConfigMacro as ${key}. For example, a value named v holding "Week at " and the macro
     * site.name gives [v=Week at ${site.name}]. An empty array gives "".
     */
    private static String texts(com.qualara.userpref.schema.jaxb.ValueArray array) {
        StringBuilder s = new StringBuilder();
        for (Value v : array.getValue()) {
            s.append('[').append(v.getName()).append('=');
            for (Object o : v.getContent()) {
                s.append(o instanceof ConfigMacro ? "${" + ((ConfigMacro) o).getConfigKey() + "}" : o);
            }
            s.append(']');
        }
        return s.toString();
    }
}
