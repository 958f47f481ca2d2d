package com.obvezo.dms.workspace;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for ReferencedRuleModelValueSource complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="ReferencedRuleModelValueSource">
 *   &lt;complexContent>
 *     &lt;extension base="{com.qualara.pes}typeValueSource">
 *       &lt;sequence>
 *         &lt;element ref="{com.qualara.pes}RuleModelReference"/>
 *       &lt;/sequence>
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ReferencedRuleModelValueSource", propOrder = {
    "ruleModelReference"
})
public class ReferencedRuleModelValueSource
    extends TypeValueSource
{

    // Marked required for the schema, but nothing here enforces it, so the getter can still return
    // null on an object that has not been populated.
    @XmlElement(name = "RuleModelReference", required = true)
    protected TypeRuleModelReference ruleModelReference;

    /**
     * Gets the value of the ruleModelReference property.
     * 
     * @return
     *     possible object is
     *     {@link TypeRuleModelReference }
     *     
     */
    public TypeRuleModelReference getRuleModelReference() {
        return ruleModelReference;
    }

    /**
     * Sets the value of the ruleModelReference property.
     * 
     * @param value
     *     allowed object is
     *     {@link TypeRuleModelReference }
     *     
     */
    public void setRuleModelReference(TypeRuleModelReference value) {
        this.ruleModelReference = value;
    }

}
