package com.ibm.spss.tree.common;

import java.util.HashMap;
import java.util.Map;

/**
 * CostIncrease Enumeration
 */
public final class CostIncrease extends com.qualara.psapi.Enum {
	
	private final int code;
	private static final Map enumMap = new HashMap();
    private static final String[] names = 	{
																				"none",
																				"linear",
																				"square",
																				"custom" 
																			};
	/**
	 * Each constant registers itself in enumMap through the superclass constructor, so these must
	 * run before the static block that looks them up by name.
	 */
	public static CostIncrease 	none = new CostIncrease( 0, names[0] );
	public static CostIncrease 	linear = new CostIncrease( 1, names[1] );
	public static CostIncrease 	square = new CostIncrease( 2, names[2] );
	public static CostIncrease 	custom = new CostIncrease( 3, names[3] );	
	/**
	 * Ordered as names, so values[i].getCode() equals i for the four built-in constants.
	 */
	public static CostIncrease [] values = new CostIncrease [names.length];
	static {
	    for (int i=0; i < names.length; i++) {
	    	// Depends on every name above already being registered; a name with no constant would
	    	// leave its slot to whatever getEnum returns for an unknown name.
	    	values[i] = getEnum(names[i]);
	    }
	}

    /**
     * Constructor.
     *
     * @param code the integer code
     * @param name the enum name
     */
    public CostIncrease( int code, String name ) {
        super( name, enumMap );
        this.code = code;
    }
    
    /**
     * Compare the type value with a String.
     *
     * @param obj the object to compare
     * @return true iff equals
     */
    public boolean equals( Object obj ) {
        // Compares names ignoring case, so a String such as "Linear" equals linear; a null obj
        // throws NullPointerException.
        return obj.toString().equalsIgnoreCase( getName() );
    }

    /**
     * Get a static list of the values.
     *
     * @return a list
     */
	public static CostIncrease [] values() {
    	return values;
    }

    /**
     * Get the enumeration for its name.
     *
     * @param name the enum name
     * @return the enumeration
     */
    public static CostIncrease getEnum( String name ) {
        return (CostIncrease) getEnum( name, enumMap );
    }

    /**
     * Get the integer code.
     *
     * @return the integer code
     */
    public int getCode() {
        return code;
    }
}
