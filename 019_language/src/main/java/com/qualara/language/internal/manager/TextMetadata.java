package com.qualara.language.internal.manager;

import com.qualara.language.Copyright;

/**
 * Class that contains extra information about a key/value pair
 */
@Copyright("\r\n\r\n" +
		        "Licensed Materials - Property of IBM\r\n\r\n" +
		        "IBM SPSS Products: Collaboration and Deployment Services\r\n\r\n" +
		        "© Copyright IBM Corp. 2000, 2011\r\n" +
		        "\r\n" +
		        "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP\r\n" +
		        "Schedule Contract with IBM Corp.\r\n" +
		        "\r\n")
public class TextMetadata 
{
	/**
	 * The assumed authoritative language.
	 */
	private final static String AUTHORITATIVE_LANGUAGE = "en";
	
	/**
	 * The fully qualified identifier for the plugin.
	 */
	private String m_pluginID;
	
	/**
	 * A two character language tag.
	 */
	private String m_authoritative = AUTHORITATIVE_LANGUAGE;

	
	/**
	 * The authoritative argument replaces the "en" default outright, so passing null leaves the
	 * field null rather than falling back to "en".
	 */
	public TextMetadata(String pluginID, String authoritative)
	{
		// The plugin identifier is stored as given, with no null or format check.
		m_pluginID = pluginID;
		m_authoritative = authoritative;
	}

	public String getPluginID()
	{
		return m_pluginID;
	}

	public String getAuthoritative()
	{
		return m_authoritative;
	}
}
