package com.obvezo.dms.workspace;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.XmlValue;

/**
 * <p>Java class for typeAttributeReference complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="typeAttributeReference">
 *   &lt;simpleContent>
 *     &lt;extension base="&lt;http://www.w3.org/2001/XMLSchema>string">
 *       &lt;attribute name="miningType" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *     &lt;/extension>
 *   &lt;/simpleContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "typeAttributeReference", propOrder = {
    "value"
})
public class TypeAttributeReference
    implements Serializable
{

    // Holds the element's text content and the attribute alongside it; because simple content has
    // no child elements, @XmlValue is the only content field.
    @XmlValue
    protected String value;
    // Required by the schema, but it can still be null until it is set or unmarshalled.
    @XmlAttribute(name = "miningType", required = true)
    protected String miningType;

    /**
     * Gets the value of the value property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getValue() {
        // Returns null when no text was set. Whitespace in the element text is kept as it was
        // read.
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
     * Gets the value of the miningType property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getMiningType() {
        return miningType;
    }

    /**
     * Sets the value of the miningType property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setMiningType(String value) {
        this.miningType = value;
    }

}
