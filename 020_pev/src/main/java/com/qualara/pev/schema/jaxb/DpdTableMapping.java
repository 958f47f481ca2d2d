package com.qualara.pev.schema.jaxb;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for dpdTableMapping complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="dpdTableMapping">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element ref="{http://xml.qualara.com/pev}pevCatalogTable"/>
 *         &lt;element name="dpdColumnMapping" type="{http://xml.qualara.com/pev}dpdColumnMapping" maxOccurs="unbounded" minOccurs="0"/>
 *       &lt;/sequence>
 *       &lt;attribute name="isSourceSQL" type="{http://www.w3.org/2001/XMLSchema}boolean" />
 *       &lt;attribute name="source" type="{http://www.w3.org/2001/XMLSchema}string" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 */

// @formatter:off
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "dpdTableMapping", propOrder = { "pevCatalogTable", "dpdColumnMapping" })
public class DpdTableMapping {

    @XmlElement(required = true)
    protected PevCatalogTable pevCatalogTable;
    // Optional repeating element, serialized after pevCatalogTable per propOrder.
    protected List<DpdColumnMapping> dpdColumnMapping;
    @XmlAttribute(name = "isSourceSQL")
    protected Boolean isSourceSQL;
    @XmlAttribute(name = "source")
    protected String source;

    /**
     * Gets the value of the pevCatalogTable property.
     * 
     * @return possible object is {@link PevCatalogTable }
     * 
     */
    public PevCatalogTable getPevCatalogTable() {
        return pevCatalogTable;
    }

    /**
     * Sets the value of the pevCatalogTable property.
     * 
     * @param value allowed object is {@link PevCatalogTable }
     * 
     */
    public void setPevCatalogTable(PevCatalogTable value) {
        this.pevCatalogTable = value;
    }

    /**
     * Gets the value of the dpdColumnMapping property.
     * 
     * This accessor method returns a reference to the live list, and therefore
     * any modification you make to the returned list will be present
     * inside the JAXB object. This is why there is not a set method for the dpdColumnMapping property.
     * 
     * <p>For example, to add a new item, do as follows:
     * <pre>
     *    getDpdColumnMapping().add(newItem);
     * </pre>
     * 
     * <p> Objects of the following type(s) are allowed in the list {@link DpdColumnMapping }
     * 
     */
    public List<DpdColumnMapping> getDpdColumnMapping() {
        // Lazily created so absent dpdColumnMapping elements read back as an empty list, never
        // null.
        if (dpdColumnMapping == null) {
            dpdColumnMapping = new ArrayList<DpdColumnMapping>();
        }
        return this.dpdColumnMapping;
    }

    /**
     * Gets the value of the isSourceSQL property.
     * 
     * @return possible object is {@link Boolean }
     * 
     */
    public boolean isIsSourceSQL() {
        // An absent isSourceSQL attribute is treated as true, so an unset mapping reads as SQL
        // source; setting null restores that default.
        if (isSourceSQL == null) {
            return true;
        }
        else {
            return isSourceSQL;
        }
    }

    /**
     * Sets the value of the isSourceSQL property.
     * 
     * @param value allowed object is {@link Boolean }
     * 
     */
    public void setIsSourceSQL(Boolean value) {
        this.isSourceSQL = value;
    }

    /**
     * Gets the value of the source property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getSource() {
        return source;
    }

    /**
     * Sets the value of the source property.
     * 
     * @param value allowed object is {@link String }
     * 
     */
    public void setSource(String value) {
        this.source = value;
    }

}
