/*
 * Base class that gives subclasses the shared constants and instance logging methods. Each method
 * forwards to Utils with getClass(), so log lines carry the runtime subclass name.
 */
package com.ibm.spss.gle.common;

import com.qualara.psapi.Copyright;

@Copyright("\r\n\r\nLicensed Materials - Property of Example Corp.\r\n\r\nExample Products: Modeler Common\r\n\r\n© Copyright Example Corp. 1994, 2015\r\n\r\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP\r\nSchedule Contract with Example Corp.\r\n\r\n")
public class ElementDelegate implements Constants {
	/**
	 * A subclass named Foo logs "Foo.new()" at debug level, because getClass() returns the runtime
	 * class.
	 */
	public ElementDelegate() {
		logMethod("new()");
	}

	public void logMessage(String message) {
		Utils.logMessage(this.getClass(), message);
	}

	public void logMethod(String method) {
		Utils.logMethod(this.getClass(), method);
	}

	public void logError(String method, Throwable t) {
		Utils.logError(this.getClass(), method, t);
	}

}
