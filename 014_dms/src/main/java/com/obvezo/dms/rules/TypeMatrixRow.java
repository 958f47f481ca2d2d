package com.obvezo.dms.rules;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.XmlValue;

/**
 * Rule Row Type.
 * <p/>
 * <p/>
 * <p>
 * Java class for typeMatrixRow complex type.
 * <p/>
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * <p/>
 * 
 * <pre>
 * &lt;complexType name="typeMatrixRow">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="Cell" maxOccurs="unbounded">
 *           &lt;complexType>
 *             &lt;simpleContent>
 *               &lt;extension base="&lt;http://www.w3.org/2001/XMLSchema>string">
 *                 &lt;attribute name="columnName" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *               &lt;/extension>
 *             &lt;/simpleContent>
 *           &lt;/complexType>
 *         &lt;/element>
 *       &lt;/sequence>
 *       &lt;attribute name="rowName" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "typeMatrixRow", propOrder = { "cell" })
public class TypeMatrixRow implements Serializable {

    /** mandatory */
    @XmlElement(name = "Cell", required = true)
    protected List<Cell> cell;
    /** mandatory */
    @XmlAttribute(name = "rowName", required = true)
    protected String rowName;

    /**
     * Gets the value of the cell property.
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
     * getCell().add(newItem);
     * </pre>
     * 
     * <p/>
     * <p/>
     * <p>
     * Objects of the following type(s) are allowed in the list {@link Cell }
     * 
     * 
     */
    public List<Cell> getCell() {
        // The schema requires at least one Cell, but this getter still returns an empty list when
        // none was read or set.
        if (cell == null) {
            cell = new ArrayList<Cell>();
        }
        // The live list is returned, so cell order here is the order in which cells are
        // marshalled.
        return this.cell;
    }

    /**
     * Gets the value of the rowName property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getRowName() {
        return rowName;
    }

    /**
     * Sets the value of the rowName property.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setRowName(String value) {
        this.rowName = value;
    }

    // The list is stored without a copy; passing null leaves the next getCell call to create an
    // empty list.
    public void setCell(List<Cell> cell) {
        this.cell = cell;
    }

    /**
     * <p>
     * Java class for anonymous complex type.
     * <p/>
     * <p>
     * The following schema fragment specifies the expected content contained
     * within this class.
     * <p/>
     * 
     * <pre>
     * &lt;complexType>
     *   &lt;simpleContent>
     *     &lt;extension base="&lt;http://www.w3.org/2001/XMLSchema>string">
     *       &lt;attribute name="columnName" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
     *     &lt;/extension>
     *   &lt;/simpleContent>
     * &lt;/complexType>
     * </pre>
     * 
     * 
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = { "value" })
    public static class Cell implements Serializable {

        // The cell's text content is mapped straight to this field; an empty element gives an
        // empty string, while a cell built in code without a value holds null.
        @XmlValue
        protected String value;
        // The column name ties the cell to a column; nothing here checks that the name is unique
        // within a row.
        @XmlAttribute(name = "columnName", required = true)
        protected String columnName;

        /**
         * Gets the value of the value property.
         * 
         * @return possible object is {@link String }
         * 
         */
        public String getValue() {
            return value;
        }

        /**
         * Sets the value of the value property.
         * 
         * @param value
         *            allowed object is {@link String }
         * 
         */
        public void setValue(String value) {
            this.value = value;
        }

        /**
         * Gets the value of the columnName property.
         * 
         * @return possible object is {@link String }
         * 
         */
        public String getColumnName() {
            return columnName;
        }

        /**
         * Sets the value of the columnName property.
         * 
         * @param value
         *            allowed object is {@link String }
         * 
         */
        public void setColumnName(String value) {
            this.columnName = value;
        }

    }

}
