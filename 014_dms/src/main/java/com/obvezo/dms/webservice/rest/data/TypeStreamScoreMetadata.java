package com.obvezo.dms.webservice.rest.data;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

/**
 * Repository metadata for a Stream score command.
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "typeStreamScoreMetadata", propOrder = {
    "scoreInput",
    "scoreOutput",
    "versionMarker",
    "keyAttributes"
})
@XmlSeeAlso({
    StreamScoreMetadata.class
})
public class TypeStreamScoreMetadata
    implements Serializable
{

    // Required by the schema; an empty list marshals to no elements, leaving the output without
    // this required element.
    @XmlElement(required = true)
    protected List<TypeSimpleAttribute> scoreInput;
    @XmlElement(required = true)
    protected List<TypeSimpleAttribute> scoreOutput;
    @XmlElement(required = true)
    protected String versionMarker;
    protected List<String> keyAttributes;

    /**
     * Gets the value of the scoreInput property.
     * 
     * @return
     *     possible object is
     *     {@link TypeSimpleAttribute }
     *     
     */
    public List<TypeSimpleAttribute> getScoreInput() {
        // Created on first access so the getter never returns null and callers can add to it
        // directly.
        if (scoreInput == null) {
            scoreInput = new ArrayList<TypeSimpleAttribute>();
        }
        return this.scoreInput;
    }

    /**
     * Gets the value of the scoreOutput property.
     * 
     * @return
     *     possible object is
     *     {@link TypeSimpleAttribute }
     *     
     */
    public List<TypeSimpleAttribute> getScoreOutput() {
        // Created lazily in the same way as the input list, so the two lists are separate objects.
        if (scoreOutput == null) {
            scoreOutput = new ArrayList<TypeSimpleAttribute>();
        }
        return this.scoreOutput;
    }

    /**
     * Gets the value of the versionMarker property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getVersionMarker() {
        return versionMarker;
    }

    /**
     * Sets the value of the versionMarker property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setVersionMarker(String value) {
        this.versionMarker = value;
    }

    /**
     * Gets the value of the keyAttributes property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public List<String> getKeyAttributes() {
        // An empty list means no key attributes and writes no elements.
        if (keyAttributes == null) {
            keyAttributes = new ArrayList<String>();
        }
        return this.keyAttributes;
    }

    // Stores the caller's list without copying it; null makes the next getter create a new empty
    // list.
    public void setScoreInput(List<TypeSimpleAttribute> value) {
        this.scoreInput = value;
    }

    public void setScoreOutput(List<TypeSimpleAttribute> value) {
        this.scoreOutput = value;
    }

    public void setKeyAttributes(List<String> value) {
        this.keyAttributes = value;
    }

}
