/*
 * Represents four variable kinds, simple variable, multiple category, multiple dichotomy and
 * group, as fixed shared instances with codes 0 to 3 and lower-case names. valueOf finds an
 * instance by name in a table that init fills after the constants exist. readResolve reuses that
 * lookup, so deserialized values are the same objects as these constants.
 */
package com.qualara.pev.schema.types;

import java.io.Serializable;
import java.util.Hashtable;

@Deprecated
public class Variabletype implements Serializable
{

    public static final int SIMPLE_VARIABLE_TYPE = 0;
    public static final Variabletype SIMPLE_VARIABLE = new Variabletype( SIMPLE_VARIABLE_TYPE, "simple_variable" );
    /**
     * MultipleResponseSetType uses the same names multiple_category and multiple_dichotomy, but
     * here their codes are 1 and 2 instead of 0 and 1. Compare instances, or use the matching
     * class's getType, rather than mixing codes between the two classes.
     */
    public static final int MULTIPLE_CATEGORY_TYPE = 1;
    public static final Variabletype MULTIPLE_CATEGORY = new Variabletype( MULTIPLE_CATEGORY_TYPE, "multiple_category" );
    public static final int MULTIPLE_DICHOTOMY_TYPE = 2;
    public static final Variabletype MULTIPLE_DICHOTOMY = new Variabletype( MULTIPLE_DICHOTOMY_TYPE, "multiple_dichotomy" );
    public static final int GROUP_TYPE = 3;
    public static final Variabletype GROUP = new Variabletype( GROUP_TYPE, "group" );

    /**
     * This is declared below the constants so that init reads assigned values; a null passed to
     * Hashtable.put would throw during class loading.
     */
    private static Hashtable _memberTable = init();

    private final int type;
    private String stringValue = null;

    private Variabletype( int type, String value )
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
        members.put( "simple_variable", SIMPLE_VARIABLE );
        members.put( "multiple_category", MULTIPLE_CATEGORY );
        members.put( "multiple_dichotomy", MULTIPLE_DICHOTOMY );
        members.put( "group", GROUP );
        return members;
    }

    private Object readResolve() 
    {
        return Variabletype.valueOf(stringValue);
    }

    @Override
    public String toString() 
    { 
        return stringValue; 
    }

    public static Variabletype valueOf(String str) 
    {
        Object obj = null;
        if (str != null)
            obj = _memberTable.get(str);
        if (obj == null)
            {
                String err = str + " is not a valid Variabletype";
                throw new IllegalArgumentException(err);
            }
        return (Variabletype)obj;
    }
}
