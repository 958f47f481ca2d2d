/*
 * Represents a validation outcome, SUCCEEDED or FAILED, as two shared instances with codes 0 and
 * 1. A name-keyed table built at class load serves valueOf. Deserialization resolves through that
 * table, so results can be compared with ==.
 */
package com.qualara.pev.schema.types;

import java.io.Serializable;
import java.util.Hashtable;

@Deprecated
public class ValidationStatus implements Serializable
{

    public static final int SUCCEEDED_TYPE = 0;
    public static final ValidationStatus SUCCEEDED = new ValidationStatus( SUCCEEDED_TYPE, "SUCCEEDED" );
    public static final int FAILED_TYPE = 1;
    public static final ValidationStatus FAILED = new ValidationStatus( FAILED_TYPE, "FAILED" );

    private static Hashtable _memberTable = init();

    private final int type;
    private String stringValue = null;

    private ValidationStatus( int type, String value )
    {
        this.type = type;
        stringValue = value;
    }

    /**
     * Yields the two instances in the table's hash order.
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
        members.put( "SUCCEEDED", SUCCEEDED );
        members.put( "FAILED", FAILED );
        return members;
    }

    private Object readResolve() 
    {
        return ValidationStatus.valueOf(stringValue);
    }

    /**
     * Returns the exact key valueOf accepts, so valueOf(s.toString()) gives back s for both
     * instances.
     */
    @Override
    public String toString() 
    { 
        return stringValue; 
    }

    public static ValidationStatus valueOf(String str) 
    {
        Object obj = null;
        if (str != null)
            obj = _memberTable.get(str);
        if (obj == null)
            {
                String err = str + " is not a valid ValidationStatus";
                throw new IllegalArgumentException(err);
            }
        return (ValidationStatus)obj;
    }
}
