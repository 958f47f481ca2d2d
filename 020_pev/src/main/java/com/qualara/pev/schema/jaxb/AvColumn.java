/*
 * Describes one column of an application-view table: the catalog column it wraps, a list of
 * supported environments, an optional description and two required flags. The pevCatalogColumn
 * element is written first, then each supportedEnvironment, while description, isPredictor and
 * isTarget appear as attributes. AvTable gathers these into its column list.
 */
package com.qualara.pev.schema.jaxb;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "avColumn", propOrder = {"pevCatalogColumn","supportedEnvironment"})
public class AvColumn
{
    @XmlElement(required=true)
    protected PevCatalogColumn pevCatalogColumn;
    @XmlElement(required=true)
    protected List<SupportedEnvironment> supportedEnvironment;
    @XmlAttribute(name = "description")
    protected String description;
    // As primitive booleans, both flags default to false, so an instance built in Java marshals
    // false for either flag unless it is set.
    @XmlAttribute(name="isPredictor", required=true)
    protected boolean isPredictor;
    @XmlAttribute(name="isTarget", required=true)
    protected boolean isTarget;

    public PevCatalogColumn getPevCatalogColumn()
    {
        return pevCatalogColumn;
    }

    public void setPevCatalogColumn(PevCatalogColumn value)
    {
        this.pevCatalogColumn = value;
    }

    // Created on the first call and returned live; adding to it is the only way to change the
    // supported environments, as there is no setter.
    public List<SupportedEnvironment> getSupportedEnvironment()
    {
        if (this.supportedEnvironment == null) 
        	this.supportedEnvironment = new ArrayList();
        return this.supportedEnvironment;
    }

    public String getDescription()
    {
        return this.description;
    }

    public void setDescription(String value)
    {
        this.description = value;
    }

    // The isIs prefix comes from applying the boolean getter pattern to a field already named
    // isPredictor; isIsTarget below follows the same pattern.
    public boolean isIsPredictor()
    {
        return this.isPredictor;
    }
    
    public void setIsPredictor(boolean value)
    {
        this.isPredictor = value;
    }

    public boolean isIsTarget()
    {
        return this.isTarget;
    }

    public void setIsTarget(boolean value)
    {
        this.isTarget = value;
    }
}
