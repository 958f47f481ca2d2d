/*
 * Binds the freeForm element, a BaseType entry with optional integer max and min attributes; min
 * falls back to 0 when absent while max is handed back as null, so callers must check max
 * themselves.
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
@XmlRootElement(name = "freeForm")
public class FreeForm extends BaseType
{

    /**
     * Null while the max attribute is absent; JAXB then writes no max attribute on marshalling.
     */
    @XmlAttribute
    protected Integer max;
    /**
     * Null while absent; only getMin substitutes a value for that case.
     */
    @XmlAttribute
    protected Integer min;

    //---------------------------------------------------------------------------------
    /**
     ** Gets the value of the max property.
     *----------------------------------------------------------------------------------
     */
    public Integer getMax() {
        // Returns null rather than a default when max was not given, so unboxing it directly
        // throws NullPointerException.
        return max;
    }

    //---------------------------------------------------------------------------------
    /**
     ** Sets the value of the max property.
     *----------------------------------------------------------------------------------
     */
    public void setMax(Integer value) {
        this.max = value;
    }

    //---------------------------------------------------------------------------------
    /**
     ** Gets the value of the min property.
     *----------------------------------------------------------------------------------
     */
    public int getMin() {
        // An element with no min attribute reads as 0, e.g. a freeForm with only max given yields
        // getMin of 0.
        if (min == null) {
            return  0;
        } else {
            return min;
        }
    }

    //---------------------------------------------------------------------------------
    /**
     ** Sets the value of the min property.
     *----------------------------------------------------------------------------------
     */
    public void setMin(Integer value) {
        this.min = value;
    }

}
