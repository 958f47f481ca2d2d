package com.qualara.language.internal.manager.dao;

import com.qualara.language.Copyright;
import com.qualara.language.LanguageException;
import com.qualara.language.internal.manager.BackupInfo;
import com.qualara.language.internal.manager.filehandlers.ILangaugeFileHandler;
import com.qualara.language.internal.manager.filehandlers.ImportData;
import com.qualara.language.internal.manager.filehandlers.SQLRowCollector;
import com.qualara.language.internal.manager.filehandlers.SwdfTmxRowCollector;
import com.qualara.language.xml.tx.Spsstx;
import com.qualara.language.xml.tx.Tuv;
import com.qualara.rdm.connection.ConnectionFactory;
import com.qualara.rdm.connection.util.dao.DAOUtil;
import com.qualara.util.text.StringUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;
import org.exolab.castor.xml.Marshaller;

/**
 * This methods of this class are used to get lists of key/value pairs to and from the database,
 * to serialize that data to an XML file, and convert the data back into an SQL script.
 */
@Copyright("\r\n\r\n" +
		        "Licensed Materials - Property of IBM\r\n\r\n" +
		        "IBM SPSS Products: Collaboration and Deployment Services\r\n\r\n" +
		        "© Copyright IBM Corp. 2000, 2011\r\n" +
		        "\r\n" +
		        "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP\r\n" +
		        "Schedule Contract with IBM Corp.\r\n" +
		        "\r\n")
public class BackupManager
{
	private final static String COLUMNS          = "TEXTKEY, LANG, VALUE, VERSION, CHANGED";
	private final static String GET_SOME         = "SELECT " + COLUMNS + " FROM SPSSL10N_DATA {0} ORDER BY TEXTKEY, LANG";
	private final static String INSERT         = "INSERT INTO SPSSL10N_DATA (TEXTKEY, LANG, VALUE, VERSION, CHANGED) VALUES(?,?,?,?,?)";
	private final static String REMOVE_ALL    = "DELETE FROM SPSSL10N_DATA";
	private final static String FILE_NAME_TEMPLATE = "{0,date,yyMMdd}{0,time,HHmmss}.l10n";
	
	private File   m_backupDirectory;

	/**
	 * Default constructor
	 */
	public BackupManager()
	{
	}

	/**
	 * @param backupDir where backup files are stored.
	 */
	public BackupManager(File backupDir) 
	{
		m_backupDirectory = backupDir;
	}

	/**
	 * This method creates a tmx XML backup file in the backup directory
	 * from all keys/values strings in the database.
	 * @param description  - The description that goes in the XML file header.
     * @return the save file
	 * @exception LanguageException - If there is a problem with reading and writting the file or working with SQL
	 */
	public File saveNewBackup(String description) 
			throws LanguageException
	{
		// The directory is null when the no-argument constructor was used, and mkdirs then throws
		// a NullPointerException.
		File temp = getBackupDir();
		// The return value of mkdirs is ignored; if the directory cannot be created, the failure
		// only surfaces when the FileWriter opens the file.
		temp.mkdirs();
		//Creates filename in format of "yyMMddHHmmss.l10n": "041225143505.l10n" for 12/25/2004 14:35:05
		String fileName = StringUtil.format(FILE_NAME_TEMPLATE, new Object[]{new Date()});
		// Two backups started within the same second get the same name, and the later one
		// overwrites the earlier.
		File backupFile = new File(temp, fileName);
		String path = backupFile.getAbsolutePath();
		System.out.println("path = " + path);
		saveto(backupFile, description);
		return backupFile;
	}

	/**
	 * saves all language info from the database into the given backup file
	 * @param backupFile 
	 * @throws LanguageException  If there is an SQL or file error
	 */
	private void saveto(File backupFile, String description)
        throws LanguageException
	{
		try
		{
			// Null prefix and language select every row, so the backup holds the whole table.
			Spsstx swdftmx = buildTmx(null, null, description);
			// Written in UTF-8, the encoding the marshaller declares.
			Writer fileWriter = new OutputStreamWriter(new FileOutputStream(backupFile), StandardCharsets.UTF_8);
			Marshaller marshaller = new Marshaller(fileWriter);
			marshaller.setMarshalAsDocument(true);
			marshaller.setEncoding("UTF-8");
			marshaller.marshal(swdftmx);
			// The writer is closed only on success; if marshalling throws, the file handle stays
			// open and a partial file is left behind.
			fileWriter.close();
		}
		catch (Exception eE)
		{
			// Every failure, SQL or file, is reported with the same error code 0.
			throw new LanguageException(LanguageException.EXCEPTION_WRITING_FILE, eE);
		}
	}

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
			// An unknown type is rejected here with error 11 before any database work starts.
			ILangaugeFileHandler langaugeFileHandler = FileHandlerFactory.create(type);
			IRowCollector rowCollector = langaugeFileHandler.getRowCollector(description);
			visitStrings(selectedPrefix, selectedLanguage, rowCollector);
			// The handler's stream is read only after visitStrings has pushed every row into its
			// collector, so this call must come last.
			return langaugeFileHandler.getStream();
		} 
		catch (SQLException e) 
		{
			// Only SQL errors are wrapped here; LanguageExceptions from the factory or the
			// collector propagate unchanged.
			throw new LanguageException(LanguageException.UNEXPECTED_SQL, e, new String[]{type, selectedPrefix, description});
		}

   }

	/**
	 * Imports key/values from the given stream, overwriting existing values.
	 * 
	 * @param in               - The stream of data in the given format.
	 * @param type             - The string data format type.
	 * @param language         - The lanuage of strings to import
	 * @param importResults    - An object to count updates and inserts.
	 * @throws LanguageException  If there is an SQL error
	 */
	public void doImport(InputStream in, String type, String language, ImportResults importResults)	throws LanguageException
    {
		ILangaugeFileHandler langaugeFileHandler = FileHandlerFactory.create(type);
		// The null third argument is passed through to the handler as given.
		ImportData importData = langaugeFileHandler.extractData(in, language, null);
		LanguageDAO languageDAO = new LanguageDAO();
		Map<String, StringsKeySet> stringSets = importData.getStringSets();
		for (StringsKeySet stringsKeySet : stringSets.values())
		{
			// Each key set is written in its own call, so a failure partway leaves the earlier
			// sets already stored.
			languageDAO.setStrings(stringsKeySet, null, importResults);
		}
   }
    
	/**
	 * Builds an SQL script that could be used to replicate the
	 * existing list in a database.
	 *
	 * @param selectedPrefix The key prefix of the keys to be returned.
	 * @param selectedLanguage The language to be returned.
	 * @param description The description that goes in the script header.
	 * @return The SQL script for all language phrases.
	 * @exception LanguageException  If there is an SQL error
	 */
	public String buildSQL(String selectedPrefix, String selectedLanguage, String description)
	    throws LanguageException, SQLException
	{
		SQLRowCollector sqlRowCollector = new SQLRowCollector(description);
		visitStrings(selectedPrefix, selectedLanguage, sqlRowCollector);
		return sqlRowCollector.toString();
	}
    
	/**
	 * Builds an SwdfTmx object containing the tmx XML document data. 
	 *
	 * @param selectedPrefix    - An optional prefix for the key
	 * @param selectedLanguage  - The language of the values to be returned.
	 * @param description - The description that goes in the XML file header.
	 * @return The tmx document for all language phrases.
	 * @exception LanguageException  If there is an SQL error
	 */
	public Spsstx buildTmx(String selectedPrefix, String selectedLanguage, String description)
	    throws LanguageException, SQLException
	{
		SwdfTmxRowCollector swdfTmxRowCollector = new SwdfTmxRowCollector(description);
		visitStrings(selectedPrefix, selectedLanguage, swdfTmxRowCollector);
		return swdfTmxRowCollector.getSwdfTmx();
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
		StringBuilder sb = new StringBuilder();
		// A null prefix or the word "All" in any letter case means no key filter.
		if (selectedPrefix != null && selectedPrefix.compareToIgnoreCase("All") != 0)
		{
			// This check is always true here because nothing has been appended yet; it keeps both
			// filter blocks the same shape.
			if (sb.length() == 0)
			{
				sb.append(" WHERE");
			}
			sb.append(" TEXTKEY LIKE ");
			// The percent sign turns the prefix into a LIKE starts-with match, for example "app."
			// becomes 'app.%'. Any % or _ inside the prefix still acts as a wildcard.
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
				// When both filters are present they are joined with AND, for example " WHERE
				// TEXTKEY LIKE 'x%' AND LANG = 'de'".
				sb.append(" AND");
			}
			sb.append(" LANG = ");
			sb.append(DAOUtil.toLiteral(selectedLanguage));
		}
		// An empty filter leaves the {0} slot blank, which selects the whole table, ordered by key
		// and then language.
		String sql = StringUtil.format(GET_SOME, new Object[]{sb.toString()});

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
				// getInt returns 0 for a SQL NULL version, so a missing version reaches the
				// collector as 0.
				rowCollector.setVersion(resultSet.getInt(4));
				Timestamp changedStamp = resultSet.getTimestamp(5);
				// A null CHANGED column skips setChanged, so the collector keeps whatever it was
				// last given.
				if	(changedStamp != null)
				{
					Date changed = new Date(changedStamp.getTime());
					rowCollector.setChanged(changed);
				}
				// The ResultSet is never closed explicitly and relies on closing the statement.
				rowCollector.writeRow();
			}
		}
		finally
		{
			if	(statement != null)
			{
				// If statement.close throws, the connection below is not closed.
				statement.close();
			}
			if	(connection != null)
			{
				connection.close();
			}
		}
	}
    
	
	/**
	 * Loads the contents of an XML backup file into the database
	 * @param swdftmxFile The XML tmx file to load.
	 * @throws LanguageException
	 */
	public void loadBackup(File swdftmxFile)
		throws LanguageException
	{
		if ( swdftmxFile == null )
		{
			throw new LanguageException(LanguageException.NO_FILE, null, "File == null");
		}

		if ( !swdftmxFile.isFile() )
		{
			throw new LanguageException(LanguageException.NO_FILE, null, swdftmxFile.getAbsolutePath());
		}
		Reader fileReader = null;
		try
		{
			fileReader = new InputStreamReader(new FileInputStream(swdftmxFile), StandardCharsets.UTF_8);
			Spsstx swdftmx = Spsstx.unmarshal(fileReader);
			//Make sure tmx contains Language Elements
			int count = swdftmx.getTuvCount();
			// An empty document is rejected before txToDB runs, so a blank file never wipes the
			// table.
			if ( count == 0 )
			{
				//Invalid tmx document - it contains 0 tu/tuv elements
				throw new LanguageException(LanguageException.NO_STRINGS_IN_FILE, null, swdftmxFile.getAbsolutePath());
			}
			txToDB(swdftmx);
		}
		catch ( Throwable e )
		{
           // Catching Throwable also wraps the count-zero error above, so it surfaces as code 2
           // with the code 4 error as its cause.
           throw new LanguageException(LanguageException.EXCEPTION_READING_FILE, e);
        }
		finally
		{
			try
			{
				if	( fileReader != null)
				{
					fileReader.close();
				}
			}
			catch ( IOException e )
			{
				e.printStackTrace();
			}
		}
	}

	/**
	 * Serializes the tmx XML document generated from this class to a database, 
	 * it should delete all language rows from the database before 
	 * and then insert from the Language tmx XML document
	 */
	private void txToDB(Spsstx tx) throws SQLException
	{
		Connection connection = null;
		PreparedStatement statement = null;
		try
		{
			connection = ConnectionFactory.getConnection();
			// Autocommit is switched off so the delete and all inserts commit together, or roll
			// back together.
			connection.setAutoCommit(false);
			Statement delStatement = connection.createStatement();
			// Every existing row is removed first; the file fully replaces the table, and nothing
			// is merged.
			delStatement.executeUpdate(REMOVE_ALL);
			delStatement.close();
			statement = connection.prepareStatement(INSERT);
			Tuv[] tuvs = tx.getTuv();
			int nTuvs = tuvs.length;
			for ( int iTuvs = 0; iTuvs < nTuvs; iTuvs++ )
			{
				Tuv tuv = tuvs[iTuvs];
				statement.setString(1, tuv.getKey());
				statement.setString(2, tuv.getLanguage());
				statement.setString(3, tuv.getContent());
				statement.setInt(4, tuv.getVersion());
				Date changed = tuv.getChanged();
				if	(changed != null)
				{
                    Timestamp changedStamp = new Timestamp(changed.getTime());
					statement.setTimestamp(5, changedStamp);
				}
				else
				{
					// The type must be given explicitly so the driver can bind a typed NULL
					// timestamp.
					statement.setNull(5, java.sql.Types.TIMESTAMP);
				}
				statement.execute();
			}
			statement.close();
			// Nothing is visible to other connections until this commit.
			connection.commit();
		}
		catch ( SQLException e )
		{
            try
            {
                if (connection != null)
                    connection.rollback();
            }
            catch (SQLException eSQL)
            {
                eSQL.printStackTrace();
            }
			// After the rollback the failure goes on to loadBackup, which reports it.
			throw e;
		}
		finally
		{
			try
			{
				if	(statement != null)
				{
					statement.close();
				}
                if	(connection != null)
				{
                    // Autocommit is restored before the connection is closed, so the next user of
                    // this connection gets the default behaviour.
                    connection.setAutoCommit(true);
                    connection.close();
				}
			}
			catch ( SQLException e )
			{
				Logger.getLogger(this.getClass()).error("closing", e);
			}
		}
	}
	
	/** Gets the list of all the locally saved backup files in the backupdir.
	 	@return the list of all backup files in the backuplist.
	 	@see BackupInfo
	 	@see #getBackupDir()
	 */
	public List<BackupInfo> getBackupList()
	{
		List<BackupInfo> result = new ArrayList<BackupInfo>();
		File chkDir = getBackupDir();
		// A null backup directory gives an empty list instead of an error.
		if ( chkDir != null )
		{
			File[] files = chkDir.listFiles(new FilenameFilter()
				{
					public boolean accept(File dir, String name)
					{
						// Only files ending in .l10n count, which matches the names made by
						// saveNewBackup.
						return name.endsWith(".l10n");
					}
				}
			);
			// listFiles returns null when the path is missing or is not a directory.
			if ( files != null )
			{
				for ( int iFiles = 0; iFiles < files.length; iFiles++ )
				{
					File f = files[iFiles];
					result.add(new BackupInfo(f));
				}
			}
		}
		// The list is sorted by BackupInfo's natural order.
		Collections.sort(result);
		return result;
	}
    
    /**
     * Removes all but the newest N files.
     * @param latestNumber the number of latest files to keep.
     */
    public void trimBackupFiles(int latestNumber)
    {
        List<File> allFilesList = new ArrayList<File>();
        File backupDir = getBackupDir();
		// Like getBackupList, only .l10n files are considered for deletion. A null directory
		// throws here.
		File[] files = backupDir.listFiles((dir, name) -> name.endsWith(".l10n"));
		if ( files == null )
		{
			return;
		}
		for ( int iFiles = 0; iFiles < files.length; iFiles++ )
		{
			File f = files[iFiles];
			allFilesList.add(f);
		}
		
		// The sort runs oldest first by modification time, so the head of the list holds the files
		// to delete.
		Collections.sort(allFilesList, new CompareFileDate());
		
		List<File> removeList = new ArrayList<File>();
		if (allFilesList.size() > latestNumber)
		{
			// For example, 7 files kept at 5 removes the 2 oldest. A count of zero or less removes
			// every file.
			removeList = allFilesList.subList(0, allFilesList.size() - latestNumber);
		}
		
		for (int iRemoveList = 0; iRemoveList < removeList.size(); iRemoveList++)
        {
            File file = removeList.get(iRemoveList);
            // The result of delete is ignored, so files that cannot be deleted remain without
            // notice.
            file.delete();
        }
    }
    
    /**
     * Compares explicitly instead of subtracting, because subtracting two long timestamps could
     * overflow the int result.
     */
    class CompareFileDate implements Comparator<File>
    {
        public int compare(File file1, File file2)
        {
            long time1 = file1.lastModified();
            long time2 = file2.lastModified();
            
            if (time1 == time2)
			{
				return 0;
			}
			else if (time1 < time2)
			{
				return -1;
			}
			else
			{
				return 1;
			}
        }
    }
	
	/**
	 * Gets the Backup directory for this Language instance
	 * @return the m_backupDirectory
	 */
	public File getBackupDir()
	{
		return m_backupDirectory;
	}

}
