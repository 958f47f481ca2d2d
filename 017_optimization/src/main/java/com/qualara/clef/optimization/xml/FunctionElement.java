package com.qualara.clef.optimization.xml;

import com.qualara.clef.optimization.Copyright;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

@Copyright("\r\n\r\nLicensed Materials - Property of Example Corp.\r\n\r\nExample Products: Decision Management\r\n\r\n\u00a9 Copyright Example Corp. 2010, 2011\r\n\r\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP\r\nSchedule Contract with Example Corp.\r\n\r\n")
/**
 * Abstract base class of function elements, such as expressions and 
 * attributes.
 */
public abstract class FunctionElement
{
    /**
     * Attribute names are case-sensitive keys; setting the same name twice keeps the last value.
     */
    private final Map<String, String> attributes = new HashMap<String, String>();

    private FunctionElement parent;
    private List<FunctionElement> childElements = new LinkedList<FunctionElement>();
    private String value;
    
    /**
     * Create an instance of this class.
     * @param parent The parent function element. It can be null.
     */
    public FunctionElement(
        FunctionElement parent)
    {
        this.parent = parent;
    }

    /**
     * Get the parent function element.
     * @return The parent function element.
     */
    public FunctionElement getParent()
    {
        return this.parent;
    }
    
    /**
     * Get a (possibly empty) list of children function elements.
     * @return The list of children function elements.
     */
    public List<FunctionElement> getChildElements()
    {
        // The live list is returned, so callers that change it change this element's children.
        return this.childElements;
    }
    
    /**
     * Add a child function element.
     * @param childElement The child function element to add.
     */
    public void addChildElement(
        FunctionElement childElement)
    {
        this.childElements.add(childElement);
    }
    
    /**
     * Set an attribute for this function element.
     * @param name The attribute name.
     * @param value The attribute value.
     */
    public void setAttribute(
        String name,
        String value)
    {
        this.attributes.put(name, value);
    }
    
    /**
     * Query attribute value.
     * @param name The name of the attribute to query.
     * @return The value of the attribute. If the value of this attribute 
     * does not exist, an empty string is returned. 
     */
    public String getAttribute(
        String name)
    {
        String value = this.attributes.get(name);
        // A missing attribute reads as "", so callers cannot tell absent from empty here;
        // isAttributeSpecified makes that distinction.
        return (value != null) ? value : "";
    }

    /**
     * Determine if the attribute is specified.
     * @param name The name of the attribute to query.
     * @return Is this attribute is specified?
     */
    public boolean isAttributeSpecified(
        String name)
    {
        // True even when the attribute was given an empty value, such as Functor="".
        return this.attributes.containsKey(name);
    }
    
    /**
     * Query a Boolean attribute.
     * @param name The name of the attribute to query.
     * @return The <code>Boolean</code> value of the attribute. If the 
     * attribute is not specified or is empty, such as in IsNil="", 
     * then <code>false</code> is returned.
     */
    public Boolean getBooleanAttribute(
        String name)
    {
        String s = this.getAttribute(name);
        // getAttribute never returns null, so this never returns null either; "", absent or
        // anything but a case-insensitive "true" gives false.
        return (s != null) ? Boolean.parseBoolean(s) : null;
    }
    
    /**
     * Query the text value associated with this element.
     * @return The value of this element.
     */
    public String getValue()
    {
        return this.value;
    }
    
    /**
     * Set the value associated with this element.
     * @param value The string of the value.
     */
    public void setValue(
        String value)
    {
        this.value = value;
    }
    
    /**
     * Is there a value for this element? 
     * @return <code>true</code> if there is a value for this element.
     * <code>false</code> otherwise.
     */
    public boolean hasValue()
    {
        // Becomes true as soon as any text callback runs, even when the trimmed text is empty.
        return this.value != null;
    }
}
