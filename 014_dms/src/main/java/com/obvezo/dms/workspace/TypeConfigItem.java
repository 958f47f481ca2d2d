/*
 * Base type for named configuration items with an editable flag. @XmlSeeAlso registers the listed
 * subclasses with the JAXB context, so binding this class also makes those subtypes known for
 * xsi:type handling.
 */
package com.obvezo.dms.workspace;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "typeConfigItem")
@XmlSeeAlso({ TypeEntityDimension.class, TypeDimension.class, TypeOptimizationDefinition.class, TypeDeployment.class, TypeConstraint.class, TypeDimensionMember.class, TypeVariableDefinition.class, TypeLocalRule.class, TypePesObjectReference.class })
public class TypeConfigItem implements Serializable{

    @XmlAttribute(name = "name")
    protected String name;
    @XmlAttribute(name = "editable")
    protected Boolean editable;

    public String getName() {
        return name;
    }

    public void setName(String value) {
        this.name = value;
    }

    // An absent editable attribute reads as true, so an item is editable unless it is explicitly
    // marked false.
    public boolean isEditable() {
        if (editable == null) {
            return true;
        }
        return editable;
    }

    public void setEditable(Boolean value) {
        this.editable = value;
    }

}
