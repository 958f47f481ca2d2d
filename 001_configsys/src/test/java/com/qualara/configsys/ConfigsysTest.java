/*
 * Exercises the configuration system end to end against an in-memory H2 database. setUp installs
 * the language component, writes a definition file and an icon set into a temp directory, and
 * installs both under plugin p1. The tests then read, write, validate, override, save, restore and
 * dump values through the static Configuration facade. Static Configuration state is reset before
 * each test, but database rows are not. Because JUnit does not promise an order, tests that change
 * URLPrefix or t/pool set them back to the values the other tests expect.
 */
package com.qualara.configsys;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.qualara.configsys.contenttype.ContentTypesService;
import com.qualara.configsys.contenttype.ContentTypesServiceFactory;
import com.qualara.configsys.internal.ConfigItem;
import com.qualara.configsys.internal.ConfigMetadata;
import com.qualara.configsys.internal.IConfigItem;
import com.qualara.configsys.internal.Macro;
import com.qualara.configsys.internal.MimeManager;
import com.qualara.configsys.internal.providers.dao.ConfigDAO;
import com.qualara.configsys.internal.providers.file.FileDBTransfer;
import com.qualara.configsys.internal.saverestore.SaveRestore;
import com.qualara.configsys.internal.xml.mimetypes.jaxb.Contenttypes;
import com.qualara.configsys.management.ConfigurationManagement;
import com.qualara.language.mock.MockI18nText;
import com.qualara.rdm.connection.ConnectionFactory;
import com.qualara.rdm.connection.internal.ConnectionManager;
import com.qualara.rdm.connection.internal.ConnectionProviderLocal;
import com.qualara.security.core.Subject;
import com.qualara.setup.component.SaveRestoreContext;
import com.qualara.setup.component.SetupContext;
import com.qualara.setup.component.xmlsql.XMLSchema;
import com.qualara.util.diraccess.InputStreamManager;
import com.qualara.util.diraccess.OutputStreamManager;

import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import javax.management.NotificationListener;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

public class ConfigsysTest
{
    /**
     * Plugin under which the definition and icons are installed. installUninstallAndPostInstall
     * reinstalls under it and uses p2 for a second plugin.
     */
    private static final String PLUGIN = "p1";
    /**
     * Definition of the test keys. t/reports and t/pooled hold @{key} macros over URLPrefix and
     * t/pool. t/pool accepts 1 to 32 with default 4, and t/level accepts only the stored values 1
     * and 2. t/secret is a password, t/file has no default element, and both endpoint keys default
     * to x.
     */
    private static final String DEFINITION = "<configDefinition>"
        + item("freeForm", "URLPrefix", " max='255'", "http://127.0.0.1:1")
        + item("freeForm", "t/reports", " preserve='true'", "@{URLPrefix}/reports")
        + item("int", "t/pool", " min='1' max='32'", "4")
        + item("freeForm", "t/pooled", "", "@{URLPrefix}/pool/@{t/pool}")
        + "<choices key='t/level' group='g' name='Level'><description>d</description><default>1</default>"
        + "<choice stored='1' display='Low'/><choice stored='2' display='High'/></choices>"
        + item("password", "t/secret", " max='64'", "s3cret")
        + "<file key='t/file' group='g' name='File'><description>d</description></file>"
        + item("freeForm", "com.qualara.search.Search/endpoint", "", "x")
        + item("freeForm", "com.qualara.repository.ContentRepository/endpoint", "", "x")
        + "</configDefinition>";
    /**
     * One content type, text/x-report. Its description $$t/report is looked up as a text key, its
     * extensions are rpt then rptx, and its icon files are the two gif files written in setUp.
     */
    private static final String ICONS = "<contenttypes><contentType mimeType='text/x-report' description='$$t/report'"
        + " smallIcon='r-S.gif' largeIcon='r-L.gif'><extension>rpt</extension><extension>rptx</extension></contentType>"
        + "</contenttypes>";
    /**
     * Temp directory shared by all tests, holding the config, icons, other, backup, seed and dump
     * files. It is created once in setUp.
     */
    private static File s_dir;

    /**
     * Builds one definition element. For example, item("int", "t/pool", " min='1' max='32'", "4")
     * yields <int key='t/pool' group='g' name='t/pool' min='1'
     * max='32'><description>d</description><default>4</default></int>. The attributes string must
     * start with a space.
     */
    private static String item(String type, String key, String attributes, String value)
    {
        return "<" + type + " key='" + key + "' group='g' name='" + key + "'" + attributes + "><description>d</description>"
            + "<default>" + value + "</default></" + type + ">";
    }

    /**
     * The connection provider is registered first so that ConnectionFactory.getDataSource has a
     * database to hand to XMLSchema. The definition and icon files must be written before the
     * installers read their directories.
     */
    @BeforeClass
    public static void setUp() throws Exception
    {
        // One named in-memory H2 database. NON_KEYWORDS=VALUE lets VALUE be used as a plain column
        // name, as the query in rawValue needs.
        ConnectionManager.getInstance().addConnectionProvider(null,
            new ConnectionProviderLocal("c", DriverManager.getConnection("jdbc:h2:mem:config;NON_KEYWORDS=VALUE")));
        XMLSchema.setDataSource(ConnectionFactory.getDataSource());
        com.qualara.language.Installer language = new com.qualara.language.Installer();
        language.setSetupContext(new SetupContext(SetupContext.Mode.INSTALL));
        assertTrue(language.setup());
        s_dir = Files.createTempDirectory("configsys").toFile();
        write("config/def.xml", DEFINITION);
        write("icons/report.icons", ICONS);
        write("icons/r-S.gif", "small");
        write("icons/r-L.gif", "large");
        Installer installer = new Installer();
        installer.setSetupContext(new SetupContext(SetupContext.Mode.INSTALL));
        assertTrue(installer.setup());
        assertTrue(installer.install(new InputStreamManager(new File(s_dir, "config")), PLUGIN));
        IconInstaller icons = new IconInstaller();
        icons.setSetupContext(new SetupContext(SetupContext.Mode.INSTALL));
        assertTrue(icons.install(new InputStreamManager(new File(s_dir, "icons")), PLUGIN));
    }

    /**
     * Resets the static configuration and connection state so code running after this class does
     * not reach this database.
     */
    @AfterClass
    public static void tearDown()
    {
        Configuration.resetForUnitTests();
        ConnectionManager.reset();
    }

    /**
     * Clears the static Configuration state before each test. Values written to the database by
     * earlier tests remain.
     */
    @Before
    public void fresh()
    {
        Configuration.resetForUnitTests();
    }

    private static void write(String name, String content) throws Exception
    {
        File file = new File(s_dir, name);
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), content.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * Reads the stored VALUE column directly, bypassing Configuration, so the stored form can be
     * compared with the plain text. It returns null when no row has the key, and only the first
     * row otherwise. The key is spliced into the SQL, so it must contain no quote.
     */
    private static String rawValue(String key) throws Exception
    {
        try (Connection c = ConnectionFactory.getConnection(); Statement s = c.createStatement();
             ResultSet rs = s.executeQuery("SELECT VALUE FROM SPSSCONFIG_VALUES WHERE CONFIGKEY = '" + key + "'"))
        {
            return rs.next() ? rs.getString(1) : null;
        }
    }

    @Test
    public void readAndWriteThroughTheDatabase() throws Exception
    {
        Configuration.setPropertyValue("URLPrefix", "http://127.0.0.1:1");
        assertEquals("http://127.0.0.1:1/reports", Configuration.getPropertyValue("t/reports"));
        // t/none is not in the definition and has no value, so the given default dflt comes back
        // instead of an exception.
        assertEquals("dflt", new ConfigConfiguration().getPropertyValue("t/none", "dflt"));
        Configuration.setPropertyValue("t/pool", 8);
        Configuration.setPropertyValue("URLPrefix", "http://127.0.0.1:2");
        assertEquals(8, Configuration.getPropertyValue("t/pool", 0));
        assertEquals("http://127.0.0.1:2/reports", Configuration.getPropertyValue("t/reports"));
        // abc is accepted because URLPrefix declares only max='255', and three characters are
        // within it.
        assertEquals("a short value within max passes", "abc", setAndGet("URLPrefix", "abc"));
        Configuration.setPropertyValue("URLPrefix", "http://127.0.0.1:1");
    }

    @Test
    public void everyMacroOfAValueIsResolved() throws Exception
    {
        Configuration.setPropertyValue("URLPrefix", "http://127.0.0.1:2");
        Configuration.setPropertyValue("t/pool", 6);
        assertEquals("http://127.0.0.1:2/pool/6", Configuration.getPropertyValue("t/pooled"));
        Configuration.setPropertyValue("URLPrefix", "http://127.0.0.1:1");
        Configuration.setPropertyValue("t/pool", 4);
    }

    /**
     * Insertion order a, b, c puts each key before the key its macro needs, so processMacros must
     * resolve c, then b, then a. a goes from @{b}/a to @{c}/b/a to c/b/a.
     */
    @Test
    public void chainedMacrosResolveWhateverTheOrder()
    {
        Map<String, IConfigItem> items = new LinkedHashMap<String, IConfigItem>();
        for (String[] keyValue : new String[][] { { "a", "@{b}/a" }, { "b", "@{c}/b" }, { "c", "c" } })
        {
            ConfigItem item = new ConfigItem(keyValue[0]);
            item.putValue(new String[] { keyValue[1] });
            items.put(keyValue[0], item);
        }
        assertTrue(new Macro().processMacros(items));
        assertEquals("c/b/a", items.get("a").getValue()[0]);
    }

    /**
     * Writes and then reads the key through the facade, so the returned value has passed
     * validation, storage and macro resolution.
     */
    private static String setAndGet(String key, String value) throws ConfigException
    {
        Configuration.setPropertyValue(key, value);
        return Configuration.getPropertyValue(key);
    }

    /**
     * t/pool is overridden by the system property t.pool.override. The read gives 16 whatever is
     * stored, and the write must throw ConfigExceptionReadOnly. The finally clears the property so
     * no later test sees the override.
     */
    @Test
    public void overrideWinsAndIsReadOnly() throws Exception
    {
        System.setProperty("t.pool.override", "16");
        try
        {
            assertEquals(16, Configuration.getPropertyValue("t/pool", 0));
            Configuration.setPropertyValue("t/pool", 2);
            fail("overridden item written");
        }
        catch (ConfigExceptionReadOnly expected)
        {
        }
        finally
        {
            System.clearProperty("t.pool.override");
        }
    }

    /**
     * t/pool accepts 1 to 32, so 99 throws ValidateException carrying the key. localizedMessage
     * fills the pattern {0} bis {1} with those bounds, giving "1 bis 32".
     */
    @Test
    public void validationRejectsWithLocalizedMessage() throws Exception
    {
        try
        {
            Configuration.setPropertyValue("t/pool", 99);
            fail("out of range accepted");
        }
        catch (ValidateException e)
        {
            assertEquals("t/pool", e.getConfigKey());
            assertEquals("1 bis 32", e.localizedMessage(new MockI18nText("config/validateRightInt", "{0} bis {1}")));
        }
        // x is not an integer and 3 is not a stored choice of t/level, so both fail with code
        // VALIDATION, while 2 is accepted.
        assertRejected("t/pool", "x");
        assertRejected("t/level", "3");
        Configuration.setPropertyValue("t/level", "2");
        try
        {
            // A key absent from the definition has no metadata, so the write throws
            // ConfigExceptionNoMetadata rather than a validation error.
            Configuration.setPropertyValue("t/unknown", "v");
            fail("key without metadata written");
        }
        catch (ConfigExceptionNoMetadata expected)
        {
        }
    }

    /**
     * Renaming the metadata table makes the first put fail with a ConfigException. After the table
     * is renamed back, a second put on the same ConfigDAO must read the metadata again and reject
     * 99 as out of range. The finally restores the table even if the first put succeeds, so the
     * other tests keep their metadata.
     */
    @Test
    public void validationReadsTheMetadataAgainAfterAFailedQuery() throws Exception
    {
        ConfigDAO dao = new ConfigDAO();
        ConfigItem item = new ConfigItem("t/pool");
        item.putValue(new String[] { "99" });
        execute("ALTER TABLE SPSSCONFIG_METADATA RENAME TO SPSSCONFIG_METADATA_GONE");
        try
        {
            dao.put(item);
            fail("written without metadata");
        }
        catch (ConfigException expected)
        {
        }
        finally
        {
            execute("ALTER TABLE SPSSCONFIG_METADATA_GONE RENAME TO SPSSCONFIG_METADATA");
        }
        try
        {
            dao.put(item);
            fail("out of range accepted");
        }
        catch (ValidateException expected)
        {
        }
    }

    private static void execute(String sql) throws Exception
    {
        try (Connection c = ConnectionFactory.getConnection(); Statement s = c.createStatement())
        {
            s.executeUpdate(sql);
        }
    }

    /**
     * Passes only if the write throws a ConfigException whose code is VALIDATION. A different code
     * fails the assertEquals, and a successful write reaches fail, whose AssertionError is not
     * caught here.
     */
    private static void assertRejected(String key, String value)
    {
        try
        {
            Configuration.setPropertyValue(key, value);
            fail(key + "=" + value + " accepted");
        }
        catch (ConfigException e)
        {
            assertEquals(ConfigException.VALIDATION, e.getExceptionCode());
        }
    }

    /**
     * The read returns pw1 while the stored column differs from it, so the value is transformed
     * before storage and turned back on read.
     */
    @Test
    public void passwordsAreStoredEncrypted() throws Exception
    {
        Configuration.setPropertyValue("t/secret", "pw1");
        assertEquals("pw1", Configuration.getPropertyValue("t/secret"));
        assertNotEquals("pw1", rawValue("t/secret"));
    }

    /**
     * t/file is defined with no default element, yet its metadata installs with type 5 and a null
     * default.
     */
    @Test
    public void installUninstallAndPostInstall() throws Exception
    {
        ConfigMetadata file = null;
        for (ConfigMetadata metadata : Configuration.getMetadata())
            if (metadata.getKey().equals("t/file"))
                file = metadata;
        assertEquals("definition without default installs", 5, file.getType());
        assertNull(file.getDefault());

        // The other directory holds one valid and one malformed definition. install returns false
        // overall but still installs the valid file, so o/count reads 1.
        write("other/def.xml", "<configDefinition>" + item("int", "o/count", "", "1") + "</configDefinition>");
        write("other/broken.xml", "<configDefinition><int/>");
        // These values are set before the reinstall. install writes the defaults again, so t/pool
        // reads 4, and only postInstall in UPDATE mode followed by Configuration.update brings
        // back 9 and pw2.
        Configuration.setPropertyValue("t/secret", "pw2");
        Configuration.setPropertyValue("t/pool", 9);
        Installer installer = new Installer();
        installer.setSetupContext(new SetupContext(SetupContext.Mode.UPDATE));
        assertFalse("one of two files fails", installer.install(new InputStreamManager(new File(s_dir, "other")), "p2"));
        assertEquals(1, Configuration.getPropertyValue("o/count", 0));
        assertTrue(installer.install(new InputStreamManager(new File(s_dir, "config")), PLUGIN));
        assertEquals("reinstall writes the defaults", 4, Configuration.getPropertyValue("t/pool", 0));
        assertTrue(installer.postInstall());
        Configuration.update();
        assertEquals("old values restored in update mode", 9, Configuration.getPropertyValue("t/pool", 0));
        assertEquals("pw2", Configuration.getPropertyValue("t/secret"));

        // After p2 is uninstalled and the configuration updated, o/count has no value and the
        // given default 0 comes back.
        assertTrue(installer.uninstall("p2"));
        Configuration.update();
        assertEquals(0, Configuration.getPropertyValue("o/count", 0));
    }

    /**
     * invalidateCache makes the manager read the types again. The description $$t/report is
     * resolved through the given text source, giving Report. The small icon URL combines URLPrefix
     * with text_x_report-S.gif, which is text/x-report with slashes as underscores plus -S.
     */
    @Test
    public void mimeManager() throws Exception
    {
        MimeManager manager = MimeManagerFactory.create();
        manager.invalidateCache();
        Contenttypes types = manager.getContentTypes(new MockI18nText("t/report", "Report"), "en");
        assertEquals(1, types.getContentType().size());
        assertEquals("Report", types.getContentType().get(0).getDescription());
        assertEquals("the first listed extension comes first", Arrays.asList("rpt", "rptx"),
            types.getContentType().get(0).getExtension());
        assertEquals("http://127.0.0.1:1/config/icon/text_x_report-S.gif", types.getContentType().get(0).getSmallIcon());
        ByteArrayOutputStream icon = new ByteArrayOutputStream();
        // An icon can be fetched by MIME type and size or by its generated file name. Each call
        // returns the bytes of the file written in setUp.
        manager.sendIcon(icon, "text/x-report", MimeManager.ICON_LARGE);
        assertEquals("large", icon.toString("UTF-8"));
        icon.reset();
        manager.sendIcon(icon, "text_x_report-S.gif");
        assertEquals("small", icon.toString("UTF-8"));
    }

    /**
     * For text/x-report, ensureExtension turns the bare name report into report.rpt.
     * getMimetypesForExtension accepts the extension with a leading dot.
     */
    @Test
    public void contentTypesLocalSeededAndRemote() throws Exception
    {
        ContentTypesService local = ContentTypesServiceFactory.getLocalInstance(Locale.ENGLISH);
        assertEquals("report.rpt", local.ensureExtension("report", "text/x-report"));
        assertEquals(Arrays.asList("text/x-report"), local.getMimetypesForExtension(".rpt"));
        assertTrue("built-in folder icon", local.getIcon("application/x-vnd.spss-pes-folder") != null);

        // A seed file supplies the type a/b to the local instance. Seeding null in the finally
        // undoes it so other tests see the installed types.
        File seed = new File(s_dir, "seed.xml");
        Files.write(seed.toPath(), "<contenttypes><contentType mimeType='a/b' description='AB'><extension>ab</extension></contentType></contenttypes>".getBytes(StandardCharsets.UTF_8));
        ContentTypesServiceFactory.seedUnitTestContentTypes(seed);
        try
        {
            assertEquals("AB", ContentTypesServiceFactory.getLocalInstance().getTypeName("a/b"));
        }
        finally
        {
            ContentTypesServiceFactory.seedUnitTestContentTypes(null);
        }

        // A local HTTP server on a free port (port 0) serves ICONS at /config/contenttypes.xml, so
        // the remote instance reads the same types over HTTP. The icon href comes back as the file
        // name written in the XML.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/config/contenttypes.xml", exchange -> {
            byte[] body = ICONS.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "text/xml");
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        try
        {
            ContentTypesService remote = ContentTypesServiceFactory.getRemoteInstance("http://127.0.0.1:" + server.getAddress().getPort());
            assertEquals(Arrays.asList("rpt", "rptx"), remote.getExtensions("text/x-report"));
            assertEquals("r-S.gif", remote.getIconHref("text/x-report"));
        }
        finally
        {
            // stop(0) shuts the server down without waiting for open exchanges to finish.
            server.stop(0);
        }
    }

    /**
     * Saves as an administrator, changes both values, then runs preRestore, restore and
     * postRestore in that order. Afterwards the password reads pw3 again.
     */
    @Test
    public void saveAndRestore() throws Exception
    {
        File backup = new File(s_dir, "backup");
        SaveRestore saveRestore = new SaveRestore(new Subject(true));
        saveRestore.setSaveRestoreContext(new SaveRestoreContext());
        Configuration.setPropertyValue("t/secret", "pw3");
        Configuration.setPropertyValue("URLPrefix", "http://127.0.0.1:3");
        assertTrue(saveRestore.save(new OutputStreamManager(backup), null));
        Configuration.setPropertyValue("t/secret", "changed");
        Configuration.setPropertyValue("URLPrefix", "http://127.0.0.1:1");

        assertTrue(saveRestore.preRestore());
        assertTrue(saveRestore.restore(new InputStreamManager(backup), null));
        assertTrue(saveRestore.postRestore());
        assertEquals("pw3", Configuration.getPropertyValue("t/secret"));
        assertEquals("http://127.0.0.1:3/search/services/Search", Configuration.getPropertyValue("com.qualara.search.Search/endpoint"));
        Configuration.setPropertyValue("URLPrefix", "http://127.0.0.1:1");

        // A Subject built with false is refused: save returns false.
        SaveRestore notAdmin = new SaveRestore(new Subject(false));
        notAdmin.setSaveRestoreContext(new SaveRestoreContext());
        assertFalse(notAdmin.save(new OutputStreamManager(backup), null));
    }

    /**
     * dbToFile writes the current database configuration as XML. A second t/pool item with value 5
     * is then inserted before the closing tag.
     */
    @Test
    public void dumpToFileAndReadItAsTheConfiguration() throws Exception
    {
        File dump = new File(s_dir, "dump.xml");
        new FileDBTransfer().dbToFile(dump);
        Files.write(dump.toPath(), new String(Files.readAllBytes(dump.toPath()), StandardCharsets.UTF_8)
            .replace("</configuration>", "<item configkey='t/pool'><value>5</value></item></configuration>")
            .getBytes(StandardCharsets.UTF_8));
        // With FILE_BASED_PROPERTY_NAME pointing at the dump, macros still resolve. The two t/pool
        // items merge into 4 then 5 in file order, and writes throw ConfigExceptionReadOnly.
        System.setProperty(Configuration.FILE_BASED_PROPERTY_NAME, dump.getPath());
        assertEquals("http://127.0.0.1:1/reports", Configuration.getPropertyValue("t/reports"));
        assertArrayEquals("repeated keys merge", new String[] { "4", "5" }, Configuration.getPropertyValues("t/pool"));
        try
        {
            Configuration.setPropertyValue("t/pool", 3);
            fail("file configuration written");
        }
        catch (ConfigExceptionReadOnly expected)
        {
        }
    }

    /**
     * addLocalListener returns a value that removeLocalListener takes back. The listener is then
     * added again, and a broadcast must reach it within five seconds, carrying the type string as
     * its user data.
     */
    @Test
    public void invalidationReachesLocalListeners() throws Exception
    {
        BlockingQueue<Object> received = new ArrayBlockingQueue<>(4);
        // The queue holds up to four notifications, and add throws beyond that. poll waits for a
        // delivery that may come from another thread.
        NotificationListener listener = (notification, handback) -> received.add(notification.getUserData());
        ConfigurationManagement.removeLocalListener(ConfigurationManagement.addLocalListener(listener), listener);
        ConfigurationManagement.addLocalListener(listener);
        ConfigurationManagement.broadcastLocalInvalidation("localToLocal");
        assertEquals("localToLocal", received.poll(5, TimeUnit.SECONDS));
    }
}
