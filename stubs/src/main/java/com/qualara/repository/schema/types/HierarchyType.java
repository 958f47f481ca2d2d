// Stand-in for the content repository's hierarchy type (Castor enumeration class of the older Axis client).
package com.qualara.repository.schema.types;

public final class HierarchyType
{
    public static final HierarchyType CREDENTIAL = new HierarchyType("credential");
    public static final HierarchyType FOLDER = new HierarchyType("folder");
    public static final HierarchyType SERVER = new HierarchyType("server");
    public static final HierarchyType SERVERCLUSTER = new HierarchyType("servercluster");
    private static final HierarchyType[] ALL = { CREDENTIAL, FOLDER, SERVER, SERVERCLUSTER };

    private final String value;

    private HierarchyType(String value)
    {
        this.value = value;
    }

    /** The constant of a value, as Castor enumerations give it; an unknown value is an error. */
    public static HierarchyType valueOf(String value)
    {
        for (HierarchyType type : ALL) {
            if (type.value.equals(value)) {
                return type;
            }
        }
        throw new IllegalArgumentException(value + " is not a valid HierarchyType");
    }

    @Override
    public String toString()
    {
        return value;
    }
}
