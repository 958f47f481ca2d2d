package com.obvezo.dms.data.scenario;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for enumValueType.
 *
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * <p>
 *
 * <pre>
 * &lt;simpleType name="enumValueType"> 
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *     &lt;enumeration value="attribute"/>
 *     &lt;enumeration value="variable"/>
 *     &lt;enumeration value="objective"/>
 *     &lt;enumeration value="system"/>
 *   &lt;/restriction>
 * &lt;/simpleType>
 * </pre>
 *
 */
@XmlType(name = "enumValueType")
@XmlEnum
public enum EnumValueType {

	/**
	 * These values are the lowercase XML forms; attribute and variable also appear in EnumItemType
	 * as a separate enum.
	 */
	@XmlEnumValue("attribute")
	ATTRIBUTE("attribute"), @XmlEnumValue("variable")
	VARIABLE("variable"), @XmlEnumValue("objective")
	OBJECTIVE("objective"), @XmlEnumValue("system")
	SYSTEM("system");
	private final String value;

	EnumValueType(String v) {
		value = v;
	}

	public String value() {
		return value;
	}

	/**
	 * Exact, case-sensitive lookup; unknown input or null ends in IllegalArgumentException.
	 */
	public static EnumValueType fromValue(String v) {
		for (EnumValueType c : EnumValueType.values()) {
			if (c.value.equals(v)) {
				return c;
			}
		}
		throw new IllegalArgumentException(v);
	}

}
