// Stand-in for the client API's content container: named content, text or binary.
package com.qualara.psapi.core;

public interface ContentContainer {
    String getContainerType();

    String getName();

    Object getContent();

    byte[] getContentAsBinary();

    String getContentAsUTF8();
}
