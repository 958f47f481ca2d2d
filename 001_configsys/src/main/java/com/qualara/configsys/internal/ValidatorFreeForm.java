package com.qualara.configsys.internal;

import com.qualara.configsys.Copyright;
import com.qualara.configsys.ValidateException;
import com.qualara.language.I18nText;
import com.qualara.util.text.StringUtil;

/**
 * Implements validation for configuration items that can have any value 
 * a String can hold. This class checks to make sure that the input does
 * not exceed the number of characters that the configuration system determines
 * a String can hold.
 */
@Copyright("\r\n\r\nLicensed Materials - Property of Example Corp.\r\n\r\nExample Products: Collaboration and Deployment Services\r\n\r\n\u00a9 Copyright Example Corp. 2000, 2011\r\n\r\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP\r\nSchedule Contract with Example Corp.\r\n\r\n")
public class ValidatorFreeForm
   implements ValidatorEngine.Validator
{
   public ConfigMetadata m_metadata;
   private int m_minChars = 0;
   private int m_maxChars = ValidatorEngine.Validator.MAX_STRING;

   static final String I18N_VALIDVALUES = "config/validateRightString";
   static final String I18N_VALIDVALUES_MIN = "config/validateRightStringMin";


   /**
    * Reads the optional "min:max" length limits from the metadata choices.
    */
   public ValidatorFreeForm(ConfigMetadata metadata)
   {
      m_metadata = metadata;
      String choices = m_metadata.getChoices();
      if (choices == null) {
         return;
      }

      // "choices" takes the form "min:max". Either side may be empty, so ":50" sets only the max.
      // A value that is not a number throws NumberFormatException from the constructor.
      String[] strings = choices.split(":");

      String sMin = strings[0];
      if ((sMin != null) && (sMin.length() > 0)) {
         // A negative min is clamped to 0.
         m_minChars = Math.max(0, Integer.parseInt(sMin));
      }

      if (strings.length > 1) {
         // The max is capped at MAX_STRING (256). A smaller max, such as "2:10", gives 10.
         m_maxChars = Math.min(Integer.parseInt(strings[1]), ValidatorEngine.Validator.MAX_STRING);
      }
   }


   /**
    * Validate the given value(s).
    * @param values the value(s) to be validated.
    * @throws ValidateException
    */
   public void
   validate(String[] values)
      throws ValidateException
   {
      // A missing value counts as the empty string, which is allowed only when no minimum is set.
      if ((values == null) || (values.length == 0) || (values[0] == null)) {
         if (m_minChars == 0) {
            return;
         }
         else {
            throw new ValidateStringException(m_metadata.getKey());
         }
      }

      int nValues = values.length;
      for(int iValue = 0; iValue < nValues; iValue++) {
         // Every entry is checked, not just the first one. A null entry after index 0 would throw
         // NullPointerException.
         int nValue = values[iValue].length();

         if(nValue < m_minChars) {
            throw new ValidateStringException(m_metadata.getKey());
         }
         else if (nValue >= m_maxChars) {
            throw new ValidateStringException(m_metadata.getKey());
         }
      }
   }


   /**
    * Get the I18N'd string that describes the valid values.
    * @param i18nText the I18nText to use for translation.
    */
   public String
   getValidString(I18nText i18nText)
   {
      String template = i18nText.get(getI18nKey());
      if (template.indexOf('{') == -1) { // Plain text, no placeholder 
         return template;
      }
   
      // At least one place to fill in. We use this class because it lets
      // us specify the list of args as an array
      return StringUtil.format(i18nText.getLocale(), template, makeArgs());
   }


   private String getI18nKey()
   {
      // A separate message is used when a minimum exists. Both messages get the same {min, max}
      // arguments.
      return (m_minChars == 0) ? I18N_VALIDVALUES : I18N_VALIDVALUES_MIN;
   }


   private Object[] makeArgs()
   {
      Object[] args = {new Integer(m_minChars), new Integer(m_maxChars)};
      return args;
   }


   class ValidateStringException
      extends ValidateException
   {
      public ValidateStringException(String configKey)
      {
         super( configKey,
                (m_minChars == 0) ? I18N_VALIDVALUES : I18N_VALIDVALUES_MIN,
                makeArgs());       
      }
    
   }// end class ValidateStringException
}
