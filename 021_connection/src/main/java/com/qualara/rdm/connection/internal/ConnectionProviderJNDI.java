package com.qualara.rdm.connection.internal;

import com.qualara.rdm.connection.ConnectionException;
import com.qualara.rdm.connection.ConnectionExceptionUnknownName;
import com.qualara.rdm.connection.Copyright;

import java.sql.Connection;
import java.sql.SQLException;

import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.sql.DataSource;

/**
 * This is an implementation of the ConnectionProvider API to support JNDI
 * identified data connections. 
 */
/**
 * This Connection implementation uses javax.naming.InitialContext lookup to
 * locate the jdbc DataSource. The basic algorithm is:<br><br>
 * 
 * 1. lookup: the functionName<br>
 * 2. lookup: "java:" + the functionName<br>
 * 3. lookup: "java:comp/env/" + the functionName<br><br>
 * 
 * The first name that resolves is remembered and used for later lookups.
 *
 */
@Copyright("\r\n\r\nLicensed Materials - Property of Example Corp.\r\n\r\nExample Analytics Products: Collaboration and Deployment Services\r\n\r\n\u00A9 Copyright Example Corp. 2000, 2011\r\n\r\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP\r\nSchedule Contract with Example Corp.\r\n\r\n")
public class ConnectionProviderJNDI
    extends AbstractConnectionProvider
{
    /**
     * The InitialContext used for lookups. Not serialized; it is
     * created again on first use.
     */
    private transient InitialContext m_initialContext;
    
    /**
     * The JNDI name that was found by an earlier lookup; otherwise null and
     * the JNDI lookup follows the default behavior (described above).
     * 
     */
    private String m_jndiName;
    
    /**
     * The default JNDI name. This should point to
     * the platform provided DataSource.
     * 
     */
    public static final String PLATFORM_DEFAULT_JNDI_DATASOURCE_NAME = "jdbc/spss/PlatformDS";
    
    /**
     * Uses the default JNDI name for the platform provided DataSource
     */
    public ConnectionProviderJNDI()
    {
        // The platform name then goes through the same prefix search as any other name.
        super( PLATFORM_DEFAULT_JNDI_DATASOURCE_NAME);
    }
    
    /**
     * Uses the algorithm to discover the name 
     * 
     * @param functionName name for connection
     */
    public ConnectionProviderJNDI(String functionName)
    {
        super(functionName);
        if ( functionName == null)
        {
            // Rejects null only after super has already stored it; the prefix search needs a name
            // to build each lookup from.
            throw new NullPointerException();
        }
    }

    @Override
    public Connection getConnection()
        throws ConnectionException
    {
        // Get the connection
        Connection connection = null;
        try
        {
            // getDataSource raises ConnectionExceptionUnknownName when nothing resolves, and that
            // passes through without wrapping.
            connection = getDataSource().getConnection();
        }
        catch ( SQLException e )
        {
            // The SQLException is passed as the single message argument with no cause, so its
            // stack trace is not chained.
            throw new ConnectionException( ConnectionException.SQL_EXCEPTION, e);
        }
        return connection;
    }

    /**
     * Basic JNDI lookup using the algorithm described earlier. 
     * 
     * @return an instances of DataSource using InitialContext.lookup
     */
    @Override
    public DataSource getDataSource()
        throws ConnectionExceptionUnknownName
    {
        DataSource result = null;
        // If the InitialContext hasn't been established, install it here.
        if ( m_initialContext == null)
        {
            try
            {
                m_initialContext = new InitialContext();
            }
            catch ( NamingException e )
            {
                // Creating the context can fail when no naming environment is set up; that is
                // reported as an unknown name.
                throw new ConnectionExceptionUnknownName( getName(), e );
            }
        }
        
        // If a JNDI name was already found, use it
        if ( m_jndiName != null)
        {
            try 
            {
                // Once a name has resolved, only that name is tried; a later failure is not
                // followed by another prefix search.
                result = (DataSource)m_initialContext.lookup( m_jndiName );
            }
            catch ( NamingException e )
            {
                throw new ConnectionExceptionUnknownName( getName(),  e);
            }
            return result;
        }
        
        // Fall back to standard lookup behavior. Each prefix is iterated
        // in turn; if the jndiName is successfully located then
        // stop and save whatever worked. If none is found,
        // ConnectionExceptionUnknownName tells the client that we can't
        // locate the JNDI connection.
        for ( int i = 0; i < JNDI_PREFIXES.length; ++i)
        {
            String prefix = JNDI_PREFIXES[i];
            // For the name "jdbc/x" the lookups are "jdbc/x", then "java:jdbc/x", then
            // "java:comp/env/jdbc/x".
            String jndiName = prefix + getName();

            try
            {
                result = (DataSource) m_initialContext.lookup( jndiName );
                // Only a non-null result is remembered and stops the search; a null binding moves
                // on to the next prefix.
                if ( result != null)
                {
                    // Remember the name for later calls
                    m_jndiName = jndiName;
                    break;
                }
            }
            catch ( NamingException e )
            {
                // not bound under this name; try the next prefix
            }
        }
        // The naming failures from each prefix are not kept, so this exception has no cause.
        if ( result == null)
        {
            throw new ConnectionExceptionUnknownName( getName() );
        }
        return result;
    }
    
    /**
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString()
    {
        StringBuffer sb = new StringBuffer();
        sb.append( super.toString());
        sb.append( " jndi: ");
        // This is null until a lookup has resolved.
        sb.append( m_jndiName);
        return sb.toString();
    }

    /**
     * The order matters: the bare name is tried first and the first match wins, so a name bound
     * under several prefixes resolves to the earliest one.
     */
    private static String[] JNDI_PREFIXES = {"", "java:","java:comp/env/"};
    private static final long serialVersionUID = 15L;
}
