package com.obvezo.dms.workspace;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * 
 *         Specifies a value to use for the cleansing engine.
 *       
 * 
 * <p>Java class for typeCustomInputFieldValue complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <!--<pre>-->
 * <!--&lt;complexType name="typeCustomInputFieldValue">-->
 * <!--&lt;complexContent>-->
 * <!--&lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">-->
 * <!--&lt;attribute name="value" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />-->
 * <!--&lt;attribute name="isNull" type="{http://www.w3.org/2001/XMLSchema}boolean" />-->
 * <!--&lt;/restriction>-->
 * <!--&lt;/complexContent>-->
 * <!--&lt;/complexType>-->
 * <!--</pre>-->
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "typeCustomInputFieldValue")
public class TypeCustomInputFieldValue
    implements Serializable
{

    /**
     * The value string is required by the schema even when isNull is true. Whether isNull
     * overrides the text is left to whoever reads this object.
     */
    @XmlAttribute(name = "value", required = true)
    protected String value;
    /**
     * Kept as a Boolean so that an absent attribute can be told apart from an explicit false when
     * writing XML back out.
     */
    @XmlAttribute(name = "isNull")
    protected Boolean isNull;

    /**
     * Gets the value of the value property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getValue() {
        return value;
    }

    /**
     * Sets the value of the value property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setValue(String value) {
        this.value = value;
    }

    /**
     * Gets the value of the isNull property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public boolean isIsNull() {
        // A missing isNull attribute reads as false, so a value is non-null unless the flag is set
        // to true.
        if (isNull == null) {
            return false;
        } else {
            return isNull;
        }
    }

    /**
     * Sets the value of the isNull property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setIsNull(Boolean value) {
        // Passing null clears the attribute, so it is left out when marshalled, and isIsNull then
        // reports false.
        this.isNull = value;
    }

}
