package com.qualara.userpref.schema.jaxb.remote;

import com.qualara.userpref.schema.jaxb.ValueRequest;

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
 *         &lt;element ref="userPref:valueRequest"/>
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
    "valueRequest"
})
@XmlRootElement(name = "getValues", namespace = "http://xml.qualara.com/pes/userPref/remote")
public class GetValues {

    // The field name valueRequest sets the child element name, which differs from the root name
    // getValues. Both must stay aligned with the schema.
    @XmlElement(namespace = "http://www.qualara.com/pes/userPref", required = true)
    protected ValueRequest valueRequest;

    /**
     * Gets the value of the valueRequest property.
     * 
     * @return
     *     possible object is
     *     {@link ValueRequest }
     *     
     */
    public ValueRequest getValueRequest() {
        // Returns null if the request had no userPref valueRequest element.
        return valueRequest;
    }

    /**
     * Sets the value of the valueRequest property.
     * 
     * @param value
     *     allowed object is
     *     {@link ValueRequest }
     *     
     */
    public void setValueRequest(ValueRequest value) {
        // Stores the reference as given. Null is accepted.
        this.valueRequest = value;
    }

}
