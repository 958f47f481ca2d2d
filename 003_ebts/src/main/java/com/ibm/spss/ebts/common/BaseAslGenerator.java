package com.ibm.spss.ebts.common;

import com.qualara.ae.aslhelpers.AslFunction;
import com.qualara.psapi.extensions.common.AslContext;
import com.qualara.psapi.extensions.common.ExtensionException;
import com.qualara.psapi.extensions.common.NodeContext;
import com.qualara.psapi.extensions.common.spi2.AslGenerator;

/**
 * Base ASL Generator
 */
public class BaseAslGenerator implements AslGenerator, Constants {
    /*
     * nodeDelegate from the node properties delegate; set when constructed
     */
    protected BaseNodeDelegate nodeDelegate;

    /*
     * nodeContext from the node properties delegate;
     */
    protected NodeContext nodeContext;

    /**
     * Constructs a BaseAslGenerator to be used at runtime to execute in Analytics Server.
     *
     * @param nodeDelegate the node's delegate
     * @param nodeContext the node's context
     */
    public BaseAslGenerator(BaseNodeDelegate nodeDelegate, NodeContext nodeContext) {
        this.nodeDelegate = nodeDelegate;
        this.nodeContext = nodeContext;
    }

    /**
     * Returns the first input ASL function, or null when there is none. Subclasses override this
     * to add their own function on top of it.
     */
    public AslFunction generateASL(AslContext aslContext) throws ExtensionException {
    	// Only the first input function is used; any others are ignored.
    	return aslContext.getAslInputFunctions().size() > 0 ? (AslFunction) aslContext.getAslInputFunctions().get(0) : null;
    }

    /* (non-Javadoc)
     * @see com.qualara.psapi.extensions.common.spi2.AslGenerator#hasPostASLActions(com.qualara.psapi.extensions.common.AslContext)
     */
    public boolean hasPostASLActions(AslContext aslContext) throws ExtensionException {
        // The default is true; builders that need no follow-up return false.
        return true;
    }

    /* (non-Javadoc)
     * @see com.qualara.psapi.extensions.common.spi2.AslGenerator#runPostASLActions(com.qualara.psapi.extensions.common.AslContext, boolean)
     */
    public void runPostASLActions(AslContext aslContext, boolean b) throws ExtensionException {

    }

    public BaseNodeDelegate getNodeDelegate() {
		return this.nodeDelegate;
	}

	public void setNodeDelegate(BaseNodeDelegate nodeDelegate) {
		this.nodeDelegate = nodeDelegate;
	}

	public NodeContext getNodeContext() {
		return this.nodeContext;
	}

	public void setNodeContext(NodeContext nodeContext) {
		this.nodeContext = nodeContext;
	}

}
