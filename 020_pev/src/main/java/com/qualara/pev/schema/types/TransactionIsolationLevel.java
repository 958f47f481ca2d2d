/*
 * Represents five transaction isolation settings as fixed shared instances: four levels plus NONE,
 * with codes 0 to 4 and upper-case names. The name is the key in a table that init fills from the
 * constants at class load. valueOf and readResolve both resolve through that table, so callers and
 * deserialized streams always get one of these five objects and can compare them with ==.
 */
package com.qualara.pev.schema.types;

import java.io.Serializable;
import java.util.Hashtable;

@Deprecated
public class TransactionIsolationLevel implements Serializable
{

    public static final int READ_UNCOMMITTED_TYPE = 0;
    public static final TransactionIsolationLevel READ_UNCOMMITTED = new TransactionIsolationLevel( READ_UNCOMMITTED_TYPE, "READ_UNCOMMITTED" );
    public static final int READ_COMMITTED_TYPE = 1;
    public static final TransactionIsolationLevel READ_COMMITTED = new TransactionIsolationLevel( READ_COMMITTED_TYPE, "READ_COMMITTED" );
    public static final int REPEATABLE_READ_TYPE = 2;
    public static final TransactionIsolationLevel REPEATABLE_READ = new TransactionIsolationLevel( REPEATABLE_READ_TYPE, "REPEATABLE_READ" );
    public static final int SERIALIZABLE_TYPE = 3;
    public static final TransactionIsolationLevel SERIALIZABLE = new TransactionIsolationLevel( SERIALIZABLE_TYPE, "SERIALIZABLE" );
    /**
     * NONE takes code 4, after the four levels. The codes are this class's own sequence from 0 to
     * 4.
     */
    public static final int NONE_TYPE = 4;
    public static final TransactionIsolationLevel NONE = new TransactionIsolationLevel( NONE_TYPE, "NONE" );

    /**
     * Its placement after the constants matters: init puts each one into a Hashtable, which
     * rejects null values.
     */
    private static Hashtable _memberTable = init();

    private final int type;
    private String stringValue = null;

    private TransactionIsolationLevel( int type, String value )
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
        members.put( "READ_UNCOMMITTED", READ_UNCOMMITTED );
        members.put( "READ_COMMITTED", READ_COMMITTED );
        members.put( "REPEATABLE_READ", REPEATABLE_READ );
        members.put( "SERIALIZABLE", SERIALIZABLE );
        members.put( "NONE", NONE );
        return members;
    }

    private Object readResolve() 
    {
        return TransactionIsolationLevel.valueOf(stringValue);
    }

    @Override
    public String toString() 
    { 
        return stringValue; 
    }

    /**
     * Both callers parsing names and readResolve use this method. For example, "SERIALIZABLE"
     * returns SERIALIZABLE with getType 3, while "serializable" or null throws
     * IllegalArgumentException.
     */
    public static TransactionIsolationLevel valueOf(String str) 
    {
        Object obj = null;
        if (str != null)
            obj = _memberTable.get(str);
        if (obj == null)
            {
                String err = str + " is not a valid TransactionIsolationLevel";
                throw new IllegalArgumentException(err);
            }
        return (TransactionIsolationLevel)obj;
    }
}
