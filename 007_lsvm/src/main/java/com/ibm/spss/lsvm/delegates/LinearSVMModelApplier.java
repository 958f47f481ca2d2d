/*
 * Delegate for the node that applies a built model. It hands execution to an ApplierAslGenerator
 * made from itself and the node context, and it reports the incoming data model as its output
 * model.
 */
package com.ibm.spss.lsvm.delegates;

import com.ibm.spss.lsvm.asl.ApplierAslGenerator;
import com.ibm.spss.lsvm.common.BaseNodeDelegate;
import com.qualara.psapi.Copyright;
import com.qualara.psapi.data.DataModel;
import com.qualara.psapi.extensions.common.ExtensionException;
import com.qualara.psapi.extensions.common.ExtensionObjectEvent;
import com.qualara.psapi.extensions.common.NodeContext;
import com.qualara.psapi.extensions.common.Properties;
import com.qualara.psapi.extensions.common.spi2.ExecutionHandler;

@Copyright("\r\n\r\nLicensed Materials - Property of IBM\r\n\r\nIBM SPSS Products: Modeler Common\r\n\r\n\u00a9 Copyright IBM Corp. 1994, 2015\r\n\r\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP\r\nSchedule Contract with IBM Corp.\r\n\r\n")
public class LinearSVMModelApplier extends BaseNodeDelegate
{

	public void onExtensionObjectEvent(ExtensionObjectEvent event)
	{
		
	}

	@Override
	protected ExecutionHandler createExecutionHandler(NodeContext context)
	{
		// A new generator is built on every call, whereas the builder delegate caches its
		// generator.
		return new ApplierAslGenerator(this, context);
	}
	
	public DataModel getOutputDataModel(DataModel dm, Properties props, NodeContext context) throws ExtensionException
	{
		// Returning the argument itself declares the output data model to be exactly the input
		// one.
		return dm;
	}

}
