// Stand-in for the setup host's context: the mode in which a component's setup runs.
package com.qualara.setup.component;

public class SetupContext
{
    public enum Mode { INSTALL, UPDATE, MIGRATION }

    private final Mode m_mode;

    public SetupContext(Mode mode)
    {
        m_mode = mode;
    }

    public boolean isModeInstall()
    {
        return m_mode == Mode.INSTALL;
    }

    /** A migration is an update from an older release. */
    public boolean isModeUpdate()
    {
        return m_mode == Mode.UPDATE || m_mode == Mode.MIGRATION;
    }

    public boolean isModeMigration()
    {
        return m_mode == Mode.MIGRATION;
    }
}
