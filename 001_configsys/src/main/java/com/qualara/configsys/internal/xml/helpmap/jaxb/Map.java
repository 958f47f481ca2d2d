package com.qualara.configsys.internal.xml.helpmap.jaxb;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * This object contains the data extracted from XML file on load.
 * 
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "mapID"
})
@XmlRootElement(name = "map")
public class Map {

    // The list is null until a document containing mapID elements is unmarshalled or getMapID is
    // first called; read it through getMapID rather than the field.
    @XmlElement(required = true)
    protected List<MapID> mapID;
    // JAXB treats this attribute as required in the schema, but nothing here rejects a null
    // version when one is set in code.
    @XmlAttribute(required = true)
    protected String version;

    /**
     * Gets the value of the mapID property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the mapID property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getMapID().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link MapID }
     * 
     * 
     */
    public List<MapID> getMapID() {
        // Lazy creation means getMapID never returns null, even on a freshly constructed Map.
        if (mapID == null) {
            mapID = new ArrayList<MapID>();
        }
        // This is the live field, so callers that add or remove entries change what is marshalled.
        return this.mapID;
    }

    /**
     * Gets the value of the version property.
     * 
     * @return
     *      possible object is
     *      {@link String }
     *
     */
    public String getVersion() {
        return version;
    }

    /**
     * Sets the value of the version property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setVersion(String value) {
        this.version = value;
    }

}
