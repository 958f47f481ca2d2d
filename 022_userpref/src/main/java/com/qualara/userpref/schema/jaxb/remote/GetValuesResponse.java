package com.qualara.userpref.schema.jaxb.remote;

import com.qualara.userpref.schema.jaxb.ValuesResponse;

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
 *         &lt;element ref="userPref:valuesResponse"/>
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
    "valuesResponse"
})
@XmlRootElement(name = "getValuesResponse", namespace = "http://xml.qualara.com/pes/userPref/remote")
public class GetValuesResponse {

    // The child is named valuesResponse, with a plural "values", under the userPref namespace. The
    // root element getValuesResponse stays in the remote namespace.
    @XmlElement(namespace = "http://www.qualara.com/pes/userPref", required = true)
    protected ValuesResponse valuesResponse;

    /**
     * Gets the value of the valuesResponse property.
     * 
     * @return
     *     possible object is
     *     {@link ValuesResponse }
     *     
     */
    public ValuesResponse getValuesResponse() {
        // Returns null when the element was missing or had the wrong namespace.
        return valuesResponse;
    }

    /**
     * Sets the value of the valuesResponse property.
     * 
     * @param value
     *     allowed object is
     *     {@link ValuesResponse }
     *     
     */
    public void setValuesResponse(ValuesResponse value) {
        // Stores the reference unchanged, without copying it or checking for null.
        this.valuesResponse = value;
    }

}
