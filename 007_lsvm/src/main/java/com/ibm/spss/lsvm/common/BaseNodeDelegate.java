/*
 * Abstract base for node delegates: it keeps the node context between initNodeDelegate and
 * disposeNodeDelegate, and it wraps the subclass's handler factory so that a failure is logged and
 * yields null rather than propagating. It also provides static log4j helpers keyed by the caller's
 * class, and a resource lookup that falls back to a supplied default. Subclasses must implement
 * createExecutionHandler and may override getOutputDataModel, which returns null here.
 */
package com.ibm.spss.lsvm.common;

import com.qualara.psapi.Copyright;
import com.qualara.psapi.data.DataModel;
import com.qualara.psapi.extensions.common.ExecutionContext;
import com.qualara.psapi.extensions.common.ExtensionException;
import com.qualara.psapi.extensions.common.ExtensionObjectEvent;
import com.qualara.psapi.extensions.common.NodeContext;
import com.qualara.psapi.extensions.common.Properties;
import com.qualara.psapi.extensions.common.spi2.ExecutionHandler;
import com.qualara.psapi.extensions.common.spi2.NodeDelegate;

import org.apache.log4j.Logger;

/**
 * Base of the NodeDelegate.
 */
@Copyright("\r\n\r\nLicensed Materials - Property of IBM\r\n\r\nIBM SPSS Products: Modeler Common\r\n\r\n\u00a9 Copyright IBM Corp. 1994, 2015\r\n\r\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP\r\nSchedule Contract with IBM Corp.\r\n\r\n")
public abstract class BaseNodeDelegate implements NodeDelegate,Constants {
	
	/**
	 * Set by initNodeDelegate and cleared by disposeNodeDelegate; getResource reads the
	 * extension's resources only while it is non-null.
	 */
	private NodeContext nodeContext;
	
	public BaseNodeDelegate(){
		// Routed through logMethod, so the debug line is the concrete subclass's simple name
		// followed by ".new()".
		BaseNodeDelegate.logMethod(this.getClass(), "new()");
	}
	
	public void onExtensionObjectEvent(ExtensionObjectEvent event) {
	}	
	
	/* (non-Javadoc)
	 * @see com.qualara.psapi.extensions.common.spi2.NodeDelegate#initNodeDelegate(com.qualara.psapi.extensions.common.NodeContext)
	 */
	public void initNodeDelegate(NodeContext context) {
		nodeContext = context;
	}
	
	/* (non-Javadoc)
	 * @see com.qualara.psapi.extensions.common.spi2.NodeDelegate#disposeNodeDelegate(com.qualara.psapi.extensions.common.NodeContext)
	 */
	public void disposeNodeDelegate(NodeContext context) {
		// Until initNodeDelegate runs again, getResource returns its default and getNodeContext
		// returns null.
		nodeContext = null;
	}
	
	/**
	 * Subclass factory for the handler; getExecutionHandler is its only caller here.
	 */
	protected abstract ExecutionHandler createExecutionHandler(NodeContext context);
	
	/* (non-Javadoc)
	 * @see com.qualara.psapi.extensions.common.spi2.NodeDelegate#getExecutionHandler(com.qualara.psapi.extensions.common.NodeContext, com.qualara.psapi.extensions.common.ExecutionContext)
	 */
	public ExecutionHandler getExecutionHandler(NodeContext context, ExecutionContext exec_context) {
		try{
			return createExecutionHandler(context);
		}catch(Exception e){
			// Any exception from the factory is logged at error level with its stack trace, and
			// the message is the "NotRunningInAS.MSG" resource, or "" when there is no context.
			// Null is returned, so the caller gets no handler instead of an exception.
			BaseNodeDelegate.logError(this.getClass(), getResource("NotRunningInAS.MSG", ""),e);
			return null;
		}
	}
	
	public DataModel getOutputDataModel(DataModel dm, Properties props,
			NodeContext context) throws ExtensionException {
		return null;
	}	
	

	/**
	 * Logs a debug message for the given caller.
	 * @param caller
	 * @param msg
	 */
	public static void logMessage( Class<?> caller, String msg ) {
		// The logger is chosen by the caller's class, so that class's log4j category decides
		// whether the debug line is written.
		Logger logger = Logger.getLogger(caller);
		logger.debug( msg );

	}
	
	/**
	 * Logs a debug message prefixed with the caller's simple class name.
	 * @param caller
	 * @param msg
	 */
	public static void logMethod( Class<?> caller, String msg ) {
		Logger logger = Logger.getLogger(caller);
		logger.debug( caller.getSimpleName() + "." + msg );
	}
	
	public static void logError( Class<?> caller, String msg, Throwable t ) {
		Logger logger = Logger.getLogger(caller);
		// Error level, with the throwable attached and the caller's simple name as a prefix.
		logger.error(caller.getSimpleName() + "." + msg, t);
	}

	public String getResource(String name, String dflt) {
		if (nodeContext == null)
			return dflt;
		// Looked up through the node's extension, scoped to the current session. A result that is
		// not a String, including null, falls back to dflt; for example, getResource("X", "")
		// before initialization returns "".
		Object x = nodeContext.getExtensionNode().getExtension().getResource(name, nodeContext.getSession());
		if ( x instanceof String )
			return (String)x;	
		else
			return dflt;
	}

	public NodeContext getNodeContext() {
		return nodeContext;
	}

	public void setNodeContext(NodeContext nodeContext) {
		this.nodeContext = nodeContext;
	}
}
