// Stand-in for the remote user-preferences SOAP service (ports Client and Manager), kept in memory.
package com.qualara.standin.userpref;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import javax.annotation.Resource;
import javax.xml.namespace.QName;
import javax.xml.transform.Source;
import javax.xml.ws.Endpoint;
import javax.xml.ws.Provider;
import javax.xml.ws.Service;
import javax.xml.ws.ServiceMode;
import javax.xml.ws.WebServiceContext;
import javax.xml.ws.WebServiceProvider;
import javax.xml.ws.handler.MessageContext;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Values are kept per definition id, values key and principal. A request of the Client port that
 * names no principal stands for its caller: the user of the call's HTTP basic credentials, if it
 * has them. A definition must be declared before values are set for it. getValues with
 * forEdit="false" expands the macros of a value: a prefMacro into the value it names, a
 * configMacro into the configuration entry of its key.
 */
public class UserPrefServer {
    public static final String VERSION = "1.0";
    static final String PREF = "http://www.qualara.com/pes/userPref";
    static final String REMOTE = "http://xml.qualara.com/pes/userPref/remote";
    static final String FAULT = "http://www.qualara.com/pes/fault";

    private final Map<String, Element> definitions = new LinkedHashMap<String, Element>();
    private final Map<String, String> users = new LinkedHashMap<String, String>();
    private final Map<String, String> config = new LinkedHashMap<String, String>();
    private final List<Element> values = new ArrayList<Element>();
    private final List<Endpoint> endpoints = new ArrayList<Endpoint>();

    /** Declares a preference definition. */
    public synchronized void define(String defID, String componentName, String itemName, String itemType, boolean keyed) {
        Element d = Dom.root(PREF, "preferenceData");
        Dom.attr(d, PREF, "defID", defID);
        Dom.attr(d, PREF, "componentName", componentName);
        Dom.attr(d, PREF, "itemName", itemName);
        Dom.attr(d, PREF, "itemType", itemType);
        Dom.attr(d, PREF, "keyed", String.valueOf(keyed));
        definitions.put(defID, d);
    }

    public synchronized void addUser(String principalID, String display) {
        users.put(principalID, display);
    }

    public synchronized void setConfig(String key, String value) {
        config.put(key, value);
    }

    /** Publishes the Client and Manager ports under base, e.g. http://127.0.0.1:8089/userpref-ws/services/. */
    public void publish(String base) {
        endpoints.add(Endpoint.publish(base + "Client", new ClientPort()));
        endpoints.add(Endpoint.publish(base + "Manager", new ManagerPort()));
    }

    public void stop() {
        for (Endpoint e : endpoints) {
            e.stop();
        }
        endpoints.clear();
    }

    @WebServiceProvider(serviceName = "UserPref", portName = "Client", targetNamespace = "http://www.qualara.com/userPref/wsdl")
    @ServiceMode(Service.Mode.PAYLOAD)
    public class ClientPort implements Provider<Source> {
        @Resource
        private WebServiceContext context;

        public Source invoke(Source request) {
            Element in = Dom.element(request);
            String caller = caller(context);
            String op = in.getLocalName();
            Element out = Dom.root(REMOTE, op.equals("deleteValues") ? "deleteValueResponse" : op + "Response");
            synchronized (UserPrefServer.this) {
                if (op.equals("getVersion")) {
                    Dom.add(out, null, "version", VERSION);
                } else if (op.equals("getValues")) {
                    getValues(Dom.child(in, "valueRequest"), caller, Dom.add(Dom.add(out, PREF, "valuesResponse"), PREF, "valueArray"));
                } else if (op.equals("setValue")) {
                    Dom.add(Dom.add(out, PREF, "setValueResponse"), PREF, "response", setValue(Dom.child(in, "setValue"), caller));
                } else if (op.equals("deleteValues")) {
                    Dom.add(Dom.add(out, PREF, "deleteValueResponse"), PREF, "response", deleteValues(Dom.child(in, "deleteValues"), caller));
                } else if (op.equals("getValueByDefId")) {
                    Element result = Dom.add(out, PREF, "defIdResponse");
                    Element value = first(Dom.attr(Dom.child(in, "defIdRequest"), "defId"), caller);
                    Dom.attr(result, PREF, "result", value == null ? null : expand(value, new ArrayList<Element>()));
                } else {
                    throw fault("Client", "UNKNOWN_OPERATION", "No operation " + op, "operation", op);
                }
            }
            return Dom.source(out);
        }
    }

    @WebServiceProvider(serviceName = "UserPref", portName = "Manager", targetNamespace = "http://www.qualara.com/userPref/wsdl")
    @ServiceMode(Service.Mode.PAYLOAD)
    public class ManagerPort implements Provider<Source> {
        public Source invoke(Source request) {
            Element in = Dom.element(request);
            String op = in.getLocalName();
            Element out;
            synchronized (UserPrefServer.this) {
                if (op.equals("getVersion")) {
                    out = Dom.root(REMOTE, "getVersionResponse");
                    Dom.add(out, null, "version", VERSION);
                } else if (op.equals("definitionRequest")) {
                    out = Dom.root(REMOTE, "definitionResponse");
                    getDefinitions(Dom.text(Dom.child(in, "definitionRequest"), "requestedItemID"),
                            Dom.add(Dom.add(out, PREF, "definitionResponse"), PREF, "preferenceDataItems"));
                } else if (op.equals("usersRequest")) {
                    out = Dom.root(REMOTE, "usersResponse");
                    getUsers(Dom.add(Dom.add(out, PREF, "usersResponse"), PREF, "userDataItems"));
                } else {
                    throw fault("Manager", "UNKNOWN_OPERATION", "No operation " + op, "operation", op);
                }
            }
            return Dom.source(out);
        }
    }

    /** The user of the call's HTTP basic credentials, or null. */
    private static String caller(WebServiceContext context) {
        @SuppressWarnings("unchecked")
        Map<String, List<String>> headers = (Map<String, List<String>>) context.getMessageContext().get(MessageContext.HTTP_REQUEST_HEADERS);
        for (Map.Entry<String, List<String>> h : headers.entrySet()) {
            String value = "Authorization".equalsIgnoreCase(h.getKey()) && !h.getValue().isEmpty() ? h.getValue().get(0) : "";
            if (value.startsWith("Basic ")) {
                String credentials = new String(Base64.getDecoder().decode(value.substring(6).trim()), StandardCharsets.UTF_8);
                return credentials.substring(0, Math.max(credentials.indexOf(':'), 0));
            }
        }
        return null;
    }

    /** The principal a request names, or else its caller. */
    private static String principal(Element request, String caller) {
        String principalID = Dom.attr(request, "principalID");
        return principalID != null ? principalID : caller;
    }

    private void getValues(Element request, String caller, Element array) {
        String defID = Dom.attr(request, "defID");
        definition("getValues", defID);
        boolean forEdit = !"false".equals(Dom.attr(request, "forEdit"));
        for (Element v : matching(defID, Dom.attr(request, "valuesKey"), principal(request, caller), null)) {
            Element copy = (Element) array.getOwnerDocument().importNode(v, true);
            if (!forEdit) {
                String text = expand(v, new ArrayList<Element>());
                while (copy.getFirstChild() != null) {
                    copy.removeChild(copy.getFirstChild());
                }
                copy.setTextContent(text);
            }
            array.appendChild(copy);
        }
    }

    private String setValue(Element set, String caller) {
        String defID = Dom.attr(set, "defID");
        Element def = definition("setValue", defID);
        String valuesKey = Dom.attr(set, "valuesKey");
        if ("true".equals(Dom.attr(def, "keyed")) && valuesKey == null) {
            throw fault("setValue", "MISSING_KEY", "Definition " + defID + " is keyed: give a valuesKey", "defID", defID);
        }
        String principalID = principal(set, caller);
        List<Element> old = matching(defID, valuesKey, principalID, Dom.attr(set, "resourceUri"));
        List<Element> exact = new ArrayList<Element>();
        for (Element v : old) {
            if (Objects.equals(valuesKey, Dom.attr(v, "valuesKey")) && Objects.equals(principalID, Dom.attr(v, "principalID"))) {
                exact.add(v);
            }
        }
        values.removeAll(exact);
        Element v = Dom.root(PREF, "value");
        Dom.attr(v, PREF, "component", Dom.attr(def, "componentName"));
        Dom.attr(v, PREF, "name", Dom.attr(def, "itemName"));
        for (String a : new String[] {"defID", "principalID", "resourceUri", "valuesKey"}) {
            Dom.attr(v, PREF, a, a.equals("principalID") ? principalID : Dom.attr(set, a));
        }
        for (Node n = set.getFirstChild(); n != null; n = n.getNextSibling()) {
            v.appendChild(v.getOwnerDocument().importNode(n, true));
        }
        values.add(v);
        return exact.isEmpty() ? "created" : "updated";
    }

    private String deleteValues(Element delete, String caller) {
        String defID = Dom.attr(delete, "defID");
        definition("deleteValues", defID);
        List<Element> gone = matching(defID, Dom.attr(delete, "valuesKey"), principal(delete, caller), Dom.attr(delete, "resourceURI"));
        values.removeAll(gone);
        return gone.size() + " deleted";
    }

    private void getDefinitions(String requestedItemID, Element items) {
        if (requestedItemID != null && !requestedItemID.isEmpty()) {
            definition("getDefinitions", requestedItemID);
        }
        for (Element d : definitions.values()) {
            String defID = Dom.attr(d, "defID");
            if (requestedItemID == null || requestedItemID.isEmpty() || requestedItemID.equals(defID)) {
                Element copy = (Element) items.getOwnerDocument().importNode(d, true);
                Dom.attr(copy, PREF, "instanceCount", String.valueOf(matching(defID, null, null, null).size()));
                Dom.add(copy, PREF, "helpHTML", "");
                items.appendChild(copy);
            }
        }
    }

    private void getUsers(Element items) {
        Map<String, Integer> counts = new LinkedHashMap<String, Integer>();
        for (String p : users.keySet()) {
            counts.put(p, 0);
        }
        for (Element v : values) {
            String p = Dom.attr(v, "principalID");
            if (p != null) {
                counts.put(p, counts.containsKey(p) ? counts.get(p) + 1 : 1);
            }
        }
        for (Map.Entry<String, Integer> e : counts.entrySet()) {
            Element details = Dom.add(items, PREF, "userDetails");
            Dom.attr(details, PREF, "instanceCount", String.valueOf(e.getValue()));
            Element user = Dom.add(details, PREF, "user");
            Dom.attr(user, PREF, "principalID", e.getKey());
            Dom.attr(user, PREF, "display", users.containsKey(e.getKey()) ? users.get(e.getKey()) : e.getKey());
        }
    }

    /** Values of defID; null for valuesKey, principalID or resourceUri matches any. */
    private List<Element> matching(String defID, String valuesKey, String principalID, String resourceUri) {
        List<Element> found = new ArrayList<Element>();
        for (Element v : values) {
            if (defID.equals(Dom.attr(v, "defID")) && (valuesKey == null || valuesKey.equals(Dom.attr(v, "valuesKey")))
                    && (principalID == null || principalID.equals(Dom.attr(v, "principalID")))
                    && (resourceUri == null || resourceUri.equals(Dom.attr(v, "resourceUri")))) {
                found.add(v);
            }
        }
        return found;
    }

    private Element first(String defID, String caller) {
        definition("getValueByDefId", defID);
        List<Element> found = matching(defID, null, caller, null);
        return found.isEmpty() ? null : found.get(0);
    }

    /** The text of a value with its macros replaced; a macro that refers back to a value being expanded is an error. */
    private String expand(Element value, List<Element> expanding) {
        if (expanding.contains(value)) {
            throw fault("getValues", "MACRO_CYCLE", "The prefMacro chain of " + Dom.attr(value, "defID") + " loops", "defID", Dom.attr(value, "defID"));
        }
        expanding.add(value);
        StringBuilder text = new StringBuilder();
        for (Node n = value.getFirstChild(); n != null; n = n.getNextSibling()) {
            if ("configMacro".equals(n.getLocalName())) {
                String v = config.get(Dom.attr((Element) n, "configKey"));
                text.append(v == null ? "" : v);
            } else if ("prefMacro".equals(n.getLocalName())) {
                Element m = (Element) n;
                List<Element> target = matching(Dom.attr(m, "defID"), Dom.attr(m, "valuesKey"), Dom.attr(m, "principalID"), Dom.attr(m, "resourceUri"));
                text.append(target.isEmpty() ? "" : expand(target.get(0), expanding));
            } else if (n.getNodeType() == Node.TEXT_NODE || n.getNodeType() == Node.CDATA_SECTION_NODE) {
                text.append(n.getNodeValue());
            }
        }
        expanding.remove(value);
        return text.toString();
    }

    private Element definition(String locus, String defID) {
        Element d = defID == null ? null : definitions.get(defID);
        if (d == null) {
            throw fault(locus, "UNKNOWN_DEFINITION", "No preference definition " + defID, "defID", String.valueOf(defID));
        }
        return d;
    }

    private static RuntimeException fault(final String locus, final String code, final String diagnostics, final String param, final String value) {
        return Dom.fault(diagnostics, new QName(FAULT, "detailedFaultException", "f"), detail -> {
            detail.setAttribute("locus", locus);
            detail.setAttribute("code", code);
            detail.setAttribute("version", VERSION);
            detail.addChildElement(new QName("", "recommendation")).addTextNode("Check the request against the preference definitions");
            detail.addChildElement(new QName("", "diagnostics")).addTextNode(diagnostics);
            detail.addChildElement(new QName(FAULT, "parameter", "f")).addTextNode(value).setAttribute("name", param);
        });
    }
}
