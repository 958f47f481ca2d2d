/*
 * Stores localized text as rows in table SPSSL10N_DATA, one row per text key and language code,
 * and keeps a static in-memory cache that maps each language to its key/value strings. Read paths
 * go through loadData, which rebuilds the whole cache from the table when it has been dropped or
 * when caching is off. Every write path ends in internalSetDirty, which bumps the shared version,
 * drops the cache and broadcasts a local invalidation, so the next read reloads. Query and search
 * methods skip the cache; they fill SQL templates with literals from DAOUtil.toLiteral and group
 * the rows into beans. Fake translations are produced by running every string of a source language
 * through a translator and inserting the results under a target code.
 */
package com.qualara.language.internal.manager.dao;

import com.ibm.icu.text.Normalizer;
import com.qualara.language.Copyright;
import com.qualara.language.LanguageException;
import com.qualara.language.internal.StringsSupport;
import com.qualara.language.internal.beans.TextInfoBean;
import com.qualara.language.internal.beans.TextRowBean;
import com.qualara.language.internal.manager.AcceptLanguage;
import com.qualara.language.internal.manager.translators.AbstractTranslator;
import com.qualara.language.internal.manager.translators.ITranslator;
import com.qualara.language.internal.manager.translators.PigLatinTranslator;
import com.qualara.language.internal.manager.translators.RandomizerTranslator;
import com.qualara.language.internal.manager.translators.XXXTranslator;
import com.qualara.language.management.LanguageManagement;
import com.qualara.rdm.connection.ConnectionFactory;
import com.qualara.rdm.connection.util.dao.DAOUtil;
import com.qualara.util.TagValuePair;
import com.qualara.util.csv.LineBuilder;
import com.qualara.util.text.StringUtil;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.sql.Types;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.log4j.Logger;

@Copyright("\r\n\r\nLicensed Materials - Property of Example Corp.\r\n" + 
			"\r\n" + 
			"Example Corp. Products: Collaboration and Deployment Services\r\n" + 
			"\r\n" + 
			"© Copyright Example Corp. 2000, 2011\r\n" + 
			"\r\n" + 
			"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP\r\n" + 
			"Schedule Contract with Example Corp.\r\n" + 
			"\r\n" + 
			"")
public class LanguageDAO
{
    /**
     * The logger
     */
    private static final Logger s_logger = Logger.getLogger(LanguageDAO.class);

    /**
     * The language/text key/value map.
     */
    private static Map<String, Map<String, String>> s_data;

    /**
     * Starts at 0 and grows by one on each setDirty call; loadData writes its current value into
     * every language map under VERSION_KEY.
     */
    private static long s_version = 0L;

    /**
     * The fake translators, by name
     */
    public static Map<String, AbstractTranslator> TRANSLATORS = new HashMap<String, AbstractTranslator>();

    /**
     * The dynamic key containing the cache version in the data.
     */
    public static final String VERSION_KEY = "language/cache.version";

    /**
     * Bind order is TEXTKEY, LANG, VALUE, CHANGED, VERSION; both addStrings and setStrings fill
     * all five positions.
     */
    private static final String INSERT_DATA =
        "INSERT INTO SPSSL10N_DATA (TEXTKEY, LANG, VALUE, CHANGED, VERSION) " +
        "VALUES(?,?,?,?,?)";

    /**
     * Bind order is value, changed, version, then the WHERE values language and key, which is
     * reversed from the insert's key-then-language order.
     */
    private static final String UPDATE_DATA =
        "UPDATE SPSSL10N_DATA SET VALUE = ?, CHANGED = ?, VERSION = ? " +
        "WHERE LANG = ? AND TEXTKEY = ?";

    /**
     * {0} receives the quoted new key and {1} the quoted old key, so one statement renames the key
     * in every language.
     */
    private static final String RENAME_KEY_TEMPLATE =
        "UPDATE SPSSL10N_DATA SET TEXTKEY = {0} " +
        "WHERE TEXTKEY = {1}";

    private static final String SQL_GETALL_DATA =
        "SELECT TEXTKEY, LANG, VALUE FROM SPSSL10N_DATA";

    /**
     * Returns one row per language for the key; getTextInfo reads the columns in this order.
     */
    private static final String SQL_GET_BY_KEY =
        "SELECT LANG, VALUE, CHANGED, VERSION FROM SPSSL10N_DATA WHERE TEXTKEY = {0}";

    /**
     * {0} is a quoted LIKE pattern; DISTINCT collapses the per-language rows so each key is listed
     * once, sorted.
     */
    private static final String SQL_GET_KEYS_BY_PREFIX =
        "SELECT DISTINCT TEXTKEY FROM SPSSL10N_DATA " +
        "WHERE TEXTKEY LIKE {0} ORDER BY TEXTKEY";

    private static final String SQL_GET_BY_PREFIX =
        "SELECT TEXTKEY, VALUE, CHANGED, VERSION FROM SPSSL10N_DATA " +
        "WHERE LANG = {0} AND TEXTKEY LIKE {1}";

    /**
     * Has only the language placeholder, so the prefix argument that getStrings also passes is not
     * referenced when this template is chosen.
     */
    private static final String SQL_GET_ALL_PREFIX =
        "SELECT TEXTKEY, VALUE, CHANGED, VERSION FROM SPSSL10N_DATA " +
        "WHERE LANG = {0}";

    /**
     * Selects rows in every language whose key matches the pattern; the column order is what
     * queryForTextInfos reads.
     */
    private static final String SQL_GET_ALL_FOR_PREFIX =
        "SELECT TEXTKEY, LANG, VALUE, CHANGED, VERSION FROM SPSSL10N_DATA " +
        "WHERE TEXTKEY LIKE {0}";

    private static final String DELETE_TEMPLATE =
        "DELETE FROM SPSSL10N_DATA WHERE LANG = {0}";

    private static final String TRANSLATION_SOURCE_TEMPLATE =
        "SELECT TEXTKEY, VALUE FROM SPSSL10N_DATA " +
        "WHERE LANG = {0}";

    private static final String DELETE_KEY_TEMPLATE =
        "DELETE FROM SPSSL10N_DATA WHERE TEXTKEY = {0}";

    /**
     * {0} is a column name taken from WHERE_COL and inserted without quoting, while {1} is a
     * quoted LIKE pattern.
     */
    private static final String SQL_SEARCH_TEMPLATE =
        "SELECT TEXTKEY, LANG, VALUE, CHANGED, VERSION " +
        "FROM SPSSL10N_DATA WHERE {0} LIKE {1}";

    /**
     * {2} is the language list text placed inside the IN parentheses.
     */
    private static final String SQL_SEARCH_TEMPLATE_WHERE =
        "SELECT TEXTKEY, LANG, VALUE, CHANGED, VERSION " +
        "FROM SPSSL10N_DATA WHERE {0} LIKE {1} AND LANG IN ({2})";

    /**
     * Exact match on one column and one language; used only by the single-language
     * searchTextInfos.
     */
    private static final String SQL_SEARCH_EXACT_TEMPLATE =
        "SELECT TEXTKEY, LANG, VALUE, CHANGED, VERSION " +
        "FROM SPSSL10N_DATA WHERE {0} = {1} AND LANG = {2}";

    /**
     * Indexes into WHERE_COL: LOCUS_KEYS selects TEXTKEY and LOCUS_VALUES selects VALUE.
     */
    public static final int LOCUS_KEYS = 0;
    public static final int LOCUS_VALUES = 1;
    private static final String[] WHERE_COL;

    /**
     * Registers the three fake translators under their own names; if two returned the same name,
     * the later put would replace the earlier one.
     */
    static
    {
        PigLatinTranslator pig = new PigLatinTranslator();
        TRANSLATORS.put(pig.getName(), pig);

        RandomizerTranslator randomizer = new RandomizerTranslator();
        TRANSLATORS.put(randomizer.getName(), randomizer);

        XXXTranslator xxxTranslator = new XXXTranslator();
        TRANSLATORS.put(xxxTranslator.getName(), xxxTranslator);

        // Array positions must match LOCUS_KEYS (0) and LOCUS_VALUES (1); any other locus passed
        // to searchTextInfos falls outside the array.
        WHERE_COL = new String[]{"TEXTKEY", "VALUE"};
    }

    /**
     * C'tor
     * @throws LanguageException
     */
    public LanguageDAO() throws LanguageException
    {
        // Fills the shared cache right away, so building a DAO fails with a LanguageException if
        // the table cannot be read.
        loadData();
    }

    /**
     * Returns the set of defined language codes
     * @return set of language codes
     */
    public Set<String> getLanguages() throws LanguageException
    {
        // Returns the key set of the current cache map, not a copy; a later reload assigns a new
        // map, so an earlier set keeps showing the old languages.
        loadData();
        return s_data.keySet();
    }

    
    /**
     * Gets the string map for the specified language.
     * @param language the language code
     * @return the map, or <code>null</code> if the language is not defined
     * @throws LanguageException on error
     */
    public Map<String, String> getStrings(String language ) throws LanguageException 
    {
            // The returned map is the cached map itself and includes the VERSION_KEY entry. The
            // language must match the form that AcceptLanguage.cleanup gave the stored codes.
            loadData();
            return s_data.get(language);
    }

    /**
     * Adds the strings from the stringsLanguageSet 
     * @param stringsLanguageSet the strings (language and value set)
     * @throws LanguageException on error
     */
    public void addStrings(StringsLanguageSet stringsLanguageSet)
        throws LanguageException
    {
        // A null date makes the other overload stamp the rows with the current time.
        addStrings(stringsLanguageSet, null);
    }

    /**
     * Adds the strings from the stringsLanguageSet 
     * @param stringsLanguageSet the strings (language and value set)
     * @param changed the timestamp the change occurred
     * @throws LanguageException on error
     */
    public void addStrings(StringsLanguageSet stringsLanguageSet, Date changed)
        throws LanguageException
    {
        // Converted once so that every pair in the set carries the same stamp.
        Timestamp changedStamp = null;
        if (changed != null)
        {
        	changedStamp = new Timestamp(changed.getTime());
        }

        Connection connection = null;
        PreparedStatement insert = null;
        PreparedStatement update = null;
        try
        {
            // One language covers the whole set; only the keys and values vary per pair.
            String lang = stringsLanguageSet.getLanguage();

            connection = ConnectionFactory.getConnection();
            insert = connection.prepareStatement(LanguageDAO.INSERT_DATA);
            update = connection.prepareStatement(LanguageDAO.UPDATE_DATA);

            Iterator<TagValuePair> iKeyValuePairs = stringsLanguageSet.iterateKeyValuePairs();
            while (iKeyValuePairs.hasNext())
            {
            	TagValuePair tvp = iKeyValuePairs.next();

                try
                {
                    insert.setString(1, tvp.getTag());
                    insert.setString(2, lang);
                    insert.setString(3, tvp.getValue());
                    // Set lazily on the first pair and then reused, so three pairs written in one
                    // call share a single current-time stamp.
                    if (changedStamp == null)
                    {
                        changedStamp = new Timestamp(System.currentTimeMillis());
                    }
                    insert.setTimestamp(4, changedStamp);
                    // This path always writes version 1, unlike setStrings, which takes the
                    // version from each tuple.
                    insert.setInt(5, 1);

                    insert.executeUpdate();
                }
                catch (SQLException eSQL)
                {
                    String sqlState = eSQL.getSQLState();
                    // Insert-then-update acts as an upsert: a duplicate-row SQL state means the
                    // key already exists in this language, so its value, stamp and version are
                    // overwritten. Any other SQL state is rethrown and ends the loop.
                    if (DAOUtil.isDuplicateRow(sqlState))
                    {
                        update.setString(1, tvp.getValue());
                        update.setTimestamp(2, changedStamp);
                        update.setInt(3, 1);
                        update.setString(4, lang);
                        update.setString(5, tvp.getTag());
                        update.executeUpdate();
                    }
                    else
                    {
                        throw eSQL;
                    }
                }
            }

            // Runs only after all pairs are written; a thrown SQLException skips it and leaves the
            // cache as it was.
            internalSetDirty();
        }
        catch (SQLException e)
        {
        	throw new LanguageException(LanguageException.UNEXPECTED_SQL, e);
        }
        finally
        {
            if (insert != null)
            {
                try  { insert.close(); } catch (Exception ignore) {}
            }
            if (update != null)
            {
                try  { update.close(); } catch (Exception ignore) {}
            }
            if (connection != null)
            {
                try { connection.close(); } catch (Exception ignore) {}
            }
        }
    }

    /**
     * Adds the strings from the stringsKeySet, MUST HAVE A KEY 
     * @param stringsKeySet the key, value, language set.
     * @param changed the date to set
     * @param importResults Import results, <code>null</code> accepted
     * @throws LanguageException on error
     */
    public void setStrings(StringsKeySet stringsKeySet, Date changed,
                            ImportResults importResults)
        throws LanguageException
    {
        // The key is fixed for the whole set; each tuple supplies a language (its tag), a value
        // and a version.
        String key = stringsKeySet.getKey();
        if (key == null)
        {
            throw new LanguageException(LanguageException.NO_KEY);
        }

        Timestamp changedStamp = null;
        if (changed != null)
        {
        	changedStamp = new Timestamp(changed.getTime());
        }

        Connection connection = null;
        PreparedStatement insert = null;
        PreparedStatement update = null;
        try
        {
            connection = ConnectionFactory.getConnection();
            insert = connection.prepareStatement(LanguageDAO.INSERT_DATA);
            update = connection.prepareStatement(LanguageDAO.UPDATE_DATA);

            Iterator<StringsKeySet.Tuple> iKeyValuePairs = stringsKeySet.iterateLanguageValuePairs();
            while (iKeyValuePairs.hasNext())
            {
            	StringsKeySet.Tuple tvp = iKeyValuePairs.next();

                String tag = tvp.getTag();
                String value = tvp.getValue();
                // NFC normalization makes composed and decomposed spellings store the same way,
                // for example "e" followed by a combining acute accent becomes the single
                // character "é". The normalized value is what gets recorded in importResults and
                // written to the table.
                value = Normalizer.normalize(value, Normalizer.NFC);

                ImportResults.Row row = null;
                if (importResults != null)
                {
                    // The attempt is counted and the row recorded before the write, so after a
                    // failure m_attempts exceeds m_inserts plus m_updates by the failed tuple.
                    importResults.m_attempts++;
                    row = importResults.addRow(key, tag, value);
                }

                try
                {
                    insert.setString(1, key);
                    insert.setString(2, tag);
                    insert.setString(3, value);
                    // Unlike addStrings, a missing date here stores SQL NULL in CHANGED instead of
                    // the current time.
                    if (changedStamp == null)
                    {
                        insert.setNull(4, Types.TIMESTAMP);
                    }
                    else
                    {
                        insert.setTimestamp(4, changedStamp);
                    }
                    insert.setInt(5, tvp.getVersion());

                    insert.executeUpdate();
                    if (importResults != null)
                    {
                        importResults.m_inserts++;
                        row.setUpdate(false);
                    }
                }
                catch (SQLException eSQL)
                {
                    String sqlState = eSQL.getSQLState();
                    // On a duplicate row the same tuple is written through UPDATE_DATA, binding
                    // language at position 4 and key at position 5 to match its WHERE clause.
                    if (DAOUtil.isDuplicateRow(sqlState))
                    {
                        update.setString(1, value);
                        if (changedStamp == null)
                        {
                            update.setNull(2, Types.TIMESTAMP);
                        }
                        else
                        {
                            update.setTimestamp(2, changedStamp);
                        }
                        update.setInt(3, tvp.getVersion());
                        update.setString(4, tvp.getTag());
                        update.setString(5, key);
                        update.executeUpdate();

                        if (importResults != null)
                        {
                            importResults.m_updates++;
                            row.setUpdate(true);
                        }
                    }
                    else
                    {
                        throw eSQL;
                    }
                }
            }

            // Reached only when every tuple was written; an SQL failure is logged and thrown below
            // and the cache is left as it was.
            internalSetDirty();
        }
        catch (SQLException e)
        {
            // Tuples written before the failure stay written; importResults counts them.
            s_logger.error("SQL Exception setting key: " + key,  e);
            throw new LanguageException(LanguageException.UNEXPECTED_SQL, e);
        }
        finally
        {
            if (insert != null)
            {
                try  { insert.close(); } catch (Exception ignore) {}
            }
            if (update != null)
            {
                try  { update.close(); } catch (Exception ignore) {}
            }
            if (connection != null)
            {
                try { connection.close(); } catch (Exception ignore) {}
            }
        }
    }

    /**
     * Determines whether or not this DAO is dirty.
     * @return <code>true</code> if it is dirty.
     */
    public static boolean isDirty()
    {
        // The only dirty state is a dropped cache; setDirty is the only method that nulls it,
        // while loadData assigns a fresh map.
        return s_data == null;
    }

    /**
     * Gets the current version for the languaged DAO 
     */
    public static long getVersion()
    {
        return s_version;
    }

    /**
     * Request this DAO to drop its cache 
     */
    public static void setDirty()
    {
        // The version moves before the cache is dropped, so the next loadData stamps the maps with
        // the new number.
        s_version++;
        s_data = null;
    }

    /**
     * Sets dirty and broadcasts a local invalidation 
     */
    private static void internalSetDirty()
    {
        setDirty();
        // Tells other parts of the system that the local text changed; it runs after the cache is
        // already dropped.
        LanguageManagement.broadcastLocalInvalidation("localToLocal");
    }

    /**
     * Loads all the data if the cache is dirty or caching is disabled.
     * @throws LanguageException
     */
    private void loadData() throws LanguageException
    {
        // With caching disabled this check never returns early, so every read hits the database
        // and rebuilds the whole map.
        if (!isDirty() && StringsSupport.isCacheEnabled())
        {
            return;
        }

        Map<String, Map<String, String>> data = new HashMap<String, Map<String, String>> ();
        Connection connection = null;
        Statement statement = null;
        try
        {
            connection = ConnectionFactory.getConnection();
            statement = connection.createStatement();
            // Reads every row of the table in one query; doDataRow files each row under its
            // cleaned-up language code.
            ResultSet rs = statement.executeQuery(LanguageDAO.SQL_GETALL_DATA);
            while (rs.next())
            {
            	doDataRow(data, rs);
            }

            //store the version in there for local checks by the cache.
            Iterator keyIterator = data.keySet().iterator();
            while(keyIterator.hasNext())
            {
            	Object key = keyIterator.next();
	            Map<String, String> langMap = data.get(key);
	            langMap.put(LanguageDAO.VERSION_KEY, String.valueOf(s_version));
            }

            // Assigned only after the map is complete; on an SQLException the previous value of
            // s_data stays in place.
            s_data = data;
        }
        catch (SQLException e)
        {
        	throw new LanguageException(LanguageException.UNEXPECTED_SQL, e);
        }
        finally
        {
            if (statement != null)
            {
                try  { statement.close(); } catch (Exception ignore) {}
            }
            if (connection != null)
            {
                try { connection.close(); } catch (Exception ignore) {}
            }
        }
    }

    private void doDataRow(Map<String, Map<String, String>> data, ResultSet rs)
        throws SQLException
    {
        String textKey = rs.getString(1);
        String lang = rs.getString(2);
        String value = rs.getString(3);

        // Several stored spellings of one language code can end up in a single map if cleanup
        // gives them the same form; a later row then replaces an earlier row with the same key.
        lang = AcceptLanguage.cleanup(lang);
        Map<String, String> thisLangsMap = data.get(lang);
        if (thisLangsMap == null)
        {
            thisLangsMap = new HashMap<String, String>();
            data.put(lang, thisLangsMap);
        }
        thisLangsMap.put(textKey, value);
    }

    /**
     * Returns the text before the first slash, for example "menu/file/open" gives "menu". A key
     * without a slash gives null, and the key must not be null because indexOf is called on it.
     */
    public static String extractPrefix(String key)
    {
        int iSeperator = key.indexOf("/");
        if (iSeperator == -1)
        {
            return null;
        }

        String prefix = key.substring(0, iSeperator);
        return prefix;
    }

    /**
     * Collects one TextRowBean per language for the key. An SQL error is only logged, and the bean
     * is returned with whatever rows were read, possibly none.
     */
    public TextInfoBean getTextInfo(String key)
    {
        TextInfoBean textInfo = new TextInfoBean(key);
        String[] arguments = {DAOUtil.toLiteral(key)};
        String sql = StringUtil.format(SQL_GET_BY_KEY, arguments);
        Connection connection = null;
        Statement statement = null;

        try
        {
            connection = ConnectionFactory.getConnection();
            statement = connection.createStatement();
            ResultSet rs = statement.executeQuery(sql);
            while (rs.next())
            {
               String lang = rs.getString(1);
               String value = rs.getString(2);
               Timestamp stamp = rs.getTimestamp(3);
               int version = rs.getInt(4);
               textInfo.add(new TextRowBean(lang, value, stamp, version));
            }
        }
        catch (SQLException e)
        {
            s_logger.error("SQL Exception getting text info for key: " + key, e);
        }
        finally
        {
            if (statement != null)
            {
                try  { statement.close(); } catch (Exception ignore) {}
            }
            if (connection != null)
            {
                try { connection.close(); } catch (Exception ignore) {}
            }
        }

        return textInfo;
    }

    /**
     * Writes a single string through addStrings with the current time as its change date, which
     * also drops the cache.
     */
    public void set(String key, String lang, String value)
        throws LanguageException
    {
        StringsLanguageSet stringsLanguageSet = new StringsLanguageSet(lang);
        stringsLanguageSet.addString(key, value);
        addStrings(stringsLanguageSet, new Date());
    }

    /*
     * Given a prefix returns the matching keys
     */
    public List<String> getKeys(String prefix)
    {
        // Errors are logged, not thrown, so an empty list can mean either no match or a failed
        // query.
        List<String> result = new ArrayList<String>();
        String sqlTemplate = LanguageDAO.SQL_GET_KEYS_BY_PREFIX;
        // The prefix becomes a LIKE pattern, for example "menu/" becomes 'menu/%'. Underscore or
        // percent characters inside the prefix itself also act as wildcards.
        String[] args = {DAOUtil.toLiteral(prefix + "%")};
        String sql = StringUtil.format(sqlTemplate, args);

        Connection connection = null;
        Statement statement = null;
        try
        {
            connection = ConnectionFactory.getConnection();
            statement = connection.createStatement();
            ResultSet rs = statement.executeQuery(sql);
            while (rs.next())
            {
               String key = rs.getString(1);
               result.add(key);
            }
        }
        catch (SQLException e)
        {
            s_logger.error("SQL Exception getting keys for prefix: " + prefix,  e);
        }
        finally
        {
            if (statement != null)
            {
                try  { statement.close(); } catch (Exception ignore) {}
            }
            if (connection != null)
            {
                try { connection.close(); } catch (Exception ignore) {}
            }
        }

        return result;
    }

    public List<TextRowBean> getStrings(String selectedLangauge, String selectedPrefix)
    {      
        List<TextRowBean> result = new ArrayList<TextRowBean>();
        String sqlTemplate = LanguageDAO.SQL_GET_BY_PREFIX;
        
        // A null prefix or "all" in any letter case selects every key of the language instead of a
        // prefix match.
        if(selectedPrefix == null || selectedPrefix.compareToIgnoreCase("all") == 0)
        	sqlTemplate = LanguageDAO.SQL_GET_ALL_PREFIX;
        
        // With a null prefix this still builds the literal of "null%", but the all-prefix template
        // never references it.
        String[] args = {DAOUtil.toLiteral(selectedLangauge), DAOUtil.toLiteral(selectedPrefix +"%")};
        String sql = StringUtil.format(sqlTemplate, args);

        Connection connection = null;
        Statement statement = null;
        try
        {
            connection = ConnectionFactory.getConnection();
            statement = connection.createStatement();            
            ResultSet rs = statement.executeQuery(sql);
            while (rs.next())
            {
               String key = rs.getString(1);
               String value = rs.getString(2);
               java.sql.Date changed = null;
               Timestamp timestamp = rs.getTimestamp(3);
               // A NULL CHANGED column leaves the row's date null instead of failing.
               if (timestamp != null)
               {
                  changed = new java.sql.Date(timestamp.getTime());
               }
               int version = rs.getInt(4);
               // The key is passed to the constructor and then set again through setKey.
               TextRowBean textRow = new TextRowBean(key, value, changed, version);
               textRow.setKey(key);
               result.add(textRow);
            }
        }
        catch (SQLException e)
        {
            s_logger.error("SQL Exception getting strings for prefix: " + selectedPrefix, e);
        }
        finally
        {
            if (statement != null)
            {
                try  { statement.close(); } catch (Exception ignore) {}
            }
            if (connection != null)
            {
                try { connection.close(); } catch (Exception ignore) {}
            }
        }

        return result;
    }

    /**
     * Delegates to StringsSupport, the same switch that loadData checks before it trusts the
     * cache.
     */
    public static boolean isCacheEnabled()
    {
        return StringsSupport.isCacheEnabled();
    }

    /**
     * @param cacheEnabled
     */
    public static void setCacheEnabled(boolean cacheEnabled)
    {
        StringsSupport.setCacheEnabled(cacheEnabled);
    }

    /*
     * Deletes a key from the db
     */
    public void deleteKey(String key)
    {
        // Errors are logged and swallowed; the cache is dropped only if the delete statement
        // succeeds.
        String[] args = {DAOUtil.toLiteral(key)};
        String sql = StringUtil.format(DELETE_KEY_TEMPLATE, args);

        Connection connection = null;
        Statement statement = null;
        try
        {
            connection = ConnectionFactory.getConnection();
            statement = connection.createStatement();
            // Removes the key in every language and drops the cache.
            statement.executeUpdate(sql);
            internalSetDirty();

         }
        catch (SQLException e)
        {
            s_logger.error("SQL Exception deleting key: " + key,  e);
        }
        finally
        {
            if (statement != null)
            {
                try  { statement.close(); } catch (Exception ignore) {}
            }
            if (connection != null)
            {
                try { connection.close(); } catch (Exception ignore) {}
            }
        }
    }

    /*
     * Called to rename a key
     */
    public void renameKey(String oldKey, String newKey)
    {
        // Arguments are in template order, new key first and old key second.
        String[] args = {DAOUtil.toLiteral(newKey), DAOUtil.toLiteral(oldKey)};
        String sql = StringUtil.format(RENAME_KEY_TEMPLATE, args);
        Connection connection = null;
        Statement statement = null;
        try
        {
            connection = ConnectionFactory.getConnection();
            statement = connection.createStatement();

            // Renames the key for every language at once and drops the cache.
            statement.executeUpdate(sql);
            internalSetDirty();
        }
        catch (SQLException e)
        {
            s_logger.error("SQL Exception renaming key: " + oldKey, e);
        }
        finally
        {
            if (statement != null)
            {
                try  { statement.close(); } catch (Exception ignore) {}
            }
            if (connection != null)
            {
                try { connection.close(); } catch (Exception ignore) {}
            }
        }
    }

    public static String getSource()
    {
        return null;
    }

    /*
     * Given a prefix, get all the text info strings that
     * match the prefix.
     */
    public TextInfoBean[] getTextInfos(String prefix)
    {
       // Matches keys in every language; the returned array follows hash-map order, not key order.
       Object[] args = {DAOUtil.toLiteral(prefix +"%")};
       String sql = StringUtil.format(SQL_GET_ALL_FOR_PREFIX, args);
       Map<String, TextInfoBean> textInfoMap = queryForTextInfos(sql);
       TextInfoBean[] result = textInfoMap.values().toArray(new TextInfoBean[0]);
       return result;
    }

    /**
     * Groups result rows by key into one TextInfoBean each, adding one TextRowBean per language
     * row. The SQL must select key, language, value, changed and version in that order. Errors are
     * logged and whatever was grouped so far is returned.
     */
    private Map<String, TextInfoBean> queryForTextInfos(String sql)
    {
       Map<String, TextInfoBean> textInfoMap = new HashMap<String, TextInfoBean>();
       Connection connection = null;
       Statement statement = null;
       try
       {
            connection = ConnectionFactory.getConnection();
            statement = connection.createStatement();
            ResultSet rs = statement.executeQuery(sql);
            while (rs.next())
            {
               String key = rs.getString(1);
               String language = rs.getString(2);
               String value = rs.getString(3);
               java.sql.Date changed = null;
               Timestamp timestamp = rs.getTimestamp(4);
               if(timestamp != null)
               {
                  changed = new java.sql.Date(timestamp.getTime());
               }
               int version = rs.getInt(5);
               // Rows for the same key can arrive in any order; the map lookup attaches each one
               // to the bean created by that key's first row.
               TextInfoBean textInfo = textInfoMap.get(key);
               if (textInfo == null)
               {
                   textInfo = new TextInfoBean(key);
                   textInfoMap.put(key, textInfo);
               }
               TextRowBean textRow = new TextRowBean(language, value, changed, version);
               textRow.setKey(key);
               textInfo.add(textRow);
            }
       }
       catch (SQLException e)
       {
           s_logger.error(e);
       }
       finally
       {
           if (statement != null)
           {
               try  { statement.close(); } catch (Exception ignore) {}
           }
           if (connection != null)
           {
               try { connection.close(); } catch (Exception ignore) {}
           }
       }
       return textInfoMap;
    }

    public TextInfoBean[] searchTextInfos(String searchText,
                                           int locus, String[] languages)
    {
    	// The search text is NFC-normalized in the same way that setStrings normalizes stored
    	// values, so both spellings of an accented letter match.
    	searchText = Normalizer.normalize(searchText, Normalizer.NFC);
        String langs = null;
        String template = SQL_SEARCH_TEMPLATE;
        // A null or empty language array means no language filter; langs then stays null, and the
        // plain template has no placeholder for it.
        if (languages != null && languages.length > 0)
        {
            template = SQL_SEARCH_TEMPLATE_WHERE;
            langs = LineBuilder.buildSQL(Arrays.asList(languages));
        }

        // The text is wrapped in percent signs for a substring match, for example "file" becomes
        // '%file%' on the chosen column.
        Object[] args = {WHERE_COL[locus], DAOUtil.toLiteral("%" + searchText + "%"), langs};
        String sql = StringUtil.format(template, args);
        Map<String, TextInfoBean> textInfoMap = queryForTextInfos(sql);
        TextInfoBean[] result = textInfoMap.values().toArray(new TextInfoBean[0]);
        return result;
     }

    /**
     * Looks for an exact value in one language. If several keys share that value, only one bean is
     * returned, picked by hash-map iteration order; no match returns null.
     */
    public TextInfoBean searchTextInfos(String searchText,
                                         String language)
    {
    	searchText = Normalizer.normalize(searchText, Normalizer.NFC);
        Object[] args = {WHERE_COL[LOCUS_VALUES], DAOUtil.toLiteral(searchText),
                         DAOUtil.toLiteral(language)};
        String sql = StringUtil.format(SQL_SEARCH_EXACT_TEMPLATE, args);
        Map<String, TextInfoBean> textInfoMap = queryForTextInfos(sql);
        TextInfoBean[] result = textInfoMap.values().toArray(new TextInfoBean[0]);
        return result.length == 0 ? null : result[0];
    }


    /**
     * Deletes a language from the repository
     * @param code the language code, ignored if <code>null</code>
     * @throws LanguageException on error
     */
    public void deleteLanguage(String code) throws LanguageException
    {
        // A null code is a no-op, which also means no cache invalidation.
        if (code == null)
        {
            return;
        }

        try
        {
            Object[] args = {DAOUtil.toLiteral(code)};
            String sql = StringUtil.format(DELETE_TEMPLATE, args);

            Connection connection = null;
            Statement statement = null;
            try
            {
                connection = ConnectionFactory.getConnection();
                statement = connection.createStatement();
                // Removes every key of the language in one statement; the cache is dropped only
                // after the statement succeeds.
                statement.executeUpdate(sql);
                internalSetDirty();
            }
            finally
            {
                if (statement != null)
                {
                    try  { statement.close(); } catch (Exception ignore) {}
                }
                if (connection != null)
                {
                    try { connection.close(); } catch (Exception ignore) {}
                }

            }
        }
        catch (SQLException eSQL)
        {
        	throw new LanguageException(LanguageException.UNEXPECTED_SQL, eSQL);
        }
    }

    public void createTranslation(ITranslator translator, String sourceLangCode)
        throws LanguageException
    {
        // Passes the translator's own code as the target, so the generated language is stored
        // under that code.
        createTranslation(translator, sourceLangCode, translator.getCode());
    }

    public void createTranslation(ITranslator translator,
                                   String sourceLangCode,
                                   String desiredCode //if null, takes translator's
                                   )
    	throws LanguageException
    {
        try
        {
            String targetCode;
            if (desiredCode == null)
            {
                targetCode = translator.getCode();
            }
            else
            {
                targetCode = desiredCode;
            }

            // The target language is cleared first, on its own connection, so a rerun replaces the
            // rows instead of colliding with them. If the source and target codes are equal, this
            // empties the source too, and nothing is then translated.
            deleteLanguage(targetCode);

            PreparedStatement statement = null;
            Connection connection = null;
            try
            {
                connection = ConnectionFactory.getConnection();

                // The source strings are read on the same connection the inserts will use;
                // getSourceStrings closes only its own statement.
                List<TagValuePair> source = getSourceStrings(connection, sourceLangCode);


                // CHANGED is left out and VERSION is fixed at 0 for every generated string.
                statement = connection.prepareStatement("INSERT INTO SPSSL10N_DATA (TEXTKEY, LANG, VALUE, VERSION) VALUES(?, ?, ?, 0)");

                int nSource = source.size();
                for (int iSource = 0; iSource < nSource; iSource++)
                {
                	TagValuePair pair = source.get(iSource);
                    String value = pair.getValue();
                    String translated = translator.translate(value);
                    // Counts every processed string on the translator, one call per source row.
                    translator.addStringCount();

                    statement.setString(1, pair.getTag());
                    statement.setString(2, targetCode);
                    statement.setString(3, translated);
                    statement.executeUpdate();
                    }
                    // Runs after the last insert; a failed insert skips it, but the earlier delete
                    // has already invalidated the cache.
                    internalSetDirty();
                }
                finally
                {
                    if (statement != null)
                    {
                        try  { statement.close(); } catch (Exception ignore) {}
                    }
                    if (connection != null)
                    {
                        try { connection.close(); } catch (Exception ignore) {}
                    }

                }

        }
        catch (SQLException eSQL)
        {
        	throw new LanguageException(LanguageException.UNEXPECTED_SQL, eSQL);
        }

    }

    /**
     * Gets the translation source strings
     * @param connection the open connection to query with
     * @param sourceLangCode the source language code
     * @return the key/value pairs of the source language
     * @throws SQLException
     */
    private List<TagValuePair> getSourceStrings(Connection connection,
                                                String sourceLangCode)
        throws SQLException
    {
        // Returns the source language's rows as tag/value pairs in database order; an empty list
        // if the language has no rows.
        List<TagValuePair> result = new ArrayList<TagValuePair>();

        Object[] args = {DAOUtil.toLiteral(sourceLangCode)};
        String sql = StringUtil.format(TRANSLATION_SOURCE_TEMPLATE, args);

        Statement statement = null;
        try
        {
            statement = connection.createStatement();
            ResultSet rs = statement.executeQuery(sql);
            while(rs.next())
            {
            	result.add(new TagValuePair(rs.getString(1), rs.getString(2)));
            }
        }
        finally
        {
            // Closing the statement also closes its ResultSet; the connection belongs to the
            // caller and stays open.
            if (statement != null)
            {
                try  { statement.close(); } catch (Exception ignore) {}
            }
        }
        return result;
    }
}
