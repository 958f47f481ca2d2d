/*
 * Stores and reloads a user's PredictiveApplication workspace as UTF-8 XML in one SPSSADM_CACHE
 * row keyed by a context id. createNewSession assigns a random UUID and does no database work
 * until the first persistSession, which inserts the row; later persistSession calls update it.
 * openExistingSession reads the row, rejects it unless its USERNAME matches the caller, and
 * unmarshals the workspace through JaxbHelper with the same context name used for marshalling.
 * Each database method opens and closes its own connection from one DataSource shared by every
 * instance, and SQL failures reach callers as unchecked RuntimeExceptions.
 */
package com.ibm.spss.dm.cache;

import com.obvezo.dms.pes.JaxbHelper;
import com.obvezo.dms.workspace.PredictiveApplication;

import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.sql.Blob;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.UUID;

import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.sql.DataSource;
import javax.xml.bind.JAXBException;

import org.apache.log4j.Logger;

/**
 * Editing session whose workspace is persisted in the SPSSADM_CACHE table.
 */
public class EditingSession {
    
    // ---------------------------------------------------------------------
    
    /**
     * This setter is used by the unit tests to inject a different DataSource object for
     * database access.
     */
    static void setDataSourceForUnitTests (DataSource ds) {
        // getConnection performs the JNDI lookup only while this field is null, so a source set
        // here before any database call is used by every later session in the JVM, not just one
        // instance.
        m_dataSource = ds;
    }
    
    // ---------------------------------------------------------------------
    
    private final String                        m_user;
    /**
     * Key of the cache row: a fresh UUID for new sessions or the caller-supplied id for opened
     * ones; it never changes after construction.
     */
    private final String                        m_contextId;
    /**
     * True until the first persistSession, and it selects INSERT over UPDATE.
     */
    private boolean                             m_newSession;
    /**
     * The in-memory workspace; it is null for a new session until putWorkspaceObject is called,
     * and only persistSession writes it to the table.
     */
    private PredictiveApplication               m_pa;
    
    /**
     * Static, so the DataSource found by the first successful lookup, or injected for tests,
     * serves all instances.
     */
    private static DataSource m_dataSource;
    
    private static final Logger i_logger = Logger.getLogger(EditingSession.class);
    
    // ********************************************************************
    //    Construction
    // ********************************************************************

    //----------------------------------------------
    // Don't allow construction from outside.
    //----------------------------------------------
    private EditingSession (String user, String sessionContextId, boolean newSession) {
        // Private, so instances come only from createNewSession or openExistingSession, which
        // decide whether the first persist inserts or updates.
        m_newSession = newSession;
        m_user = user;
        m_contextId = sessionContextId;
    }

    // ---------------------------------------------------------------------

    /**
     * Opens a persisted session and loads its workspace. The session must belong to the given user.
     */
    public static EditingSession openExistingSession (String user, String sessionContextId) {
        // newSession is false here, so persistSession on the returned object issues an UPDATE
        // against the row just read.
        EditingSession session = new EditingSession(user, sessionContextId, false);
        session.openSession();
        return session;
    }
    
    private void openSession() {
        Connection con = null;
        try {
            con = getConnection();
            
            // The row is found by context id alone; ownership is checked in Java afterwards
            // against the USERNAME column.
            PreparedStatement ps = con.prepareStatement("SELECT USERNAME, WORKSPACE, STAMP FROM SPSSADM_CACHE WHERE CONTEXTID = ? ");
    
            final int INDEX_CONTEXTID = 1;
            ps.setString(INDEX_CONTEXTID, m_contextId);
            
            ResultSet rs = ps.executeQuery();
                    
            Blob blob = null;
            String user = null;
            Timestamp time = null;
            // Only the first matching row is read; with no row the three locals stay null.
            if(rs.next()) {
                final int INDEX_USERNAME = 1;
                final int INDEX_WORSPACE = 2;
                final int INDEX_STAMP = 3;
                blob = rs.getBlob(INDEX_WORSPACE);
                user = rs.getString(INDEX_USERNAME);
                time = rs.getTimestamp(INDEX_STAMP);                  
            }
            
            // compare users                                                         
            if(!m_user.equals(user)) {
                // A missing row leaves user null, so an unknown context id is rejected here just
                // like a row owned by another user, and no workspace is loaded.
                throw new RuntimeException("session being hijacked");
            }

            // create workspace object
            m_pa = getWorkspace(blob.getBinaryStream());
        }        
        catch (SQLException e) {
            // handleSqlException rethrows, so a query failure reaches the caller instead of a
            // session with a null workspace.
            handleSqlException(e);
        }
        finally {
            // Runs on every path, including the ownership exception and a RuntimeException from
            // unmarshalling, so the connection is closed either way.
            closeConnection(con);
        }
        
        // --------------------------------------------------------------------------

    }
    
    // ---------------------------------------------------------------------------
    
    private static void closeConnection(Connection con) {
        // Close failures are only logged, so an exception already thrown from the caller's try
        // block is not replaced by one from close.
        if (con != null) {
            try {
                con.close();
            } catch (SQLException e) {
                i_logger.error(e.getMessage(),e);
            }
        }
    }
    
    // ---------------------------------------------------------------------------
    
    public static EditingSession createNewSession (String user) {
        // Random type-4 UUID text, 36 characters with hyphens, used as the new row's CONTEXTID.
        String uuid = UUID.randomUUID().toString();
        EditingSession session = new EditingSession(user, uuid, true);
        return session;
    }
    
    // ---------------------------------------------------------------------------

    /**
     * Stores the session's workspace, inserting a new row or updating the existing one.
     * @return the session context id
     */
    public String persistSession() {
        // The flag is cleared once the INSERT has stored the row, so calling persistSession again
        // on a new session runs an UPDATE.
        if (m_newSession) {
            persistNewSession();
            m_newSession = false;
        } else {
            persistExistingSession();
        }
        
        // A failed INSERT or UPDATE throws from handleSqlException, so no id is returned for it.
        return getSessionContextId();
    }
    
    // ---------------------------------------------------------------------------
    
    @SuppressWarnings("unused")
    private void persistExistingSession() {
        Connection con = null;
        try {
            con = getConnection();
            
            // Matches on CONTEXTID only, so the row keeps its original USERNAME and only the
            // workspace and timestamp change.
            PreparedStatement ps = con.prepareStatement("UPDATE SPSSADM_CACHE SET WORKSPACE = ?, STAMP = ? WHERE CONTEXTID = ? ");
            
            final int INDEX_WORSPACE = 1;
            final int INDEX_STAMP = 2;
            final int INDEX_CONTEXTID = 3;
            
            ps.setString(INDEX_CONTEXTID, m_contextId);
            byte[] bytes = null;
            // Throws when marshalling fails, so the stored workspace is left as it was.
            bytes = getWorkspaceBytes();
            ps.setBytes(INDEX_WORSPACE,bytes);
            
            // STAMP records the time of the latest save, taken from the JVM clock.
            Timestamp now = new Timestamp(System.currentTimeMillis());
            ps.setTimestamp(INDEX_STAMP, now);
            
            ps.executeUpdate();
        } 
        catch (SQLException e) {
            handleSqlException(e);
        } 
        finally {
            closeConnection(con);
        }
    }
    
    // ---------------------------------------------------------------------------

    private static void handleSqlException(SQLException e) {
        // Wraps the checked SQLException in an unchecked one with the original as cause, so the
        // public methods need no throws clause; this method never returns normally.
        throw new RuntimeException(e);
    }
    
    // ---------------------------------------------------------------------------
    
    @SuppressWarnings("unused")
    private void persistNewSession() {
        Connection con = null;
        try {
            con = getConnection();
            
            // Positional VALUES, so the table's columns must be in the order CONTEXTID, USERNAME,
            // WORKSPACE, STAMP to match the parameter indexes below.
            PreparedStatement ps = con.prepareStatement("INSERT INTO SPSSADM_CACHE VALUES(?,?,?,?)");
            
            final int INDEX_CONTEXTID = 1;
            final int INDEX_USERNAME = 2;
            final int INDEX_WORSPACE = 3;
            final int INDEX_STAMP = 4;
            ps.setString(INDEX_CONTEXTID, m_contextId);
            ps.setString(INDEX_USERNAME, m_user);
            byte[] bytes = null;
            bytes = getWorkspaceBytes();
            ps.setBytes(INDEX_WORSPACE,bytes);
            
            Timestamp now = new Timestamp(System.currentTimeMillis());
            ps.setTimestamp(INDEX_STAMP, now);
            
            ps.executeUpdate();
        }
        catch (SQLException e) {
            handleSqlException(e);
        }        
        finally {
            closeConnection(con);
        }
        
        // --------------------------------------------------------------------------
    }
    
    // ---------------------------------------------------------------------------

    private byte[] getWorkspaceBytes() {
        // ---------------------------------------------------------------------------
        // convert object into a byte[]
        
        String workspaceXml = null;
        byte[] bytes = null;
        
        try {
            // Marshal and unmarshal both use the "com.obvezo.dms.workspace" context; they have to
            // match or stored rows cannot be read back.
            workspaceXml = JaxbHelper.jaxbMarshal("com.obvezo.dms.workspace", m_pa);
            // The XML text is stored as UTF-8 bytes in the WORKSPACE column.
            bytes = workspaceXml.getBytes("UTF-8");
        } catch (JAXBException e) {
            i_logger.error(e.getMessage(),e);
            // Logged, then rethrown unchecked, which ends the enclosing INSERT or UPDATE before
            // executeUpdate runs.
            throw new RuntimeException(e);
        } catch (UnsupportedEncodingException e) {
            // UTF-8 is a charset every Java platform must support, so this branch is not reached
            // in practice; if it were, null would be returned.
            i_logger.error(e.getMessage(),e);
        }
        
        return bytes;
    }
    
    // ---------------------------------------------------------------------------

    private PredictiveApplication getWorkspace(InputStream is) {
        // ---------------------------------------------------------------------------
        // convert the stream into a PredictiveApplication 
        
        Object pa = null;
        
        try {
            // Reads the stream from the row's Blob; a parse failure is logged and surfaces as an
            // unchecked exception from openSession.
            pa  = JaxbHelper.jaxbUnmarshal("com.obvezo.dms.workspace", is);
        } catch (JAXBException e) {
            i_logger.error(e.getMessage(),e);
            throw new RuntimeException(e);
        }

        // The cast throws ClassCastException if the XML root is not a PredictiveApplication.
        return (PredictiveApplication) pa;
    }
    
    // ---------------------------------------------------------------------------

    public static void deletePersistedSession (String user, String sessionContextId) {
        // Deletes only when both context id and user match, so a wrong user or unknown id removes
        // nothing and raises no error, since the update count is not examined.
        Connection con = null;
        try {
            con = getConnection();
            
            PreparedStatement ps = con.prepareStatement("DELETE FROM SPSSADM_CACHE WHERE CONTEXTID = ? AND USERNAME = ? ");
            
            final int INDEX_CONTEXTID = 1;
            final int INDEX_USERNAME = 2;
            ps.setString(INDEX_CONTEXTID, sessionContextId);
            ps.setString(INDEX_USERNAME, user);
            
            ps.executeUpdate();
        }        
        catch (SQLException e) {
            handleSqlException(e);
        }
        finally {
            closeConnection(con);
        }
        
        // --------------------------------------------------------------------------
    }
    
    // ---------------------------------------------------------------------------
    
    public void deletePersistedSession() {
        // Uses this session's own user and id; the in-memory workspace stays available after the
        // row is gone.
        deletePersistedSession(m_user, m_contextId);
    }

    // ---------------------------------------------------------------------------
    
    private String getSessionContextId() {
        return m_contextId;
    }
    
    // ---------------------------------------------------------------------------

    public PredictiveApplication getWorkspaceObject() {
        return m_pa;
    }

    // ---------------------------------------------------------------------------
    
    public void putWorkspaceObject(PredictiveApplication pa) {
        // Replaces the workspace in memory only; persistSession must be called to store it.
        m_pa = pa;
    }
    
    // ---------------------------------------------------------------------------
    
    //----------------------------------------------------
    // Acquire a SQL connection.
    //----------------------------------------------------
    private static Connection getConnection () {
        
        // Acquire a reference to our Sql DataSource object if we have not already done so.
        if (m_dataSource == null) {
            try {
                InitialContext initialContext = new InitialContext();
                // Reached only while no DataSource is cached, so after one successful lookup this
                // runs no more.
                m_dataSource = (DataSource)initialContext.lookup("jdbc/spss/PlatformDS");
                if (m_dataSource == null)
                    i_logger.error("LoggingMDB.ejbCreate Datasource not found in lookup. "); 
            }
            catch (NamingException e) {
                // A failed lookup is only logged; the field stays null and the lookup is tried
                // again on the next call.
                i_logger.error("LoggingMDB", e);
            }
        }

        // Then, acquire a SQL connection.
        Connection c = null;
        try {
            // A connection failure is logged and null is returned instead of an exception.
            c = m_dataSource.getConnection();
        }
        catch (SQLException e) {
            i_logger.error(e.getMessage(),e);
        }
        
        return c;
    }
    
}
