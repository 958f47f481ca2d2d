/*
 * Models a closed set of two named values, predictor and target, as shared instances, each pairing
 * an int code with the string that valueOf looks up and toString returns. The lookup table is
 * built from those instances during class initialization. readResolve sends deserialized copies
 * back through the same table, so comparing with == keeps working.
 */
package com.qualara.pev.schema.types;

import java.io.Serializable;
import java.util.Hashtable;

@Deprecated
public class Direction implements Serializable
{

    public static final int PREDICTOR_TYPE = 0;
    public static final Direction PREDICTOR = new Direction( PREDICTOR_TYPE, "predictor" );
    public static final int TARGET_TYPE = 1;
    public static final Direction TARGET = new Direction( TARGET_TYPE, "target" );

    /**
     * This must stay below the constants: init reads them, and Hashtable rejects null values, so
     * declaring it earlier would make class initialization fail with a NullPointerException.
     */
    private static Hashtable _memberTable = init();

    private final int type;
    private String stringValue = null;

    private Direction( int type, String value )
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
        members.put( "predictor", PREDICTOR );
        members.put( "target", TARGET );
        return members;
    }

    private Object readResolve() 
    {
        return Direction.valueOf(stringValue);
    }

    @Override
    public String toString() 
    { 
        return stringValue; 
    }

    public static Direction valueOf(String str) 
    {
        Object obj = null;
        if (str != null)
            obj = _memberTable.get(str);
        if (obj == null)
            {
                String err = str + " is not a valid Direction";
                throw new IllegalArgumentException(err);
            }
        return (Direction)obj;
    }
}
