package com.obvezo.dms.stream;

import com.obvezo.dms.shared.Copyright;

/**
 * Enumeration of the field types used in cache IDs. Each type is identified by the letter that
 * starts its cache ID.
 */
@Copyright("\r\n\r\n"
     + "Licensed Materials - Property of IBM\r\n"
     + "\r\n"
     + "IBM SPSS Products: Decision Management\r\n"
     + "\r\n"
     + "\u00a9 Copyright IBM Corp. 2010, 2011\r\n"
     + "\r\n"
     + "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA "
     + "ADP\r\n"
     + "Schedule Contract with IBM Corp.\r\n"
     + "\r\n")
public enum FieldMarker {

    /**
     * Allocation variable of <em>name</em> for dimension <em>dimensionName</em>
     */
    ALLOCATION("A"),

    /**
     * Attribute value of <em>fieldName</em>, in column or expression or attribute form.
     */
    COLUMN("C"),

    /**
     * Objective Function value of objective function <em>name</em>.
     */
    OBJECTIVE("O"),

    /**
     * Solution variable of <em>name</em>, for dimension <em>dimensionName</em>.
     */
    SOLUTION("S"),

    /**
     * Rule variable of <em>name</em> for rule reference name <em>dimensionName</em>
     */
    VARIABLE("V"),

    /**
     * Exclusions variable of <em>name</em> for dimension <em>dimensionName</em> and relationship
     * <em>relationshipName</em>.
     */
    EXCLUSION("X");

    /**
     * A tab separates the four cache ID parts. A name or parameter that contains a tab would shift
     * the fields when the ID is split.
     */
    public static final String CACHE_ID_SEPARATOR = "\t";

    private final String marker;

    FieldMarker(String m) { marker = m; }

    public String getMarker() { return marker; }

    /**
     * Encodes the name, parameter and member of a field together with the marker into a cache ID.
     *
     * @param member
     *          The dimension member, or null for none
     * @param nom
     *          The name of field
     * @param parm
     *          An additional parameter, or null for none
     * @return
     *          The cache ID.
     */
    public String getCacheID(String member, String nom, String parm) {
        // The layout is marker, name, parameter, member. A null parameter or member becomes an
        // empty field, so there are always four parts. For example, SOLUTION with name "n",
        // parameter null and member "m" gives "S\tn\t\tm".
        return marker + CACHE_ID_SEPARATOR
                + nom + CACHE_ID_SEPARATOR
                + (parm == null ? "" : parm) + CACHE_ID_SEPARATOR
                + (member == null ? "" : member);
    }

    /**
     * Creates a Cache ID with no parameter string.
     *
     * @param mbrName
     *          The dimension member, or null for none
     * @param dimName
     *          The name of field
     * @return A formatted cache Id.
     */
    public String getCacheID(String mbrName, String dimName) {
        // The arguments are passed in the order member, then name, matching the three-argument
        // form.
        return this.getCacheID(mbrName, dimName, null);
    }

    /**
     * Converts a cacheID String to the FieldMarker enum value that corresponds
     * with the first character.
     *
     * @param s
     *          A String representation of the fields cache ID. Of format <code>LetterDELIMIT
     *          fieldNameDELIMITinValue</code>
     *
     * @return
     *          The FieldMarker value for the field.
     */
    public static FieldMarker getMarker(String s) {
        // Only the first character is read. An empty string throws StringIndexOutOfBoundsException
        // before the IllegalArgumentException is reached.
        switch (s.charAt(0)) {
        case 'A': return ALLOCATION;
        case 'C': return COLUMN;
        case 'O': return OBJECTIVE;
        case 'S': return SOLUTION;
        case 'V': return VARIABLE;
        case 'X': return EXCLUSION;
        }

        throw new IllegalArgumentException("Illegal Marker on " + s);
    }

    /**
     * toString returns the bare marker letter, not the constant name.
     */
    @Override
    public String toString() { return marker; }

}
