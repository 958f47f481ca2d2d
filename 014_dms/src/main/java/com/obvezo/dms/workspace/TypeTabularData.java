/*
 * Binds a table as XML: a list of column names followed by rows. Both lists are created on first
 * access and handed out live, so callers build a table by adding to them.
 */
package com.obvezo.dms.workspace;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "typeTabularData", propOrder = {
    "columnName",
    "row"
})
@XmlSeeAlso({
    // Registers this subclass with JAXB, so instances of it can be read and written wherever
    // TypeTabularData is declared.
    TypeEvaluatePartitionedTabularData.class
})
public class TypeTabularData implements Serializable {

    @XmlElement(name = "ColumnName", required = true)
    protected List<String> columnName;
    @XmlElement(name = "Row")
    protected List<TypeTabularDataRow> row;


    // The list order is the order in which the column names are written. Nothing here checks row
    // widths against it.
    public List<String> getColumnName() {
        if (null == columnName) {
        	columnName = new ArrayList<String>();
        }
        return this.columnName;
    }


    public List<TypeTabularDataRow> getRow() {
        if (row == null) {
        	row = new ArrayList<TypeTabularDataRow>();
        }
        return this.row;
    }


	// Setting null here makes the next getColumnName call create an empty list.
	public void setColumnName(List<String> columnName) {
		this.columnName = columnName;
	}


	public void setRow(List<TypeTabularDataRow> row) {
		this.row = row;
	}

}
