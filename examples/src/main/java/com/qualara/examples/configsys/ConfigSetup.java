/*
 * Prepares the database-backed configuration for the configsys examples. install fills in the DB
 * config file property only if it is unset, then gives XMLSchema the connection factory's data
 * source. It installs the language texts, then removes and reinstalls the configsys component with
 * the plug-in's definition and icons. check ends the process with status 1 at the first step that
 * reports failure, so later steps run only after earlier ones succeed.
 */
package com.qualara.examples.configsys;

import com.qualara.configsys.IconInstaller;
import com.qualara.configsys.Installer;
import com.qualara.rdm.connection.ConnectionFactory;
import com.qualara.rdm.connection.internal.configuration.ConfigFileSupport;
import com.qualara.setup.component.SetupContext;
import com.qualara.setup.component.xmlsql.XMLSchema;
import com.qualara.util.diraccess.InputStreamManager;

import java.io.File;
import java.net.URISyntaxException;

/**
 * The setup host of the configsys examples: names the database (the platform example's dbconfig.xml), installs the
 * language component with the example's texts, then installs the configsys component afresh, the example plug-in's
 * configuration definition and its .icons file.
 */
final class ConfigSetup
{
    static final String PLUGIN_ID = "com.qualara.examples.configsys";
    /**
     * Unlike the other keys, this one has no "com.qualara.examples/" prefix. ConfigValues uses it
     * as the @{URLPrefix} macro inside the report folder value.
     */
    static final String URL_PREFIX = "URLPrefix";
    static final String REPORT_FOLDER = "com.qualara.examples/reportFolder";
    static final String POOL_SIZE = "com.qualara.examples/poolSize";
    static final String SESSION_TIMEOUT = "com.qualara.examples/sessionTimeout";
    static final String LOG_LEVEL = "com.qualara.examples/logLevel";
    static final String MAIL_PASSWORD = "com.qualara.examples/mailPassword";
    /**
     * The content type that the example plug-in installs and that ContentTypes looks up.
     */
    static final String REPORT_TYPE = "application/x-example-report";

    private ConfigSetup()
    {
    }

    /** A file or folder of the example resources (examples/target/classes/...). */
    static File resource(String name) throws URISyntaxException
    {
        // The resource is found on the class path and must sit in a directory, because File(URI)
        // accepts only file: URIs. A missing resource makes getResource return null, which fails
        // here.
        return new File(ConfigSetup.class.getResource("/" + name).toURI());
    }

    static void install() throws Exception
    {
        // An explicit -D value wins. The bundled dbconfig.xml is only the fallback.
        if (System.getProperty(ConfigFileSupport.PROPNAME_CONFIG_FILE) == null)
            System.setProperty(ConfigFileSupport.PROPNAME_CONFIG_FILE, resource("platform/dbconfig.xml").getPath());
        XMLSchema.setDataSource(ConnectionFactory.getDataSource());

        com.qualara.language.Installer language = new com.qualara.language.Installer();
        language.setSetupContext(new SetupContext(SetupContext.Mode.INSTALL));
        // Because of &&, install is not attempted when setup returns false, and both cases are
        // reported as one failed step.
        check(language.setup() && language.install(new InputStreamManager(resource("configsys/text")), PLUGIN_ID),
            "language install");

        Installer installer = new Installer();
        installer.setSetupContext(new SetupContext(SetupContext.Mode.INSTALL));
        // The result of remove is not checked. It clears any earlier install so that setup and
        // install below start fresh.
        installer.remove();
        check(installer.setup(), "configsys setup");
        check(installer.install(new InputStreamManager(resource("configsys/plugin/config")), PLUGIN_ID),
            "configuration definition install");
        IconInstaller icons = new IconInstaller();
        icons.setSetupContext(new SetupContext(SetupContext.Mode.INSTALL));
        check(icons.install(new InputStreamManager(resource("configsys/plugin/icons")), PLUGIN_ID), "icons install");
    }

    private static void check(boolean ok, String step)
    {
        if (!ok)
        {
            System.err.println(step + " failed");
            System.exit(1);
        }
    }
}
