/*
 * Connects the language module to the setup engine. setup and remove load, update or drop the
 * database objects described by the classpath resource com/qualara/language/schema.xml, and setup
 * picks its action from the mode of the SetupContext given earlier through setSetupContext.
 * install imports each text file through BackupManager and records in SPSSL10N_METADATA which key
 * prefixes came from the plugin. uninstall reads those prefixes back, deletes every matching text
 * row from SPSSL10N_DATA and then the plugin's metadata, all in one transaction.
 */
package com.qualara.language;

import com.qualara.language.internal.manager.dao.BackupManager;
import com.qualara.language.internal.manager.dao.ImportResults;
import com.qualara.language.internal.manager.dao.LanguageDAO;
import com.qualara.rdm.connection.ConnectionFactory;
import com.qualara.setup.component.InstallServiceProvider;
import com.qualara.setup.component.SetupContext;
import com.qualara.setup.component.SetupLogger;
import com.qualara.setup.component.Setupable;
import com.qualara.setup.component.xmlsql.XMLSchema;
import com.qualara.util.diraccess.InputStreamManager;

import java.io.InputStream;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Installation and setup interface to the plugin engine.<br>
 * All steps in this class and used install, uninstall, setup and remove will
 * delegate to equivalent functionality in module language.
 * 
 */
@Copyright("\r\n" + 
           "\r\n" + 
           "Licensed Materials - Property of Examplesoft\r\n" + 
           "\r\n" + 
           "Examplesoft Products: Collaboration and Deployment Services\r\n" + 
           "\r\n" + 
           "© Copyright Examplesoft Corp. 2000, 2011\r\n" + 
           "\r\n" + 
           "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP\r\n" + 
           "Schedule Contract with Examplesoft Corp.\r\n" + 
           "\r\n")
public final class Installer implements Setupable, InstallServiceProvider
{

	/**
	 * setup reads the install, update and migration modes from this context, so setSetupContext
	 * has to be called before setup.
	 */
	private SetupContext m_setupContext = null;
	
	private static final String DELETE_TEMPLATE = "DELETE FROM SPSSL10N_METADATA WHERE PLUGINID = ?";
	private static final String INSERT_SQL = "INSERT INTO SPSSL10N_METADATA (PLUGINID, PREFIX) VALUES(?,?)";
	private static final String GET_PREFIXES_TEMPLATE = "SELECT PREFIX FROM SPSSL10N_METADATA WHERE PLUGINID = ?";
	/**
	 * Bound with a stored prefix followed by "%", so prefix P removes every text key that starts
	 * with P.
	 */
	private static final String UNINSTALL_SQL = "DELETE FROM SPSSL10N_DATA WHERE TEXTKEY LIKE ?";
	
	
	/**
	 * {@inheritDoc}
	 */
	public void setSetupContext(SetupContext setupContext)
	{
		this.m_setupContext = setupContext;
		
	}

	/**
	 * Insert text for the given plugin.
	 * 
	 * @param inputStreamManager The input stream manager through which input is to be read.
	 * @param pluginID id for the plugin
	 * 
	 * @return boolean true if every listed file was installed successfully, false otherwise
	 */
	public boolean install(InputStreamManager inputStreamManager, String pluginID)
	{
		List<String> fileNames = inputStreamManager.listFiles();

		// Starts at the number of listed files and drops by one for each skipped ".trnl" file, so
		// the result compares successes with files actually attempted. For example, 4 listed with
		// 1 ".trnl" and 3 imported gives 3 == 3, true; if one of those 3 throws, 2 != 3 gives
		// false.
		int nFiles = fileNames.size();
		int okCount = 0;
		for (String fileName : fileNames) {
			// Files ending in ".trnl" are skipped and not counted.
			if (fileName.endsWith(".trnl")) {
				--nFiles;
				continue; // Skip
			}
			SetupLogger.info("Starting install language files: " + fileName);
			try{
				InputStream inputStream = inputStreamManager.getInputStream(fileName);
				
				// The language comes from the file name. For example, "msgs_fr_ca.tx" gives
				// "fr_ca", and a name that does not match the pattern gives "en".
				install(inputStream, StringWorks.getLanguageFromFilename(fileName), pluginID);
				++okCount;
				SetupLogger.info("Finished install language files step");
			}catch(Throwable eT) {
				SetupLogger.error("Language install files step failed", eT);
			}
		}
		
		return nFiles == okCount;
	}

	/**
	 * Loads the schema.xml file onto the database.
	 * 
	 * @return <true> if everything went fine, <false> otherwise
	 */
	public boolean setup()
	{
		SetupLogger.info("Starting Localized Text Setup");

		XMLSchema xmlSchema = new XMLSchema();
		ClassLoader classLoader = this.getClass().getClassLoader();

		try{
			InputStream resourceAsStream = classLoader.getResourceAsStream("com/qualara/language/schema.xml");

			if(resourceAsStream == null)
				SetupLogger.error("com/qualara/language/schema.xml not found in language.jar");

			// In install mode, existing objects are dropped first, and any exception from that is
			// ignored, so a first install with no tables still continues to the load. A failed
			// load makes setup return false.
			if (m_setupContext.isModeInstall()) {
				try {
					this.remove();
					SetupLogger.info("Dropped existing message table in install mode");
				}
				catch (Exception eIgnored) {
				}
				if (!this.doLoadDatabase())
					return false;
			}
			else if (m_setupContext.isModeUpdate()) {
				// Migration drops and reloads with errors swallowed. updateDatabase then runs for
				// every update mode, migration or not.
				if (m_setupContext.isModeMigration()) {
					try {
						this.remove();
						SetupLogger.info("Dropped existing message table in migration mode");
						this.doLoadDatabase();
					}
					catch (Exception eIgnored) {
					}
				}
					
				xmlSchema.updateDatabase(resourceAsStream, true);
			}
			else {
				// In neither install nor update mode nothing is changed, and the method still
				// reports success.
				SetupLogger.info("Skipped");
			}
		}catch(Exception e){

			SetupLogger.error("Language setup step failed", e);
			return false;
		}
		SetupLogger.info("Finished Localized Text Setup Step");
		return true;
	}

	/**
	 * Drops the database objects described in schema.xml.
	 * 
	 * @return <true> if everything went fine, <false> otherwise
	 */

	public boolean remove()
	{
		SetupLogger.info("Starting Localized Text Remove Step");

		XMLSchema xmlSchema = new XMLSchema();
		ClassLoader classLoader = this.getClass().getClassLoader();

		try{
			InputStream resourceAsStream = classLoader.getResourceAsStream("com/qualara/language/schema.xml");
			if(resourceAsStream == null)
				SetupLogger.error("Language remove step failed, com/qualara/language/schema.xml not found in language.jar");
			else
				xmlSchema.drop(resourceAsStream);
		}catch(Exception e){
			SetupLogger.error("Language remove step failed", e);
			return false;
		}
		SetupLogger.info("Finished Localized Text Remove Step");
		return true;
	}
	
	/**
	 * Load the database xml from schema.xml
	 * 
	 * @return boolean true if loading completed successfully, false otherwise
	 */
	private boolean doLoadDatabase()
	{
		SetupLogger.info("Starting Localized Text load Step");

		XMLSchema xmlSchema = new XMLSchema();
		ClassLoader classLoader = this.getClass().getClassLoader();

		try{
			InputStream resourceAsStream = classLoader.getResourceAsStream("com/qualara/language/schema.xml");
			if(resourceAsStream == null)
				SetupLogger.error("Language load step failed, com/qualara/language/schema.xml not found in language.jar");
			else
				xmlSchema.loadDatabase(resourceAsStream);
		}catch(Exception e){
			SetupLogger.error("Language load step failed", e);
			return false;
		}
		SetupLogger.info("Finished Localized Text Load Step");
		return true;
	}

	
	/**
	 * Install a new set of strings
	 * @param is
	 * 		The new strings
	 * @param lang
	 * 		The language to install for
	 * @param pluginID
	 *      id for the plugin related to this installation
	 * @return
	 * 		The results of the import
	 * @throws LanguageException
	 * 		If the import or saving the plugin metadata fails.
	 */
	public static ImportResults install (InputStream is, String lang, String pluginID) throws LanguageException
	{
		BackupManager bu = new BackupManager();
		ImportResults results = new ImportResults();
		
		
		// Imports the stream as "tx" format text for the given language, and the keys it reads are
		// collected in results.
		bu.doImport(is, "tx", lang, results);
		
		// A set, so a prefix shared by many keys is stored only once.
		Set<String> prefixes = new HashSet<String>();
		for(ImportResults.Row row : results.getRows()) {
			String key = row.getKey();
			String prefix = LanguageDAO.extractPrefix(key);
			prefixes.add(prefix);
		}
		
		try {
			// Only an SQLException is caught here, and it is rethrown as UNEXPECTED_SQL without
			// attaching the cause. Exceptions from doImport propagate unchanged.
			saveMetadata(pluginID, prefixes);
		}
		catch (SQLException eSQL) {
			throw new LanguageException(LanguageException.UNEXPECTED_SQL);
		}
		
		return results;
	}
	
	/**
	 * {@inheritDoc}
	 */
	public boolean uninstall(String pluginID)
	{
		boolean everythingOK = true;
		SetupLogger.info("Starting UnInstall: " + pluginID);
		
		try {
			Connection con = null;
			PreparedStatement getPrefixesStatement = null;
			PreparedStatement uninstallStatement = null;
			try {
				con = ConnectionFactory.getConnection();
				// With auto-commit off, the text deletes and the metadata delete are committed
				// together at the end or rolled back together.
				con.setAutoCommit(false);
				
				getPrefixesStatement = con.prepareStatement(GET_PREFIXES_TEMPLATE);
				getPrefixesStatement.setString(1, pluginID);
				List<String> prefixList = new ArrayList<String>();
				ResultSet rs = getPrefixesStatement.executeQuery();
				// All prefixes are read into a list before any rows are deleted.
				while(rs.next()){
					String prefix = rs.getString(1);	
					prefixList.add(prefix);
				}
				getPrefixesStatement.close();
				
				uninstallStatement = con.prepareStatement(UNINSTALL_SQL);	
				// The one prepared statement is reused, with one delete per prefix.
				for(String prefix : prefixList){
					uninstallStatement.setString(1, prefix+"%");
					
					uninstallStatement.executeUpdate();
				}
				uninstallStatement.close();
				
				// Runs on the same connection, so the metadata goes in the same commit as the text
				// rows.
				deletePluginMetadata(con, pluginID);
				
				con.commit();
				SetupLogger.debug("Finished Step");
			}
			catch (SQLException eSQL) {
				// Undoes any prefix deletes already executed in this transaction.
				con.rollback();
				// Log the exception and continue.
				SetupLogger.error("Language uninstall step failed", eSQL);
				everythingOK = false;
			}
			finally {
				if (null != uninstallStatement)
					uninstallStatement.close();
				if (null != getPrefixesStatement)
					getPrefixesStatement.close();
				
				if(con != null)
				{
					con.setAutoCommit(false);
					con.close();
				}
			}
		} catch (SQLException e) {
			SetupLogger.error(e.getMessage(), e);
			everythingOK = false;
		}
		
		return everythingOK;
	}
	
	private static void saveMetadata(String pluginID, Set<String> prefixes) throws SQLException
	{
		
		Connection con = null;
		PreparedStatement insertStatement = null;
		try {
			con = ConnectionFactory.getConnection();
			con.setAutoCommit(false);
			
			// Re-installing a plugin replaces its old metadata.
			deletePluginMetadata(con, pluginID);
			
			// Each prefix becomes one row paired with the plugin id. An empty set inserts nothing,
			// which leaves the plugin with no metadata after the delete above.
			insertStatement = con.prepareStatement(INSERT_SQL);
			for(String prefix : prefixes){
				insertStatement.setString(1, pluginID);
				insertStatement.setString(2, prefix);				
				
				insertStatement.executeUpdate();
			}
			
			// The delete of old metadata and all inserts become visible together.
			con.commit();
		}
		catch (SQLException eSQL) {
			// The rollback relies on the connection having been obtained. If getConnection itself
			// throws, con is still null here.
			assert con != null;
			con.rollback();
			
			throw eSQL;
		}
		finally{
			
			if (null != insertStatement)
				insertStatement.close();
			
			if(con != null)
			{
				// Auto-commit is switched back on before the connection is closed.
				con.setAutoCommit(true);
				con.close();
			}
		}
	}
	
	/**
	 * Uses the caller's connection and never commits, so the caller owns the transaction and its
	 * commit or rollback.
	 */
	private static void deletePluginMetadata(Connection con, String pluginID) throws SQLException
	{
		PreparedStatement deleteStatement = null;
		try {
			deleteStatement = con.prepareStatement(DELETE_TEMPLATE);
			deleteStatement.setString(1, pluginID);
			
			deleteStatement.executeUpdate();
			
			deleteStatement.close();
		}
		finally{
			if(deleteStatement != null)
				deleteStatement.close();

		}
	}


	/**
	 * Nothing to do after installation.
	 */
	public boolean postInstall() {
		// Always reports success.
		return true;
	}

}
