/*
 * Exports every stored configuration value from the database into an XML file in the same format
 * the file provider reads. dbToFile first loads all rows into ConfigItem instances grouped by key
 * and closes the statement and connection. It then converts each item to a JAXB Item and marshals
 * the whole Configuration as UTF-8.
 */
package com.qualara.configsys.internal.providers.file;

import com.qualara.configsys.Copyright;
import com.qualara.configsys.internal.ConfigItem;
import com.qualara.configsys.internal.xml.file.jaxb.Configuration;
import com.qualara.configsys.internal.xml.file.jaxb.Item;
import com.qualara.rdm.connection.ConnectionFactory;
import com.qualara.util.jaxb.JaxbHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Marshaller;

/**
 * Writes configuration data from the database to a file
 */
@Copyright("\r\n\r\nLicensed Materials - Property of Example Corp.\r\n\r\nExample Products: Collaboration and Deployment Services\r\n\r\n\u00a9 Copyright Example Corp. 2000, 2011\r\n\r\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP\r\nSchedule Contract with Example Corp.\r\n\r\n")
public class FileDBTransfer
{
	private static JAXBContext jaxbContext = JaxbHelper.getJaxbContext("com.qualara.configsys.internal.xml.file.jaxb");

	
	/**
	 * Write a file from contents of database.
	 * @param toFile The file to create
	 * @throws IOException
	 * @throws SQLException
	 * @throws JAXBException 
	 */
	public void dbToFile(File toFile) throws IOException, SQLException, JAXBException
	{
		Map configitems = new HashMap();

		Connection connection = null;
		Statement statement = null;
		try
		{
			connection = ConnectionFactory.getConnection();
			statement = connection.createStatement();
			// Sorting by CONFIGKEY then POS makes each key's values arrive in position order, and
			// add keeps that order. For example, rows (k, b, 2) and (k, a, 1) give k = [a, b].
			String SQL = "SELECT CONFIGKEY, VALUE, POS FROM SPSSCONFIG_VALUES ORDER BY CONFIGKEY, POS"; //$NON-NLS-1$
			ResultSet rs = statement.executeQuery(SQL);
			while (rs.next()==true)
			{
				String key = rs.getString(1);
				String value = rs.getString(2);
				ConfigItem configItem = (ConfigItem) configitems.get(key);
				if (configItem==null)
				{
					configItem = new ConfigItem(key);
					configitems.put(configItem.getKey(), configItem);
				}
				configItem.add(value);
			}
		}
		finally
		{
			// The statement and connection are closed even when the query fails. Close errors are
			// only printed, so a query exception still propagates.
			try
			{
				if (statement!=null)
				{
					statement.close();
				}
				if (connection!=null)
				{
					connection.close();
				}
			}
			catch (SQLException eSQL)
			{
				eSQL.printStackTrace();
			}
		}

		Configuration configuration = new Configuration();

		// Items are written in HashMap iteration order, so the order of keys in the file is not
		// fixed; only the order of values within each key is.
		Iterator itItems = configitems.values().iterator();
		while (itItems.hasNext())
		{
			ConfigItem configItem = (ConfigItem) itItems.next();
			configItem.done();

			Item item = new Item();
			item.setConfigkey(configItem.getKey());
			
			String[] Values = configItem.getValue();
			for (int iValue=0; iValue<Values.length; iValue++)
			{
				String value = configItem.getValue()[iValue];
				item.getValue().add(value);
			}

			configuration.getItem().add(item);
		}

		FileOutputStream out = new FileOutputStream(toFile);
		OutputStreamWriter osr = new OutputStreamWriter(out, "UTF-8");

		Marshaller marshaller = jaxbContext.createMarshaller();
		// Output is UTF-8 to match the writer's encoding and unformatted, and it names
		// setupinfo.xsd as its schema location.
		marshaller.setProperty("jaxb.encoding", "UTF-8");
		marshaller.setProperty("jaxb.formatted.output", false);
		marshaller.setProperty("jaxb.schemaLocation", "setupinfo.xsd");

		marshaller.marshal(configuration, osr);

		// Closing the writer flushes what it still buffers, then closes the stream.
		osr.close();
	}

}
