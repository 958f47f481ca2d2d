package com.obvezo.dms.workspace;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "typeLocalRule", propOrder = {
    "definition"
})
@XmlSeeAlso({
    // Lists the subclass so JAXB can bind a TypeMemberSelection where a TypeLocalRule is declared.
    TypeMemberSelection.class
})
public class TypeLocalRule extends TypeConfigItem
{
    // Definition is an element, while the metadata fields below are attributes of the same XML
    // node.
    @XmlElement(name = "Definition", required = true)
    protected String definition;
    // Required in the schema but not enforced here; unvalidated input can leave it null.
    @XmlAttribute(name = "mimeType",required=true)
    protected String mimeType;
    /*
     * Explain what is the usage of this definition.
     * */
    @XmlAttribute(name =  "usageDescription")
    protected String usageDescription;
    /**
     * Hint to us if there are Attribute reference in the expression
     * Default is false
     * */
    @XmlAttribute(name =  "hasLocalExpressionReferences")
    protected Boolean hasLocalExpressionReferences;

    @XmlAttribute(name =  "outputField")
    protected String outputField;

	// Plain text with no check against any type list here.
	@XmlAttribute(name =  "outputDataType")
	protected String outputDataType;

    
    public String getDefinition()
    {
        return definition;
    }

    public void setDefinition(String value)
    {
        this.definition = value;
    }
    
    public String getMimeType()
    {
        return mimeType;
    }
    public void setMimeType(String value)
    {
        this.mimeType = value;
    }
    public String getUsageDescription()
    {
        return usageDescription;
    }
    public void setUsageDescription(String value)
    {
        this.usageDescription = value;
    }
    /**
     * Hint to us if there are Attribute reference in the expression
     * Default is false
     * */
    public boolean isHasLocalExpressionReferences() {
        // An absent attribute reads as false; setting the field to null restores that default and
        // drops the attribute.
        if(hasLocalExpressionReferences == null)
        {
            return false;
        }else
        {
            return hasLocalExpressionReferences;
        }
    }

    public void setHasLocalExpressionReferences(Boolean value) {
        this.hasLocalExpressionReferences = value;
    }
    /**
     * Gets the value of the outputField property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getOutputField() {
        return outputField;
    }

    /**
     * Sets the value of the outputField property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setOutputField(String value) {
        this.outputField = value;
    }

	public String getOutputDataType()
	{
		return outputDataType;
	}

	public void setOutputDataType(String value)
	{
		this.outputDataType = value;
	}

	

}
