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
 *         &lt;element ref="userPref:deleteValueResponse"/>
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
    "deleteValueResponse"
})
@XmlRootElement(name = "deleteValueResponse", namespace = "http://xml.qualara.com/pes/userPref/remote")
public class DeleteValueResponse {

    // The child must be qualified with the userPref namespace, not the remote one that the
    // class-level root element and package default use. This annotation overrides that default for
    // this field only.
    @XmlElement(namespace = "http://www.qualara.com/pes/userPref", required = true)
    protected com.qualara.userpref.schema.jaxb.DeleteValueResponse deleteValueResponse;

    /**
     * Gets the value of the deleteValueResponse property.
     * 
     * @return
     *     possible object is
     *     {@link com.qualara.userpref.schema.jaxb.DeleteValueResponse }
     *     
     */
    public com.qualara.userpref.schema.jaxb.DeleteValueResponse getDeleteValueResponse() {
        // Returns null if the incoming element was missing or had a different namespace.
        return deleteValueResponse;
    }

    /**
     * Sets the value of the deleteValueResponse property.
     * 
     * @param value
     *     allowed object is
     *     {@link com.qualara.userpref.schema.jaxb.DeleteValueResponse }
     *     
     */
    public void setDeleteValueResponse(com.qualara.userpref.schema.jaxb.DeleteValueResponse value) {
        // Stores the reference unchanged. Passing null produces a required element with no
        // content.
        this.deleteValueResponse = value;
    }

}
