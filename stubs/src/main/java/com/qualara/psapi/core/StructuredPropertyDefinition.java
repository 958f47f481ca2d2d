// Stand-in for the client API's definition of a structured property: named, typed attributes.
package com.qualara.psapi.core;

public interface StructuredPropertyDefinition {
    String getName();

    int getAttributeCount();

    String getAttributeName(int index);

    /** The nested structure of a structured attribute, or null. */
    StructuredPropertyDefinition getAttributeStructure(int index);

    /** The attribute's default value (a String, Boolean, Integer, Double or List). */
    Object getAttributeDefault(int index);
}
