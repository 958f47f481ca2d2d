/*
 * Exposes the static Configuration lookups through the Config interface by forwarding each call
 * unchanged, so every read reloads the configuration first when it is marked dirty.
 */
package com.qualara.configsys;

@Copyright(
  value="\r\n"+
  "\r\n"+
  "Licensed Materials - Property of Acme\r\n"+
  "\r\n"+
  "Acme Products: Collaboration and Deployment Services\r\n"+
  "\r\n"+
  "© Copyright Acme Ltd. 2000, 2011\r\n"+
  "\r\n"+
  "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP\r\n"+
  "Schedule Contract with Acme Ltd.\r\n"+
  "\r\n"+
  ""
)
public class ConfigConfiguration implements Config {

    /*
     * (non-Javadoc)
     * 
     * @see com.qualara.configsys.Config#getPropertyValue(java.lang.String,boolean)
     */
    @Override
    public boolean getPropertyValue(String key, boolean defaultValue) {
        // Missing or empty text yields defaultValue; any other text goes to String2Bool.parse.
        return Configuration.getPropertyValue(key, defaultValue);
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.qualara.configsys.Config#getPropertyValue(java.lang.String, int)
     */
    @Override
    public int getPropertyValue(String key, int defaultValue) {
        // Text that Integer.parseInt rejects is logged and yields defaultValue, e.g. "ten" with
        // default 5 returns 5.
        return Configuration.getPropertyValue(key, defaultValue);
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.qualara.configsys.Config#getPropertyValue(java.lang.String, java.lang.String)
     */
    @Override
    public String getPropertyValue(String key, String defaultValue) {
        // An empty string is returned as is; only a missing value or failed lookup yields
        // defaultValue.
        return Configuration.getPropertyValue(key, defaultValue);
    }

    /* (non-Javadoc)
     * @see com.qualara.configsys.Config#getPropertyValues(java.lang.String)
     */
    @Override
    public String[] getPropertyValues(String key) {
        // An unknown key gives an empty array, not null.
        return Configuration.getPropertyValues(key);
    }

}
