/*
 * Binds one simulation measurement as three required XML attributes: a name, a reference type of
 * EnumSimulationMeasurement, and a summary type of EnumVariableValueSummary. The accessors store
 * and return these values unchanged.
 */
package com.obvezo.dms.workspace;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "typeSimulationMeasurement")
public class TypeSimulationMeasurement implements Serializable {

	/**
	 * No attribute name is given, so each XML attribute is named after its field.
	 */
	@XmlAttribute(required = true)
    protected String name;
	@XmlAttribute(required = true)
    protected EnumSimulationMeasurement referenceType;
	/**
	 * All three attributes are required in the schema, yet the getter returns null for any that
	 * was never set.
	 */
	@XmlAttribute(required = true)
    protected EnumVariableValueSummary summaryType;


    public String getName() {
        return name;
    }


    public void setName(String value) {
        this.name = value;
    }

  
    public EnumSimulationMeasurement getReferenceType() {
        return referenceType;
    }


    public void setReferenceType(EnumSimulationMeasurement value) {
        this.referenceType = value;
    }

  
    public EnumVariableValueSummary getSummaryType() {
        return summaryType;
    }

    public void setSummaryType(EnumVariableValueSummary value) {
        this.summaryType = value;
    }

}
