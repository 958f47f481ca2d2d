/*
 * Binds one simulation axis as two required XML attributes, a name and a reference type of
 * EnumSimulationAxis, with plain accessors.
 */
package com.obvezo.dms.workspace;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "typeSimulationAxis")
public class TypeSimulationAxis implements Serializable {

    /**
     * Both attributes take their XML names from the field names and are required in the schema.
     * The getters return null for any that was never set.
     */
    @XmlAttribute(required = true)
    protected String name;
    @XmlAttribute(required = true)
    protected EnumSimulationAxis referenceType;

    public String getName() {
        return name;
    }

    public void setName(String value) {
        this.name = value;
    }

 
    public EnumSimulationAxis getReferenceType() {
        return referenceType;
    }


    public void setReferenceType(EnumSimulationAxis value) {
        this.referenceType = value;
    }

   
}
