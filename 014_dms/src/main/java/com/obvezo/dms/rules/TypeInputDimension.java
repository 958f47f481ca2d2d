package com.obvezo.dms.rules;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Rule Builder Rule Input Dimension.
 * <p/>
 * <p/>
 * <p>
 * Java class for typeInputDimension complex type.
 * <p/>
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * <p/>
 * 
 * <pre>
 * &lt;complexType name="typeInputDimension">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="Member" type="{http://www.w3.org/2001/XMLSchema}string" maxOccurs="unbounded" minOccurs="0"/>
 *       &lt;/sequence>
 *       &lt;attribute name="name" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "typeInputDimension", propOrder = { "member" })
public class TypeInputDimension implements Serializable {

    // Members are written as repeated Member elements in list order, and none at all is a valid
    // document.
    @XmlElement(name = "Member")
    protected List<String> member;
    // Required in the schema, but nothing here checks it, so it may still be null on an object
    // built in code.
    @XmlAttribute(name = "name", required = true)
    protected String name;

    /**
     * Gets the value of the member property.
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
     * getMember().add(newItem);
     * </pre>
     * 
     * <p/>
     * <p/>
     * <p>
     * Objects of the following type(s) are allowed in the list {@link String }
     * 
     * 
     */
    public List<String> getMember() {
        // The list is created lazily, so getMember never returns null even when the document had
        // no Member elements.
        if (member == null) {
            member = new ArrayList<String>();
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
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setName(String value) {
        this.name = value;
    }

    // The list is stored as given, not copied, so later changes to the caller's list show up here.
    public void setMember(List<String> member) {
        this.member = member;
    }

}
