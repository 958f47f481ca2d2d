package com.obvezo.dms.dataset;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 *          Attributes within a role.  Role independent of attribute class.
 * 
 *         
 * <p>Java class for typeModelRoleAttributes complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="typeModelRoleAttributes">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="Attribute" type="{http://com.qualara.pasw.dms/dataset}typeAttribute" maxOccurs="unbounded"/>
 *       &lt;/sequence>
 *       &lt;attribute name="role" use="required" type="{http://com.qualara.pasw.dms/dataset}enumModelOutputRole" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "typeModelRoleAttributes", propOrder = {
    "attribute"
})
public class TypeModelRoleAttributes
    implements Serializable
{

    // Typed as the base TypeAttribute, so items may be any bound subtype, and each one is written
    // with its own type.
    @XmlElement(name = "Attribute", required = true)
    protected List<TypeAttribute> attribute;
    // Required in the schema; it may still be null here if it was absent from the input or never
    // set.
    @XmlAttribute(name = "role", required = true)
    protected EnumModelOutputRole role;

    /**
     * Gets the value of the attribute property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getAttribute().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link TypeAttribute }
     * 
     * 
     */
    public List<TypeAttribute> getAttribute() {
        // Lazily created, so getAttribute() never returns null; a required but empty list is not
        // checked when marshalling.
        if (attribute == null) {
            attribute = new ArrayList<TypeAttribute>();
        }
        return this.attribute;
    }

    /**
     * Gets the value of the role property.
     * 
     * @return
     *     possible object is
     *     {@link EnumModelOutputRole }
     *     
     */
    public EnumModelOutputRole getRole() {
        return role;
    }

    /**
     * Sets the value of the role property.
     * 
     * @param value
     *     allowed object is
     *     {@link EnumModelOutputRole }
     *     
     */
    public void setRole(EnumModelOutputRole value) {
        this.role = value;
    }

    /**
     * Sets the value of the attribute property.
     * 
     * @param attribute
     *     allowed object is
     *     {@link TypeAttribute }
     *     
     */
    public void setAttribute(List<TypeAttribute> attribute) {
        // Keeps the caller's list itself, not a copy; null is replaced with a new list on the next
        // get.
        this.attribute = attribute;
    }

}
