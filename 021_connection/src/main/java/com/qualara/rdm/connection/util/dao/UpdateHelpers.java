/*
 * Formats an SQL template with string arguments through StringUtil.format and runs the result as a
 * plain update on a connection the caller owns. An optional callback can receive the final SQL
 * first.
 */
package com.qualara.rdm.connection.util.dao;

import com.qualara.util.text.StringUtil;

import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Statement;

/**
* <p>A bunch of handler routines for doing standard database operations.</p>
*/
public class UpdateHelpers 
{

    public static void doUpdate(Connection connection, String in_template, String[] in_args) 
    throws SQLException 
    {
        // A null callback means the formatted SQL is not reported to anyone.
        doUpdate(connection, in_template, in_args, null);
    }
    public static void doUpdate(Connection connection, String in_template, String[] in_args,
            IValueCallback fc) 
    throws SQLException 
    {
        String  finalSQL = null;
        Statement statement = null;
        try {
            statement = connection.createStatement();
            finalSQL = StringUtil.format(in_template, in_args);
            if(fc != null)
                fc.setValue(finalSQL);

            statement.executeUpdate(finalSQL);
        }
        finally {
            // Close failures are printed and dropped, so they cannot replace an exception thrown
            // by the update itself. The connection is left open for the caller.
            try {
                if( statement != null )
                    statement.close();
            }
            catch ( SQLException eSQL ) {
                // ignore the close() exception here
                eSQL.printStackTrace();
            }
        }
    }
}
