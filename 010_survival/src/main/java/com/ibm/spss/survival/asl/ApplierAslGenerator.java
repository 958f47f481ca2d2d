/*
 * Builds the scoring step of the ASL program for a model apply node. It starts from the upstream
 * function that the base generator picks, uploads the node's PMML content container to a new
 * temporary path, and declares that path as the scoring function's input container. The settings
 * ask the scoring function to output all results and the input data, but no container. Any failure
 * during upload or function creation is rethrown as an ExtensionException with code 1 and the
 * caught exception's message.
 */
package com.ibm.spss.survival.asl;

import com.ibm.json.java.JSONObject;
import com.ibm.spss.survival.common.BaseAslGenerator;
import com.qualara.ae.aslhelpers.AslContainer;
import com.qualara.ae.aslhelpers.AslFunction;
import com.qualara.ae.aslhelpers.AslProgram;
import com.qualara.psapi.Copyright;
import com.qualara.psapi.core.ContentContainer;
import com.qualara.psapi.extensions.ExtensionProcessor;
import com.qualara.psapi.extensions.common.AslContext;
import com.qualara.psapi.extensions.common.ExtensionException;
import com.qualara.psapi.extensions.common.NodeContext;

import java.util.ArrayList;
import java.util.List;

@Copyright("\r\n\r\nLicensed Materials - Property of IBM\r\n\r\nIBM SPSS Products: Modeler Common\r\n\r\n\u00a9 Copyright IBM Corp. 1994, 2015\r\n\r\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP\r\nSchedule Contract with IBM Corp.\r\n\r\n")
/**
 * Creates the applier ASL function (scoring:scoring) for the model apply
 * node. The PMML content container of the node is uploaded and passed to
 * the scoring function as its input container.
 *
 */
public class ApplierAslGenerator extends BaseAslGenerator {

    @Override
    public AslFunction generateASL(AslContext aslContext)
            throws ExtensionException {
        // This is the first upstream ASL function, or null when the node has no ASL inputs. It is
        // passed as the predecessor, so the scoring call is chained after it.
        AslFunction previousFunc = super.generateASL(aslContext);

        NodeContext nodeContext  = getNodeDelegate().getNodeContext();
        ExtensionProcessor cNode = nodeContext.getExtensionNode();
        ContentContainer container = cNode.getContentContainer(ContainerNames.PMML);

        // The same temporary path is both the upload target and the path of the input container,
        // so the scoring function reads exactly what was uploaded.
        String inputPath = aslContext.newTemporaryRelativePath();
        try {
            aslContext.getContainerManager().uploadContainer(container, inputPath);
            JSONObject settings = new JSONObject();
            settings.put(PropertyNames.IS_OUTPUT_ALL, true );
            settings.put(PropertyNames.IS_OUTPUT_INPUT_DATA, true );
            settings.put(PropertyNames.IS_OUTPUT_CONTAINER, false );

            AslProgram aslProgram = aslContext.getAslCompiler().getASLProgram();
            List<AslContainer> containers = new ArrayList<AslContainer>();
            containers.add(aslProgram.createContainer(PropertyNames.INPUT_PMML, inputPath, false));
            return aslProgram.createAslFunction(SCORING_FUNCTION, settings, containers, null, previousFunc);
        }
        catch (Exception e) {
            // Only the message is carried over. Unlike BuilderAslGenerator, the caught exception
            // is not attached as the cause.
            throw new ExtensionException(1, e.getMessage());
        }
    }

    @Override
    public boolean hasPostASLActions(AslContext aslContext)
            throws ExtensionException {
        // Returns false, the same result as the base class.
        return false;
    }
}
