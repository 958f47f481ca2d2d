/*
 * Adds three attributes to TypeConfigItem: a data type, a description and a simulateAction held as
 * an EnumVariableValueSummary. TypeVariable and TypeDerivedVariable are listed in XmlSeeAlso, so
 * the context knows them and can write them with xsi:type wherever this type is declared.
 */
package com.obvezo.dms.workspace;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for typeVariableDefinition complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "typeVariableDefinition")
@XmlSeeAlso({ TypeVariable.class, TypeDerivedVariable.class })
public class TypeVariableDefinition extends TypeConfigItem {

    // dataType is a plain string, not an enum, so on unmarshal any text in the attribute is
    // accepted as it stands.
    @XmlAttribute(name = "dataType")
    protected String dataType;
    @XmlAttribute(name = "description")
    protected String description;
    // This is the only enum-typed attribute here. The other two accept free text.
    @XmlAttribute(name = "simulateAction")
    protected EnumVariableValueSummary simulateAction;

    public String getDataType() {
        return dataType;
    }

    public void setDataType(String value) {
        this.dataType = value;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String value) {
        this.description = value;
    }

    public EnumVariableValueSummary getSimulateAction() {
        return simulateAction;
    }

    public void setSimulateAction(EnumVariableValueSummary value) {
        this.simulateAction = value;
    }

}
