package com.obvezo.dms.workspace;

import com.obvezo.dms.dataset.TypeDataSetMapping;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * A reference to a rule model.
 *
 * <p>Java class for typeRuleModelReference complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "typeRuleModelReference", propOrder = {
        "inputMapping",
        "outputMapping",
        "output",
        "parameter"
})
public class TypeRuleModelReference
        extends TypePesObjectReference {
    @XmlElement(name = "InputMapping")
    protected TypeRuleModelInputMapping inputMapping;
    // Unlike inputMapping, this uses the base TypeDataSetMapping, so it has no inputSource.
    @XmlElement(name = "OutputMapping")
    protected TypeDataSetMapping outputMapping;
    // Output entries appear in the order given by propOrder, after both mappings and before
    // parameters.
    @XmlElement(name = "Output")
    protected List<TypeRuleModelOutput> output;
    @XmlElement(name = "Parameter")
    protected List<TypeParameter> parameter;
    // Bound from the attribute text to EnumRuleType; an unknown value cannot map to a constant.
    @XmlAttribute(name = "type")
    protected EnumRuleType type;
    // These three single-valued attributes exist alongside the Output list; nothing here keeps
    // them in step with it.
    @XmlAttribute(name = "outputField")
    protected String outputField;
    @XmlAttribute(name = "outputDataType")
    protected String outputDataType;
    @XmlAttribute(name = "outputRole")
    protected String outputRole;
    @XmlAttribute(name = "negated")
    protected Boolean negated;
    @XmlAttribute(name = "hidden")
    protected Boolean hidden;

    /**
     * Gets the value of the inputMapping property.
     *
     * @return possible object is {@link TypeRuleModelInputMapping }
     *
     */
    public TypeRuleModelInputMapping getInputMapping() {
        return inputMapping;
    }

    /**
     * Sets the value of the inputMapping property.
     *
     * @param value allowed object is {@link TypeRuleModelInputMapping }
     *
     */
    public void setInputMapping(TypeRuleModelInputMapping value) {
        this.inputMapping = value;
    }

    /**
     * Gets the value of the outputMapping property.
     *
     * @return possible object is {@link TypeDataSetMapping }
     *
     */
    public TypeDataSetMapping getOutputMapping() {
        return outputMapping;
    }

    /**
     * Sets the value of the outputMapping property.
     *
     * @param value allowed object is {@link TypeDataSetMapping }
     *
     */
    public void setOutputMapping(TypeDataSetMapping value) {
        this.outputMapping = value;
    }

    /**
     * The output fields of this rule.
     * <p/>
     * Gets the value of the output property.
     *
     * <p/>
     * This accessor method returns a reference to the live list, not a
     * snapshot. Therefore any modification you make to the returned list
     * will be present inside the JAXB object.
     *
     * <p/>
     * For example, to add a new item, do as follows:
     * <pre>
     *
     * getOutput().add(newItem);
     * </pre>
     *
     * <p/>
     * Objects of the following type(s) are allowed in the list
     * {@link TypeRuleModelOutput }
     *
     *
     */
    public List<TypeRuleModelOutput> getOutput() {
        // Lazily created so callers can add directly; the field is non-null after this call.
        if (output == null) {
            output = new ArrayList<TypeRuleModelOutput>();
        }
        return this.output;
    }

    /**
     * The parameters which are passed into the rule.
     * <p/>
     * Gets the value of the parameter property.
     *
     * <p/>
     * This accessor method returns a reference to the live list, not a
     * snapshot. Therefore any modification you make to the returned list
     * will be present inside the JAXB object.
     *
     * <p/>
     * For example, to add a new item, do as follows:
     * <pre>
     *
     * getParameter().add(newItem);
     * </pre>
     *
     * <p/>
     * Objects of the following type(s) are allowed in the list
     * {@link TypeParameter }
     *
     *
     */
    public List<TypeParameter> getParameter() {
        // Same lazy creation as getOutput(); the returned list is the one that gets marshalled.
        if (parameter == null) {
            parameter = new ArrayList<TypeParameter>();
        }
        return this.parameter;
    }

    /**
     * Gets the value of the type property.
     *
     * @return possible object is {@link EnumRuleType }
     *
     */
    public EnumRuleType getType() {
        return type;
    }

    /**
     * Sets the value of the type property.
     *
     * @param value allowed object is {@link EnumRuleType }
     *
     */
    public void setType(EnumRuleType value) {
        this.type = value;
    }

    /**
     * Gets the value of the outputField property.
     *
     * @return possible object is {@link String }
     *
     */
    public String getOutputField() {
        return outputField;
    }

    /**
     * Sets the value of the outputField property.
     *
     * @param value allowed object is {@link String }
     *
     */
    public void setOutputField(String value) {
        this.outputField = value;
    }

    /**
     * Gets the value of the outputDataType property.
     *
     * @return possible object is {@link String }
     *
     */
    public String getOutputDataType() {
        return outputDataType;
    }

    /**
     * Sets the value of the outputDataType property.
     *
     * @param value allowed object is {@link String }
     *
     */
    public void setOutputDataType(String value) {
        this.outputDataType = value;
    }

    /**
     * Gets the value of the outputRole property.
     *
     * @return possible object is {@link String }
     *
     */
    public String getOutputRole() {
        return outputRole;
    }

    /**
     * Sets the value of the outputRole property.
     *
     * @param value allowed object is {@link String }
     *
     */
    public void setOutputRole(String value) {
        this.outputRole = value;
    }

    /**
     * Whether this rule is negated; false when not set.
     *
     * @return possible object is {@link Boolean }
     *
     */
    public boolean isNegated() {
        // Null reads as false; only an explicit true negates.
        if (negated == null) {
            return false;
        } else {
            return negated;
        }
    }

    /**
     * Sets the value of the negated property.
     *
     * @param value allowed object is {@link Boolean }
     *
     */
    public void setNegated(Boolean value) {
        this.negated = value;
    }

    /**
     * Whether this condition is hidden; false when not set.
     *
     * @return possible object is {@link Boolean }
     *
     */
    public boolean isHidden() {
        if (hidden == null) {
            return false;
        } else {
            return hidden;
        }
    }

    /**
     * Sets the value of the hidden property.
     *
     * @param value allowed object is {@link Boolean }
     *
     */
    public void setHidden(Boolean value) {
        this.hidden = value;
    }

    // Stores the caller's list by reference, with no copy; null resets it to an empty list on the
    // next getOutput().
    public void setOutput(List<TypeRuleModelOutput> output) {
        this.output = output;
    }

    // Stores the caller's list by reference; null resets it to an empty list on the next
    // getParameter().
    public void setParameter(List<TypeParameter> parameter) {
        this.parameter = parameter;
    }


}
