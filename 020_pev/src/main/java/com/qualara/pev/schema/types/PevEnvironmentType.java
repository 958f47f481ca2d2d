/*
 * Represents three environment kinds, analytic, operational and reporting, as shared instances
 * with codes 0 to 2 and lower-case names. A name-keyed table, built by init after the constants
 * are created, backs both valueOf and readResolve, so parsing and deserialization yield the same
 * three objects.
 */
package com.qualara.pev.schema.types;

import java.io.Serializable;
import java.util.Hashtable;

@Deprecated
public class PevEnvironmentType implements Serializable
{

    public static final int ANALYTIC_TYPE = 0;
    public static final PevEnvironmentType ANALYTIC = new PevEnvironmentType( ANALYTIC_TYPE, "analytic" );
    public static final int OPERATIONAL_TYPE = 1;
    public static final PevEnvironmentType OPERATIONAL = new PevEnvironmentType( OPERATIONAL_TYPE, "operational" );
    public static final int REPORTING_TYPE = 2;
    public static final PevEnvironmentType REPORTING = new PevEnvironmentType( REPORTING_TYPE, "reporting" );

    private static Hashtable _memberTable = init();

    private final int type;
    private String stringValue = null;

    private PevEnvironmentType( int type, String value )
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

    /**
     * Keys must equal each instance's stringValue, since toString output passed back to valueOf
     * has to find the same instance.
     */
    private static Hashtable init()
    {
        Hashtable members = new Hashtable();
        members.put( "analytic", ANALYTIC );
        members.put( "operational", OPERATIONAL );
        members.put( "reporting", REPORTING );
        return members;
    }

    private Object readResolve() 
    {
        // If the stored name is missing from the table, deserialization throws
        // IllegalArgumentException instead of producing an object.
        return PevEnvironmentType.valueOf(stringValue);
    }

    @Override
    public String toString() 
    { 
        return stringValue; 
    }

    public static PevEnvironmentType valueOf(String str) 
    {
        Object obj = null;
        if (str != null)
            obj = _memberTable.get(str);
        if (obj == null)
            {
                String err = str + " is not a valid PevEnvironmentType";
                throw new IllegalArgumentException(err);
            }
        return (PevEnvironmentType)obj;
    }
}
