/*
 * Root of the delegate classes: shares the Constants names and routes debug and error logging to
 * Utils, using the runtime subclass as the logger and message prefix.
 */
package com.ibm.spss.le.common;

import com.qualara.psapi.Copyright;

/**
 * Base class for extension delegates, with logging helpers
 */
@Copyright("\r\n\r\n"
        + "Licensed Materials - Property of Example Corp.\r\n\r\n"
        + "Example Products: Modeler Common\r\n\r\n"
        + "\u00a9 Copyright Example Corp. 1994, 2015\r\n\r\n"
        + "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP\r\n"
        + "Schedule Contract with Example Corp.\r\n\r\n")
public class ElementDelegate implements Constants
{

    public ElementDelegate()
    {
        // Logs from the constructor through getClass, so the log line names the concrete subclass
        // being built.
        logMethod("new()");

    }

    public void logMessage(String message)
    {
        // Logged at debug level under the subclass's logger, without a class-name prefix.
        Utils.logMessage(getClass(), message);
    }

    public void logMethod(String message)
    {
        Utils.logMethod(getClass(), message);
    }

    public void logError(String message, Throwable t)
    {
        Utils.logError(getClass(), message, t);
    }
}
