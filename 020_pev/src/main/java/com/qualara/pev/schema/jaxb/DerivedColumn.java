package com.qualara.pev.schema.jaxb;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for derivedColumn complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="derivedColumn">
 *   &lt;complexContent>
 *     &lt;extension base="{http://xml.qualara.com/pev}column">
 *       &lt;sequence>
 *         &lt;element name="expression" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *       &lt;/sequence>
 *       &lt;attribute name="expressionLanguage" type="{http://www.w3.org/2001/XMLSchema}string" />
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 */

// @formatter:off
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "derivedColumn", propOrder = { "expression" })
public class DerivedColumn extends Column {

    // Required in the schema sequence, yet a null value is simply omitted on marshal without any
    // error.
    @XmlElement(required = true)
    protected String expression;
    // Optional attribute; null means it is absent from the XML.
    @XmlAttribute(name = "expressionLanguage")
    protected String expressionLanguage;

    /**
     * Gets the value of the expression property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getExpression() {
        return expression;
    }

    /**
     * Sets the value of the expression property.
     * 
     * @param value allowed object is {@link String }
     * 
     */
    public void setExpression(String value) {
        this.expression = value;
    }

    /**
     * Gets the value of the expressionLanguage property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getExpressionLanguage() {
        return expressionLanguage;
    }

    /**
     * Sets the value of the expressionLanguage property.
     * 
     * @param value allowed object is {@link String }
     * 
     */
    public void setExpressionLanguage(String value) {
        this.expressionLanguage = value;
    }

}
