/*
 * Builds the scoring step of the ASL program. The node's stored pattern XML is copied to a
 * temporary path, referenced there as an input container, and passed with the compare method and
 * top-N count to the score function, which is chained after the first upstream ASL function.
 * Execution XML for running outside Analytics Server is refused with a localized error.
 */
package com.ibm.spss.ebts.asl;

import com.ibm.json.java.JSONObject;
import com.ibm.spss.ebts.common.BaseAslGenerator;
import com.ibm.spss.ebts.common.BaseNodeDelegate;
import com.qualara.ae.aslhelpers.AslFunction;
import com.qualara.ae.aslhelpers.AslProgram;
import com.qualara.psapi.core.ContentContainer;
import com.qualara.psapi.extensions.Extension;
import com.qualara.psapi.extensions.ExtensionProcessor;
import com.qualara.psapi.extensions.common.AslContext;
import com.qualara.psapi.extensions.common.ExecutionXMLContext;
import com.qualara.psapi.extensions.common.ExtensionException;
import com.qualara.psapi.extensions.common.NodeContext;
import com.qualara.psapi.extensions.common.spi2.ExecutionXMLGenerator;
import com.qualara.psapi.session.Session;

import java.util.ArrayList;
import java.util.List;

/**
 * Generates ASL to run with scoring node
 */
public class ApplierAslGenerator extends BaseAslGenerator implements ExecutionXMLGenerator {

    public ApplierAslGenerator(BaseNodeDelegate nodeDelegate, NodeContext nodeContext) {
        super(nodeDelegate, nodeContext);

    }

    public AslFunction generateASL(AslContext aslContext) throws ExtensionException
    {
        // The first upstream function, or null when the node has no input; it becomes the parent
        // of the score function returned below.
        AslFunction initialFunction = super.generateASL(aslContext);
        ExtensionProcessor node = this.nodeContext.getExtensionNode();
        ContentContainer container = nodeContext.getExtensionNode().getContentContainer(PATTERN_XML);
        // A fresh temporary path per call; the upload and the input container below both use it,
        // so they must name the same path.
        String path = aslContext.newTemporaryRelativePath();

        try {
            AslProgram aslProgram = aslContext.getAslCompiler().getASLProgram();
            // Copies the node's pattern XML to the temporary path that the input container created
            // below points at.
            aslContext.getContainerManager().uploadContainer(container,path);

            JSONObject properties = new JSONObject();

            String compareMethod = (String) node.getPropertyValue(COMPARE_METHOD);
            // A missing top-N value fails the unboxing; that exception, like any other in this
            // block, is wrapped below.
            int topNPatterns = (Integer) node.getPropertyValue(TOP_N_PATTERNS);
            properties.put("compareMethod", compareMethod);
            properties.put("outTopPatterns", topNPatterns);

            List inputContainers = new ArrayList<>();
            inputContainers.add(aslProgram.createContainer(PATTERN_XML, path,false));

            //Add pattern xml container as input
            return aslProgram.createAslFunction(SCORE_FUNCTION, 	properties, inputContainers ,null, initialFunction);
        } catch (Exception e) {
            // Any failure while building the function surfaces as an ExtensionException whose
            // cause is the original exception.
            ExtensionException ex = new ExtensionException();
            ex.initCause(e);
            throw ex;
        }

    }

    /*
     * Execution outside Analytics Server is not supported; always fails with the "not running in AS" message.
     */
    public String generateExecutionXML(ExecutionXMLContext executionXMLContext) throws ExtensionException {
        Extension copy = getNodeContext().getExtensionNode().getExtension();
        Session session = getNodeContext().getSession();
                throw new ExtensionException(1, (String)copy.getResource("NotRunningInAS.MSG", session));
    }
}
