package com.qualara.pev.schema.jaxb.remote;

import com.qualara.pev.schema.jaxb.LabeledUriType;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Request for the input description of one referenced resource.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "rtDpdReference" })
@XmlRootElement(name = "getRtDpdInputDescription", namespace = "http://xml.qualara.com/pev/remote")
public class GetRtDpdInputDescription {

    // A pev-qualified reference that is required but stays null until set.
    @XmlElement(namespace = "http://xml.qualara.com/pev", required = true)
    protected LabeledUriType rtDpdReference;

    /**
     * Gets the value of the rtDpdReference property.
     * 
     * @return
     *     possible object is
     *     {@link LabeledUriType }
     *     
     */
    public LabeledUriType getRtDpdReference() {
        return rtDpdReference;
    }

    /**
     * Sets the value of the rtDpdReference property.
     * 
     * @param value
     *     allowed object is
     *     {@link LabeledUriType }
     *     
     */
    public void setRtDpdReference(LabeledUriType value) {
        this.rtDpdReference = value;
    }

}
