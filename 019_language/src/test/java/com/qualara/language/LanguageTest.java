/*
 * Tests the language module against one in-memory H2 database, which is registered as the local
 * connection provider before any test runs. setUp installs a few .tx translation files under
 * plugin id p1: English and German rows for t/greet and an English row for t/bye. The tests then
 * read and change those rows through I18nText, ClientService, BackupManager, the JSP tags and the
 * Ant task. All tests share that database. Tests that overwrite the setup rows put them back by
 * re-importing or by loading a backup.
 */
package com.qualara.language;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.qualara.language.ant.I18nTask;
import com.qualara.language.exception.DynalangException;
import com.qualara.language.internal.StringsSupport;
import com.qualara.language.internal.manager.Strings;
import com.qualara.language.internal.manager.dao.BackupManager;
import com.qualara.language.internal.manager.dao.ImportResults;
import com.qualara.language.management.LanguageManagement;
import com.qualara.language.management.LanguageManager;
import com.qualara.language.services.ClientService;
import com.qualara.language.taglib.MessageTag;
import com.qualara.language.taglib.ParamTag;
import com.qualara.rdm.connection.ConnectionFactory;
import com.qualara.rdm.connection.internal.ConnectionManager;
import com.qualara.rdm.connection.internal.ConnectionProviderLocal;
import com.qualara.setup.component.SetupContext;
import com.qualara.setup.component.xmlsql.XMLSchema;
import com.qualara.util.diraccess.InputStreamManager;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.sql.DriverManager;
import java.util.Locale;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import javax.management.NotificationListener;
import javax.management.ObjectName;

import javax.servlet.jsp.tagext.Tag;

import org.apache.tools.ant.Project;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

public class LanguageTest
{
    /**
     * NON_KEYWORDS=VALUE lets H2 accept VALUE as a column name, which the exported INSERT
     * statements use. The Ant test reuses this URL so that it reaches the same named in-memory
     * database.
     */
    private static final String URL = "jdbc:h2:mem:language;NON_KEYWORDS=VALUE";
    private static File s_dir;

    @BeforeClass
    public static void setUp() throws Exception
    {
        // The connection opened here stays with the provider, and an open connection keeps the H2
        // in-memory database alive for every test in the class.
        ConnectionManager.getInstance().addConnectionProvider(null, new ConnectionProviderLocal("l", DriverManager.getConnection(URL)));
        // Points the schema setup at the same data source that ConnectionFactory hands out, so
        // setup creates its objects in this database.
        XMLSchema.setDataSource(ConnectionFactory.getDataSource());
        s_dir = Files.createTempDirectory("tx").toFile();
        // The {0} in t/greet is filled from the argument after ';' in the lookups below, and t/bye
        // has no version attribute.
        write("t_en.tx", tx("en", "<tuv key='t/greet' language='en' version='1'>Hello {0}</tuv><tuv key='t/bye' language='en'>Bye</tuv>"));
        write("t_de.tx", tx("de", "<tuv key='t/greet' language='de' version='1'>Hallo {0}</tuv>"));
        // A .trnl file sits in the folder on purpose, and the install must still report success.
        write("notes.trnl", "not text");
        Installer installer = new Installer();
        installer.setSetupContext(new SetupContext(SetupContext.Mode.INSTALL));
        // setup() runs in INSTALL mode and must succeed before the folder is installed as plugin
        // p1.
        assertTrue(installer.setup());
        assertTrue("skipped .trnl files are not failures", installer.install(new InputStreamManager(s_dir), "p1"));
        StringsSupport.unitTestReset();
    }

    @AfterClass
    public static void tearDown()
    {
        ConnectionManager.reset();
    }

    @Test
    public void textWithFallbackAndArguments()
    {
        I18nText de = StringWorksBase.getI18nText(Locale.GERMANY);
        // The key follows "$$" and "Ann" follows ';', so "Hallo {0}" becomes "Hallo Ann".
        assertEquals("Hallo Ann", de.getIfPrefixed("$$t/greet;Ann"));
        // There is no German row for t/bye, so the lookup falls back to the English "Bye".
        assertEquals("Bye", de.get("t/bye"));
        // A string without the "$$" prefix comes back unchanged.
        assertEquals("plain", de.getIf("plain"));
        // No rows exist for locale "xx", so the English "Hello {0}" is used and gives "Hello Bob".
        assertEquals("Hello Bob", StringWorksBase.getI18nText(new Locale("xx")).getIf("$$t/greet;Bob"));
    }

    @Test
    public void debugModes() throws Exception
    {
        try
        {
            // In key mode, get returns the key itself instead of the text.
            setDebugMode(Strings.DEBUG_MODE_KEY);
            assertEquals("t/greet", StringWorksBase.getI18nText(Locale.GERMAN).get("t/greet"));
            // In key-plus mode, get returns the key, a colon and the raw, unformatted German
            // value.
            setDebugMode(Strings.DEBUG_MODE_KEY_PLUS);
            assertEquals("t/greet:Hallo {0}", StringWorksBase.getI18nText(Locale.GERMAN).get("t/greet"));
        }
        finally
        {
            // Restoring the mode in finally keeps a failed assertion from leaving later tests with
            // debug output.
            setDebugMode(Strings.DEBUG_MODE_NONE);
        }
    }

    /**
     * Sets the debug mode and waits until its broadcast has reached the listeners. The broadcasts
     * run one after another on the language service's executor, and each sets the mode again, so
     * an earlier one still queued would otherwise change the mode a later step reads.
     */
    private static void setDebugMode(Strings.DebugMode mode) throws InterruptedException
    {
        CountDownLatch delivered = new CountDownLatch(1);
        NotificationListener listener = (notification, handback) -> {
            // The filter requires both the local debug notification type and the requested mode's
            // text key in element 1 of the user data. Without the key check, a queued broadcast of
            // an earlier mode could release the wait.
            if (LanguageManager.TYPE_DEBUG_LOCAL.equals(notification.getType())
                    && mode.getTextKey().equals(((String[]) notification.getUserData())[1]))
                delivered.countDown();
        };
        // The listener is registered before the mode is set, so the broadcast cannot arrive before
        // anyone listens.
        ObjectName name = LanguageManagement.addLocalListener(listener);
        Strings.setDebugMode(mode);
        // The test fails if the broadcast has not arrived within 10 seconds.
        assertTrue(delivered.await(10, TimeUnit.SECONDS));
        LanguageManagement.removeLocalListener(name, listener);
    }

    @Test
    public void pluginInstallUninstallAndUnreadableFile() throws Exception
    {
        // A separate folder and plugin id p2 keep these rows apart from p1's setup rows.
        File plugin = Files.createTempDirectory("p2").toFile();
        Files.write(new File(plugin, "u_en.tx").toPath(), tx("en", "<tuv key='u/k' language='en'>U</tuv>").getBytes(StandardCharsets.UTF_8));
        Installer installer = new Installer();
        assertTrue(installer.install(new InputStreamManager(plugin), "p2"));
        assertEquals(1, ClientService.getStrings("u/k").getValues().size());
        // Uninstalling p2 removes only p2's rows, and p1's t/bye row is still there afterwards.
        assertTrue(installer.uninstall("p2"));
        assertEquals(0, ClientService.getStrings("u/k").getValues().size());
        assertEquals(1, ClientService.getStrings("t/bye").getValues().size());

        // The file is truncated XML, so the install reports false instead of throwing.
        Files.write(new File(plugin, "broken_en.tx").toPath(), "<spsstx><tuv".getBytes(StandardCharsets.UTF_8));
        assertFalse(installer.install(new InputStreamManager(plugin), "p2"));
    }

    @Test
    public void exportImportTxAndSql() throws Exception
    {
        BackupManager manager = new BackupManager();
        // The arguments are the format, the key prefix, the language and a header text.
        String tx = new String(manager.doExport("tx", "t/", "de", "d").readAllBytes(), StandardCharsets.UTF_8);
        // The export itself is the assertion message, so a failure shows it. The exported
        // attributes use double quotes even though the input used single quotes.
        assertTrue(tx, tx.contains("<spsstx") && tx.contains("key=\"t/greet\"") && tx.contains(">Hallo {0}</tuv>"));

        ImportResults results = new ImportResults();
        // Changing "Hallo" to "Servus" turns the import into exactly one update of an existing
        // row.
        manager.doImport(new ByteArrayInputStream(tx.replace("Hallo", "Servus").getBytes(StandardCharsets.UTF_8)), "tx", "de", results);
        assertEquals(1, results.getUpdates());
        assertEquals("Servus {0}", value("t/greet", "de"));
        // Re-importing the unchanged export restores "Hallo {0}", which other tests expect.
        manager.doImport(new ByteArrayInputStream(tx.getBytes(StandardCharsets.UTF_8)), "tx", "de", new ImportResults());
        try
        {
            // The value is 4001 characters long, more than its column holds. It is imported with a
            // null results object and must fail with UNEXPECTED_SQL.
            String tooLong = tx("de", "<tuv key='t/long' language='de'>" + "x".repeat(4001) + "</tuv>");
            manager.doImport(new ByteArrayInputStream(tooLong.getBytes(StandardCharsets.UTF_8)), "tx", "de", null);
            fail("a value longer than its column is reported");
        }
        catch (LanguageException expected)
        {
            assertEquals(LanguageException.UNEXPECTED_SQL, expected.getExceptionCode());
        }

        String sql = new String(manager.doExport("sql", "t/", "en", "d").readAllBytes(), StandardCharsets.UTF_8);
        // The assertion stops after the value because the VERSION column follows it.
        assertTrue(sql, sql.contains("INSERT INTO SPSSL10N_DATA (TEXTKEY, LANG, VALUE, VERSION) VALUES('t/bye', 'en', 'Bye'"));
        // The header text becomes one leading "-- " comment line with its line break replaced by a
        // space.
        sql = new String(manager.doExport("sql", "t/", "en", "first line\nsecond line").readAllBytes(), StandardCharsets.UTF_8);
        assertTrue(sql, sql.startsWith("-- first line second line\nINSERT "));
    }

    @Test
    public void backupsSaveListLoadTrim() throws Exception
    {
        File dir = Files.createTempDirectory("backups").toFile();
        BackupManager manager = new BackupManager(dir);
        // The backup is saved before b/new exists, so loading it later must remove b/new.
        File backup = manager.saveNewBackup("first");
        ClientService.setString("b/new", "en", "added after the backup");
        File older = new File(dir, "000101000000.l10n");
        Files.copy(backup.toPath(), older.toPath());
        // The copy is made 100 seconds older than the real backup, so trimming treats it as the
        // older one.
        older.setLastModified(backup.lastModified() - 100000);
        File other = new File(dir, "keep.txt");
        Files.write(other.toPath(), new byte[] { 1 });
        // Only the two .l10n files are listed, and keep.txt is ignored.
        assertEquals(2, manager.getBackupList().size());

        manager.loadBackup(backup);
        assertEquals(0, ClientService.getStrings("b/new").getValues().size());
        // Trimming to one keeps the newest backup, deletes the older copy and leaves non-backup
        // files alone.
        manager.trimBackupFiles(1);
        assertTrue(backup.isFile() && other.isFile());
        assertFalse(older.exists());

        // Recreates the trimmed file holding the key x twice in the same language, so loading it
        // hits a duplicate row.
        Files.write(older.toPath(), tx("en", "<tuv key='x' language='en'>X</tuv><tuv key='x' language='en'>Y</tuv>").getBytes(StandardCharsets.UTF_8));
        try
        {
            manager.loadBackup(older);
            fail("a duplicate row is rolled back and reported");
        }
        catch (LanguageException expected)
        {
            assertEquals(LanguageException.EXCEPTION_READING_FILE, expected.getExceptionCode());
        }
        // The failed load is rolled back, so rows that were there before it remain.
        assertEquals(1, ClientService.getStrings("t/bye").getValues().size());
        try
        {
            manager.loadBackup(new File(dir, "missing.l10n"));
            fail();
        }
        catch (LanguageException expected)
        {
            assertEquals(LanguageException.NO_FILE, expected.getExceptionCode());
        }
    }

    @Test
    public void clientService()
    {
        ClientService.setString("c/k", "en", "v1");
        // The second set replaces the first row rather than adding one, so only "v2" remains.
        ClientService.setString("c/k", "en", "v2");
        ClientService.LocalTextDetails details = ClientService.getStrings("c/k");
        assertEquals(1, details.getValues().size());
        assertEquals("v2", value("c/k", "en"));
        ClientService.deleteForKey("c/k");
        assertEquals(0, ClientService.getStrings("c/k").getValues().size());
    }

    @Test
    public void dynalangExceptionMessages()
    {
        DynalangException named = new TestException(0, new Object[] { "a", "b" });
        // Code 0 takes its name FIRST from getCodeNames, and the arguments are joined with commas.
        assertEquals("E#: 0 FIRST a,b", named.getMessage());
        DynalangException unnamed = new TestException(1, null);
        // Code 1 has no name in the one-entry array and there are no arguments, so both parts are
        // empty and the message ends in two spaces.
        assertEquals("E#: 1  ", unnamed.getMessage());
        // The code can be read back from the message text.
        assertEquals(1, DynalangException.parseExceptionCode(unnamed.getMessage()));
    }

    @Test
    public void paramTagHandsItsValueToTheMessage() throws Exception
    {
        ParamTag param = new ParamTag();
        // The tag needs a MessageTag parent to hand its value to before doStartTag runs.
        param.setParent(new MessageTag());
        param.setValue("x");
        assertEquals(Tag.SKIP_BODY, param.doStartTag());
    }

    @Test
    public void antTaskLoadsFolder() throws Exception
    {
        File dir = Files.createTempDirectory("ant").toFile();
        Files.write(new File(dir, "a_en.tx").toPath(), tx("en", "<tuv key='ant/k' language='en'>A</tuv>").getBytes(StandardCharsets.UTF_8));
        File profiles = File.createTempFile("profiles", ".properties");
        // Defines a profile "test" that uses the same H2 URL with an empty user and password, so
        // the task writes into the database the other tests read.
        Files.write(profiles.toPath(), ("test.driver=org.h2.Driver\ntest.url=" + URL + "\ntest.user=\ntest.password=\n").getBytes(StandardCharsets.UTF_8));
        System.setProperty("com.qualara.util.dao.dbunit.profiles", profiles.getPath());
        I18nTask task = new I18nTask();
        // An Ant task needs a Project before it can execute.
        task.setProject(new Project());
        task.setDir(dir);
        task.setPluginID("ant");
        task.setdbprofile("test");
        task.execute();
        assertEquals(1, ClientService.getStrings("ant/k").getValues().size());
    }

    /**
     * Returns the value of the first row of the key in the given language, or null when there is
     * none. The elements of getValues are cast because they come back as Object.
     */
    private static String value(String key, String language)
    {
        for (Object value : ClientService.getStrings(key).getValues())
            if (((ClientService.LocalTextDetails.LocalString) value).getLanguage().equals(language))
                return ((ClientService.LocalTextDetails.LocalString) value).getValue();
        return null;
    }

    /**
     * Wraps tuv elements in an spsstx root element and writes the language as its description
     * attribute.
     */
    private static String tx(String language, String tuvs)
    {
        return "<?xml version='1.0' encoding='UTF-8'?><spsstx description='" + language + "'>" + tuvs + "</spsstx>";
    }

    private static void write(String name, String content) throws Exception
    {
        Files.write(new File(s_dir, name).toPath(), content.getBytes(StandardCharsets.UTF_8));
    }

    private static final class TestException extends DynalangException
    {
        TestException(int code, Object[] args)
        {
            super("test/", code, args, null);
        }

        /**
         * Only code 0 has a name, which lets the tests cover both a named code and an unnamed one.
         */
        protected String[] getCodeNames()
        {
            return new String[] { "FIRST" };
        }
    }
}
