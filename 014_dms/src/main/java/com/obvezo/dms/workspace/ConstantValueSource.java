/*
 * Value source whose values are a fixed list of strings, each marshalled as its own Value child
 * element.
 */
package com.obvezo.dms.workspace;

import java.util.ArrayList;
import java.util.List;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for ConstantValueSource complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ConstantValueSource", propOrder = { "value" })
public class ConstantValueSource extends TypeValueSource {

    @XmlElement(name = "Value")
    protected List<String> value;

    // Creates the list on first use, so it never returns null; setValue can replace it, even with
    // null, which the next call turns back into an empty list.
    public List<String> getValue() {
        if (value == null) {
            value = new ArrayList<String>();
        }
        return this.value;
    }

    public void setValue(List<String> value) {
        this.value = value;
    }

}
