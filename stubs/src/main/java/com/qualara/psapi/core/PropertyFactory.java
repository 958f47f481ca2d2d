// Stand-in for the client API's factory of structured property values.
package com.qualara.psapi.core;

public interface PropertyFactory {
    StructuredValue createDefaultStructuredValue(StructuredPropertyDefinition definition);
}
