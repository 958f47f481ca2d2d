/*
 * Scores input data with the generalized linear model held in the applier node's PMML container.
 * generateASL uploads that container to a fresh temporary path. It then builds a scoring function
 * that reads the path as its PMML input and outputs a container, all fields and the input data.
 * The function built by the base generator is passed as its last argument. Any failure becomes an
 * ExtensionException with code 1. No post-ASL actions are declared.
 */
package com.ibm.spss.gle.asl;

import com.ibm.json.java.JSONObject;
import com.ibm.spss.gle.common.BaseAslGenerator;
import com.ibm.spss.gle.common.BaseNodeDelegate;
import com.qualara.ae.aslhelpers.AslFunction;
import com.qualara.ae.aslhelpers.AslProgram;
import com.qualara.psapi.core.ContentContainer;
import com.qualara.psapi.extensions.common.AslContext;
import com.qualara.psapi.extensions.common.ExtensionException;
import com.qualara.psapi.extensions.common.NodeContext;

import java.util.ArrayList;
import java.util.List;

/**
 * Scores the input data with the generalized linear model held in the applier node's PMML container.
 */
public class ApplierASLGenerator extends BaseAslGenerator {

    public ApplierASLGenerator(BaseNodeDelegate nodeDelegate, NodeContext nodeContext) {
        super(nodeDelegate, nodeContext);
    }

    @Override
    public AslFunction generateASL(AslContext context) throws ExtensionException {
        ContentContainer pmml = getNodeContext().getExtensionNode().getContentContainer(PMML_CONTAINER);
        // The model is uploaded to a temporary path that the scoring function reads as its input container.
        String pmmlPath = context.newTemporaryRelativePath();
        try {
            // The upload must come before the input container below refers to its path.
            context.getContainerManager().uploadContainer(pmml, pmmlPath);

            JSONObject params = new JSONObject();
            params.put(IS_OUTPUT_CONTAINER, true);
            params.put(IS_OUTPUT_ALL, true);
            params.put(IS_OUTPUT_INPUT_DATA, true);

            AslProgram program = context.getAslCompiler().getASLProgram();
            List inputs = new ArrayList();
            inputs.add(program.createContainer(INPUT_PMML, pmmlPath, false));
            return program.createAslFunction(SCORING_FUNCTION, params, inputs, null, super.generateASL(context));
        } catch (Exception e) {
            // Any failure, including the upload, is rethrown with code 1 and only the original
            // message.
            throw new ExtensionException(1, e.getMessage());
        }
    }

    @Override
    public boolean hasPostASLActions(AslContext context) throws ExtensionException {
        // Scoring needs no steps after the ASL runs.
        return false;
    }
}
