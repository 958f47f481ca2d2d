package com.qualara.configsys.internal.providers;

import com.qualara.configsys.Copyright;
import com.qualara.configsys.internal.IConfigItem;

import java.io.Serializable;
import java.util.Map;

/**
 * Convenience wrapper for the storage of configuration data.
 */
@Copyright("\r\n\r\nLicensed Materials - Property of Example Corp.\r\n\r\nExample Products: Collaboration and Deployment Services\r\n\r\n\u00a9 Copyright Example Corp. 2000, 2011\r\n\r\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP\r\nSchedule Contract with Example Corp.\r\n\r\n")
public class ConfigurationMap
   implements Serializable
{
   static final long serialVersionUID = 1L;

   /**
    * The items that form the configuration of the app.
    * Key is the configuration key, Value is an 
    * implementation of IConfigItem
    */
   private Map<String, IConfigItem> m_configItems;
   /**
    * This is set once, when the map is built. It does not change if the caller later modifies the
    * item map.
    */
   protected long m_creationTime;

   public ConfigurationMap(Map<String, IConfigItem> configItems)
   {
      // The caller's map is stored and returned as the same reference, not as a copy. Changes made
      // through getConfigItems() therefore show up here.
      m_configItems = configItems;
      m_creationTime = System.currentTimeMillis();
   }

   public Map<String, IConfigItem> getConfigItems()
   {
      return m_configItems;
   }

   /**
    * When the map was created.
    */
   public long getCreationTime()
   {
      return m_creationTime;
   }

}
