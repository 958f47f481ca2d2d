// Stand-in for the client API's connection to a database reached by the modelling server.
package com.qualara.psapi.resource;

import com.qualara.psapi.data.RowSet;

public interface ServerDatabaseConnection {
    /** The tables: a row a table, owner in column 0 and name in column 1. */
    RowSet getDBTables(String schema, String table, String catalog, boolean tables, boolean views, boolean synonyms, boolean system) throws ServerResourceException;

    void close();
}
