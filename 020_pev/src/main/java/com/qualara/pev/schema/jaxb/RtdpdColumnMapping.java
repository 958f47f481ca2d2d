package com.qualara.pev.schema.jaxb;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for rtdpdColumnMapping complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="rtdpdColumnMapping">
 *   &lt;complexContent>
 *     &lt;extension base="{http://xml.qualara.com/pev}dpdColumnMapping">
 *       &lt;attribute name="isCached" type="{http://www.w3.org/2001/XMLSchema}boolean" />
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "rtdpdColumnMapping")
public class RtdpdColumnMapping extends DpdColumnMapping
{

	/**
	 * A Boolean wrapper is used so that a missing attribute can be told apart from an explicit
	 * false.
	 */
	@XmlAttribute(name = "isCached")
	protected Boolean	isCached;

	/**
	 * Gets the value of the isCached property; {@code true} when unset.
	 * 
	 * @return the isCached value, or {@code true} if it is not set
	 */
	public boolean isIsCached()
	{
		// A missing attribute counts as cached: null gives true, so only an explicit false turns
		// caching off.
		if (isCached == null)
		{
			return true;
		}
		else
		{
			return isCached;
		}
	}

	/**
	 * Sets the value of the isCached property.
	 * 
	 * @param value
	 *            allowed object is {@link Boolean }
	 */
	public void setIsCached(Boolean value)
	{
		// Passing null restores the default, after which isIsCached again returns true.
		this.isCached = value;
	}

}
