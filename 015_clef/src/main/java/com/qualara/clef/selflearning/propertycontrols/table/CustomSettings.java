package com.qualara.clef.selflearning.propertycontrols.table;

import com.qualara.clef.copyright.Copyright;

/**
 * <p>This class serves as an example that demonstrates how to think about the object to display in a custom table control.
 * <p>It is recommended to consider the following during property table control planning:
 * <ul>
 * <li> Initial view ordering 
 * <li> Default cell value
 * <li> Representation, edit, or extra user interface component support (combobox, color sample box, button)
 * </ul>
 * 
 * 
 */
@Copyright
public class CustomSettings
{
	// delimited string
	public static final String DEMIM_STRING = "<delimit<spss<xa<isl<blong>isl>xa>spss>delimit>";

	// stirng representation of the value 
	// (the value is unique in the CustomTableModel)
	private String value;
	// double type preference
	private double preference;
	// default include
	private boolean include;

	/**
	 * construct an object with the given value and default preference and include settings
	 */
	public CustomSettings(String value)
	{
		// New entries default to preference 1.0 and are not included.
		this(value, 1.0D, false);
	}
	
	/**
	 * constructor
	 */
	public CustomSettings(String value, double pref, boolean inc)
	{
		setValue(value);
		setPreference(pref);
		setInclude(inc);
	}

	/**
	 * return whether this CustomSettings will be included in the operation
	 */
	public boolean isInclude() 
	{
		return include;
	}

	/**
	 * set whether this CustomSettings will be included in the operation
	 */
	public void setInclude(boolean include)
	{
		this.include = include;
	}

	/**
	 * return the preference value
	 */
	public double getPreference()
	{
		return preference;
	}

	/**
	 * set the preference value
	 */
	public void setPreference(double preference)
	{
		this.preference = preference;
	}

	 /**
	  * get the value
	  */
	public String getValue() {
		return value;
	}

	/**
	 * set the value
	 */
	public void setValue(String value)
	{
		this.value = value;
	}

	public String toString()
	{
		StringBuffer buf = new StringBuffer();
		// Produces value, separator, preference, separator, include; for example "x" with 1.0 and
		// false yields x + separator + "1.0" + separator + "false".
		buf.append(value).append(DEMIM_STRING).append(preference).append(DEMIM_STRING).append(include);
		return buf.toString();
	}

	/**
	 * build an CustomSettings object from the given encoding string
	 */
	public static CustomSettings buildFromEncodingStr(String encodingStr) 
	{
		// Any malformed input yields null rather than an exception; callers treat null as "skip".
		if (encodingStr==null) return null;
		CustomSettings obj = null;
		int offset1 = 0, offset2 = 0;

		offset2 = encodingStr.indexOf(DEMIM_STRING);
		// An empty value, where the separator starts at position 0, is rejected just like a
		// missing separator.
		if (offset2==-1||offset1==offset2) return null;
			
		String value = encodingStr.substring(offset1, offset2);
		offset1 = offset2+DEMIM_STRING.length();

		// The search starts after the first separator, so a value containing the separator splits
		// at its first occurrence.
		offset2 = encodingStr.indexOf(DEMIM_STRING, offset1);
		if (offset2==-1) return null;
		
		double pref = 1.0D;
		String preStr = encodingStr.substring(offset1, offset2);
		try
		{
			// Parsed with Double.parseDouble in the fixed format that toString writes, independent
			// of the display locale.
			pref = Double.parseDouble(preStr);
		}
		catch(NumberFormatException nfe)
		{
			return null;
		}
		offset1 = offset2 + DEMIM_STRING.length();
	
		boolean inc = false;
		String incStr = encodingStr.substring(offset1);
		
		// Only the exact lowercase text "true" or "false" is accepted; "TRUE" or trailing text
		// makes the whole entry invalid.
		if (!"true".equals(incStr)&&!"false".equals(incStr))
		{
			return null;
		}
		else
		{
			inc = Boolean.valueOf(incStr).booleanValue();
		}
		
		// no exception, build the object
		
		obj = new CustomSettings(value, pref, inc);
		
		return obj;
	}
	
}
