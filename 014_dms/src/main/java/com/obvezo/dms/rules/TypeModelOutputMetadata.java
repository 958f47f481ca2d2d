package com.obvezo.dms.rules;

import com.obvezo.dms.dataset.EnumModelOutputRole;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * Holds the model output role.
 * 
 * <p>
 * Java class for typeModelOutputMetadata complex type.
 * <p/>
 * 
 * <pre>
 * &lt;complexType name="typeModelOutputMetadata">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;attribute name="role" type="enumModelOutputRole" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "typeModelOutputMetadata")
public class TypeModelOutputMetadata implements Serializable {

    /**
     * Holds null when the attribute is absent; the getter hides that null behind NONE.
     */
    @XmlAttribute(name = "role")
    protected EnumModelOutputRole role;

    /**
     * Gets the value of the role property.
     * 
     * @return possible object is {@link EnumModelOutputRole }
     * 
     */
    public EnumModelOutputRole getRole() {
        // Null is read as EnumModelOutputRole.NONE, so getRole never returns null, but a NONE that
        // was read and an absent role look the same to callers.
        if (role == null) {
            return EnumModelOutputRole.NONE;
        } else {
            return role;
        }
    }

    /**
     * Sets the value of the role property.
     * 
     * @param value
     *            allowed object is {@link EnumModelOutputRole }
     * 
     */
    public void setRole(EnumModelOutputRole value) {
        // Passing null clears the role, and it then reads back as NONE.
        this.role = value;
    }

}
