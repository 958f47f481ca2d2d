/*
 * Binds the int element, a BaseType entry with optional min and max integer attributes. Unlike
 * FreeForm, both getters return the raw boxed value, so an absent bound comes back as null and
 * callers must check for null before unboxing.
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
@XmlRootElement(name = "int")
public class Int extends BaseType
{

    /**
     * Null when the min attribute is absent or has been cleared with setMin(null).
     */
    @XmlAttribute
    protected Integer min;
    /**
     * Set independently of min; this class does not compare the two values.
     */
    @XmlAttribute
    protected Integer max;

    //---------------------------------------------------------------------------------
    /**
     ** Gets the value of the min property.
     *----------------------------------------------------------------------------------
     */
    public Integer getMin() {
        // Unboxing the result when the attribute was missing throws NullPointerException.
        return min;
    }

    //---------------------------------------------------------------------------------
    /**
     ** Sets the value of the min property.
     *----------------------------------------------------------------------------------
     */
    public void setMin(Integer value) {
        this.min = value;
    }

    //---------------------------------------------------------------------------------
    /**
     ** Gets the value of the max property.
     *----------------------------------------------------------------------------------
     */
    public Integer getMax() {
        return max;
    }

    //---------------------------------------------------------------------------------
    /**
     ** Sets the value of the max property.
     *----------------------------------------------------------------------------------
     */
    public void setMax(Integer value) {
        // Accepts null to drop the attribute from the next marshalled output.
        this.max = value;
    }

}
