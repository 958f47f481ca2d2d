package com.qualara.clef.optimization.xml;

import com.qualara.clef.optimization.Copyright;

@Copyright("\r\n\r\nLicensed Materials - Property of Example Corp.\r\n\r\nExample Products: Decision Management\r\n\r\n\u00a9 Copyright Example Corp. 2010, 2011\r\n\r\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP\r\nSchedule Contract with Example Corp.\r\n\r\n")
/**
 * Capture information about an expression.
 */
public class Expression extends FunctionElement
{
	// XML attributes
	//
	/** The XML attribute name for the name of the expression. */
	public static final String NAME = "Name";
	
	/** The XML attribute name for the domain of the expression. */
	public static final String DOMAIN = "Domain";
	
	/** The XML attribute name for the functor of the expression. */
	public static final String FUNCTOR = "Functor";
	
	/**
	 * Constructor. Only instances of 
	 * <code>ExpressionXMLHandler</code> should call this constructor.
	 * @param parent The parent element. It can be null.
	 */
	public Expression(
		FunctionElement parent)
	{
		// The element is not yet in the parent's child list; the handler adds it when the element
		// closes.
		super(parent);
	}

	/**
	 * Query the name of the expression.
	 * @return The expression name as written into the XML file, 
	 * or an empty string if no name is specified.
	 */
	public String getName()
	{
		// Never null; an absent Name gives "", as does Name="".
		return this.getAttribute(NAME);
	}
	
	/** 
	 * Query the domain of the expression.
	 * @return The expression domain as in the XML file.
	 */
	public String getDomain()
	{
		// Never null; an absent Domain gives "", so an empty domain cannot be told from a missing
		// one here.
		return this.getAttribute(DOMAIN);
	}
	
	/**
	 * Does this expression has a specified functor?
	 * @return If there is a specified functor, then <code>true</code> 
	 * is returned. Otherwise, <code>false</code> is returned. Note that
	 * specified functor does not necessarily a non-empty string.
	 */
	public boolean isFunctorSpecified()
	{
		// Use this rather than testing getFunctor for emptiness, since Functor="" and no Functor
		// both make getFunctor return "".
		return this.isAttributeSpecified(FUNCTOR);
	}	
	
	/**
	 * Query the functor of this expression.
	 * @return The functor as written into the XML file. 
	 */
	public String getFunctor()
	{
		// Returns "" when the functor is absent; check isFunctorSpecified to tell the cases apart.
		return this.getAttribute(FUNCTOR);
	}
}
