package com.qualara.language.xml.tx.jaxb;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for anonymous complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType>
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element ref="{}tuv" maxOccurs="unbounded" minOccurs="0"/>
 *       &lt;/sequence>
 *       &lt;attribute name="description" type="{http://www.w3.org/2001/XMLSchema}string" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "tuv"
})
@XmlRootElement(name = "spsstx")
public class Spsstx {

    // Left null until getTuv is first called, so code reading the field directly must handle null.
    protected List<Tuv> tuv;
    @XmlAttribute
    protected String description;

    /**
     * Gets the value of the tuv property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the tuv property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getTuv().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link com.qualara.language.xml.tx.jaxb.Tuv }
     * 
     * 
     */
    public List<Tuv> getTuv() {
        // Lazy creation means an element with no tuv children still yields an empty list, never
        // null.
        if (tuv == null) {
            tuv = new ArrayList<Tuv>();
        }
        // The live list is returned, so changes made through it change this object and what is
        // marshalled.
        return this.tuv;
    }

    /**
     * Gets the value of the description property.
     * 
     * possible object is
     * {@link String }
     *     
     */
    public String getDescription() {
        return description;
    }

    /**
     * Sets the value of the description property.
     * 
     * allowed object is
     * {@link String }
     *     
     */
    public void setDescription(String value) {
        this.description = value;
    }

}
