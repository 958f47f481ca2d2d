/*
 * Maps each usage kind of a reference object to the exact string used for it in XML, so JAXB reads
 * and writes the enum constants by these strings rather than by their Java names.
 */
package com.obvezo.dms.rules;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/*******************************************************************************
 * EnumUsageType contains available defaults of reference object usage
 * definitions.
 * 
 ******************************************************************************/

@XmlType(name = "enumUsageType")
@XmlEnum
public enum EnumUsageType {
	@XmlEnumValue("Segment")
	SEGMENT("Segment"),

	@XmlEnumValue("SegmentSet")
	SEGMENT_SET("SegmentSet"),

	@XmlEnumValue("Selection")
	SELECTION("Selection"),

	@XmlEnumValue("ExcludeSet")
	EXCLUDE_SET("ExcludeSet"),

	@XmlEnumValue("IncludeSet")
	INCLUDE_SET("IncludeSet"),

	@XmlEnumValue("Allocation")
	ALLOCATION("Allocation"),

	@XmlEnumValue("Aggregation")
	AGGREGATION("Aggregation"),

	@XmlEnumValue("Matrix")
	MATRIX("Matrix"),

	@XmlEnumValue("Expression")
	EXPRESSION("Expression"),

	@XmlEnumValue("Arbitration")
	ARBITRATION("Arbitration"),

	@XmlEnumValue("Threshold")
	THRESHOLD("Threshold");

	private final String value;

	EnumUsageType(String v) {
		value = v;
	}

	public String value() {
		return value;
	}

	/**
	 * Scans the constants in declaration order and matches the string exactly and
	 * case-sensitively; for example "SegmentSet" yields SEGMENT_SET, while "segmentset", an
	 * unknown string or null throws IllegalArgumentException.
	 */
	public static EnumUsageType fromValue(String v) {
		for (EnumUsageType c : EnumUsageType.values()) {
			if (c.value.equals(v)) {
				return c;
			}
		}
		throw new IllegalArgumentException(v);
	}

}
