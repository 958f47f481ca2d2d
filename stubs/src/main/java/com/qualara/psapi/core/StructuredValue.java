// Stand-in for the client API's immutable value of a structured property.
package com.qualara.psapi.core;

public interface StructuredValue {
    StructuredPropertyDefinition getDefinition();

    int getAttributeCount();

    Object getAttributeValue(int index);

    /** Returns a new value with one attribute changed; this value stays as it is. */
    StructuredValue changeAttributeValue(int index, Object value);
}
