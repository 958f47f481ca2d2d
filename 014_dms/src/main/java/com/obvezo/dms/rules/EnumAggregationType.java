package com.obvezo.dms.rules;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/*******************************************************************************
 * EnumAggregationType gives possible ways to aggregate value outputs in a
 * decision rule.
 * 
 ******************************************************************************/

@XmlType(name = "enumAggregationType")
@XmlEnum
public enum EnumAggregationType {
	/**
	 * All matching segment value outputs are written.
	 */
	@XmlEnumValue("AllMatches")
	ALL_MATCHES("AllMatches"),

	/**
	 * The first matching segment value output is written.
	 */
	@XmlEnumValue("FirstMatch")
	FIRST_MATCH("FirstMatch"),

	/**
	 * The segment value output for the matching segment definition that matches
	 * the current segment pattern is written.
	 */
	@XmlEnumValue("Segment")
	SEGMENT("Segment"),

	/**
	 * A random value output is selected among matching segments.
	 */
	@XmlEnumValue("Selection")
	SELECTION("Selection"),

	/**
	 * A sum of all matching segment value outputs is written.
	 */
	@XmlEnumValue("Sum")
	SUM("Sum");

	/**
	 * The XML spelling of the aggregation type, as written in the rule's aggregation attribute. It
	 * is kept separate from the constant name, which uses a different case style.
	 */
	private final String value;

	EnumAggregationType(String v) {
		value = v;
	}

	public String value() {
		return value;
	}

	/**
	 * Looks the constant up by its exact XML spelling. A spelling not listed here, or null, throws
	 * IllegalArgumentException rather than returning null, so callers need no null check.
	 */
	public static EnumAggregationType fromValue(String v) {
		for (EnumAggregationType c : EnumAggregationType.values()) {
			if (c.value.equals(v)) {
				return c;
			}
		}
		throw new IllegalArgumentException(v);
	}

}
