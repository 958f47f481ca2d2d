package com.qualara.examples.platform;

import com.qualara.language.Installer;
import com.qualara.rdm.connection.ConnectionFactory;
import com.qualara.rdm.connection.internal.configuration.ConfigFileSupport;
import com.qualara.setup.component.SetupContext;
import com.qualara.setup.component.xmlsql.XMLSchema;
import com.qualara.util.diraccess.InputStreamManager;

import java.io.File;
import java.net.URISyntaxException;

/**
 * The setup host of the platform examples: names the database (dbconfig.xml), then creates the
 * language tables and installs the example .tx files as a plug-in would. Where text is read, the
 * configsys component is installed too, as the language's fallback setting is read through it.
 */
final class PlatformSetup
{
    static final String PLUGIN_ID = "com.qualara.examples.platform";

    private PlatformSetup()
    {
    }

    /** A file or folder of the example resources (examples/target/classes/platform/...). */
    static File resource(String name) throws URISyntaxException
    {
        // getResource returns null for a missing name, which makes this throw
        // NullPointerException. new File(URI) needs a file: URI, so resources inside a jar are not
        // supported.
        return new File(PlatformSetup.class.getResource("/platform/" + name).toURI());
    }

    /** Points the connection factory at the example dbconfig.xml, unless a dbconfig is set already. */
    static void useDbConfig() throws URISyntaxException
    {
        // An existing setting wins over the example file.
        if (System.getProperty(ConfigFileSupport.PROPNAME_CONFIG_FILE) == null)
            System.setProperty(ConfigFileSupport.PROPNAME_CONFIG_FILE, resource("dbconfig.xml").getPath());
    }

    /** Runs the language component's setup (install mode) through the setup stand-in. */
    static boolean setupLanguage() throws Exception
    {
        useDbConfig();
        // useDbConfig must run first so the factory's data source points at the example database.
        XMLSchema.setDataSource(ConnectionFactory.getDataSource());
        Installer installer = new Installer();
        installer.setSetupContext(new SetupContext(SetupContext.Mode.INSTALL));
        return installer.setup();
    }

    /** Setup, the configsys component afresh, then the install of the .tx files of the example's text folder. */
    static boolean installLanguage() throws Exception
    {
        if (!setupLanguage())
            return false;
        com.qualara.configsys.Installer configsys = new com.qualara.configsys.Installer();
        configsys.setSetupContext(new SetupContext(SetupContext.Mode.INSTALL));
        // Removing before setup installs configsys afresh on every run.
        configsys.remove();
        if (!configsys.setup())
            return false;
        // The .tx files are installed under PLUGIN_ID, as a plug-in with that ID would install
        // them.
        return new Installer().install(new InputStreamManager(resource("text")), PLUGIN_ID);
    }
}
