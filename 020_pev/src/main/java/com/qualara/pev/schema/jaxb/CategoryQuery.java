/*
 * Metadata query subtype that adds a required variableName element, written after any content
 * inherited from MetadataQuery.
 */
package com.qualara.pev.schema.jaxb;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name="categoryQuery", propOrder={"variableName"})
public class CategoryQuery 
	extends MetadataQuery
{
    // The setter does not check it; a null value simply leaves the element out when marshalling.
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
