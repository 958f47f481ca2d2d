package com.qualara.pev.schema.jaxb.remote;

import com.qualara.pev.schema.jaxb.MergeResult;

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
 *         &lt;element ref="{http://xml.qualara.com/pev}mergeResult"/>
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
    "mergeResult"
})
@XmlRootElement(name = "performMergeResponse", namespace = "http://xml.qualara.com/pev/remote")
public class PerformMergeResponse {

    // This has the same shape as the Av and Ev merge responses; only the root element name
    // differs.
    @XmlElement(namespace = "http://xml.qualara.com/pev", required = true)
    protected MergeResult mergeResult;

    /**
     * Gets the value of the mergeResult property.
     * 
     * @return
     *     possible object is
     *     {@link MergeResult }
     *     
     */
    public MergeResult getMergeResult() {
        // Null when absent from the parsed XML or never set.
        return mergeResult;
    }

    /**
     * Sets the value of the mergeResult property.
     * 
     * @param value
     *     allowed object is
     *     {@link MergeResult }
     *     
     */
    public void setMergeResult(MergeResult value) {
        // Null is stored as given; the element is required by the schema.
        this.mergeResult = value;
    }

}
