/*
 * Sits one level above the model tables. It pairs a required chart name with a list of model
 * tables, each holding its own partitioned tables.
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
 * Holds a chart name and its model tables.
 */

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "TypeEvaluateTabTabluaData", propOrder = {"chartName", "tables"})
public class TypeEvaluateTabTabluaData implements Serializable
{
    @XmlElement(required = true)
    protected String chartName;

    // Unannotated, so it binds by field as repeated tables elements.
    protected List<TypeEvaluateModelTables> tables;

    public String getChartName() {
        return chartName;
    }

    public void setChartName(String value) {
        this.chartName = value;
    }

    // Creating the list on first access lets callers add model tables without a null check.
    // Additions are kept.
    public List<TypeEvaluateModelTables> getTables() {
        if (tables == null) {
            tables = new ArrayList<TypeEvaluateModelTables>();
        }
        return this.tables;
    }

    public void setTables(List<TypeEvaluateModelTables> tables) {
        this.tables = tables;
    }
}
