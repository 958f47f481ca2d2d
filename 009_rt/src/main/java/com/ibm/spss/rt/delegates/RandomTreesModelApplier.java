/*
 * Serves the applying node: its execution handler is an ApplierAslGenerator bound to this delegate
 * and the node context. The output data model is the input model, returned as is in place of the
 * base class's null. Extension object events are accepted and ignored.
 */
package com.ibm.spss.rt.delegates;

import com.ibm.spss.rt.asl.ApplierAslGenerator;
import com.ibm.spss.rt.common.BaseNodeDelegate;
import com.qualara.psapi.Copyright;
import com.qualara.psapi.data.DataModel;
import com.qualara.psapi.extensions.common.ExtensionException;
import com.qualara.psapi.extensions.common.ExtensionObjectEvent;
import com.qualara.psapi.extensions.common.NodeContext;
import com.qualara.psapi.extensions.common.Properties;
import com.qualara.psapi.extensions.common.spi2.ExecutionHandler;

@Copyright(
		"\r\n\r\nLicensed Materials - Property of IBM\r\n\r\nIBM SPSS Products: Modeler Common\r\n\r\n"
				+ "\u00a9 Copyright IBM Corp. 1994, 2015\r\n\r\nUS Government Users Restricted Rights "
				+ "- Use, duplication or disclosure restricted by GSA ADP\r\nSchedule Contract with "
				+ "IBM Corp.\r\n\r\n")
public class RandomTreesModelApplier extends BaseNodeDelegate {

	@Override
	public void onExtensionObjectEvent(
			ExtensionObjectEvent extensionobjectevent) {

	}

	@Override
	protected ExecutionHandler createExecutionHandler(NodeContext nodecontext) {
		return new ApplierAslGenerator(this, nodecontext);
	}

	@Override
	public DataModel getOutputDataModel(DataModel datamodel,
			Properties properties, NodeContext nodecontext)
			throws ExtensionException {
		// Returns the same instance it was given, so the node reports exactly the incoming fields
		// and properties are not consulted.
		return datamodel;
	}

}
