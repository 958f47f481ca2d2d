package com.qualara.configsys.internal;

import com.qualara.configsys.Copyright;
import com.qualara.configsys.ValidateException;
import com.qualara.configsys.internal.providers.dao.ConfigDAO;
import com.qualara.language.I18nText;

import java.util.Map;

/**
 * Implements validation for configuration items.
 */
@Copyright("\r\n\r\nLicensed Materials - Property of Example Corp.\r\n\r\nExample Products: Collaboration and Deployment Services\r\n\r\n\u00a9 Copyright Example Corp. 2000, 2011\r\n\r\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP\r\nSchedule Contract with Example Corp.\r\n\r\n")
public class ValidatorEngine
{
   /**
    * Interface that delegate pattern validators must implement.
    */
   interface Validator
   {
      /**
       * Maximum length of a free form configuration item.
       */
      static final int MAX_STRING = 256;

      /**
       * Validate for this validator.
       * @param values string value(s) to be validated
       * @throws ValidateException
       */
      void validate(String[] values) throws ValidateException;

      /**
       * Get a human-readable description of the valid string for this item.
       * This can be used to present a UI-like suggestion to the user of
       * the string that is a valid value for a particular configuration item
       * based on the values from the metadata "choices" field.
       * 
       * @param i18nText the I18nText to use for translation.
       */
      String getValidString(I18nText i18nText);
    
   } // end interface Validator


   private Map m_metadataMap;

   /**
    * The map is keyed by configuration key, and each value is cast to ConfigMetadata.
    */
   public ValidatorEngine(Map metadataMap)
   {
      m_metadataMap = metadataMap;
   }

   /**
    * Validate for the given configuration Item.
    * @param configItem the item to be validated.
    * @throws ValidateException
    */
   public void
   validate(IConfigItem configItem)
      throws ValidateException
   {
      String key = configItem.getKey();
      ConfigMetadata configMetadata = (ConfigMetadata)m_metadataMap.get(key);
      // A key with no metadata passes without any check. This also holds for values that would
      // fail a check if the key were known.
      if (configMetadata == null) { // Unknown key--can't tell what its type is!
         return; // No validation for unknown keys
      }
    
      // A new validator is built on every call, so the metadata "choices" are parsed again each
      // time.
      Validator validator = validatorFactory(configMetadata); 
      if (validator != null) {
         validator.validate(configItem.getValue());
      } 
   }


   private Validator
   validatorFactory(ConfigMetadata configMetadata)
   {
      // Type codes 0, 4, 5 and 9 share the length check. 1 is an int range and 2 a set of choices.
      // Any other code returns null, which means the item gets no validation.
      switch (configMetadata.getType()) {
         case ConfigDAO.TYPE_STRING:
            return new ValidatorFreeForm(configMetadata);
         case ConfigDAO.TYPE_INTEGER:
            return new ValidatorInt(configMetadata);
         case ConfigDAO.TYPE_CHOICE:
            return new ValidatorChoice(configMetadata);
         case ConfigDAO.TYPE_DIR:
         case ConfigDAO.TYPE_FILE:
         case ConfigDAO.TYPE_PASSWORD:
            return new ValidatorFreeForm(configMetadata);
         default:
            return null;
      }
   }    

}
