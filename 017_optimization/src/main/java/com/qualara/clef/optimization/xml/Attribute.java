package com.qualara.clef.optimization.xml;

import com.qualara.clef.optimization.Copyright;

@Copyright("\r\n\r\nLicensed Materials - Property of Example Corp.\r\n\r\nExample Products: Decision Management\r\n\r\n\u00a9 Copyright Example Corp. 2010, 2011\r\n\r\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP\r\nSchedule Contract with Example Corp.\r\n\r\n")
public class Attribute extends FunctionElement
{
	// XML attributes
	//
	/** The XML attribute name for the usage of the attribute. */
	public static final String USAGE = "Usage";
	
	/** The XML attribute name for the category of the attribute. */
	public static final String CATEGORY = "Category";

	/**
	 * Constructor. Only instances of 
	 * <code>ExpressionXMLHandler</code> should call this constructor.
	 * @param parent The parent element. It can be null.
	 */
	public Attribute(
		FunctionElement parent)
	{
		// The element is not yet in the parent's child list; the handler adds it when the element
		// closes.
		super(parent);
	}

	/**
	 * Get the usage of this attribute.
	 * @return The usage of this attribute.
	 */
	public String getUsage()
	{
		// Returns "" when the Usage attribute is absent, never null.
		return this.getAttribute(USAGE);	
	}
	
	/**
	 * Get the category of this attribute.
	 * @return The category name.
	 */
	public String getCategory()
	{
		// Returns "" when the Category attribute is absent, never null.
		return this.getAttribute(CATEGORY);
	}
}
