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
 *         &lt;element ref="userPref:definitionRequest"/>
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
    "definitionRequest"
})
@XmlRootElement(name = "definitionRequest", namespace = "http://xml.qualara.com/pes/userPref/remote")
public class DefinitionRequest {

    // The wrapper's root element is in the remote namespace, while this child element is in the
    // userPref namespace. Both URIs must match the schema exactly, or unmarshalling will leave the
    // field null. Because the field is required, marshalling always writes the element, even when
    // the value is null.
    @XmlElement(namespace = "http://www.qualara.com/pes/userPref", required = true)
    protected com.qualara.userpref.schema.jaxb.DefinitionRequest definitionRequest;

    /**
     * Gets the value of the definitionRequest property.
     * 
     * @return
     *     possible object is
     *     {@link com.qualara.userpref.schema.jaxb.DefinitionRequest }
     *     
     */
    public com.qualara.userpref.schema.jaxb.DefinitionRequest getDefinitionRequest() {
        // Returns null until the field is set or an unmarshalled document supplies the element.
        return definitionRequest;
    }

    /**
     * Sets the value of the definitionRequest property.
     * 
     * @param value
     *     allowed object is
     *     {@link com.qualara.userpref.schema.jaxb.DefinitionRequest }
     *     
     */
    public void setDefinitionRequest(com.qualara.userpref.schema.jaxb.DefinitionRequest value) {
        // Stores the reference as given. Null is accepted here, and the check only applies against
        // the schema.
        this.definitionRequest = value;
    }

}
