package com.qualara.rdm.connection.util.dao.dbunit;

import com.qualara.rdm.connection.ConnectionFactory;
import com.qualara.rdm.connection.internal.ConnectionManager;
import com.qualara.rdm.connection.util.dao.DAOUtil;
import com.qualara.util.text.StringUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;

import org.dbunit.DatabaseTestCase;
import org.dbunit.database.AbstractDatabaseConnection;
import org.dbunit.database.IDatabaseConnection;
import org.dbunit.dataset.DataSetException;
import org.dbunit.dataset.IDataSet;
import org.dbunit.dataset.xml.FlatXmlDataSet;
import org.dbunit.operation.DatabaseOperation;

// This is a convenience base class which take-out all of the
// repetitive setup needed by each and every unit test 
// prime the database for operation for DbUnit. 
public abstract class DbUnitTool extends DatabaseTestCase {
    
    /**
     * This differs in case from the directory in Config, so on a case-sensitive file system the
     * two point at different places.
     */
    public static final String DEFAULT_UNITTESTFILE_DIR = "./unittestfiles";

    private File m_dataSetFile;
    private DatabaseOperation m_databaseOperation = DatabaseOperation.NONE;
    private Connection m_connection;
    
    /**
     * Resets the connection manager before each test case so state from earlier tests does not
     * leak; getDbQuirks is then called again for the fresh default.
     */
    protected DbUnitTool(String in_name) {
        super(in_name);
        // wipe out any old state
        ConnectionManager.reset();
        DAOUtil.getDbQuirks();
    }
    
    /**
     * Set the connection manager up so that the datasource 
     * specified will be used for DbUnit access.
     * 
     * @param in_datasource
     */
    protected void setDefault(String in_datasource) {
        // Quirks are looked up again after the default changes so they match the new datasource.
        ConnectionManager.getInstance().changeDefault( in_datasource );
        DAOUtil.getDbQuirks();
    }

    /**
     * Set the dataset file to be used to bring the database up to a
     * stable state and the operation(s) to perform.
     *  
     * @param in_dataSetPath
     */
    protected void setupDatabase(String in_dataSetPath, DatabaseOperation in_databaseOperation) {
        if(in_dataSetPath != null) 
            m_dataSetFile = new File(DEFAULT_UNITTESTFILE_DIR, in_dataSetPath);
        m_databaseOperation = in_databaseOperation;
    }

    protected IDatabaseConnection getConnection() throws Exception {
        return getConnectionStatic();
    }

    /**
     * Each call returns a new wrapper, but all of them share m_connection, so closing one closes
     * the connection for the others until the next getConnection opens a new one.
     */
    public IDatabaseConnection getConnectionStatic() throws Exception {
        return new AbstractDatabaseConnection() {
            public void close() throws SQLException {
                if(m_connection != null) {
                    m_connection.close();
                    m_connection = null;
                }
            }
            public Connection getConnection() throws SQLException {
                if(m_connection == null)
                    m_connection = ConnectionFactory.getConnection();
                return m_connection;
            }
            // A null schema means tables are taken from the connection's default schema.
            public String getSchema()                 { return null; }
        };
    }

    /**
     * With no file set this returns null; DbUnit then fails during setup unless the operation is
     * NONE.
     */
    protected IDataSet getDataSet() throws Exception {
        if(m_dataSetFile == null) {
            System.out.println("DbUnitTool.getDataSet: No dataset file specified!");
            return null;
        }

        return loadXmlDataSet(m_dataSetFile);
    }

    protected DatabaseOperation getSetUpOperation() throws Exception {
        return m_databaseOperation;
    }

    /**
     * Nothing is cleaned up after a test, so data stays until the next setup operation runs.
     */
    protected DatabaseOperation getTearDownOperation() throws Exception {
        return DatabaseOperation.NONE;
    }

    protected IDataSet loadXmlDataSet(File in_xmlFile) throws DataSetException, IOException {
        FileInputStream stm = null;
        try {
            stm = new FileInputStream(in_xmlFile);
            // The dataset is read fully while the stream is open, since the stream is closed on
            // return.
            return new FlatXmlDataSet(stm);
        } finally {
            if(stm != null) stm.close();
        }
    }
    
    /**
     * Execute the specified query returning the first row of data 
     * found, or an empty array.<p>
     * This is a test case, so if this method throws a calling test 
     * would fail as expected
     * 
     * @param in_sql
     * @return the values of the first row, one per column, possibly empty
     * @throws SQLException for any DB exceptions
     */
    public String[] executeSimpleQuery(String in_sql)
    throws SQLException
    {
        Statement statement = null;
        Connection connection = null;

        try
        {
            connection = ConnectionFactory.getConnection();
            statement = connection.createStatement();
            ResultSet rs = statement.executeQuery(in_sql);

            // Only the first row is read; any further rows are ignored.
            if( rs.next() )
            {
                ResultSetMetaData metadata = rs.getMetaData();
                int columns = metadata.getColumnCount();
                String[] result = new String[columns];
                for( int iCol = 0; iCol < columns; iCol++) {
                    // JDBC columns start at 1, so array slot 0 holds column 1.
                    result[iCol] = rs.getString(iCol + 1);
                }
                return result;
            }
        } 
        finally
        {
            // The connection is closed before the statement; the ResultSet is never closed
            // explicitly. If the connection close throws, the statement close is skipped.
            if ( null != connection )
                connection.close();

            if ( null != statement )
                statement.close();
        }

        // An empty result reaches countQuery as an empty array, where result[0] throws
        // IndexOutOfBoundsException.
        return new String[0];
    }

    /**
     * Execute the specified template query returning the values from the first row.
     * 
     * @param in_template query in stringutil.format style
     * @param in_args     optional arguments to be injected into the query
     * @return the values of the first row, one per column, possibly empty
     * @throws SQLException for any DB exceptions
     */
    public String[] executeSimpleQuery(String in_template, Object[] in_args)
    throws SQLException
    {
        String sql = StringUtil.format(in_template, in_args);
        return executeSimpleQuery(sql);
    }


    /**
     * Perform a count style query, where the first column of the
     * first row holds a number.
     * @param in_sql
     * @return the number held in the first column of the first row
     * @throws SQLException
     * @throws IndexOutOfBoundsException
     * @throws NumberFormatException
     */
    public int countQuery(String in_sql) 
    throws SQLException, IndexOutOfBoundsException, NumberFormatException 
    {
        String[] result = executeSimpleQuery(in_sql);
        // if there was a problem we would have thrown.
        return Integer.parseInt(result[0]);
    }

    public int executeSQLUpdate(String in_sql)
    throws Exception
    {
        Statement statement = null;
        Connection connection = null;

        try 
        {
            connection = ConnectionFactory.getConnection();
            statement = connection.createStatement();
            // Returns the affected row count; this runs on its own connection, separate from the
            // one DbUnit uses.
            return statement.executeUpdate(in_sql);
        }
        finally
        {
            if ( null != statement ) 
            {
                statement.close();
            }

            if ( null != connection )
                connection.close();
        }
    }

    public int executeSQLUpdate(String in_template, Object[] in_args)
    throws Exception
    {
        String sql = StringUtil.format(in_template, in_args);
        return executeSQLUpdate(sql);
    }

}
