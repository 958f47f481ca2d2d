// Stand-in for the modelling server's stream: nodes with property maps, the links between them,
// stream properties, parameters and named content. Saved as a serialized snapshot of all these.
package com.qualara.psapi.host;

import com.qualara.psapi.PredictiveServerException;
import com.qualara.psapi.core.ContentProvider;
import com.qualara.psapi.core.ModelFieldRole;
import com.qualara.psapi.core.ObjectCreationException;
import com.qualara.psapi.core.OwnerException;
import com.qualara.psapi.core.ParameterDefinition;
import com.qualara.psapi.core.ParameterStorage;
import com.qualara.psapi.core.ParameterType;
import com.qualara.psapi.data.Column;
import com.qualara.psapi.transform.CompositeProcessor;
import com.qualara.psapi.transform.CompositeProcessorType;
import com.qualara.psapi.transform.ModelApplier;
import com.qualara.psapi.transform.ModelBuilder;
import com.qualara.psapi.transform.ModelOutput;
import com.qualara.psapi.transform.Processor;
import com.qualara.psapi.transform.ProcessorFactory;
import com.qualara.psapi.transform.ProcessorStream;
import com.qualara.psapi.transform.ProcessorType;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Keeps nodes by id in insertion order and links as two-element arrays of node ids, so predecessor
 * and successor lists are rebuilt by scanning every link and skipping ids with no node. Stream ids
 * and node ids both come from one static counter shared by all streams. fromBytes restores the
 * saved node ids, while addNode gives a pasted node a fresh id.
 */
public class LocalStream implements ProcessorStream, ProcessorFactory, ContentProvider {
    private static final AtomicInteger IDS = new AtomicInteger();
    private final String id;
    private final String name;
    private final Map<String, LocalNode> nodes = new LinkedHashMap<>();
    private final List<String[]> links = new ArrayList<>();
    private final Set<String> disabled = new HashSet<>();
    private final Map<String, Object> properties = new HashMap<>();
    private final Map<String, Parameter> parameters = new LinkedHashMap<>();
    private final Map<String, String> contents = new LinkedHashMap<>();
    private boolean closed;

    /** A stream parameter: label, storage, type and value. */
    static final class Parameter implements ParameterDefinition, Serializable {
        private static final long serialVersionUID = 1L;
        String label;
        ParameterStorage storage = ParameterStorage.STRING;
        ParameterType type = ParameterType.TYPELESS;
        Object value;

        public String getParameterLabel() {
            return label;
        }

        public ParameterStorage getParameterStorage() {
            return storage;
        }

        public ParameterType getParameterType() {
            return type;
        }

        public Object getLowerBound() {
            return null;
        }

        public Object getUpperBound() {
            return null;
        }

        public Object[] getSetValues() {
            return new Object[0];
        }

        public Object getTrueFlag() {
            return Boolean.TRUE;
        }

        public Object getFalseFlag() {
            return Boolean.FALSE;
        }
    }

    public LocalStream(String name) {
        this.id = "stream" + IDS.incrementAndGet();
        this.name = name;
        // the date and time formats of a new stream
        properties.put("date_format", "YYYY-MM-DD");
        properties.put("time_format", "HH:MM:SS");
    }

    public String getID() {
        return id;
    }

    public String getName() {
        return name;
    }

    private String newNodeId() {
        return "id" + IDS.incrementAndGet();
    }

    private <T extends LocalNode> T add(T node) {
        nodes.put(node.getID(), node);
        return node;
    }

    // ---- factory

    public Processor createProcessor(ProcessorType type, String label) {
        return createProcessor(type.getName(), label);
    }

    public Processor createProcessor(String typeName, String label) {
        return add(LocalNode.create(this, newNodeId(), typeName, label));
    }

    public ModelBuilder createModelBuilder(ProcessorType type, String label) throws ObjectCreationException {
        Processor p = createProcessor(type, label);
        if (!(p instanceof ModelBuilder)) {
            nodes.remove(p.getID());
            throw new ObjectCreationException("Not a model builder: " + type.getName());
        }
        return (ModelBuilder) p;
    }

    public ModelApplier createModelApplier(ModelOutput model, String label) {
        LocalModelOutput m = model instanceof LocalModelOutput ? (LocalModelOutput) model : null;
        String type = model.getModelApplierType() == null ? "applymodel" : model.getModelApplierType().getName();
        LocalApplierNode applier = new LocalApplierNode(this, newNodeId(), type, label, m);
        if (m != null) {
            ArrayList<String> targets = new ArrayList<>();
            for (Iterator<Column> it = m.getOutputDataModel().columnIterator(); it.hasNext();) {
                Column c = it.next();
                if (c.getModelOutputMetadata() != null && c.getModelOutputMetadata().getRole() == ModelFieldRole.PREDICTED_VALUE) {
                    targets.add(c.getModelOutputMetadata().getTargetField());
                }
            }
            applier.setPropertyValue(LocalApplierNode.TARGETS, targets);
        }
        return add(applier);
    }

    public CompositeProcessor createCompositeProcessor(CompositeProcessorType type, String label) {
        return add(new LocalCompositeNode(this, newNodeId(), type, label));
    }

    public ProcessorFactory getProcessorFactory() {
        return this;
    }

    // ---- nodes and links

    private LocalNode own(Processor p) throws OwnerException {
        LocalNode n = p == null ? null : nodes.get(p.getID());
        if (n == null) {
            throw new OwnerException("Not a node of stream " + name + ": " + p);
        }
        return n;
    }

    public void link(Processor from, Processor to) throws OwnerException {
        own(from);
        own(to);
        if (successors(from).contains(to)) {
            return;
        }
        links.add(new String[] {from.getID(), to.getID()});
    }

    public void link(Processor from, List<?> to) throws OwnerException {
        for (Object p : to) {
            link(from, (Processor) p);
        }
    }

    public void unlink(Processor from, List<?> to) throws OwnerException {
        for (Object p : new ArrayList<Object>(to)) {
            unlink(from, (Processor) p);
        }
    }

    public void linkPath(List<Processor> path) throws OwnerException {
        for (int i = 1; i < path.size(); i++) {
            link(path.get(i - 1), path.get(i));
        }
    }

    public void unlink(Processor from, Processor to) throws OwnerException {
        own(from);
        own(to);
        links.removeIf(l -> l[0].equals(from.getID()) && l[1].equals(to.getID()));
    }

    public void disconnect(Processor node) throws OwnerException {
        own(node);
        links.removeIf(l -> l[0].equals(node.getID()) || l[1].equals(node.getID()));
    }

    public void delete(Processor node) throws OwnerException {
        disconnect(node);
        nodes.remove(node.getID());
    }

    public void deleteAll(List<Processor> list) throws OwnerException {
        for (Processor p : list) {
            delete(p);
        }
    }

    public void replace(Processor oldNode, Processor newNode, boolean keepOld) throws OwnerException {
        own(oldNode);
        own(newNode);
        for (String[] l : links) {
            for (int i = 0; i < 2; i++) {
                if (l[i].equals(oldNode.getID())) {
                    l[i] = newNode.getID();
                }
            }
        }
        if (!keepOld) {
            nodes.remove(oldNode.getID());
        }
    }

    public void setEnabled(Processor node, boolean enabled) throws OwnerException {
        own(node);
        if (enabled) {
            disabled.remove(node.getID());
        } else {
            disabled.add(node.getID());
        }
    }

    public boolean isEnabled(Processor node) {
        return !disabled.contains(node.getID());
    }

    private List<Processor> linked(Processor node, int from, int to) {
        List<Processor> list = new ArrayList<>();
        for (String[] l : links) {
            if (node != null && l[from].equals(node.getID()) && nodes.containsKey(l[to])) {
                list.add(nodes.get(l[to]));
            }
        }
        return list;
    }

    public List<Processor> predecessors(Processor node) {
        return linked(node, 1, 0);
    }

    public List<Processor> successors(Processor node) {
        return linked(node, 0, 1);
    }

    public int predecessorCount(Processor node) {
        return predecessors(node).size();
    }

    public int successorCount(Processor node) {
        return successors(node).size();
    }

    public Processor findProcessorForID(String nodeId) {
        return nodes.get(nodeId);
    }

    public Collection<Processor> findProcessorLabel(String label) {
        List<Processor> list = new ArrayList<>();
        for (LocalNode n : nodes.values()) {
            if (n.getLabel() != null && n.getLabel().equals(label)) {
                list.add(n);
            }
        }
        return list;
    }

    public Collection<Processor> findProcessorType(ProcessorType type) {
        return findAll(type, null);
    }

    public Collection<Processor> findAll(ProcessorType type, String label) {
        List<Processor> list = new ArrayList<>();
        for (LocalNode n : nodes.values()) {
            if (n.getTypeName().equals(type.getName()) && (label == null || label.equals(n.getLabel()))) {
                list.add(n);
            }
        }
        return list;
    }

    public Iterator<Processor> iterator() {
        return new ArrayList<Processor>(nodes.values()).iterator();
    }

    public Iterator<Processor> processorIterator() {
        return iterator();
    }

    public int size() {
        return nodes.size();
    }

    public int getProcessorCount() {
        return nodes.size();
    }

    // ---- properties, parameters and content

    public Object getPropertyValue(String property) {
        return properties.get(property);
    }

    public void setPropertyValue(String property, Object value) {
        properties.put(property, value);
    }

    public Map<String, Object> getProperties() {
        return properties;
    }

    public Object getKeyedPropertyValue(String property, String key) {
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

    public Class<?> getPropertyType(String property) {
        Object v = properties.get(property);
        return v == null ? null : v.getClass();
    }

    private Parameter parameter(String parameterName) {
        return parameters.computeIfAbsent(parameterName, k -> new Parameter());
    }

    public ParameterDefinition getParameterDefinition(String parameterName) {
        return parameters.get(parameterName);
    }

    public Object getParameterValue(String parameterName) {
        Parameter p = parameters.get(parameterName);
        return p == null ? null : p.value;
    }

    public void setParameterValue(String parameterName, Object value) {
        parameter(parameterName).value = value;
    }

    public void setParameterLabel(String parameterName, String label) {
        parameter(parameterName).label = label;
    }

    public void setParameterStorage(String parameterName, ParameterStorage storage) {
        parameter(parameterName).storage = storage;
    }

    public void setParameterType(String parameterName, ParameterType type) {
        parameter(parameterName).type = type;
    }

    public Map<String, ? extends ParameterDefinition> getParameters() {
        return parameters;
    }

    public ContentProvider getContentProvider() {
        return this;
    }

    public String getContentAsUTF8(String key) {
        return contents.get(key);
    }

    public void putContentAsUTF8(String key, String content) {
        contents.put(key, content);
    }

    public void removeContent(String key) {
        contents.remove(key);
    }

    public boolean isClosed() {
        return closed;
    }

    public void close() {
        closed = true;
    }

    // ---- saving and opening

    private static Map<String, Object> serializable(Map<String, Object> map) {
        Map<String, Object> copy = new LinkedHashMap<>();
        for (Map.Entry<String, Object> e : map.entrySet()) {
            Object v = e.getValue();
            copy.put(e.getKey(), v == null || v instanceof Serializable ? v : String.valueOf(v));
        }
        return copy;
    }

    /** The stream's saved form. */
    public byte[] toBytes() throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeUTF(name);
            out.writeInt(nodes.size());
            for (LocalNode n : nodes.values()) {
                out.writeUTF(n.getID());
                out.writeUTF(n.getTypeName());
                out.writeObject(n.getName());
                out.writeObject(n.getLabel());
                out.writeObject(serializable(n.getProperties()));
            }
            out.writeObject(new ArrayList<>(links));
            out.writeObject(new HashSet<>(disabled));
            out.writeObject(serializable(properties));
            out.writeObject(new LinkedHashMap<>(parameters));
            out.writeObject(new LinkedHashMap<>(contents));
        }
        return bytes.toByteArray();
    }

    /** Opens a stream from its saved form (node ids are kept). */
    @SuppressWarnings("unchecked")
    public static LocalStream fromBytes(byte[] data) throws IOException {
        try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(data))) {
            LocalStream s = new LocalStream(in.readUTF());
            int count = in.readInt();
            for (int i = 0; i < count; i++) {
                LocalNode n = LocalNode.create(s, in.readUTF(), in.readUTF(), (String) in.readObject());
                n.setLabel((String) in.readObject());
                n.getProperties().putAll((Map<String, Object>) in.readObject());
                s.add(n);
            }
            s.links.addAll((List<String[]>) in.readObject());
            s.disabled.addAll((Set<String>) in.readObject());
            s.properties.putAll((Map<String, Object>) in.readObject());
            s.parameters.putAll((Map<String, Parameter>) in.readObject());
            s.contents.putAll((Map<String, String>) in.readObject());
            return s;
        } catch (ClassNotFoundException e) {
            throw new IOException("Not a stream: " + e.getMessage(), e);
        }
    }

    /** Adds a node saved with {@link #nodeBytes} under a new id. */
    @SuppressWarnings("unchecked")
    public Processor addNode(byte[] data) throws IOException {
        try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(data))) {
            LocalNode n = LocalNode.create(this, newNodeId(), in.readUTF(), (String) in.readObject());
            n.setLabel((String) in.readObject());
            n.getProperties().putAll((Map<String, Object>) in.readObject());
            return add(n);
        } catch (ClassNotFoundException e) {
            throw new IOException("Not a node: " + e.getMessage(), e);
        }
    }

    public static byte[] nodeBytes(Processor node) throws IOException {
        LocalNode n = (LocalNode) node;
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeUTF(n.getTypeName());
            out.writeObject(n.getName());
            out.writeObject(n.getLabel());
            out.writeObject(serializable(n.getProperties()));
        }
        return bytes.toByteArray();
    }
}
