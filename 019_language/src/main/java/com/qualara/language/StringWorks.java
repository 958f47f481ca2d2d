package com.qualara.language;

import com.qualara.language.internal.StringsSupport;
import com.qualara.language.internal.manager.AcceptLanguage;
import com.qualara.language.internal.manager.Strings;

import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.servlet.http.HttpServletRequest;

import org.apache.log4j.Logger;

/**
 * Get I18N text for an inbound http request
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
public final class StringWorks extends StringWorksBase
{
    /**
     * The file name is matched in lower case; group 1 is the language, e.g. "msgs_de_at.tx" gives
     * "de_at". The dot before "tx" is unescaped and matches any character.
     */
    private static final Pattern LANG_REGEX = Pattern.compile(".*?_([a-z]{2}(_[a-z]{2})?).tx");

	private StringWorks()
    {}

    /**
     * Extracts the language code from a file name such as <code>name_xx_yy.tx</code>,
     * defaulting to "en".
     */
    public static String getLanguageFromFilename(String s)
    {
        String language = null;

        if ( null != s )
        {
            Matcher m = LANG_REGEX.matcher( s.trim().toLowerCase() );
            if ( m.matches() )
            {
                // The match offsets are applied to the trimmed name before lowercasing, so
                // "Msgs_DE.tx" yields "DE" in its original case.
                language = s.trim().substring( m.start( 1 ), m.end( 1 ) );
            }
        }

        if ( null == language )
        {
            // A null name or one with no language part defaults to "en".
            language = "en";
        }

        Logger logger = Logger.getLogger( StringWorks.class );
        logger.info( "Interpreting " + s + " as language: " + language );
        return language;
    }

    
	/**
     * Get the I18n text for a given request
     * @param hsr
     *      The HTTP request to get the text from
	 * @return
	 * 		The strings, or <code>null</code> if the strings could not be determined
	 */
	public static I18nText getI18nText(HttpServletRequest hsr)
	{
		I18nText result = dogetI18nText(hsr);

		
		return result;
	}

	/**
	 * Get the I18n text for a given Accept-Language header
	 * @param acceptHeader
	 *      Value for the page request Accept-Language header
	 * @return  I18nText
	 *          The internationalized strings, or <code>null</code> if the strings could not be determined
	 */
	public static I18nText getI18nText(String acceptHeader)
	{
		I18nText result = null;

		try
		{
			AcceptLanguage l
				= new AcceptLanguage(acceptHeader);
			Map<String, String> stringsMap = StringsSupport.resolveLanguage(l);
			Map<String, String> fallback = StringsSupport.getFallback();
			// When the resolved map is the fallback itself, the fallback is dropped so lookups do
			// not search the same map twice.
			if(stringsMap == fallback)
				fallback = null;
			result = new Strings(stringsMap, fallback, l.getPreferredLocale());
		}
		catch (LanguageException e)
		{
			// The logger is fetched but not used; the error goes only to standard error and null
			// is returned.
			Logger.getLogger(I18nText.class.getName());
			e.printStackTrace();
		}

		return result;
	}
	/**
     * Get the I18n text for a given request
     * @param hsr
     *      The HTTP request to get the text from
	 * @return
	 * 		The strings, or <code>null</code> if the strings could not be determined
	 */
	private static I18nText dogetI18nText(HttpServletRequest hsr)
	{
		I18nText result = null;
		
		try
		{
			AcceptLanguage l
				= new AcceptLanguage(hsr.getHeader("Accept-Language"));
			Map<String, String> stringsMap = StringsSupport.resolveLanguage(l);
			Map<String, String> fallback = StringsSupport.getFallback();
			if(stringsMap == fallback)
				fallback = null;
			result = new Strings(stringsMap, fallback, l.getPreferredLocale());
		}
		catch (LanguageException e)
		{
			Logger.getLogger(I18nText.class.getName());
			e.printStackTrace();
		}
	
		return result;
	}
}
