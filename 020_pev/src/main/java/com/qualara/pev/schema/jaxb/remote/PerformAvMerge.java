package com.qualara.pev.schema.jaxb.remote;

import com.qualara.pev.schema.jaxb.AvTableResolution;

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
 *         &lt;element name="preferredVersionUri" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="mergeVersionUri" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element ref="{http://xml.qualara.com/pev}avTableResolution" maxOccurs="unbounded" minOccurs="0"/>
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
    "preferredVersionUri",
    "mergeVersionUri",
    "avTableResolution"
})
@XmlRootElement(name = "performAvMerge", namespace = "http://xml.qualara.com/pev/remote")
public class PerformAvMerge {

    // Element order on the wire follows propOrder, not field order, so the two URIs must stay
    // ahead of the resolution list.
    @XmlElement(required = true)
    protected String preferredVersionUri;
    @XmlElement(required = true)
    protected String mergeVersionUri;
    // Only the resolution elements use the pev namespace, while both URI strings inherit the
    // remote namespace.
    @XmlElement(namespace = "http://xml.qualara.com/pev")
    protected List<AvTableResolution> avTableResolution;

    /**
     * Gets the value of the preferredVersionUri property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getPreferredVersionUri() {
        return preferredVersionUri;
    }

    /**
     * Sets the value of the preferredVersionUri property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setPreferredVersionUri(String value) {
        this.preferredVersionUri = value;
    }

    /**
     * Gets the value of the mergeVersionUri property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getMergeVersionUri() {
        return mergeVersionUri;
    }

    /**
     * Sets the value of the mergeVersionUri property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setMergeVersionUri(String value) {
        this.mergeVersionUri = value;
    }

    /**
     * Gets the value of the avTableResolution property.
     * 
     * <p>This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the avTableResolution property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getAvTableResolution().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link AvTableResolution }
     * 
     * 
     */
    public List<AvTableResolution> getAvTableResolution() {
        // Lazy creation means callers never get null, and an untouched list stays null, so nothing
        // is emitted for it.
        if (avTableResolution == null) {
            // Unmarshalling fills this same list through field access, so an empty or missing
            // sequence yields an empty list on first read.
            avTableResolution = new ArrayList<AvTableResolution>();
        }
        // The live list is returned, so changes by callers change what gets marshalled; there is
        // no setter to replace it.
        return this.avTableResolution;
    }

}
