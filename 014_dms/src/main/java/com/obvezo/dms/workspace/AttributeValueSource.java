package com.obvezo.dms.workspace;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Type for attribute value source mapping
 * 
 * <p>Java class for AttributeValueSource complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="AttributeValueSource">
 *   &lt;complexContent>
 *     &lt;extension base="TypeValueSource">
 *       &lt;sequence>
 *         &lt;element ref="Attribute"/>
 *       &lt;/sequence>
 *       &lt;attribute name="inputSource" type="{http://www.w3.org/2001/XMLSchema}string" />
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "AttributeValueSource", propOrder = {
    "attribute"
})
public class AttributeValueSource
    extends TypeValueSource
{

    // With field access JAXB reads and writes these fields directly and does not call the
    // accessors below. The schema marks the element as required, but nothing in this class rejects
    // null.
    @XmlElement(name = "Attribute", required = true)
    protected TypeAttributeReference attribute;
    // This is an optional XML attribute, so it is not listed in propOrder. If left null, it is
    // left out of the output.
    @XmlAttribute(name = "inputSource")
    protected String inputSource;

    /**
     * Gets the value of the attribute property.
     * 
     * @return
     *     possible object is
     *     {@link TypeAttributeReference }
     *     
     */
    public TypeAttributeReference getAttribute() {
        return attribute;
    }

    /**
     * Sets the value of the attribute property.
     * 
     * @param value
     *     allowed object is
     *     {@link TypeAttributeReference }
     *     
     */
    public void setAttribute(TypeAttributeReference value) {
        // Accepts null, so the required element can still be unset in memory.
        this.attribute = value;
    }

    /**
     * Gets the value of the inputSource property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getInputSource() {
        return inputSource;
    }

    /**
     * Sets the value of the inputSource property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setInputSource(String value) {
        this.inputSource = value;
    }

}
