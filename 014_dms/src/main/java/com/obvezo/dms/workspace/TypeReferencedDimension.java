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
 * The referenced dimension.
 *
 * <p>Java class for typeReferencedDimension complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "typeReferencedDimension", propOrder = {
        "member"
})
public class TypeReferencedDimension
        implements Serializable {
    // Required means at least one Member in the schema, but an empty or null list is not rejected
    // here.
    @XmlElement(name = "Member", required = true)
    protected List<TypeReferencedMember> member;
    @XmlAttribute(name = "name", required = true)
    protected String name;

    /**
     * Gets the value of the member property.
     * <p/>
     * <p/>
     * This accessor method returns a reference to the live list, not a
     * snapshot. Therefore any modification you make to the returned list
     * will be present inside the JAXB object.
     *
     * <p/>
     * For example, to add a new item, do as follows:
     * <pre>
     *
     * getMember().add(newItem);
     * </pre>
     *
     * <p/>
     * Objects of the following type(s) are allowed in the list
     * {@link TypeReferencedMember }
     *
     *
     */
    public List<TypeReferencedMember> getMember() {
        // Lazily created so callers can add directly; each Member may hold Child dimensions,
        // making the structure recursive.
        if (member == null) {
            member = new ArrayList<TypeReferencedMember>();
        }
        return this.member;
    }

    /**
     * Gets the value of the name property.
     *
     * @return possible object is {@link String }
     *
     */
    public String getName() {
        return name;
    }

    /**
     * Sets the value of the name property.
     *
     * @param value allowed object is {@link String }
     *
     */
    public void setName(String value) {
        this.name = value;
    }

    // Keeps the caller's list by reference; null falls back to a new empty list on the next
    // getMember().
    public void setMember(List<TypeReferencedMember> member) {
        this.member = member;
    }

}
