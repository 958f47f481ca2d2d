// Stand-in for the setup host's log: writes to standard out and standard error.
package com.qualara.setup.component;

public final class SetupLogger
{
    private SetupLogger()
    {
    }

    public static void info(String message)
    {
        System.out.println("[setup] " + message);
    }

    public static void debug(String message)
    {
        System.out.println("[setup] " + message);
    }

    public static void error(String message)
    {
        System.err.println("[setup] ERROR " + message);
    }

    public static void error(String message, Throwable eT)
    {
        error(message + ": " + eT);
    }
}
