/*
 * Builds the ASL call to the function "tsdp:tsdp" when its settings come from an uploaded JSON
 * container instead of node properties. The superclass asks this class for the function name, the
 * input and output containers and the config map. getConfig marks the setting source as
 * "CONTAINER", and getInputContainerList uploads the JSON settings container.
 * getOutputContainerList adds a JSON output container only when produceOutputContainer is set, and
 * both container methods register their container with put under the key "JSON_CONTAINER".
 */
package com.ibm.spss.ts.asl.functions;

import com.ibm.spss.ts.asl.common.AslFunctionGenerator;
import com.qualara.ae.aslhelpers.AslContainer;
import com.qualara.ae.aslhelpers.AslFunction;
import com.qualara.psapi.Copyright;
import com.qualara.psapi.as.AnalyticServerException;
import com.qualara.psapi.extensions.common.AslContext;
import com.qualara.psapi.extensions.common.NodeContext;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The ASL generator for the tsdp function that takes its settings from a JSON container.
 * Optionally it also creates a JSON output container.
 */
@Copyright("\r\n\r\nLicensed Materials - Property of Example Corp.\r\n\r\nExample Products: Modeler Common\r\n\r\n\u00a9 Copyright Example Corp. 1994, 2015\r\n\r\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP\r\nSchedule Contract with Example Corp.\r\n\r\n")
public class TSDPFromConAslGenerator extends AslFunctionGenerator {

    /**
     * Decides whether getOutputContainerList creates a JSON output container; the constructors
     * that do not take this flag set it to true.
     */
    private boolean produceOutputContainer;

    /**
     * Defaults produceOutputContainer to true by delegating to the four-argument constructor.
     */
    public TSDPFromConAslGenerator(NodeContext nodeContext, AslContext aslContext, AslFunction inputASL) {
        this(nodeContext, aslContext, inputASL, true);
    }

    public TSDPFromConAslGenerator(NodeContext nodeContext, AslContext aslContext, AslFunction inputASL, boolean produceOutputContainer) {
        super(nodeContext, aslContext, inputASL);
        this.produceOutputContainer = produceOutputContainer;
    }

    /**
     * Used by BaseAslGenerator to chain tsdp after a generated updateDataModel step; the output
     * container is always produced on this path.
     */
    public TSDPFromConAslGenerator(AslFunctionGenerator wrappedGenerator) {
        super(wrappedGenerator);
        this.produceOutputContainer = true;
    }

    /* (non-Javadoc)
     * @see com.ibm.spss.ts.asl.common.AslFunctionGenerator#getFunctionName()
     */
    @Override
    protected String getFunctionName() {
        return "tsdp:tsdp"; //$NON-NLS-1$
    }

	@Override
    protected List<AslContainer> getInputContainerList() {
        // If the upload throws, the error is passed on so tsdp does not run without its settings
        // container.
        List<AslContainer> inputContainers = new ArrayList<AslContainer>();
        try {
            AslContainer inputContainer = upLoadContainer("JSON", false);
            // Registered under the same key that getOutputContainerList uses for the output
            // container.
            put("JSON_CONTAINER", inputContainer);
            inputContainers.add(inputContainer);
        }
        catch (AnalyticServerException ase) {
            // The settings come from this container, so tsdp cannot run without it
            throw new IllegalStateException(ase);
        }
        // On success the list holds exactly one container; the failure path throws instead of
        // returning an empty list.
        return inputContainers;
    }

	@Override
    protected List<AslContainer> getOutputContainerList() {
        List<AslContainer> outputContainers = new ArrayList<AslContainer>();
        // When the flag is false the list comes back empty and no output container is created or
        // registered.
        if (produceOutputContainer) {
            // The target path is taken from the AslContext for the JSON type, and the third
            // argument true is passed to createContainer unchanged.
            AslContainer outputContainer = aslProgram.createContainer("JSON",
                aslContext.getOutputContainerPath("JSON"), true);
            put("JSON_CONTAINER", outputContainer);
            outputContainers.add(outputContainer);
        }
        return outputContainers;
    }	

    /* (non-Javadoc)
     * @see com.ibm.spss.ts.asl.common.AslFunctionGenerator#getConfig()
     */
    @Override
    protected HashMap<String, Object> getConfig() {
        HashMap<String, Object> config = new HashMap<String, Object>();
        // This is the only key set, so the tsdp settings themselves are expected in the input
        // container rather than in this map.
        config.put("settingSource", "CONTAINER");
        return config;
    }

}
