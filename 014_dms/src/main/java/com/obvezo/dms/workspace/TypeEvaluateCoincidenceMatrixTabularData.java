/*
 * Extends the partitioned table data with a list of column tooltip strings. JAXB writes the
 * inherited properties first and then these tooltips.
 */
package com.obvezo.dms.workspace;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Partitioned table data with column tool tip information.
 */

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "TypeEvaluateCoincidenceMatrixTabularData", propOrder = {"columnTooltips"})
public class TypeEvaluateCoincidenceMatrixTabularData extends TypeEvaluatePartitionedTabularData {
    // Bound by field access under the default element name columnTooltips. The required flag
    // shapes the generated schema but is not checked here.
    @XmlElement(required = true)
    protected List<String> columnTooltips;

    // Creates an empty list on first call so callers never get null. The list returned is live, so
    // adding to it changes what is marshalled.
    public List<String> getColumnTooltips() {
        if (columnTooltips == null) {
            columnTooltips = new ArrayList<String>();
        }
        return this.columnTooltips;
    }

    // Stores the given list by reference. Passing null makes the next getter call start a fresh
    // empty list.
    public void setColumnTooltips(List<String> columnTooltips) {
        this.columnTooltips = columnTooltips;
    }
}
