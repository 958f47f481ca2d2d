package com.qualara.language;

import com.qualara.language.internal.StringsSupport;
import com.qualara.language.internal.manager.dao.LanguageDAO;

import java.util.Locale;

/**
 * Programmatic access to I18N text and to the strings cache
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
public class StringWorksBase
{
    protected StringWorksBase()
    {}

    /**
	 * Programmatically request I18N text for a particular locale
	 * @return
	 * 		The text, or null if it cannot be got
	 */
	public static I18nText getI18nText(Locale loc) {
		// May return null when text for the locale cannot be got.
		I18nText text = StringsSupport.getI18nText(loc);

		return text;
	}
	
	/**
	 * Get the current source of the I18N text
	 * @return
	 * 		The current source of the texts
	 */
	public static String getSource() {
		return LanguageDAO.getSource();
	}

    /**
     * Tells whether strings cache is enabled or not
     * @return True if is enabled, false if not
     */
    public static boolean isCacheEnabled()
    {
        return StringsSupport.isCacheEnabled();
    }
    
    /**Enable/Disable StringsCache
     * @param on state to set the cache
     */
    public static void setCacheEnable(boolean on)
    {
        // Changes a setting shared by every caller of StringsSupport, not only this one.
        StringsSupport.setCacheEnabled(on);
    }
    
    /**Return if the given strings are current
     * @param inI18nText Strings to test
     * @return True if the given strings are current
     */
    public static boolean isCurrent(I18nText inI18nText)
    {
        return StringsSupport.isCurrent(inI18nText);
    }
}
