/*
 * Adds a partition name to the inherited tabular data. It is written as a PartitionName element
 * after the inherited content.
 */
package com.obvezo.dms.workspace;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

/**
 * Table data belonging to a named partition.
 */

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "TypeEvaluatePartitionedTabularData", propOrder = {"partitionName"})
@XmlSeeAlso({
    // Registers the subtype with the JAXB context so its instances in base-typed lists can be
    // written and read back with their tooltips.
    TypeEvaluateCoincidenceMatrixTabularData.class
})
public class TypeEvaluatePartitionedTabularData
    extends TypeTabularData
{
    @XmlElement(name = "PartitionName")
    protected String partitionName;

    public String getPartitionName() {
        return partitionName;
    }

    public void setPartitionName(String value) {
        this.partitionName = value;
    }
}
