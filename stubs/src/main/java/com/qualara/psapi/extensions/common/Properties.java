// Stand-in for the client API's snapshot of a node's property values.
package com.qualara.psapi.extensions.common;

public interface Properties {
    Object getProperty(String name);

    boolean containsProperty(String name);
}
