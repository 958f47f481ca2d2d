/*
 * Wraps the list of PevEnvironmentType values that a column supports, written as repeated value
 * elements; AvColumnMetaType holds it as supportedEnvironments.
 */
package com.qualara.pev.schema.jaxb;

import com.qualara.pev.schema.types.jaxb.PevEnvironmentType;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name="columnEnvironmentType", propOrder={"value"})
public class ColumnEnvironmentType
{
    @XmlElement(required=true)
    protected List<PevEnvironmentType> value;

    // Created lazily and returned live with no setter, so callers add environments through this
    // list.
    public List<PevEnvironmentType> getValue()
    {
        if (this.value == null) 
        	this.value = new ArrayList();
        return this.value;
    }
}
