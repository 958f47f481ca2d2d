package com.obvezo.dms.data.scenario;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for enumItemType.
 *
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * <p>
 *
 * <pre>
 * &lt;simpleType name="enumItemType"> 
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *     &lt;enumeration value="page"/>
 *     &lt;enumeration value="dimension"/>
 *     &lt;enumeration value="attribute"/>
 *     &lt;enumeration value="variable"/>
 *     &lt;enumeration value="member"/>
 *     &lt;enumeration value="dynamic"/>
 *     &lt;enumeration value="allocate"/>
 *     &lt;enumeration value="include"/>
 *     &lt;enumeration value="exclude"/>
 *     &lt;enumeration value="component"/>
 *     &lt;enumeration value="category"/>
 *   &lt;/restriction>
 * &lt;/simpleType>
 * </pre>
 *
 */
@XmlType(name = "enumItemType")
@XmlEnum
public enum EnumItemType {

	/**
	 * The XmlEnumValue strings are the exact lowercase forms read and written in XML; a renamed
	 * constant keeps its XML form only while this annotation is unchanged.
	 */
	@XmlEnumValue("page")
	PAGE("page"),
	@XmlEnumValue("dimension")
	DIMENSION("dimension"),
	@XmlEnumValue("attribute")
	ATTRIBUTE("attribute"),
	@XmlEnumValue("variable")
	VARIABLE("variable"),
	@XmlEnumValue("member")
	MEMBER("member"),
	@XmlEnumValue("dynamic")
	DYNAMIC("dynamic"),
	@XmlEnumValue("allocate")
	ALLOCATE("allocate"),
	@XmlEnumValue("include")
	INCLUDE("include"),
	@XmlEnumValue("exclude")
	EXCLUDE("exclude"),
	@XmlEnumValue("component")
	COMPONENT("component"),
	@XmlEnumValue("category")
	CATEGORY("category");
	/**
	 * Holds the same string as the XmlEnumValue annotation; keep the two in step or fromValue and
	 * the XML binding disagree.
	 */
	private final String value;

	EnumItemType(String v) {
		value = v;
	}

	public String value() {
		return value;
	}

	/**
	 * Matching is exact and case sensitive, so "Page" does not match PAGE.
	 */
	public static EnumItemType fromValue(String v) {
		for (EnumItemType c : EnumItemType.values()) {
			if (c.value.equals(v)) {
				return c;
			}
		}
		// Thrown for any unknown string, and also for null, since equals(null) is never true.
		throw new IllegalArgumentException(v);
	}

}
