package com.qualara.pev.schema.jaxb;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for evColumnConflict complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType>
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element ref="{http://xml.qualara.com/pev}evColumnMeta" maxOccurs="unbounded"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 */

// @formatter:off
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "evColumnMeta" })
@XmlRootElement(name = "evColumnConflict", namespace = "http://xml.qualara.com/pev")
public class EvColumnConflict {

    // The schema requires at least one evColumnMeta, but an empty list still marshals with no
    // error and no child elements.
    @XmlElement(required = true)
    protected List<EvColumnMeta> evColumnMeta;

    /**
     * Gets the value of the evColumnMeta property.
     * 
     * This accessor method returns a reference to the live list, and therefore
     * any modification you make to the returned list will be present
     * inside the JAXB object. This is why there is not a set method for the evColumnMeta property.
     * 
     * <p>For example, to add a new item, do as follows:
     * <pre>
     *    getEvColumnMeta().add(newItem);
     * </pre>
     * 
     * <p> Objects of the following type(s) are allowed in the list {@link EvColumnMeta }
     * 
     */
    public List<EvColumnMeta> getEvColumnMeta() {
        // Callers add entries through this live list; there is no setter.
        if (evColumnMeta == null) {
            evColumnMeta = new ArrayList<EvColumnMeta>();
        }
        return this.evColumnMeta;
    }

}
