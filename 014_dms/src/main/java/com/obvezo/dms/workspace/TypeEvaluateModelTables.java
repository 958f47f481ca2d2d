/*
 * Groups the tables of one model: a required model name followed by a list of partitioned tables,
 * in that element order. Entries may also be coincidence-matrix tables, which the partitioned type
 * registers through XmlSeeAlso.
 */
package com.obvezo.dms.workspace;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Holds a model name and its partition tables.
 */

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "TypeEvaluateModelTables", propOrder = {"modelName", "partitionTables"})

public class TypeEvaluateModelTables implements Serializable
{
    @XmlElement(required = true)
    protected String modelName;
    // Has no annotation, so field access binds it as a repeated partitionTables element. It stays
    // null until the getter or setter sets it.
    protected List<TypeEvaluatePartitionedTabularData> partitionTables;

    public String getModelName() {
        return modelName;
    }

    public void setModelName(String value) {
        this.modelName = value;
    }

    // Builds the list lazily, so the result is never null and edits to it are kept in this object.
    public List<TypeEvaluatePartitionedTabularData> getPartitionTables() {
        if (partitionTables == null) {
            partitionTables = new ArrayList<TypeEvaluatePartitionedTabularData>();
        }
        return this.partitionTables;
    }

    // Stores the list by reference, not a copy.
    public void setPartitionTables(List<TypeEvaluatePartitionedTabularData> partitionTables) {
        this.partitionTables = partitionTables;
    }
}
