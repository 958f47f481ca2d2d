package com.qualara.language.internal.manager.dao;

import com.qualara.language.Copyright;

/**
 * JavaBean to store values that should persist in an HTTP session. These values include:
 *    Currently selected languages
 *    Currently selected key prefix
 */
@Copyright("\r\n\r\n" +
        "Licensed Materials - Property of IBM\r\n\r\n" +
        "IBM SPSS Products: Collaboration and Deployment Services\r\n\r\n" +
        "© Copyright IBM Corp. 2000, 2011\r\n" +
        "\r\n" +
        "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP\r\n" +
        "Schedule Contract with IBM Corp.\r\n" +
        "\r\n")
public class LanguageSession 
{
	/** session variable name */
	public static final String SESSION_KEY = "com.qualara.language.internal.manager.dao.LanguageSession";
	/** selected languages */
	private String[] m_selectedLanguages;
	/** selected prefix */
	private String m_selectedPrefix;
	
	/**
	 * Default constructor
	 */
	public LanguageSession()
	{
		super();
	}
	
	/**
	 * Get the list of selected languages
	 * @return the m_selectedLanguages
	 */
	public String[] getSelectedLanguages()
	{
		return m_selectedLanguages;
	}
	
	/**
	 * Set the list of selected languages
	 * @param selectedLanguages the selected languages
	 */
	public void setSelectedLanguages(String[] selectedLanguages)
	{
		// The array is stored by reference, not copied.
		m_selectedLanguages = selectedLanguages;
	}
	
	/**
	 * Get the currently selected prefix
	 * @return String
	 */
	public String getSelectedPrefix()
	{
		return m_selectedPrefix;
	}
	
	/**
	 * Set the currently selected prefix
	 * @param selectedPrefix
	 */
	public void setSelectedPrefix(String selectedPrefix)
	{
		// The prefix is stored as given, including null or "All".
		m_selectedPrefix = selectedPrefix;
	}
}
