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
 *         &lt;element ref="userPref:usersResponse"/>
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
    "usersResponse"
})
@XmlRootElement(name = "usersResponse", namespace = "http://xml.qualara.com/pes/userPref/remote")
public class UsersResponse {

    // The fully qualified type avoids a clash with this class's own simple name. The child element
    // must stay in the userPref namespace to unmarshal.
    @XmlElement(namespace = "http://www.qualara.com/pes/userPref", required = true)
    protected com.qualara.userpref.schema.jaxb.UsersResponse usersResponse;

    /**
     * Gets the value of the usersResponse property.
     * 
     * @return
     *     possible object is
     *     {@link com.qualara.userpref.schema.jaxb.UsersResponse }
     *     
     */
    public com.qualara.userpref.schema.jaxb.UsersResponse getUsersResponse() {
        // Returns null when the userPref element was missing.
        return usersResponse;
    }

    /**
     * Sets the value of the usersResponse property.
     * 
     * @param value
     *     allowed object is
     *     {@link com.qualara.userpref.schema.jaxb.UsersResponse }
     *     
     */
    public void setUsersResponse(com.qualara.userpref.schema.jaxb.UsersResponse value) {
        // Stores the reference unchanged. Null is accepted.
        this.usersResponse = value;
    }

}
