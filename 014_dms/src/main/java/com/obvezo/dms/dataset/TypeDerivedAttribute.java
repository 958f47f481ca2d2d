package com.obvezo.dms.dataset;

import com.obvezo.dms.workspace.TypeModelDerivedAttribute;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

/**
 * Corresponds to a generic derived attribute
 * 
 *          Abstract base for expressions and segment rules
 * 
 *         
 * <p>Java class for typeDerivedAttribute complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="typeDerivedAttribute">
 *   &lt;complexContent>
 *     &lt;extension base="{http://com.qualara.pasw.dms/dataset}typeAttribute">
 *       &lt;sequence>
 *         &lt;element name="DataSetAttribute" type="{http://com.qualara.pasw.dms/dataset}typeDataSetAttribute" maxOccurs="unbounded" minOccurs="0"/>
 *       &lt;/sequence>
 *       &lt;attribute name="editable" type="{http://www.w3.org/2001/XMLSchema}boolean" default="true" />
 *       &lt;attribute name="Valid" type="{http://www.w3.org/2001/XMLSchema}boolean" default="true" />
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "typeDerivedAttribute", propOrder = {
    "dataSetAttribute"
})
@XmlSeeAlso({
    // Listing the subclasses lets JAXB bind them through this abstract type, so each concrete
    // derived attribute marshals with its own element content and an xsi:type marker.
    TypeDataSetExpression.class,
    TypeSecondaryTableDerivedAttribute.class,
    TypeModelerExpression.class,
    TypeSegmentRuleDerivedAttribute.class,
    TypeModelDerivedAttribute.class
})
public abstract class TypeDerivedAttribute
    extends TypeAttribute
{

    // Null until first read or unmarshalled, and the getter creates the list lazily, so code
    // should go through getDataSetAttribute() and not read the field.
    @XmlElement(name = "DataSetAttribute")
    protected List<TypeDataSetAttribute> dataSetAttribute;
    // Kept as a Boolean so that an absent XML attribute stays null, is not written back on
    // marshal, and reads as the schema default of true.
    @XmlAttribute(name = "editable")
    protected Boolean editable;
    // Same rule as editable: null means the attribute was absent, and isValid() reports true for
    // it.
    @XmlAttribute(name = "Valid")
    protected Boolean valid;

    /**
     * Gets the value of the dataSetAttribute property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getDataSetAttribute().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link TypeDataSetAttribute }
     * 
     * 
     */
    public List<TypeDataSetAttribute> getDataSetAttribute() {
        // Creating the list on first access means callers never see null, and a list they add to
        // through the getter is the one that gets marshalled.
        if (dataSetAttribute == null) {
            dataSetAttribute = new ArrayList<TypeDataSetAttribute>();
        }
        return this.dataSetAttribute;
    }

    /**
     * Gets the value of the editable property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public boolean isEditable() {
        // An absent attribute counts as editable, matching the schema default of true; only an
        // explicit false turns it off.
        if (editable == null) {
            return true;
        } else {
            return editable;
        }
    }

    /**
     * Sets the value of the editable property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setEditable(Boolean value) {
        // Passing null clears the attribute, so it is left out of the XML and isEditable() goes
        // back to true.
        this.editable = value;
    }

    /**
     * Gets the value of the valid property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public boolean isValid() {
        // An absent Valid attribute counts as valid; only an explicit false makes isValid() return
        // false.
        if (valid == null) {
            return true;
        } else {
            return valid;
        }
    }

    /**
     * Sets the value of the valid property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setValid(Boolean value) {
        // Null removes the attribute from the output, and isValid() then reads as true again.
        this.valid = value;
    }

    /**
     * Sets the value of the dataSetAttribute property.
     * 
     * @param dataSetAttribute
     *     allowed object is
     *     {@link TypeDataSetAttribute }
     *     
     */
    public void setDataSetAttribute(List<TypeDataSetAttribute> dataSetAttribute) {
        // Stores the caller's list itself, so later changes the caller makes to it show up here;
        // null is replaced with a new list on the next get.
        this.dataSetAttribute = dataSetAttribute;
    }

}
