/*
 * Tests connection handling end to end against in-memory H2 databases. The first test writes a
 * temporary datasources file, points the configuration property at it and resets
 * ConnectionManager. It then checks that the unnamed driver serves the default connection and that
 * the named datasource resolves by name. It also checks that an entry whose class cannot be loaded
 * is not registered, and that changing or removing providers changes what getConnection returns.
 * The second test checks that ConnectionProviderLocal wraps a single physical connection, refuses
 * a second concurrent holder and fails once freed. tearDown clears the property and resets the
 * manager so no state leaks between tests.
 */
package com.qualara.rdm.connection.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.qualara.crypto.server.ServerCrypto;
import com.qualara.rdm.connection.ConnectionException;
import com.qualara.rdm.connection.ConnectionExceptionUnknownName;
import com.qualara.rdm.connection.ConnectionFactory;
import com.qualara.rdm.connection.internal.configuration.ConfigFileSupport;

import java.io.File;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Test;

public class ConnectionManagerTest
{
    @After
    public void tearDown()
    {
        System.clearProperty(ConfigFileSupport.PROPNAME_CONFIG_FILE);
        ConnectionManager.reset();
    }

    @Test
    public void connectionsByNameFromDbconfigAndRegistryChanges() throws Exception
    {
        File config = File.createTempFile("dbconfig", ".xml");
        config.deleteOnExit();
        Files.write(config.toPath(), ("<datasources>"
            + "<driver javaclass='org.h2.Driver' jdbcURL='jdbc:h2:mem:cm1' user='sa' password='" + ServerCrypto.encrypt("pw") + "'/>"
            + "<datasource name='ds' javaclass='org.h2.jdbcx.JdbcDataSource'><property name='URL' value='jdbc:h2:mem:cm2'/></datasource>"
            + "<driver name='bad' javaclass='no.such.Driver' jdbcURL='jdbc:none'/>"
            + "</datasources>").getBytes("UTF-8"));
        System.setProperty(ConfigFileSupport.PROPNAME_CONFIG_FILE, config.getPath());
        // The reset makes the manager build its providers from this file rather than from state
        // left by an earlier call.
        ConnectionManager.reset();

        // H2 reports an in-memory database name in upper case, so jdbc:h2:mem:cm1 reads back as
        // "CM1". The no-argument call reaches the driver entry that has no name.
        assertEquals("CM1", catalog(ConnectionFactory.getConnection()));
        assertEquals("CM2", catalog(ConnectionFactory.getConnection("ds")));
        try
        {
            // The class no.such.Driver cannot be loaded, so the "bad" entry never becomes a
            // provider and a lookup by its name reports an unknown name.
            ConnectionFactory.getConnectionProvider("bad");
            fail("a provider that could not be created is not registered");
        }
        catch (ConnectionExceptionUnknownName expected)
        {
        }

        ConnectionManager manager = ConnectionManager.getInstance();
        assertTrue(manager.isDefaultSet());
        // After the default moves to "ds", the no-argument call reaches cm2. Removing "ds" then
        // leaves no default, and getConnection fails with an SQLException.
        manager.changeDefault("ds");
        assertEquals("CM2", catalog(ConnectionFactory.getConnection()));
        manager.removeConnectionProvider("ds");
        try
        {
            ConnectionFactory.getConnection();
            fail("removed");
        }
        catch (java.sql.SQLException expected)
        {
        }
    }

    @Test
    public void localProviderHandsOutOneConnection() throws Exception
    {
        Connection physical = DriverManager.getConnection("jdbc:h2:mem:local");
        ConnectionProviderLocal provider = new ConnectionProviderLocal("local", physical);
        Connection first = provider.getConnection();
        // Closing the handed-out connection closes only that handle; the physical connection stays
        // open for the provider to hand out again.
        first.close();
        assertTrue(first.isClosed());
        assertFalse(physical.isClosed());

        // This holds the single connection through the data source. The shortened 50 ms wait makes
        // the other thread give up quickly instead of blocking.
        Connection held = provider.getDataSource().getConnection();
        ConnectionProviderLocal.s_waitMillis = 50;
        AtomicReference<Throwable> other = new AtomicReference<Throwable>();
        Thread thread = new Thread(() -> {
            try
            {
                provider.getConnection();
            }
            catch (Throwable eT)
            {
                other.set(eT);
            }
        });
        thread.start();
        // join makes sure the thread has stored its exception before the assertion reads it.
        thread.join();
        assertEquals(ConnectionException.SECOND_CONNECTION, ((ConnectionException) other.get()).getExceptionCode());
        held.close();

        // After free, any request reports CONNECTION_CLOSED and no longer waits for
        // SECOND_CONNECTION.
        provider.free();
        try
        {
            provider.getConnection();
            fail("freed");
        }
        catch (ConnectionException expected)
        {
            assertEquals(ConnectionException.CONNECTION_CLOSED, expected.getExceptionCode());
        }
    }

    private static String catalog(Connection connection) throws Exception
    {
        // try-with-resources closes the connection passed in, as well as the result set. In H2,
        // SELECT DATABASE() returns the name of the current database.
        try (Connection c = connection; ResultSet rs = c.createStatement().executeQuery("SELECT DATABASE()"))
        {
            rs.next();
            return rs.getString(1);
        }
    }
}
