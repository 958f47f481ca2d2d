package com.qualara.configsys;

/**
 * exception generated when a write is attempted to a read only store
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
public class ConfigExceptionReadOnly extends ConfigException {

	/**
	 * Raised both when the provider is not mutable and when the item is overridden.
	 */
	public ConfigExceptionReadOnly() {
		super(ConfigException.RO_STORE);
	}
}
