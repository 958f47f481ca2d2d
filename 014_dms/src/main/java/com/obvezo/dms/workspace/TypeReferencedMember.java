package com.obvezo.dms.workspace;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * A reference to an existing member. The reference can include child dimensions or
 * specify this is a reused member.
 *
 * <p>Java class for typeReferencedMember complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "typeReferencedMember", propOrder = {
        "child"
})
public class TypeReferencedMember
    implements Serializable
{

    // Child dimensions nest back into TypeReferencedDimension, so trees can be arbitrarily deep;
    // any recursive walk must end at members with an empty child list.
    @XmlElement(name = "Child")
    protected List<TypeReferencedDimension> child;
    @XmlAttribute(name = "name", required = true)
    protected String name;
    // All four flags are boxed so absent attributes are omitted on marshal; each getter below
    // treats null as false.
    @XmlAttribute(name = "reused")
    protected Boolean reused;
    @XmlAttribute(name = "returnWith")
    protected Boolean returnWith;
    @XmlAttribute(name = "dynamicAllocation")
    protected Boolean dynamicAllocation;
    // The lowercase "lock" in the attribute name must match existing documents exactly.
    @XmlAttribute(name = "dynamicAllocationlock")
    protected Boolean dynamicAllocationlock;

    /**
     * Gets the value of the child property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getChild().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link TypeReferencedDimension }
     * 
     * 
     */
    public List<TypeReferencedDimension> getChild() {
        // Lazily created, so after this call the field is an empty list rather than null.
        if (child == null) {
            child = new ArrayList<TypeReferencedDimension>();
        }
        return this.child;
    }

    /**
     * Gets the value of the name property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getName() {
        return name;
    }

    /**
     * Sets the value of the name property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setName(String value) {
        this.name = value;
    }

    /**
     * Gets the value of the reused property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public boolean isReused() {
        // Null reads as false; setReused(null) and setReused(false) read the same but marshal
        // differently.
        if (reused == null) {
            return false;
        } else {
            return reused;
        }
    }

    /**
     * Sets the value of the reused property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setReused(Boolean value) {
        this.reused = value;
    }

    /**
     * Gets the value of the returnWith property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public boolean isReturnWith() {
        if (returnWith == null) {
            return false;
        } else {
            return returnWith;
        }
    }

    /**
     * Sets the value of the returnWith property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setReturnWith(Boolean value) {
        this.returnWith = value;
    }

    /**
     * Gets the value of the dynamicAllocation property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public boolean isDynamicAllocation() {
        if (dynamicAllocation == null) {
            return false;
        } else {
            return dynamicAllocation;
        }
    }

    /**
     * Sets the value of the dynamicAllocation property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setDynamicAllocation(Boolean value) {
        this.dynamicAllocation = value;
    }

    /**
     * Gets the value of the dynamicAllocationlock property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public boolean isDynamicAllocationlock() {
        // Read independently of dynamicAllocation; nothing here ties the two flags together.
        if (dynamicAllocationlock == null) {
            return false;
        } else {
            return dynamicAllocationlock;
        }
    }

    /**
     * Sets the value of the dynamicAllocationlock property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setDynamicAllocationlock(Boolean value) {
        this.dynamicAllocationlock = value;
    }

    // Stores the given list by reference; null is turned into a new empty list by the next
    // getChild().
    public void setChild(List<TypeReferencedDimension> child) {
        this.child = child;
    }

}
