package com.qualara.userpref.schema.jaxb;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for anonymous complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType>
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element ref="valueArray"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "valueArray"
})
@XmlRootElement(name = "valuesResponse", namespace = "http://www.qualara.com/pes/userPref")
public class ValuesResponse {

    // A single required valueArray element; it is null until it is set or unmarshalled.
    @XmlElement(required = true)
    protected ValueArray valueArray;

    /**
     * Gets the value of the valueArray property.
     * 
     * @return
     *     possible object is
     *     {@link ValueArray }
     *     
     */
    public ValueArray getValueArray() {
        return valueArray;
    }

    /**
     * Sets the value of the valueArray property.
     * 
     * @param value
     *     allowed object is
     *     {@link ValueArray }
     *     
     */
    public void setValueArray(ValueArray value) {
        this.valueArray = value;
    }

}
