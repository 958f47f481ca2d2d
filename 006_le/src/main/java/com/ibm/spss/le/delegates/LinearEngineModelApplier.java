/*
 * Supplies the scoring step of the linear engine node: execution is handed to an
 * LEModelASLGenerator built from the node context, and the output data model is the input model
 * plus one model output column built from the "targetField" property.
 */
package com.ibm.spss.le.delegates;

import com.ibm.spss.le.asl.LEModelASLGenerator;
import com.ibm.spss.le.common.BaseNodeDelegate;
import com.qualara.psapi.Copyright;
import com.qualara.psapi.data.DataModel;
import com.qualara.psapi.extensions.common.ExtensionException;
import com.qualara.psapi.extensions.common.NodeContext;
import com.qualara.psapi.extensions.common.Properties;
import com.qualara.psapi.extensions.common.spi2.ExecutionHandler;

@Copyright("\r\n\r\nLicensed Materials - Property of Example Holdings\r\n\r\nExample Holdings Products: Modeler Common\r\n\r\n© Copyright Example Holdings 1994, 2015\r\n\r\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP\r\nSchedule Contract with Example Holdings.\r\n\r\n")
public class LinearEngineModelApplier extends BaseNodeDelegate 
{
	@Override
	protected ExecutionHandler createExecutionHandler(NodeContext nodeContext) 
	{
		// A new generator is created on each call and bound to the context passed in.
		return new LEModelASLGenerator(nodeContext);
	}

	@Override
	public DataModel getOutputDataModel(DataModel dataModel, 
			Properties properties, NodeContext context) 
					throws ExtensionException 
	{
        String targetVar = (String) properties.getProperty( "targetField");
        // The predicted name simply reuses the target name, so the helper below gets the same
        // string for both arguments, together with the literal "$L" and the context's data model
        // factory.
        String predictedVar = targetVar;
        
		return addModelOutputColumn("$L", targetVar, predictedVar, dataModel, context.getDataModelFactory());
	}

	
}
