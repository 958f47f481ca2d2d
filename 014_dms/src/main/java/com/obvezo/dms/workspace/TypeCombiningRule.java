/*
 * Ties a combining rule, held as a TypeLocalRule, to a dimension member name and a hierarchy name.
 * All three are required child elements, written in propOrder sequence.
 */
package com.obvezo.dms.workspace;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "typeCombiningRule", propOrder = { "dimensionMemberName", "hierachyName", "combineRule" })
public class TypeCombiningRule implements Serializable{

    // @XmlElement is given no name, so the element names default to the field names
    // dimensionMemberName, hierachyName and combineRule, spelled as they stand. The other types
    // here use capitalized names instead.
    @XmlElement(required = true)
    protected String dimensionMemberName;
    @XmlElement(required = true)
    protected String hierachyName;
    @XmlElement(required = true)
    protected TypeLocalRule combineRule;

    public String getDimensionMemberName() {
        return dimensionMemberName;
    }

    public void setDimensionMemberName(String value) {
        this.dimensionMemberName = value;
    }

    public String getHierachyName() {
        return hierachyName;
    }

    public void setHierachyName(String value) {
        this.hierachyName = value;
    }

    public TypeLocalRule getCombineRule() {
        return combineRule;
    }

    public void setCombineRule(TypeLocalRule value) {
        this.combineRule = value;
    }

}
