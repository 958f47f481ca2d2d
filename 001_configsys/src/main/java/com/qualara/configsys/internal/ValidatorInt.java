package com.qualara.configsys.internal;

import com.qualara.configsys.Copyright;
import com.qualara.configsys.ValidateException;
import com.qualara.language.I18nText;
import com.qualara.util.text.StringUtil;

/**
 * Implements validation for configuration items that are an integer
 * within a set range of values.
 */
@Copyright("\r\n\r\nLicensed Materials - Property of Example Corp.\r\n\r\nExample Products: Collaboration and Deployment Services\r\n\r\n\u00a9 Copyright Example Corp. 2000, 2011\r\n\r\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP\r\nSchedule Contract with Example Corp.\r\n\r\n")
public class ValidatorInt implements ValidatorEngine.Validator
{
   public ConfigMetadata m_metadata;
   private int m_minValue; // min value of allowed range
   private int m_maxValue; // max value of allowed range
   static final String I18N_VALIDVALUES = "config/validateRightInt";

   public ValidatorInt(ConfigMetadata metadata)
   {
      m_metadata = metadata;

      String choices = m_metadata.getChoices(); // A:B, where A is the min value, B the max
      // "choices" must not be null, or the split throws. The format is "min:max", and either side
      // may be empty.
      String[] strings = choices.split(":");

      // An empty side leaves that bound at the full int range. For example, "5:" allows 5 up to
      // Integer.MAX_VALUE.
      m_minValue = Integer.MIN_VALUE; // Set the "range" by default to the entire integer range
      String sMin = strings[0];
      if ((sMin != null) && (sMin.length() > 0))
         m_minValue = Integer.parseInt(sMin);

      m_maxValue = Integer.MAX_VALUE;
      if (strings.length > 1) {
         m_maxValue = Integer.parseInt(strings[1]);
      }
   }


   /**
    * Validate the given value(s).
    * @param value the value(s) to be validated; only the first is checked.
    * @throws ValidateException
    */
   public void
   validate(String[] value)
      throws ValidateException
   {
      // This value is never used, because failing to parse always throws.
      int nValue = -3; // Start it off with an easy-to-detect value
      try {
         // A null or empty array throws here as an unchecked exception, not as a
         // ValidateException. Leading or trailing spaces cause a parse failure.
         nValue = Integer.parseInt(value[0]);
      }
      catch (NumberFormatException e) { // Not a number: reported as wrong type.
         throw new ValidateException(m_metadata.getKey(), ValidateException.CAUSE_WRONG_TYPE);
      }

      // Both bounds are inclusive. With "1:10", both 1 and 10 pass.
      if(nValue < m_minValue) {
         throw new ValidateIntException(m_metadata.getKey());
      }
      else if (nValue > m_maxValue) {
         throw new ValidateIntException(m_metadata.getKey());
      }
   }


   /**
    * Get the I18N'd string that describes the valid values.
    * @param i18nText the I18nText to use for translation.
    */
   public String
   getValidString(I18nText i18nText)
   {
      String template = i18nText.get(I18N_VALIDVALUES);
      if (template.indexOf('{') == -1) {
         return template;
      }
      return StringUtil.format( i18nText.getLocale(),
                                template, 
                                makeArgs());
   }


   class ValidateIntException
      extends ValidateException
   {
      public ValidateIntException(String configKey)
      {
         // The message arguments are {min, max}. These are the same arguments used by
         // getValidString().
         super(configKey, I18N_VALIDVALUES, makeArgs());
      }
   }


   private Object[] makeArgs()
   {
      Object[] args = {new Integer(m_minValue), new Integer(m_maxValue)};
      return args;
   }
}
