/*
 * Tests the DAO templates and SQLTransactionManager against table T in an in-memory H2 database.
 * The test relies on each template running its SQL as soon as it is constructed. An anonymous
 * subclass supplies the callback, the object itself is discarded, and the results are read from
 * the data object passed in.
 */
package com.qualara.rdm.connection.util.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.qualara.rdm.connection.internal.ConnectionManager;
import com.qualara.rdm.connection.internal.ConnectionProviderLocal;

import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

public class SQLTemplatesTest
{
    @BeforeClass
    public static void setUp() throws Exception
    {
        ConnectionManager.getInstance().addConnectionProvider(null,
            new ConnectionProviderLocal("t", DriverManager.getConnection("jdbc:h2:mem:templates;NON_KEYWORDS=VALUE")));
        // This update gets a plain Statement and null data. It creates T with a VALUE column,
        // which the NON_KEYWORDS setting allows.
        new SQLUpdate<Object>(null) {
            public void writeRows(Statement statement, Object data) throws SQLException
            {
                statement.executeUpdate("CREATE TABLE T (K VARCHAR(20) PRIMARY KEY, VALUE VARCHAR(40))");
            }
        };
    }

    @AfterClass
    public static void tearDown()
    {
        ConnectionManager.reset();
    }

    @Test
    public void transactionsAndTemplates() throws Exception
    {
        // "a" is written outside any transaction, and its apostrophe checks that the value
        // round-trips.
        insert("a", "it's");
        SQLTransactionManager.startTransaction();
        assertTrue(SQLTransactionManager.isTransactionActive());
        insert("b", "gone");
        // The rollback removes "b", so only "a" and "c" can be read back.
        SQLTransactionManager.rollbackTransaction();
        assertFalse(SQLTransactionManager.isTransactionActive());
        SQLTransactionManager.startTransaction();
        insert("c", "kept");
        SQLTransactionManager.commitTransaction();

        final List<String> keys = new ArrayList<String>();
        new SQLQuery<List<String>>("SELECT K FROM T ORDER BY K", keys) {
            public boolean procResultSet(ResultSet rs, List<String> data) throws SQLException
            {
                // For an ArrayList, add always returns true, and the result [a, c] shows that
                // every row was passed in.
                return data.add(rs.getString(1));
            }
        };
        assertEquals(Arrays.asList("a", "c"), keys);

        final StringBuilder value = new StringBuilder();
        new SQLQueryPrepared<String, StringBuilder>("SELECT VALUE FROM T WHERE K = ?", "a", value) {
            public void setParameters(PreparedStatement statement, String key) throws SQLException
            {
                statement.setString(1, key);
            }

            public boolean procResultSet(ResultSet rs, StringBuilder data) throws SQLException
            {
                data.append(rs.getString(1));
                return false;
            }
        };
        assertEquals("it's", value.toString());
        // toLiteral puts a leading space before the quoted text and doubles the apostrophe inside
        // it.
        assertEquals(" 'it''s'", DAOUtil.toLiteral("it's"));
        assertEquals("NULL", DAOUtil.toLiteral((Date) null));
        assertEquals("A || B", DAOUtil.contat("A", "B"));
        // 23505 is the SQL-standard state for a unique constraint violation.
        assertTrue(DAOUtil.isDuplicateRow("23505"));
    }

    private static void insert(String key, String value) throws SQLException
    {
        // The placeholders follow the table's column order, K then VALUE.
        new SQLUpdatePrepared<String[]>("INSERT INTO T VALUES (?, ?)", new String[] { key, value }) {
            public void writeRows(PreparedStatement statement, String[] data) throws SQLException
            {
                statement.setString(1, data[0]);
                statement.setString(2, data[1]);
                statement.executeUpdate();
            }
        };
    }
}
