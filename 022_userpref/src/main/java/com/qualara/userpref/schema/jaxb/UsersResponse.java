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
 *         &lt;element ref="userDataItems"/>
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
    "userDataItems"
})
@XmlRootElement(name = "usersResponse", namespace = "http://www.qualara.com/pes/userPref")
public class UsersResponse {

    // The response wraps one UserDataItems element; callers should check for null, since this
    // field is not filled automatically.
    @XmlElement(required = true)
    protected UserDataItems userDataItems;

    /**
     * Gets the value of the userDataItems property.
     * 
     * @return
     *     possible object is
     *     {@link UserDataItems }
     *     
     */
    public UserDataItems getUserDataItems() {
        return userDataItems;
    }

    /**
     * Sets the value of the userDataItems property.
     * 
     * @param value
     *     allowed object is
     *     {@link UserDataItems }
     *     
     */
    public void setUserDataItems(UserDataItems value) {
        this.userDataItems = value;
    }

}
