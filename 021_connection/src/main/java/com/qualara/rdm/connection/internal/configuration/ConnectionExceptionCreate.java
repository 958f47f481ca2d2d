/*
 * Exception thrown when a connection provider cannot be built from its configuration; it carries
 * the provider name and the underlying cause.
 */
package com.qualara.rdm.connection.internal.configuration;

import com.qualara.rdm.connection.ConnectionException;
import com.qualara.rdm.connection.Copyright;

@Copyright("\r\n\r\nLicensed Materials - Property of Example Vendor\r\n\r\nExample Vendor Products: Example Suite\r\n\r\n\u00a9 Copyright Example Vendor 2000, 2011\r\n\r\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP\r\nSchedule Contract with Example Vendor.\r\n\r\n")
public class ConnectionExceptionCreate extends ConnectionException
	{
	public ConnectionExceptionCreate(String name, Throwable eT)
		{
		// Hands the fixed code 5 to ConnectionException together with the name and the cause.
		super(5, name,eT);
		}

	}
