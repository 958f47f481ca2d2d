package com.qualara.configsys;

/**
 * exception generated when a metadata reference is made to a key
 * with no metadata
 *
 */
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
public class ConfigExceptionNoMetadata extends ConfigException {

	/**
	 * No cause is chained, and the key becomes the only message parameter.
	 */
	public ConfigExceptionNoMetadata(String key) {
		super(ConfigException.NO_METADATA, null, key);
	}

	public String getKey() {
		// Reads back the key stored at index 0 of the parameters by the constructor.
		return (String) getParams()[0];
	}

}
