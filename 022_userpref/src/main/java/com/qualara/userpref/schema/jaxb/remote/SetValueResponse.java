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
 *         &lt;element ref="userPref:setValueResponse"/>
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
    "setValueResponse"
})
@XmlRootElement(name = "setValueResponse", namespace = "http://xml.qualara.com/pes/userPref/remote")
public class SetValueResponse {

    // The inner type shares this class's simple name, hence the fully qualified type. The element
    // is placed in the userPref namespace, not the remote one.
    @XmlElement(namespace = "http://www.qualara.com/pes/userPref", required = true)
    protected com.qualara.userpref.schema.jaxb.SetValueResponse setValueResponse;

    /**
     * Gets the value of the setValueResponse property.
     * 
     * @return
     *     possible object is
     *     {@link com.qualara.userpref.schema.jaxb.SetValueResponse }
     *     
     */
    public com.qualara.userpref.schema.jaxb.SetValueResponse getSetValueResponse() {
        // Returns null when the response did not include the userPref element.
        return setValueResponse;
    }

    /**
     * Sets the value of the setValueResponse property.
     * 
     * @param value
     *     allowed object is
     *     {@link com.qualara.userpref.schema.jaxb.SetValueResponse }
     *     
     */
    public void setSetValueResponse(com.qualara.userpref.schema.jaxb.SetValueResponse value) {
        // Stores the reference unchanged. Null is not rejected.
        this.setValueResponse = value;
    }

}
