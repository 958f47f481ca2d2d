package com.obvezo.dms.workspace;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for LocalRuleValueSource complex type.
 * <p/>
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p/>
 * <pre>
 * &lt;complexType name="LocalRuleValueSource">
 *   &lt;complexContent>
 *     &lt;extension base="{http://com.qualara.pasw.dms/workspace}TypeValueSource">
 *       &lt;sequence>
 *         &lt;element name="Rule" type="{http://com.qualara.pasw.dms/workspace}TypeLocalRule"/>
 *       &lt;/sequence>
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "LocalRuleValueSource", propOrder =
{
        "rule"
}
)
public class LocalRuleValueSource
        extends TypeValueSource
{

    // Declared required, so schema validation rejects a document with no Rule element; the field
    // itself stays null until setRule or unmarshalling fills it, and nothing here checks for that.
    // It is serialized as the only element after the inherited TypeValueSource content, in the
    // order propOrder fixes.
    @XmlElement(name = "Rule", required = true)
    protected TypeLocalRule rule;


    /**
     * Gets the value of the rule property.
     *
     * @return possible object is {@link TypeLocalRule }
     */
    public TypeLocalRule getRule()
    {
        // Returns the stored reference itself, so changes made to the returned rule show up in
        // this source.
        return rule;
    }


    /**
     * Sets the value of the rule property.
     *
     * @param value allowed object is {@link TypeLocalRule }
     */
    public void setRule(TypeLocalRule value)
    {
        // Accepts null without a check; marshalling a null rule leaves out an element the schema
        // marks as required.
        this.rule = value;
    }

}
