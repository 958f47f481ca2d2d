package com.ibm.spss.lsvm.common;

import com.qualara.ae.aslhelpers.AslFunction;
import com.qualara.psapi.extensions.common.AslContext;
import com.qualara.psapi.extensions.common.ExtensionException;
import com.qualara.psapi.extensions.common.NodeContext;
import com.qualara.psapi.extensions.common.spi2.AslGenerator;

/**
 * Generator for building transforms
 *
 */
public class BaseAslGenerator implements AslGenerator,Constants {
	
	/**
	 * Both fields are set by the constructor and setters only; nothing here checks them for null.
	 */
	protected BaseNodeDelegate nodeDelegate;	
	protected NodeContext nodeContext;
	
	public BaseAslGenerator(BaseNodeDelegate delegate,NodeContext nodeContext) {
		this.nodeDelegate = delegate;
		this.nodeContext = nodeContext;
	}
	
	/**
	 * Passes the first input function through unchanged.
	 * 
	 * @param context		Context of the model being built.
	 * @return				The first input function, or null if there is none.
	 */
	@Override
	public AslFunction generateASL(AslContext context) throws ExtensionException {
		// An empty input list yields null rather than an exception, so callers must handle a null
		// function.
		if (context.getAslInputFunctions().size()>0)
			return (AslFunction) context.getAslInputFunctions().get(0);
		else
			return null;
	}
	
	/**
	 * Does the ASL generation require a post-actions phase?
	 * 
	 * @param context		Context of the model being built.
	 * @return			true if a post-ASL phase is required.
	 */
	@Override
	public boolean hasPostASLActions(AslContext context) throws ExtensionException {
		/*
		 * Post-ASL actions are always run.
		 */
		return true;
	}
	
	/**
	 * Run any post-ASL actions.
	 * 
	 * @param context		Context of the model being built.
	 * @param success
	 */
	@Override
	public void runPostASLActions(AslContext context, boolean success) throws ExtensionException {
		
	}
	
	
	/**
	 * Accessors let a subclass or owner swap the delegate or context after construction.
	 */
	public BaseNodeDelegate getNodeDelegate() {
		return nodeDelegate;
	}
	public void setNodeDelegate(BaseNodeDelegate nodeDelegate) {
		this.nodeDelegate = nodeDelegate;
	}
	public NodeContext getNodeContext() {
		return nodeContext;
	}
	public void setNodeContext(NodeContext nodeContext) {
		this.nodeContext = nodeContext;
	}
}
