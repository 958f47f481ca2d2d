package com.obvezo.dms.dataset;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Classe Java pour typeCellRange complex type.
 * 
 * <p>
 * Le fragment de sch√©ma suivant indique le contenu attendu figurant dans cette classe.
 * 
 * <pre>
 * &lt;complexType name="typeCellRange">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;attribute name="upperLeftCell" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="lowerRightCell" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "typeCellRange")
public class TypeCellRange
    implements Serializable
{

    /**
     * Both corners are required, and the cell references are held as plain strings with no parsing
     * or checking here.
     */
    @XmlAttribute(name = "upperLeftCell", required = true)
    protected String upperLeftCell;
    @XmlAttribute(name = "lowerRightCell", required = true)
    protected String lowerRightCell;

    /**
     * Obtient la valeur de la propri√©t√© upperLeftCell.
     * 
     * @return
     *         possible object is
     *         {@link String }
     *         
     */
    public String getUpperLeftCell() {
        return upperLeftCell;
    }

    /**
     * D√©finit la valeur de la propri√©t√© upperLeftCell.
     * 
     * @param value
     *            allowed object is
     *            {@link String }
     *            
     */
    public void setUpperLeftCell(String value) {
        this.upperLeftCell = value;
    }

    /**
     * Obtient la valeur de la propri√©t√© lowerRightCell.
     * 
     * @return
     *         possible object is
     *         {@link String }
     *         
     */
    public String getLowerRightCell() {
        return lowerRightCell;
    }

    /**
     * D√©finit la valeur de la propri√©t√© lowerRightCell.
     * 
     * @param value
     *            allowed object is
     *            {@link String }
     *            
     */
    public void setLowerRightCell(String value) {
        this.lowerRightCell = value;
    }

}
