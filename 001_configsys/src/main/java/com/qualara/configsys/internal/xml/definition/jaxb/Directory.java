/*
 * Binds the directory element of a config definition as a BaseType entry with one extra optional
 * attribute, mustExist, which reads as false whenever the XML leaves it out.
 */
package com.qualara.configsys.internal.xml.definition.jaxb;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

//---------------------------------------------------------------------------------
/**
 ** Java class for anonymous complex type.
 **
 **
 *----------------------------------------------------------------------------------
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "")
@XmlRootElement(name = "directory")
public class Directory extends BaseType
{

    /**
     * Kept as a boxed Boolean so an absent attribute stays null and is omitted on marshalling
     * instead of being written as false.
     */
    @XmlAttribute
    protected Boolean mustExist;

    //---------------------------------------------------------------------------------
    /**
     ** Gets the value of the mustExist property.
     *----------------------------------------------------------------------------------
     */
    public boolean isMustExist() {
        // Null means the attribute was never given or was cleared, e.g. a directory element
        // without mustExist yields false here.
        if (mustExist == null) {
            return false;
        } else {
            return mustExist;
        }
    }

    //---------------------------------------------------------------------------------
    /**
     ** Sets the value of the mustExist property.
     *----------------------------------------------------------------------------------
     */
    public void setMustExist(Boolean value) {
        this.mustExist = value;
    }

}
