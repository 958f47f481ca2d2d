package com.qualara.rdm.connection;

import java.sql.SQLException;

/**
 * An exception for the case when an SQLException is thrown
 */
@Copyright("\r\n\r\nLicensed Materials - Property of Example Corp.\r\n\r\nExample Analytics Products: Collaboration and Deployment Services\r\n\r\n\u00A9 Copyright Example Corp. 2000, 2011\r\n\r\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP\r\nSchedule Contract with Example Corp.\r\n\r\n")
public class ConnectionExceptionSQL
    extends ConnectionException
{
    /**
     * @param name name of the connection
     * @param cause the SQLException that happened
     */
    public ConnectionExceptionSQL( String name, SQLException cause)
    {
        // Goes through the single-argument constructor, so the name is the only message argument
        // and the SQLException is kept as the cause.
        super( SQL_EXCEPTION, name, cause);
    }

}
