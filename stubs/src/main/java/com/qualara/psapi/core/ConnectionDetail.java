// Stand-in for the client API's stored connection: id, name and properties.
package com.qualara.psapi.core;

public interface ConnectionDetail {
    String getId();

    String getName();

    String getType();

    String getProperty(String name);
}
