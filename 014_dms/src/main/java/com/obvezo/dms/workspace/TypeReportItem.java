package com.obvezo.dms.workspace;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

/**
 * A reference to a report deployed on a PES server.
 *
 * <p>Java class for typeReportItem complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "typeReportItem")
@XmlSeeAlso({
        // Allows TypeCurrentStateReportItem, a subclass, to be bound wherever this type is used.
        TypeCurrentStateReportItem.class
})
public class TypeReportItem
        extends TypePesObjectReference {
    // Kept as one raw string; no parsing or format is applied here.
    @XmlAttribute(name = "parameters")
    protected String parameters;
    // Null means the report belongs to no group.
    @XmlAttribute(name = "groupName")
    protected String groupName;
    @XmlAttribute(name = "displayName")
    protected String displayName;

    /**
     * Gets the value of the parameters property.
     *
     * @return possible object is {@link String }
     *
     */
    public String getParameters() {
        return parameters;
    }

    /**
     * Sets the value of the parameters property.
     *
     * @param value allowed object is {@link String }
     *
     */
    public void setParameters(String value) {
        this.parameters = value;
    }

    /**
     * If this report should be in a group, set the name of the group here.
     *
     * @return possible object is {@link String }
     *
     */
    public String getGroupName() {
        return groupName;
    }

    /**
     * Sets the value of the groupName property.
     *
     * @param value allowed object is {@link String }
     *
     */
    public void setGroupName(String value) {
        this.groupName = value;
    }

    /**
     * The name to display on the report in the interface window.
     *
     * @return possible object is {@link String }
     *
     */
    public String getDisplayName() {
        return displayName;
    }

    /**
     * Sets the value of the displayName property.
     *
     * @param value allowed object is {@link String }
     *
     */
    public void setDisplayName(String value) {
        this.displayName = value;
    }

}
