// Stand-in for the setup host's context of a save or restore.
package com.qualara.setup.component;

public class SaveRestoreContext
{
    private final ProgressStatus m_progressStatus = new ProgressStatus();

    public ProgressStatus getProgressStatus()
    {
        return m_progressStatus;
    }
}
