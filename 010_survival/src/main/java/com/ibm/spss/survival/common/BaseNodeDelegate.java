/*
 * Abstract node delegate that holds the NodeContext between initNodeDelegate and
 * disposeNodeDelegate. It passes execution-handler creation to subclasses and returns the input
 * data model unchanged. It also provides static log4j helpers and a string-resource lookup.
 * getNodeContext returns null before init and after dispose, and BaseAslGenerator reads the node
 * through it.
 */
package com.ibm.spss.survival.common;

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
 * Base node delegate. Subclasses supply the execution handler
 * for the node.
 * 
 */
@Copyright("\r\n\r\nLicensed Materials - Property of IBM\r\n\r\nIBM SPSS Products: Modeler Common\r\n\r\n\u00a9 Copyright IBM Corp. 1994, 2015\r\n\r\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP\r\nSchedule Contract with IBM Corp.\r\n\r\n")
public abstract class BaseNodeDelegate implements NodeDelegate, Constants {
    /**
     * Shared by both init and setNodeContext; the later of the two calls wins.
     */
    private NodeContext _nodeContext    = null;

	public BaseNodeDelegate() {
		// getClass gives the runtime subclass, so the debug line carries the concrete delegate
		// name.
		logMethod(getClass(), "new()");
	}

	/**********************************************************************************************
	 * Initialises the NodeDelegate object
	 * 
	 * @param nodeContextGWT this is our API for talking to this node
	 */
    @Override
    public void initNodeDelegate(NodeContext nodeContextGWT) {
        // Replaces any earlier context. setNodeContext can also replace it.
        _nodeContext = nodeContextGWT;
    }

    @Override
    public void disposeNodeDelegate(NodeContext nodeContextGWT) {
        // After dispose, getNodeContext returns null to any generator still holding this delegate.
        _nodeContext = null;
    }
    
    /**
     * Extension object events are ignored.
     */
    @Override
    public void onExtensionObjectEvent(ExtensionObjectEvent evt) {
    }

    //=========================================================================================
	// execution handler creation
	//=========================================================================================
    abstract protected ExecutionHandler createExecutionHandler(NodeContext nodeContext);
    
    @Override
    public ExecutionHandler getExecutionHandler(NodeContext nodeContext, ExecutionContext execContext) {
		try {
			// The execution context is not passed on; only the node context reaches the subclass.
			return createExecutionHandler( nodeContext );
		}
		catch (Exception e) {
		}
        // Any exception from createExecutionHandler is swallowed without logging, and the caller
        // receives null.
        return null;
    }
    
	/**********************************************************************************************
	 * Returns output data model associated with specified node
	 * @see com.qualara.psapi.extensions.common.spi2.NodeDelegate#getOutputDataModel(com.qualara.psapi.data.DataModel, com.qualara.psapi.extensions.common.Properties, com.qualara.psapi.extensions.common.NodeContext)
	 *
	 * @param inputModel the input data model
	 * @param scriptProperties the current (stored) values of the calculated properties
	 * @param nodeContextGWT this is our API for talking to this node
	 */
	public DataModel getOutputDataModel(
			DataModel inputModel, Properties scriptProperties,
			NodeContext nodeContextGWT) throws ExtensionException {
		// Output fields equal input fields; this node adds or removes none.
		return inputModel;
	}
    //=========================================================================================
    // housekeeping utility methods
    //=========================================================================================
    public static void logMessage(Class<?> c, String msg) {
    	// Logs at debug level on the logger named after the given class.
    	Logger.getLogger( c ).debug(msg);
    }
    
    public static void logMethod(Class<?> c, String mn) {
    	// The message has the form SimpleName.method, for example BaseNodeDelegate.new().
    	String msg = c.getSimpleName() + "." + mn;
    	Logger.getLogger( c ).debug(msg);
    }
    
    public static void logError(Class<?> c, String mn, Throwable e) {
    	String msg = c.getSimpleName() + "." + mn;
    	// Logs at error level and includes the throwable's stack trace.
    	Logger.getLogger( c ).error(msg,e);    	
    }    
    
    public String getStringResource(String resourceId, NodeContext nodeContext) {
        // The resource is resolved through the node's extension, using the node context's session.
        Object stringResource = nodeContext.getExtensionNode().getExtension().getResource(resourceId,
                nodeContext.getSession());
        // A missing or non-String resource gives null.
        return stringResource instanceof String ? (String) stringResource
                : null;
    }
    
    public NodeContext getNodeContext() {
		return _nodeContext;
	}
    public void setNodeContext(NodeContext nodeContext) {
		this._nodeContext = nodeContext;
	}    
}
