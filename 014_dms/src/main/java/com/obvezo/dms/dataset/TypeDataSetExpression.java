package com.obvezo.dms.dataset;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Classe Java pour typeDataSetExpression complex type.
 * 
 * <p>
 * Le fragment de sch√©ma suivant indique le contenu attendu figurant dans cette classe.
 * 
 * <pre>
 * &lt;complexType name="typeDataSetExpression">
 *   &lt;complexContent>
 *     &lt;extension base="typeDerivedAttribute">
 *       &lt;sequence>
 *         &lt;element ref="Definition"/>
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
@XmlType(name = "typeDataSetExpression", propOrder = {
        "definition"
})
public class TypeDataSetExpression
    extends TypeDerivedAttribute
{

    // Definition is a required child element that adds to the category and related content
    // inherited from TypeDerivedAttribute.
    @XmlElement(name = "Definition", required = true)
    protected String definition;
    // The XML attribute name starts with a capital letter, unlike the Java field, so the explicit
    // name must be kept when renaming.
    @XmlAttribute(name = "ExpressionEquation")
    protected String expressionEquation;

    /**
     * Obtient la valeur de la propri√©t√© definition.
     * 
     * @return
     *         possible object is
     *         {@link String }
     *         
     */
    public String getDefinition() {
        return definition;
    }

    /**
     * D√©finit la valeur de la propri√©t√© definition.
     * 
     * @param value
     *            allowed object is
     *            {@link String }
     *            
     */
    public void setDefinition(String value) {
        this.definition = value;
    }

    /**
     * Obtient la valeur de la propri√©t√© expressionEquation.
     * 
     * @return
     *         possible object is
     *         {@link String }
     *         
     */
    public String getExpressionEquation() {
        return expressionEquation;
    }

    /**
     * D√©finit la valeur de la propri√©t√© expressionEquation.
     * 
     * @param value
     *            allowed object is
     *            {@link String }
     *            
     */
    public void setExpressionEquation(String value) {
        this.expressionEquation = value;
    }

}
