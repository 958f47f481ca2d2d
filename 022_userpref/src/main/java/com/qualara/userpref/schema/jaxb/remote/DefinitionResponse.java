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
 *         &lt;element ref="userPref:definitionResponse"/>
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
    "definitionResponse"
})
@XmlRootElement(name = "definitionResponse", namespace = "http://xml.qualara.com/pes/userPref/remote")
public class DefinitionResponse {

    // The root element is in the remote namespace, and this child is in the userPref namespace. If
    // a namespace URI is wrong, the payload is silently dropped on read and the getter returns
    // null.
    @XmlElement(namespace = "http://www.qualara.com/pes/userPref", required = true)
    protected com.qualara.userpref.schema.jaxb.DefinitionResponse definitionResponse;

    /**
     * Gets the value of the definitionResponse property.
     * 
     * @return
     *     possible object is
     *     {@link com.qualara.userpref.schema.jaxb.DefinitionResponse }
     *     
     */
    public com.qualara.userpref.schema.jaxb.DefinitionResponse getDefinitionResponse() {
        // Returns null when the response carried no matching userPref element.
        return definitionResponse;
    }

    /**
     * Sets the value of the definitionResponse property.
     * 
     * @param value
     *     allowed object is
     *     {@link com.qualara.userpref.schema.jaxb.DefinitionResponse }
     *     
     */
    public void setDefinitionResponse(com.qualara.userpref.schema.jaxb.DefinitionResponse value) {
        // Stores the reference as given, with no copy and no null check.
        this.definitionResponse = value;
    }

}
