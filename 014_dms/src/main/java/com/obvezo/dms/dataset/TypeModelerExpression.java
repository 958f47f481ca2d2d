package com.obvezo.dms.dataset;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 *          Derived attribute type holding modeler expression syntax
 * 
 *         
 * <p>Java class for typeModelerExpression complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="typeModelerExpression">
 *   &lt;complexContent>
 *     &lt;extension base="{http://com.qualara.pasw.dms/dataset}typeDerivedAttribute">
 *       &lt;sequence>
 *         &lt;element name="Syntax" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *       &lt;/sequence>
 *       &lt;attribute name="ExpressionEquation" type="{http://www.w3.org/2001/XMLSchema}string" />
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "typeModelerExpression", propOrder = {
    "syntax"
})
public class TypeModelerExpression
    extends TypeDerivedAttribute
{

    // Required element; it is written as element content, unlike ExpressionEquation, which is an
    // attribute.
    @XmlElement(name = "Syntax", required = true)
    protected String syntax;
    // Optional attribute; null means it is left out of the XML.
    @XmlAttribute(name = "ExpressionEquation")
    protected String expressionEquation;

    /**
     * Gets the value of the syntax property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getSyntax() {
        // May be null if the element was missing or never set, even though the schema requires it.
        return syntax;
    }

    /**
     * Sets the value of the syntax property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setSyntax(String value) {
        this.syntax = value;
    }

    /**
     * Gets the value of the expressionEquation property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getExpressionEquation() {
        return expressionEquation;
    }

    /**
     * Sets the value of the expressionEquation property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setExpressionEquation(String value) {
        this.expressionEquation = value;
    }

}
