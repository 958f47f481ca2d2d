// Stand-in for the setup host's progress bar of a save or restore.
package com.qualara.setup.component;

public class ProgressStatus
{
    private int m_stepMax;
    private int m_step;

    public void setStepMax(int stepMax)
    {
        m_stepMax = stepMax;
        m_step = 0;
    }

    public void incrementStep()
    {
        m_step++;
    }
}
