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
 * Repository metadata for a Stream build command.
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "typeStreamBuildMetadata", propOrder = {
    "buildInput",
    "versionMarker",
    "buildTarget",
    "modelType",
    "keyAttributes"
})
@XmlSeeAlso({
    StreamBuildMetadata.class
})
public class TypeStreamBuildMetadata
    implements Serializable
{

    // Required by the schema; marshalling writes an empty list as no elements at all, so the
    // required element is then missing from the output.
    @XmlElement(required = true)
    protected List<TypeSimpleAttribute> buildInput;
    // versionMarker, buildTarget and modelType are required strings, but nothing here checks them
    // for null.
    @XmlElement(required = true)
    protected String versionMarker;
    @XmlElement(required = true)
    protected String buildTarget;
    @XmlElement(required = true)
    protected String modelType;
    // This optional list has no XmlElement annotation and uses the default element name
    // keyAttributes.
    protected List<String> keyAttributes;

    /**
     * Gets the value of the buildInput property.
     * 
     * @return
     *     possible object is
     *     {@link TypeSimpleAttribute }
     *     
     */
    public List<TypeSimpleAttribute> getBuildInput() {
        // Created on first access so callers can add entries, and the result is never null.
        if (buildInput == null) {
            buildInput = new ArrayList<TypeSimpleAttribute>();
        }
        return this.buildInput;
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
     * Gets the value of the buildTarget property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getBuildTarget() {
        return buildTarget;
    }

    /**
     * Sets the value of the buildTarget property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setBuildTarget(String value) {
        this.buildTarget = value;
    }

    /**
     * Gets the value of the modelType property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getModelType() {
        return modelType;
    }

    /**
     * Sets the value of the modelType property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setModelType(String value) {
        this.modelType = value;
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
        // An empty list here is treated the same as no key attributes in the XML.
        if (keyAttributes == null) {
            keyAttributes = new ArrayList<String>();
        }
        return this.keyAttributes;
    }

    // Stores the caller's list as it is, so later changes made through either reference show up in
    // both.
    public void setBuildInput(List<TypeSimpleAttribute> value) {
        this.buildInput = value;
    }

    // Passing null makes the next getter create a new empty list.
    public void setKeyAttributes(List<String> value) {
        this.keyAttributes = value;
    }

}
