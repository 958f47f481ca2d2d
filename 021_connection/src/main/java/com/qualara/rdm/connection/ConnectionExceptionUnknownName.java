package com.qualara.rdm.connection;

/**
 * An exception used when the user requests a Connection that doesn't exist.
 * 
 */
@Copyright("\r\n\r\nLicensed Materials - Property of Example Corp.\r\n\r\nExample Analytics Products: Collaboration and Deployment Services\r\n\r\n\u00A9 Copyright Example Corp. 2000, 2011\r\n\r\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP\r\nSchedule Contract with Example Corp.\r\n\r\n")
public class ConnectionExceptionUnknownName
    extends ConnectionException
{

    /**
     * @param name - the connection requested but not found
     */
    public ConnectionExceptionUnknownName( String name )
    {
        // No cause is recorded; use the two-argument form when a lookup failure should be kept.
        super( NOT_FOUND, name);
    }

    /**
     * @param name - the connection requested but not found
     * @param eT - the cause
     */
    public ConnectionExceptionUnknownName( String name, Throwable eT )
    {
        // Keeps the underlying failure, such as a NamingException, as the cause of the NOT_FOUND
        // exception.
        super( NOT_FOUND, name, eT);
    }

}
