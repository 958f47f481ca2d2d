/*
 * Represents four link cardinalities as fixed shared instances, each holding an int code from 0 to
 * 3 and the upper-case name that serves as both its lookup key and its toString text. valueOf maps
 * a name to its instance through a table that init fills once the constants exist. readResolve
 * uses the same lookup, so deserialization returns those instances rather than new copies.
 */
package com.qualara.pev.schema.types;

import java.io.Serializable;
import java.util.Hashtable;

@Deprecated
public class LinkCardinality implements Serializable
{

    public static final int ANY_TYPE = 0;
    public static final LinkCardinality ANY = new LinkCardinality( ANY_TYPE, "ANY" );
    public static final int ATMOST_ONE_TYPE = 1;
    public static final LinkCardinality ATMOST_ONE = new LinkCardinality( ATMOST_ONE_TYPE, "ATMOST_ONE" );
    public static final int EXACTLY_ONE_TYPE = 2;
    public static final LinkCardinality EXACTLY_ONE = new LinkCardinality( EXACTLY_ONE_TYPE, "EXACTLY_ONE" );
    public static final int ATLEAST_ONE_TYPE = 3;
    public static final LinkCardinality ATLEAST_ONE = new LinkCardinality( ATLEAST_ONE_TYPE, "ATLEAST_ONE" );

    /**
     * This is declared after the four constants because init stores them, and Hashtable throws on
     * a null value if they are not yet assigned.
     */
    private static Hashtable _memberTable = init();

    private final int type;
    private String stringValue = null;

    private LinkCardinality( int type, String value )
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
        members.put( "ANY", ANY );
        members.put( "ATMOST_ONE", ATMOST_ONE );
        members.put( "EXACTLY_ONE", EXACTLY_ONE );
        members.put( "ATLEAST_ONE", ATLEAST_ONE );
        return members;
    }

    private Object readResolve() 
    {
        return LinkCardinality.valueOf(stringValue);
    }

    @Override
    public String toString() 
    { 
        return stringValue; 
    }

    public static LinkCardinality valueOf(String str) 
    {
        Object obj = null;
        // The match is exact and case-sensitive: "any" throws, and only "ANY" returns ANY.
        if (str != null)
            obj = _memberTable.get(str);
        if (obj == null)
            {
                String err = str + " is not a valid LinkCardinality";
                throw new IllegalArgumentException(err);
            }
        return (LinkCardinality)obj;
    }
}
