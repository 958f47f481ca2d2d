package com.qualara.userpref.schema.jaxb;

import java.util.ArrayList;
import java.util.List;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for anonymous complex type: a list of {@link Value} entries.
 * 
 * <pre>
 * &lt;complexType>
 *   &lt;sequence>
 *     &lt;element ref="{http://www.qualara.com/pes/userPref}value" maxOccurs="unbounded" minOccurs="0"/>
 *   &lt;/sequence>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "value"
})
@XmlRootElement(name = "valueArray", namespace = "http://www.qualara.com/pes/userPref")
public class ValueArray {

    // Each list entry is written as one "value" element in the userPref namespace. An empty list
    // writes no value elements at all.
    @XmlElement(name = "value", namespace = "http://www.qualara.com/pes/userPref")
    protected List<Value> value;

    /**
     * Gets the value of the value property: the live list, created on first use.
     */
    public List<Value> getValue() {
        // There is no setter. Callers change the contents by editing the returned list, which is
        // created on first access.
        if (value == null) {
            value = new ArrayList<Value>();
        }
        return this.value;
    }

}
