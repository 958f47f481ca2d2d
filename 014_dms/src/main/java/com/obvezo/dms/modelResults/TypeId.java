/*
 * Carries an identifier as the text content of its element rather than as an attribute. XmlSeeAlso
 * adds TypeItemId, TypeItemSetId and TypeAssociationRuleId to any JAXB context built from this
 * class.
 */
package com.obvezo.dms.modelResults;

import java.io.Serializable;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.XmlValue;

/**
 * <p>Java class for typeId complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "typeId")
@XmlSeeAlso({ TypeItemId.class, TypeItemSetId.class, TypeAssociationRuleId.class })
public class TypeId implements Serializable {

    // Because this field is bound with XmlValue, the element can hold text only and no child
    // elements.
    @XmlValue
    protected String value;

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

}
