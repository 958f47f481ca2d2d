/*
 * Builds the analytic-server function that scores the data coming from the single upstream
 * function with the node's stored PMML model. generateASL uploads the node's "PMML" content
 * container to a new temporary path. It then hands that path to "scoring:scoring" as the input
 * container "InputPMML", together with a JSON options object. hasPostASLActions returns false, so
 * no follow-up step runs after scoring.
 */
package com.ibm.spss.rt.asl;

import com.ibm.json.java.JSONObject;
import com.ibm.spss.rt.common.BaseAslGenerator;
import com.ibm.spss.rt.common.BaseNodeDelegate;
import com.qualara.ae.aslhelpers.AslFunction;
import com.qualara.ae.aslhelpers.AslProgram;
import com.qualara.psapi.Copyright;
import com.qualara.psapi.core.ContentContainer;
import com.qualara.psapi.extensions.common.AslContext;
import com.qualara.psapi.extensions.common.ExtensionException;
import com.qualara.psapi.extensions.common.NodeContext;

import java.util.ArrayList;
import java.util.List;

/**
 * generator for the ASL scoring function that applies a PMML model
 *
 */
@Copyright(
    "\r\n\r\nLicensed Materials - Property of IBM\r\n\r\nIBM SPSS Products: Modeler Common\r\n\r\n© Copyright IBM Corp. 1994, 2015" +
    "\r\n\r\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP\r\n" +
    "Schedule Contract with IBM Corp.\r\n\r\n")
public class ApplierAslGenerator extends BaseAslGenerator{

    public ApplierAslGenerator(BaseNodeDelegate delegate, NodeContext context) {
        super(delegate, context);
    }

    @Override
    public AslFunction generateASL(AslContext aslContext) throws ExtensionException {
        // Returns null when the context has no input function or several, because the scoring
        // function chains onto exactly one upstream function.
        if((aslContext).getAslInputFunctions().size() != 1){
            return null;
        }

        AslFunction upstreamAf = (AslFunction) aslContext.getAslInputFunctions().get(0);

        //pre-process step: get content container and upload it to a temporary path
        ContentContainer inputPMMLCC = nodeContext.getExtensionNode().getContentContainer("PMML");
        // The temporary path is allocated first so that the same relative path goes both to the
        // container manager upload and to the input container declared below.
        String inputPMMLRelativePath = aslContext.newTemporaryRelativePath();

        try{
            aslContext.getContainerManager().uploadContainer(inputPMMLCC, inputPMMLRelativePath);

            JSONObject jsonOptions = new JSONObject();
            // Only the confidence option comes from a node property ("calculate_conf", cast to
            // Boolean). Every other option is fixed, so input fields are kept in the output and no
            // top contributors are produced.
            jsonOptions.put("isConfidence", ((Boolean) nodeContext.getExtensionNode().
            		getPropertyValue("calculate_conf")).booleanValue());
            jsonOptions.put("isOutputAll", false);
            jsonOptions.put("isOutputInputData", true);
            jsonOptions.put("isOutputContainer", false);
            jsonOptions.put("numberOfTopContributors", 0);

            AslProgram aslProgram = aslContext.getAslCompiler().getASLProgram();

            //can add more in and out containers from here
            List inputContainers = new ArrayList<>();
            inputContainers.add(aslProgram.createContainer("InputPMML", inputPMMLRelativePath, false));

            // No output containers are passed (null). The function's result is only its data
            // stream, chained after upstreamAf.
            return aslProgram.createAslFunction("scoring:scoring", jsonOptions, inputContainers, null, upstreamAf);

        }catch (Exception e){
        	// Any failure during upload or function construction becomes an ExtensionException
        	// with code 1 and the original message. The caught exception is not attached as the
        	// cause.
        	throw new ExtensionException(1, e.getMessage());
        }
    }
    
    /* (non-Javadoc)
     * @see com.ibm.spss.rt.common.BaseAslGenerator#hasPostASLActions(com.qualara.psapi.extensions.common.AslContext)
     */
    @Override
    public boolean hasPostASLActions(AslContext aslContext) throws ExtensionException {   
    	// Returning false tells the caller not to invoke runPostASLActions for this generator.
    	return false;
    }
}
