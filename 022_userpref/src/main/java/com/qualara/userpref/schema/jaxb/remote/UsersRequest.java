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
 *         &lt;element ref="userPref:usersRequest"/>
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
    "usersRequest"
})
@XmlRootElement(name = "usersRequest", namespace = "http://xml.qualara.com/pes/userPref/remote")
public class UsersRequest {

    // The inner type shares this class's simple name, so it is fully qualified. The root element
    // is in the remote namespace and the child in the userPref namespace.
    @XmlElement(namespace = "http://www.qualara.com/pes/userPref", required = true)
    protected com.qualara.userpref.schema.jaxb.UsersRequest usersRequest;

    /**
     * Gets the value of the usersRequest property.
     * 
     * @return
     *     possible object is
     *     {@link com.qualara.userpref.schema.jaxb.UsersRequest }
     *     
     */
    public com.qualara.userpref.schema.jaxb.UsersRequest getUsersRequest() {
        // Returns null if the incoming message lacked the userPref element.
        return usersRequest;
    }

    /**
     * Sets the value of the usersRequest property.
     * 
     * @param value
     *     allowed object is
     *     {@link com.qualara.userpref.schema.jaxb.UsersRequest }
     *     
     */
    public void setUsersRequest(com.qualara.userpref.schema.jaxb.UsersRequest value) {
        // Stores the reference as given, without copying it or checking for null.
        this.usersRequest = value;
    }

}
