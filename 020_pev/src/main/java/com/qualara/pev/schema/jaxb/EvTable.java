package com.qualara.pev.schema.jaxb;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for evTable complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="evTable">
 *   &lt;complexContent>
 *     &lt;extension base="{http://xml.qualara.com/pev}pevCatalogTable">
 *       &lt;sequence>
 *         &lt;element ref="{http://xml.qualara.com/pev}evColumn" maxOccurs="unbounded"/>
 *         &lt;element ref="{http://xml.qualara.com/pev}key" maxOccurs="unbounded" minOccurs="0"/>
 *       &lt;/sequence>
 *       &lt;attribute name="description" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="primaryKey" type="{http://www.w3.org/2001/XMLSchema}string" />
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 */

// @formatter:off
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "evTable", propOrder = { "evColumn", "key" })
public class EvTable extends PevCatalogTable {

    // The schema needs at least one evColumn, yet an empty list marshals without complaint.
    @XmlElement(required = true)
    protected List<EvColumn> evColumn;
    protected List<Key> key;
    @XmlAttribute(name = "description")
    protected String description;
    // Plain string; no check that it names one of the keys in the key list.
    @XmlAttribute(name = "primaryKey")
    protected String primaryKey;

    /**
     * Gets the value of the evColumn property.
     * 
     * This accessor method returns a reference to the live list, and therefore
     * any modification you make to the returned list will be present
     * inside the JAXB object. This is why there is not a set method for the evColumn property.
     * 
     * <p>For example, to add a new item, do as follows:
     * <pre>
     *    getEvColumn().add(newItem);
     * </pre>
     * 
     * <p> Objects of the following type(s) are allowed in the list {@link EvColumn }
     * 
     */
    public List<EvColumn> getEvColumn() {
        // Lazily created so a table read without columns returns an empty list.
        if (evColumn == null) {
            evColumn = new ArrayList<EvColumn>();
        }
        return this.evColumn;
    }

    /**
     * Gets the value of the key property.
     * 
     * This accessor method returns a reference to the live list, and therefore
     * any modification you make to the returned list will be present
     * inside the JAXB object. This is why there is not a set method for the key property.
     * 
     * <p>For example, to add a new item, do as follows:
     * <pre>
     *    getKey().add(newItem);
     * </pre>
     * 
     * <p> Objects of the following type(s) are allowed in the list {@link Key }
     * 
     */
    public List<Key> getKey() {
        // Key elements are written after all evColumn elements, as propOrder lists them.
        if (key == null) {
            key = new ArrayList<Key>();
        }
        return this.key;
    }

    /**
     * Gets the value of the description property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getDescription() {
        return description;
    }

    /**
     * Sets the value of the description property.
     * 
     * @param value allowed object is {@link String }
     * 
     */
    public void setDescription(String value) {
        this.description = value;
    }

    /**
     * Gets the value of the primaryKey property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getPrimaryKey() {
        return primaryKey;
    }

    /**
     * Sets the value of the primaryKey property.
     * 
     * @param value allowed object is {@link String }
     * 
     */
    public void setPrimaryKey(String value) {
        this.primaryKey = value;
    }

}
