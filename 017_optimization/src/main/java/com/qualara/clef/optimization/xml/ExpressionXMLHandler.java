package com.qualara.clef.optimization.xml;

import com.qualara.clef.optimization.Copyright;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

@Copyright("\r\n\r\nLicensed Materials - Property of Example Corp.\r\n\r\nExample Products: Decision Management\r\n\r\n\u00a9 Copyright Example Corp. 2010, 2011\r\n\r\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP\r\nSchedule Contract with Example Corp.\r\n\r\n")
/**
 * Handler for the "Expression", "Attribute" and "Value" XML elements in an 
 * XML file.
 */
public class ExpressionXMLHandler extends DefaultHandler
{
	// XML elements
	//
	/** The XML element name for an expression. */
	public static final String EXPRESSION = "Expression";
	/** The XML element name for an attribute. */
	public static final String ATTRIBUTE = "Attribute";
	/** The XML element name for a value. */
    public static final String VALUE = "Value";

	// XML stream-reading work fields
	//
    private FunctionElement currentElement;
    private FunctionElement rootElement;
	
	/**
	 * Get the root expression element.
	 * @return The root expression element.
	 */
	public FunctionElement getRootElement()
	{
		return this.rootElement;
	}
	
	/**
	 * Create a function element given its XML name.
	 * @param name The XML name of the function element.
	 * @param parent The parent element. It can be null.
	 * @return The function element instance.
	 * @throws SAXException Thrown when the XML name does not 
	 * correspond to a known function element.
	 */
	protected FunctionElement newElement(
		String name,
		FunctionElement parent) throws SAXException
	{
		// Only the part after the last colon is matched, so "ns:Expression" and "Expression" build
		// the same element; a name with no colon is used unchanged.
		int i = name.lastIndexOf(':');
		if (i >= 0) name = name.substring(i + 1);
		
		if (EXPRESSION.equals(name))
		{
			return new Expression(parent);
		}
		else if (ATTRIBUTE.equals(name))
		{
			return new Attribute(parent);
		}
	    else if (VALUE.equals(name))
	    {
	        return new Value(parent);
	    }
		else
		{
			// Any other element name aborts the parse, so a document may hold only Expression,
			// Attribute and Value elements.
			throw new SAXException("Invalid function element: " + name);
		}
	}
	
	/*
	 * (non Javadoc)
	 * @see org.xml.sax.helpers.DefaultHandler#startElement(java.lang.String, java.lang.String, java.lang.String, org.xml.sax.Attributes)
	 */
	@Override
	public void startElement(
		String uri,
		String localName,
		String qName,
		Attributes attributes) throws SAXException
	{
        // The new element takes the current one as parent and becomes current; endElement restores
        // the parent, keeping the chain equal to the open-element stack.
        this.currentElement = this.newElement(qName, this.currentElement);

		// Only the first element ever started becomes the root; a later top-level element replaces
		// the current one but never the root.
		if (this.rootElement == null)
		{
		    this.rootElement = this.currentElement;
		}
		
        for (int i = 0, len = attributes.getLength(); i < len; i++)
		{
		    // Attributes are keyed by qualified name, so a prefixed attribute such as "x:Name" is
		    // not found by the plain-name getters.
		    this.currentElement.setAttribute(attributes.getQName(i),
                attributes.getValue(i));
		}
    }

	/*
	 * (non Javadoc)
	 * @see org.xml.sax.helpers.DefaultHandler#endElement(java.lang.String, java.lang.String, java.lang.String)
	 */
    @Override
	public void endElement(
	    String uri,
	    String localName,
	    String qName) throws SAXException
	{
        if (this.currentElement.hasValue())
        {
            this.currentElement.setValue(this.currentElement.getValue().trim());
        }
        // A child is attached to its parent only when it closes, so a parent's child list holds
        // only completed children, in closing order.
        if (this.currentElement.getParent() != null)
        {
            this.currentElement.getParent().addChildElement(this.currentElement);
        }
        
        // After the root closes this becomes null, which is why characters checks for null.
        this.currentElement = this.currentElement.getParent();
	}
    
	/*
	 * (non Javadoc)
	 * @see org.xml.sax.helpers.DefaultHandler#characters(char[], int, int)
	 */
    @Override
	public void characters(
		char[] ch,
		int start,
		int length) throws SAXException
	{
        if (this.currentElement != null)
        {
            // Text may come in several callbacks (e.g. around an entity): the pieces are joined
            // here and trimmed when the element ends.
            String text = new String(ch, start, length);
            this.currentElement.setValue(
                this.currentElement.hasValue() ? this.currentElement.getValue() + text : text);
        }
	}
}
