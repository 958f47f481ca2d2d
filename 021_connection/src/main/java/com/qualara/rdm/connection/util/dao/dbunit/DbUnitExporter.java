/*
 * Command-line tool that exports whole tables through DbUnit into a flat XML dataset file, using a
 * connection from ConnectionFactory.
 */
package com.qualara.rdm.connection.util.dao.dbunit;

import com.qualara.rdm.connection.ConnectionFactory;

import java.io.FileOutputStream;
import java.sql.Connection;

import org.dbunit.database.DatabaseConnection;
import org.dbunit.database.IDatabaseConnection;
import org.dbunit.database.QueryDataSet;
import org.dbunit.dataset.xml.FlatXmlDataSet;

/**
 * 
 * Export some dbunit dataset from the database to a dataset file.
 *
 */
public class DbUnitExporter {
    public static void main( String[] args )
    {
        try {
            // The first argument is the output file and each later argument names a table, so at
            // least two are needed; for example, "out.xml USERS ROLES" exports two tables.
            if (args.length < 2)
            {
                System.out.println("Please specify an export file and at least one table name.");
                return;
            }
            Connection connection = ConnectionFactory.getConnection();
            IDatabaseConnection db = new DatabaseConnection(connection);
            QueryDataSet dataSet = new QueryDataSet(db);

            for (int i = 1; i < args.length; i++) {
                dataSet.addTable(args[i]);
            }

            FlatXmlDataSet.write(dataSet, new FileOutputStream(args[0]));
        } catch ( Throwable t ) {
            // Any failure while connecting, querying or writing the file is only printed, not
            // rethrown.
            t.printStackTrace();
        }
    }
}
