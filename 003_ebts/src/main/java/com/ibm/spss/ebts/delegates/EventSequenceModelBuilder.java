/*
 * Supplies a BuilderAslGenerator, bound to this delegate and the given node context, as the
 * execution handler of the pattern-mining builder node.
 */
package com.ibm.spss.ebts.delegates;

import com.ibm.spss.ebts.asl.BuilderAslGenerator;
import com.ibm.spss.ebts.common.BaseNodeDelegate;
import com.qualara.psapi.extensions.common.NodeContext;
import com.qualara.psapi.extensions.common.spi2.ExecutionHandler;

/**
 * Node delegate of the pattern-mining builder node (ebtspe:ebtspe).
 */
public class EventSequenceModelBuilder extends BaseNodeDelegate {

	@Override
	protected ExecutionHandler createExecutionHandler(NodeContext nodeContext) {
		return new BuilderAslGenerator(this, nodeContext);
	}
}
