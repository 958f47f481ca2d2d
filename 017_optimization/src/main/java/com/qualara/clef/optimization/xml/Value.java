package com.qualara.clef.optimization.xml;

import com.qualara.clef.optimization.Copyright;

@Copyright("\r\n\r\nLicensed Materials - Property of Example Corp.\r\n\r\nExample Products: Decision Management\r\n\r\n\u00a9 Copyright Example Corp. 2010, 2011\r\n\r\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP\r\nSchedule Contract with Example Corp.\r\n\r\n")
/**
 * Capture information about a value.
 */
public class Value extends FunctionElement
{
	// XML attributes
	//
	/** The XML attribute name for specifying whether the value is nil. */
	public static final String IS_NIL = "IsNil";

	/**
	 * Constructor. Only instances of 
	 * <code>ExpressionXMLHandler</code> should call this constructor.
	 * @param parent The parent element. It can be null.
	 */
	public Value(
		FunctionElement parent)
	{
		// The element is not yet in the parent's child list; the handler adds it when the element
		// closes.
		super(parent);
	}

    /**
     * Get whether the value is nil.
     * @return <code>true</code> if the value is nil. <code>false</code> otherwise.
     */
    public boolean isNil()
    {
        Boolean isNil = this.getBooleanAttribute(IS_NIL);
        // The null branch cannot be taken, since getBooleanAttribute never returns null; IsNil=""
        // or no IsNil both give false.
        return isNil != null ? isNil.booleanValue() : false;
    }
}
