package com.obvezo.dms.workspace;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.XmlValue;

/**
 * 
 *         Stores the list of available delimiter control characters.
 *       
 * 
 * <p>Java class for typeDelimiterControl complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <!--<pre>-->
 * <!--&lt;complexType name="typeDelimiterControl">-->
 * <!--&lt;simpleContent>-->
 * <!--&lt;extension base="&lt;http://www.w3.org/2001/XMLSchema>string">-->
 * <!--&lt;attribute name="space" type="{http://www.w3.org/2001/XMLSchema}boolean" />-->
 * <!--&lt;attribute name="comma" type="{http://www.w3.org/2001/XMLSchema}boolean" />-->
 * <!--&lt;attribute name="tab" type="{http://www.w3.org/2001/XMLSchema}boolean" />-->
 * <!--&lt;attribute name="newline" type="{http://www.w3.org/2001/XMLSchema}boolean" />-->
 * <!--&lt;attribute name="other" type="{http://www.w3.org/2001/XMLSchema}boolean" />-->
 * <!--&lt;attribute name="nonPrintChars" type="{http://www.w3.org/2001/XMLSchema}boolean" />-->
 * <!--&lt;attribute name="multipleBlank" type="{http://www.w3.org/2001/XMLSchema}boolean" />-->
 * <!--&lt;/extension>-->
 * <!--&lt;/simpleContent>-->
 * <!--&lt;/complexType>-->
 * <!--</pre>-->
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "typeDelimiterControl", propOrder = {
    "value"
})
public class TypeDelimiterControl implements Serializable {

    // Holds the element's text content; each of the boolean flags below is stored as an attribute
    // on the same element. JAXB allows only one @XmlValue per class and no child elements beside
    // it.
    @XmlValue
    protected String value;
    // Every flag is stored as a Boolean so that an attribute left out of the XML stays out when it
    // is written back.
    @XmlAttribute(name = "space")
    protected Boolean space;
    @XmlAttribute(name = "comma")
    protected Boolean comma;
    @XmlAttribute(name = "tab")
    protected Boolean tab;
    @XmlAttribute(name = "newline")
    protected Boolean newline;
    @XmlAttribute(name = "other")
    protected Boolean other;
    @XmlAttribute(name = "nonPrintChars")
    protected Boolean nonPrintChars;
    @XmlAttribute(name = "multipleBlank")
    protected Boolean multipleBlank;

    /**
     * Gets the value of the value property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getValue() {
        return value;
    }

    /**
     * Sets the value of the value property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setValue(String value) {
        this.value = value;
    }

    /**
     * Gets the value of the space property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public boolean isSpace() {
        // The schema gives no default, so an absent flag reads as false. Only an explicit true
        // selects the space delimiter.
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
        // Null clears the attribute rather than storing false. The getter reads the same either
        // way, but the marshalled XML differs.
        this.space = value;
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
        // An absent comma flag reads as false.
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
        // An absent tab flag reads as false.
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
     * Gets the value of the newline property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public boolean isNewline() {
        // An absent newline flag reads as false.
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
     * Gets the value of the other property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public boolean isOther() {
        // An absent other flag reads as false. The getter does not look at the text value at all.
        if (other == null) {
            return false;
        } else {
            return other;
        }
    }

    /**
     * Sets the value of the other property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setOther(Boolean value) {
        this.other = value;
    }

    /**
     * Gets the value of the nonPrintChars property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public boolean isNonPrintChars() {
        // An absent nonPrintChars flag reads as false.
        if (nonPrintChars == null) {
            return false;
        } else {
            return nonPrintChars;
        }
    }

    /**
     * Sets the value of the nonPrintChars property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setNonPrintChars(Boolean value) {
        this.nonPrintChars = value;
    }

    /**
     * Gets the value of the multipleBlank property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public boolean isMultipleBlank() {
        // An absent multipleBlank flag reads as false.
        if (multipleBlank == null) {
            return false;
        } else {
            return multipleBlank;
        }
    }

    /**
     * Sets the value of the multipleBlank property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setMultipleBlank(Boolean value) {
        this.multipleBlank = value;
    }

}
