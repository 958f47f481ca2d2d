/*
 * Reports a failed validation of one config item by holding the item's key and a Cause. The Cause
 * renders a message by looking up a text key in I18nText and, when it has arguments, formatting
 * them into that text for the text's locale.
 */
package com.qualara.configsys;

import com.qualara.language.I18nText;
import com.qualara.util.text.StringUtil;

/**
 * The Exception class used for reporting validation failures of
 * configuration items.
 */
@Copyright("")
public class ValidateException extends ConfigException
{
    private String m_configKey = null;
	private Cause m_cause = null;
    private Object[] m_i18nArgs = null; 
    private String m_i18nKey = null;

    public static class Cause
    {
        private String m_reasonTextKey;
        /**
         * When this is null, render returns the looked-up text as is, with no formatting.
         */
        Object[] m_args = null;
                    
        public Cause(String reasonKey)
        {
        	m_reasonTextKey = reasonKey;
        }

        public Cause(String formatStringTextKey, Object[] args)
        {
            m_reasonTextKey = formatStringTextKey;
            m_args = args;
        }
        
        public String render(I18nText i18nText)
        {
            String result = i18nText.get(m_reasonTextKey);
            // If the key has no text, the result is null and is returned without formatting.
            if(m_args != null && result != null)
            {
                result = StringUtil.format(i18nText.getLocale(), result, m_args);
            }
            return result;
        }
        
    }
    
	public ValidateException( String configKey, Cause cause)
	{
		super( 5 );
        m_configKey= configKey;
		m_cause = cause;
	}
                        
    public ValidateException( String configKey, String i18nKey, Object[] i18nArgs)
	{
                super( 5 );
        m_configKey = configKey;
        m_i18nArgs = i18nArgs; 
        m_i18nKey = i18nKey;
        // The key and arguments are kept raw for the getters and also wrapped in a Cause, which
        // localizedMessage renders.
        m_cause = new Cause(i18nKey, i18nArgs);
	}

    public ValidateException( String configKey, String i18nKey)
	{
                super( 5 );
        m_configKey = configKey;
        m_i18nKey = i18nKey;
        // Only the key is stored, so getI81nArgs returns null and the message comes from
        // CAUSE_INVALID rather than from i18nKey.
        m_cause = CAUSE_INVALID;
	}

    public String localizedMessage(I18nText i18nText)
	{           	 
		 // A null cause passed to the first constructor makes this call throw a
		 // NullPointerException.
		 return m_cause.render(i18nText);
	}
    
    public String getConfigKey()
    {
    	return m_configKey;
    }
    
    public Object[]getI81nArgs()
    {
    	return m_i18nArgs;
    }
    
    public String getI18nKey()
    {
    	return m_i18nKey;
    }
    
    /**
     * Shared causes without arguments, so each renders its key's localized text unformatted.
     */
    public static Cause CAUSE_INVALID = new Cause("config/validate_invalid");
    public static Cause CAUSE_TO_BIG = new Cause("config/validate_tooBig");
    public static Cause CAUSE_TO_SMALL = new Cause("config/validate_tooSmall");
    public static Cause CAUSE_NOT_FOUND = new Cause("config/validate_notFound");
    public static Cause CAUSE_WRONG_TYPE = new Cause("config/validate_wrongType");

}
