/*
 * Checked exception that carries only a message string; nothing in it records which service was
 * sought.
 */
package com.obvezo.dms.config;

import com.obvezo.dms.shared.Copyright;

@Copyright("\r\n\r\nLicensed Materials - Property of Example Vendor\r\n\r\nExample Products: Example Suite\r\n\r\n\u00a9 Copyright Example Vendor 2010, 2011\r\n\r\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP\r\nSchedule Contract with Example Vendor.\r\n\r\n")
public class COPServiceNotFoundException extends Exception {
	private static final long serialVersionUID = 1L;

	/**
	 * The message is handed unchanged to Exception and is what getMessage returns.
	 */
	public COPServiceNotFoundException(String msg) {
		super(msg);
	}
}
