package com.qualara.pev.schema.jaxb.remote;

import com.qualara.pev.schema.jaxb.MetadataQuery;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Wraps a single metadataQuery for the remote request.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "metadataQuery" })
@XmlRootElement(name = "getVariableMetadata", namespace = "http://xml.qualara.com/pev/remote")
public class GetVariableMetadata {

    // Qualified with the pev namespace, which differs from the remote root namespace.
    @XmlElement(namespace = "http://xml.qualara.com/pev", required = true)
    protected MetadataQuery metadataQuery;

    /**
     * Gets the value of the metadataQuery property.
     * 
     * @return
     *     possible object is
     *     {@link MetadataQuery }
     *     
     */
    public MetadataQuery getMetadataQuery() {
        return metadataQuery;
    }

    /**
     * Sets the value of the metadataQuery property.
     * 
     * @param value
     *     allowed object is
     *     {@link MetadataQuery }
     *     
     */
    public void setMetadataQuery(MetadataQuery value) {
        this.metadataQuery = value;
    }

}
