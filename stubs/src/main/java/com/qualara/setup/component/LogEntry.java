// Stand-in for the setup host's structured log entry: a named entry with steps, written through SetupLogger.
package com.qualara.setup.component;

public class LogEntry
{
    private final String m_name;
    private String m_step;

    public LogEntry(String name)
    {
        m_name = name;
    }

    public void startStep(String step)
    {
        m_step = step;
        log("start");
    }

    public void doneOK()
    {
        log("done OK");
    }

    public void doneOK(String message)
    {
        log("done OK: " + message);
    }

    public void doneFail()
    {
        error("failed");
    }

    public void doneFail(String message)
    {
        error("failed: " + message);
    }

    public void exception(Throwable eT)
    {
        SetupLogger.error(prefix(), eT);
    }

    public void error(String message)
    {
        SetupLogger.error(prefix() + message);
    }

    public void log(String message)
    {
        SetupLogger.info(prefix() + message);
    }

    public void status(String message)
    {
        log(message);
    }

    public void message(String message)
    {
        log(message);
    }

    private String prefix()
    {
        return m_name + (m_step == null ? "" : "/" + m_step) + ": ";
    }
}
