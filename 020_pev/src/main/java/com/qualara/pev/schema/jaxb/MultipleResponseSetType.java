package com.qualara.pev.schema.jaxb;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for multipleResponseSetType.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p>
 * 
 * <pre>
 * &lt;simpleType name="multipleResponseSetType">
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *     &lt;enumeration value="multiple_category"/>
 *     &lt;enumeration value="multiple_dichotomy"/>
 *   &lt;/restriction>
 * &lt;/simpleType>
 * </pre>
 * 
 */
@XmlType(name = "multipleResponseSetType")
@XmlEnum
public enum MultipleResponseSetType
{

	/**
	 * The XML text in each annotation must match the string passed to the constructor, because
	 * fromValue matches on the stored value and not on the annotation.
	 */
	@XmlEnumValue("multiple_category")
	MULTIPLE_CATEGORY("multiple_category"), @XmlEnumValue("multiple_dichotomy")
	MULTIPLE_DICHOTOMY("multiple_dichotomy");
	private final String	value;

	MultipleResponseSetType(String v)
	{
		value = v;
	}

	public String value()
	{
		return value;
	}

	/**
	 * Matching is exact and case sensitive, and a null argument is rejected like any other unknown
	 * text.
	 */
	public static MultipleResponseSetType fromValue(String v)
	{
		for (MultipleResponseSetType c : MultipleResponseSetType.values())
		{
			if (c.value.equals(v))
			{
				return c;
			}
		}
		// Callers turning XML text into a constant must expect this exception rather than a null
		// result.
		throw new IllegalArgumentException(v);
	}

}
