package com.qualara.pev.schema.jaxb;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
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
 *         &lt;element name="newVersionUri" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="detail" type="{http://www.w3.org/2001/XMLSchema}string" maxOccurs="unbounded" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 */

// @formatter:off
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "newVersionUri", "detail" })
@XmlRootElement(name = "mergeResult", namespace = "http://xml.qualara.com/pev")
public class MergeResult {

    // Required element; null is omitted on marshal rather than rejected.
    @XmlElement(required = true)
    protected String newVersionUri;
    protected List<String> detail;

    /**
     * Gets the value of the newVersionUri property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getNewVersionUri() {
        return newVersionUri;
    }

    /**
     * Sets the value of the newVersionUri property.
     * 
     * @param value allowed object is {@link String }
     * 
     */
    public void setNewVersionUri(String value) {
        this.newVersionUri = value;
    }

    /**
     * Gets the value of the detail property.
     * 
     * This accessor method returns a reference to the live list, and therefore
     * any modification you make to the returned list will be present
     * inside the JAXB object. This is why there is not a set method for the detail property.
     * 
     * <p>For example, to add a new item, do as follows:
     * <pre>
     *    getDetail().add(newItem);
     * </pre>
     * 
     * <p> Objects of the following type(s) are allowed in the list {@link String }
     * 
     */
    public List<String> getDetail() {
        // Lazily created so a result with no detail elements returns an empty list.
        if (detail == null) {
            detail = new ArrayList<String>();
        }
        return this.detail;
    }

}
