package com.qualara.pev.schema.jaxb.remote;

import com.qualara.pev.schema.jaxb.CustomAttributesQuery;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Wraps one customAttributesQuery for the remote request.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "customAttributesQuery" })
@XmlRootElement(name = "getCustomAttributes", namespace = "http://xml.qualara.com/pev/remote")
public class GetCustomAttributes {

    // This is pev-qualified and required, though nothing enforces the requirement before
    // marshalling.
    @XmlElement(namespace = "http://xml.qualara.com/pev", required = true)
    protected CustomAttributesQuery customAttributesQuery;

    /**
     * Gets the value of the customAttributesQuery property.
     * 
     * @return
     *     possible object is
     *     {@link CustomAttributesQuery }
     *     
     */
    public CustomAttributesQuery getCustomAttributesQuery() {
        return customAttributesQuery;
    }

    /**
     * Sets the value of the customAttributesQuery property.
     * 
     * @param value
     *     allowed object is
     *     {@link CustomAttributesQuery }
     *     
     */
    public void setCustomAttributesQuery(CustomAttributesQuery value) {
        this.customAttributesQuery = value;
    }

}
