// Stand-in for the client API's connection to a database reached by the modelling server.
package com.qualara.psapi.resource;

import java.util.List;

public interface ServerDatabaseConnection {
    List<String> getDBTables(String schema, String table, String catalog, boolean tables, boolean views, boolean synonyms, boolean system) throws ServerResourceException;

    void close();
}
