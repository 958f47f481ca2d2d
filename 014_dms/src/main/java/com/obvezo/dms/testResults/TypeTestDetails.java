/*
 * A tabular data row extended with a tree of summary nodes and a flag for whether allocation
 * succeeded. JAXB writes the SummaryNode element after the inherited row content, and
 * successfullyAllocated is an optional attribute.
 */
package com.obvezo.dms.testResults;

import com.obvezo.dms.workspace.TypeTabularDataRow;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "typeTestDetails", propOrder = {
    "summaryNode"
})
public class TypeTestDetails
    extends TypeTabularDataRow
{

    @XmlElement(name = "SummaryNode", required = true)
    protected TypeTestResultsSummaryDetail summaryNode;
    @XmlAttribute(name = "successfullyAllocated")
    protected Boolean successfullyAllocated;

    public TypeTestResultsSummaryDetail getSummaryNode()
    {
        return summaryNode;
    }

    public void setSummaryNode(TypeTestResultsSummaryDetail value)
    {
        this.summaryNode = value;
    }

    public boolean isSuccessfullyAllocated()
    {
        // An absent attribute reads as false, so a row counts as unallocated unless the flag was
        // explicitly set to true.
        if (successfullyAllocated == null) {
            return false;
        } else {
            return successfullyAllocated;
        }
    }

    public void setSuccessfullyAllocated(Boolean value)
    {
        this.successfullyAllocated = value;
    }

}
