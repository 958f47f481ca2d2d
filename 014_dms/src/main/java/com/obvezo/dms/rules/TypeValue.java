package com.obvezo.dms.rules;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.XmlValue;

/**
 * Container for any datum or value used in a rule. Note that this class
 * can be used to hold values of any data type, whether a list, a scalar
 * value or any other data type. The nature of the content can be further
 * communicated by an additional "type" attribute of the "typeValue"
 * element, which can be set, for example, to values such as "string"
 * or "date" or "list" or "array." By default, if the "type" attribute
 * isn't specified, applications should assume that the datum is a
 * "string."
 *
 *
 * <p>Java class for typeValue complex type</p>.
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "typeValue", propOrder = {
    "content"
})
public class TypeValue implements Serializable
{
    // The content is the element's text body rather than a child element, so the XML string form
    // is kept as is whatever the declared type.
    @XmlValue
    protected String content;
    @XmlAttribute(name = "IsNil")
    protected Boolean isNil;
    @XmlAttribute
    protected String type;

    /**
     * Gets the value of the content property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getContent()
    {
        return content;
    }

    /**
     * Sets the value of the content property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setContent(String value)
    {
        this.content = value;
    }

    /**
     * Gets the value of the isNil property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public boolean isIsNil()
    {
        // A missing IsNil attribute unmarshals as null, and null is reported as false, so callers
        // never have to unbox a null Boolean.
        if (isNil == null) {
            return false;
        } else {
            return isNil;
        }
    }

    /**
     * Sets the value of the isNil property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setIsNil(Boolean value)
    {
        // Passing null removes the IsNil attribute from the marshalled XML, and isIsNil then reads
        // it as false.
        this.isNil = value;
    }

    /**
     * Gets the value of the type property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getType()
    {
        return type;
    }

    /**
     * Sets the value of the type property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setType(String value)
    {
        this.type = value;
    }

}
