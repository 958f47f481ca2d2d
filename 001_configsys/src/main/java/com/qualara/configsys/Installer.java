package com.qualara.configsys;

import com.qualara.configsys.internal.ConfigMetadata;
import com.qualara.configsys.internal.IConfigItem;
import com.qualara.configsys.internal.InstallerDAO;
import com.qualara.configsys.internal.xml.definition.jaxb.ConfigDefinition;
import com.qualara.crypto.server.ServerCrypto;
import com.qualara.rdm.connection.ConnectionFactory;
import com.qualara.setup.component.InstallServiceProvider;
import com.qualara.setup.component.LogEntry;
import com.qualara.setup.component.SetupContext;
import com.qualara.setup.component.Setupable;
import com.qualara.setup.component.xmlsql.XMLSchema;
import com.qualara.util.diraccess.InputStreamManager;
import com.qualara.util.diraccess.StreamManagerException;
import com.qualara.util.jaxb.JaxbHelper;
import com.qualara.util.text.StringUtil;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;

/**
 * The Config Installer Implementation. Sets up and removes the configuration
 * schema and installs the configuration item definitions of plugins.
 */
@Copyright("")
public final class Installer implements Setupable, InstallServiceProvider
{
	private InstallerDAO m_installerDAO;
	private LogEntry m_logEntry = new LogEntry("Config");
	private JAXBContext m_jaxbContext = JaxbHelper.getJaxbContext(ConfigDefinition.class);
	private SetupContext m_setupContext = null;
	private Map m_oldConfigMap = null;
	
	public void setSetupContext(SetupContext context)
	{
		m_setupContext = context;
	}

	/**
	 * Performs setup operations required to install the component.
	 * <p>
	 * This method reads the config schema file and loads all tables
	 * </p>
	 * @return <code>true</code> installation process was successful.
	 */
	public boolean setup()
	{
		/*
		 * check the current mode. If this is an update, update the database
		 * from the schema, otherwise load it
		 */
		m_logEntry.startStep("Configuration Setup");
		XMLSchema xmlSchema = new XMLSchema( m_logEntry );
		ClassLoader classLoader = getClass().getClassLoader();
		try
		{
			// The same bundled schema resource drives install, update and drop.
			InputStream resourceAsStream = classLoader.getResourceAsStream("com/qualara/configsys/schema.xml");
			// In any mode other than install or update, nothing is done and the step is reported
			// OK.
			if (m_setupContext.isModeInstall())
			{
				xmlSchema.loadDatabase(resourceAsStream);
			}
			else if (m_setupContext.isModeUpdate())
			{
				xmlSchema.updateDatabase(resourceAsStream, true);
			}
		}
		catch (Exception e)
		{
			m_logEntry.exception(e);
			m_logEntry.doneFail();
			return false;
		}
		m_logEntry.doneOK();
		return true;
	}

	/**
	 * Performs remove operations required to uninstall the component.
	 *
	 * @return <code>true</code> removal process was successful.
	 */
	public boolean remove()
	{
		m_logEntry.startStep("Remove Configuration");
		XMLSchema xmlSchema = new XMLSchema(m_logEntry);
		ClassLoader classLoader = getClass().getClassLoader();
		try
		{
			InputStream resourceAsStream = classLoader.getResourceAsStream("com/qualara/configsys/schema.xml");
			xmlSchema.drop(resourceAsStream);
		}
		catch (Exception e)
		{
			m_logEntry.exception(e);
			m_logEntry.doneFail();
			return false;
		}
		m_logEntry.doneOK();
		return true;
	}

	/**
	 * Installs a plugin by reading all of its configuration files.
	 * Files that fail to install are logged and skipped.
	 *
	 * <b>Pseudo Code</b>
	 * <ol>
	 *  <li>remove any existing definition from the database
	 *  <li>read all plugin files
	 *  <li> for each plugin file
	 *      <li> parse the configuration definition
	 *      <li> install it into the database
	 *  <li> update configSys in memory cache
	 * </ol>
	 * 
	 * @param inputStreamManager access to all plugin files where a specific 
	 *        component might have installed a configuration description file.
	 * @param pluginID    the ID of the plugin which called the component
	 * @return true, if all files were installed
	 */
	public boolean install(InputStreamManager inputStreamManager, String pluginID)
	{
		m_logEntry.startStep("Config Item Install");
		// The current values are captured once, before the first plugin's definitions are removed,
		// so postInstall can restore them after all plugins are reinstalled. A failed load leaves
		// an empty map, which makes the later restore step do nothing rather than be skipped.
		if ((m_setupContext != null) && (m_setupContext.isModeUpdate()) && (m_oldConfigMap == null))
		{
			try
			{
				m_logEntry.log("loading existing configuration items");
				m_oldConfigMap = Configuration.getConfigMap();	
			}
			catch (Throwable t)
			{
				m_oldConfigMap = new HashMap();
				m_logEntry.error("WARNING : unable to load old configuration values");
			}
		}
		
		/* - remove any old definitions of this plugin */
		m_logEntry.status("Remove old");
		// Old definitions go first, so a file that was dropped from the plugin leaves no stale
		// items behind. If every file then fails, the plugin ends up with no definitions at all.
		getInstallerDAO().uninstall(pluginID);
		/* - read all files installed by this plugin. */
		List fileNames = inputStreamManager.listFiles();
		int attemptCount = 0;
		int okCount = 0;
		// Each file is parsed and installed on its own, and a failure only skips that file. With
		// no files, both counts stay 0 and the result is success.
		for(Iterator iFileName = fileNames.iterator(); iFileName.hasNext();)
		{
			attemptCount++;
			String fileName = (String)iFileName.next();
			m_logEntry.status("Adding: " + fileName );
			InputStream inputStream = null;
			try
			{
				inputStream = inputStreamManager.getInputStream(fileName);
				Reader inputStreamReader = new InputStreamReader(inputStream);
				// The reader uses the platform default charset. A JAXB parse error is wrapped as
				// ConfigException code 1 so that it is logged like the other failures.
				ConfigDefinition configDefinition = (ConfigDefinition)JaxbHelper.unmarshal(m_jaxbContext, inputStreamReader);
				getInstallerDAO().install(configDefinition, pluginID);
				okCount++;
			}
			catch (JAXBException e)
			{
				ConfigException configException = new ConfigException(ConfigException.OPEN_XML_FILE, e);
				m_logEntry.exception(configException);
			}
			catch (StreamManagerException eSM)
			{
				m_logEntry.exception(eSM);
			}
			catch (ConfigException eC)
			{
				m_logEntry.exception(eC);
			}
			finally
			{
				// The reader is never closed itself, so closing the underlying stream here is what
				// releases the file. A close failure is only logged and does not change okCount.
				if (inputStream != null) 
				{
					try
					{
						inputStream.close();
					}
					catch (IOException e)
					{
						m_logEntry.exception(e);
					}
				}
			}
		}
		// The in-memory cache is refreshed even when some files failed, so the items that did
		// install become visible.
		Configuration.update();
		Object[] args = { new Integer(okCount), new Integer(attemptCount) };
		
		// The install only counts as successful when every listed file installed. For example, 3
		// of 4 gives "Installed 3 of 4" and a false result.
		if(attemptCount == okCount)
		{
			String statusMessage = StringUtil.format("Installed {0}", args);
			m_logEntry.doneOK(statusMessage);
			return true;
		}
		else
		{
			String statusMessage= StringUtil.format("Installed {0} of {1}", args);
			m_logEntry.doneFail(statusMessage);
			return false;
		}
	}

	/**
	 * Remove all references of config items installed by this plugin.
	 * &nbsp;
	 * @param pluginID    the ID of the plugin which installed config items
	 * @return true, if process was successful
	 */
	public boolean uninstall( String pluginID )
	{
		/* - internal mechanisms handle this */
		getInstallerDAO().uninstall(pluginID);
		return true;
	}
	
	/**
	 * Created lazily on first use and then reused for all later install and uninstall calls on
	 * this instance.
	 */
	private InstallerDAO getInstallerDAO()
	{
		if(m_installerDAO == null)
		{
			m_installerDAO = new InstallerDAO(this.m_logEntry);
		}
		return m_installerDAO;
	}

	/* 
	 * @see com.qualara.setup.component.InstallServiceProvider#postInstall()
	 */
	public boolean postInstall()
	{
		if(m_setupContext != null)
		{
			if ((m_setupContext.isModeUpdate()) && (m_oldConfigMap != null))
			{
				/* restore old config values of items that are not preserved */
				try
				{
					List newConfigMetadataList = Configuration.getMetadata();
					Iterator iNewConfigMetadata = newConfigMetadataList.iterator();
					while (iNewConfigMetadata.hasNext())
					{
						ConfigMetadata nextConfigMetadata = (ConfigMetadata)iNewConfigMetadata.next();
						// Only items not marked preserve get their old value written back. A key
						// missing from the old map is left at its new default.
						if (!nextConfigMetadata.isPreserve())
						{
							IConfigItem nextConfigItem = (IConfigItem)m_oldConfigMap.get(nextConfigMetadata.getKey());
							if (nextConfigItem != null)
							{
								String[] nextOldConfigValues = nextConfigItem.getValue();
								try
								{
									// A key that no longer accepts the value is only logged, and
									// the loop goes on with the remaining items.
									Configuration.setPropertyValue(nextConfigItem.getKey(), nextOldConfigValues);
								}
								catch (ConfigException e)
								{
									m_logEntry.log("WARNING : could not restore config item '" + nextConfigItem.getKey() + "', probably not needed anymore.");
								}
							}
						}
					}
				}
				catch (ConfigException e)
				{
					m_logEntry.error("WARNING : unable to load config metadata");
				}
			}
			
			// re-encrypt the stored values of encrypted config items
			if(m_setupContext.isModeUpdate())
			{
				Connection connection = null;
				Statement selectStatement = null;
				PreparedStatement updateStatement = null;
				ResultSet resultSet = null;
				// get the values of all SPSSCONFIG_METADATA.TYPE=9 items
				// and write them back to SPSSCONFIG_VALUES updated by ServerCrypto
				try
				{
					// get all customized entries of this type
					connection = ConnectionFactory.getConnection();
					selectStatement = connection.createStatement();
					String query = "SELECT SPSSCONFIG_VALUES.CONFIGKEY, SPSSCONFIG_VALUES.VALUE " +
					 " FROM SPSSCONFIG_METADATA INNER JOIN  SPSSCONFIG_VALUES ON SPSSCONFIG_METADATA.CONFIGKEY = SPSSCONFIG_VALUES.CONFIGKEY " + 
					 " WHERE (SPSSCONFIG_METADATA.TYPE = 9)";
					resultSet = selectStatement.executeQuery(query);
					updateStatement = connection.prepareStatement("UPDATE SPSSCONFIG_VALUES SET VALUE = ? WHERE CONFIGKEY=?");
					String configkey = "";
					String value = "";
					
					// Each TYPE 9 value is passed through ServerCrypto.update and written back
					// under the same key, one row at a time. No transaction is set here, so if the
					// loop stops partway, the rows already written keep their new values.
					while(resultSet.next())
					{
						configkey = resultSet.getString(1);
						value = resultSet.getString(2);
						value = ServerCrypto.update(value);

						updateStatement.setString(1, value);
						updateStatement.setString(2, configkey);
						updateStatement.executeUpdate();

					}
				
				}
				catch(Exception e)
				{
					e.printStackTrace();
					// A failure here is printed and still reported as success, so the update as a
					// whole goes on.
					return true;
				}
				finally 
				{
					
					 // Resources are closed in the reverse order they were opened, and close
					 // errors are ignored so that every close is attempted.
					 if (resultSet != null) try { resultSet.close(); } catch (SQLException e) {};
					 if (selectStatement != null) try { selectStatement.close(); } catch (SQLException e) {};
					 if (updateStatement != null) try { updateStatement.close(); } catch (SQLException e) {};
					 if (connection != null) try { connection.close(); } catch (SQLException e) {};
				}
			}
		}
		return true;
	}
}
