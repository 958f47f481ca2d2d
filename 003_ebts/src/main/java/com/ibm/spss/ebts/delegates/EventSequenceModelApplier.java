/*
 * Supplies an ApplierAslGenerator, bound to this delegate and the given node context, as the
 * execution handler of the pattern scoring node.
 */
package com.ibm.spss.ebts.delegates;

import com.ibm.spss.ebts.asl.ApplierAslGenerator;
import com.ibm.spss.ebts.common.BaseNodeDelegate;
import com.qualara.psapi.extensions.common.NodeContext;
import com.qualara.psapi.extensions.common.spi2.ExecutionHandler;

/**
 * Node delegate of the pattern scoring node (ebtspe:score).
 */
public class EventSequenceModelApplier extends BaseNodeDelegate {

	@Override
	protected ExecutionHandler createExecutionHandler(NodeContext nodeContext) {
		return new ApplierAslGenerator(this, nodeContext);
	}
}
