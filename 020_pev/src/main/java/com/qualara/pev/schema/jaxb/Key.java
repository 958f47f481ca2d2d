package com.qualara.pev.schema.jaxb;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for key complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="key">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element ref="{http://xml.qualara.com/pev}keyColumn" maxOccurs="unbounded"/>
 *       &lt;/sequence>
 *       &lt;attribute name="name" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="isUnique" type="{http://www.w3.org/2001/XMLSchema}boolean" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 */

// @formatter:off
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "key", propOrder = { "keyColumn" })
public class Key {

    // Holds Column or DerivedColumn entries; at least one is required by the schema but not
    // enforced when marshalling.
    @XmlElement(required = true)
    protected List<Column> keyColumn;
    @XmlAttribute(name = "name", required = true)
    protected String name;
    @XmlAttribute(name = "isUnique")
    protected Boolean isUnique;

    /**
     * Gets the value of the keyColumn property.
     * 
     * This accessor method returns a reference to the live list, and therefore
     * any modification you make to the returned list will be present
     * inside the JAXB object. This is why there is not a set method for the keyColumn property.
     * 
     * <p>For example, to add a new item, do as follows:
     * <pre>
     *    getKeyColumn().add(newItem);
     * </pre>
     * 
     * <p> Objects of the following type(s) are allowed in the list {@link Column } {@link DerivedColumn }
     * 
     */
    public List<Column> getKeyColumn() {
        // Lazily created so a key without columns returns an empty list.
        if (keyColumn == null) {
            keyColumn = new ArrayList<Column>();
        }
        return this.keyColumn;
    }

    /**
     * Gets the value of the name property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getName() {
        return name;
    }

    /**
     * Sets the value of the name property.
     * 
     * @param value allowed object is {@link String }
     * 
     */
    public void setName(String value) {
        this.name = value;
    }

    /**
     * Gets the value of the isUnique property.
     * 
     * @return possible object is {@link Boolean }
     * 
     */
    public boolean isIsUnique() {
        // An absent isUnique attribute reads as false, the opposite default to isSourceSQL in
        // DpdTableMapping.
        if (isUnique == null) {
            return false;
        }
        else {
            return isUnique;
        }
    }

    /**
     * Sets the value of the isUnique property.
     * 
     * @param value allowed object is {@link Boolean }
     * 
     */
    public void setIsUnique(Boolean value) {
        this.isUnique = value;
    }

}
