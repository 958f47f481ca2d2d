package com.qualara.pev.schema.jaxb;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for labeledResourceType complex type: a labeled reference that also names the resource and its path.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "labeledResourceType")
public class LabeledResourceType extends LabeledUriType {

    /**
     * Both are optional attributes and stay null when absent. They are written next to the
     * attributes inherited from LabeledUriType.
     */
    @XmlAttribute(name = "name")
    protected String name;
    @XmlAttribute(name = "path")
    protected String path;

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
