/*
 * Represents ten data types, from boolean to timestamp, as fixed shared instances, each pairing a
 * code from 0 to 9 with the lower-case name used for both lookup and printing. valueOf resolves a
 * name through a table that init fills from the constants during class initialization. readResolve
 * sends deserialized objects through valueOf, so each type has one live instance and == comparison
 * holds.
 */
package com.qualara.pev.schema.types;

import java.io.Serializable;
import java.util.Hashtable;

@Deprecated
public class PevDataType implements Serializable
{

    /**
     * Codes run from 0 to 9 in declaration order. A new type needs a fresh code, a constant, and a
     * matching put in init; otherwise valueOf will reject its name.
     */
    public static final int BOOLEAN_TYPE = 0;
    public static final PevDataType BOOLEAN = new PevDataType( BOOLEAN_TYPE, "boolean" );
    public static final int DATE_TYPE = 1;
    public static final PevDataType DATE = new PevDataType( DATE_TYPE, "date" );
    public static final int DAYTIME_TYPE = 2;
    public static final PevDataType DAYTIME = new PevDataType( DAYTIME_TYPE, "daytime" );
    public static final int DECIMAL_TYPE = 3;
    public static final PevDataType DECIMAL = new PevDataType( DECIMAL_TYPE, "decimal" );
    public static final int DOUBLE_TYPE = 4;
    public static final PevDataType DOUBLE = new PevDataType( DOUBLE_TYPE, "double" );
    public static final int FLOAT_TYPE = 5;
    public static final PevDataType FLOAT = new PevDataType( FLOAT_TYPE, "float" );
    public static final int INTEGER_TYPE = 6;
    public static final PevDataType INTEGER = new PevDataType( INTEGER_TYPE, "integer" );
    public static final int LONG_TYPE = 7;
    public static final PevDataType LONG = new PevDataType( LONG_TYPE, "long" );
    public static final int STRING_TYPE = 8;
    public static final PevDataType STRING = new PevDataType( STRING_TYPE, "string" );
    public static final int TIMESTAMP_TYPE = 9;
    public static final PevDataType TIMESTAMP = new PevDataType( TIMESTAMP_TYPE, "timestamp" );

    /**
     * This must follow every constant above, because init stores them and a Hashtable put with a
     * null value throws, which would abort class initialization.
     */
    private static Hashtable _memberTable = init();

    private final int type;
    private String stringValue = null;

    private PevDataType( int type, String value )
    {
        this.type = type;
        stringValue = value;
    }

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
        members.put( "boolean", BOOLEAN );
        members.put( "date", DATE );
        members.put( "daytime", DAYTIME );
        members.put( "decimal", DECIMAL );
        members.put( "double", DOUBLE );
        members.put( "float", FLOAT );
        members.put( "integer", INTEGER );
        members.put( "long", LONG );
        members.put( "string", STRING );
        members.put( "timestamp", TIMESTAMP );
        return members;
    }

    /**
     * Without this, deserialization would create a second object with equal fields that is not
     * identical, breaking == checks against the constants.
     */
    private Object readResolve() 
    {
        return PevDataType.valueOf(stringValue);
    }

    @Override
    public String toString() 
    { 
        return stringValue; 
    }

    public static PevDataType valueOf(String str) 
    {
        Object obj = null;
        // Lookup is case-sensitive: "integer" returns INTEGER, while "Integer" throws.
        if (str != null)
            obj = _memberTable.get(str);
        if (obj == null)
            {
                String err = str + " is not a valid PevDataType";
                throw new IllegalArgumentException(err);
            }
        return (PevDataType)obj;
    }
}
