/*
 * Extends the catalog column with a required set of supported environments, an optional direction
 * list and an optional description, written in that order after the inherited PevCatalogColumn
 * content. It serves both as the metadata inside AvColumnMeta and as the element type of the
 * columnMeta list in AvTableResolution.
 */
package com.qualara.pev.schema.jaxb;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name="avColumnMetaType", propOrder={"supportedEnvironments", "direction", "description"})
public class AvColumnMetaType 
	extends PevCatalogColumn
{
    @XmlElement(required=true)
    protected ColumnEnvironmentType supportedEnvironments;
    // Without XmlElement, field access still maps these two as elements named after the fields,
    // but they are optional, so a null value leaves them out.
    protected ColumnDirectionType direction;
    protected String description;

    public ColumnEnvironmentType getSupportedEnvironments()
    {
        return this.supportedEnvironments;
    }
    
    public void setSupportedEnvironments(ColumnEnvironmentType value)
    {
        this.supportedEnvironments = value;
    }

    public ColumnDirectionType getDirection()
    {
        return this.direction;
    }
    
    public void setDirection(ColumnDirectionType value)
    {
        this.direction = value;
    }

    public String getDescription()
    {
        return this.description;
    }

    public void setDescription(String value)
    {
        this.description = value;
    }
}
