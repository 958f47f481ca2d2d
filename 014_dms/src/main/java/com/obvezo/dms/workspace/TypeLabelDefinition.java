/*
 * Serializable JAXB bean that describes a label by id, name and display color, each mapped to an
 * XML attribute of the same name. Only labelName is marked required by the schema.
 */
package com.obvezo.dms.workspace;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "typeLabelDefinition")
public class TypeLabelDefinition implements Serializable
{
    /**
     * Optional, so it is null when the attribute is absent from the XML.
     */
    @XmlAttribute(name = "labelId")
    protected String labelId;
    @XmlAttribute(name = "labelName",required=true)
    protected String labelName;
    /**
     * Kept as an unparsed string; no format is checked here.
     */
    @XmlAttribute(name = "displayColor")
    protected String displayColor;

    public String getLabelId()
    {
        return labelId;
    }

    public void setLabelId(String value)
    {
        this.labelId = value;
    }

    /**
     * Returns null if the value was never set or unmarshalled.
     */
    public String getLabelName()
    {
        return labelName;
    }

    public void setLabelName(String value)
    {
        this.labelName = value;
    }
    /*
     * display the color when displaying the tree view
     * */
    public String getDisplayColor()
    {
        return displayColor;
    }
    public void setDisplayColor(String value)
    {
        this.displayColor = value;
    }

}
