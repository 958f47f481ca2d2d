package com.qualara.pev.schema.jaxb.remote;

import com.qualara.pev.schema.jaxb.EvTableResolution;

import java.util.ArrayList;
import java.util.List;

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
 *         &lt;element name="preferredVersionMarker" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="mergeVersionMarker" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element ref="{http://xml.qualara.com/pev}evTableResolution" maxOccurs="unbounded" minOccurs="0"/>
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
    "preferredVersionMarker",
    "mergeVersionMarker",
    "evTableResolution"
})
@XmlRootElement(name = "performEvMerge", namespace = "http://xml.qualara.com/pev/remote")
public class PerformEvMerge {

    // Like the URI fields in PerformAvMerge, these marker strings are required and must come
    // before the resolution list in propOrder.
    @XmlElement(required = true)
    protected String preferredVersionMarker;
    @XmlElement(required = true)
    protected String mergeVersionMarker;
    // The evTableResolution elements are in the pev namespace and may repeat from zero up to any
    // number of times.
    @XmlElement(namespace = "http://xml.qualara.com/pev")
    protected List<EvTableResolution> evTableResolution;

    /**
     * Gets the value of the preferredVersionMarker property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getPreferredVersionMarker() {
        return preferredVersionMarker;
    }

    /**
     * Sets the value of the preferredVersionMarker property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setPreferredVersionMarker(String value) {
        this.preferredVersionMarker = value;
    }

    /**
     * Gets the value of the mergeVersionMarker property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getMergeVersionMarker() {
        return mergeVersionMarker;
    }

    /**
     * Sets the value of the mergeVersionMarker property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setMergeVersionMarker(String value) {
        this.mergeVersionMarker = value;
    }

    /**
     * Gets the value of the evTableResolution property.
     * 
     * <p>This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the evTableResolution property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getEvTableResolution().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link EvTableResolution }
     * 
     * 
     */
    public List<EvTableResolution> getEvTableResolution() {
        // An empty list is created on first access, so the getter never returns null.
        if (evTableResolution == null) {
            // A list that is created but left empty marshals to no elements, the same as one never
            // touched.
            evTableResolution = new ArrayList<EvTableResolution>();
        }
        // This is the list held by the object itself, so callers add items through it directly.
        return this.evTableResolution;
    }

}
