package com.ibm.spss.ebts.common;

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
 * Base class for the node delegates.
 */
@Copyright("\r\n\r\nLicensed Materials - Property of IBM\r\n\r\nIBM SPSS Products: Modeler Common\r\n\r\n\u00a9 Copyright IBM Corp. 1994, 2015\r\n\r\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP\r\nSchedule Contract with IBM Corp.\r\n\r\n")
public abstract class BaseNodeDelegate implements NodeDelegate, Constants {
    private NodeContext nodeContext;

    /**
     * Constructs a BaseNodeDelegate.
     */
    public BaseNodeDelegate() {
    		logMethod(this.getClass(), "new()");
    }

    /*
     * Event handler for extension object events
     *
     * @param event the extension object event
     */
    public void onExtensionObjectEvent(ExtensionObjectEvent event) {
        // Do Nothing
    }

    /**
     * Initialize extension node delegate
     * @param nodeContext the node context
     */
    public void initNodeDelegate(NodeContext nodeContext) {

        this.nodeContext = nodeContext;

    }

    /**
     * Called when the extension node delegate instance is being deactivated or deleted.
     * @param nodeContext The node context
     */
    public void disposeNodeDelegate(NodeContext nodeContext) {

        // Once disposed, getNodeContext returns null until initNodeDelegate is called again.
        this.nodeContext = null;

    }

    /**
     * Creates the execution handler to use to generate ASL or execution XML for the node.
     *
     * @param nodeContext the node context
     */
    protected abstract ExecutionHandler createExecutionHandler(NodeContext nodeContext);

    /**
     * Return the ExecutionHandler
     */
    public ExecutionHandler getExecutionHandler(NodeContext nodeContext, ExecutionContext execContext) {
		// Any failure to create the handler is logged with the "not running in AS" message and
		// returns null instead of throwing, so callers must handle null.
		try {
			return createExecutionHandler(nodeContext);
		} catch (Exception e) {
			logError(this.getClass(), getStringResource("NotRunningInAS.MSG", nodeContext), e);
			return null;
		}
	}

	/**
	 * Returns the input data model unchanged
	 */
	public DataModel getOutputDataModel(DataModel inputDataModel, Properties propertyValues, NodeContext context)
            throws ExtensionException {
        // The node passes fields through unchanged and adds no output fields.
        return inputDataModel;
    }

	public static void logMessage(Class<?> delegateClass, String msg) {
		Logger logger = Logger.getLogger(delegateClass);
		logger.debug(msg);
	}

	public static void logMethod(Class<?> delegateClass, String msg) {
		Logger logger = Logger.getLogger(delegateClass);
		// The message is prefixed with the simple class name, for example "MyDelegate.new()".
		logger.debug(delegateClass.getSimpleName() + "." + msg);
	}

	public static void logError(Class<?> delegateClass, String msg, Throwable t) {
		Logger logger = Logger.getLogger(delegateClass);
		logger.error(delegateClass.getSimpleName() + "." + msg, t);
	}

	/**
	 * Returns null when the resource is missing or is not a String.
	 */
	public String getStringResource(String msgid, NodeContext nodeContext) {
		// Needs a live node context; it throws on null, including after disposal.
		Object msgObj = nodeContext.getExtensionNode().getExtension().getResource(msgid, nodeContext.getSession());
		return msgObj instanceof String ? (String)msgObj: null;
	}

	/**
     * Get the node context that was set with {@link NodeDelegate#initNodeDelegate(NodeContext)}.
     * @return the NodeContext
     */
	public NodeContext getNodeContext() {
		return this.nodeContext;
	}

	public void setNodeContext(NodeContext nodeContext) {
		this.nodeContext = nodeContext;
	}



}
