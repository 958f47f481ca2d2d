/*
 * Translates the stream's date_format and time_format names into SimpleDateFormat patterns through
 * two static tables, filled once when the class loads. getDateFormat reads the named stream
 * property and looks it up in the table that matches the option. getDateTimeFormat calls it for
 * both options and joins the results with a space, so "YYYY-MM-DD" and "HH:MM:SS" give "yyyy-MM-dd
 * HH:mm:ss".
 */
package com.ibm.spss.ts.common;

import com.qualara.psapi.core.InvalidPropertyException;
import com.qualara.psapi.extensions.ExtensionProcessor;

import java.util.HashMap;
import java.util.Map;

/**
 * Java patterns of the stream's date_format and time_format settings.
 */
public class DateFormatTransform {

	/**
	 * Date patterns use MM for the month, while in timeFormat the stream's MM means minutes and
	 * maps to mm, so the two tables must stay separate.
	 */
	static Map<String, String> dateFormat = new HashMap<String, String>();
	static Map<String, String> timeFormat = new HashMap<String, String>();
	// Maps stream date/time format names to Java SimpleDateFormat patterns
	static
	{
		dateFormat.put("DDMMYY", "ddMMyy");
		dateFormat.put("MMDDYY", "MMddyy");
		dateFormat.put("YYMMDD", "yyMMdd");
		dateFormat.put("YYYYMMDD", "yyyyMMdd");

		dateFormat.put("DD/MM/YY", "dd/MM/yy");
		dateFormat.put("DD/MM/YYYY", "dd/MM/yyyy");
		dateFormat.put("MM/DD/YY", "MM/dd/yy");
		dateFormat.put("MM/DD/YYYY", "MM/dd/yyyy");
		dateFormat.put("DD-MM-YY", "dd-MM-yy");
		dateFormat.put("DD-MM-YYYY", "dd-MM-yyyy");
		dateFormat.put("MM-DD-YY", "MM-dd-yy");
		dateFormat.put("MM-DD-YYYY", "MM-dd-yyyy");
		dateFormat.put("DD.MM.YY", "dd.MM.yy");
		dateFormat.put("DD.MM.YYYY", "dd.MM.yyyy");
		dateFormat.put("MM.DD.YY", "MM.dd.yy");
		dateFormat.put("MM.DD.YYYY", "MM.dd.yyyy");

		// MON, the abbreviated month name, becomes MMM; DAY and MONTH below become the full names
		// EEEE and MMMM.
		dateFormat.put("DD-MON-YY", "dd-MMM-yy");
		dateFormat.put("DD/MON/YY", "dd/MMM/yy");
		dateFormat.put("DD.MON.YY", "dd.MMM.yy");
		dateFormat.put("DD-MON-YYYY", "dd-MMM-yyyy");
		dateFormat.put("DD/MON/YYYY", "dd/MMM/yyyy");
		dateFormat.put("DD.MON.YYYY", "dd.MMM.yyyy");

		dateFormat.put("YYYY-MM-DD", "yyyy-MM-dd");
		dateFormat.put("YYYYDDD", "yyyyDDD");

		dateFormat.put("DAY", "EEEE");
		dateFormat.put("MONTH", "MMMM");
		dateFormat.put("MON YYYY", "MMM yyyy");
		// WK is quoted so SimpleDateFormat treats it as literal text.
		dateFormat.put("ww WK YYYY", "ww 'WK' yyyy");
		dateFormat.put("q Q YYYY", "dd-MMM-yyyy");

		timeFormat.put("HHMMSS", "HHmmss");
		timeFormat.put("HHMM", "HHmm");
		timeFormat.put("MMSS", "mmss");

		timeFormat.put("HH:MM:SS", "HH:mm:ss");
		timeFormat.put("HH:MM", "HH:mm");
		timeFormat.put("MM:SS", "mm:ss");
		// Bracketed digits map to single pattern letters, which format without a leading zero.
		timeFormat.put("(H)H:(M)M:(S)S", "H:m:s");
		timeFormat.put("(H)H:(M)M", "H:m");
		timeFormat.put("(M)M:(S)S", "m:s");

		timeFormat.put("HH.MM.SS", "HH.mm.ss");
		timeFormat.put("HH.MM", "HH.mm");
		timeFormat.put("MM.SS", "mm.ss");
		timeFormat.put("(H)H.(M)M.(S)S", "H.m.s");
		timeFormat.put("(H)H.(M)M", "H.m");
		timeFormat.put("(M)M.(S)S", "m.s");
	}

	public static String getDateJavaPattern(String key)
	{
		// A key absent from the table, or a null key, finds nothing, and toString then throws
		// NullPointerException.
		return dateFormat.get(key).toString();
	}

	public static String getTimeJavaPattern(String key)
	{
		return timeFormat.get(key).toString();
	}

	public static String getDateFormat(ExtensionProcessor node, String formatOption) {
		// This local hides the static dateFormat table inside the method; the table lookups happen
		// in getDateJavaPattern and getTimeJavaPattern.
		String dateFormat="";
		try {
			dateFormat = (String)node.getProcessorStream().getPropertyValue(formatOption);
			// For any other option name, the raw property value is returned untranslated.
			if(Constants.DATE_FORMAT.equals(formatOption))
				dateFormat=getDateJavaPattern(dateFormat);
			else if(Constants.TIME_FORMAT.equals(formatOption))
				dateFormat=getTimeJavaPattern(dateFormat);
		} catch (InvalidPropertyException e) {
				// If the property can't be read, the exception is printed and the initial value is
				// returned.
				e.printStackTrace();
		}
		return dateFormat;
	}

	public static String getDateTimeFormat(ExtensionProcessor node)
	{
		String dateformat="";
		String datetimeDate = getDateFormat(node,Constants.DATE_FORMAT);
		String datetimeTime = getDateFormat(node,Constants.TIME_FORMAT);
		// If either part is null or empty, the initial result is returned rather than half a
		// pattern.
		if(!((datetimeDate == null) || (datetimeTime == null) || (datetimeDate.isEmpty()) || (datetimeTime.isEmpty())))
		{
			dateformat = datetimeDate + " " + datetimeTime;
		}
		return dateformat;
	}
}
