/*
 * Extends the dataset derived-attribute type with one required child element, ModelOutput, which
 * references a rule model output. As an extension, JAXB writes it after the elements declared by
 * the parent type.
 */
package com.obvezo.dms.workspace;

import com.obvezo.dms.dataset.TypeDerivedAttribute;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Derived attribute whose value comes from a rule model output.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "typeModelDerivedAttribute", propOrder = {
    "modelOutput"
})
public class TypeModelDerivedAttribute extends TypeDerivedAttribute
{
    // Holds a reference, not the output itself; it is null until set.
    @XmlElement(name = "ModelOutput", required=true)
    protected TypeRuleModelOutputReference modelOutput;

    public TypeRuleModelOutputReference getModelOutput() {
        return modelOutput;
    }
    public void setModelOutput(TypeRuleModelOutputReference value) {
        this.modelOutput = value;
    }
}
