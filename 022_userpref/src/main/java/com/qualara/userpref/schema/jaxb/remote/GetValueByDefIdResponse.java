package com.qualara.userpref.schema.jaxb.remote;

import com.qualara.userpref.schema.jaxb.DefIdResponse;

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
 *         &lt;element ref="userPref:defIdResponse"/>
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
    "defIdResponse"
})
@XmlRootElement(name = "getValueByDefIdResponse", namespace = "http://xml.qualara.com/pes/userPref/remote")
public class GetValueByDefIdResponse {

    // The element name is derived from the field name defIdResponse and qualified with the
    // userPref namespace. The root element, getValueByDefIdResponse, stays in the remote
    // namespace.
    @XmlElement(namespace = "http://www.qualara.com/pes/userPref", required = true)
    protected DefIdResponse defIdResponse;

    /**
     * Gets the value of the defIdResponse property.
     * 
     * @return
     *     possible object is
     *     {@link DefIdResponse }
     *     
     */
    public DefIdResponse getDefIdResponse() {
        // Returns null when the response lacked a matching userPref element.
        return defIdResponse;
    }

    /**
     * Sets the value of the defIdResponse property.
     * 
     * @param value
     *     allowed object is
     *     {@link DefIdResponse }
     *     
     */
    public void setDefIdResponse(DefIdResponse value) {
        // Stores the reference unchanged, with no copy and no null check.
        this.defIdResponse = value;
    }

}
