package com.qualara.configsys.internal;

import com.qualara.configsys.Copyright;
import com.qualara.configsys.ValidateException;
import com.qualara.language.I18nText;
import com.qualara.util.csv.LineBuilder;
import com.qualara.util.text.StringUtil;

import java.util.HashSet;
import java.util.Set;

/**
 * Implements validation for configuration items that are a choice out of a set.
 */
@Copyright("\r\n\r\nLicensed Materials - Property of Example Corp.\r\n\r\nExample Products: Collaboration and Deployment Services\r\n\r\n\u00a9 Copyright Example Corp. 2000, 2011\r\n\r\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP\r\nSchedule Contract with Example Corp.\r\n\r\n")
public class ValidatorChoice implements ValidatorEngine.Validator
{
   public ConfigMetadata m_metadata;
   /**
    * Set of values from the metadata "choices" field.
    */
   public Set m_choices;
   static final String I18N_VALIDVALUES = "config/validateRightChoices";


   /**
    * Entries of "choices" are comma separated "name;value" pairs. Only the value part is kept, so
    * "Low;1,High;2" gives {"1", "2"}. An entry with no ';' is dropped.
    */
   public ValidatorChoice(ConfigMetadata metadata)
   {
      m_metadata = metadata;

      String choices = m_metadata.getChoices();
      // With no "choices", m_choices stays null and any call to validate() or getValidString()
      // will throw a NullPointerException.
      if (choices != null) {
         m_choices = new HashSet();
         String[] strings = choices.split(",");
         int nChoices = strings.length;

         for(int iChoice = 0; iChoice < nChoices; iChoice++) {
            String string = strings[iChoice];

            // We want the "value" from the "name;value" pair
            String[] choiceParts = string.split(";");

            if (choiceParts.length > 1) {
               m_choices.add(choiceParts[1]);
            }
         }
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
      // Only the first value is checked, against the stored value parts and never the names. A
      // null or empty array is rejected.
      if ((values == null) || (values.length <= 0) || (!m_choices.contains(values[0]))) {
         throw new ValidateChoiceException(m_metadata.getKey());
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
   
      if (template.indexOf('{') == -1) { // Plain text, no placeholder 
         return template;
      }
   
      // At least one place to fill in. We use this class because it lets
      // us specify the list of args as an array

      LineBuilder lineBuilder = new LineBuilder("\n");
      // The allowed values are joined with "\n" into one argument for the template. Their order
      // follows the HashSet, so it is not fixed.
      lineBuilder.append(m_choices);
      String okValues = lineBuilder.toString();

      return StringUtil.format(i18nText.getLocale(), template, new String[] { okValues });
   } 


   class ValidateChoiceException
      extends ValidateException
   {
      public ValidateChoiceException(String configKey)
      {
         // The arguments are read from the enclosing validator's m_choices when the exception is
         // built.
         super(configKey, I18N_VALIDVALUES, m_choices.toArray());
      }    
   }// end class ValidateChoiceException
}
