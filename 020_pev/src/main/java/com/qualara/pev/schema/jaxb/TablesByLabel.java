package com.qualara.pev.schema.jaxb;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Fields are bound directly, so renaming a field changes the XML element name unless an explicit
 * name is given. The empty type name makes this an anonymous type, usable only as the
 * tablesByLabel root element.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "table" })
@XmlRootElement(name = "tablesByLabel", namespace = "http://xml.qualara.com/pev")
public class TablesByLabel {

    // Marked required, yet the field stays null until getTable is called or a table element is
    // unmarshalled.
    @XmlElement(required = true)
    protected List<String> table;
    // Bound as an XML attribute rather than a child element, so it is not listed in propOrder.
    @XmlAttribute(name = "label")
    protected String label;

    /**
     * Gets the value of the table property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the table property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getTable().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link String }
     * 
     * 
     */
    public List<String> getTable() {
        // Lazy creation means callers never get null, and an unused list is never allocated. An
        // empty list marshals as no table elements at all.
        if (table == null) {
            table = new ArrayList<String>();
        }
        return this.table;
    }

    /**
     * Gets the value of the label property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getLabel() {
        return label;
    }

    /**
     * Sets the value of the label property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setLabel(String value) {
        this.label = value;
    }

}
