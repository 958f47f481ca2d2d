package com.qualara.pev.schema.jaxb.remote;

import com.qualara.pev.schema.jaxb.PevMetaDataType;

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
 *         &lt;element ref="{http://xml.qualara.com/pev}return"/>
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
    "_return"
})
@XmlRootElement(name = "getVariableMetadataResponse", namespace = "http://xml.qualara.com/pev/remote")
public class GetVariableMetadataResponse {

    // The element is named "return" in the pev namespace rather than the remote namespace of the
    // root, so changing this namespace breaks the wire format. The field carries a leading
    // underscore only because return is a Java keyword.
    @XmlElement(name = "return", namespace = "http://xml.qualara.com/pev", required = true)
    protected PevMetaDataType _return;

    /**
     * Gets the value of the return property.
     * 
     * @return
     *     possible object is
     *     {@link PevMetaDataType }
     *     
     */
    public PevMetaDataType getReturn() {
        // Returns null when the response was built without a value or the element was missing from
        // the parsed XML.
        return _return;
    }

    /**
     * Sets the value of the return property.
     * 
     * @param value
     *     allowed object is
     *     {@link PevMetaDataType }
     *     
     */
    public void setReturn(PevMetaDataType value) {
        // Accepts null, but required = true means a response marshalled without a value no longer
        // matches the schema sequence.
        this._return = value;
    }

}
