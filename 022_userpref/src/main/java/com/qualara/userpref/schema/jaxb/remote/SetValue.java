package com.qualara.userpref.schema.jaxb.remote;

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
 *         &lt;element ref="userPref:setValue"/>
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
    "setValue"
})
@XmlRootElement(name = "setValue", namespace = "http://xml.qualara.com/pes/userPref/remote")
public class SetValue {

    // The outer and inner classes are both named SetValue, so the userPref type must be written
    // fully qualified. Importing it would clash with this class.
    @XmlElement(namespace = "http://www.qualara.com/pes/userPref", required = true)
    protected com.qualara.userpref.schema.jaxb.SetValue setValue;

    /**
     * Gets the value of the setValue property.
     * 
     * @return
     *     possible object is
     *     {@link com.qualara.userpref.schema.jaxb.SetValue }
     *     
     */
    public com.qualara.userpref.schema.jaxb.SetValue getSetValue() {
        // Returns the inner userPref object, or null if the element was absent.
        return setValue;
    }

    /**
     * Sets the value of the setValue property.
     * 
     * @param value
     *     allowed object is
     *     {@link com.qualara.userpref.schema.jaxb.SetValue }
     *     
     */
    public void setSetValue(com.qualara.userpref.schema.jaxb.SetValue value) {
        // Stores the reference as given, with no copy and no null check.
        this.setValue = value;
    }

}
