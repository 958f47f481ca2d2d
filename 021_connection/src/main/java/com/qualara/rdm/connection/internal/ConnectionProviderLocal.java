package com.qualara.rdm.connection.internal;

import com.qualara.rdm.connection.ConnectionException;
import com.qualara.rdm.connection.ConnectionException2nd;

import java.io.PrintWriter;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.sql.Connection;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.util.logging.Logger;

import javax.sql.DataSource;

/**
 * Hands out one physical connection, opened from the configuration. Callers get a handle whose
 * close() gives the connection back instead of closing it. One thread holds it at a time (nested
 * requests of that thread share it); another thread waits for it, and gets SECOND_CONNECTION if it
 * is not given back in time. A closed physical connection gives CONNECTION_CLOSED.
 */
public class ConnectionProviderLocal extends AbstractConnectionProvider
{
    /** How long another thread waits for the connection to be given back. */
    static final long WAIT_MILLIS = 10000;

    private final transient Connection m_connection;
    private transient Thread m_holder;
    private int m_holdCount;

    public ConnectionProviderLocal(String name, Connection connection)
    {
        super(name);
        m_connection = connection;
    }

    @Override
    public synchronized Connection getConnection() throws ConnectionException
    {
        if (isPhysicalClosed())
            throw new ConnectionException(ConnectionException.CONNECTION_CLOSED, getName());
        Thread current = Thread.currentThread();
        long end = System.currentTimeMillis() + WAIT_MILLIS;
        while (m_holder != null && m_holder != current)
        {
            long left = end - System.currentTimeMillis();
            if (left <= 0)
                throw new ConnectionException2nd(getName(), m_holder);
            try
            {
                wait(left);
            }
            catch (InterruptedException e)
            {
                Thread.currentThread().interrupt();
                throw new ConnectionException2nd(getName(), m_holder);
            }
        }
        m_holder = current;
        m_holdCount++;
        return (Connection) Proxy.newProxyInstance(Connection.class.getClassLoader(),
            new Class<?>[] { Connection.class }, new Handle());
    }

    @Override
    public DataSource getDataSource()
    {
        return new LocalDataSource();
    }

    /** Closes the physical connection. */
    @Override
    public synchronized void free()
    {
        try
        {
            m_connection.close();
        }
        catch (SQLException e)
        {
            // nothing more to free
        }
        m_holder = null;
        m_holdCount = 0;
        notifyAll();
    }

    private boolean isPhysicalClosed()
    {
        try
        {
            return m_connection.isClosed();
        }
        catch (SQLException e)
        {
            return true;
        }
    }

    /** Gives the connection back; the last handle of the holder resets an open transaction. */
    private synchronized void release()
    {
        if (--m_holdCount > 0)
            return;
        m_holdCount = 0;
        m_holder = null;
        try
        {
            if (!m_connection.isClosed() && !m_connection.getAutoCommit())
            {
                m_connection.rollback();
                m_connection.setAutoCommit(true);
            }
        }
        catch (SQLException e)
        {
            // the next user sees the state of the connection
        }
        notifyAll();
    }

    /** One handed-out handle on the physical connection. */
    private final class Handle implements InvocationHandler
    {
        private boolean m_closed;

        public Object invoke(Object proxy, Method method, Object[] args) throws Throwable
        {
            String name = method.getName();
            if (name.equals("close"))
            {
                if (!m_closed)
                {
                    m_closed = true;
                    release();
                }
                return null;
            }
            if (name.equals("isClosed"))
                return m_closed || m_connection.isClosed();
            if (name.equals("equals"))
                return proxy == args[0];
            if (name.equals("hashCode"))
                return System.identityHashCode(proxy);
            if (name.equals("toString"))
                return "Connection of " + getName();
            if (m_closed)
                throw new SQLException("Connection handle of " + getName() + " is closed");
            try
            {
                return method.invoke(m_connection, args);
            }
            catch (InvocationTargetException e)
            {
                throw e.getCause();
            }
        }
    }

    /** A DataSource that hands out this provider's connection. */
    private final class LocalDataSource implements DataSource
    {
        public Connection getConnection() throws SQLException
        {
            try
            {
                return ConnectionProviderLocal.this.getConnection();
            }
            catch (ConnectionException e)
            {
                throw new SQLException(e.getMessage(), e);
            }
        }

        public Connection getConnection(String username, String password) throws SQLException
        {
            return getConnection();
        }

        public PrintWriter getLogWriter()
        {
            return null;
        }

        public void setLogWriter(PrintWriter out)
        {
        }

        public void setLoginTimeout(int seconds)
        {
        }

        public int getLoginTimeout()
        {
            return 0;
        }

        public Logger getParentLogger() throws SQLFeatureNotSupportedException
        {
            throw new SQLFeatureNotSupportedException();
        }

        public <T> T unwrap(Class<T> iface) throws SQLException
        {
            throw new SQLException("Not a wrapper");
        }

        public boolean isWrapperFor(Class<?> iface)
        {
            return false;
        }
    }

    private static final long serialVersionUID = 1L;
}
