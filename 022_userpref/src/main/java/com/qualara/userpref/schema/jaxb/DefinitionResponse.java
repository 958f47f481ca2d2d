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
 *         &lt;element ref="{http://www.qualara.com/pes/userPref}preferenceDataItems"/>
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
    "preferenceDataItems"
})
@XmlRootElement(name = "definitionResponse", namespace = "http://www.qualara.com/pes/userPref")
public class DefinitionResponse {

    // Required applies when marshalling; the field is still null until it is set or unmarshalled.
    @XmlElement(required = true)
    protected PreferenceDataItems preferenceDataItems;

    /**
     * Gets the value of the preferenceDataItems property.
     * 
     * @return
     *     possible object is
     *     {@link PreferenceDataItems }
     *     
     */
    public PreferenceDataItems getPreferenceDataItems() {
        return preferenceDataItems;
    }

    /**
     * Sets the value of the preferenceDataItems property.
     * 
     * @param value
     *     allowed object is
     *     {@link PreferenceDataItems }
     *     
     */
    public void setPreferenceDataItems(PreferenceDataItems value) {
        this.preferenceDataItems = value;
    }

}
