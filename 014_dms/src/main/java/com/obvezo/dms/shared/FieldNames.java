package com.obvezo.dms.shared;

import com.obvezo.dms.workspace.EnumAttributeReferenced;
import com.obvezo.dms.workspace.TypeOutputAttribute;

/**
 * Centralized handling of names given to scalar outcome fields and to fields generated for choice
 * or allocation outputs.
 * <p>
 * 
 * Names are joined with the secondary delimiter (a period), except that the last name is preceded
 * by the primary delimiter (a hyphen). For example, an allocation field for the dimension Duration
 * and the output Value is rendered as Duration.Allocation-Value.
 */
@Copyright("\r\n\r\n" + "Licensed Materials - Property of Northwind Labs" + "\r\n\r\n"  + "Northwind Labs SPSS Products: Decision Management"
      + "\r\n\r\n"  + "\u00a9 Copyright Northwind Labs 2013"
      + "\r\n\r\n"  + "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP"
      + "\r\n" + "Schedule Contract with Northwind Labs." + "\r\n\r\n")
public final class FieldNames
{
	/** a hyphen */
	public static final String NAME_DELIM = "-";

	/** a period */
	public static final String SECONDARY_NAME_DELIM = ".";

	/** default output name */
	public static final String GENERAL_PRIMARY_OUTPUT = "Value";
	
	/** denotes a name representing a dimension member */
	public static final String MEMBER_NAME = "Member Name";

   /** indicates that a field is related to a simple selection */
   public static final String SELECTION_FIELD_MARKER = "Selection";

	/** indicates that a field is related to a choice or dimension */
	public static final String ALLOCATION_FIELD_MARKER = "Allocation";

	/** indicates that a field is related to the choice/selection matrix */
	public static final String MATRIX_FIELD_MARKER = "Matrix";

	/** indicates that a field is related to a model */
	public static final String MODEL_FIELD_MARKER = "Model";

	/** indicates that a field is related to a rule constraint */
	public static final String RULE_FIELD_MARKER = "Rule";

	/** indicates that a field is related to an aggregation of rule constraint */
	public static final String RULE_AGGREGATE_FIELD_MARKER = RULE_FIELD_MARKER + SECONDARY_NAME_DELIM + "Aggregate";

	/** indicates that a field is related to a variable */
	public static final String VARIABLE_FIELD_MARKER = "Variable";

	/** name of the field containing a serialized XOM instance */
	public static final String XOM_FIELD_NAME = "__xom_instance";

	/** prevent instantiation */
	private FieldNames()
	{
	}

   /**
    * Creates a name using specified delimiters.
    *
    * @param names
    *           a non-null array of names to be joined; null or empty names are skipped
    * @return the name
    */
   public static String makeField(String... names)
   {
      // Null or empty names add nothing, so the delimiter choice below depends only on names
      // already emitted.
      StringBuilder result = new StringBuilder();

      for (int i = 0; i < names.length; ++i)
      {
         // A null array element is skipped, but a null array throws NullPointerException at
         // names.length.
         if (names[ i ] != null && names[ i ].length() > 0)
         {
            if (result.length() > 0)
            {
               // The hyphen goes before the last array slot, not the last non-empty name. If the
               // last name is null or empty, no hyphen is emitted at all, so makeField("Duration",
               // "Allocation", null) gives Duration.Allocation.
               if (i == names.length - 1)
               {
                  result.append(NAME_DELIM);
               } // end if -- final name
               else
               {
                  result.append(SECONDARY_NAME_DELIM);
               }
            } // end if
            result.append(names[ i ]);
         } // end if
      } // end for

      return result.toString();

   } // end makeField(String[])

   /**
    * Creates a name suitable for fields that are expanded due to multiple logical outputs (each
    * logical output maps to a field).
    *
    * @param names
    *           a non-null array of names to be joined; null or empty names are skipped
    * @return the name
    */
   public static String makeFieldPrefix(String... names)
   {
      // all names are delimited by dots (periods)
      StringBuilder result = new StringBuilder();

      // Same skipping rule as makeField, but every joiner is a period, so ("Duration",
      // "Allocation") gives Duration.Allocation. Outputs appended later keep the hyphen form
      // distinct from this prefix.
      for (int i = 0; i < names.length; ++i)
      {
         if (names[ i ] != null && names[ i ].length() > 0)
         {
            if (result.length() > 0)
            {
               result.append(SECONDARY_NAME_DELIM);
            }
            result.append(names[ i ]);
         }
      }

      return result.toString();
   } // end makeFieldPrefix(String[])

/**
    * Returns the construction of a field name given a specified object type (Objective, Variable,
    * or Dimension) and base name.
    *
    * @param attrRef
    *           type of field to create
    * @param name
    *           name of object
    * @param dataReturn
    *           name of output delivered
    * @return the qualified name
    */
   public static String makeField(EnumAttributeReferenced attrRef, String name, String dataReturn)
   {
      switch (attrRef)
      {
         case DIMENSION_MEMBER :
            // Gives name.Allocation-dataReturn, for example Duration.Allocation-Value.
            return makeField(name, ALLOCATION_FIELD_MARKER, dataReturn);

         case OBJECTIVE :
            // Objectives carry no marker, so the result is name-dataReturn, for example
            // Profit-Value.
            return makeField(name, dataReturn);

         case VARIABLE :
            return makeField(name, VARIABLE_FIELD_MARKER, dataReturn);

         case ATTRIBUTE :
         case SYSTEM :

            // Attribute and system references are used unchanged, and dataReturn is ignored.
            return name;

         default :
            // A null attrRef throws NullPointerException at the switch, before this line can be
            // reached.
            throw new IllegalArgumentException("Unknown reference type: " + attrRef.name());
      }
   } // end makeField(EnumAttributeReferenced, String, String)

	/**
	 * Convenience method that creates an allocation field using the Value output.
	 * 
	 * @param dimensionName
	 *           name of the reference dimension
	 * @return the field name
	 */
	public static String makeAllocationField(String dimensionName)
	{
		return makeField(dimensionName, ALLOCATION_FIELD_MARKER, GENERAL_PRIMARY_OUTPUT);
	}

	/**
	 * Determines the allocation field using the dimension name.
	 * 
	 * @param dimensionName
	 *           identifies dimension for outcome
	 * @param outputName
	 *           the name of the output
	 * @return the name
	 */
	public static String makeAllocationField(String dimensionName, String outputName)
	{
		return makeField(dimensionName, ALLOCATION_FIELD_MARKER, outputName);
	}

	/**
	 * Determines the allocation field using the dimension name
	 * 
	 * @param dimensionName
	 *           identifies dimension for name
	 * @param marker
	 *           marker identifying the type of field, such as ALLOCATION_FIELD_MARKER or
	 *           MATRIX_FIELD_MARKER
	 * @param outputName
	 *           the name of the field
	 * @return the name
	 */
	public static String makeAllocationField(String dimensionName, String marker, String outputName)
	{
		// The marker comes after the Allocation marker, so a MATRIX_FIELD_MARKER call gives
		// Duration.Allocation.Matrix-outputName.
		return makeField(dimensionName, ALLOCATION_FIELD_MARKER, marker, outputName);
	}

   /**
    * Creates the prefix of allocation fields. For use when a dimension returns more than one
    * output, so the output labels appear after the dimension name using secondary delimiters.
    *
    * @param dimensionName
    *           name of the reference dimension
    * @return the field name prefix
    */
   public static String makeAllocationFieldPrefix(String dimensionName)
   {
      return makeFieldPrefix(dimensionName, ALLOCATION_FIELD_MARKER);
   } // end makeAllocationFieldPrefix(String)

	/**
	 * Convenience method that creates a variable field using the Value output.
	 * 
	 * @param variableName
	 *           base name of variable
	 * @return the field name
	 */
	public static String makeVariableField(String variableName)
	{
		return makeField(variableName, VARIABLE_FIELD_MARKER, GENERAL_PRIMARY_OUTPUT);
	}

	/**
	 * Returns the objective name given a base name.
	 * 
	 * @param objectiveName
	 *           name for objective
	 * @return the qualified name
	 */
	public static String makeObjectiveField(String objectiveName)
	{
		return makeField(objectiveName, GENERAL_PRIMARY_OUTPUT);
	}

	/**
	 * Returns the dimension outcome name given a base name.
	 * 
	 * @param dimensionName
	 *           name of the dimension
	 * @return the allocation field using the Value output
	 */
	public static String makeDimensionOutcomeField(String dimensionName)
	{
		return makeAllocationField(dimensionName);
	}

	/**
	 * Returns the dimension member name field given a base name.
	 * 
	 * @param dimensionName
	 *           name for use as a base
	 * @return the resulting string
	 */
	public static String makeDimensionMemberField(String dimensionName)
	{
		// Gives Duration.Allocation-Member Name; the space in MEMBER_NAME is kept as it is.
		return makeAllocationField(dimensionName, MEMBER_NAME);
	} // end makeDimensionMemberField(String)

	public static boolean isAllocationField(String name)
	{
		return hasMarker(name, ALLOCATION_FIELD_MARKER);
	} // end isAllocationField(String)

	/**
	 * Predicate that indicates whether a given name has the specified marker. The first occurrence
	 * of the marker must be preceded by a period and either followed by a hyphen, or followed by a
	 * period with a hyphen occurring later in the name.
	 * 
	 * @param marker
	 *           string to search for
	 * @param name
	 *           String to search
	 * @return true if the occurrence is preceded by a period and followed by a hyphen, or by a
	 *         period with a later hyphen; false otherwise
	 */
	private static boolean hasMarker(String name, String marker)
	{
	   final int		posn = name.indexOf(marker);
	   boolean			result;

	   // Only the first occurrence is tested. A name with an earlier unrelated match, such as a
	   // base name containing "Allocation", returns false even if a later proper marker exists.
	   // posn > 0 rejects names that start with the marker, so Allocation-Value is false while
	   // Duration.Allocation-Value and Duration.Allocation.Matrix-Value are true. A null name
	   // throws NullPointerException.
	   result = posn > 0
	         && name.regionMatches(posn - 1, SECONDARY_NAME_DELIM, 0, 1)
	         && (name.regionMatches(posn + marker.length(), NAME_DELIM, 0, 1) || 
	     (name.regionMatches(posn + marker.length(), SECONDARY_NAME_DELIM, 0, 1) && name.indexOf(
	        NAME_DELIM, posn + marker.length() + 1) > 0));
	   return result;
	} // end hasMarker(String, String)

/**
    * Returns the type output field name based on the attribute information.
    *
    * @param oa
    *           ws output data
    * @return the qualified field name
    */
   public static String makeField(TypeOutputAttribute oa)
   {
      // The attribute's return value is used directly as the field name, with no delimiters
      // applied.
      return oa.getReturnValue();

   } // end makeField(TypeOutputAttribute)

} // FieldNames
