/*
 * Reads an XML datasource configuration file through the Castor Unmarshaller and turns its entries
 * into ConnectionProviders registered with a ConnectionManager. A constructor loads the file into
 * m_datasources, and fillManager then walks its items, building each provider with one of the
 * create overloads. Those overloads open a connection at once and wrap it in a
 * ConnectionProviderLocal, reporting any failure as ConnectionExceptionCreate. If the file is
 * missing or fails to parse, the error is only logged and m_datasources stays null, so fillManager
 * adds nothing but the JNDI default.
 */
package com.qualara.rdm.connection.internal.configuration;

import com.qualara.crypto.server.ServerCrypto;
import com.qualara.rdm.connection.ConnectionProvider;
import com.qualara.rdm.connection.Copyright;
import com.qualara.rdm.connection.internal.ConnectionManager;
import com.qualara.rdm.connection.internal.ConnectionProviderJNDI;
import com.qualara.rdm.connection.internal.ConnectionProviderLocal;
import com.qualara.rdm.connection.xml.rdmcon.Datasource;
import com.qualara.rdm.connection.xml.rdmcon.Datasources;
import com.qualara.rdm.connection.xml.rdmcon.DatasourcesItem;
import com.qualara.rdm.connection.xml.rdmcon.Driver;
import com.qualara.rdm.connection.xml.rdmcon.Property;

import java.io.File;
import java.io.FileInputStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.sql.Connection;
import java.sql.DriverManager;

import javax.sql.DataSource;

import org.apache.log4j.Logger;
import org.exolab.castor.xml.Unmarshaller;
import org.xml.sax.InputSource;

@Copyright("\r\n\r\nLicensed Materials - Property of Example Vendor\r\n\r\nExample Vendor Products: Example Suite\r\n\r\n\u00a9 Copyright Example Vendor 2000, 2011\r\n\r\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP\r\nSchedule Contract with Example Vendor.\r\n\r\n")
public class ConfigFileSupport
	{
	/**
	 * The value of this System property is taken as a file path, relative to the working directory
	 * unless absolute.
	 */
	public static final String PROPNAME_CONFIG_FILE = "com.qualara.rdm.connect.configfile";
	/**
	Look for this in the current working directory.
	*/
	public static final String DEFAULT_CONFIGFILE_NAME = "dbconfig.xml";
	
	/**
	 * Stays null until loadFromFile succeeds; fillManager skips all configured items while it is
	 * null.
	 */
	private Datasources m_datasources;

	/**
	Uses the file pointed to by a System property named <tt>com.qualara.rdm.connect.configfile</tt> if that 
	property is set, otherwise a file named <tt>dbconfig.xml</tt> from the Current Working Directory.
	<p>
	If a candidate file is found it is then used to subsequently load the connections provided.
	*/
	public ConfigFileSupport()
		{
		// When the property is set but names no regular file, the default dbconfig.xml is not
		// tried and nothing is loaded.
		String configFileName = System.getProperty(PROPNAME_CONFIG_FILE);
		File configFile = null;
		if (configFileName == null)
			{
			File candidateFile = new File(DEFAULT_CONFIGFILE_NAME);
			if(candidateFile.isFile())
				{
				fLogger.info("Using default dbconfig file:"+candidateFile.getAbsolutePath());
				configFile = candidateFile;				
				}
			}
		else
			{
			File candidateFile = new File(configFileName);
			if(candidateFile.isFile())
				{
				fLogger.info("Using dbconfig file:"+candidateFile.getAbsolutePath()+" from System property: "+PROPNAME_CONFIG_FILE);
				configFile = candidateFile;				
				}
			}
		if (configFile!=null)
			{
			if (configFile.isFile())
				{
				loadFromFile(configFile);
				}
			else
				{
				fLogger.error(configFile.getAbsolutePath()+" does not exist!");
				}
			}
		}
	
	/**
	 * The file is not checked first; a missing file makes FileInputStream throw, which
	 * loadFromFile catches and logs, leaving m_datasources null.
	 */
	public ConfigFileSupport(File configFile)
		{
		loadFromFile(configFile);
		}

	/**
	 * The stream is closed by try-with-resources even when parsing fails, and any Throwable is
	 * logged rather than rethrown.
	 */
	private void loadFromFile(File configFile)
		{
		try (FileInputStream configStream = new FileInputStream(configFile))
			{
			Unmarshaller unmarshaller = new Unmarshaller(Datasources.class);
			m_datasources = (Datasources)unmarshaller.unmarshal(new InputSource(configStream));
			}
		catch (Throwable eT)
			{
			fLogger.error("Loading from file: "+configFile.getAbsolutePath(),eT);
			}
		}

	/**
	 * Must run after a constructor has loaded the configuration; the JNDI default step below runs
	 * whether or not anything was loaded.
	 */
	public void fillManager(ConnectionManager connectionManager)
		{
		if (m_datasources!=null)
			{
			// use connectionManager - eg to add datasourcs to.
			DatasourcesItem[] datasourcesItems = m_datasources.getDatasourcesItem();
			for (int iItems = 0; iItems < datasourcesItems.length; iItems++)
				{
				DatasourcesItem datasourcesItem = datasourcesItems[iItems];
				// Each item gets its own try, so one bad entry is logged and the remaining items
				// are still registered.
				try
					{
					Datasource datasource = datasourcesItem.getDatasource();
					Driver driver = datasourcesItem.getDriver();
					// A Driver entry wins when an item holds both kinds; an item with neither is
					// skipped without a log message.
					if (driver!=null)
						{
						ConnectionProvider connectionProvider = create(driver);
						connectionManager.addConnectionProvider(connectionProvider);
						}
					else
						if (datasource !=null)
							{
							ConnectionProvider connectionProvider = create(datasource);
							connectionManager.addConnectionProvider(connectionProvider);
							}
					}
				catch (Throwable eT)
					{
					fLogger.error("Creating ConnectionProvider",eT);
					}
				}
			}
		// Adds a no-argument ConnectionProviderJNDI, passing null as the first argument, only when
		// the manager reports no default yet.
		if (!connectionManager.isDefaultSet())
			{
			// provide default
			fLogger.info("Setup JNDI default database.");
			ConnectionProvider connectionProvider = new ConnectionProviderJNDI();
			connectionManager.addConnectionProvider(null,connectionProvider);
			}			
		}

	/**
	 * Instantiates the named class through its public no-argument constructor, casts it to
	 * javax.sql.DataSource, applies each configured property through doSet, then opens one
	 * connection. A null name falls back to the fixed default name, which is also the name carried
	 * by any ConnectionExceptionCreate.
	 */
	public ConnectionProvider create(Datasource definition) throws ConnectionExceptionCreate
		{
		String name = definition.getName();
		if (name == null)
			name = "$$rdmConnection/defaultConnnection";
		String javaclass = definition.getJavaclass();
		String user = definition.getUser();
		String password = definition.getPassword();

		try
			{
			// A null or unknown class name throws here, and a class that is not a DataSource fails
			// at the cast; both end in ConnectionExceptionCreate.
			Class dataSourceClass = Class.forName(javaclass);
			Constructor ctor = dataSourceClass.getConstructor();
			DataSource dataSource = (DataSource)ctor.newInstance((Object[])null);
			Property[] properties = definition.getProperty();
			for (int iProperty = 0, nProperties = properties.length; iProperty < nProperties; iProperty++)
				{
				Property property = properties[iProperty];
				String propName = property.getName();
				String propValue = property.getValue();
				doSet(dataSource,dataSourceClass,propName,propValue);
				}

			
			String decryptedPassword = ServerCrypto.decrypt(password);
			// use the decrypted password
			Connection connection = null;
			// Credentials are passed only when both the user and the decrypted password are
			// non-null; otherwise the DataSource must already carry them, for example through its
			// properties.
			if (user != null && decryptedPassword != null)
				{
				connection = dataSource.getConnection(user,decryptedPassword);
				}
			else
				{
				connection = dataSource.getConnection();
				}
			return new ConnectionProviderLocal(name,connection);
			}
		catch (Throwable eT)
			{
			throw new ConnectionExceptionCreate(name,eT);
			}
		}

	/**
	 * Calls the String setter named "set" + propName on the data source.
	 * 
	 * @throws NoSuchMethodException 
	 * @throws IllegalAccessException 
	 * @throws InvocationTargetException 
	 */
	private void doSet(DataSource dataSource, Class dataSourceClass, String propName, String propValue) throws NoSuchMethodException, IllegalAccessException, InvocationTargetException
		{
		// The property name is appended unchanged and method lookup is case sensitive, so a
		// property named ServerName calls setServerName(String) while serverName looks for
		// setserverName. Only public setters taking exactly one String match.
		Method theMethod = dataSourceClass.getMethod("set"+propName,String.class);
		theMethod.invoke(dataSource,propValue);
		}
	


	/**
	 * Loads the driver class by name so it can register itself with DriverManager, then opens a
	 * connection on the JDBC URL. The password is decrypted before the class is loaded, so a
	 * decryption failure is reported first.
	 */
	public ConnectionProvider create(Driver definition) throws ConnectionExceptionCreate
		{
		String name = definition.getName();
		if (name == null)
			name = "$$rdmConnection/defaultConnnection";
		String javaclass = definition.getJavaclass();
		String jdbcURL = definition.getJdbcURL();
		String user = definition.getUser();
		String password = definition.getPassword();
		
		try
			{
			String decryptedPassword = ServerCrypto.decrypt(password);
			Class.forName(javaclass);
			Connection connection = null;
			if (user != null && decryptedPassword != null)
				{
				connection = DriverManager.getConnection(jdbcURL,user,decryptedPassword);
				}
			else
				{
				connection = DriverManager.getConnection(jdbcURL);
				}
			return new ConnectionProviderLocal(name,connection);
			}
			catch (Throwable eT)
				{
				throw new ConnectionExceptionCreate(name,eT);
				}
		}
	
	/**
	 * Opens no connection here and throws no ConnectionExceptionCreate.
	 */
	public ConnectionProvider create(String jndiName)
		{
		return new ConnectionProviderJNDI(jndiName);
		}
	
	private static final Logger fLogger= Logger.getLogger(ConfigFileSupport.class);
	}
