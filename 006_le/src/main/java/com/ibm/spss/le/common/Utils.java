/*
 * Static helpers that log through a log4j Logger obtained for the given class and fetch string
 * resources from a node's extension. The class cannot be instantiated.
 */
package com.ibm.spss.le.common;

import com.qualara.psapi.Copyright;
import com.qualara.psapi.extensions.common.NodeContext;

import org.apache.log4j.Logger;

/**
 * utility class
 */
@Copyright("\r\n\r\n"
        + "Licensed Materials - Property of Example Corp.\r\n\r\n"
        + "Example Products: Modeler Common\r\n\r\n"
        + "\u00a9 Copyright Example Corp. 1994, 2015\r\n\r\n"
        + "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP\r\n"
        + "Schedule Contract with Example Corp.\r\n\r\n")
public class Utils
{

    private Utils()
    {
        // empty
    }

    public static void logMessage(Class<?> cls, String message)
    {
        Logger.getLogger(cls).debug(message);
    }

    public static void logMethod(Class<?> cls, String methodName)
    {
        // Produces "SimpleName.methodName" at debug level, for example
        // "BaseNodeDelegate.initNodeDelegate()".
        Logger.getLogger(cls).debug(cls.getSimpleName() + "." + methodName);
    }

    public static void logError(Class<?> cls, String message, Throwable t)
    {
        // Logs at error level with the throwable attached, so its stack trace goes to the log
        // along with the message.
        Logger.getLogger(cls).error(cls.getSimpleName() + "." + message, t);
    }

    public static String getStringResource(String resourceName,
            NodeContext nodeContext)
    {
        Object resource = nodeContext.getExtensionNode().getExtension()
                .getResource(resourceName, nodeContext.getSession());
        // Returns null for a missing or non-String resource, unlike
        // BaseNodeDelegate.getStringResource, which falls back to the resource name.
        return resource instanceof String ? (String) resource : null;
    }
}
