/*
 * Tests how EditingSession stores a workspace object in the SPSSADM_CACHE table of an in-memory H2
 * database. The @BeforeClass method builds that table from an SQL resource found beside
 * EditingSession and hands the data source to EditingSession, so every test in the class shares
 * one database through a static field. sqlFailuresReachTheCaller swaps in a database without the
 * table and puts the shared one back in finally, so tests that run after it still find the table.
 * The tests cover create, persist, reopen, update and delete; SQL errors reaching the caller; and
 * a stored row whose bytes cannot be read back as a workspace.
 */
package com.ibm.spss.dm.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.obvezo.dms.workspace.PredictiveApplication;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

import org.h2.jdbcx.JdbcDataSource;
import org.junit.BeforeClass;
import org.junit.Test;

public class EditingSessionTest {

    private static JdbcDataSource ds;

    @BeforeClass
    public static void createTable() throws Exception {
        ds = new JdbcDataSource();
        // DB_CLOSE_DELAY=-1 keeps the named in-memory database alive after its last connection
        // closes; without it the table made below would be gone once this try block closes its
        // connection, before any test runs.
        ds.setURL("jdbc:h2:mem:editing;DB_CLOSE_DELAY=-1");
        try (InputStream in = EditingSession.class.getResourceAsStream("SPSSADM_CACHE.sql");
                Connection con = ds.getConnection()) {
            // With (?m), ^ and $ match at each line, so every line starting with -- is removed;
            // the rest of the script then goes to the database in a single execute call.
            String ddl = new String(in.readAllBytes(), StandardCharsets.UTF_8).replaceAll("(?m)^--.*$", "");
            con.createStatement().execute(ddl);
        }
        // Every later EditingSession call in this class uses this database until a test swaps the
        // source.
        EditingSession.setDataSourceForUnitTests(ds);
    }

    @Test
    public void persistsReopensUpdatesAndDeletesAWorkspace() throws Exception {
        EditingSession session = EditingSession.createNewSession("anna");
        PredictiveApplication app = new PredictiveApplication();
        app.setName("first");
        session.putWorkspaceObject(app);
        // The id returned here is the key that all later open, persist and delete calls use.
        String id = session.persistSession();

        EditingSession reopened = EditingSession.openExistingSession("anna", id);
        assertEquals("first", reopened.getWorkspaceObject().getName());

        app.setName("again");
        // A second persist of the same session returns the same id, so it updates the stored row
        // instead of adding another one.
        assertEquals(id, session.persistSession());
        assertEquals("again", EditingSession.openExistingSession("anna", id).getWorkspaceObject().getName());

        // A session opened from storage can also be changed and persisted back under the id it was
        // opened with.
        reopened.getWorkspaceObject().setName("second");
        reopened.persistSession();
        assertEquals("second", EditingSession.openExistingSession("anna", id).getWorkspaceObject().getName());

        try {
            // The id alone is not enough: opening it under another user name must throw.
            EditingSession.openExistingSession("bob", id);
            fail("another user's session was opened");
        } catch (RuntimeException expected) {
        }

        // After the delete the table must be empty; aStoredWorkspaceThatCannotBeReadIsReported
        // removes its own row in finally, which keeps this count at zero whatever order the tests
        // run in.
        EditingSession.deletePersistedSession("anna", id);
        try (Connection con = ds.getConnection()) {
            ResultSet rs = con.createStatement().executeQuery("SELECT COUNT(*) FROM SPSSADM_CACHE");
            rs.next();
            assertEquals(0, rs.getInt(1));
        }
    }

    @Test
    public void sqlFailuresReachTheCaller() {
        JdbcDataSource noTable = new JdbcDataSource();
        // This database gets neither the script nor DB_CLOSE_DELAY, so it never has the
        // SPSSADM_CACHE table and each statement EditingSession runs on it fails.
        noTable.setURL("jdbc:h2:mem:editingNoTable");
        EditingSession.setDataSourceForUnitTests(noTable);
        try {
            EditingSession session = EditingSession.createNewSession("anna");
            session.putWorkspaceObject(new PredictiveApplication());
            try {
                session.persistSession();
                fail("a failed insert was reported as stored");
            } catch (RuntimeException expected) {
            }
            try {
                EditingSession.openExistingSession("anna", "some-id");
                fail("a failed query opened a session");
            } catch (RuntimeException expected) {
            }
        } finally {
            // The shared data source is put back even when an assertion fails, so later tests
            // still find the table.
            EditingSession.setDataSourceForUnitTests(ds);
        }
    }

    @Test
    public void aStoredWorkspaceThatCannotBeReadIsReported() throws Exception {
        try (Connection con = ds.getConnection()) {
            // The row is written directly through JDBC; its first two values are the id and user
            // that openExistingSession is called with below.
            PreparedStatement ps = con.prepareStatement("INSERT INTO SPSSADM_CACHE VALUES('cut', 'anna', ?, NULL)");
            // These bytes end inside an attribute value, so they cannot be parsed into a
            // workspace.
            ps.setBytes(1, "<PredictiveApplication name=\"cut".getBytes(StandardCharsets.UTF_8));
            ps.executeUpdate();
        }
        try {
            EditingSession.openExistingSession("anna", "cut");
            fail("a session opened without its workspace");
        } catch (RuntimeException expected) {
        } finally {
            // The row is removed whether or not the open failed as expected.
            EditingSession.deletePersistedSession("anna", "cut");
        }
    }
}
