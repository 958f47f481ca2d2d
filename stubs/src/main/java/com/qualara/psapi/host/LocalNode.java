// Stand-in for the modelling server's node: a type, a label and a map of properties, linked in
// a LocalStream. Subclasses give the kinds of node that callers cast to.
package com.qualara.psapi.host;

import com.qualara.psapi.core.ContentContainer;
import com.qualara.psapi.core.ContentContainerProvider;
import com.qualara.psapi.core.InvalidPropertyException;
import com.qualara.psapi.core.StructuredPropertyDefinition;
import com.qualara.psapi.data.Column;
import com.qualara.psapi.data.DataModel;
import com.qualara.psapi.data.MeasureType;
import com.qualara.psapi.data.ModelingRole;
import com.qualara.psapi.data.StorageType;
import com.qualara.psapi.extensions.Extension;
import com.qualara.psapi.extensions.ExtensionObject;
import com.qualara.psapi.extensions.common.DataProviderException;
import com.qualara.psapi.extensions.common.Properties;
import com.qualara.psapi.session.SystemSession;
import com.qualara.psapi.extensions.common.spi.DataModelProvider;
import com.qualara.psapi.transform.ProcessorDiagram;
import com.qualara.psapi.transform.ProcessorStream;
import com.qualara.psapi.transform.ProcessorType;
import com.qualara.psapi.transform.Processor;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class LocalNode implements Processor, ContentContainerProvider, ExtensionObject, Serializable {
    private static final long serialVersionUID = 1L;
    private final String id;
    private final String typeName;
    private String name;
    private String label;
    private boolean cacheEnabled;
    private final Map<String, Object> properties = new LinkedHashMap<>();
    private final transient Map<String, ContentContainer> containers = new HashMap<>();
    transient LocalStream stream;

    LocalNode(LocalStream stream, String id, String typeName, String name) {
        this.stream = stream;
        this.id = id;
        this.typeName = typeName;
        this.name = name;
    }

    /** The kind of node for a type name; a node of an installed extension starts with its properties' defaults. */
    static LocalNode create(LocalStream stream, String id, String typeName, String name) {
        LocalNode node = kind(stream, id, typeName, name);
        HostNode specimen = LocalServer.extensionNode(typeName);
        if (specimen != null) {
            for (Map.Entry<String, Object> e : specimen.getProperties().entrySet()) {
                Object v = e.getValue();
                node.properties.put(e.getKey(), v instanceof List ? new ArrayList<Object>((List<?>) v) : v);
            }
        }
        return node;
    }

    /** The kind of node for a type name: source, export, model builder, model nugget or other. */
    private static LocalNode kind(LocalStream stream, String id, String typeName, String name) {
        if (typeName.startsWith("import") || typeName.endsWith("import") || typeName.equals("userinput")) {
            return new LocalSourceNode(stream, id, typeName, name);
        } else if (typeName.startsWith("export")) {
            return new LocalTerminalNode(stream, id, typeName, name);
        } else if (typeName.startsWith("build")) {
            return typeName.matches("build(apriori|auto\\w+|decisionlist)")
                    ? new LocalBuilderNode(stream, id, typeName, name)
                    : new LocalTerminalNode(stream, id, typeName, name);
        } else if (typeName.startsWith("apply")) {
            return new LocalApplierNode(stream, id, typeName, name, null);
        }
        return new LocalNode(stream, id, typeName, name);
    }

    public String getID() {
        return id;
    }

    public String getTypeName() {
        return typeName;
    }

    public ProcessorType getProcessorType() {
        return ProcessorType.getEnum(typeName);
    }

    public String getName() {
        return name;
    }

    public String getLabel() {
        return label != null ? label : name;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public boolean isCacheEnabled() {
        return cacheEnabled;
    }

    public void setCacheEnabled(boolean enabled) {
        this.cacheEnabled = enabled;
    }

    public Map<String, Object> getProperties() {
        return properties;
    }

    public Object getPropertyValue(String property) {
        return properties.get(property);
    }

    public void setPropertyValue(String property, Object value) {
        properties.put(property, value);
    }

    public void setPropertyValues(Map<String, ?> values) {
        properties.putAll(values);
    }

    public Object getKeyedPropertyValue(String property, String key) throws InvalidPropertyException {
        Object v = properties.get(property);
        return v instanceof Map ? ((Map<?, ?>) v).get(key) : null;
    }

    @SuppressWarnings("unchecked")
    public void setKeyedPropertyValue(String property, String key, Object value) {
        Object v = properties.get(property);
        if (!(v instanceof Map)) {
            v = new LinkedHashMap<String, Object>();
            properties.put(property, v);
        }
        ((Map<String, Object>) v).put(key, value);
    }

    /** The structure of a structured property of an installed extension's node, else null. */
    public StructuredPropertyDefinition getStructuredPropertyDefinition(String property) {
        HostNode specimen = LocalServer.extensionNode(typeName);
        return specimen == null ? null : specimen.getStructuredPropertyDefinition(property);
    }

    public Extension getExtension() {
        HostNode specimen = LocalServer.extensionNode(typeName);
        return specimen == null ? null : specimen.getExtension();
    }

    public String getExtensionElementID() {
        return typeName;
    }

    @SuppressWarnings("rawtypes")
    public List getKeyedPropertyKeys(String property) {
        Object v = properties.get(property);
        return v instanceof Map ? new ArrayList<Object>(((Map<?, ?>) v).keySet()) : new ArrayList<Object>();
    }

    public ProcessorStream getProcessorStream() {
        return stream;
    }

    public ProcessorDiagram getProcessorDiagram() {
        return stream;
    }

    /** The output model of the first predecessor, or an empty model. */
    public DataModel getInputDataModel() {
        List<Processor> in = stream == null ? new ArrayList<>() : stream.predecessors(this);
        return in.isEmpty() ? new HostDataModel(new ArrayList<Column>()) : in.get(0).getOutputDataModel();
    }

    /**
     * Fields pass through; a node's "fields" property (a DataModel) replaces them, a record-counting aggregate
     * hands on its keys and count, and an installed extension's data-model provider gives a node of its type the
     * fields it adds.
     */
    public DataModel getOutputDataModel() {
        Object fields = properties.get("fields");
        if (fields instanceof DataModel) {
            return (DataModel) fields;
        }
        DataModel in = typed(getInputDataModel());
        if (getProcessorType() == ProcessorType.AGGREGATE && Boolean.TRUE.equals(properties.get("inc_record_count"))) {
            return aggregated(in);
        }
        Map.Entry<DataModelProvider, SystemSession> provider = LocalServer.provider(typeName);
        if (provider == null) {
            return in;
        }
        final Map<String, Object> copy = new HashMap<>(properties);
        try {
            return provider.getKey().getOutputDataModel(in, new Properties() {
                public Object getProperty(String name) {
                    return copy.get(name);
                }

                public boolean containsProperty(String name) {
                    return copy.containsKey(name);
                }
            }, this, provider.getValue());
        } catch (DataProviderException e) {
            return e.getDataModel() == null ? in : e.getDataModel();
        }
    }

    /** A record-counting aggregate's fields: its keys, then the count. */
    private DataModel aggregated(DataModel in) {
        List<Column> cols = new ArrayList<>();
        Object keys = properties.get("keys");
        for (Object key : keys instanceof List ? (List<?>) keys : new ArrayList<Object>()) {
            for (Iterator<Column> it = in.columnIterator(); it.hasNext();) {
                Column c = it.next();
                if (c.getColumnName().equals(String.valueOf(key))) {
                    cols.add(c);
                }
            }
        }
        cols.add(new HostColumn(String.valueOf(properties.get("count_field")), "", StorageType.INTEGER, MeasureType.RANGE,
                ModelingRole.IN, null, null, null));
        return new HostDataModel(cols);
    }

    public ContentContainer getContentContainer(String container) {
        return containers.get(container);
    }

    public void putContentContainer(String container, ContentContainer content) {
        containers.put(container, content);
    }

    @Override
    public String toString() {
        return typeName + ":" + getLabel() + "[" + id + "]";
    }

    /**
     * The fields as this node's "type" and "direction" maps (field name to measure and role) set them: a
     * measure other than automatic replaces the field's (keeping its values where both measures are discrete
     * or the same); a source node with no fields of its own gets them from its "type" map (ranges are real,
     * others strings).
     */
    DataModel typed(DataModel in) {
        Map<?, ?> type = properties.get("type") instanceof Map ? (Map<?, ?>) properties.get("type") : null;
        Map<?, ?> direction = properties.get("direction") instanceof Map ? (Map<?, ?>) properties.get("direction") : null;
        if (in.getColumnCount() == 0 && type != null) {
            List<Column> cols = new ArrayList<>();
            for (Map.Entry<?, ?> e : type.entrySet()) {
                MeasureType m = MeasureType.valueOf(String.valueOf(e.getValue()).toUpperCase());
                cols.add(new HostColumn(String.valueOf(e.getKey()), "", m == MeasureType.RANGE ? StorageType.REAL
                        : StorageType.STRING, m, ModelingRole.IN, null, null, null));
            }
            return typed(new HostDataModel(cols), null, direction);
        }
        return typed(in, type, direction);
    }

    private static DataModel typed(DataModel in, Map<?, ?> type, Map<?, ?> direction) {
        if (direction == null && type == null) {
            return in;
        }
        List<Column> cols = new ArrayList<>();
        for (Iterator<?> it = in.columnIterator(); it.hasNext();) {
            Column c = (Column) it.next();
            Object d = direction == null ? null : direction.get(c.getColumnName());
            ModelingRole r = d == null ? c.getModelingRole() : ModelingRole.getEnum(d.toString()) != null
                    ? ModelingRole.getEnum(d.toString()) : ModelingRole.valueOf(d.toString().toUpperCase());
            Object t = type == null ? null : type.get(c.getColumnName());
            MeasureType m = t == null ? MeasureType.AUTOMATIC : MeasureType.getEnum(t.toString()) != null
                    ? MeasureType.getEnum(t.toString()) : MeasureType.valueOf(t.toString().toUpperCase());
            m = m == MeasureType.AUTOMATIC ? c.getMeasureType() : m;
            boolean keep = m == c.getMeasureType() || (m != MeasureType.RANGE && m != MeasureType.TYPELESS
                    && c.getMeasureType() != MeasureType.RANGE && c.getMeasureType() != MeasureType.TYPELESS);
            cols.add(new HostColumn(c.getColumnName(), c.getColumnLabel(), c.getStorageType(), m, r,
                    keep ? c.getSetValues() : null, null, c.getModelOutputMetadata()));
        }
        return new HostDataModel(cols);
    }
}
