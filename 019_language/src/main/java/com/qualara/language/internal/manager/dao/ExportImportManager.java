package com.qualara.language.internal.manager.dao;

import com.qualara.language.Copyright;
import com.qualara.language.LanguageException;
import com.qualara.language.internal.manager.filehandlers.ILangaugeFileHandler;
import com.qualara.language.internal.manager.filehandlers.ImportData;
import com.qualara.rdm.connection.ConnectionFactory;
import com.qualara.rdm.connection.util.dao.DAOUtil;
import com.qualara.util.text.StringUtil;

import java.io.InputStream;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.util.Date;
import java.util.Map;

/**
 * This methods of this class are used to export lists of key/value pairs from the database
 * in a given data format, and to import them back into the database.
 */
@Copyright("\r\n\r\n" +
		"Licensed Materials - Property of IBM\r\n\r\n" +
		"IBM SPSS Products: Collaboration and Deployment Services\r\n\r\n" +
		"© Copyright IBM Corp. 2000, 2011\r\n" +
		"\r\n" +
		"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP\r\n" +
		"Schedule Contract with IBM Corp.\r\n" +
		"\r\n")
public class ExportImportManager
{
	private final static String COLUMNS          = "TEXTKEY, LANG, VALUE, VERSION, CHANGED";
	private final static String GET_SOME         = "SELECT " + COLUMNS + " FROM SPSSL10N_DATA {0} ORDER BY TEXTKEY, LANG";

	/**
	 * Gets all key/values for the optional key prefix and language
	 * and combines them into a single string object suitable for sending
	 * to a browser.
	 *
	 * @param type      - The string data format type.
	 * @param selectedPrefix    - An optional prefix for the key
	 * @param selectedLanguage  - The language of the values to be returned.
	 * @param description - The description that goes in the XML file header.
	 * @return a stream containing all strings for the given selections
	 * @exception LanguageException  If there is an SQL error
	 */
	public InputStream doExport(String type, String selectedPrefix, String selectedLanguage, String description)
	throws LanguageException
	{
		try
		{
			ILangaugeFileHandler langaugeFileHandler = FileHandlerFactory.create(type);
			IRowCollector rowCollector = langaugeFileHandler.getRowCollector(description);
			visitStrings(selectedPrefix, selectedLanguage, rowCollector);
			return langaugeFileHandler.getStream();
		}
		catch (SQLException e)
		{
			throw new LanguageException(LanguageException.UNEXPECTED_SQL, e, new String[]{type, selectedPrefix, description});
		}
	}

	/**
	 * Imports key/values from the given stream, overwriting existing values.
	 * 
	 * @param in               - The stream of data in the given format.
	 * @param type             - The string data format type.
	 * @param language         - The language of strings to import
	 * @param importResults    - An object to count updates and inserts.
	 * @throws LanguageException  If there is an SQL error
	 */
	public void doImport(InputStream in, String type, String language, ImportResults importResults)	throws LanguageException
	{
		ILangaugeFileHandler langaugeFileHandler = FileHandlerFactory.create(type);
		ImportData importData = langaugeFileHandler.extractData(in, language, null);
		LanguageDAO languageDAO = new LanguageDAO();
		Map<String, StringsKeySet> stringSets = importData.getStringSets();
		for (StringsKeySet stringsKeySet : stringSets.values())
		{
			languageDAO.setStrings(stringsKeySet, null, importResults);
		}
	}

	/**
	 * Visits (and collects, and marshals, etc.) the strings that match the
	 * given (optional) selections.
	 *
	 * @param selectedPrefix    - An optional prefix for the key
	 * @param selectedLanguage  - The language of the values to be returned.
	 * @param rowCollector      - Receives each matching row.
	 * @throws LanguageException
	 * @throws SQLException
	 */
	public void visitStrings(String selectedPrefix, String selectedLanguage, IRowCollector rowCollector)
	throws LanguageException, SQLException
	{
		// The filter is built with the same rules as in BackupManager.visitStrings: "All" or null
		// skips a filter, and AND joins the two filters.
		StringBuilder sb = new StringBuilder();
		if (selectedPrefix != null && selectedPrefix.compareToIgnoreCase("All") != 0)
		{
			if (sb.length() == 0)
			{
				sb.append(" WHERE");
			}
			sb.append(" TEXTKEY LIKE ");
			// The appended percent sign makes this a starts-with match. Wildcards already inside
			// the prefix are not escaped.
			sb.append(DAOUtil.toLiteral(selectedPrefix + "%"));
		}
		if (selectedLanguage != null && selectedLanguage.compareToIgnoreCase("All") != 0)
		{
			if (sb.length() == 0)
			{
				sb.append(" WHERE");
			}
			else
			{
				sb.append(" AND");
			}
			sb.append(" LANG = ");
			sb.append(DAOUtil.toLiteral(selectedLanguage));
		}
		// A blank filter string leaves the query unfiltered, returning every row ordered by
		// TEXTKEY, then LANG.
		String sql = StringUtil.format(GET_SOME, new String[]{sb.toString()});

		Connection connection = null;
		Statement statement = null;
		try
		{
			connection = ConnectionFactory.getConnection();
			statement = connection.createStatement();
			ResultSet resultSet = statement.executeQuery(sql);
			while ( resultSet.next() )
			{
				rowCollector.setKey(resultSet.getString(1));
				rowCollector.setLanguage(resultSet.getString(2));
				rowCollector.setValue(resultSet.getString(3));
				// A SQL NULL version is read as 0.
				rowCollector.setVersion(resultSet.getInt(4));
				Timestamp changedStamp = resultSet.getTimestamp(5);
				// If CHANGED is null, setChanged is skipped and the collector keeps its previous
				// value.
				if	(changedStamp != null)
				{
					Date changed = new Date(changedStamp.getTime());
					rowCollector.setChanged(changed);
				}
				// One writeRow call is made per result row, after all of that row's fields are
				// set.
				rowCollector.writeRow();
			}
		}
		finally
		{
			// If closing the statement throws, the connection is never closed.
			if	(statement != null)
			{
				statement.close();
			}
			if	(connection != null)
			{
				connection.close();
			}
		}
	}

}
