package com.qualara.pev.schema.jaxb;

import java.util.ArrayList;
import java.util.List;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for columnCategoryType complex type: the category values of a column.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "columnCategoryType", propOrder = { "value" })
public class ColumnCategoryType {

    // With field access and no XmlElement annotation, each string maps to a repeated element named
    // value, kept in document order.
    protected List<String> value;

    /**
     * Gets the live list of value, created on first use.
     */
    public List<String> getValue() {
        // There is no setter, so callers fill the list this getter returns.
        if (value == null) {
            value = new ArrayList<String>();
        }
        return this.value;
    }

}
