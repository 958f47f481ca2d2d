package com.qualara.pev.schema.jaxb.remote;

import com.qualara.pev.schema.jaxb.ValidationResult;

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
 *         &lt;element ref="{http://xml.qualara.com/pev}validationResult"/>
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
    "validationResult"
})
@XmlRootElement(name = "validateObjectResponse", namespace = "http://xml.qualara.com/pev/remote")
public class ValidateObjectResponse {

    // The validationResult element is required and uses the pev namespace.
    @XmlElement(namespace = "http://xml.qualara.com/pev", required = true)
    protected ValidationResult validationResult;

    /**
     * Gets the value of the validationResult property.
     * 
     * @return
     *     possible object is
     *     {@link ValidationResult }
     *     
     */
    public ValidationResult getValidationResult() {
        // Null if the response had no validationResult element.
        return validationResult;
    }

    /**
     * Sets the value of the validationResult property.
     * 
     * @param value
     *     allowed object is
     *     {@link ValidationResult }
     *     
     */
    public void setValidationResult(ValidationResult value) {
        // Accepts null, though a required element would then be missing from the marshalled
        // output.
        this.validationResult = value;
    }

}
