/*
 * Applies a stored tree model to incoming rows by generating one ASL scoring function. The output
 * data model is the input one returned unchanged. getExecutionHandler builds a handler only for
 * ASL contexts. When that handler's generateASL runs, it finds the output columns that are new
 * relative to the input and sorts them by role into prediction, confidence and node-id names. It
 * then uploads the node's PMML container to a temporary path and chains a scoring function,
 * configured by a JSON options object, onto the first upstream function.
 */
package com.ibm.spss.tree.delegates;

import com.ibm.json.java.JSONObject;
import com.qualara.ae.aslhelpers.AslFunction;
import com.qualara.ae.aslhelpers.AslProgram;
import com.qualara.psapi.Copyright;
import com.qualara.psapi.core.ContentContainer;
import com.qualara.psapi.core.ModelFieldRole;
import com.qualara.psapi.data.Column;
import com.qualara.psapi.data.DataModel;
import com.qualara.psapi.extensions.common.AslContext;
import com.qualara.psapi.extensions.common.ExecutionContext;
import com.qualara.psapi.extensions.common.ExtensionException;
import com.qualara.psapi.extensions.common.ExtensionObjectEvent;
import com.qualara.psapi.extensions.common.NodeContext;
import com.qualara.psapi.extensions.common.Properties;
import com.qualara.psapi.extensions.common.spi2.AslGenerator;
import com.qualara.psapi.extensions.common.spi2.ExecutionHandler;
import com.qualara.psapi.extensions.common.spi2.NodeDelegate;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The delegate which allows a generated model to be applied to data, producing the predicted value.
 */
@Copyright("\r\n\r\nLicensed Materials - Property of IBM\r\n\r\nIBM SPSS Products: Modeler Common\r\n\r\n\u00A9 Copyright IBM Corp. 1994, 2015\r\n\r\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP\r\nSchedule Contract with IBM Corp.\r\n\r\n")
public class  TreeModelApplier implements NodeDelegate 
{
    /**
     * Property key read and unboxed as a Boolean; if the property is unset, unboxing throws inside
     * generateASL's try block and surfaces as an ExtensionException.
     */
    private static final String CALCULATE_CONFIDENCE = "calculate_conf";
    private static final String DISPLAY_RULEID = "display_rule_id";

    public void onExtensionObjectEvent(ExtensionObjectEvent arg0)
    {
    }

    @Override
    public void initNodeDelegate(NodeContext arg0)
    {

    }

    @Override
    public void disposeNodeDelegate(NodeContext arg0)
    {

    }

    /**
     * The node context is captured by the anonymous generator, so node properties and data models
     * are read when generateASL runs, not when the handler is created.
     */
    protected ExecutionHandler createExecutionHandler(final NodeContext nodeContext, AslContext aslContext)
    {
        return new AslGenerator()
        {
            // With no post actions reported, the framework is not expected to need
            // runPostASLActions, which does nothing.
            public boolean hasPostASLActions(AslContext aslContext) throws ExtensionException
            {
                return false;
            }
            
            public void runPostASLActions(AslContext aslContext, boolean hasExecutedASL)throws ExtensionException
            {
            }
            
            public AslFunction generateASL(AslContext aslContext) throws ExtensionException
            {
                // Only the first input function is used; it becomes the upstream of the scoring
                // function returned below.
                AslFunction inputFunction = (AslFunction) aslContext.getAslInputFunctions().get(0);
                // The same relative path serves as the upload target and as the file name of the
                // InputPMML container, which is how the scoring operator locates the model.
                String modelFilename = aslContext.newTemporaryRelativePath();

                try
                {
                    AslProgram aslProgram = aslContext.getAslCompiler().getASLProgram();

                    DataModel inputDataModel = nodeContext.getExtensionNode().getInputDataModel();
                    DataModel outputDataModel = nodeContext.getExtensionNode().getOutputDataModel();

                    // Find the prediction, confidence and node id field names
                    String predictionFieldName = null;
                    String confidenceFieldName = null;
                    String nodeIdFieldName = null;
                    // Columns already present in the input are skipped. If several new columns
                    // share a role, the last one iterated wins.
                    for (Iterator it = outputDataModel.columnIterator(); it.hasNext();)
                    {
                        Column column = (Column) it.next();
                        if (!inputDataModel.contains(column.getColumnName()))
                        {
                            ModelFieldRole role = column.getModelOutputMetadata().getRole();
                            if (role == ModelFieldRole.PREDICTED_VALUE){
                                predictionFieldName = column.getColumnName();
                            } else if (role == ModelFieldRole.PROBABILITY && (Boolean) nodeContext.getExtensionNode().getPropertyValue(CALCULATE_CONFIDENCE)) {
                                confidenceFieldName = column.getColumnName();
                            }else if (role == ModelFieldRole.ENTITY_ID && (Boolean) nodeContext.getExtensionNode().getPropertyValue(DISPLAY_RULEID)) {
                                nodeIdFieldName = column.getColumnName();
                            }
                        }
                    }
          ContentContainer contentContainer = nodeContext.getExtensionNode().getContentContainer("PMML");
                    aslContext.getContainerManager().uploadContainer(contentContainer, modelFilename);

                    // Options for the scoring function
                    JSONObject options = new JSONObject();
                    options.put("isConfidence", confidenceFieldName != null);
                    options.put("isNodeID", nodeIdFieldName != null);
                    // Node ids are requested as integers. Only the new fields are produced, with
                    // the input fields passed through alongside them.
                    options.put("isOutputIntNodeId", true);
                    options.put("isOutputAll", false);
                    options.put("isOutputInputData", true);

                    JSONObject namePattern = new JSONObject();
                    // The same object is stored in options, so entries added to namePattern below
                    // appear in the options. The prediction entry stays null if no PREDICTED_VALUE
                    // column was found.
                    options.put("namePattern", namePattern);
                    namePattern.put("prediction", predictionFieldName);
                    if (confidenceFieldName != null)
                    {
                        namePattern.put("confidence", confidenceFieldName);
                    }
                    if (nodeIdFieldName != null)
                    {
                        namePattern.put("tree-nodeid", nodeIdFieldName);
                    }

                    // Operator inputs
                    List operatorInputs = new ArrayList();
                    operatorInputs.add(aslProgram.createContainer("InputPMML", modelFilename, false));

                    // Generate the ASL function
                    return aslProgram.createAslFunction("cf_scoring:scoring", options, operatorInputs, null, inputFunction);
                } catch (Exception e)
                {
                    // Every failure is rethrown with code 1 and only the original message; the
                    // cause is not attached.
                    throw new ExtensionException(1, e.getMessage());
                }
            }
        };
    }

    @Override
    public ExecutionHandler getExecutionHandler(NodeContext nodeContext, ExecutionContext executionContext)
    {
        // Any other kind of execution context gets a null handler.
        if (executionContext instanceof AslContext)
        {
            AslContext aslContext = (AslContext) executionContext;
            return createExecutionHandler(nodeContext, aslContext);
        }
        return null;
    }

    @Override
    public DataModel getOutputDataModel(DataModel inputDataModel, Properties properties, NodeContext nodeContext) throws ExtensionException
    {
        // Returns the input model as is; the declared output columns come from elsewhere, and
        // generateASL reads them from the node's output data model.
        return inputDataModel;
    }
}
