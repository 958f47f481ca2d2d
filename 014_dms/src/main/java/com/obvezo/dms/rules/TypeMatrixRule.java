package com.obvezo.dms.rules;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * One of the Rule core type.
 * 
 * Java class for typeMatrixRule complex type.
 * <p/>
 * 
 * <pre>
 * &lt;complexType name="typeMatrixRule">
 *   &lt;complexContent>
 *     &lt;extension base="typeRule">
 *       &lt;sequence>
 *         &lt;element name="ColumnRule" type="typeRule" minOccurs="0"/>
 *         &lt;element name="RowRule" type="typeRule" minOccurs="0"/>
 *         &lt;element name="Row" type="typeMatrixRow" maxOccurs="unbounded"/>
 *         &lt;element name="AllocationDisplay" type="typeAllocationDisplay" maxOccurs="unbounded" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "typeMatrixRule", propOrder = { "columnRule", "rowRule", "row", "allocationDisplay" })
public class TypeMatrixRule extends TypeRule {

    // Both rules are optional and typed as the base TypeRule, so any of the subtypes listed on
    // TypeRule may appear here.
    @XmlElement(name = "ColumnRule")
    protected TypeRule columnRule;
    @XmlElement(name = "RowRule")
    protected TypeRule rowRule;
    // The schema asks for at least one Row, but that minimum is not enforced in this class.
    @XmlElement(name = "Row", required = true)
    protected List<TypeMatrixRow> row;
    // Optional and repeatable; when it is absent, the getter gives an empty list rather than null.
    @XmlElement(name = "AllocationDisplay")
    protected List<TypeAllocationDisplay> allocationDisplay;

    /**
     * Gets the value of the columnRule property.
     * 
     * @return possible object is {@link TypeRule }
     * 
     */
    public TypeRule getColumnRule() {
        return columnRule;
    }

    /**
     * Sets the value of the columnRule property.
     * 
     * @param value
     *            allowed object is {@link TypeRule }
     * 
     */
    public void setColumnRule(TypeRule value) {
        this.columnRule = value;
    }

    /**
     * Gets the value of the rowRule property.
     * 
     * @return possible object is {@link TypeRule }
     * 
     */
    public TypeRule getRowRule() {
        return rowRule;
    }

    /**
     * Sets the value of the rowRule property.
     * 
     * @param value
     *            allowed object is {@link TypeRule }
     * 
     */
    public void setRowRule(TypeRule value) {
        this.rowRule = value;
    }

    /**
     * Gets the value of the row property.
     * <p/>
     * <p>
     * This accessor method returns a reference to the live list, not a
     * snapshot. Therefore any modification you make to the returned list will
     * be present inside the JAXB object.
     * <p/>
     * <p>
     * For example, to add a new item, do as follows:
     * 
     * <pre>
     * getRow().add(newItem);
     * </pre>
     * 
     * <p/>
     * <p/>
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link TypeMatrixRow }
     * 
     * 
     */
    public List<TypeMatrixRow> getRow() {
        // The list is created on first access, so callers can add rows without a null check.
        if (row == null) {
            row = new ArrayList<TypeMatrixRow>();
        }
        return this.row;
    }

    /**
     * Gets the value of the allocationDisplay property.
     * <p/>
     * <p>
     * This accessor method returns a reference to the live list, not a
     * snapshot. Therefore any modification you make to the returned list will
     * be present inside the JAXB object.
     * <p/>
     * <p>
     * For example, to add a new item, do as follows:
     * 
     * <pre>
     * getAllocationDisplay().add(newItem);
     * </pre>
     * 
     * <p/>
     * <p/>
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link TypeAllocationDisplay }
     * 
     * 
     */
    public List<TypeAllocationDisplay> getAllocationDisplay() {
        // The list is created lazily in the same way as the row list, and the same live list is
        // returned on every call.
        if (allocationDisplay == null) {
            allocationDisplay = new ArrayList<TypeAllocationDisplay>();
        }
        return this.allocationDisplay;
    }

    // These setters store the caller's list by reference, and setting null resets it to the
    // lazy-empty state.
    public void setRow(List<TypeMatrixRow> row) {
        this.row = row;
    }

    public void setAllocationDisplay(List<TypeAllocationDisplay> allocationDisplay) {
        this.allocationDisplay = allocationDisplay;
    }

}
