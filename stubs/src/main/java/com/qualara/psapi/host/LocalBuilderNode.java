// Stand-in for the modelling server's model-building node; it refreshes the nuggets built from it.
package com.qualara.psapi.host;

import com.qualara.psapi.transform.CompositeModelBuilder;
import com.qualara.psapi.transform.Processor;
import com.qualara.psapi.transform.Updatable;
import com.qualara.psapi.transform.Updater;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class LocalBuilderNode extends LocalNode implements CompositeModelBuilder, Updater {
    private static final long serialVersionUID = 1L;
    private final Map<String, Boolean> algorithms = new LinkedHashMap<>();

    LocalBuilderNode(LocalStream stream, String id, String typeName, String name) {
        super(stream, id, typeName, name);
        if (typeName.equals("builddecisionlist")) {
            // a new decision list starts from no saved interactive state
            getProperties().put("use_interactive_state", Boolean.FALSE);
        }
    }

    /** The last model built by running the node, or null. */
    public Object getBuiltObject() {
        return getPropertyValue("builtModel");
    }

    public List<String> getAllModelAlgorithms() {
        return new ArrayList<>(algorithms.keySet());
    }

    public boolean isAlgorithmEnabled(String algorithm) {
        return Boolean.TRUE.equals(algorithms.get(algorithm));
    }

    public boolean isAlgorithmInvalid(String algorithm) {
        return !algorithms.containsKey(algorithm);
    }

    public void setAlgorithmEnabled(String algorithm, boolean enabled) {
        algorithms.put(algorithm, enabled);
    }

    private List<Updatable> updatables() {
        List<Updatable> list = new ArrayList<>();
        for (Iterator<Processor> it = stream.iterator(); it.hasNext();) {
            Processor p = it.next();
            if (p instanceof LocalApplierNode && getID().equals(((LocalApplierNode) p).getBuilderProcessorID())) {
                list.add((Updatable) p);
            }
        }
        return list;
    }

    public int getUpdatableCount() {
        return updatables().size();
    }

    public Iterator<Updatable> getUpdatables() {
        return updatables().iterator();
    }
}
