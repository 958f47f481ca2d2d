/*
 * Passes ASL through without change: generateASL hands back the first input function of the
 * context, or null if there is none. The node delegate and node context given to the constructor
 * are kept in protected fields, with getters and setters. hasPostASLActions reports true for every
 * context, while runPostASLActions does nothing.
 */
package com.ibm.spss.rt.common;

import com.qualara.ae.aslhelpers.AslFunction;
import com.qualara.psapi.extensions.common.AslContext;
import com.qualara.psapi.extensions.common.ExtensionException;
import com.qualara.psapi.extensions.common.NodeContext;
import com.qualara.psapi.extensions.common.spi2.AslGenerator;

public class BaseAslGenerator implements AslGenerator, Constants {

	protected BaseNodeDelegate nodeDelegate;
	protected NodeContext nodeContext;

	public BaseAslGenerator(BaseNodeDelegate nodedelegate, NodeContext context) {
		this.nodeDelegate = nodedelegate;
		this.nodeContext = context;
	}

	@Override
	public AslFunction generateASL(AslContext aslcontext)
			throws ExtensionException {
		// An empty input list gives null instead of calling get(0), which would throw. When there
		// are several inputs, only the first is returned and the rest are ignored.
		return aslcontext.getAslInputFunctions().size() > 0 ? (AslFunction) aslcontext
				.getAslInputFunctions().get(0) : null;
	}

	@Override
	public boolean hasPostASLActions(AslContext aslcontext)
			throws ExtensionException {
		return true;
	}

	@Override
	public void runPostASLActions(AslContext aslcontext, boolean flag)
			throws ExtensionException {
	}

	public BaseNodeDelegate getNodeDelegate() {
		return nodeDelegate;
	}

	public void setNodeDelegate(BaseNodeDelegate basenodedelegate) {
		nodeDelegate = basenodedelegate;
	}

	public NodeContext getNodeContext() {
		return nodeContext;
	}

	public void setNodeContext(NodeContext nodecontext) {
		nodeContext = nodecontext;
	}

}
