package com.qualara.configsys;

import com.qualara.language.exception.DynalangException;

/**
 * object representation of an error retrieving configuration information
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
public class ConfigException extends DynalangException {
	/**
	 * private string preface
	 */
	private static final String STRING_PREFIX = "configExceptions/";

	/**
	 * default error code
	 */
	public static final int UNEXPECTED_EXCEPTION = 0;

	/** Unable to open configuration XML file */
	public static final int OPEN_XML_FILE = 1;

	/** Tried writing to a read-only configuration store */
	public static final int RO_STORE = 2;

	/** metadata not found for a key */
	public static final int NO_METADATA = 3;

	/** type mismatch between assigned value and type specified in the metadata */
	public static final int TYPE_MISMATCH = 4;

	/**
	 * validation failure
	 */
	public static final int VALIDATION = 5;

	/**
	 * bad image format
	 */
	public static final int BAD_IMAGE_FORMAT = 6;

	/**
	 * code names
	 */
	public static final String[] EXCEPTION_CODE_NAMES = new String[] {
			"UNEXPECTED_EXCEPTION", "OPEN_XML_FILE", "RO_STORE", "NO_METADATA",
			"TYPE_MISMATCH", "VALIDATION", "BAD_IMAGE_FORMAT" };

	/**
	 * @return the code names
	 */
	protected String[] getCodeNames() {
		// The array is indexed by error code, so a new code needs its name at the matching
		// position.
		return (EXCEPTION_CODE_NAMES);
	}

	/**
	 * Class Constructor
	 *
	 * @param code error code
	 */
	public ConfigException(int code) {
		// Every config message key shares the "configExceptions/" prefix passed to the superclass.
		super(STRING_PREFIX, code);
	}

	/**
	 * Class Constructor
	 *
	 * @param code error code
	 */
	public ConfigException(int code, Throwable cause) {
		super(STRING_PREFIX, code, cause);
	}

	/**
	 * Class Constructor
	 *
	 * @param code error code
	 * @param cause chained Exception
	 * @param theParam actual parameter
	 */
	public ConfigException(int code, Throwable cause, String theParam) {
		// The parameter is wrapped as a one-element array, which is what getParams()[0] in the
		// subclasses reads back.
		super(STRING_PREFIX, code, new String[] { theParam }, cause);
	}
}
