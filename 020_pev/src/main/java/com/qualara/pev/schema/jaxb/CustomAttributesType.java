package com.qualara.pev.schema.jaxb;

import java.util.ArrayList;
import java.util.List;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for customAttributesType complex type: a named custom attribute and its values.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "customAttributesType", propOrder = { "values" })
public class CustomAttributesType {

    // Each string is one repeated values element, kept in document order. There is no setter, so
    // callers add to the list returned by getValues.
    protected List<String> values;
    // The name is an attribute the schema requires.
    @XmlAttribute(name = "name", required = true)
    protected String name;

    /**
     * Gets the live list of values, created on first use.
     */
    public List<String> getValues() {
        if (values == null) {
            values = new ArrayList<String>();
        }
        return this.values;
    }

    public String getName() {
        return name;
    }

    public void setName(String value) {
        this.name = value;
    }

}
