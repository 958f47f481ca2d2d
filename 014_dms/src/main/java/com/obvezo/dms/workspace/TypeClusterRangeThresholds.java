/*
 * Holds an int min and max read from and written to attributes of the same names.
 */
package com.obvezo.dms.workspace;

import java.io.Serializable;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for typeClusterRangeThresholds complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "typeClusterRangeThresholds")
public class TypeClusterRangeThresholds implements Serializable {

    /**
     * Both are primitive, so an absent attribute reads back as 0 and cannot be told apart from an
     * explicit 0. The setters store any int as given, including a min larger than max.
     */
    @XmlAttribute(name = "min")
    protected int min;
    @XmlAttribute(name = "max")
    protected int max;

    public int getMin() {
        return min;
    }

    public void setMin(int value) {
        this.min = value;
    }

    public int getMax() {
        return max;
    }

    public void setMax(int value) {
        this.max = value;
    }

}
