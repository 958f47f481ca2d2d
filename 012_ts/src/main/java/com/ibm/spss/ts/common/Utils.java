/*
 * Static logging and resource helpers for the time-series classes; each log goes to a log4j logger
 * named after the calling class.
 */
package com.ibm.spss.ts.common;

import com.qualara.psapi.extensions.common.NodeContext;

import org.apache.log4j.Logger;

/**
 * utility class
 */
public class Utils
{

    private Utils()
    {
        // empty
    }

    public static void logMethod(Class<?> cls, String methodName)
    {
        Logger.getLogger(cls).debug(cls.getSimpleName() + "." + methodName);
    }

    public static void logError(Class<?> cls, String message, Throwable t)
    {
        Logger.getLogger(cls).error(cls.getSimpleName() + "." + message, t);
    }

    public static String getStringResource(String resourceName,
            NodeContext nodeContext)
    {
        Object resource = nodeContext.getExtensionNode().getExtension()
                .getResource(resourceName, nodeContext.getSession());
        // A resource that is not a String, including a missing one, comes back as null.
        return resource instanceof String ? (String) resource : null;
    }
}
