/*
 * Starts the user-preference server at the given base address and uses its client service to
 * store, read, look up and delete values. It then provokes a fault for an unknown definition and
 * lists definitions and users through the manager service. The server is stopped in finally.
 * Requests are built by small helpers, and value arrays are flattened to text for printing.
 */
package com.qualara.examples.ws;

import java.net.URL;

import com.qualara.standin.userpref.UserPrefServer;
import com.qualara.userpref.fault.DetailedFaultException;
import com.qualara.userpref.schema.ConfigMacro;
import com.qualara.userpref.schema.DefIdRequest;
import com.qualara.userpref.schema.DefinitionRequest;
import com.qualara.userpref.schema.DeleteValues;
import com.qualara.userpref.schema.PreferenceData;
import com.qualara.userpref.schema.SetValue;
import com.qualara.userpref.schema.UserDetails;
import com.qualara.userpref.schema.UsersRequest;
import com.qualara.userpref.schema.Value;
import com.qualara.userpref.schema.ValueArray;
import com.qualara.userpref.schema.ValueItem;
import com.qualara.userpref.schema.ValueRequest;
import com.qualara.userpref.ws.axis.ClientService;
import com.qualara.userpref.ws.axis.ManagerService;
import com.qualara.userpref.ws.axis.UserPrefLocator;

/**
 * The same calls as {@link UserPrefExample} through the deprecated Axis generation (locator, stubs,
 * Castor beans), against a fresh stand-in, so that each line can be set beside its JAX-WS twin.
 */
public final class UserPrefAxisExample {

    private UserPrefAxisExample() {
    }

    /**
     * start returns a running server. base must end with its separator because the service names
     * are appended to it directly.
     */
    static void run(String base) throws Exception {
        UserPrefServer server = UserPrefExample.start(base);
        try {
            UserPrefLocator locator = new UserPrefLocator();
            ClientService client = locator.getClient(new URL(base + "Client"));
            ManagerService manager = locator.getManager(new URL(base + "Manager"));

            System.out.println("Axis Client getVersion: " + client.getVersion());
            System.out.println("Axis setValue email: " + client.setValue(set("email/default", "alice", null, "alice@example.org")).getResponse());
            // The title value combines literal text with a config macro for site.name and is
            // stored under the values key weekly rather than null.
            SetValue title = set("report/title", "alice", "weekly", "Week at ");
            ConfigMacro site = new ConfigMacro();
            site.setConfigKey("site.name");
            title.setConfigMacro(site);
            System.out.println("Axis setValue title: " + client.setValue(title).getResponse());
            System.out.println("Axis getValues email: " + texts(client.getValues(request("email/default", null, true)).getValueArray()));
            // The title is read back with forEdit false, while the email value above is read with
            // forEdit true.
            System.out.println("Axis getValues title (forEdit=false): " + texts(client.getValues(request("report/title", "weekly", false)).getValueArray()));
            DefIdRequest byDef = new DefIdRequest();
            byDef.setDefId("email/default");
            System.out.println("Axis getValueByDefId: " + client.getValueByDefId(byDef).getResult());
            DeleteValues delete = new DeleteValues();
            delete.setDefID("email/default");
            delete.setPrincipalID("alice");
            System.out.println("Axis deleteValues: " + client.deleteValues(delete).getResponse());
            // no/such is never defined, so this read is expected to fail; getParameter()[0]
            // assumes the fault carries at least one parameter.
            try {
                client.getValues(request("no/such", null, true));
            } catch (DetailedFaultException f) {
                System.out.println("Axis fault: locus=" + f.getLocus() + " code=" + f.getCode() + " diagnostics=" + f.getDiagnostics()
                        + " " + f.getParameter()[0].getName() + "=" + f.getParameter()[0].getContent());
            }

            System.out.println("Axis Manager getVersion: " + manager.getVersion());
            // The DefinitionRequest here and the UsersRequest below are sent with no field set.
            for (PreferenceData d : manager.getDefinitions(new DefinitionRequest()).getPreferenceDataItems().getPreferenceData()) {
                System.out.println("Axis getDefinitions: " + d.getDefID() + " " + d.getComponentName() + "/" + d.getItemName()
                        + " keyed=" + d.isKeyed() + " instances=" + d.getInstanceCount());
            }
            for (UserDetails u : manager.getUsers(new UsersRequest()).getUserDataItems().getUserDetails()) {
                System.out.println("Axis getUsers: " + u.getUser().getPrincipalID() + " (" + u.getUser().getDisplay() + ") values=" + u.getInstanceCount());
            }
        } finally {
            server.stop();
        }
    }

    /**
     * valuesKey may be null, as the email value passes it.
     */
    private static SetValue set(String defID, String principalID, String valuesKey, String text) {
        SetValue set = new SetValue();
        set.setDefID(defID);
        set.setPrincipalID(principalID);
        set.setValuesKey(valuesKey);
        set.setContent(text);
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
     * Each value becomes [name=content], with every macro key appended as ${key} after the
     * content, and values are joined with no separator. For example, a value named n with content
     * "Week at " and macro site.name gives [n=Week at ${site.name}]. An empty array yields an
     * empty string.
     */
    private static String texts(ValueArray array) {
        StringBuilder s = new StringBuilder();
        for (Value v : array.getValue()) {
            s.append('[').append(v.getName()).append('=').append(v.getContent());
            for (ValueItem item : v.getValueItem()) {
                for (ConfigMacro m : item.getConfigMacro()) {
                    s.append("${").append(m.getConfigKey()).append('}');
                }
            }
            s.append(']');
        }
        return s.toString();
    }
}
