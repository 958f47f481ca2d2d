package com.obvezo.dms.workspace;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * 
 *         Specifies the semantics of a dimension and members in the context of an problem solution. This is associated with information on deployed data.
 *       
 * 
 * <p>Java class for typeDimension complex type.
 * 
 * <p>The following schema fragment specifies the contents expected in this class.
 * 
 * <!--<pre>-->
 * <!--&lt;complexType name="typeDimension">-->
 * <!--&lt;complexContent>-->
 * <!--&lt;extension base="{http://www.ibm.com/spss/dms}typeConfigItem">-->
 * <!--&lt;sequence>-->
 * <!--&lt;element ref="{http://www.ibm.com/spss/dms}Variable" maxOccurs="unbounded" minOccurs="0"/>-->
 * <!--&lt;element ref="{http://www.ibm.com/spss/dms}Constraint" maxOccurs="unbounded" minOccurs="0"/>-->
 * <!--&lt;element ref="{http://www.ibm.com/spss/dms}Member" maxOccurs="unbounded" minOccurs="0"/>-->
 * <!--&lt;element ref="{http://www.ibm.com/spss/dms}Property" maxOccurs="unbounded" minOccurs="0"/>-->
 * <!--&lt;/sequence>-->
 * <!--&lt;attribute name="parentDimension" type="{http://www.w3.org/2001/XMLSchema}string" />-->
 * <!--&lt;attribute name="description" type="{http://www.w3.org/2001/XMLSchema}string" />-->
 * <!--&lt;attribute name="hasPriority" type="{http://www.w3.org/2001/XMLSchema}boolean" default="false" />-->
 * <!--&lt;/extension>-->
 * <!--&lt;/complexContent>-->
 * <!--&lt;/complexType>-->
 * <!--</pre>-->
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "typeDimension", propOrder = {
    "variable",
    "constraint",
    "member",
    "property"
})
public class TypeDimension
    extends TypeConfigItem
{

    // JAXB writes the four lists in the order Variable, Constraint, Member, Property, as set by
    // propOrder. All of them are optional and repeatable.
    @XmlElement(name = "Variable")
    protected List<TypeVariable> variable;
    @XmlElement(name = "Constraint")
    protected List<TypeConstraint> constraint;
    @XmlElement(name = "Member")
    protected List<TypeDimensionMember> member;
    @XmlElement(name = "Property")
    protected List<TypeProperty> property;
    // Holds the parent dimension as a plain name string. Nothing here checks that a dimension with
    // that name exists or that the chain has no cycles.
    @XmlAttribute(name = "parentDimension")
    protected String parentDimension;
    @XmlAttribute(name = "description")
    protected String description;
    // Stored as a Boolean so that an absent attribute is left out when written. The getter applies
    // the false default.
    @XmlAttribute(name = "hasPriority")
    protected Boolean hasPriority;

    /**
     * Gets the value of the variable property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getVariable().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link TypeVariable }
     * 
     * 
     */
    public List<TypeVariable> getVariable() {
        // Each list getter below creates its list on first use, so none of them ever returns null.
        if (variable == null) {
            variable = new ArrayList<TypeVariable>();
        }
        return this.variable;
    }

    /**
     * Gets the value of the constraint property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getConstraint().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link TypeConstraint }
     * 
     * 
     */
    public List<TypeConstraint> getConstraint() {
        // Returns the live constraint list; changes made through it show up in this dimension.
        if (constraint == null) {
            constraint = new ArrayList<TypeConstraint>();
        }
        return this.constraint;
    }

    /**
     * Gets the value of the member property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getMember().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link TypeDimensionMember }
     * 
     * 
     */
    public List<TypeDimensionMember> getMember() {
        // Returns the live member list. Duplicate members are not filtered out here.
        if (member == null) {
            member = new ArrayList<TypeDimensionMember>();
        }
        return this.member;
    }

    /**
     * Gets the value of the property property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getProperty().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link TypeProperty }
     * 
     * 
     */
    public List<TypeProperty> getProperty() {
        // Returns the live property list. Entries keep the order in which they were added.
        if (property == null) {
            property = new ArrayList<TypeProperty>();
        }
        return this.property;
    }

    /**
     * Gets the value of the parentDimension property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getParentDimension() {
        return parentDimension;
    }

    /**
     * Sets the value of the parentDimension property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setParentDimension(String value) {
        this.parentDimension = value;
    }

    /**
     * Gets the value of the description property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getDescription() {
        return description;
    }

    /**
     * Sets the value of the description property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setDescription(String value) {
        this.description = value;
    }

    /**
     * Gets the value of the hasPriority property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public boolean isHasPriority() {
        // An absent hasPriority attribute reads as false, so priority applies only when the
        // attribute is explicitly true.
        if (hasPriority == null) {
            return false;
        } else {
            return hasPriority;
        }
    }

    /**
     * Sets the value of the hasPriority property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setHasPriority(Boolean value) {
        // Null removes the attribute, and the getter then reports false.
        this.hasPriority = value;
    }

    // Each list setter stores the given list by reference. Null makes the matching getter start a
    // fresh empty list.
    public void setVariable(List<TypeVariable> variable) {
        this.variable = variable;
    }

    public void setConstraint(List<TypeConstraint> constraint) {
        this.constraint = constraint;
    }

    public void setMember(List<TypeDimensionMember> member) {
        this.member = member;
    }

    public void setProperty(List<TypeProperty> property) {
        this.property = property;
    }
}
