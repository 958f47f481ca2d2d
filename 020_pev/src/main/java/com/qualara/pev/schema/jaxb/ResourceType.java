/*
 * JAXB binding of a resource reference: a required baseUri attribute plus optional name and path
 * attributes, each mapped straight onto its field. The accessors read and write those fields
 * without checking or combining them.
 */
package com.qualara.pev.schema.jaxb;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for resourceType complex type: a resource: its name and path below a base URI.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "resourceType")
public class ResourceType {

    /**
     * Only baseUri is marked required; name and path stay null when their attributes are missing.
     */
    @XmlAttribute(name = "baseUri", required = true)
    protected String baseUri;
    @XmlAttribute(name = "name")
    protected String name;
    @XmlAttribute(name = "path")
    protected String path;

    public String getBaseUri() {
        return baseUri;
    }

    public void setBaseUri(String value) {
        this.baseUri = value;
    }

    public String getName() {
        return name;
    }

    public void setName(String value) {
        this.name = value;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String value) {
        this.path = value;
    }

}
