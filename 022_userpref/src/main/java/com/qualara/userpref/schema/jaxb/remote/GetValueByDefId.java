package com.qualara.userpref.schema.jaxb.remote;

import com.qualara.userpref.schema.jaxb.DefIdRequest;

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
 *         &lt;element ref="userPref:defIdRequest"/>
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
    "defIdRequest"
})
@XmlRootElement(name = "getValueByDefId", namespace = "http://xml.qualara.com/pes/userPref/remote")
public class GetValueByDefId {

    // The child element name comes from the field name defIdRequest, not from the root name
    // getValueByDefId. Renaming the field changes the XML element name.
    @XmlElement(namespace = "http://www.qualara.com/pes/userPref", required = true)
    protected DefIdRequest defIdRequest;

    /**
     * Gets the value of the defIdRequest property.
     * 
     * @return
     *     possible object is
     *     {@link DefIdRequest }
     *     
     */
    public DefIdRequest getDefIdRequest() {
        // Returns null if the element was not present under the userPref namespace.
        return defIdRequest;
    }

    /**
     * Sets the value of the defIdRequest property.
     * 
     * @param value
     *     allowed object is
     *     {@link DefIdRequest }
     *     
     */
    public void setDefIdRequest(DefIdRequest value) {
        // Stores the reference as given. Null is not rejected here.
        this.defIdRequest = value;
    }

}
