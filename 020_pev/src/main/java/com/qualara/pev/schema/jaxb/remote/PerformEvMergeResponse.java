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
@XmlRootElement(name = "performEvMergeResponse", namespace = "http://xml.qualara.com/pev/remote")
public class PerformEvMergeResponse {

    // This element is declared in the pev namespace; it sits under the remote namespace root.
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
        // Returns null when no mergeResult was present.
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
        // Null can be set here, but the result then fails the schema's required element.
        this.mergeResult = value;
    }

}
