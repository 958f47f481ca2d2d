package com.qualara.pev.schema.jaxb.remote;

import com.qualara.pev.schema.jaxb.RtDpdInputDescription;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The response wraps exactly one description element.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "rtDpdInputDescription" })
@XmlRootElement(name = "getRtDpdInputDescriptionResponse", namespace = "http://xml.qualara.com/pev/remote")
public class GetRtDpdInputDescriptionResponse {

    // Required, yet it remains null until setRtDpdInputDescription is called.
    @XmlElement(namespace = "http://xml.qualara.com/pev", required = true)
    protected RtDpdInputDescription rtDpdInputDescription;

    /**
     * Gets the value of the rtDpdInputDescription property.
     * 
     * @return
     *     possible object is
     *     {@link RtDpdInputDescription }
     *     
     */
    public RtDpdInputDescription getRtDpdInputDescription() {
        return rtDpdInputDescription;
    }

    /**
     * Sets the value of the rtDpdInputDescription property.
     * 
     * @param value
     *     allowed object is
     *     {@link RtDpdInputDescription }
     *     
     */
    public void setRtDpdInputDescription(RtDpdInputDescription value) {
        this.rtDpdInputDescription = value;
    }

}
