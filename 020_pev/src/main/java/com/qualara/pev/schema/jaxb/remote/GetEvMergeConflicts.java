package com.qualara.pev.schema.jaxb.remote;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Takes version markers as plain strings, unlike GetAvMergeConflicts, which takes URIs. propOrder
 * fixes the preferred marker first.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "preferredVersionMarker", "mergeVersionMarker" })
@XmlRootElement(name = "getEvMergeConflicts", namespace = "http://xml.qualara.com/pev/remote")
public class GetEvMergeConflicts {

    // No namespace is set, so these take the remote package default. Both are required but
    // unchecked here.
    @XmlElement(required = true)
    protected String preferredVersionMarker;
    @XmlElement(required = true)
    protected String mergeVersionMarker;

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

}
