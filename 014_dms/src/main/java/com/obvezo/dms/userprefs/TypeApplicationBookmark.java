package com.obvezo.dms.userprefs;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for typeApplicationBookmark complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="typeApplicationBookmark">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="DisplayCell" type="typeCellDef" minOccurs="0"/>
 *         &lt;element name="RecentStream" type="typeURI" maxOccurs="unbounded" minOccurs="0"/>
 *         &lt;element name="ApplicationLink" type="typeObjectBookmark" maxOccurs="unbounded" minOccurs="0"/>
 *       &lt;/sequence>
 *       &lt;attribute name="template" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="hide" type="{http://www.w3.org/2001/XMLSchema}boolean" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "typeApplicationBookmark", propOrder = {
    "displayCell",
    "recentStream",
    "applicationLink"
})
public class TypeApplicationBookmark
    implements Serializable
{

    // Field access is used by JAXB, so these fields, not the getters, decide what is marshalled;
    // getter defaults are not written back.
    @XmlElement(name = "DisplayCell")
    protected TypeCellDef displayCell;
    @XmlElement(name = "RecentStream")
    protected List<TypeURI> recentStream;
    @XmlElement(name = "ApplicationLink")
    protected List<TypeObjectBookmark> applicationLink;
    // Required by the schema, but nothing here enforces it; it stays null until set.
    @XmlAttribute(name = "template", required = true)
    protected String template;
    // Kept as a nullable Boolean so an absent attribute stays absent on output, while isHide
    // reports false.
    @XmlAttribute(name = "hide")
    protected Boolean hide;

    /**
     * Gets the value of the displayCell property.
     * 
     * @return
     *     possible object is
     *     {@link TypeCellDef }
     *     
     */
    public TypeCellDef getDisplayCell() {
        return displayCell;
    }

    /**
     * Sets the value of the displayCell property.
     * 
     * @param value
     *     allowed object is
     *     {@link TypeCellDef }
     *     
     */
    public void setDisplayCell(TypeCellDef value) {
        this.displayCell = value;
    }

    /**
     * Gets the value of the recentStream property.
     * 
     * <p>This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getRecentStream().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link TypeURI }
     * 
     * 
     */
    public List<TypeURI> getRecentStream() {
        // Creating the list on first access means this getter never returns null and callers can
        // add to it directly.
        if (recentStream == null) {
            recentStream = new ArrayList<TypeURI>();
        }
        return this.recentStream;
    }

    /**
     * Gets the value of the applicationLink property.
     * 
     * <p>This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getApplicationLink().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link TypeObjectBookmark }
     * 
     * 
     */
    public List<TypeObjectBookmark> getApplicationLink() {
        // Lazy creation: the returned list is the stored one, so edits to it change this object.
        if (applicationLink == null) {
            applicationLink = new ArrayList<TypeObjectBookmark>();
        }
        return this.applicationLink;
    }

    /**
     * Gets the value of the template property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getTemplate() {
        return template;
    }

    /**
     * Sets the value of the template property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setTemplate(String value) {
        this.template = value;
    }

    /**
     * Gets the value of the hide property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public boolean isHide() {
        // A missing hide attribute reads as false, but the field stays null and is not marshalled.
        if (hide == null) {
            return false;
        } else {
            return hide;
        }
    }

    /**
     * Sets the value of the hide property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setHide(Boolean value) {
        this.hide = value;
    }

	// Replaces the live list by reference; passing null is allowed, and the next getRecentStream
	// call then creates a new empty list.
	public void setRecentStream(List<TypeURI> recentStream) {
		this.recentStream = recentStream;
	}

	// Stores the given list itself, so later changes by the caller show up here; null resets to
	// lazy creation.
	public void setApplicationLink(List<TypeObjectBookmark> applicationLink) {
		this.applicationLink = applicationLink;
	}

}
