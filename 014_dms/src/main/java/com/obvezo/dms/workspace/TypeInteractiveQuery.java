package com.obvezo.dms.workspace;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Used by Global Filter Interactive Queries
 * 
 * Describes an Attribute/Field that the user wants to include in the results when an Interactive Query is applied.
 * 
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "typeInteractiveQuery", propOrder = {
    "entityAttribute",
    "interactionPoint",
    "queryText"
})
public class TypeInteractiveQuery implements Serializable
{
    // Required in the schema, but nothing here checks it; a null value is only caught by schema
    // validation, if that is switched on.
    @XmlElement(name="EntityAttribute",required=true)
    protected String entityAttribute;
    @XmlElement(name="InteractionPoint")
    protected String interactionPoint;
    @XmlElement(name="QueryText",required=true)
    protected String queryText;
    // The attribute is written only when set; a null field leaves it out of the XML, and isEnabled
    // reads that as false.
    @XmlAttribute(name="enabled")
    protected Boolean enabled;

    /**
     * Name of referenced attribute
     * 
     */
    public String getEntityAttribute()
    {
        return entityAttribute;
    }

    public void setEntityAttribute(String value)
    {
        this.entityAttribute = value;
    }
    /*
     * The dialog that the attribute is used
     * */
    public String  getInteractionPoint()
    {
        return interactionPoint;
    }
    public void setInteractionPoint(String value)
    {
        this.interactionPoint = value;
    }
    /**
     * Attribute Query text
     * 
     */
    public String getQueryText()
    {
        return queryText;
    }

    public void setQueryText(String value)
    {
        this.queryText = value;
    }

    /**
     * Default is false
     * 
     */
    public boolean isEnabled()
    {
        // An absent attribute counts as disabled, so an unmarshalled query stays off unless the
        // XML sets enabled="true".
        if (enabled == null) {
            return false;
        } else {
            return enabled;
        }
    }

    public void setEnabled(Boolean value)
    {
        this.enabled = value;
    }

}
