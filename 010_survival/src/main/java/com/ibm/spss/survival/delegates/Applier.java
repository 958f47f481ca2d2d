/*
 * Node delegate whose execution handler is an ApplierAslGenerator initialized with this delegate;
 * the output data model is passed through unchanged from the base delegate.
 */
package com.ibm.spss.survival.delegates;

import com.ibm.spss.survival.asl.ApplierAslGenerator;
import com.ibm.spss.survival.common.BaseNodeDelegate;
import com.qualara.psapi.data.DataModel;
import com.qualara.psapi.extensions.common.ExtensionException;
import com.qualara.psapi.extensions.common.NodeContext;
import com.qualara.psapi.extensions.common.Properties;
import com.qualara.psapi.extensions.common.spi2.ExecutionHandler;

public class Applier extends BaseNodeDelegate {

	@Override
	protected ExecutionHandler createExecutionHandler(NodeContext nodeContext){
		ApplierAslGenerator generator = new ApplierAslGenerator();
		// The generator receives this delegate before it is returned to the framework.
		generator.initialize(this);
		return generator;
	}

	@Override
	public DataModel getOutputDataModel(DataModel inputDataModel, Properties settings, NodeContext context) throws ExtensionException {
		// Only delegates to the base class; the input model is not altered here.
		return super.getOutputDataModel(inputDataModel, settings, context);
	}
}
