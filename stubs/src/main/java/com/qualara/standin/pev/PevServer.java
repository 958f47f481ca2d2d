// Stand-in for the remote PEV metadata SOAP service (ports Search, Manage, Metadata), answering from an in-memory catalogue.
package com.qualara.standin.pev;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.xml.namespace.QName;
import javax.xml.transform.Source;
import javax.xml.ws.Endpoint;
import javax.xml.ws.Provider;
import javax.xml.ws.Service;
import javax.xml.ws.ServiceMode;
import javax.xml.ws.WebServiceProvider;

import org.w3c.dom.Element;

import com.qualara.standin.userpref.Dom;

/**
 * The catalogue holds views by URI: enterprise-view versions ("ev"), application views ("av") and
 * real-time data-provider definitions ("rtdpd", based on an application view). A view has tables
 * of typed columns and named keys; variables may carry categories and custom attributes.
 */
public class PevServer {
    public static final String VERSION = "1.0";
    static final String PEV = "http://xml.qualara.com/pev";
    static final String REMOTE = "http://xml.qualara.com/pev/remote";
    static final String EX = "http://xml.qualara.com/pev/exception";

    static final class View {
        String kind;
        String label;
        String basedOn;
        Set<String> environments = new LinkedHashSet<String>();
        Map<String, Map<String, String>> tables = new LinkedHashMap<String, Map<String, String>>();
        Map<String, Map<String, List<String>>> keys = new LinkedHashMap<String, Map<String, List<String>>>();
    }

    private final Map<String, View> views = new LinkedHashMap<String, View>();
    private final Map<String, Map<String, String>> categories = new LinkedHashMap<String, Map<String, String>>();
    private final Map<String, Map<String, List<String>>> attributes = new LinkedHashMap<String, Map<String, List<String>>>();
    private final List<Endpoint> endpoints = new ArrayList<Endpoint>();
    private int merges;

    public synchronized void view(String uri, String kind, String label, String basedOn, String... environments) {
        View v = new View();
        v.kind = kind;
        v.label = label;
        v.basedOn = basedOn;
        v.environments.addAll(Arrays.asList(environments));
        views.put(uri, v);
    }

    public synchronized void column(String uri, String table, String column, String type) {
        table(views.get(uri), table).put(column, type);
    }

    public synchronized void key(String uri, String table, String key, String... columns) {
        View v = views.get(uri);
        v.keys.computeIfAbsent(table, t -> new LinkedHashMap<String, List<String>>()).put(key, Arrays.asList(columns));
    }

    public synchronized void category(String uri, String table, String variable, String id, String label) {
        categories.computeIfAbsent(uri + "|" + table + "|" + variable, k -> new LinkedHashMap<String, String>()).put(id, label);
    }

    public synchronized void attribute(String uri, String table, String variable, String name, String... values) {
        attributes.computeIfAbsent(uri + "|" + table + "|" + variable, k -> new LinkedHashMap<String, List<String>>()).put(name, Arrays.asList(values));
    }

    /** The tables of a view, e.g. one made by a merge. */
    public synchronized Map<String, Map<String, String>> tables(String uri) {
        return view(uri).tables;
    }

    /** Publishes the Search, Manage and Metadata ports under base, e.g. http://127.0.0.1:8089/pev/services/. */
    public void publish(String base) {
        endpoints.add(Endpoint.publish(base + "Search", new SearchPort()));
        endpoints.add(Endpoint.publish(base + "Manage", new ManagePort()));
        endpoints.add(Endpoint.publish(base + "Metadata", new MetadataPort()));
    }

    public void stop() {
        for (Endpoint e : endpoints) {
            e.stop();
        }
        endpoints.clear();
    }

    abstract class Port implements Provider<Source> {
        public Source invoke(Source request) {
            Element in = Dom.element(request);
            String op = in.getLocalName();
            Element out = Dom.root(REMOTE, op.startsWith("perform") ? "performMergeResponse" : op + "Response");
            synchronized (PevServer.this) {
                if (op.equals("getVersion")) {
                    Dom.add(out, REMOTE, "version", VERSION);
                } else {
                    answer(op, in, out);
                }
            }
            return Dom.source(out);
        }

        abstract void answer(String op, Element in, Element out);
    }

    @WebServiceProvider(serviceName = "PevServices", portName = "Search", targetNamespace = "http://xml.qualara.com/pev/wsdl")
    @ServiceMode(Service.Mode.PAYLOAD)
    public class SearchPort extends Port {
        void answer(String op, Element in, Element out) {
            if (op.equals("getCompatibleAv")) {
                compatibleAv(Dom.attr(Dom.child(in, "environment"), "pevEnvironment"), Dom.children(in, "dataItem"), out);
            } else if (op.equals("getCompatibleRtDpd")) {
                String av = Dom.attr(Dom.child(in, "avReference"), "baseUri");
                String table = Dom.attr(Dom.child(in, "table"), "name");
                view(av);
                for (Map.Entry<String, View> e : views.entrySet()) {
                    if ("rtdpd".equals(e.getValue().kind) && av.equals(e.getValue().basedOn) && e.getValue().tables.containsKey(table)) {
                        Element dpd = Dom.add(out, REMOTE, "compatibleDpd");
                        Dom.attr(dpd, null, "baseUri", e.getKey());
                        Dom.attr(dpd, null, "label", e.getValue().label);
                        Dom.attr(dpd, null, "name", e.getValue().label);
                        Dom.attr(dpd, null, "path", table);
                    }
                }
            } else if (op.equals("getRtDpdInputDescription")) {
                View dpd = view(Dom.attr(Dom.child(in, "rtDpdReference"), "baseUri"));
                Element description = Dom.add(out, PEV, "rtDpdInputDescription");
                for (Map.Entry<String, Map<String, String>> t : dpd.tables.entrySet()) {
                    Element table = Dom.add(description, PEV, "rtDpdTableDescription");
                    Dom.attr(table, null, "name", t.getKey());
                    Map<String, List<String>> keys = dpd.keys.getOrDefault(t.getKey(), new LinkedHashMap<String, List<String>>());
                    for (Map.Entry<String, List<String>> k : keys.entrySet()) {
                        Element key = Dom.add(table, PEV, "key");
                        Dom.attr(key, null, "name", k.getKey());
                        for (String c : k.getValue()) {
                            column(Dom.add(key, PEV, "keyColumn"), c, t.getValue().get(c));
                        }
                    }
                    for (Map.Entry<String, String> c : t.getValue().entrySet()) {
                        column(Dom.add(table, PEV, "avColumn"), c.getKey(), c.getValue());
                    }
                }
            }
        }
    }

    @WebServiceProvider(serviceName = "PevServices", portName = "Manage", targetNamespace = "http://xml.qualara.com/pev/wsdl")
    @ServiceMode(Service.Mode.PAYLOAD)
    public class ManagePort extends Port {
        void answer(String op, Element in, Element out) {
            if (op.equals("validateObject")) {
                View v = view(Dom.attr(Dom.child(in, "objectReference"), "baseUri"));
                Element usage = Dom.child(in, "realTimeUsage");
                String table = Dom.attr(usage, "tableName");
                String key = Dom.attr(usage, "keyName");
                List<String> problems = new ArrayList<String>();
                if (!v.tables.containsKey(table)) {
                    problems.add("no table " + table);
                } else if (!v.keys.containsKey(table) || !v.keys.get(table).containsKey(key)) {
                    problems.add("table " + table + " has no key " + key);
                }
                Element result = Dom.add(out, PEV, "validationResult");
                Dom.add(result, PEV, "status", problems.isEmpty() ? "SUCCEEDED" : "FAILED");
                for (String p : problems) {
                    Dom.add(result, PEV, "detail", p);
                }
            } else {
                boolean ev = op.contains("Ev");
                String preferred = Dom.text(in, ev ? "preferredVersionMarker" : "preferredVersionUri");
                String merge = Dom.text(in, ev ? "mergeVersionMarker" : "mergeVersionUri");
                if (op.startsWith("get")) {
                    conflicts(ev, preferred, merge, out);
                } else {
                    merge(preferred, merge, Dom.children(in, ev ? "evTableResolution" : "avTableResolution"), Dom.add(out, PEV, "mergeResult"));
                }
            }
        }
    }

    @WebServiceProvider(serviceName = "PevServices", portName = "Metadata", targetNamespace = "http://xml.qualara.com/pev/wsdl")
    @ServiceMode(Service.Mode.PAYLOAD)
    public class MetadataPort extends Port {
        void answer(String op, Element in, Element out) {
            Element query = Dom.child(in, op.equals("getVariableMetadata") ? "metadataQuery" : op.equals("getCategories") ? "categoryQuery" : "customAttributesQuery");
            String location = Dom.text(query, "location");
            String tableName = Dom.text(query, "tableName");
            View v = view(location);
            if (op.equals("getVariableMetadata")) {
                Element meta = Dom.add(out, PEV, "return");
                Dom.add(meta, PEV, "location", location);
                for (Map.Entry<String, Map<String, String>> t : v.tables.entrySet()) {
                    if (tableName != null && !tableName.equals(t.getKey())) {
                        continue;
                    }
                    Element qualifier = Dom.add(meta, PEV, "qualifier");
                    Dom.add(qualifier, PEV, "name", t.getKey());
                    for (Map.Entry<String, String> c : t.getValue().entrySet()) {
                        String variable = location + "|" + t.getKey() + "|" + c.getKey();
                        Element var = Dom.add(qualifier, PEV, "variableMetaData");
                        Dom.add(var, PEV, "name", c.getKey());
                        Dom.add(var, PEV, "dataType", c.getValue());
                        Dom.add(var, PEV, "numberCategoriesExisting", String.valueOf(categories.getOrDefault(variable, new LinkedHashMap<String, String>()).size()));
                    }
                }
            } else {
                String variable = location + "|" + tableName + "|" + Dom.text(query, "variableName");
                if (op.equals("getCategories")) {
                    for (Map.Entry<String, String> c : categories.getOrDefault(variable, new LinkedHashMap<String, String>()).entrySet()) {
                        Element category = Dom.add(out, REMOTE, "category");
                        Dom.add(category, PEV, "id", c.getKey());
                        Dom.add(category, PEV, "label", c.getValue());
                    }
                } else {
                    for (Map.Entry<String, List<String>> a : attributes.getOrDefault(variable, new LinkedHashMap<String, List<String>>()).entrySet()) {
                        Element attribute = Dom.add(out, PEV, "customAttributes");
                        Dom.attr(attribute, null, "name", a.getKey());
                        for (String value : a.getValue()) {
                            Dom.add(attribute, PEV, "values", value);
                        }
                    }
                }
            }
        }
    }

    private void compatibleAv(String environment, List<Element> items, Element out) {
        for (Map.Entry<String, View> e : views.entrySet()) {
            View av = e.getValue();
            if (!"av".equals(av.kind) || !av.environments.contains(environment)) {
                continue;
            }
            List<String> found = new ArrayList<String>();
            for (Map.Entry<String, Map<String, String>> t : av.tables.entrySet()) {
                boolean all = true;
                for (Element item : items) {
                    all &= Dom.attr(item, "type").equals(t.getValue().get(Dom.attr(item, "name")));
                }
                if (all) {
                    found.add(t.getKey());
                }
            }
            if (!found.isEmpty()) {
                Element resource = Dom.add(out, PEV, "resourceTablesByLabel");
                Dom.attr(resource, null, "baseUri", e.getKey());
                Dom.attr(resource, null, "name", av.label);
                Element byLabel = Dom.add(resource, PEV, "tablesByLabel");
                Dom.attr(byLabel, null, "label", av.label);
                for (String t : found) {
                    Dom.add(byLabel, PEV, "table", t);
                }
            }
        }
    }

    /** Columns of the same table that the two views type differently. */
    private void conflicts(boolean ev, String preferred, String merge, Element out) {
        View p = view(preferred);
        View m = view(merge);
        String kind = ev ? "ev" : "av";
        for (Map.Entry<String, Map<String, String>> t : p.tables.entrySet()) {
            Map<String, String> other = m.tables.get(t.getKey());
            Element conflict = null;
            for (Map.Entry<String, String> c : t.getValue().entrySet()) {
                if (other == null || !other.containsKey(c.getKey()) || other.get(c.getKey()).equals(c.getValue())) {
                    continue;
                }
                if (conflict == null) {
                    conflict = Dom.add(out, PEV, kind + "TableConflict");
                    Dom.attr(conflict, null, "name", t.getKey());
                }
                Element column = Dom.add(conflict, PEV, kind + "ColumnConflict");
                for (String version : new String[] {preferred, merge}) {
                    Element meta = Dom.add(column, PEV, kind + "ColumnMeta");
                    Dom.add(meta, PEV, ev ? "marker" : "versionUri", version);
                    Element columnMeta = Dom.add(meta, PEV, "columnMeta");
                    column(columnMeta, c.getKey(), view(version).tables.get(t.getKey()).get(c.getKey()));
                    if (!ev) {
                        Element environments = Dom.add(columnMeta, PEV, "supportedEnvironments");
                        for (String environment : view(version).environments) {
                            Dom.add(environments, PEV, "value", environment);
                        }
                    }
                }
            }
        }
    }

    /** A new view: the merged view's tables, then the preferred ones; each conflict must be resolved. */
    private void merge(String preferred, String merge, List<Element> resolutions, Element result) {
        View p = view(preferred);
        View m = view(merge);
        Map<String, String> chosen = new LinkedHashMap<String, String>();
        for (Element r : resolutions) {
            for (Element c : Dom.children(r, "columnMeta")) {
                chosen.put(Dom.attr(r, "name") + "." + Dom.attr(c, "name"), Dom.attr(c, "type"));
            }
        }
        View merged = new View();
        merged.kind = p.kind;
        merged.label = p.label;
        merged.basedOn = p.basedOn;
        merged.environments.addAll(p.environments);
        List<String> unresolved = new ArrayList<String>();
        for (View source : new View[] {m, p}) {
            for (Map.Entry<String, Map<String, String>> t : source.tables.entrySet()) {
                Map<String, String> columns = table(merged, t.getKey());
                for (Map.Entry<String, String> c : t.getValue().entrySet()) {
                    String name = t.getKey() + "." + c.getKey();
                    String type = columns.get(c.getKey());
                    if (source == p && type != null && !type.equals(c.getValue()) && !chosen.containsKey(name)) {
                        unresolved.add(name);
                    }
                    columns.put(c.getKey(), chosen.getOrDefault(name, c.getValue()));
                }
            }
            merged.keys.putAll(source.keys);
        }
        if (!unresolved.isEmpty()) {
            throw fault("InvalidRequest", "Unresolved merge conflicts: " + unresolved);
        }
        String uri = preferred + "+" + merge + "#" + (++merges);
        views.put(uri, merged);
        Dom.add(result, PEV, "newVersionUri", uri);
        for (Map.Entry<String, Map<String, String>> t : merged.tables.entrySet()) {
            Dom.add(result, PEV, "detail", t.getKey() + ": " + t.getValue().size() + " columns");
        }
    }

    private static Map<String, String> table(View v, String table) {
        return v.tables.computeIfAbsent(table, t -> new LinkedHashMap<String, String>());
    }

    private static void column(Element e, String name, String type) {
        Dom.attr(e, null, "name", name);
        Dom.attr(e, null, "type", type);
    }

    private View view(String uri) {
        View v = uri == null ? null : views.get(uri);
        if (v == null) {
            throw fault("ResourceNotFound", "No view " + uri + " in the catalogue");
        }
        return v;
    }

    private static RuntimeException fault(final String code, final String message) {
        return Dom.fault(message, new QName(EX, "pevException", "x"), detail -> {
            detail.setAttribute("errorCode", code);
            detail.addChildElement(new QName(EX, "message", "x")).addTextNode(message);
        });
    }
}
