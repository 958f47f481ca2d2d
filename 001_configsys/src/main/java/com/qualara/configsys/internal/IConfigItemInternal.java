package com.qualara.configsys.internal;

/**
 * A configuration item with the flags of the macro and override processors.
 */
public interface IConfigItemInternal extends IConfigItem
{
    /**
     * The flags are kept on the item so each processor can mark its own work.
     */
    boolean isResolved();

    void setResolved(boolean resolved);

    boolean isOverridden();

    void setOverridden(boolean overridden);
}
