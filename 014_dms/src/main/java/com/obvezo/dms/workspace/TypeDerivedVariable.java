package com.obvezo.dms.workspace;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * 
 *         Contains a variable that is resolved when the solution is deployed. The use of a derived variable is supported for classification models, segmentation models, score attributes, and cluster attributes.
 *       
 * 
 * <p>Java class for typeDerivedVariable complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <!--<pre>-->
 * <!--&lt;complexType name="typeDerivedVariable">-->
 * <!--&lt;complexContent>-->
 * <!--&lt;extension base="{http://www.ibm.com/spss/dms}typeVariableDefinition">-->
 * <!--&lt;sequence>-->
 * <!--&lt;element ref="{http://www.ibm.com/spss/dms}VariableExpression"/>-->
 * <!--&lt;/sequence>-->
 * <!--&lt;/extension>-->
 * <!--&lt;/complexContent>-->
 * <!--&lt;/complexType>-->
 * <!--</pre>-->
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "typeDerivedVariable", propOrder = {
    "variableExpression"
})
public class TypeDerivedVariable
    extends TypeVariableDefinition
{

    // Schema-required, but no required flag is set on this field, so a null expression marshals
    // with the element left out.
    @XmlElement(name = "VariableExpression")
    protected TypeVariableExpression variableExpression;

    /**
     * Gets the value of the variableExpression property.
     * 
     * @return
     *     possible object is
     *     {@link TypeVariableExpression }
     *     
     */
    public TypeVariableExpression getVariableExpression() {
        // May return null when no VariableExpression was read or set. Callers must check before
        // using it.
        return variableExpression;
    }

    /**
     * Sets the value of the variableExpression property.
     * 
     * @param value
     *     allowed object is
     *     {@link TypeVariableExpression }
     *     
     */
    public void setVariableExpression(TypeVariableExpression value) {
        // Replaces the expression by reference; the object is not copied.
        this.variableExpression = value;
    }

}
