package com.obvezo.dms.externalRule;

import com.obvezo.dms.rules.TypeField;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Class representing the external rule 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "typeExternalRuleDetail", propOrder = {
    "externalRuleReference",
    "input",
    "output"
})

public class TypeExternalRuleDetail implements Serializable
{

    // This is the only required element; Input, which comes next, may be absent.
    @XmlElement(name = "ExternalRuleReference", required = true)
    protected TypeExternalRuleReference externalRuleReference;
    
    @XmlElement(name = "Input")
    protected List<TypeField> input;
    
    @XmlElement(name = "Output", required = true)
    protected List<TypeField> output;
    // The wrapper Boolean lets an absent attribute be told apart from false;
    // isHasHierarchicalInput folds both into false.
    @XmlAttribute(name = "hasHierarchicalInput")
    protected Boolean hasHierarchicalInput;

    /**
     * Returns an {@link TypeExternalRuleReference}
     * @return an {@link TypeExternalRuleReference}
     */
    public TypeExternalRuleReference getExternalRuleReference() {
        return externalRuleReference;
    }

    /**
     * Sets an {@link TypeExternalRuleReference}
     * @param value an {@link TypeExternalRuleReference}
     */
    public void setExternalRuleReference(TypeExternalRuleReference value) {
        this.externalRuleReference = value;
    }

    /**
     * Returns a {@link List} of {@link TypeField}
     * @return a {@link List} of {@link TypeField}
     */
    public List<TypeField> getInput() {
        // The list is created on first access, so a missing Input gives an empty list rather than
        // null.
        if (input == null) {
            input = new ArrayList<TypeField>();
        }
        return this.input;
    }

    /**
     * Returns a {@link List} of {@link TypeField}
     * @return a {@link List} of {@link TypeField}
     */
    public List<TypeField> getOutput() {
        // Output is created lazily just like Input; the getter never returns null even when the
        // element is absent.
        if (output == null) {
            output = new ArrayList<TypeField>();
        }
        return this.output;
    }

    /**
     * Returns whether the external rule has hierarchical input or not
     * @return <b>true</b> The external rule has hierarchical input
     * 	<br /><b>false</b> The external rule has no hierarchical input or it is not set
     */
    public boolean isHasHierarchicalInput() {
        // When the attribute is not set, this returns false instead of unboxing null, which would
        // throw a NullPointerException.
        if (hasHierarchicalInput == null) {
             return false;
        } else {
             return hasHierarchicalInput;
        }
    }

    /**
     * Sets whether the external rule has hierarchical input or not
     * @param value <b>true</b> The external rule has hierarchical input
     * 	<br /><b>false</b> The external rule has no hierarchical input
     */
    public void setHasHierarchicalInput(Boolean value) {
        // Passing null clears the attribute so it is left out of the XML, while the getter still
        // reports false.
        this.hasHierarchicalInput = value;
    }

    /**
     * Set the {@link TypeField} input
     * @param input The {@link TypeField} input
     */
    public void setInput(List<TypeField> input) {
        // Null is allowed; getInput will then create a new empty list.
        this.input = input;
    }

    /**
     * Set the {@link TypeField} output
     * @param output The {@link TypeField} output
     */
    public void setOutput(List<TypeField> output) {
        this.output = output;
    }

}
