// Stand-in for the client API's factory of document containers.
package com.qualara.psapi.core;

public interface ContentContainerFactory {
    ContentContainer createDocumentContainer(String containerType, String name, String content);

    ContentContainer createDocumentContainer(String containerType, String name, byte[] content);
}
