/*
 * Abstract base for the model-building generators. generateASL chains onto the upstream function
 * and stores the node's extension processor in a field. It then calls the overridable hooks for
 * settings, input containers and output containers, and combines them with the subclass's function
 * name into one ASL function call. createBuildSettings maps node properties to ASL setting keys
 * through addSetting, and subclasses extend it by calling super first and then adding their own
 * keys. Because extensionNode is assigned only inside generateASL, the settings hooks must not run
 * before it.
 */
package com.ibm.spss.survival.asl;

import com.ibm.json.java.JSONArray;
import com.ibm.json.java.JSONObject;
import com.ibm.spss.survival.common.BaseAslGenerator;
import com.qualara.ae.aslhelpers.AslContainer;
import com.qualara.ae.aslhelpers.AslFunction;
import com.qualara.ae.aslhelpers.AslProgram;
import com.qualara.psapi.Copyright;
import com.qualara.psapi.core.InvalidPropertyException;
import com.qualara.psapi.core.StructuredValue;
import com.qualara.psapi.extensions.ExtensionProcessor;
import com.qualara.psapi.extensions.common.AslContext;
import com.qualara.psapi.extensions.common.ExtensionException;

import java.util.ArrayList;
import java.util.List;

@Copyright("\r\n\r\nLicensed Materials - Property of IBM\r\n\r\nIBM SPSS Products: Modeler Common\r\n\r\n\u00a9 Copyright IBM Corp. 1994, 2015\r\n\r\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP\r\nSchedule Contract with IBM Corp.\r\n\r\n")
/**
 * Creates the ASL function call for a model building node.
 *
 */
abstract public class BuilderAslGenerator extends BaseAslGenerator {
    //========================================================
    // Members
    //========================================================
    protected ExtensionProcessor extensionNode;

    //========================================================
    // Public methods
    //========================================================
    /**
     * Create the ASL function to "build" or "train" a model with the
     * specified settings.
     *
     * @see com.qualara.psapi.extensions.common.spi2.AslGenerator#generateASL(com.qualara.psapi.extensions.common.AslContext)
     */
    @Override
    public AslFunction generateASL(AslContext aslContext) throws ExtensionException {
        // Null when there is no ASL input; otherwise the new build call is chained after this
        // function.
        AslFunction previousFunc = super.generateASL(aslContext);
        // Must be assigned before createBuildSettings runs, because every property read goes
        // through this field.
        this.extensionNode = getNodeDelegate().getNodeContext()
                                              .getExtensionNode();
        AslFunction aslFunction = null;
        try {
            AslProgram aslProgram = aslContext.getAslCompiler().getASLProgram();
            JSONObject settings          = createBuildSettings();
            List<AslContainer> inputs  = createInputContainers(aslContext, aslProgram);
            List<AslContainer> outputs = createOutputContainers(aslContext, aslProgram);
            aslFunction = aslProgram.createAslFunction(getFunctionName(), settings, inputs, outputs, previousFunc);
        }
        catch (Exception e) {
            // Every exception is wrapped as the cause of a new ExtensionException. This includes
            // InvalidPropertyException from addSetting and a ClassCastException from the casts in
            // addStatus.
            ExtensionException ex = new ExtensionException();
            ex.initCause(e);
            throw ex;
        }
        return aslFunction;
    }

    //========================================================
    // Protected methods
    //========================================================
    /**
     * Create the settings to pass to the ASL modeling function. Maps node
     * properties to ASL settings.
     *
     * @return the settings object
     * @throws InvalidPropertyException if a property has an unsupported type.
     */
    protected JSONObject createBuildSettings() throws InvalidPropertyException {
        JSONObject settings = new JSONObject();
        // The begin-time key is left out when the property is null or an empty string.
        addSetting(settings, ASLFields.BEGIN_TIME_FIELD, ScriptNames.BEGIN_TIME_FIELD);
        Object endPropValue = extensionNode.getPropertyValue(ScriptNames.END_TIME_FIELD);
        // With no end time, status is added only if the status property is non-null. With an end
        // time, addStatus always runs, but a null status then adds nothing. Example: end "" and
        // status null give settings with only the begin field.
        if((null == endPropValue) || endPropValue.toString().isEmpty()) {
            Object statusPropValue = extensionNode.getPropertyValue(ScriptNames.STATUS_FIELD);
            if(null != statusPropValue) {
                addStatus( settings );
            }
        } else {
            addSetting(settings, ASLFields.END_TIME_FIELD, ScriptNames.END_TIME_FIELD);
            addStatus( settings );
        }
        return settings;
    }

    /**
     * Add status settings
     *
     * @param settings
     * @throws InvalidPropertyException
     */
    private void addStatus( JSONObject settings ) throws InvalidPropertyException {
        // Written under PropertyNames.STATUS_FIELD. Because ASLFields extends PropertyNames,
        // ASLFields.STATUS_FIELD names the same "statusField" key.
        addSetting(settings, PropertyNames.STATUS_FIELD, ScriptNames.STATUS_FIELD);
        // A non-String value throws ClassCastException here, and generateASL wraps it.
        String status = (String) extensionNode.getPropertyValue(ScriptNames.STATUS_FIELD);
        @SuppressWarnings("unchecked")
        List<StructuredValue> definedStatus = (List<StructuredValue>) extensionNode.getPropertyValue(ScriptNames.DEFINED_STATUS);
        // The definedStatus key is written only when the status is non-empty and the defined list
        // is non-empty.
        if(isDefineStatusValid(status, definedStatus)) {
            JSONObject jsonStatus = new JSONObject();
        // Each StructuredValue is read by position: attribute 0 is the status name, 1 the value
        // type, and 2 the list of values, each converted with toString.
        for(StructuredValue vStatus : definedStatus) {
            String nStat = (String) vStatus.getAttributeValue(0);
            String nStatType = (String) vStatus.getAttributeValue(1);
            @SuppressWarnings("unchecked")
            List<Object> nStatVal = (List<Object>) vStatus.getAttributeValue(2);
            List<String> cValues = new ArrayList<String>();
            for(Object o : nStatVal) {
                cValues.add(o.toString());
            }
            // An entry such as failure, points, [1, 2] becomes "failure": {"points": ["1","2"]}. A
            // range entry is dropped. If a status name repeats, the later entry replaces the
            // earlier one.
            if(!isInvalidValue( nStatType, cValues)) {
                JSONArray nJsonVal = new JSONArray();
                nJsonVal.addAll(cValues);
                JSONObject jsonVal = new JSONObject();
                jsonVal.put(nStatType, nJsonVal);
                jsonStatus.put(nStat, jsonVal);
            }
        }
        // Written even when every entry was filtered out, which gives an empty object.
        settings.put(PropertyNames.DEFINED_STATUS, jsonStatus);
        }
    }

    /**
     * Create input containers.
     * Intended to be overridden by subclasses to add containers.
     *
     * @param aslContext
     * @return empty list
     * @throws Exception
     */
    protected List<AslContainer> createInputContainers(AslContext aslContext, AslProgram aslProgram)
            throws Exception {
        // Returns a new empty list, so a builder has no input containers unless a subclass
        // overrides this method.
        List<AslContainer> containers = new ArrayList<AslContainer>();
        return containers;
    }

    /**
     * Create output containers. Creates the following containers
     * <br>PMML
     * <br>StatXML
     *
     * @param aslContext
     * @param aslProgram
     * @return
     * @throws Exception
     */
    protected List<AslContainer> createOutputContainers(AslContext aslContext, AslProgram aslProgram)
            throws Exception {
        List<AslContainer> containers = new ArrayList<AslContainer>();
        // The container name is also the key used to look up each output path from the context.
        String pmmlPath = aslContext.getOutputContainerPath(ContainerNames.PMML);
        String statXmlPath = aslContext.getOutputContainerPath(ContainerNames.STATXML);
        // Both output containers are created with the flag true. The applier passes false for its
        // input container.
        AslContainer container = aslProgram.createContainer(ContainerNames.PMML, pmmlPath, true);
        containers.add( container);
        container = aslProgram.createContainer(ContainerNames.STATXML, statXmlPath, true);
        containers.add( container);
        return containers;
    }

    /**
     * Copies the node property propName into settings under fieldName. Numbers and Booleans are
     * copied as they are, strings only when non-empty, and lists as a JSONArray only when
     * non-empty. Null is skipped, and any other type throws InvalidPropertyException naming the
     * field.
     */
    protected void addSetting(JSONObject settings, String fieldName, String propName)
            throws InvalidPropertyException {
        Object p = extensionNode.getPropertyValue(propName);
        if (null != p) {
            if (p instanceof Number) {
                settings.put(fieldName, p);
            } else if (p instanceof Boolean) {
                settings.put(fieldName, p);
            } else if (p instanceof String) {
                if( !p.toString().isEmpty() )
                    settings.put(fieldName, p); // don't send empty strings
            } else if (p instanceof List) {
                if( !((List<?>) p).isEmpty() ) {
                    JSONArray jsonList = new JSONArray();
                    // List elements are copied unchanged, whereas addStatus converts its values to
                    // strings.
                    jsonList.addAll((List<?>) p);
                    settings.put(fieldName, jsonList);
                }
            } else {
                throw new InvalidPropertyException("Unknow property type",
                        fieldName);
            }
        }
    }

    //========================================================
    // Abstract methods
    //========================================================
    /**
     * Return the name of the ASL function for this modeling method.
     * @return ASL function
     */
    abstract protected String getFunctionName();

    private boolean isDefineStatusValid( String status, List<StructuredValue> definedStatus ) {
        // True only when status is non-null and non-empty and definedStatus is non-null and
        // non-empty.
        return !((null==status||status.isEmpty()||
                (null==definedStatus||definedStatus.isEmpty())));
    }

    /**
     * Check of status properties valid
     *
     * @param nStatType name of the value in the object i.e points, range
     * @param cValues list of strings containing the values objects.
     * @return true if the status is to be removed
     */
    private boolean isInvalidValue( String nStatType, List<String> cValues ) {
        // True unless the type is "points" and the list is non-empty. This early return is what
        // keeps the get(0) below from seeing an empty list.
        boolean remove = !(nStatType.equals(EnumValues.STATUSVALUEENUM_POINTS)&&
                (null!=cValues)&&!cValues.isEmpty());
        if (remove) {
            return true;
        }
        // Only the first value is checked. ["", "3"] drops the whole entry, while ["3", ""] keeps
        // both values.
        Object o = cValues.get(0);
        remove = (null==o)||o.toString().isEmpty();
        return remove;
    }
}
