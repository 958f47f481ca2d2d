// Stand-in for the setup host's services: where each installed component keeps its files.
package com.qualara.setup.component.services;

import java.io.File;

public final class Services
{
    /** The root of the component directories; a setting, by default ./components. */
    public static final String PROPNAME_COMPONENTS_DIR = "com.qualara.setup.componentsDir";

    private Services()
    {
    }

    public static File getComponentDirectory(String pluginId)
    {
        return new File(System.getProperty(PROPNAME_COMPONENTS_DIR, "components"), pluginId);
    }
}
