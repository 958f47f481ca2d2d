// Stand-in for the analytic framework's container opened for reading its entries.
package com.qualara.analyticframework.api.container;

import java.util.Set;

public interface ReadableContainer {
    void open();

    void close() throws java.io.IOException;

    Set<String> getEntriesSet();

    /** The named entry, or null. */
    ContainerReadEntry getEntry(String name);
}
