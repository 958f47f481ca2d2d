/*
 * JAXB binding of a qualifier's metadata: a name, a description and a repeated list of variable
 * metadata entries. propOrder makes them child elements in that order. Field access lets JAXB fill
 * the list field directly when unmarshalling.
 */
package com.qualara.pev.schema.jaxb;

import java.util.ArrayList;
import java.util.List;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for qualifierMetaType complex type: the variable metadata of one qualifier (table).
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "qualifierMetaType", propOrder = { "name", "description", "variableMetaData" })
public class QualifierMetaType {

    @XmlElement(required = true)
    protected String name;
    // description is optional and stays null when its element is missing.
    protected String description;
    protected List<VariableMetaType> variableMetaData;

    public String getName() {
        return name;
    }

    public void setName(String value) {
        this.name = value;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String value) {
        this.description = value;
    }

    /**
     * Gets the live list of variableMetaData, created on first use.
     */
    public List<VariableMetaType> getVariableMetaData() {
        // There is no setter, so callers add entries to the returned list itself; a null field is
        // replaced by an empty list on the first call.
        if (variableMetaData == null) {
            variableMetaData = new ArrayList<VariableMetaType>();
        }
        return this.variableMetaData;
    }

}
