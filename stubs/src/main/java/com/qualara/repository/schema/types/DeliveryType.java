// Stand-in for the content repository's delivery type of file content (Castor enumeration class of the older Axis client).
package com.qualara.repository.schema.types;

public final class DeliveryType
{
    public static final DeliveryType MIME = new DeliveryType("MIME");

    private final String value;

    private DeliveryType(String value)
    {
        this.value = value;
    }

    @Override
    public String toString()
    {
        return value;
    }
}
