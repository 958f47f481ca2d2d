// Stand-in for the setup host's contract of a component that saves and restores its data (with pre/post steps).
package com.qualara.setup.component;

import com.qualara.util.diraccess.IOutputStreamManager;
import com.qualara.util.diraccess.InputStreamManager;

import java.util.Map;

public interface SaveRestoreServiceProviderPost
{
    void setSaveRestoreContext(SaveRestoreContext context);

    boolean save(IOutputStreamManager outputDirectory, Map<String, String> saveOptions);

    boolean preRestore();

    boolean restore(InputStreamManager inputDirectory, Map<String, String> restoreOptions);

    boolean postRestore();
}
