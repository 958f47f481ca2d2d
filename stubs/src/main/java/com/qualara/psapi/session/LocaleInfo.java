// Stand-in for the client API's localized names of node types.
package com.qualara.psapi.session;

public interface LocaleInfo {
    String getLocalizedProcessorName(String typeName);

    String getLocalizedProcessorDescription(String typeName);
}
