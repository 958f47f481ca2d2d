package com.qualara.configsys.internal.xml.helpmap.jaxb;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * This object contains the mapping information from a URL to a particular help topic associated with a URL.
 * 
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "")
@XmlRootElement(name = "mapID")
public class MapID {

    /**
     * Both attributes are marked required for the schema, yet the setters accept null without
     * complaint.
     */
    @XmlAttribute(required = true)
    protected String target;
    @XmlAttribute(required = true)
    protected String url;

    /**
     * Gets the value of the target property.
     * 
     * @return
     *      possible object is
     *      {@link String }
     *
     */
    public String getTarget() {
        // Null until it is set or unmarshalled from a mapID element.
        return target;
    }

    /**
     * Sets the value of the target property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setTarget(String value) {
        this.target = value;
    }

    /**
     * Gets the value of the url property.
     * 
     * @return
     *      possible object is
     *      {@link String }
     *
     */
    public String getUrl() {
        // Null until it is set or unmarshalled, since no default is assigned.
        return url;
    }

    /**
     * Sets the value of the url property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setUrl(String value) {
        this.url = value;
    }

}
