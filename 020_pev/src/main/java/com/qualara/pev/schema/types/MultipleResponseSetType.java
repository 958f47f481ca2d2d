/*
 * Represents the two kinds of multiple response set, multiple_category and multiple_dichotomy, as
 * fixed shared instances with codes 0 and 1. Each instance's string is the key valueOf searches in
 * a table that init builds from the constants at class load. readResolve routes deserialized
 * objects through valueOf, so only these two instances are ever in use and == comparisons hold.
 */
package com.qualara.pev.schema.types;

import java.io.Serializable;
import java.util.Hashtable;

@Deprecated
public class MultipleResponseSetType implements Serializable
{

    public static final int MULTIPLE_CATEGORY_TYPE = 0;
    public static final MultipleResponseSetType MULTIPLE_CATEGORY = new MultipleResponseSetType( MULTIPLE_CATEGORY_TYPE, "multiple_category" );
    public static final int MULTIPLE_DICHOTOMY_TYPE = 1;
    public static final MultipleResponseSetType MULTIPLE_DICHOTOMY = new MultipleResponseSetType( MULTIPLE_DICHOTOMY_TYPE, "multiple_dichotomy" );

    private static Hashtable _memberTable = init();

    private final int type;
    private String stringValue = null;

    private MultipleResponseSetType( int type, String value )
    {
        this.type = type;
        stringValue = value;
    }

    public static java.util.Enumeration enumerate()
    {
        return _memberTable.elements();
    }

    /**
     * Codes are 0 and 1 in declaration order, matching the *_TYPE constants, so they can drive a
     * switch statement.
     */
    public int getType()
    {
        return type;
    }

    private static Hashtable init()
    {
        Hashtable members = new Hashtable();
        members.put( "multiple_category", MULTIPLE_CATEGORY );
        members.put( "multiple_dichotomy", MULTIPLE_DICHOTOMY );
        return members;
    }

    private Object readResolve() 
    {
        return MultipleResponseSetType.valueOf(stringValue);
    }

    @Override
    public String toString() 
    { 
        return stringValue; 
    }

    public static MultipleResponseSetType valueOf(String str) 
    {
        Object obj = null;
        if (str != null)
            obj = _memberTable.get(str);
        // A null argument skips the lookup and lands here too, giving the message "null is not a
        // valid MultipleResponseSetType".
        if (obj == null)
            {
                String err = str + " is not a valid MultipleResponseSetType";
                throw new IllegalArgumentException(err);
            }
        return (MultipleResponseSetType)obj;
    }
}
