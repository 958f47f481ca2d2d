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
 * 
 *         Stores the values to pass to the cleansing engine
 *       
 * 
 * <p>Java class for typeCustomInputField complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <!--<pre>-->
 * <!--&lt;complexType name="typeCustomInputField">-->
 * <!--&lt;complexContent>-->
 * <!--&lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">-->
 * <!--&lt;sequence>-->
 * <!--&lt;element ref="{http://www.ibm.com/spss/dms}Value" maxOccurs="unbounded"/>-->
 * <!--&lt;/sequence>-->
 * <!--&lt;attribute name="name" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />-->
 * <!--&lt;/restriction>-->
 * <!--&lt;/complexContent>-->
 * <!--&lt;/complexType>-->
 * <!--</pre>-->
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "typeCustomInputField", propOrder = {
    "value"
})
public class TypeCustomInputField implements Serializable{

    // The schema requires one or more Value elements per field. An empty list passes through here
    // unchecked and yields a field with no values.
    @XmlElement(name = "Value", required = true)
    protected List<TypeCustomInputFieldValue> value;
    // The name attribute is required by the schema, yet it stays null until it is set or read from
    // XML. Null is not rejected here.
    @XmlAttribute(name = "name", required = true)
    protected String name;

    /**
     * Gets the value of the value property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getValue().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link TypeCustomInputFieldValue }
     * 
     * 
     */
    public List<TypeCustomInputFieldValue> getValue() {
        // Lazy creation means getValue never returns null. The same list object is returned on
        // every call until setValue replaces it.
        if (value == null) {
            value = new ArrayList<TypeCustomInputFieldValue>();
        }
        return this.value;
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

    // Stores the caller's list itself, so later changes to that list show up in this object. With
    // null, the next getValue call starts a new empty list.
    public void setValue(List<TypeCustomInputFieldValue> value) {
        this.value = value;
    }
}
