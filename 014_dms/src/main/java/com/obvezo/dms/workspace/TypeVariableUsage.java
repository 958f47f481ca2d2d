/*
 * Describes a use of a variable through three attributes: a name, a referenceType drawn from
 * EnumAttributeReferenced, and a free-text dataReturn. XmlSeeAlso adds TypeEntityField to the
 * context so it can be written with xsi:type where this type is declared.
 */
package com.obvezo.dms.workspace;

import java.io.Serializable;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for typeVariableUsage complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "typeVariableUsage")
@XmlSeeAlso({ TypeEntityField.class })
public class TypeVariableUsage implements Serializable {

    @XmlAttribute(name = "name")
    protected String name;
    @XmlAttribute(name = "referenceType")
    protected EnumAttributeReferenced referenceType;
    // dataReturn is an unchecked string. Only referenceType limits its values, through the enum.
    @XmlAttribute(name = "dataReturn")
    protected String dataReturn;

    public String getName() {
        return name;
    }

    public void setName(String value) {
        this.name = value;
    }

    public EnumAttributeReferenced getReferenceType() {
        return referenceType;
    }

    public void setReferenceType(EnumAttributeReferenced value) {
        this.referenceType = value;
    }

    public String getDataReturn() {
        return dataReturn;
    }

    public void setDataReturn(String value) {
        this.dataReturn = value;
    }

}
