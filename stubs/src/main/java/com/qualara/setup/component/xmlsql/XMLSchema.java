// Stand-in for the setup host's schema tool: runs the DDL that a component's schema.xml describes.
package com.qualara.setup.component.xmlsql;

import com.qualara.setup.component.LogEntry;

import java.io.InputStream;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

import javax.sql.DataSource;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Reads {@code <schema><table name><column name type [nullable="false"]/>... <unique name columns="A,B"/></table></schema>}.
 * The host names the database with {@link #setDataSource(DataSource)}.
 */
public class XMLSchema
{
    private static DataSource s_dataSource;
    private final LogEntry m_logEntry;

    public XMLSchema()
    {
        this(new LogEntry("Schema"));
    }

    public XMLSchema(LogEntry logEntry)
    {
        m_logEntry = logEntry;
    }

    /** Called by the host before any component's setup runs. */
    public static void setDataSource(DataSource dataSource)
    {
        s_dataSource = dataSource;
    }

    /** Creates every table of the schema. */
    public void loadDatabase(InputStream schema) throws Exception
    {
        List<Element> tables = readTables(schema);
        try (Connection connection = connect(); Statement statement = connection.createStatement())
        {
            for (Element table : tables)
                execute(statement, createTable(table));
        }
    }

    /** Creates the tables that are missing and, when {@code addColumns}, the columns missing from existing tables. */
    public void updateDatabase(InputStream schema, boolean addColumns) throws Exception
    {
        List<Element> tables = readTables(schema);
        try (Connection connection = connect(); Statement statement = connection.createStatement())
        {
            DatabaseMetaData metaData = connection.getMetaData();
            for (Element table : tables)
            {
                String name = table.getAttribute("name");
                if (!exists(metaData, name, null))
                    execute(statement, createTable(table));
                else if (addColumns)
                    for (Element column : children(table, "column"))
                        if (!exists(metaData, name, column.getAttribute("name")))
                            execute(statement, "ALTER TABLE " + name + " ADD " + columnDefinition(column));
            }
        }
    }

    /** Drops the tables of the schema that exist, last first. */
    public void drop(InputStream schema) throws Exception
    {
        List<Element> tables = readTables(schema);
        try (Connection connection = connect(); Statement statement = connection.createStatement())
        {
            for (int i = tables.size() - 1; i >= 0; i--)
            {
                String name = tables.get(i).getAttribute("name");
                if (exists(connection.getMetaData(), name, null))
                    execute(statement, "DROP TABLE " + name);
            }
        }
    }

    private Connection connect() throws SQLException
    {
        if (s_dataSource == null)
            throw new SQLException("No database: the setup host has not called XMLSchema.setDataSource");
        Connection connection = s_dataSource.getConnection();
        connection.setAutoCommit(true);
        return connection;
    }

    private void execute(Statement statement, String ddl) throws SQLException
    {
        m_logEntry.log(ddl);
        statement.executeUpdate(ddl);
    }

    private static String createTable(Element table)
    {
        StringBuilder ddl = new StringBuilder("CREATE TABLE ").append(table.getAttribute("name")).append(" (");
        String separator = "";
        for (Element column : children(table, "column"))
        {
            ddl.append(separator).append(columnDefinition(column));
            separator = ", ";
        }
        for (Element unique : children(table, "unique"))
            ddl.append(", CONSTRAINT ").append(unique.getAttribute("name"))
               .append(" UNIQUE (").append(unique.getAttribute("columns")).append(')');
        return ddl.append(')').toString();
    }

    private static String columnDefinition(Element column)
    {
        String definition = column.getAttribute("name") + " " + column.getAttribute("type");
        return "false".equals(column.getAttribute("nullable")) ? definition + " NOT NULL" : definition;
    }

    private static boolean exists(DatabaseMetaData metaData, String table, String column) throws SQLException
    {
        for (String name : new String[] { table, table.toUpperCase(), table.toLowerCase() })
        {
            try (ResultSet rs = column == null ? metaData.getTables(null, null, name, null)
                : metaData.getColumns(null, null, name, column.toUpperCase()))
            {
                if (rs.next())
                    return true;
            }
        }
        return false;
    }

    private static List<Element> readTables(InputStream schema) throws Exception
    {
        if (schema == null)
            throw new IllegalArgumentException("No schema given");
        try (InputStream in = schema)
        {
            Element root = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in).getDocumentElement();
            return children(root, "table");
        }
    }

    private static List<Element> children(Element parent, String tag)
    {
        List<Element> result = new ArrayList<>();
        NodeList nodes = parent.getElementsByTagName(tag);
        for (int i = 0; i < nodes.getLength(); i++)
            result.add((Element) nodes.item(i));
        return result;
    }
}
