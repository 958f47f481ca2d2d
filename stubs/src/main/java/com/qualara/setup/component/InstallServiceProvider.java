// Stand-in for the setup host's contract of a component that installs a plug-in's files.
package com.qualara.setup.component;

import com.qualara.util.diraccess.InputStreamManager;

public interface InstallServiceProvider
{
    boolean install(InputStreamManager inputStreamManager, String pluginID);

    boolean uninstall(String pluginID);

    boolean postInstall();
}
