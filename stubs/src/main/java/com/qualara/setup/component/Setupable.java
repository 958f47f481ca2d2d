// Stand-in for the setup host's contract of a component that creates and drops its database objects.
package com.qualara.setup.component;

public interface Setupable
{
    void setSetupContext(SetupContext setupContext);

    boolean setup();

    boolean remove();
}
