package com.obvezo.dms.dataset;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 *          Output types grouped by role and point to an existing output DataSetAttribute
 * 
 *         
 * <p>Java class for typeModelOutputs complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="typeModelOutputs">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="RoleGroup" type="{http://com.qualara.pasw.dms/dataset}typeModelRoleAttributes" maxOccurs="unbounded"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "typeModelOutputs", propOrder = {
    "roleGroup"
})
public class TypeModelOutputs
    implements Serializable
{

    // The schema needs at least one RoleGroup, but nothing here enforces that, so an empty list is
    // marshalled with no error.
    @XmlElement(name = "RoleGroup", required = true)
    protected List<TypeModelRoleAttributes> roleGroup;

    /**
     * Gets the value of the roleGroup property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getRoleGroup().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link TypeModelRoleAttributes }
     * 
     * 
     */
    public List<TypeModelRoleAttributes> getRoleGroup() {
        // Created lazily, so callers never get null; adding to the returned list changes what is
        // marshalled.
        if (roleGroup == null) {
            roleGroup = new ArrayList<TypeModelRoleAttributes>();
        }
        return this.roleGroup;
    }

    /**
     * Sets the value of the roleGroup property.
     * 
     * @param roleGroup
     *     allowed object is
     *     {@link TypeModelRoleAttributes }
     *     
     */
    public void setRoleGroup(List<TypeModelRoleAttributes> roleGroup) {
        // Keeps the caller's list itself, not a copy; null is swapped for a new empty list on the
        // next get.
        this.roleGroup = roleGroup;
    }

}
