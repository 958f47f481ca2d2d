package com.obvezo.dms.workspace;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for typeOverlaySetting complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="typeOverlaySetting">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;attribute name="graphChecked" use="required" type="{http://www.w3.org/2001/XMLSchema}boolean" />
 *       &lt;attribute name="tableChecked" use="required" type="{http://www.w3.org/2001/XMLSchema}boolean" />
 *       &lt;attribute name="overlayDimensionName" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "typeOverlaySetting")
public class TypeOverlaySetting
    implements Serializable
{

    /**
     * A primitive boolean is used, so a missing attribute quietly reads as false instead of null
     * and cannot be told apart from an explicit false.
     */
    @XmlAttribute(name = "graphChecked", required = true)
    protected boolean graphChecked;
    @XmlAttribute(name = "tableChecked", required = true)
    protected boolean tableChecked;
    /**
     * Required in the schema but not checked here, so it may be null after unvalidated
     * unmarshalling.
     */
    @XmlAttribute(name = "overlayDimensionName", required = true)
    protected String overlayDimensionName;

    /**
     * Gets the value of the graphChecked property.
     * 
     */
    public boolean isGraphChecked() {
        return graphChecked;
    }

    /**
     * Sets the value of the graphChecked property.
     * 
     */
    public void setGraphChecked(boolean value) {
        this.graphChecked = value;
    }

    /**
     * Gets the value of the tableChecked property.
     * 
     */
    public boolean isTableChecked() {
        return tableChecked;
    }

    /**
     * Sets the value of the tableChecked property.
     * 
     */
    public void setTableChecked(boolean value) {
        this.tableChecked = value;
    }

    /**
     * Gets the value of the overlayDimensionName property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getOverlayDimensionName() {
        return overlayDimensionName;
    }

    /**
     * Sets the value of the overlayDimensionName property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setOverlayDimensionName(String value) {
        this.overlayDimensionName = value;
    }

}
