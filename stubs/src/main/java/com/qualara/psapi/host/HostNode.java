// Stand-in for the desktop client's node made from an extension's Node element: properties, containers, data models.
package com.qualara.psapi.host;

import com.qualara.psapi.core.ContentContainer;
import com.qualara.psapi.core.InvalidPropertyException;
import com.qualara.psapi.core.StructuredPropertyDefinition;
import com.qualara.psapi.data.DataModel;
import com.qualara.psapi.extensions.Extension;
import com.qualara.psapi.extensions.ExtensionProcessor;
import com.qualara.psapi.extensions.common.NodeContext;
import com.qualara.psapi.extensions.common.Properties;
import com.qualara.psapi.transform.ProcessorDiagram;
import com.qualara.psapi.transform.ProcessorStream;
import com.qualara.psapi.transform.ProcessorType;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class HostNode implements ExtensionProcessor {
    /**
     * Settings the client keeps under two names, a dialog's and a script's; setting one sets the other. The first is
     * the one field-selection option, of opposite sense: autoModelFieldSelection (use the predefined roles) in a
     * dialog and custom_fields in a script. The others are the time-series settings its Constants name twice
     * (PROPERTY_x, SCRIPT_x) and its nodes declare under both names.
     */
    private static final String[][] PAIRS = {{"autoModelFieldSelection", "custom_fields"},
            {"dataStructure", "data_structure"}, {"targetField", "targets"}, {"inputFieldList", "candidate_inputs"},
            {"usePeriod", "use_period"}, {"dateTimeField", "date_time_field"}, {"inputInterval", "input_interval"},
            {"periodField", "period_field"}, {"continueEstimation", "continue"}, {"calculate_conf", "conf_limits"},
            {"calculate_residuals", "noise_res"}};

    private final Extension extension;
    private final String id;
    private final boolean terminal;
    private final Map<String, Object> properties = new LinkedHashMap<>();
    private final Map<String, StructuredPropertyDefinition> structures = new HashMap<>();
    private final Map<String, ContentContainer> containers = new LinkedHashMap<>();
    private final LocalStream stream = new LocalStream("stream");
    private String label;
    private NodeContext context;
    private DataModel input;
    private DataModel output;

    public HostNode(Extension extension, String id, boolean terminal) {
        this.extension = extension;
        this.id = id;
        this.terminal = terminal;
    }

    /** Declares a property with its default value; a structure is given for structured properties. */
    public void declare(String name, Object defaultValue, StructuredPropertyDefinition structure) {
        properties.put(name, defaultValue);
        if (structure != null) {
            structures.put(name, structure);
        }
    }

    void setContext(NodeContext context) {
        this.context = context;
    }

    public void setInputDataModel(DataModel input) {
        this.input = input;
    }

    public void setOutputDataModel(DataModel output) {
        this.output = output;
    }

    /** The properties of the stream the node sits in (e.g. date_format). */
    public Map<String, Object> getStreamProperties() {
        return stream.getProperties();
    }

    /** A snapshot of the property values, as handed to getOutputDataModel. */
    public Properties snapshot() {
        Map<String, Object> copy = new HashMap<>(properties);
        return new Properties() {
            public Object getProperty(String name) {
                return copy.get(name);
            }

            public boolean containsProperty(String name) {
                return copy.containsKey(name);
            }
        };
    }

    public Map<String, Object> getProperties() {
        return properties;
    }

    public Extension getExtension() {
        return extension;
    }

    public String getExtensionElementID() {
        return id;
    }

    public String getID() {
        return id;
    }

    public Object getPropertyValue(String name) throws InvalidPropertyException {
        if (!properties.containsKey(name)) {
            throw new InvalidPropertyException("Unknown property: " + name, name);
        }
        return properties.get(name);
    }

    public void setPropertyValue(String name, Object value) throws InvalidPropertyException {
        if (!properties.containsKey(name)) {
            throw new InvalidPropertyException("Unknown property: " + name, name);
        }
        properties.put(name, value);
        String partner = partner(name);
        if (properties.containsKey(partner) && (value instanceof Boolean || !opposite(name))) {
            properties.put(partner, opposite(name) ? !(Boolean) value : value);
        }
    }

    /** The other name of the setting, or null. */
    static String partner(String name) {
        for (String[] pair : PAIRS) {
            if (pair[0].equals(name)) {
                return pair[1];
            }
            if (pair[1].equals(name)) {
                return pair[0];
            }
        }
        return null;
    }

    /** Whether the name's setting has the opposite sense under its other name (its value a Boolean, negated). */
    static boolean opposite(String name) {
        return PAIRS[0][0].equals(name) || PAIRS[0][1].equals(name);
    }

    public StructuredPropertyDefinition getStructuredPropertyDefinition(String name) {
        return structures.get(name);
    }

    /** The keys of a keyed property (held as a Map). */
    @SuppressWarnings("rawtypes")
    public List getKeyedPropertyKeys(String name) {
        Object v = properties.get(name);
        return v instanceof Map ? new ArrayList<>(((Map<?, ?>) v).keySet()) : new ArrayList<>();
    }

    public Object getKeyedPropertyValue(String name, String key) {
        Object v = properties.get(name);
        return v instanceof Map ? ((Map<?, ?>) v).get(key) : null;
    }

    public ContentContainer getContentContainer(String name) {
        return containers.get(name);
    }

    public void putContentContainer(String name, ContentContainer container) {
        containers.put(name, container);
    }

    public NodeContext getNodeContext() {
        return context;
    }

    public boolean isTerminal() {
        return terminal;
    }

    public DataModel getInputDataModel() {
        return input;
    }

    public DataModel getOutputDataModel() {
        return output;
    }

    public ProcessorStream getProcessorStream() {
        return stream;
    }

    public ProcessorDiagram getProcessorDiagram() {
        return stream;
    }

    @SuppressWarnings("unchecked")
    public void setKeyedPropertyValue(String name, String key, Object value) {
        Object v = properties.get(name);
        if (!(v instanceof Map)) {
            v = new LinkedHashMap<String, Object>();
            properties.put(name, v);
        }
        ((Map<String, Object>) v).put(key, value);
    }

    public void setPropertyValues(Map<String, ?> values) throws InvalidPropertyException {
        for (Map.Entry<String, ?> e : values.entrySet()) {
            setPropertyValue(e.getKey(), e.getValue());
        }
    }

    public String getLabel() {
        return label != null ? label : id;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getName() {
        return id;
    }

    public String getTypeName() {
        return id;
    }

    public ProcessorType getProcessorType() {
        return null;
    }

    public void setCacheEnabled(boolean enabled) {
    }
}
