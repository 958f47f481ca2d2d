/*
 * A recursive summary tree. Each node has a required description, an optional OK flag and any
 * number of child nodes of the same type. Children are bound as repeated SummaryNode elements, and
 * their list is created on first read.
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
@XmlType(name = "typeTestResultsSummaryDetail", propOrder = {
    "summaryNode"
})
public class TypeTestResultsSummaryDetail implements Serializable
{

    @XmlElement(name = "SummaryNode")
    protected List<TypeTestResultsSummaryDetail> summaryNode;
    @XmlAttribute(name = "description", required = true)
    protected String description;
    @XmlAttribute(name = "isOK")
    protected Boolean isOK;

    public List<TypeTestResultsSummaryDetail> getSummaryNode()
    {
        if (summaryNode == null)
            this.summaryNode = new ArrayList<TypeTestResultsSummaryDetail>();

        return this.summaryNode;
    }

    public String getDescription()
    {
        return description;
    }

    public void setDescription(String value)
    {
        this.description = value;
    }

    // The Boolean is returned unchanged, so an absent isOK attribute gives null. Callers have to
    // handle null as a third state alongside true and false.
    public Boolean isIsOK()
    {
        return isOK;
    }

	/**
	 * @param value the isOK to set
	 */
	public void setIsOK(Boolean value) {
		this.isOK = value;
	}

	/**
	 * @param summaryNode the summaryNode to set
	 */
	public void setSummaryNode(List<TypeTestResultsSummaryDetail> summaryNode) {
		this.summaryNode = summaryNode;
	}

}
