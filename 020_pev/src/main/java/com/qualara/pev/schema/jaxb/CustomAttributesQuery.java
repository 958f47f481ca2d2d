/*
 * Metadata query subtype with a required variableName element, mapped the same way as
 * CategoryQuery but under the customAttributesQuery type name.
 */
package com.qualara.pev.schema.jaxb;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name="customAttributesQuery", propOrder={"variableName"})
public class CustomAttributesQuery 
	extends MetadataQuery
{
    // The setter accepts null, which leaves the element out when marshalled.
    @XmlElement(required=true)
    protected String variableName;

    public String getVariableName()
    {
        return this.variableName;
    }

    public void setVariableName(String value)
    {
        this.variableName = value;
    }
}
