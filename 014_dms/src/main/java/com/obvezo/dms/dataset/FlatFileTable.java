package com.obvezo.dms.dataset;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for FlatFileTable complex type.</p>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "FlatFileTable", propOrder = {
    "delimiters",
    "eolCommentChars",
    "numberOfInputFields",
    "skipHeaderChars",
    "invalidCharReplace"
})
public class FlatFileTable extends TypeDataTable {

    // The only required element in this type. The field is still null until it is set or
    // unmarshalled.
    @XmlElement(name = "Delimiters", required = true)
    protected TypeFieldDelimiters delimiters;
    @XmlElement(name = "EolCommentChars")
    protected String eolCommentChars;
    // Integer rather than int, so that an absent element stays null. No default is applied by the
    // getter.
    @XmlElement(name = "NumberOfInputFields")
    protected Integer numberOfInputFields;
    // Null when the element is absent. The getter returns the raw value without a default.
    @XmlElement(name = "SkipHeaderChars")
    protected Integer skipHeaderChars;
    @XmlElement(name = "InvalidCharReplace")
    protected String invalidCharReplace;
    @XmlAttribute(name = "fileLocation")
    protected String fileLocation;
    @XmlAttribute(name = "fileType", required = true)
    protected String fileType;
    @XmlAttribute(name = "firstRowHasColumnNames")
    protected Boolean firstRowHasColumnNames;
    // The enum-valued attributes below are stored nullable, and their getters substitute defaults.
    // The stored null means "omit on output".
    @XmlAttribute(name = "encoding")
    protected EnumEncoding encoding;
    @XmlAttribute(name = "decimalSymbol")
    protected EnumDecimalSymbol decimalSymbol;
    // Null when the attribute is absent. Unlike the enum attributes, no default is substituted.
    @XmlAttribute(name = "linesToScanForType")
    protected Integer linesToScanForType;
    @XmlAttribute(name = "skipSpaces")
    protected EnumTrimControl skipSpaces;
    @XmlAttribute(name = "singleQuoteHandling")
    protected EnumDiscardQuoteType singleQuoteHandling;
    @XmlAttribute(name = "doubleQuoteHandling")
    protected EnumDiscardQuoteType doubleQuoteHandling;
    @XmlAttribute(name = "outputQuoteChar")
    protected String outputQuoteChar;

    /**
     * Gets the value of the delimiters property.
     *
     * @return
     *     possible object is
     *     {@link TypeFieldDelimiters }
     *
     */
    public TypeFieldDelimiters getDelimiters() {
        return delimiters;
    }

    /**
     * Sets the value of the delimiters property.
     *
     * @param value
     *     allowed object is
     *     {@link TypeFieldDelimiters }
     *
     */
    public void setDelimiters(TypeFieldDelimiters value) {
        this.delimiters = value;
    }

    /**
     * Gets the value of the eolCommentChars property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getEolCommentChars() {
        return eolCommentChars;
    }

    /**
     * Sets the value of the eolCommentChars property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setEolCommentChars(String value) {
        this.eolCommentChars = value;
    }

    /**
     * Gets the value of the numberOfInputFields property.
     *
     * @return
     *     possible object is
     *     {@link Integer }
     *
     */
    public Integer getNumberOfInputFields() {
        // Can return null. Callers that unbox it to int must check for null first.
        return numberOfInputFields;
    }

    /**
     * Sets the value of the numberOfInputFields property.
     *
     * @param value
     *     allowed object is
     *     {@link Integer }
     *
     */
    public void setNumberOfInputFields(Integer value) {
        this.numberOfInputFields = value;
    }

    /**
     * Gets the value of the skipHeaderChars property.
     *
     * @return
     *     possible object is
     *     {@link Integer }
     *
     */
    public Integer getSkipHeaderChars() {
        // Can return null when the element is absent.
        return skipHeaderChars;
    }

    /**
     * Sets the value of the skipHeaderChars property.
     *
     * @param value
     *     allowed object is
     *     {@link Integer }
     *
     */
    public void setSkipHeaderChars(Integer value) {
        this.skipHeaderChars = value;
    }

    /**
     * Gets the value of the invalidCharReplace property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getInvalidCharReplace() {
        return invalidCharReplace;
    }

    /**
     * Sets the value of the invalidCharReplace property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setInvalidCharReplace(String value) {
        this.invalidCharReplace = value;
    }

    /**
     * Gets the value of the fileLocation property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getFileLocation() {
        return fileLocation;
    }

    /**
     * Sets the value of the fileLocation property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setFileLocation(String value) {
        this.fileLocation = value;
    }

    /**
     * Gets the value of the fileType property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getFileType() {
        return fileType;
    }

    /**
     * Sets the value of the fileType property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setFileType(String value) {
        this.fileType = value;
    }

    /**
     * Gets the value of the firstRowHasColumnNames property.
     *
     * @return
     *     possible object is
     *     {@link Boolean }
     *
     */
    public boolean isFirstRowHasColumnNames() {
        // An absent attribute reads as true, matching ExcelFileTable. Only an explicit false
        // disables it.
        if (firstRowHasColumnNames == null) {
            return true;
        } else {
            return firstRowHasColumnNames;
        }
    }

    /**
     * Sets the value of the firstRowHasColumnNames property.
     *
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *
     */
    public void setFirstRowHasColumnNames(Boolean value) {
        this.firstRowHasColumnNames = value;
    }

    /**
     * Gets the value of the encoding property.
     *
     * @return
     *     possible object is
     *     {@link EnumEncoding }
     *
     */
    public EnumEncoding getEncoding() {
        // CLIENT_DEFAULT is returned for an absent attribute. The field stays null, so marshalling
        // still omits it.
        if (encoding == null) {
            return EnumEncoding.CLIENT_DEFAULT;
        } else {
            return encoding;
        }
    }

    /**
     * Sets the value of the encoding property.
     *
     * @param value
     *     allowed object is
     *     {@link EnumEncoding }
     *
     */
    public void setEncoding(EnumEncoding value) {
        this.encoding = value;
    }

    /**
     * Gets the value of the decimalSymbol property.
     *
     * @return
     *     possible object is
     *     {@link EnumDecimalSymbol }
     *
     */
    public EnumDecimalSymbol getDecimalSymbol() {
        // An absent attribute reads as DEFAULT. Setting null reverts to it without writing the
        // attribute.
        if (decimalSymbol == null) {
            return EnumDecimalSymbol.DEFAULT;
        } else {
            return decimalSymbol;
        }
    }

    /**
     * Sets the value of the decimalSymbol property.
     *
     * @param value
     *     allowed object is
     *     {@link EnumDecimalSymbol }
     *
     */
    public void setDecimalSymbol(EnumDecimalSymbol value) {
        this.decimalSymbol = value;
    }

    /**
     * Gets the value of the linesToScanForType property.
     *
     * @return
     *     possible object is
     *     {@link Integer }
     *
     */
    public Integer getLinesToScanForType() {
        // Can return null. There is no default line count here.
        return linesToScanForType;
    }

    /**
     * Sets the value of the linesToScanForType property.
     *
     * @param value
     *     allowed object is
     *     {@link Integer }
     *
     */
    public void setLinesToScanForType(Integer value) {
        this.linesToScanForType = value;
    }

    /**
     * Gets the value of the skipSpaces property.
     *
     * @return
     *     possible object is
     *     {@link EnumTrimControl }
     *
     */
    public EnumTrimControl getSkipSpaces() {
        // An absent attribute means no trimming (NONE).
        if (skipSpaces == null) {
            return EnumTrimControl.NONE;
        } else {
            return skipSpaces;
        }
    }

    /**
     * Sets the value of the skipSpaces property.
     *
     * @param value
     *     allowed object is
     *     {@link EnumTrimControl }
     *
     */
    public void setSkipSpaces(EnumTrimControl value) {
        this.skipSpaces = value;
    }

    /**
     * Gets the value of the singleQuoteHandling property.
     *
     * @return
     *     possible object is
     *     {@link EnumDiscardQuoteType }
     *
     */
    public EnumDiscardQuoteType getSingleQuoteHandling() {
        // An absent attribute means DISCARD. The double-quote setting uses the same default.
        if (singleQuoteHandling == null) {
            return EnumDiscardQuoteType.DISCARD;
        } else {
            return singleQuoteHandling;
        }
    }

    /**
     * Sets the value of the singleQuoteHandling property.
     *
     * @param value
     *     allowed object is
     *     {@link EnumDiscardQuoteType }
     *
     */
    public void setSingleQuoteHandling(EnumDiscardQuoteType value) {
        this.singleQuoteHandling = value;
    }

    /**
     * Gets the value of the doubleQuoteHandling property.
     *
     * @return
     *     possible object is
     *     {@link EnumDiscardQuoteType }
     *
     */
    public EnumDiscardQuoteType getDoubleQuoteHandling() {
        // An absent attribute means DISCARD, the same as the single-quote setting.
        if (doubleQuoteHandling == null) {
            return EnumDiscardQuoteType.DISCARD;
        } else {
            return doubleQuoteHandling;
        }
    }

    /**
     * Sets the value of the doubleQuoteHandling property.
     *
     * @param value
     *     allowed object is
     *     {@link EnumDiscardQuoteType }
     *
     */
    public void setDoubleQuoteHandling(EnumDiscardQuoteType value) {
        this.doubleQuoteHandling = value;
    }

    /**
     * Gets the value of the outputQuoteChar property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getOutputQuoteChar() {
        return outputQuoteChar;
    }

    /**
     * Sets the value of the outputQuoteChar property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setOutputQuoteChar(String value) {
        this.outputQuoteChar = value;
    }

}
