package com.qualara.pev.schema.jaxb.remote;

import com.qualara.pev.schema.jaxb.LabeledUriType;
import com.qualara.pev.schema.jaxb.PevCatalogTable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The request carries one AV reference and one table, written in that order.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "avReference", "table" })
@XmlRootElement(name = "getCompatibleRtDpd", namespace = "http://xml.qualara.com/pev/remote")
public class GetCompatibleRtDpd {

    // Both children are pev-qualified and required, but they stay null until set.
    @XmlElement(namespace = "http://xml.qualara.com/pev", required = true)
    protected LabeledUriType avReference;
    @XmlElement(namespace = "http://xml.qualara.com/pev", required = true)
    protected PevCatalogTable table;

    /**
     * Gets the value of the avReference property.
     * 
     * @return
     *     possible object is
     *     {@link LabeledUriType }
     *     
     */
    public LabeledUriType getAvReference() {
        return avReference;
    }

    /**
     * Sets the value of the avReference property.
     * 
     * @param value
     *     allowed object is
     *     {@link LabeledUriType }
     *     
     */
    public void setAvReference(LabeledUriType value) {
        this.avReference = value;
    }

    /**
     * Gets the value of the table property.
     * 
     * @return
     *     possible object is
     *     {@link PevCatalogTable }
     *     
     */
    public PevCatalogTable getTable() {
        return table;
    }

    /**
     * Sets the value of the table property.
     * 
     * @param value
     *     allowed object is
     *     {@link PevCatalogTable }
     *     
     */
    public void setTable(PevCatalogTable value) {
        this.table = value;
    }

}
