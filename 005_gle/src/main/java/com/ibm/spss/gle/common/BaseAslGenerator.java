/*
 * Builds the ASL (analytic server language) output for a node by passing the first input function
 * through unchanged, and offers helpers that copy node property values into JSON objects. Property
 * reads go through the node delegate given at construction, so a subclass can override generateASL
 * and fill JSON parameters with addPropertyToJSON. Lists and maps are converted recursively, so
 * nested collections become nested JSON arrays and objects. Post-ASL actions are always reported
 * as present, but the run step here does nothing.
 */
package com.ibm.spss.gle.common;

import com.ibm.json.java.JSONArray;
import com.ibm.json.java.JSONObject;
import com.qualara.ae.aslhelpers.AslFunction;
import com.qualara.psapi.core.InvalidPropertyException;
import com.qualara.psapi.extensions.common.AslContext;
import com.qualara.psapi.extensions.common.ExtensionException;
import com.qualara.psapi.extensions.common.NodeContext;
import com.qualara.psapi.extensions.common.spi2.AslGenerator;

import java.util.List;
import java.util.Map;

/**
 * Base class for the ASL generators of the generalized linear extension nodes: passes the first
 * input function through and offers the property and JSON helpers the generators share.
 */
public class BaseAslGenerator implements AslGenerator, Constants {

    /**
     * Supplies the property values that getPropertyValue and addPropertyToJSON read.
     */
    private BaseNodeDelegate nodeDelegate;
    private NodeContext nodeContext;

    public BaseAslGenerator(BaseNodeDelegate nodeDelegate, NodeContext nodeContext) {
        this.nodeDelegate = nodeDelegate;
        this.nodeContext = nodeContext;
    }

    public BaseNodeDelegate getNodeDelegate() {
        return nodeDelegate;
    }

    public NodeContext getNodeContext() {
        return nodeContext;
    }

    protected Object getPropertyValue(String propertyName) throws InvalidPropertyException {
        return getNodeDelegate().getPropertyValue(propertyName);
    }

    /**
     * Reads the property named propertyName and stores it under key. A null value leaves the key
     * absent.
     */
    protected void addPropertyToJSON(JSONObject jsonObject, String key, String propertyName)
            throws InvalidPropertyException {
        addValueToJSON(jsonObject, key, getPropertyValue(propertyName));
    }

    /** Null values are skipped; lists and maps are converted to their JSON forms. */
    protected void addValueToJSON(JSONObject jsonObject, String key, Object value) {
        if (value != null)
            jsonObject.put(key, toJSONValue(value));
    }

    @SuppressWarnings("unchecked")
    protected Object toJSONValue(Object value) {
        // Recurses into each element. For example, List [1, Map {a=[2]}] becomes JSONArray [1,
        // {"a":[2]}]. Any other value is returned as it is.
        if (value instanceof List) {
            JSONArray jsonArray = new JSONArray();
            for (Object item : (List<Object>) value)
                jsonArray.add(toJSONValue(item));
            return jsonArray;
        } else if (value instanceof Map) {
            JSONObject jsonObject = new JSONObject();
            Map<Object, Object> map = (Map<Object, Object>) value;
            // Each value is converted with the same rules, and keys are used as they are.
            for (Object key : map.keySet())
                jsonObject.put(key, toJSONValue(map.get(key)));
            return jsonObject;
        }
        return value;
    }

    @Override
    public AslFunction generateASL(AslContext context) throws ExtensionException {
        // Pass through the first input function, if any
        int size = context.getAslInputFunctions().size();
        // With an empty input list the result is null, so the node adds no function of its own.
        return size > 0 ? (AslFunction) context.getAslInputFunctions().get(0) : null;
    }

    @Override
    public boolean hasPostASLActions(AslContext context) throws ExtensionException {
        // Returning true makes the host call runPostASLActions, which does nothing in this class.
        return true;
    }

    @Override
    public void runPostASLActions(AslContext context, boolean cancelled) throws ExtensionException {
    }
}
