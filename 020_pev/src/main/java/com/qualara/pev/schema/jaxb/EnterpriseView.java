package com.qualara.pev.schema.jaxb;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for anonymous complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType>
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element ref="{http://xml.qualara.com/pev}evTable" maxOccurs="unbounded" minOccurs="0"/>
 *         &lt;element ref="{http://xml.qualara.com/pev}link" maxOccurs="unbounded" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 */

// @formatter:off
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "evTable", "link" })
@XmlRootElement(name = "enterpriseView", namespace = "http://xml.qualara.com/pev")
public class EnterpriseView {

    // All evTable elements are written before any link element, following propOrder.
    protected List<EvTable> evTable;
    protected List<Link> link;

    /**
     * Gets the value of the evTable property.
     * 
     * This accessor method returns a reference to the live list, and therefore
     * any modification you make to the returned list will be present
     * inside the JAXB object. This is why there is not a set method for the evTable property.
     * 
     * <p>For example, to add a new item, do as follows:
     * <pre>
     *    getEvTable().add(newItem);
     * </pre>
     * 
     * <p> Objects of the following type(s) are allowed in the list {@link EvTable }
     * 
     */
    public List<EvTable> getEvTable() {
        // Lazily created; an empty view marshals as an empty enterpriseView element.
        if (evTable == null) {
            evTable = new ArrayList<EvTable>();
        }
        return this.evTable;
    }

    /**
     * Gets the value of the link property.
     * 
     * This accessor method returns a reference to the live list, and therefore
     * any modification you make to the returned list will be present
     * inside the JAXB object. This is why there is not a set method for the link property.
     * 
     * <p>For example, to add a new item, do as follows:
     * <pre>
     *    getLink().add(newItem);
     * </pre>
     * 
     * <p> Objects of the following type(s) are allowed in the list {@link Link }
     * 
     */
    public List<Link> getLink() {
        // Links are not checked here against the table names listed in evTable.
        if (link == null) {
            link = new ArrayList<Link>();
        }
        return this.link;
    }

}
