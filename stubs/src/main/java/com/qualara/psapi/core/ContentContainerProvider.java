// Stand-in for the client API's map of content containers by name.
package com.qualara.psapi.core;

public interface ContentContainerProvider {
    ContentContainer getContentContainer(String name);

    void putContentContainer(String name, ContentContainer container);
}
