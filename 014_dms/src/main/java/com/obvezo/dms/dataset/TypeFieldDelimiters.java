package com.obvezo.dms.dataset;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 *          Field delimiters
 * 
 *       
 * <p>Java class for typeFieldDelimiters complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="typeFieldDelimiters">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;attribute name="Space" type="{http://www.w3.org/2001/XMLSchema}boolean" />
 *       &lt;attribute name="AllowMultipleBlankDelims" type="{http://www.w3.org/2001/XMLSchema}boolean" />
 *       &lt;attribute name="Newline" type="{http://www.w3.org/2001/XMLSchema}boolean" />
 *       &lt;attribute name="NonPrintingChars" type="{http://www.w3.org/2001/XMLSchema}boolean" />
 *       &lt;attribute name="Comma" type="{http://www.w3.org/2001/XMLSchema}boolean" />
 *       &lt;attribute name="Tab" type="{http://www.w3.org/2001/XMLSchema}boolean" />
 *       &lt;attribute name="Other" type="{http://www.w3.org/2001/XMLSchema}string" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "typeFieldDelimiters")
public class TypeFieldDelimiters
    implements Serializable
{

    /**
     * All the flags are Boolean, so a missing attribute stays null and is not written out, while
     * its getter reports false.
     */
    @XmlAttribute(name = "Space")
    protected Boolean space;
    /**
     * No check is made here against the Space flag; each flag is stored and read on its own.
     */
    @XmlAttribute(name = "AllowMultipleBlankDelims")
    protected Boolean allowMultipleBlankDelims;
    @XmlAttribute(name = "Newline")
    protected Boolean newline;
    @XmlAttribute(name = "NonPrintingChars")
    protected Boolean nonPrintingChars;
    @XmlAttribute(name = "Comma")
    protected Boolean comma;
    @XmlAttribute(name = "Tab")
    protected Boolean tab;
    /**
     * Any extra delimiter characters as free text; null when absent, with no default, unlike the
     * flags.
     */
    @XmlAttribute(name = "Other")
    protected String other;

    /**
     * Gets the value of the space property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public boolean isSpace() {
        // The schema gives no default, so an absent Space attribute reads as false.
        if (space == null) {
            return false;
        } else {
            return space;
        }
    }

    /**
     * Sets the value of the space property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setSpace(Boolean value) {
        // Passing null drops the attribute from the output and makes isSpace() read false again.
        this.space = value;
    }

    /**
     * Gets the value of the allowMultipleBlankDelims property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public boolean isAllowMultipleBlankDelims() {
        // Absent reads as false, so runs of blank delimiters are not merged unless this is set to
        // true.
        if (allowMultipleBlankDelims == null) {
            return false;
        } else {
            return allowMultipleBlankDelims;
        }
    }

    /**
     * Sets the value of the allowMultipleBlankDelims property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setAllowMultipleBlankDelims(Boolean value) {
        this.allowMultipleBlankDelims = value;
    }

    /**
     * Gets the value of the newline property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public boolean isNewline() {
        // Absent reads as false; only an explicit true turns this flag on.
        if (newline == null) {
            return false;
        } else {
            return newline;
        }
    }

    /**
     * Sets the value of the newline property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setNewline(Boolean value) {
        this.newline = value;
    }

    /**
     * Gets the value of the nonPrintingChars property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public boolean isNonPrintingChars() {
        // Absent reads as false; only an explicit true turns this flag on.
        if (nonPrintingChars == null) {
            return false;
        } else {
            return nonPrintingChars;
        }
    }

    /**
     * Sets the value of the nonPrintingChars property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setNonPrintingChars(Boolean value) {
        this.nonPrintingChars = value;
    }

    /**
     * Gets the value of the comma property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public boolean isComma() {
        // Absent reads as false; a file is not treated as comma-delimited unless this is set to
        // true.
        if (comma == null) {
            return false;
        } else {
            return comma;
        }
    }

    /**
     * Sets the value of the comma property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setComma(Boolean value) {
        this.comma = value;
    }

    /**
     * Gets the value of the tab property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public boolean isTab() {
        // Absent reads as false; only an explicit true turns this flag on.
        if (tab == null) {
            return false;
        } else {
            return tab;
        }
    }

    /**
     * Sets the value of the tab property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setTab(Boolean value) {
        this.tab = value;
    }

    /**
     * Gets the value of the other property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getOther() {
        return other;
    }

    /**
     * Sets the value of the other property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setOther(String value) {
        this.other = value;
    }

}
