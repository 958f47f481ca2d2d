/*
 * Binds one feature identifier to the required XML attribute "id" through JAXB field access, with
 * a plain getter and setter.
 */
package com.obvezo.dms.workspace;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "typeInterfaceFeature")
public class TypeInterfaceFeature implements Serializable
{
    /**
     * Stays null until unmarshalling or setId fills it, whatever the required flag says.
     */
    @XmlAttribute(name="id",required=true)
    protected EnumFeatureType id;

    public EnumFeatureType getId()
    {
        return id;
    }

    public void setId(EnumFeatureType value)
    {
        this.id = value;
    }
}
