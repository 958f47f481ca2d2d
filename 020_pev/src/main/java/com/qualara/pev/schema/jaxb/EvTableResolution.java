package com.qualara.pev.schema.jaxb;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for evTableResolution complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType>
 *   &lt;complexContent>
 *     &lt;extension base="{http://xml.qualara.com/pev}pevCatalogTable">
 *       &lt;sequence>
 *         &lt;element name="columnMeta" type="{http://xml.qualara.com/pev}evColumnMetaType" maxOccurs="unbounded"/>
 *       &lt;/sequence>
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 */

// @formatter:off
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "columnMeta" })
@XmlRootElement(name = "evTableResolution", namespace = "http://xml.qualara.com/pev")
public class EvTableResolution extends PevCatalogTable {

    // The element name stays columnMeta, each holding an EvColumnMetaType.
    @XmlElement(required = true)
    protected List<EvColumnMetaType> columnMeta;

    /**
     * Gets the value of the columnMeta property.
     * 
     * This accessor method returns a reference to the live list, and therefore
     * any modification you make to the returned list will be present
     * inside the JAXB object. This is why there is not a set method for the columnMeta property.
     * 
     * <p>For example, to add a new item, do as follows:
     * <pre>
     *    getColumnMeta().add(newItem);
     * </pre>
     * 
     * <p> Objects of the following type(s) are allowed in the list {@link EvColumnMetaType }
     * 
     */
    public List<EvColumnMetaType> getColumnMeta() {
        // Lazily created live list of resolved column metadata.
        if (columnMeta == null) {
            columnMeta = new ArrayList<EvColumnMetaType>();
        }
        return this.columnMeta;
    }

}
