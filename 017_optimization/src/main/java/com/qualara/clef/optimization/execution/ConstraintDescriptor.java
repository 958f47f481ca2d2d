/*
 * Unpacks one constraint StructuredValue into typed fields by reading attributes at fixed
 * positions, and exposes them through getters. The constructor overwrites every field, so the
 * field initializers never reach a caller. A null Boolean attribute makes the unboxing throw
 * NullPointerException, and a value of another type throws ClassCastException.
 */
package com.qualara.clef.optimization.execution;

import com.qualara.clef.optimization.Copyright;
import com.qualara.psapi.core.StructuredValue;

@Copyright("\r\n\r\nLicensed Materials - Property of Example Corp\r\n\r\nExample Products: Decision Management\r\n"
        + "\r\n© Copyright Example Corp. 2010, 2011\r\n\r\nUS Government Users Restricted Rights"
        + " - Use, duplication or disclosure restricted by GSA ADP\r\nSchedule"
        + " Contract with Example Corp.\r\n\r\n")
public class ConstraintDescriptor {
	
	/**
	 * These are attribute positions inside the constraint StructuredValue, so they must match the
	 * order in which the constraint's attributes are stored.
	 */
	public static final int FUNCTION = 0;
	public static final int IS_BOUNDARY_CONSTANT = 1;
	public static final int BOUNDARY = 2;
	public static final int IS_MAXIMAL = 3;
	public static final int IS_ENTITY_SCOPED = 4;
	public static final int SCOPE_DIMENSION = 5;

	private String function = "";
	private boolean boundaryConstant = true;
	private String boundary =  "0.0";
	private boolean maximal = true;
	private boolean entityScoped = true;
	private String scopeDimension;

	public ConstraintDescriptor(StructuredValue constraint)
	{
		function = (String) constraint.getAttributeValue(FUNCTION);
		boundaryConstant = (Boolean) constraint.getAttributeValue(IS_BOUNDARY_CONSTANT); 
		boundary = (String) constraint.getAttributeValue(BOUNDARY);
		maximal = (Boolean) constraint.getAttributeValue(IS_MAXIMAL);
		entityScoped = (Boolean) constraint.getAttributeValue(IS_ENTITY_SCOPED);
		scopeDimension = (String) constraint.getAttributeValue(SCOPE_DIMENSION);
	}
	
	public String getFunction() {
		return function;
	}
	
	public boolean isBoundaryConstant() {
		return boundaryConstant;
	}
	
	public String getBoundary()
	{
		return boundary;
	}
	public boolean isMaximal() {
		return maximal;
	}
	public boolean isEntityScoped() {
		return entityScoped;
	}
	public boolean isDimensionScoped() {
		// Dimension scoping depends only on this string being non-null and non-empty, so an empty
		// dimension name counts as unscoped.
		return scopeDimension != null && scopeDimension.length() > 0;
	}
	public String getScopeDimension() {
		return scopeDimension;
	}
}
