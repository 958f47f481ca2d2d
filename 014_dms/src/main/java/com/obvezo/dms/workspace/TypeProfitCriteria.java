package com.obvezo.dms.workspace;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * The profit criteria.
 *
 * <p>Java class for typeProfitCriteria complex type.
 * <p/>
 * <p>The following schema fragment specifies the expected content contained within this
 * class.
 * <p/>
 * <pre>
 * &lt;complexType name="typeProfitCriteria">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;attribute name="cost" use="required" type="{http://www.w3.org/2001/XMLSchema}double" />
 *       &lt;attribute name="Revenue" use="required" type="{http://www.w3.org/2001/XMLSchema}double" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "typeProfitCriteria")
public class TypeProfitCriteria
        implements Serializable {
    /**
     * Primitive doubles default to 0.0 when the attribute is missing, so a zero cost cannot be
     * told apart from an absent one.
     */
    @XmlAttribute(name = "cost", required = true)
    protected double cost;
    /**
     * The XML attribute name is capitalised while the field is not; renaming either breaks
     * round-tripping with existing documents.
     */
    @XmlAttribute(name = "Revenue", required = true)
    protected double revenue;

    /**
     * Gets the value of the cost property.
     *
     */
    public double getCost() {
        return cost;
    }

    /**
     * Sets the value of the cost property.
     *
     */
    public void setCost(double value) {
        this.cost = value;
    }

    /**
     * Gets the value of the revenue property.
     *
     */
    public double getRevenue() {
        return revenue;
    }

    /**
     * Sets the value of the revenue property.
     *
     */
    public void setRevenue(double value) {
        this.revenue = value;
    }

}
