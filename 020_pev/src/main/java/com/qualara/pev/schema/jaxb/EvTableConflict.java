package com.qualara.pev.schema.jaxb;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for evTableConflict complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType>
 *   &lt;complexContent>
 *     &lt;extension base="{http://xml.qualara.com/pev}pevCatalogTable">
 *       &lt;sequence>
 *         &lt;element ref="{http://xml.qualara.com/pev}evColumnConflict" maxOccurs="unbounded"/>
 *       &lt;/sequence>
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 */

// @formatter:off
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "evColumnConflict" })
@XmlRootElement(name = "evTableConflict", namespace = "http://xml.qualara.com/pev")
public class EvTableConflict extends PevCatalogTable {

    // Required and repeating in the schema; an empty list still marshals with no children.
    @XmlElement(required = true)
    protected List<EvColumnConflict> evColumnConflict;

    /**
     * Gets the value of the evColumnConflict property.
     * 
     * This accessor method returns a reference to the live list, and therefore
     * any modification you make to the returned list will be present
     * inside the JAXB object. This is why there is not a set method for the evColumnConflict property.
     * 
     * <p>For example, to add a new item, do as follows:
     * <pre>
     *    getEvColumnConflict().add(newItem);
     * </pre>
     * 
     * <p> Objects of the following type(s) are allowed in the list {@link EvColumnConflict }
     * 
     */
    public List<EvColumnConflict> getEvColumnConflict() {
        // Lazily created live list; entries are added through it since there is no setter.
        if (evColumnConflict == null) {
            evColumnConflict = new ArrayList<EvColumnConflict>();
        }
        return this.evColumnConflict;
    }

}
