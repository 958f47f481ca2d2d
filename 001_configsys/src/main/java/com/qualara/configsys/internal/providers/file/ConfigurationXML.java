/*
 * Parses a UTF-8 XML file into JAXB objects at construction, then on the first getConfiguration
 * call groups the parsed items by config key into ConfigItem instances and caches that map. The
 * file is read only once, so later edits to it are not seen, and isCurrent still reports true.
 * Configuration groups passed by callers are ignored, and every call yields the whole file.
 */
package com.qualara.configsys.internal.providers.file;

import com.qualara.configsys.ConfigException;
import com.qualara.configsys.Copyright;
import com.qualara.configsys.internal.ConfigItem;
import com.qualara.configsys.internal.IConfigurationProvider;
import com.qualara.configsys.internal.providers.ConfigurationMap;
import com.qualara.configsys.internal.xml.file.jaxb.Configuration;
import com.qualara.configsys.internal.xml.file.jaxb.Item;
import com.qualara.util.jaxb.JaxbHelper;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import javax.xml.bind.JAXBContext;

/**
 * 
 * An implementation of IConfigurationProvider that reads its configuration items from an XML file.
 */
@Copyright("\r\n\r\nLicensed Materials - Property of Example Corp.\r\n\r\nExample Products: Collaboration and Deployment Services\r\n\r\n\u00a9 Copyright Example Corp. 2000, 2011\r\n\r\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP\r\nSchedule Contract with Example Corp.\r\n\r\n")
public class ConfigurationXML implements IConfigurationProvider
{

	/** The JAXB configuration objhect that we're holding on to */
	private Configuration m_configuration;

	/** A map of configuration name to ConfigItem instances */
	private Map m_configItems;

	private File m_file;
	
	/**
	 * Built once when the class loads and shared by all instances.
	 */
	private static JAXBContext jaxbContext = JaxbHelper.getJaxbContext("com.qualara.configsys.internal.xml.file.jaxb");

	/**
	 * Constructor
	 * @param file Initialized the provider with the specified file. The file must exist
	 * @throws ConfigException
	 *             On any error
	 */
	public ConfigurationXML(File file) throws ConfigException
	{
		m_file = file;
		FileInputStream fis = null;
		try
		{
			// Any failure is caught as a Throwable and rethrown as a ConfigException naming the
			// file's absolute path. This covers a missing file, an unsupported encoding and
			// malformed XML.
			fis = new FileInputStream(file);
			InputStreamReader isr = new InputStreamReader(fis, "UTF-8");

			m_configuration = (Configuration) JaxbHelper.unmarshal(jaxbContext, isr);
		}
		catch (Throwable t)
		{
			throw new ConfigException(ConfigException.OPEN_XML_FILE, t, file.getAbsolutePath());
		}
		finally
		{
			// fis is closed whether parsing worked or not. An error while closing is only printed,
			// so the ConfigException thrown above still propagates.
			if (fis!=null)
			{
				try
				{
					fis.close();
				}
				catch (IOException e)
				{
					e.printStackTrace();
				}
			}
		}
	}

	@Override
	public ConfigurationMap getConfiguration() throws ConfigException
	{
		// The map is built lazily on first use, and later calls reuse it.
		if (m_configItems==null)
		{
			Map configitems = new HashMap();
			java.util.Iterator itItems = m_configuration.getItem().iterator();
			while (itItems.hasNext())
			{
				Item item = (Item) itItems.next();

				String configkey = item.getConfigkey();
				ConfigItem configItem = (ConfigItem) configitems.get(configkey);
				// Several Item elements may share a config key, and their values are merged into
				// one ConfigItem in document order. For example, items for key k with values [a]
				// and [b] give k = [a, b].
				if (configItem==null)
				{
					configItem = new ConfigItem(configkey);
					configitems.put(configItem.getKey(), configItem);
				}
				for (String value : item.getValue())
				{
					configItem.add(value);
				}
			}
			// done runs on each ConfigItem only after every value from every item has been added.
			java.util.Iterator itConfigItems = configitems.values().iterator();
			while (itConfigItems.hasNext())
			{
				((ConfigItem) itConfigItems.next()).done();
			}
			m_configItems = configitems;
		}
		return new ConfigurationMap(m_configItems);
	}

	@Override
	public ConfigurationMap getConfiguration(Collection configurationGroups) throws ConfigException
	{
		return getConfiguration();
	}

	@Override
	public String getProviderDetails()
	{
		return "From: " + m_file.getAbsolutePath(); //$NON-NLS-1$
	}

	@Override
	public String getProviderName()
	{
		return "configuration file"; //$NON-NLS-1$
	}

	public boolean isCurrent(Object featurePassport)
	{
		return true;
	}
	
}
