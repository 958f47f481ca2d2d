package com.obvezo.dms.workspace;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * 
 *         Contains custom input parameters that are passed to the cleansing engine
 *       
 * 
 * <p>Java class for typeCustomInput complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <!--<pre>-->
 * <!--&lt;complexType name="typeCustomInput">-->
 * <!--&lt;complexContent>-->
 * <!--&lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">-->
 * <!--&lt;sequence>-->
 * <!--&lt;element ref="{http://www.ibm.com/spss/dms}Field" maxOccurs="unbounded"/>-->
 * <!--&lt;/sequence>-->
 * <!--&lt;/restriction>-->
 * <!--&lt;/complexContent>-->
 * <!--&lt;/complexType>-->
 * <!--</pre>-->
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "typeCustomInput", propOrder = {
    "field"
})
public class TypeCustomInput implements Serializable{

    // Required by the schema with at least one entry, but nothing here enforces that. A null or
    // empty list is still marshalled as written, with no Field elements.
    @XmlElement(name = "Field", required = true)
    protected List<TypeCustomInputField> field;

    /**
     * Gets the value of the field property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getField().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link TypeCustomInputField }
     * 
     * 
     */
    public List<TypeCustomInputField> getField() {
        // Creates the list on first read, so callers can always add to it. The getter never
        // returns null, and a list passed to the setter is kept by reference, not copied.
        if (field == null) {
            field = new ArrayList<TypeCustomInputField>();
        }
        return this.field;
    }

    // Replaces the live list outright. Passing null is allowed, and the next getField call then
    // swaps in a fresh empty list.
    public void setField(List<TypeCustomInputField> field) {
        this.field = field;
    }
}
