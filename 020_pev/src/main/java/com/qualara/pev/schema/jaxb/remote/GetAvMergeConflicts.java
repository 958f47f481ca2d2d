package com.qualara.pev.schema.jaxb.remote;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * A request element in the remote namespace. Its child elements use the default namespace declared
 * for that package.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "preferredVersionUri", "mergeVersionUri" })
@XmlRootElement(name = "getAvMergeConflicts", namespace = "http://xml.qualara.com/pev/remote")
public class GetAvMergeConflicts {

    // Required in the schema, but both URIs stay null until set; nothing here checks them.
    @XmlElement(required = true)
    protected String preferredVersionUri;
    // The merge version is a separate element, written after preferredVersionUri as propOrder
    // requires.
    @XmlElement(required = true)
    protected String mergeVersionUri;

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

}
