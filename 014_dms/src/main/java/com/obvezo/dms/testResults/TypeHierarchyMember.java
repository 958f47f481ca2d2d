/*
 * A node in a results hierarchy. It holds a row of values, optional child nodes of the same type,
 * optional overlay rows with their key, and name, group and dimension attributes. Field-level JAXB
 * binding writes Values, HierarchyMember, OverlayValues and OverlayKey as elements in that order,
 * and name, groupName and isDimension as attributes. The list getters create their lists on first
 * read, and the setters replace them.
 */
package com.obvezo.dms.testResults;

import com.obvezo.dms.workspace.TypeTabularDataRow;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "typeHierarchyMember", propOrder = {
    "values",
    "hierarchyMember",
    "overlayValues",
    "overlayKey"
})
public class TypeHierarchyMember implements Serializable
{

    @XmlElement(name = "Values", required = true)
    protected TypeTabularDataRow values;
    // The children are of this same type, so a member and its descendants form a tree of any
    // depth. This list is optional, while Values is required.
    @XmlElement(name = "HierarchyMember")
    protected List<TypeHierarchyMember> hierarchyMember;
    // Overlay rows are optional even though OverlayKey is required. If no overlay rows are
    // present, getOverlayValues returns an empty list, not null.
    @XmlElement(name = "OverlayValues")
    protected List<TypeTabularDataRow> overlayValues;
    @XmlElement(name = "OverlayKey", required = true)
    protected String overlayKey;
    @XmlAttribute(name = "name", required = true)
    @XmlSchemaType(name = "anySimpleType")
    protected String name;
    @XmlAttribute(name = "groupName")
    protected String groupName;
    @XmlAttribute(name = "isDimension")
    protected Boolean isDimension;

    public TypeTabularDataRow getValues()
    {
        return values;
    }

    public void setValues(TypeTabularDataRow value)
    {
        this.values = value;
    }

    public List<TypeHierarchyMember> getHierarchyMember()
    {
        if (hierarchyMember == null)
            this.hierarchyMember = new ArrayList<TypeHierarchyMember>();

        return this.hierarchyMember;
    }

    public List<TypeTabularDataRow> getOverlayValues()
    {
        if (overlayValues == null)
            this.overlayValues = new ArrayList<TypeTabularDataRow>();

        return this.overlayValues;
    }

    public String getOverlayKey()
    {
        return overlayKey;
    }

    public void setOverlayKey(String value)
    {
        this.overlayKey = value;
    }

    public String getName()
    {
        return name;
    }

    public void setName(String value)
    {
        this.name = value;
    }

    public String getGroupName()
    {
        return groupName;
    }

    public void setGroupName(String value)
    {
        this.groupName = value;
    }

    public boolean isIsDimension()
    {
        // If the isDimension attribute is absent, the member counts as a dimension, because null
        // yields true. This differs from successfullyAllocated in TypeTestDetails, which reads as
        // false when absent.
        if (isDimension == null) {
            return true;
        } else {
            return isDimension;
        }
    }

    public void setIsDimension(Boolean value)
    {
        this.isDimension = value;
    }

	/**
	 * @param hierarchyMember the hierarchyMember to set
	 */
	public void setHierarchyMember(List<TypeHierarchyMember> hierarchyMember) {
		this.hierarchyMember = hierarchyMember;
	}

	/**
	 * @param overlayValues the overlayValues to set
	 */
	public void setOverlayValues(List<TypeTabularDataRow> overlayValues) {
		this.overlayValues = overlayValues;
	}

}
