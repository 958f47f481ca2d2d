/*
 * Connects configuration data to a save and restore framework. save asks a JDBC DAO for the stored
 * configuration and writes it as configuration.xml in the output directory; restore parses that
 * file and hands it to the DAO. postRestore then rebuilds two service endpoint values from the
 * restored URL prefix. setSaveRestoreContext must be called before save or restore, since both
 * read the context's progress status. save and restore record progress in a LogEntry and report
 * success as a boolean instead of throwing.
 */
package com.qualara.configsys.internal.saverestore;

import com.qualara.configsys.ConfigException;
import com.qualara.configsys.Copyright;
import com.qualara.configsys.internal.ConfigItem;
import com.qualara.configsys.internal.providers.ConfigurationMap;
import com.qualara.configsys.internal.providers.dao.ConfigDAO;
import com.qualara.configsys.internal.saverestore.dao.SaveRestoreDAO;
import com.qualara.configsys.internal.saverestore.dao.jdbc.SaveRestoreDAOJdbc;
import com.qualara.configsys.internal.xml.file.jaxb.Configuration;
import com.qualara.language.I18nText;
import com.qualara.rdm.connection.ConnectionFactory;
import com.qualara.security.core.Subject;
import com.qualara.setup.component.LogEntry;
import com.qualara.setup.component.SaveRestoreContext;
import com.qualara.setup.component.SaveRestoreServiceProviderPost;
import com.qualara.util.diraccess.IOutputStreamManager;
import com.qualara.util.diraccess.InputStreamManager;
import com.qualara.util.jaxb.JaxbHelper;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.util.Locale;
import java.util.Map;

import javax.xml.bind.JAXBContext;

@Copyright("\r\n\r\nLicensed Materials - Property of Example Corp.\r\n\r\nExample Products: Collaboration and Deployment Services\r\n\r\n\u00a9 Copyright Example Corp. 2000, 2011\r\n\r\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP\r\nSchedule Contract with Example Corp.\r\n\r\n")
public class SaveRestore implements SaveRestoreServiceProviderPost
{

	/** The current subject that will be used to perform the operations */
	private Subject m_subject;
	
	/**
	 * save and restore use the same file name, so a saved directory can be restored as it is.
	 */
	private static final String CONFIGURATION_FILE = "configuration.xml";
	private static final String SEARCHENDPOINT_KEY="com.qualara.search.Search/endpoint";
	private static final String CONTENTREPOSITORY_KEY="com.qualara.repository.ContentRepository/endpoint";
	
	/**
	 * Config key whose first value is the base for both rebuilt endpoint URLs.
	 */
	private static final String URL_Prefix="URLPrefix";

	/** The context object supplied by our caller */
	private SaveRestoreContext m_saveRestoreContext;
	
	/**
	 * These hold the last values computed by postRestore, and no other method reads them.
	 */
	private String URL_PrefixStrValue;
	private String ContentrepositoryValue;
	private String SearchEndpointValue;
	
	private static JAXBContext jaxbContext = JaxbHelper.getJaxbContext("com.qualara.configsys.internal.xml.file.jaxb");
	
	public SaveRestore(Subject subject)
	{
		m_subject = subject;
	}
	
	/**
	 * Save the configuration to configuration.xml in the output directory.
	 * @param outputDirectory
	 * @param saveOptions
	 */
	public boolean save(IOutputStreamManager outputDirectory, Map<String, String> saveOptions)
	{
		LogEntry logEntry = new LogEntry("Save Configuration");
		try
		{
			logEntry.startStep("Configuration");
			// The DAO is given the same LogEntry as the save step.
			SaveRestoreDAO saveRestoreDAO = new SaveRestoreDAOJdbc(
				m_subject, ConnectionFactory.getDataSource(), logEntry, m_saveRestoreContext.getProgressStatus());

			OutputStream out = null;
			OutputStreamWriter writer = null;
			Configuration configuration = saveRestoreDAO.save();
			out = outputDirectory.createOutputStream(CONFIGURATION_FILE);
			writer = new OutputStreamWriter(out, "UTF-8");
			
			JaxbHelper.marshal(jaxbContext, configuration, writer);
			writer.close();
			
			logEntry.doneOK();
			return true;
		}
		catch (Throwable t)
		{
			// Any Throwable, including a context that was never set, is logged as a failed step
			// and turned into false rather than propagated.
			logEntry.exception(t);
			logEntry.doneFail();
			return false;
		}
	}

	/**
	 * Restore
	 * @param inputDirectory
	 * @param restoreOptions
	 */
	public boolean restore(InputStreamManager inputDirectory, Map<String, String> restoreOptions)
	{
		LogEntry logEntry = new LogEntry("Restore Configuration");
		try
		{
			logEntry.startStep("Configuration");
			// Unlike save, the DAO here gets its own LogEntry for the configuration items,
			// separate from the restore step's entry.
			SaveRestoreDAO saveRestoreDAO = new SaveRestoreDAOJdbc(
				m_subject, ConnectionFactory.getDataSource(), new LogEntry("Configuration Items"), m_saveRestoreContext.getProgressStatus());

			InputStream in = null;
			InputStreamReader reader = null;
			
			in = inputDirectory.getInputStream(CONFIGURATION_FILE);
			reader = new InputStreamReader(in,"UTF-8");
			Configuration configuration = (Configuration) JaxbHelper.unmarshal(jaxbContext,reader);
			// The reader is closed before the DAO's restore runs, so the file is fully parsed and
			// released first.
			reader.close();
			saveRestoreDAO.restore(configuration);
			logEntry.doneOK();
			return true;
		}
		catch (Throwable t)
		{
			logEntry.exception(t);
			logEntry.doneFail();
			return false;
		}
	}

	/**
	 * An I18nText that returns every key or string unchanged and has no locale.
	 */
	final class NoLanguage implements I18nText {
		@Override
		public String get(String key)
		{
			return key;
		}

		@Override
		public Locale getLocale()
		{
			return null;
		}

		public String getIf(String keyOrString)
		{
			return keyOrString;
		}

		@Override
		public String getIfPrefixed(String keyOrString)
		{
			return keyOrString;
		}
	}

	/**
	 * Reads the configuration back through ConfigDAO and appends fixed paths to the first
	 * URLPrefix value. A prefix P yields P/cr-ws/services/ContentRepository and
	 * P/search/services/Search, which are written to their endpoint keys. Only a ConfigException
	 * is caught and turned into false.
	 */
	public boolean postRestore()
	{
		try
		{
			ConfigDAO configdao = new ConfigDAO();
			ConfigurationMap configMap = configdao.getConfiguration();
			configMap.getConfigItems();
			ConfigItem URL_PrefixItem = (ConfigItem)configMap.getConfigItems().get(URL_Prefix);
			ConfigItem ContentrepositoryItem = (ConfigItem)configMap.getConfigItems().get(CONTENTREPOSITORY_KEY);
			ConfigItem SearchEndPointItem = (ConfigItem)configMap.getConfigItems().get(SEARCHENDPOINT_KEY);	
			// The first values of the two endpoint items are read but replaced below, so only the
			// prefix decides what is stored.
			URL_PrefixStrValue =  URL_PrefixItem.getValue()[0]; 
			ContentrepositoryValue =  ContentrepositoryItem.getValue()[0]; 
			SearchEndpointValue = SearchEndPointItem.getValue()[0];
			// Rebuild the service endpoints from the restored URL prefix
			ContentrepositoryValue= URL_PrefixStrValue +"/cr-ws/services/ContentRepository";
			SearchEndpointValue=URL_PrefixStrValue +"/search/services/Search";
			
			com.qualara.configsys.Configuration.setPropertyValue(CONTENTREPOSITORY_KEY, ContentrepositoryValue);
			com.qualara.configsys.Configuration.setPropertyValue(SEARCHENDPOINT_KEY, SearchEndpointValue);
			
		}
		catch (ConfigException e)
		{
			e.printStackTrace();
			return false;
		}
		return true;
	}

	/**
	 * Nothing has to be prepared before a restore, so this always reports success.
	 */
	public boolean preRestore()
	{
		return true;
	}

	public void setSaveRestoreContext(SaveRestoreContext context)
	{
		m_saveRestoreContext = context;
	}
}
