// Stand-in for the client API's helper that reads and writes the entries of a container.
package com.qualara.psapi.extensions.common;

import com.qualara.analyticframework.api.container.ReadableContainer;
import com.qualara.psapi.core.ContentContainer;
import com.qualara.psapi.core.ModelContainer;
import com.qualara.psapi.host.HostContainer;
import java.nio.charset.StandardCharsets;

public final class ASContainerHelper {
    private ASContainerHelper() {
    }

    /** The text of the container's first entry, or null for a null or empty container. */
    public static String getFirstEntryAsText(ContentContainer container) {
        if (container == null) {
            return null;
        }
        HostContainer c = HostContainer.of(container);
        return c.getEntries().isEmpty() ? null
                : new String(c.getEntries().values().iterator().next(), StandardCharsets.UTF_8);
    }

    /** Replaces the container's entries by one text entry. */
    public static void setSingleEntryText(ContentContainer container, String text) {
        HostContainer c = HostContainer.of(container);
        String name = c.getEntries().isEmpty() ? c.getName() : c.getEntries().keySet().iterator().next();
        c.getEntries().clear();
        c.getEntries().put(name, text.getBytes(StandardCharsets.UTF_8));
    }

    public static ReadableContainer getZipReadContainer(ContentContainer container) {
        return HostContainer.of(container);
    }

    public static void setSplitModelContainer(ModelContainer container, boolean split) {
        HostContainer.of(container).setSplit(split);
    }
}
