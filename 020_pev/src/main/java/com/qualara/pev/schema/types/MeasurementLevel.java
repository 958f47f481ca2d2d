/*
 * Represents three measurement levels, nominal, ordinal and scale, as shared instances that carry
 * a code from 0 to 2 and a lower-case name. Lookup by name goes through a table filled from the
 * constants when the class loads. Deserialization resolves back to the same instances by name.
 */
package com.qualara.pev.schema.types;

import java.io.Serializable;
import java.util.Hashtable;

@Deprecated
public class MeasurementLevel implements Serializable
{

    public static final int NOMINAL_TYPE = 0;
    public static final MeasurementLevel NOMINAL = new MeasurementLevel( NOMINAL_TYPE, "nominal" );
    public static final int ORDINAL_TYPE = 1;
    public static final MeasurementLevel ORDINAL = new MeasurementLevel( ORDINAL_TYPE, "ordinal" );
    public static final int SCALE_TYPE = 2;
    public static final MeasurementLevel SCALE = new MeasurementLevel( SCALE_TYPE, "scale" );

    private static Hashtable _memberTable = init();

    private final int type;
    private String stringValue = null;

    private MeasurementLevel( int type, String value )
    {
        this.type = type;
        stringValue = value;
    }

    /**
     * Returns the table's values in hash order, which need not match declaration order, so sort by
     * getType when the sequence matters.
     */
    public static java.util.Enumeration enumerate()
    {
        return _memberTable.elements();
    }

    public int getType()
    {
        return type;
    }

    private static Hashtable init()
    {
        Hashtable members = new Hashtable();
        members.put( "nominal", NOMINAL );
        members.put( "ordinal", ORDINAL );
        members.put( "scale", SCALE );
        return members;
    }

    /**
     * Resolves by name, not by code, so a stream whose stored name is not one of the three keys
     * fails with IllegalArgumentException.
     */
    private Object readResolve() 
    {
        return MeasurementLevel.valueOf(stringValue);
    }

    @Override
    public String toString() 
    { 
        return stringValue; 
    }

    public static MeasurementLevel valueOf(String str) 
    {
        Object obj = null;
        if (str != null)
            obj = _memberTable.get(str);
        if (obj == null)
            {
                String err = str + " is not a valid MeasurementLevel";
                throw new IllegalArgumentException(err);
            }
        return (MeasurementLevel)obj;
    }
}
