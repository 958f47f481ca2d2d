package com.qualara.rdm.connection;

import javax.naming.NamingException;

/**
 * An exception for the case when the Naming exception is thrown
 */
@Copyright("\r\n\r\nLicensed Materials - Property of Example Corp.\r\n\r\nExample Analytics Products: Collaboration and Deployment Services\r\n\r\n\u00A9 Copyright Example Corp. 2000, 2011\r\n\r\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP\r\nSchedule Contract with Example Corp.\r\n\r\n")
public class ConnectionExceptionNaming
    extends ConnectionException
{
    /**
     * @param name name of the connection
     * @param cause the NamingException that happened
     */
    public ConnectionExceptionNaming(String name, NamingException cause)
    {
        // Only the name becomes a message argument; the NamingException is passed as the cause,
        // not as an argument.
        super( JNDI_NAMING_EXCEPTION, new Object[]{name}, cause);
    }

}
