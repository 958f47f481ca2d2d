// Stand-in for the client API's named text content of a stream.
package com.qualara.psapi.core;

public interface ContentProvider {
    String getContentAsUTF8(String key);

    void putContentAsUTF8(String key, String content);

    void removeContent(String key);
}
