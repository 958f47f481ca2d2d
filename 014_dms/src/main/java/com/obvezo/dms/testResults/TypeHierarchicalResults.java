/*
 * Holds one hierarchy's result table for XML binding: a list of column names, a tree of
 * TypeHierarchyMember nodes, the hierarchy's name and an optional record count. JAXB binds the
 * fields directly and writes the elements in propOrder sequence. The list getters create empty
 * lists on first read, so callers can add to the list they get back.
 */
package com.obvezo.dms.testResults;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "typeHierarchicalResults", propOrder = {
    "column",
    "hierarchyMember",
    "hierarchyName"
})
public class TypeHierarchicalResults implements Serializable
{

    @XmlElement(name = "Column", required = true)
    protected List<String> column;
    @XmlElement(name = "HierarchyMember", required = true)
    protected List<TypeHierarchyMember> hierarchyMember;
    @XmlElement(name = "HierarchyName", required = true)
    protected String hierarchyName;
    @XmlAttribute(name = "recordCount")
    protected Long recordCount;

    public List<String> getColumn()
    {
        // Because of the lazy creation, getColumn returns null only after setColumn(null). The
        // list it returns is the live field, so anything added to it is marshalled.
        if (column == null)
            this.column = new ArrayList<String>();

        return this.column;
    }

    public List<TypeHierarchyMember> getHierarchyMember()
    {
        if (hierarchyMember == null)
            this.hierarchyMember = new ArrayList<TypeHierarchyMember>();

        return this.hierarchyMember;
    }

    public String getHierarchyName()
    {
        return hierarchyName;
    }

    public void setHierarchyName(String value)
    {
        this.hierarchyName = value;
    }


    public long getRecordCount()
    {
        // An absent recordCount attribute reads as 0, so callers cannot tell "not set" apart from
        // a real count of zero.
        if (recordCount == null) {
            return 0;
        } else {
            return recordCount;
        }
    }


    public void setRecordCount(Long value)
    {
        this.recordCount = value;
    }

	/**
	 * @param column the column to set
	 */
	public void setColumn(List<String> column) {
		this.column = column;
	}

	/**
	 * @param hierarchyMember the hierarchyMember to set
	 */
	public void setHierarchyMember(List<TypeHierarchyMember> hierarchyMember) {
		this.hierarchyMember = hierarchyMember;
	}

}
