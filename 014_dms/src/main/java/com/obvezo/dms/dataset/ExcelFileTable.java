package com.obvezo.dms.dataset;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for ExcelFileTable complex type.</p>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ExcelFileTable", propOrder = {
    "namedRange",
    "worksheetIndex",
    "worksheetName",
    "explicitRangeOfCells",
    "onBlankRows"
})
public class ExcelFileTable extends TypeDataTable {

    // The order in which these elements are written follows propOrder in the class annotation, not
    // the order of the field declarations.
    @XmlElement(name = "NamedRange")
    protected String namedRange;
    @XmlElement(name = "WorksheetIndex")
    protected String worksheetIndex;
    @XmlElement(name = "WorksheetName")
    protected String worksheetName;
    @XmlElement(name = "ExplicitRangeOfCells")
    protected TypeCellRange explicitRangeOfCells;
    // defaultValue applies only to an element that is present but empty. If the element is absent,
    // the field stays null and getOnBlankRows returns null, not STOP.
    @XmlElement(name = "OnBlankRows", defaultValue = "Stop")
    protected EnumOnBlankRows onBlankRows;
    // fileType is marked required for schema output, but the field can still be null until it is
    // set.
    @XmlAttribute(name = "fileType", required = true)
    protected String fileType;
    // This is stored as a Boolean so that "attribute absent" (null) can be told apart from an
    // explicit false.
    @XmlAttribute(name = "firstRowHasColumnNames")
    protected Boolean firstRowHasColumnNames;
    @XmlAttribute(name = "fileLocation")
    protected String fileLocation;
    // Stored as a Boolean for the same reason: null means the attribute was absent.
    @XmlAttribute(name = "rangeStartsOnFirstNonBlankRow")
    protected Boolean rangeStartsOnFirstNonBlankRow;

    /**
     * Gets the value of the namedRange property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getNamedRange() {
        return namedRange;
    }

    /**
     * Sets the value of the namedRange property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setNamedRange(String value) {
        this.namedRange = value;
    }

    /**
     * Gets the value of the worksheetIndex property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getWorksheetIndex() {
        return worksheetIndex;
    }

    /**
     * Sets the value of the worksheetIndex property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setWorksheetIndex(String value) {
        this.worksheetIndex = value;
    }

    /**
     * Gets the value of the worksheetName property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getWorksheetName() {
        return worksheetName;
    }

    /**
     * Sets the value of the worksheetName property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setWorksheetName(String value) {
        this.worksheetName = value;
    }

    /**
     * Gets the value of the explicitRangeOfCells property.
     *
     * @return
     *     possible object is
     *     {@link TypeCellRange }
     *
     */
    public TypeCellRange getExplicitRangeOfCells() {
        return explicitRangeOfCells;
    }

    /**
     * Sets the value of the explicitRangeOfCells property.
     *
     * @param value
     *     allowed object is
     *     {@link TypeCellRange }
     *
     */
    public void setExplicitRangeOfCells(TypeCellRange value) {
        this.explicitRangeOfCells = value;
    }

    /**
     * Gets the value of the onBlankRows property.
     *
     * @return
     *     possible object is
     *     {@link EnumOnBlankRows }
     *
     */
    public EnumOnBlankRows getOnBlankRows() {
        // Unlike the boolean getters below, this applies no default and can return null.
        return onBlankRows;
    }

    /**
     * Sets the value of the onBlankRows property.
     *
     * @param value
     *     allowed object is
     *     {@link EnumOnBlankRows }
     *
     */
    public void setOnBlankRows(EnumOnBlankRows value) {
        this.onBlankRows = value;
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
        // An absent attribute reads as true. Setting the field to null restores this default, and
        // null is also what is written back, so the attribute is omitted.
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
     * Gets the value of the rangeStartsOnFirstNonBlankRow property.
     *
     * @return
     *     possible object is
     *     {@link Boolean }
     *
     */
    public boolean isRangeStartsOnFirstNonBlankRow() {
        // An absent attribute reads as false, the opposite of the firstRowHasColumnNames default.
        if (rangeStartsOnFirstNonBlankRow == null) {
            return false;
        } else {
            return rangeStartsOnFirstNonBlankRow;
        }
    }

    /**
     * Sets the value of the rangeStartsOnFirstNonBlankRow property.
     *
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *
     */
    public void setRangeStartsOnFirstNonBlankRow(Boolean value) {
        this.rangeStartsOnFirstNonBlankRow = value;
    }

}
