package com.qualara.pev.schema.jaxb;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for link complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="link">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;attribute name="linkName" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="leftAlias" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="leftTableName" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="leftKeyName" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="leftCardinality" type="{http://xml.qualara.com/pev}linkCardinality" />
 *       &lt;attribute name="rightAlias" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="rightTableName" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="rightKeyName" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="rightCardinality" type="{http://xml.qualara.com/pev}linkCardinality" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 */

// @formatter:off
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "link")
public class Link {

    /**
     * All four table and key name attributes are required in the schema but only nullable strings
     * here.
     */
    @XmlAttribute(name = "linkName", required = true)
    protected String linkName;
    @XmlAttribute(name = "leftAlias")
    protected String leftAlias;
    @XmlAttribute(name = "leftTableName", required = true)
    protected String leftTableName;
    @XmlAttribute(name = "leftKeyName", required = true)
    protected String leftKeyName;
    /**
     * Null when absent; no default cardinality is applied.
     */
    @XmlAttribute(name = "leftCardinality")
    protected LinkCardinality leftCardinality;
    @XmlAttribute(name = "rightAlias")
    protected String rightAlias;
    @XmlAttribute(name = "rightTableName", required = true)
    protected String rightTableName;
    @XmlAttribute(name = "rightKeyName", required = true)
    protected String rightKeyName;
    /**
     * Same as leftCardinality: null when the attribute is missing.
     */
    @XmlAttribute(name = "rightCardinality")
    protected LinkCardinality rightCardinality;

    /**
     * Gets the value of the linkName property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getLinkName() {
        return linkName;
    }

    /**
     * Sets the value of the linkName property.
     * 
     * @param value allowed object is {@link String }
     * 
     */
    public void setLinkName(String value) {
        this.linkName = value;
    }

    /**
     * Gets the value of the leftAlias property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getLeftAlias() {
        return leftAlias;
    }

    /**
     * Sets the value of the leftAlias property.
     * 
     * @param value allowed object is {@link String }
     * 
     */
    public void setLeftAlias(String value) {
        this.leftAlias = value;
    }

    /**
     * Gets the value of the leftTableName property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getLeftTableName() {
        return leftTableName;
    }

    /**
     * Sets the value of the leftTableName property.
     * 
     * @param value allowed object is {@link String }
     * 
     */
    public void setLeftTableName(String value) {
        this.leftTableName = value;
    }

    /**
     * Gets the value of the leftKeyName property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getLeftKeyName() {
        return leftKeyName;
    }

    /**
     * Sets the value of the leftKeyName property.
     * 
     * @param value allowed object is {@link String }
     * 
     */
    public void setLeftKeyName(String value) {
        this.leftKeyName = value;
    }

    /**
     * Gets the value of the leftCardinality property.
     * 
     * @return possible object is {@link LinkCardinality }
     * 
     */
    public LinkCardinality getLeftCardinality() {
        return leftCardinality;
    }

    /**
     * Sets the value of the leftCardinality property.
     * 
     * @param value allowed object is {@link LinkCardinality }
     * 
     */
    public void setLeftCardinality(LinkCardinality value) {
        this.leftCardinality = value;
    }

    /**
     * Gets the value of the rightAlias property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getRightAlias() {
        return rightAlias;
    }

    /**
     * Sets the value of the rightAlias property.
     * 
     * @param value allowed object is {@link String }
     * 
     */
    public void setRightAlias(String value) {
        this.rightAlias = value;
    }

    /**
     * Gets the value of the rightTableName property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getRightTableName() {
        return rightTableName;
    }

    /**
     * Sets the value of the rightTableName property.
     * 
     * @param value allowed object is {@link String }
     * 
     */
    public void setRightTableName(String value) {
        this.rightTableName = value;
    }

    /**
     * Gets the value of the rightKeyName property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getRightKeyName() {
        return rightKeyName;
    }

    /**
     * Sets the value of the rightKeyName property.
     * 
     * @param value allowed object is {@link String }
     * 
     */
    public void setRightKeyName(String value) {
        this.rightKeyName = value;
    }

    /**
     * Gets the value of the rightCardinality property.
     * 
     * @return possible object is {@link LinkCardinality }
     * 
     */
    public LinkCardinality getRightCardinality() {
        return rightCardinality;
    }

    /**
     * Sets the value of the rightCardinality property.
     * 
     * @param value allowed object is {@link LinkCardinality }
     * 
     */
    public void setRightCardinality(LinkCardinality value) {
        this.rightCardinality = value;
    }

}
