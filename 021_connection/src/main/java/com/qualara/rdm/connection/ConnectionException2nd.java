package com.qualara.rdm.connection;

/**
 * An exception for a second connection, carrying the name and the thread involved.
 */
@Copyright("\r\n\r\nLicensed Materials - Property of Example Corp.\r\n\r\nExample Analytics Products: Collaboration and Deployment Services\r\n\r\n\u00A9 Copyright Example Corp. 2000, 2011\r\n\r\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP\r\nSchedule Contract with Example Corp.\r\n\r\n")
public class ConnectionException2nd
    extends ConnectionException
{
    public ConnectionException2nd(String name, Thread thread)
    {
        // Both the name and the thread go in as message arguments, in that order, so the
        // SECOND_CONNECTION message can refer to them by position.
        super( SECOND_CONNECTION, new Object[]{name, thread}, null);
    }

}
