/*
 * Demonstrates a configuration backup round trip: after ConfigSetup.install it sets two
 * properties, saves the whole configuration through SaveRestore, overwrites both, then restores
 * and prints the values at each stage. Restoring calls preRestore, restore and postRestore in that
 * order, and the short-circuit && stops at the first step that returns false. The exit status is 0
 * only when both save and restore report true.
 */
package com.qualara.examples.configsys;

import com.qualara.configsys.Configuration;
import com.qualara.configsys.internal.saverestore.SaveRestore;
import com.qualara.security.core.Subject;
import com.qualara.setup.component.SaveRestoreContext;
import com.qualara.util.diraccess.InputStreamManager;
import com.qualara.util.diraccess.OutputStreamManager;

import java.io.File;
import java.util.HashMap;

/**
 * Saves the configuration to a folder (argument, default examples/target/configsys/backup) as the backup host does,
 * changes it, then restores it; postRestore points the service endpoints at the restored URL prefix.
 */
public final class SaveRestoreConfig
{
    public static void main(String[] args) throws Exception
    {
        // With no argument the backup folder is a path relative to the working directory, so where
        // it lands depends on where the program is started.
        File folder = new File(args.length > 0 ? args[0] : "examples/target/configsys/backup");
        ConfigSetup.install();
        Configuration.setPropertyValue(ConfigSetup.URL_PREFIX, "http://127.0.0.1:9443");
        Configuration.setPropertyValue(ConfigSetup.MAIL_PASSWORD, "saved-secret");
        print("Saved   ");

        // One SaveRestore instance, given its context once, serves both the save and the later
        // restore steps.
        SaveRestore saveRestore = new SaveRestore(new Subject(true));
        saveRestore.setSaveRestoreContext(new SaveRestoreContext());
        boolean saved = saveRestore.save(new OutputStreamManager(folder), new HashMap<String, String>());
        System.out.println("Save to " + new File(folder, "configuration.xml") + ": " + saved);

        Configuration.setPropertyValue(ConfigSetup.URL_PREFIX, "http://127.0.0.1:1");
        Configuration.setPropertyValue(ConfigSetup.MAIL_PASSWORD, "changed");
        print("Changed ");

        boolean restored = saveRestore.preRestore()
            && saveRestore.restore(new InputStreamManager(folder), new HashMap<String, String>())
            && saveRestore.postRestore();
        System.out.println("Restore: " + restored);
        print("Restored");
        System.out.println("Search endpoint after postRestore: " + Configuration.getPropertyValue("com.qualara.search.Search/endpoint"));
        // Status 1 marks a failed save or a failed restore step, so a calling script can tell the
        // two outcomes apart.
        System.exit(saved && restored ? 0 : 1);
    }

    private static void print(String what)
    {
        System.out.println(what + ": URLPrefix " + Configuration.getPropertyValue(ConfigSetup.URL_PREFIX) + ", mail password "
            + Configuration.getPropertyValue(ConfigSetup.MAIL_PASSWORD));
    }
}
