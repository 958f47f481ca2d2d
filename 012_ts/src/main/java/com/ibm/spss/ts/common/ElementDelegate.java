package com.ibm.spss.ts.common;

/**
 * Base class for extension delegates, with logging helpers
 */
public class ElementDelegate implements Constants
{

    /**
     * Every subclass logs "new()" at creation, under the runtime class name.
     */
    public ElementDelegate()
    {
        // Runs in every subclass constructor, before the subclass's own fields are initialised.
        logMethod("new()");

    }

    public void logMethod(String message)
    {
        // getClass() is the runtime class, so the logger and prefix name the subclass.
        Utils.logMethod(getClass(), message);
    }

    public void logError(String message, Throwable t)
    {
        Utils.logError(getClass(), message, t);
    }
}
