/*
 * Default execution handler for a time-series node: generateASL just passes through the first
 * input ASL function, and subclasses build tsdp pipelines with the protected helpers. Property
 * values are read through the BaseNodeDelegate and turned into JSON by addValueToJSON and
 * toJSONValue, which recurse through lists and maps. tsdp and tsdpFromCon both first build an
 * updateDataModel step; if createConfigforUpdateDMBeforeTSDP finds fields whose measure must
 * change, the tsdp generator wraps that step, otherwise it reads the original input ASL. The
 * needsUpdateTSDPDataModel flag is set while that config is built and is read afterwards by tsdp.
 */
package com.ibm.spss.ts.common;

import com.ibm.json.java.JSONArray;
import com.ibm.json.java.JSONObject;
import com.ibm.spss.ts.asl.common.AslFunctionGenerator;
import com.ibm.spss.ts.asl.functions.SimpleAslGenerator;
import com.ibm.spss.ts.asl.functions.TSDPAslGenerator;
import com.ibm.spss.ts.asl.functions.TSDPFromConAslGenerator;
import com.qualara.ae.aslhelpers.AslFunction;
import com.qualara.psapi.Copyright;
import com.qualara.psapi.core.InvalidPropertyException;
import com.qualara.psapi.data.Column;
import com.qualara.psapi.data.DataModel;
import com.qualara.psapi.data.MeasureType;
import com.qualara.psapi.data.StorageType;
import com.qualara.psapi.extensions.common.AslContext;
import com.qualara.psapi.extensions.common.ExtensionException;
import com.qualara.psapi.extensions.common.NodeContext;
import com.qualara.psapi.extensions.common.spi2.AslGenerator;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

@Copyright("\r\n\r\nLicensed Materials - Property of Example Corp.\r\n\r\nExample Products: Modeler Common\r\n\r\n\u00a9 Copyright Example Corp. 1994, 2015\r\n\r\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP\r\nSchedule Contract with Example Corp.\r\n\r\n")
public class BaseAslGenerator implements AslGenerator, Constants {

    private BaseNodeDelegate nodeDelegate; 
    private NodeContext nodeContext;
    /**
     * Set to true by createConfigforUpdateDMBeforeTSDP when a typeless dimension field is found;
     * no code here sets it back to false, so once set it stays true for later tsdp calls on this
     * instance.
     */
    private Boolean needsUpdateTSDPDataModel = false;
    
    public BaseAslGenerator(BaseNodeDelegate nodeDelegate, NodeContext nodeContext) {
        this.nodeDelegate = nodeDelegate;
        this.nodeContext = nodeContext;
    }

    protected BaseNodeDelegate getNodeDelegate() {
        return nodeDelegate;
    }

    protected NodeContext getNodeContext() {
        return nodeContext;
    }
    
    protected void addPropertyToJSON(JSONObject json, String key, String id) throws InvalidPropertyException {
        addValueToJSON (json, key, getPropertyValue(id));
    }

    /**
     * Null values are skipped, so the key is left absent rather than written with a null value.
     */
    protected void addValueToJSON(JSONObject json, String key, Object value) {
        if (value != null) {
            json.put(key, toJSONValue(value));
        }
    }
        
    /**
     * Recursively turns Lists into JSONArray and Maps into JSONObject, keeping list order and map
     * keys; any other value is returned unchanged. For example a map {a=[1, 2]} becomes a
     * JSONObject whose "a" entry is a JSONArray holding 1 and 2.
     */
    @SuppressWarnings("unchecked")
    protected Object toJSONValue(Object value) {

        if (value instanceof List<?>) {
            JSONArray array = new JSONArray();
            for (Object element: (List<Object>) value) {
                array.add(toJSONValue(element));
            }
            return array;
        } else if (value instanceof Map<?,?>) {
            JSONObject obj = new JSONObject();
            Map<Object, Object> map = (Map<Object, Object>) value;
            for (Object key: map.keySet()) {
                obj.put(key, toJSONValue(map.get(key)));
            }
            return obj;
        }
        return value;
    }
    
    protected Object getPropertyValue(String key) throws InvalidPropertyException {
        return getNodeDelegate().getPropertyValue(key);
    }
    
    /**
     * Replaces every occurrence of each of three placeholders with the compiler's temporary
     * project ID, project directory and temp directory; the contains checks mean the compiler is
     * only asked for values whose placeholder is present.
     */
    protected String replaceSpecialVars(String value, AslContext aslContext) {
        if (value.contains("${ProjectID}")) { //$NON-NLS-1$
            value = value.replace("${ProjectID}", aslContext.getAslCompiler().getTemporaryProjectID()); //$NON-NLS-1$
        }
        if (value.contains("${ProjectDir}")) { //$NON-NLS-1$
            value = value.replace("${ProjectDir}", aslContext.getAslCompiler().getTemporaryProjectDir()); //$NON-NLS-1$
        }
        if (value.contains("${ProjectTmpDir}")) { //$NON-NLS-1$
            value = value.replace("${ProjectTmpDir}", aslContext.getAslCompiler().getTemporaryProjectTmpDir()); //$NON-NLS-1$
        }
        return value;
    }

    @Override
    public AslFunction generateASL(AslContext aslContext) throws ExtensionException {
        // By default we only delegate to the input ASL
        return getInputAsl(aslContext);
    }
    
    /**
     * Returns the first input function, or null when there are no inputs, so the default
     * generateASL yields null for a node without input.
     */
    protected AslFunction getInputAsl(AslContext aslContext) {
        return aslContext.getAslInputFunctions().size() > 0 ? aslContext.getAslInputFunctions().get(0) : null;
    }

    @Override
    public boolean hasPostASLActions(AslContext aslContext) throws ExtensionException {
        // No post-ASL work is needed, which is why runPostASLActions below does nothing.
        return false;
    }

    @Override
    public void runPostASLActions(AslContext aslContext, boolean run) throws ExtensionException {
    }
    
    /**
     * Scans the input data model for fields whose measure must change before tsdp: metric fields
     * with INTEGER storage and a measure other than RANGE become "continuous", and TYPELESS fields
     * from the "dimensionlist" property become "ordinal". Metric membership is tested first, so a
     * field in both lists is handled only as a metric. For example an integer metric "sales" with
     * ORDINAL measure adds {"name":"sales","measure":"continuous"}. Returns {"fields": [...]} or
     * null when no field qualifies.
     */
    @SuppressWarnings("unchecked")
    protected HashMap<String, Object> createConfigforUpdateDMBeforeTSDP(AslContext aslContext, List<String> metricFields) 
            throws ExtensionException, InvalidPropertyException {
        List<String> dimensionFields = (List<String>) getPropertyValue("dimensionlist");
        DataModel dataModel = getNodeContext().getExtensionNode().getInputDataModel();
        Iterator<Column> columnIterator = dataModel.columnIterator();
        JSONArray fieldArray = new JSONArray();     
        
        while (columnIterator.hasNext()) {
            Column tempColumn = columnIterator.next();
            String tempFieldName = tempColumn.getColumnName();
            MeasureType tempMeasureType = tempColumn.getMeasureType();
            StorageType tempStorageType = tempColumn.getStorageType();
            
            if (metricFields.contains(tempFieldName)) {
                if (tempStorageType == StorageType.INTEGER && tempMeasureType != MeasureType.RANGE) {
                    JSONObject fieldJSON = new JSONObject();
                    String JSONMeasureStr = new String("continuous");
                    fieldJSON.put("name", tempFieldName);
                    fieldJSON.put("measure", JSONMeasureStr);
                    fieldArray.add(fieldJSON);
                }
            } else if (dimensionFields.contains(tempFieldName)){
                if (tempMeasureType == MeasureType.TYPELESS) {
                    JSONObject fieldJSON = new JSONObject();
                    String JSONMeasureStr = new String("ordinal");
                    fieldJSON.put("name", tempFieldName);
                    fieldJSON.put("measure", JSONMeasureStr);
                    fieldArray.add(fieldJSON);
                    // Only the dimension branch sets the flag, so a change limited to metric
                    // fields does not make tsdp collect dimension values.
                    this.needsUpdateTSDPDataModel = true;
                }
            }
        }
        
        // A null config is what tsdp and tsdpFromCon test to decide whether to skip the
        // updateDataModel step.
        if (fieldArray.size() > 0) {
            HashMap<String, Object> config = new HashMap<String, Object>();
            config.put("fields", fieldArray);
            return config;
        } else {
            return null;
        }
    }
    
    /**
     * Always returns a SimpleAslGenerator named "updateDataModel", even when its config is null;
     * the metric fields passed to the config builder come from that generator's
     * getEventMetricFields.
     */
    protected SimpleAslGenerator updateDataModel(AslContext aslContext, AslFunction inputAsl) 
            throws ExtensionException, InvalidPropertyException {
        SimpleAslGenerator updateDMAslGen = new SimpleAslGenerator(getNodeContext(), aslContext, inputAsl);
        HashMap<String, Object> config = createConfigforUpdateDMBeforeTSDP(aslContext, updateDMAslGen.getEventMetricFields());
        updateDMAslGen.setConfig(config);
        updateDMAslGen.setFunctionName("updateDataModel");
        return updateDMAslGen;
    }

    /**
     * The cast below holds because updateDataModel always returns a SimpleAslGenerator; both
     * branches build a generator that produces a JSON output container.
     */
    protected AslFunctionGenerator tsdpFromCon(AslContext aslContext, AslFunction inputAsl) 
            throws ExtensionException, InvalidPropertyException {
        
        AslFunctionGenerator aslGen = updateDataModel(aslContext, inputAsl);
        
        // use inputASL from updateDataModel if updateDM is really generated, otherwise use the original ASL
        aslGen = ((SimpleAslGenerator) aslGen).getConfig() == null ? 
                new TSDPFromConAslGenerator(getNodeContext(), aslContext, inputAsl) : 
                new TSDPFromConAslGenerator(aslGen);
        return aslGen;
    }
    
    protected AslFunctionGenerator tsdp(AslContext aslContext, AslFunction inputAsl) 
            throws ExtensionException, InvalidPropertyException {
        
        AslFunctionGenerator aslGen = updateDataModel(aslContext, inputAsl);
        
        // use inputASL from updateDataModel if updateDM is really generated, otherwise use the original ASL
        aslGen = ((SimpleAslGenerator) aslGen).getConfig() == null ? 
                new TSDPAslGenerator(getNodeContext(), aslContext, inputAsl) : 
                new TSDPAslGenerator(aslGen);
        // Read only after updateDataModel has run, because building its config is what sets the
        // flag; when set, the tsdp generator is told to collect values for dimension fields.
        if (this.needsUpdateTSDPDataModel) {
            ((TSDPAslGenerator) aslGen).setCollectValForDim(true);
        }
        return aslGen;
    }

}
