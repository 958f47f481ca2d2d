/*
 * Holds the node context between initNodeDelegate and disposeNodeDelegate, and builds execution
 * handlers through the abstract createExecutionHandler. getExecutionHandler wraps that factory:
 * any exception is logged with a message looked up through getStringResource, and the caller gets
 * a null handler. The static log helpers write to a log4j logger named after the class passed in.
 * The output data model is null by default, and subclasses override this.
 */
package com.ibm.spss.rt.common;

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

@Copyright(
		"\r\n\r\nLicensed Materials - Property of IBM\r\n\r\nIBM SPSS Products: Modeler Common\r\n\r\n"
				+ "\u00a9 Copyright IBM Corp. 1994, 2015\r\n\r\nUS Government Users Restricted Rights "
				+ "- Use, duplication or disclosure restricted by GSA ADP\r\nSchedule Contract with "
				+ "IBM Corp.\r\n\r\n")
public abstract class BaseNodeDelegate implements NodeDelegate, Constants {
	/**
	 * Set by initNodeDelegate or setNodeContext and cleared to null by disposeNodeDelegate, so
	 * getNodeContext returns null outside that span. Subclasses that read it during event handling
	 * depend on init having run first.
	 */
	private NodeContext nodeContext;

	public BaseNodeDelegate() {
		// getClass() gives the runtime subclass, so a builder logs "RandomTreesModelBuilder.new()"
		// and not the base class name.
		logMethod(getClass(), "new()");
	}

	@Override
	public void onExtensionObjectEvent(ExtensionObjectEvent extensionobjectevent) {
	}

	@Override
	public void initNodeDelegate(NodeContext nodecontext) {
		nodeContext = nodecontext;
	}

	@Override
	public void disposeNodeDelegate(NodeContext nodecontext) {
		nodeContext = null;
	}

	protected abstract ExecutionHandler createExecutionHandler(
			NodeContext nodecontext);

	@Override
	public ExecutionHandler getExecutionHandler(NodeContext nodecontext,
			ExecutionContext executioncontext) {
		try {
			return createExecutionHandler(nodecontext);
		} catch (Exception exception) {
			// The error text is itself resolved through nodecontext. The exception stops here, and
			// the caller sees only the null return.
			logError(getClass(),
					getStringResource("NotRunningInAS.MSG", nodecontext),
					exception);
			return null;
		}
	}

	@Override
	public DataModel getOutputDataModel(DataModel datamodel,
			Properties properties, NodeContext nodecontext)
			throws ExtensionException {
		return null;
	}

	public static void logMessage(Class<?> clazz, String s) {
		Logger.getLogger(clazz).debug(s);
	}

	public static void logMethod(Class<?> clazz, String s) {
		// Prefixes the simple class name with a dot, so logMethod(BaseNodeDelegate.class, "x()")
		// logs "BaseNodeDelegate.x()" at debug level.
		Logger.getLogger(clazz).debug(clazz.getSimpleName() + "." + s);
	}

	public static void logError(Class<?> clazz, String s, Throwable throwable) {
		Logger.getLogger(clazz).error(clazz.getSimpleName() + "." + s,
				throwable);
	}

	public String getStringResource(String s, NodeContext nodecontext) {
		// Resolves the key through the node's extension for the current session. A non-String
		// result, including null, is returned as null.
		Object obj = nodecontext.getExtensionNode().getExtension()
				.getResource(s, nodecontext.getSession());
		return obj instanceof String ? (String) obj : null;
	}

	public NodeContext getNodeContext() {
		return nodeContext;
	}

	public void setNodeContext(NodeContext nodecontext) {
		nodeContext = nodecontext;
	}

}
