package com.qualara.pev.schema.jaxb.remote;

import com.qualara.pev.schema.jaxb.PevCatalogColumn;
import com.qualara.pev.schema.jaxb.SupportedEnvironment;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * propOrder puts environment before all dataItem entries. Both are required and both are qualified
 * with the pev namespace.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "environment", "dataItem" })
@XmlRootElement(name = "getCompatibleAv", namespace = "http://xml.qualara.com/pev/remote")
public class GetCompatibleAv {

    // The environment element is taken from the pev schema, even though the request itself is in
    // the remote namespace.
    @XmlElement(namespace = "http://xml.qualara.com/pev", required = true)
    protected SupportedEnvironment environment;
    // Required means at least one dataItem is expected, but an empty list still marshals without
    // error here.
    @XmlElement(namespace = "http://xml.qualara.com/pev", required = true)
    protected List<PevCatalogColumn> dataItem;

    /**
     * Gets the value of the environment property.
     * 
     * @return
     *     possible object is
     *     {@link SupportedEnvironment }
     *     
     */
    public SupportedEnvironment getEnvironment() {
        return environment;
    }

    /**
     * Sets the value of the environment property.
     * 
     * @param value
     *     allowed object is
     *     {@link SupportedEnvironment }
     *     
     */
    public void setEnvironment(SupportedEnvironment value) {
        this.environment = value;
    }

    /**
     * Gets the value of the dataItem property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the dataItem property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getDataItem().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link PevCatalogColumn }
     * 
     * 
     */
    public List<PevCatalogColumn> getDataItem() {
        // Callers add columns through this live list; there is no setter, and the list is created
        // on first access.
        if (dataItem == null) {
            dataItem = new ArrayList<PevCatalogColumn>();
        }
        return this.dataItem;
    }

}
