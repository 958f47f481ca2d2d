/*
 * Builds, when constructed, a picture of which known languages have a value for each text key,
 * plus the set of key prefixes found. The constructor gets the language list from the given
 * LanguageDAO and then reads every key and language row from the store in one pass. The getters
 * only read the results of that pass. Because the query orders rows by key, all rows of one key
 * arrive together and share one KeyStatusBean.
 */
package com.qualara.language.internal.manager.dao;

import com.qualara.language.Copyright;
import com.qualara.language.LanguageException;
import com.qualara.language.internal.beans.KeyStatusBean;
import com.qualara.rdm.connection.ConnectionFactory;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

/**
 * Builds a summary of which languages are present for each key.
 *
 */
@Copyright("\r\n\r\nLicensed Materials - Property of Example Corp.\r\n\r\nExample Products: Collaboration and Deployment Services\r\n\r\n\u00a9 Copyright Example Corp. 2000, 2011\r\n\r\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP\r\nSchedule Contract with Example Corp.\r\n\r\n")
public class SummaryBuilder {

    /**
     * Ordering by TEXTKEY lets buildSummary group rows by comparing each key only with the
     * previous one. Without the ordering, one key could get several beans.
     */
    private static final String SQL_ALL_KEYS_LANG = "SELECT TEXTKEY, LANG FROM SPSSL10N_DATA ORDER BY TEXTKEY";
    
    private Set<String> m_allLangauages;
    private List<KeyStatusBean> m_keys = new ArrayList<KeyStatusBean>();
    private LanguageDAO m_languageDAO;
    /**
     * buildSummary replaces this with a case-insensitive sorted set.
     */
    private Collection<String> m_prefixes = new HashSet<String>();

    public SummaryBuilder(LanguageDAO languageDAO) throws LanguageException
    {
        m_languageDAO = languageDAO;
        // All the work happens here, so a SummaryBuilder is complete as soon as it is constructed.
        buildSummary();
    }

    private void buildSummary() throws LanguageException
    {
    	m_allLangauages = m_languageDAO.getLanguages();

        KeyStatusBean currentkeyStatus = null;
        Connection connection = null;
        Statement statement = null;
        // The set ignores case, so prefixes that differ only in case, such as Ab and AB, are
        // counted once.
        Set<String> prefixes = new TreeSet<String>(String.CASE_INSENSITIVE_ORDER);
        try
        {
            connection = ConnectionFactory.getConnection();
            statement = connection.createStatement();
            ResultSet rs = statement.executeQuery(SQL_ALL_KEYS_LANG);
            String key, language;
            while (rs.next())
            {
                key = rs.getString(1);
                language = rs.getString(2);

                String prefix = LanguageDAO.extractPrefix(key);
                if (prefix != null)
                	prefixes.add(prefix);

                // Example: rows (A,en), (A,de), (B,en) create a bean for A on the first row, reuse
                // it on the second, and start a bean for B on the third, so getKeyCount returns 2.
                if (currentkeyStatus == null || key.compareTo(currentkeyStatus.getKey()) != 0)
                {
                	// Each bean gets its own copy of the language list, so marking languages for
                	// one key leaves other keys unaffected.
                	currentkeyStatus = new KeyStatusBean(key, new ArrayList<String>(m_allLangauages));
                	m_keys.add(currentkeyStatus);
                }
                currentkeyStatus.accountFor(language);
            }
        }
        catch (SQLException e)
        {
        	// A database error is only printed. The keys and prefixes read before the error stay
        	// in the summary.
        	e.printStackTrace();
        }
        finally
        {
            try
            {
                if (statement != null)
                    statement.close();
                if (connection != null)
                    connection.close();
            }
            catch (SQLException eSQL)
            {
                eSQL.printStackTrace();
            }
        }
         m_prefixes = prefixes;
    }


    public int getLangaugeCount()
    {
        return m_allLangauages.size();
    }

    public int getKeyCount()
    {
    	return m_keys.size();
    }

    public List<KeyStatusBean> getKeyStatus(boolean includeOKToo)
    {
    	// Returns the internal list itself, not a copy.
    	if (includeOKToo)
    		return m_keys;

        List<KeyStatusBean> justMissing = new ArrayList<KeyStatusBean>();
    	for (KeyStatusBean keyStatus : m_keys)
    	{
    		if (keyStatus.hasMissing())
    		{
    			justMissing.add(keyStatus);
    		}
    	}
    	return justMissing;
    }

    public int getPrefixCount()
    {
        return m_prefixes.size();
    }

    public Collection<String> getPrefixs()
    {
        return m_prefixes;
    }
}
