/*
 * Keeps mime content types, their file extensions and their small and large icon images in
 * database tables, and builds the Contenttypes object that callers receive. Reads in
 * getContentTypes join each type row with its extension rows through a map keyed by mime type, and
 * link an icon URL only where an icon row with the derived file name exists. Writes (put, delete,
 * install, uninstall, migrate) go through SQLTransactionManager, using one pattern: start, work,
 * commit, and a finally block that rolls back if the transaction is still active. Built results
 * are cached per language key in a static table shared by all instances, and most writes clear it
 * first.
 */
package com.qualara.configsys.internal;

import com.qualara.configsys.ConfigException;
import com.qualara.configsys.Configuration;
import com.qualara.configsys.Copyright;
import com.qualara.configsys.internal.xml.mimetypes.jaxb.ContentType;
import com.qualara.configsys.internal.xml.mimetypes.jaxb.Contenttypes;
import com.qualara.language.I18nText;
import com.qualara.rdm.connection.util.dao.DAOUtil;
import com.qualara.rdm.connection.util.dao.SQLQuery;
import com.qualara.rdm.connection.util.dao.SQLQueryPrepared;
import com.qualara.rdm.connection.util.dao.SQLTransactionManager;
import com.qualara.rdm.connection.util.dao.SQLUpdatePrepared;
import com.qualara.setup.component.LogEntry;
import com.qualara.setup.component.services.Services;
import com.qualara.util.StreamHelpers;
import com.qualara.util.diraccess.InputStreamManager;
import com.qualara.util.diraccess.StreamManagerException;
import com.qualara.util.text.StringUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

/**
 * DAO implementation of {@link MimeManager}.
 */


@Copyright("\r\n" +
        "\r\n" +
        "Licensed Materials - Property of Acme\r\n" +
        "\r\n" +
        "Acme SPSS Products: Collaboration and Deployment Services\r\n" +
        "\r\n" +
        "\u00a9 Copyright Acme Corp. 2000, 2011\r\n" +
        "\r\n" +
        "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP\r\n" +
        "Schedule Contract with Acme Corp.\r\n" +
        "\r\n" +
        "")
public class MimeManagerDAO implements MimeManager {

    // Internal classes

    static class MutableBoolean {
        /**
         * Set from inside anonymous query classes, whose captured local variables must be final,
         * so the count queries report their answer through this holder instead of a local boolean.
         */
        private boolean i_value;
    }

    /**
     * One extension row waiting to be inserted, gathered by putToDB while it writes the type rows
     * and written afterwards in a second statement.
     */
    static class ExtensionRow {
        public ExtensionRow(String inMimeType, String inExtension, boolean inIsAuthoritative) {
            m_extension = inExtension;
            m_isAuthoritative = inIsAuthoritative;
            m_mimeType = inMimeType;
        }

        public String getExtension() {
            return m_extension;
        }

        public boolean isAuthoritative() {
            return m_isAuthoritative;
        }

        public String getMimeType() {
            return m_mimeType;
        }

        /**
         * Gets string representation of this ExtensionRow instance
         * @return String Returns the string representation of this ExtensionRow instance
         */
        public String toString()
        {
            // Used only for logging and debugging; the format has no role in storage.
            StringBuilder  stringBuilder = new StringBuilder ();
            stringBuilder . append ( "ExtensionRow{m_extension='" ).append( m_extension ).append( "'" ).append( ", m_mimeType='" ).append( m_mimeType ).append( "'" ).append( ", m_isAuthoritative=" ).append( m_isAuthoritative ).append( "}" );
            return stringBuilder . toString();
        }


        private String m_mimeType;
        private String m_extension;
        private boolean m_isAuthoritative;
    }

    //Member data

    private static final String SELECT_TYPE =
        "SELECT MIMETYPE, NAME, PLUGINID FROM SPSSCONFIG_MIME ORDER BY MIMETYPE";
    /**
     * Column order here is PLUGINID, MIMETYPE, NAME, and putToDB binds parameters in that same
     * order.
     */
    private static final String INSERT_TYPE =
        "INSERT INTO SPSSCONFIG_MIME (PLUGINID, MIMETYPE, NAME) VALUES(?,?,?)";
    private static final String DELETE_TYPE =
        "DELETE FROM SPSSCONFIG_MIME WHERE MIMETYPE = ?";

    /**
     * AUTHORITATIVE sorts ascending, so within each mime type the rows with 0 come before the
     * single row with 1; getContentTypes depends on this order.
     */
    private static final String SELECT_EXT_TYPE =
        "SELECT MIMETYPE, EXTENSION, AUTHORITATIVE FROM SPSSCONFIG_MIME_EXT ORDER BY MIMETYPE, AUTHORITATIVE";
    private static final String INSERT_EXT_TYPE =
        "INSERT INTO SPSSCONFIG_MIME_EXT (MIMETYPE, EXTENSION, AUTHORITATIVE) VALUES(?,?,?)";
    private static final String DELETE_EXT_TYPE =
        "DELETE FROM SPSSCONFIG_MIME_EXT WHERE MIMETYPE = ?";

    private static final String MIME_FOR_PLUGIN =
        "SELECT MIMETYPE FROM SPSSCONFIG_MIME WHERE PLUGINID = ?";

    /**
     * Icons are looked up either by mime type plus size id, or by the FILENAME column that
     * putIconToDB fills from getIconFileName.
     */
    private static final String SELECT_ICON =
        "SELECT CONTENT FROM SPSSCONFIG_MIME_IMG WHERE MIMETYPE = ? AND IMGSIZE = ?";
    private static final String SELECT_ICON_FILENAME =
        "SELECT CONTENT FROM SPSSCONFIG_MIME_IMG WHERE FILENAME = ?";

    private static final String SELECT_ICON_COUNT =
        "SELECT COUNT(*) FROM SPSSCONFIG_MIME_IMG";

    private static final String EXISTS_ICON =
        "SELECT COUNT(*) FROM SPSSCONFIG_MIME_IMG WHERE MIMETYPE = ? AND IMGSIZE = ?";
    private static final String EXISTS_ICON_FILENAME =
        "SELECT COUNT(*) FROM SPSSCONFIG_MIME_IMG WHERE FILENAME = ?";

    /**
     * No column list is given, so the four values bind by the table's column order: mime type,
     * size id, file name, then content, as putIconToDB sets them.
     */
    private static final String INSERT_ICON =
        "INSERT INTO SPSSCONFIG_MIME_IMG VALUES(?, ?, ?, ?)";
    private static final String UPDATE_ICON =
        "UPDATE SPSSCONFIG_MIME_IMG SET CONTENT = ? WHERE MIMETYPE = ? AND IMGSIZE = ?";
    private static final String DELETE_ICON =
        "DELETE FROM SPSSCONFIG_MIME_IMG WHERE MIMETYPE = ? AND IMGSIZE = ?";
    private static final String ICON_DIRECTORY =
        "icons";
    /**
     * Plugin id whose component directory holds the legacy icon folder that migrate reads from.
     */
    private static final String OUR_PLUGINID = "B370908E-32C0-41e8-A053-BF1500B7B36E";
    /**
     * Parameter 0 is the configured URL prefix and parameter 1 the derived icon file name, so the
     * URL ends in /config/icon/ followed by that name.
     */
    private static final String URL_TEMPLATE = "{0}/config/icon/{1}";

    /**
     * Parameter 0 is the mime type with every non-letter, non-digit character turned into an
     * underscore, and parameter 1 the icon size id.
     */
    private static final String FILENAME_TEMPLATE = "{0}-{1}.gif";

    private static final Logger s_logger = Logger.getLogger( MimeManagerDAO.class );

    /**
     * Filled lazily by getIconDirectory; as a public static field it can be set beforehand, and
     * then getIconDirectory uses that directory and creates nothing.
     */
    public static File s_iconDirectory;

    /**
     * Read from configuration on the first getContentTypes call and kept afterwards; if the
     * property yields null it is read again on the next call.
     */
    private static String s_urlPrefix;

    /**
     * Maps a language key to a built Contenttypes. It is static, so every instance shares it, and
     * invalidateCache empties it for all languages at once.
     */
    private static Hashtable<String, Contenttypes> s_cachedContentTypes = new Hashtable<String, Contenttypes>();

    /**
     * Constructor
     */
    public MimeManagerDAO() {
        DAOUtil.toLiteral( "" );
    }

    /**
     * @see MimeManager#getContentTypes(I18nText, String)
     */
    public Contenttypes getContentTypes(final I18nText inI18n, String languageKey) {
        // A null key falls back to the locale's string form, so callers that pass no key still
        // share cache entries with callers that pass that locale string.
        if (languageKey == null){
            languageKey = inI18n.getLocale().toString();
        }
        // A miss builds the full result from the database and stores it; later calls with the same
        // key return that same object until the cache is cleared.
        Contenttypes contenttypes = s_cachedContentTypes.get(languageKey);
        if (contenttypes == null) {
            contenttypes = getContentTypes(inI18n);
            s_cachedContentTypes.put(languageKey, contenttypes);
        }
        return contenttypes;
    }


    /**
     * @see MimeManager#getContentTypes(I18nText inI18n)
     */
    public Contenttypes getContentTypes( final I18nText inI18n ) {
        // The URL prefix is read once from the configuration properties.
        if ( s_urlPrefix == null ) {
            s_urlPrefix = Configuration.getPropertyValue( "URLPrefix" );
        }

        // Defaults to true when the property is absent; the value is only copied onto the result
        // for clients and does not affect which rows are read.
        final boolean preferServer = Configuration.getPropertyValue( "com.qualara.configsys.icons/PreferServer", true );

        final Map<String, ContentType> map = new HashMap<String, ContentType>();

        final Contenttypes result = new Contenttypes();
        result.setServerIsAuthoratative( preferServer );

        // Read the MimeTypes and Extensions from the database and
        // populate the result object.  We'll assemble a map along the
        // way to aid in glueing the Extensions to the MimeTypes.
        try {
            // Top level
            new SQLQuery<Contenttypes>( SELECT_TYPE, result ) {
                // Called once per type row. It returns true to go on to the next row, unlike the
                // count queries below, which need only their first row.
                public boolean procResultSet( ResultSet inResultSet, Contenttypes inContentTypes )
                        throws SQLException {
                    // Create the XML object
                    ContentType ct = new ContentType();
                    // Get the object from the current row
                    String mimeType = inResultSet.getString( 1 );
                    String name = inResultSet.getString( 2 );
                    String pluginID = inResultSet.getString( 3 );

                    // Set up this XML object
                    ct.setMimeType( mimeType );
                    // The stored NAME may be a prefixed message key that inI18n translates;
                    // getIfPrefixed decides this from the value itself.
                    ct.setDescription( inI18n.getIfPrefixed( name ) );
                    ct.setPluginID(pluginID);
                    // createURL runs one count query per call, so each type costs two extra
                    // queries; the icon attribute stays unset when no icon row with that file name
                    // exists.
                    String url = createURL( mimeType, ICON_SMALL );
                    if ( url != null ) {
                        ct.setSmallIcon( url );
                    }
                    url = createURL( mimeType, ICON_LARGE );
                    if ( url != null ) {
                        ct.setLargeIcon( url );
                    }
                    // Add it to the map
                    map.put( mimeType, ct );
                    // Add it to the XML object
                    inContentTypes.getContentType().add( ct );
                    return true;
                }
            };
            // Extensions
            new SQLQuery<Object>( SELECT_EXT_TYPE ) {
                // Runs after the type query has filled the map, so each extension row can find its
                // ContentType by mime type.
                public boolean procResultSet( ResultSet inResultSet, Object inData )
                        throws SQLException {
                    // Get the object from the current row
                    String mimeType = inResultSet.getString( 1 );
                    String extension = inResultSet.getString( 2 );
                    // Add it to the XML object; the authoritative extension, read last of its
                    // type, goes first so that it is the preferred one
                    ContentType ct = map.get( mimeType );
                    // Worked example: rows (image/jpeg, jpeg, 0) then (image/jpeg, jpg, 1) give
                    // [jpeg] after the first append, then [jpg, jpeg] after the insert at index 0.
                    // With several non-authoritative rows their relative order is whatever the
                    // database returns for equal sort keys.
                    ct.getExtension().add( inResultSet.getInt( 3 ) == 1 ? 0 : ct.getExtension().size(), extension );
                    return true;
                }
            };
        }
        catch ( SQLException ex ) {
            s_logger.error( "Unexpected exception retrieving content types", ex );
            throw new IllegalStateException( "Unexpected exception retrieving content types", ex );
        }

        return result;
    }

    /**
     * @see MimeManager#put( ContentType )
     */
    public void put( ContentType inContentType )
            throws ConfigException {
        // Cleared before the write starts, so a failed write still leaves the cache empty and the
        // next read goes back to the database.
        invalidateCache();
        try {
            SQLTransactionManager.startTransaction();
            // Removes any earlier row for this mime type, together with its extensions and both
            // icons, so the inserts below cannot duplicate it. Both stored icons are therefore
            // gone after put, because nothing here writes icons back.
            deleteFromDB( inContentType.getMimeType() );
            ArrayList<ContentType> ct = new ArrayList<ContentType>();
            ct.add( inContentType );
            // A null plugin id is stored in PLUGINID, so types added this way are not found by
            // doUninstall for any plugin.
            putToDB( null, ct );
            SQLTransactionManager.commitTransaction();
        }
        catch ( SQLException ex ) {
            s_logger.error( "Unexpected exception adding content type", ex );
            throw new ConfigException( ConfigException.UNEXPECTED_EXCEPTION, ex );
        }
        finally {
            // After a successful commit the transaction is no longer active; on any exception,
            // checked or not, the delete and inserts are rolled back together.
            if ( SQLTransactionManager.isTransactionActive() ) {
                SQLTransactionManager.rollbackTransaction();
            }
        }
    }

    /**
     * @see MimeManager#sendIcon(OutputStream inOutputStream, String inMimeType, IconSize inSize) 
     */
    public void sendIcon( final OutputStream inOutputStream, final String inMimeType, final IconSize inSize )
            throws ConfigException {
        try {
            // The parameters are bound in setParameters from the captured inMimeType and inSize,
            // so the data argument is null.
            new SQLQueryPrepared<Object, OutputStream>( SELECT_ICON, null, inOutputStream ) {
                public boolean procResultSet( ResultSet inResultSet, OutputStream inOutputStream )
                        throws SQLException {
                    InputStream in = null;
                    try {
                        in = inResultSet.getBinaryStream( 1 );
                        // Streams the stored bytes straight into the caller's stream without
                        // buffering the whole icon in memory.
                        StreamHelpers.copy( inOutputStream, in );
                    }
                    catch ( IOException ex ) {
                        s_logger.error( "Unexpected exception sending icon", ex );
                        // procResultSet may only throw SQLException, so the IOException is carried
                        // as one with just its message; the outer catch then turns it into a
                        // ConfigException.
                        throw new SQLException( ex.getMessage() );
                    }
                    finally {
                        if ( in != null ) {
                            try {
                                in.close();
                            }
                            catch ( Throwable ignore ) {
                            }
                            // end empty try-catch
                        }
                    }
                    // Returning false, as the count queries also do, signals that the first
                    // matching row is enough.
                    return false;
                }

                public void setParameters( PreparedStatement inStatement, Object inData )
                        throws SQLException {
                    inStatement.setString( 1, inMimeType );
                    inStatement.setString( 2, inSize.getId() );
                }
            };
        }
        catch ( SQLException ex ) {
            s_logger.error( "Unexpected exception sending icon", ex );
            throw new ConfigException( ConfigException.UNEXPECTED_EXCEPTION, ex );
        }
    }

    /**
     * @see MimeManager#sendIcon(OutputStream inOutputStream, String inFileName)
     */
    public void sendIcon( final OutputStream inOutputStream, final String inFileName )
            throws ConfigException {
        try {
            // The file name is passed as the query data and bound in setParameters; it must match
            // a FILENAME value that putIconToDB wrote, which follows FILENAME_TEMPLATE.
            new SQLQueryPrepared<String, OutputStream>( SELECT_ICON_FILENAME, inFileName, inOutputStream ) {
                public boolean procResultSet( ResultSet inResultSet, OutputStream inOutputStream )
                        throws SQLException {
                    InputStream in = null;
                    try {
                        in = inResultSet.getBinaryStream( 1 );
                        StreamHelpers.copy( inOutputStream, in );
                    }
                    catch ( IOException ex ) {
                        s_logger.error( "Unexpected exception sending icon", ex );
                        throw new SQLException( ex.getMessage() );
                    }
                    finally {
                        if ( in != null ) {
                            try {
                                in.close();
                            }
                            catch ( Throwable ignore ) {
                            }
                            // end empty try-catch
                        }
                    }
                    return false;
                }

                public void setParameters( PreparedStatement inStatement, String inData )
                        throws SQLException {
                    inStatement.setString( 1, inData );
                }
            };
        }
        catch ( SQLException ex ) {
            s_logger.error( "Unexpected exception sending icon", ex );
            throw new ConfigException( ConfigException.UNEXPECTED_EXCEPTION, ex );
        }
    }


    /**
     * @see MimeManager#putIcon(InputStream inInputStream, String inMimeType, IconSize inSize)
     */
    public void putIcon( InputStream inInputStream, String inMimeType, IconSize inSize )
            throws ConfigException {
        invalidateCache();
        // A null stream does nothing here apart from the cache clear above, while putIconToDB
        // itself would store an empty icon for null.
        if ( inInputStream != null ) {
            try {
                putIconToDB( inInputStream, inMimeType, inSize );
            }
            catch ( SQLException ex ) {
                s_logger.error( "Unexpected exception saving icon", ex );
                throw new ConfigException( ConfigException.UNEXPECTED_EXCEPTION, ex );
            }
            catch ( IOException ex ) {
                s_logger.error( "Unexpected exception saving icon", ex );
                throw new ConfigException( ConfigException.UNEXPECTED_EXCEPTION, ex );
            }
        }
    }

    /**
     * @see MimeManager#delete( String )
     */
    public void delete( String inMimeType )
            throws ConfigException {
        // deleteMimeType returns early on null, so a null type still clears the cache and commits
        // an empty transaction.
        invalidateCache();
        try {
            SQLTransactionManager.startTransaction();
            deleteMimeType( inMimeType );
            SQLTransactionManager.commitTransaction();
        }
        catch ( SQLException ex ) {
            s_logger.error( "Unexpected exception deleting content type", ex );
            throw new ConfigException( ConfigException.UNEXPECTED_EXCEPTION, ex );
        }
        finally {
            if ( SQLTransactionManager.isTransactionActive() ) {
                SQLTransactionManager.rollbackTransaction();
            }
        }
    }

    /**
     * @see MimeManager#deleteIcon(String inMimeType, IconSize inSize)
     */
    public void deleteIcon( String inMimeType, IconSize inSize )
            throws ConfigException {
        // Runs outside any transaction started here, and each icon size is removed on its own.
        invalidateCache();
        try {
            deleteIconFromDB( inMimeType, inSize );
        }
        catch ( SQLException ex ) {
            s_logger.error( "Unexpected exception deleting icon", ex );
            throw new ConfigException( ConfigException.UNEXPECTED_EXCEPTION, ex );
        }
    }


    /**
     * Replaces the content types of a plugin and stores their icons in the database.
     */
    public void install(Contenttypes inContentTypes, String inPluginID, InputStreamManager inInputStreamManager, LogEntry inLogEntry)
            throws ConfigException {
        // All steps share one transaction, so a failure part way through restores the plugin's
        // previous types and icons.
        try {
            SQLTransactionManager.startTransaction();
            // Removes every type the plugin registered before, including types absent from the new
            // set, so after install the plugin owns exactly the types listed in inContentTypes.
            doUninstall( inPluginID );
            putToDB( inPluginID, inContentTypes.getContentType() );
            // In this input, getLargeIcon and getSmallIcon hold file names to read through the
            // stream manager, not the URLs that getContentTypes puts in those fields.
            for (ContentType contentType : inContentTypes.getContentType()) {
                String mimeType = contentType.getMimeType();
                String largeIconFileName = contentType.getLargeIcon();
                String smallIconFileName = contentType.getSmallIcon();
                if (largeIconFileName != null) {
                    // putIconToDB reads the whole stream and closes it, so no stream is left open
                    // here, even on an IOException.
                    InputStream inputStream = inInputStreamManager.getInputStream(largeIconFileName );
                    putIconToDB( inputStream, mimeType, ICON_LARGE );
                }
                if (smallIconFileName != null) {
                    InputStream inputStream = inInputStreamManager.getInputStream(smallIconFileName );
                    putIconToDB( inputStream, mimeType, ICON_SMALL );
                }
            }
            SQLTransactionManager.commitTransaction();
        }
        catch ( SQLException ex ) {
            s_logger.error( "Unexpected exception installing pluginID " + inPluginID, ex );
            throw new ConfigException( ConfigException.UNEXPECTED_EXCEPTION, ex );
        }
        catch ( StreamManagerException ex ) {
            s_logger.error( "Unexpected exception installing pluginID " + inPluginID, ex );
            throw new ConfigException( ConfigException.UNEXPECTED_EXCEPTION, ex );
        }
        catch ( IOException ex ) {
            s_logger.error( "Unexpected exception installing pluginID " + inPluginID, ex );
            throw new ConfigException( ConfigException.UNEXPECTED_EXCEPTION, ex );
        }
        finally {
            // Also rolls back when the stream manager or an icon read fails after some rows are
            // already written.
            if ( SQLTransactionManager.isTransactionActive() ) {
                SQLTransactionManager.rollbackTransaction();
            }
        }
    }

    /**
     * Removes all content types and icons belonging to a plugin.
     */
    public void uninstall( String inPluginID )
            throws ConfigException {
        try {
            SQLTransactionManager.startTransaction();
            doUninstall( inPluginID );
            SQLTransactionManager.commitTransaction();
        }
        catch ( SQLException ex ) {
            s_logger.error( "Unexpected exception uninstalling pluginID " + inPluginID, ex );
            throw new ConfigException( ConfigException.UNEXPECTED_EXCEPTION, ex );
        }
        finally {
            if ( SQLTransactionManager.isTransactionActive() ) {
                SQLTransactionManager.rollbackTransaction();
            }
        }
    }


    /**
     * Moves icon files from the icon directory into the database if the database holds no icons yet.
     */
    public void migrate()
            throws ConfigException {
        try {
            // The delete list is filled inside the transaction, but files are deleted only after
            // commit, so a failed migration leaves the icon files on disk.
            SQLTransactionManager.startTransaction();
            final List<File> toDelete = new ArrayList<File>();
            // Skips all work once any icon row exists, which makes repeated calls after a
            // successful migration do nothing.
            if ( !iconsInDatabase() ){
                final List<String> mimeTypes = new ArrayList<String>();
                // Top level
                new SQLQuery<List<String>>( SELECT_TYPE, mimeTypes ) {
                    public boolean procResultSet( ResultSet inResultSet, List<String> inList )
                            throws SQLException {
                        inList.add( inResultSet.getString( 1 ) );
                        return true;
                    }
                };
                for(String mimeType : mimeTypes){
                    // copy icons to the database
                    File largeFile = getIconFile(mimeType, ICON_LARGE);
                    File smallFile = getIconFile(mimeType, ICON_SMALL);
                    // Only files already present are copied; getIconFile builds the name with the
                    // same template that later lookups by file name rely on.
                    if (largeFile.exists()){
                        putIconToDB(new FileInputStream(largeFile), mimeType, ICON_LARGE);
                        toDelete.add(largeFile);
                    }
                    if (smallFile.exists()){
                        putIconToDB(new FileInputStream(smallFile), mimeType, ICON_SMALL);
                        toDelete.add(smallFile);
                    }
                }
            }
            // Committed before the files are removed, so the files are never lost while the
            // database rows are still unsaved.
            SQLTransactionManager.commitTransaction();
            // cleanup
            for (File file : toDelete) {
                // Deletion failures are not checked; a file left behind is not read again once the
                // icon table holds rows.
                file.delete();
            }
        }
        catch ( SQLException ex ) {
            s_logger.error( "Unexpected exception migrating mimetype icon files", ex );
            throw new ConfigException( ConfigException.UNEXPECTED_EXCEPTION, ex );
        }
        catch ( FileNotFoundException ex ) {
            s_logger.error( "Unexpected exception migrating mimetype icon files", ex );
            throw new ConfigException( ConfigException.UNEXPECTED_EXCEPTION, ex );
        }
        catch ( IOException ex ) {
            s_logger.error( "Unexpected exception migrating mimetype icon files", ex );
            throw new ConfigException( ConfigException.UNEXPECTED_EXCEPTION, ex );
        }
        finally {
            if ( SQLTransactionManager.isTransactionActive() ) {
                SQLTransactionManager.rollbackTransaction();
            }
        }
    }

    /**
     * @see MimeManager#invalidateCache()
     */
    public void invalidateCache() {
        s_cachedContentTypes.clear();
    }

    // Internal utility methods

    private void doUninstall( final String inPluginID )
            throws SQLException {
        // find all the mimeTypes associated with a particular pluginID
        final List<String> mimeTypes = new ArrayList<String>();
        // All mime types are collected first and deleted afterwards, so the query has finished
        // before any delete runs.
        new SQLQueryPrepared<String,List<String>>( MIME_FOR_PLUGIN, inPluginID, mimeTypes ) {
            public boolean procResultSet( ResultSet inResultSet, List<String> inMimeTypes)
                    throws SQLException {
                String mimeType = inResultSet.getString(1);
                inMimeTypes.add( mimeType );
                return true;
            }

            public void setParameters( PreparedStatement inStatement, String inPluginID ) throws SQLException {
                inStatement.setString( 1, inPluginID);
            }
        };
        // delete content types & icons that belong to a pluginID
        for (String mimeType : mimeTypes) {
            // Each type is removed with its extensions and both icon sizes; the caller owns the
            // transaction.
            deleteMimeType(mimeType);
        }
    }


    /**
     * Reports whether the icon table holds any row at all, whatever the type or size.
     */
    private boolean iconsInDatabase()
            throws SQLException {
        final MutableBoolean result = new MutableBoolean();
        // Three-argument form with no data; the holder captured from the enclosing method takes
        // the count result.
        new SQLQuery<Object>( SELECT_ICON_COUNT, null, null ) {
            public boolean procResultSet( ResultSet inResultSet, Object inData ) throws SQLException {
                int count = inResultSet.getInt(1);
                result.i_value = count > 0;
                return false;
            }
        };
        return result.i_value;
    }


    /**
     * Null is ignored; otherwise this only delegates to deleteFromDB, which checks null again
     * itself.
     */
    private void deleteMimeType(String inMimeType)
            throws SQLException {
        if ( inMimeType == null ) {
            return;
        }

        // Deletes the mimetype and all associated icons
        deleteFromDB( inMimeType );
    }


    /**
     * Deletes in order icons, extensions, then the type row, so the rows that depend on a type go
     * before it. The caller starts and ends the transaction.
     */
    private void deleteFromDB(String inMimeType)
            throws SQLException {
        // Deletes the mimetype and all associated icons
        if ( inMimeType == null ) {
            return;
        }

        // Each size is a separate statement; a missing icon just deletes no rows.
        deleteIconFromDB(inMimeType, ICON_SMALL);
        deleteIconFromDB(inMimeType, ICON_LARGE);

        // Removes every extension of the type, authoritative or not.
        new SQLUpdatePrepared<String>( DELETE_EXT_TYPE, inMimeType ) {
            public void writeRows( PreparedStatement inStatement, String inMimeType )
                    throws SQLException {
                inStatement.setString( 1, inMimeType );
                inStatement.executeUpdate();
            }
        };

        new SQLUpdatePrepared<String>( DELETE_TYPE, inMimeType ) {
            public void writeRows( PreparedStatement inStatement, String inMimeType )
                    throws SQLException {
                inStatement.setString( 1, inMimeType );
                inStatement.executeUpdate();
            }
        };
    }

    private void deleteIconFromDB(final String inMimeType, final IconSize inSize)
            throws SQLException {
        if ( inMimeType == null || inSize == null ) {
            return;
        }

        new SQLUpdatePrepared<Object>( DELETE_ICON, null ) {
            public void writeRows( PreparedStatement inStatement, Object inData )
                    throws SQLException {
                inStatement.setString( 1, inMimeType );
                inStatement.setString( 2, inSize.getId() );
                inStatement.executeUpdate();
            }
        };
    }


    /**
     * Writes in two passes: the first inserts one type row per ContentType and queues its
     * extensions, the second inserts the queued extensions. Every type row gets the same plugin
     * id, which may be null.
     */
    private void putToDB(final String inPluginID, List<ContentType> inContentTypes)
            throws SQLException {
        // Inserts types and extensions.  The caller is responsible for beginning,
        // committing and rolling back the transaction.

        final List<ExtensionRow> extensionRows = new ArrayList<ExtensionRow>();
        // Turned into an array so that the list can be passed as the statement's data.
        ContentType[] list = inContentTypes.toArray(new ContentType[ inContentTypes.size() ]);
        new SQLUpdatePrepared<ContentType[]>(INSERT_TYPE, list) {
            public void writeRows(PreparedStatement inStatement, ContentType[] inList)
                    throws SQLException {
                // Insert the mime entry
                for (ContentType ct : inList) {
                    String mimeType = ct.getMimeType();
                    inStatement.setString(1, inPluginID);
                    inStatement.setString(2, mimeType);
                    inStatement.setString(3, ct.getDescription());
                    inStatement.executeUpdate();
                    // Only the first extension of each type is marked authoritative. For example,
                    // [jpg, jpeg] becomes (jpg, 1) and (jpeg, 0), and a type with no extensions
                    // queues no rows.
                    boolean authoritative = true;
                    // Accumulate list of extensions
                    for (String extension : ct.getExtension() ) {
                        extensionRows.add(new ExtensionRow(mimeType, extension, authoritative));
                        authoritative = false;
                    }
                }
            }
        };

        // Insert the extensions
        new SQLUpdatePrepared<Object>(INSERT_EXT_TYPE, null ) {
            public void writeRows(PreparedStatement inStatement, Object inData )
                    throws SQLException {
                for (ExtensionRow row : extensionRows) {
                    inStatement.setString(1, row.getMimeType() );
                    inStatement.setString(2, row.getExtension() );
                    // Authoritative is stored as 1 or 0, and SELECT_EXT_TYPE orders by it within
                    // each mime type; getContentTypes puts the authoritative one first.
                    inStatement.setInt(3, row.isAuthoritative() ? 1 : 0 );
                    inStatement.executeUpdate();
                }
            }
        };
    }

    private void putIconToDB( final InputStream inInputStream, final String inMimeType, final IconSize inSize )
            throws SQLException, IOException {
        // We must do the read synchronously because we will be closing the stream
        final byte[] bytes = getBytes( inInputStream );
        // Updates the content of an existing row for this type and size, otherwise inserts one, so
        // each type and size pair keeps at most one icon row from this path.
        if ( exists( inMimeType, inSize ) ) {
            new SQLUpdatePrepared<Object>( UPDATE_ICON, null ) {
                public void writeRows( PreparedStatement inStatement, Object inData )
                        throws SQLException {
                    inStatement.setBytes( 1, bytes );
                    inStatement.setString( 2, inMimeType );
                    inStatement.setString( 3, inSize.getId() );
                    inStatement.executeUpdate();
                }
            };
        }
        else {
            // A new row gets its FILENAME from getIconFileName; the update branch leaves FILENAME
            // unchanged, which still matches because the name depends only on the type and size.
            new SQLUpdatePrepared<Object>( INSERT_ICON, null  ) {

                public void writeRows( PreparedStatement inStatement, Object inData )
                        throws SQLException {
                    inStatement.setString( 1, inMimeType );
                    inStatement.setString( 2, inSize.getId() );
                    // Storing the derived name lets sendIcon by file name and createURL find this
                    // row without knowing the mime type.
                    inStatement.setString( 3, getIconFileName( inMimeType, inSize ) );
                    inStatement.setBytes( 4, bytes );
                    inStatement.executeUpdate();
                }
            };
        }
    }
    /**
     * Counts rows for the type and size pair; any count above zero gives true.
     */
    private boolean exists( final String inMimeType, final IconSize inSize )
            throws SQLException {
        final MutableBoolean result = new MutableBoolean();
        new SQLQueryPrepared<Object, Object>( EXISTS_ICON, null, null ) {
            public boolean procResultSet( ResultSet inResultSet, Object inData ) throws SQLException {
                int count = inResultSet.getInt(1);
                result.i_value = count > 0;
                return false;
            }

            public void setParameters( PreparedStatement inStatement, Object inData )
                    throws SQLException {
                inStatement.setString( 1, inMimeType );
                inStatement.setString( 2, inSize.getId() );
            }
        };
        return result.i_value;
    }

    /**
     * Keyed on the file name alone, so it answers whether createURL has an icon to link to.
     */
    private boolean exists( final String inFileName )
            throws SQLException {
        final MutableBoolean result = new MutableBoolean();
        new SQLQueryPrepared<Object, Object>( EXISTS_ICON_FILENAME, null, null ) {
            public boolean procResultSet( ResultSet inResultSet, Object inData ) throws SQLException {
                int count = inResultSet.getInt(1);
                result.i_value = count > 0;
                return false;
            }

            public void setParameters( PreparedStatement inStatement, Object inData )
                    throws SQLException {
                inStatement.setString( 1, inFileName );
            }
        };
        return result.i_value;
    }
    /**
     * Reads the whole stream into memory and always closes it, even when the copy fails. A null
     * stream gives a zero-length array, which is then stored as an icon with empty content.
     */
    private byte[] getBytes( InputStream inInputStream )
            throws IOException {
        if ( inInputStream == null ) {
            return new byte[0];
        }
        else {
            try {
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                StreamHelpers.copy( baos, inInputStream );
                return baos.toByteArray();
            }
            finally {
                close( inInputStream );
            }
        }
    }

    /**
     * Errors from close are swallowed so that they cannot hide the result or exception of the
     * copy.
     */
    private void close( InputStream inInputStream ) {
        if ( inInputStream != null ) {
            try {
                inInputStream.close();
            }
            catch ( Throwable ignore ) {             // empty try-catch
            }
        }
    }


    /**
     * Returns null when no icon row carries the derived file name; otherwise fills URL_TEMPLATE
     * with the cached prefix and that name.
     */
    private String createURL(String inMimeType, IconSize inSize )
            throws SQLException {
        String iconFileName = getIconFileName( inMimeType, inSize );
        if ( !exists( iconFileName ) ) {
            return null;
        }
        Object[] params = {
            s_urlPrefix,
            iconFileName
        };
        // Example: with prefix P and mime type text/plain, the result is P/config/icon/ followed
        // by text_plain, a hyphen, the size id and .gif.
        String result = StringUtil.format( URL_TEMPLATE, params );
        return result;
    }

    /**
     * Created once, under the component directory of OUR_PLUGINID. mkdirs also runs when the
     * folder already exists, where it just creates nothing.
     */
    private static File getIconDirectory() {
        if ( s_iconDirectory == null ) {
            File componentDir = Services.getComponentDirectory(OUR_PLUGINID);
            s_iconDirectory = new File( componentDir, ICON_DIRECTORY );
            s_iconDirectory.mkdirs();
        }
        return s_iconDirectory;
    }


    /**
     * Builds the name from the mime type and the size id alone, so the same type and size always
     * produce the same name for database rows and legacy files.
     */
    private String getIconFileName( String inMimeType, IconSize inIconSize ) {
        char[] chars = inMimeType.toCharArray();
        final int nChars = chars.length;
        // Works on a character array copy of the mime type; a null mime type would throw before
        // this loop.
        for ( int iChars = 0; iChars < nChars; iChars++ ) {
            chars[iChars] = toFileNameChar( chars[iChars] );
        }
        Object[] params = {
            new String( chars ),
            inIconSize.getId()
        };
        String result = StringUtil.format( FILENAME_TEMPLATE, params );
        return result;
    }


    private File getIconFile( String inMimeType, IconSize inIconSize ) {
        return new File( getIconDirectory(), getIconFileName( inMimeType, inIconSize ) );
    }

    /**
     * Character.isLetterOrDigit accepts Unicode letters and digits, not only ASCII; every other
     * character, such as / + . or -, becomes an underscore, so image/svg+xml gives image_svg_xml.
     */
    private char toFileNameChar( char inChar ) {
        return Character.isLetterOrDigit( inChar ) ? inChar : '_';
    }
}
