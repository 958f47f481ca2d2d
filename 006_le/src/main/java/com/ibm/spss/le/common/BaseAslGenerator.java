/*
 * Wraps a node delegate and its node context so that an extension node can take part in ASL
 * generation. generateASL hands back the first input function unchanged, and no post-ASL work is
 * done even though hasPostASLActions reports that there is some. The protected helpers read node
 * properties through the delegate, which reads them from the context's extension node. They copy
 * each non-null value into a JSONObject, recursively turning Lists into JSONArrays and Maps into
 * JSONObjects. replaceSpecialVars expands the three project placeholders from Constants using the
 * ASL compiler in the given context.
 */
package com.ibm.spss.le.common;

import com.ibm.json.java.JSONArray;
import com.ibm.json.java.JSONObject;
import com.qualara.ae.aslhelpers.AslFunction;
import com.qualara.psapi.Copyright;
import com.qualara.psapi.core.InvalidPropertyException;
import com.qualara.psapi.extensions.common.AslContext;
import com.qualara.psapi.extensions.common.ExtensionException;
import com.qualara.psapi.extensions.common.NodeContext;
import com.qualara.psapi.extensions.common.spi2.AslGenerator;

import java.util.List;
import java.util.Map;

/**
 * Base class for ASL Generator used by Linear engine extension nodes
 */
@Copyright("\r\n\r\n"
        + "Licensed Materials - Property of Example Corp.\r\n\r\n"
        + "Example Products: Modeler Common\r\n\r\n"
        + "\u00a9 Copyright Example Corp. 1994, 2015\r\n\r\n"
        + "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP\r\n"
        + "Schedule Contract with Example Corp.\r\n\r\n")
public class BaseAslGenerator implements AslGenerator, Constants {

    /**
     * Source of property values for getPropertyValue; nothing in this class replaces it after
     * construction.
     */
    private BaseNodeDelegate nodeDelegate;
    private NodeContext nodeContext;

    public BaseAslGenerator(BaseNodeDelegate nodeDelegate,
            NodeContext nodeContext) {
        this.nodeDelegate = nodeDelegate;
        this.nodeContext = nodeContext;
    }

    public BaseNodeDelegate getNodeDelegate()
    {
        return nodeDelegate;
    }

    /**
     * Looks up the node property and stores it under a possibly different JSON key; a property
     * whose value is null leaves the key out entirely.
     */
    protected void addPropertyToJSON(JSONObject jsonObject, String key,
            String propertyName) throws InvalidPropertyException
    {
        addValueToJSON(jsonObject, key, getPropertyValue(propertyName));
    }

    protected void addValueToJSON(JSONObject jsonObject, String key,
            Object value)
    {
        // Null values are skipped rather than written as JSON null, so an existing entry under the
        // key is kept as it was.
        if (value != null)
            jsonObject.put(key, toJSONValue(value));
    }

    @SuppressWarnings("unchecked")
    protected Object toJSONValue(Object value)
    {
        if (value instanceof List)
        {
            JSONArray jsonArray = new JSONArray();
            for (Object item : (List<Object>) value)
                jsonArray.add(toJSONValue(item));
            return jsonArray;
        }
        else if (value instanceof Map)
        {
            JSONObject jsonObject = new JSONObject();
            Map<Object, Object> map = (Map<Object, Object>) value;
            // Map keys are put as they are, without conversion; only the values go through
            // toJSONValue.
            for (Object key : map.keySet())
                jsonObject.put(key, toJSONValue(map.get(key)));
            return jsonObject;
        }

        return value;
    }

    public NodeContext getNodeContext()
    {
        return nodeContext;
    }

    protected Object getPropertyValue(String propertyName)
            throws InvalidPropertyException
    {
        return getNodeDelegate().getPropertyValue(propertyName);
    }

    /**
     * Replace special variable with corresponding values
     */
    protected String replaceSpecialVars(String path, AslContext context)
    {
        // path must not be null. Each placeholder is replaced as literal text wherever it occurs,
        // so "${ProjectDir}/out" becomes the temporary project directory followed by "/out". The
        // contains checks mean the compiler is only asked for values that are needed.
        if (path.contains(PROJECT_ID_VAR))
            path = path.replace(PROJECT_ID_VAR, context.getAslCompiler()
                    .getTemporaryProjectID());
        if (path.contains(PROJECT_DIR_VAR))
            path = path.replace(PROJECT_DIR_VAR, context.getAslCompiler()
                    .getTemporaryProjectDir());
        if (path.contains(PROJECT_TMP_DIR_VAR))
            path = path.replace(PROJECT_TMP_DIR_VAR, context.getAslCompiler()
                    .getTemporaryProjectTmpDir());

        return path;
    }

    @Override
    public void runPostASLActions(AslContext context, boolean cancelled)
            throws ExtensionException
    {
    }

    @Override
    public boolean hasPostASLActions(AslContext context)
            throws ExtensionException
    {
        // Returns true even though runPostASLActions above does nothing.
        return true;
    }

    @Override
    public AslFunction generateASL(AslContext context)
            throws ExtensionException
    {
        // Pass through the first input function, if any
        int size = context.getAslInputFunctions().size();
        // With no input functions the result is null; with several, only the first is passed on.
        return size > 0 ? (AslFunction) context.getAslInputFunctions().get(0)
                : null;
    }

}
