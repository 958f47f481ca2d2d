/*
 * Binds the password element, a BaseType entry with one optional integer max attribute and nothing
 * else of its own.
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
@XmlRootElement(name = "password")
public class Password extends BaseType
{

    /**
     * Null when the XML gives no max; JAXB then omits the attribute when marshalling.
     */
    @XmlAttribute
    protected Integer max;

    //---------------------------------------------------------------------------------
    /**
     ** Gets the value of the max property.
     *----------------------------------------------------------------------------------
     */
    public Integer getMax() {
        // Returns the boxed value as stored, so null comes back for a missing max rather than any
        // default.
        return max;
    }

    //---------------------------------------------------------------------------------
    /**
     ** Sets the value of the max property.
     *----------------------------------------------------------------------------------
     */
    public void setMax(Integer value) {
        // Null clears the attribute.
        this.max = value;
    }

}
