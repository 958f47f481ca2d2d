/*
 * Translates the display forms of time series settings into upper-case property values, with one
 * lookup table for each setting: input interval, start day of week, default aggregation, missing
 * value imputation and estimation period. Each setting has two groups of string constants, the
 * property forms and the display forms. A static block fills a HashMap keyed by the display form.
 * Each getter does a plain map lookup, so the caller passes the display string and gets back the
 * property string, or null when the string is not a key.
 */
package com.ibm.spss.ts.asl.common;

import com.qualara.psapi.Copyright;

import java.util.HashMap;
import java.util.Map;

@Copyright("\r\n\r\nLicensed Materials - Property of IBM\r\n\r\nIBM SPSS Products: Modeler Common\r\n\r\n\u00a9 Copyright IBM Corp. 1994, 2015\r\n"
		+ "\r\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP\r\nSchedule Contract with IBM Corp.\r\n\r\n")
public class ValuesMap {

	// Property Values for user inputs
	public final static String inputInterval_property_NONE = "NONE";
	/**
	 * Property forms are only ever stored as map values, never as keys, so passing one of them to
	 * a getter, such as "MONTH", returns null.
	 */
	public final static String inputInterval_property_UNKNOWN = "UNKNOWN";
	public final static String inputInterval_property_YEAR = "YEAR";
	public final static String inputInterval_property_QUARTER = "QUARTER";
	public final static String inputInterval_property_MONTH = "MONTH";
	public final static String inputInterval_property_WEEK = "WEEK";
	public final static String inputInterval_property_DAY = "DAY";
	public final static String inputInterval_property_HOUR = "HOUR";
	public final static String inputInterval_property_HOUR_NONPERIOD = "HOUR_NONPERIOD";
	public final static String inputInterval_property_MINUTE = "MINUTE";
	public final static String inputInterval_property_MINUTE_NONPERIOD = "MINUTE_NONPERIOD";
	public final static String inputInterval_property_SECOND = "SECOND";
	public final static String inputInterval_property_SECOND_NONPERIOD = "SECOND_NONPERIOD";

	/**
	 * Display forms serve as map keys. Lookup is exact and case-sensitive, so only "Month" finds
	 * an entry, while "month" or "MONTH" finds nothing.
	 */
	public final static String inputInterval_NONE = "None";
	public final static String inputInterval_UNKNOWN = "Unknown";
	public final static String inputInterval_YEAR = "Year";
	public final static String inputInterval_QUARTER = "Quarter";
	public final static String inputInterval_MONTH = "Month";
	public final static String inputInterval_WEEK = "Week";
	public final static String inputInterval_DAY = "Day";
	public final static String inputInterval_HOUR = "Hour";
	public final static String inputInterval_HOUR_NONPERIOD = "Hour_nonperiod";
	public final static String inputInterval_MINUTE = "Minute";
	public final static String inputInterval_MINUTE_NONPERIOD = "Minute_nonperiod";
	public final static String inputInterval_SECOND = "Second";
	public final static String inputInterval_SECOND_NONPERIOD = "Second_nonperiod";

	/**
	 * Property forms for the start-day setting, stored as the values of startDayOfWeek_map.
	 */
	public final static String startDayOfWeek_property_SUNDAY = "SUNDAY";
	public final static String startDayOfWeek_property_MONDAY = "MONDAY";
	public final static String startDayOfWeek_property_TUESDAY = "TUESDAY";
	public final static String startDayOfWeek_property_WEDNESDAY = "WEDNESDAY";
	public final static String startDayOfWeek_property_THURSDAY = "THURSDAY";
	public final static String startDayOfWeek_property_FRIDAY = "FRIDAY";
	public final static String startDayOfWeek_property_SATURDAY = "SATURDAY";

	/**
	 * Day names in display case, used as the keys of startDayOfWeek_map.
	 */
	public final static String startDayOfWeek_SUNDAY = "Sunday";
	public final static String startDayOfWeek_MONDAY = "Monday";
	public final static String startDayOfWeek_TUESDAY = "Tuesday";
	public final static String startDayOfWeek_WEDNESDAY = "Wednesday";
	public final static String startDayOfWeek_THURSDAY = "Thursday";
	public final static String startDayOfWeek_FRIDAY = "Friday";
	public final static String startDayOfWeek_SATURDAY = "Saturday";

	/**
	 * Property forms for the aggregation setting, stored as the values of defaultAgg_map.
	 */
	public final static String defaultAgg_property_MEAN = "MEAN";
	public final static String defaultAgg_property_SUM = "SUM";
	public final static String defaultAgg_property_MODE = "MODE";
	public final static String defaultAgg_property_MIN = "MIN";
	public final static String defaultAgg_property_MAX = "MAX";

	/**
	 * Display forms for aggregation, used as the keys of defaultAgg_map.
	 */
	public final static String defaultAgg_MEAN = "Mean";
	public final static String defaultAgg_SUM = "Sum";
	public final static String defaultAgg_MODE = "Mode";
	public final static String defaultAgg_MIN = "Min";
	public final static String defaultAgg_MAX = "Max";

	/**
	 * Property forms for the imputation setting, stored as the values of missingImputType_map.
	 */
	public final static String missingImputType_property_LINEAR_INTERP = "LINEAR_INTERP";
	public final static String missingImputType_property_SERIES_MEAN = "SERIES_MEAN";
	public final static String missingImputType_property_K_MEAN = "K_MEAN";
	public final static String missingImputType_property_K_MEDIAN = "K_MEDIAN";
	public final static String missingImputType_property_LINEAR_TREND = "LINEAR_TREND";

	/**
	 * Display forms for imputation, used as the keys of missingImputType_map.
	 */
	public final static String missingImputType_LINEAR_INTERP = "Linear_interp";
	public final static String missingImputType_SERIES_MEAN = "Series_mean";
	public final static String missingImputType_K_MEAN = "K_mean";
	public final static String missingImputType_K_MEDIAN = "K_median";
	public final static String missingImputType_LINEAR_TREND = "Linear_trend";

	/**
	 * The observations property value is the singular string "OBSERVATION", and that exact string
	 * is what getEstimationPeriod returns for "Observations".
	 */
	public final static String estimationPeriod_property_TIMES = "TIMES";
	public final static String estimationPeriod_property_OBSERVATIONS = "OBSERVATION";

	public final static String estimationPeriod_TIMES = "Times";
	public final static String estimationPeriod_OBSERVATIONS = "Observations";

	/**
	 * The static block below fills this map during class initialization, after the constants above
	 * are set, so it is complete before any getter reads it. Both "None" and "Unknown" map to
	 * "UNKNOWN".
	 */
	public final static Map<String, String> inputTimeInterval_map;
	static {
		// The map is built in a local variable and assigned to the final field only after every
		// entry is in. The final modifier fixes only the reference, so the HashMap itself can
		// still be changed through this public field.
		Map<String, String> map = new HashMap<String, String>();
		map.put(inputInterval_NONE, inputInterval_property_UNKNOWN);
		map.put(inputInterval_UNKNOWN, inputInterval_property_UNKNOWN);
		map.put(inputInterval_YEAR, inputInterval_property_YEAR);
		map.put(inputInterval_QUARTER, inputInterval_property_QUARTER);
		map.put(inputInterval_MONTH, inputInterval_property_MONTH);
		map.put(inputInterval_WEEK, inputInterval_property_WEEK);
		map.put(inputInterval_DAY, inputInterval_property_DAY);
		map.put(inputInterval_HOUR, inputInterval_property_HOUR);
		map.put(inputInterval_HOUR_NONPERIOD,
				inputInterval_property_HOUR_NONPERIOD);
		map.put(inputInterval_MINUTE, inputInterval_property_MINUTE);
		map.put(inputInterval_MINUTE_NONPERIOD,
				inputInterval_property_MINUTE_NONPERIOD);
		map.put(inputInterval_SECOND, inputInterval_property_SECOND);
		map.put(inputInterval_SECOND_NONPERIOD,
				inputInterval_property_SECOND_NONPERIOD);
		inputTimeInterval_map = map;
	}

	/**
	 * Seven entries, one for each day, for example "Monday" to "MONDAY".
	 */
	public final static Map<String, String> startDayOfWeek_map;
	static {
		Map<String, String> map = new HashMap<String, String>();
		map.put(startDayOfWeek_SUNDAY, startDayOfWeek_property_SUNDAY);
		map.put(startDayOfWeek_MONDAY, startDayOfWeek_property_MONDAY);
		map.put(startDayOfWeek_TUESDAY, startDayOfWeek_property_TUESDAY);
		map.put(startDayOfWeek_WEDNESDAY, startDayOfWeek_property_WEDNESDAY);
		map.put(startDayOfWeek_THURSDAY, startDayOfWeek_property_THURSDAY);
		map.put(startDayOfWeek_FRIDAY, startDayOfWeek_property_FRIDAY);
		map.put(startDayOfWeek_SATURDAY, startDayOfWeek_property_SATURDAY);
		startDayOfWeek_map = map;
	}

	/**
	 * Five entries, for example "Mode" to "MODE".
	 */
	public final static Map<String, String> defaultAgg_map;
	static {
		Map<String, String> map = new HashMap<String, String>();
		map.put(defaultAgg_MEAN, defaultAgg_property_MEAN);
		map.put(defaultAgg_SUM, defaultAgg_property_SUM);
		map.put(defaultAgg_MODE, defaultAgg_property_MODE);
		map.put(defaultAgg_MIN, defaultAgg_property_MIN);
		map.put(defaultAgg_MAX, defaultAgg_property_MAX);
		defaultAgg_map = map;
	}

	/**
	 * Five entries, for example "K_median" to "K_MEDIAN".
	 */
	public final static Map<String, String> missingImputType_map;
	static {
		Map<String, String> map = new HashMap<String, String>();
		map.put(missingImputType_LINEAR_INTERP,
				missingImputType_property_LINEAR_INTERP);
		map.put(missingImputType_SERIES_MEAN,
				missingImputType_property_SERIES_MEAN);
		map.put(missingImputType_K_MEAN, missingImputType_property_K_MEAN);
		map.put(missingImputType_K_MEDIAN, missingImputType_property_K_MEDIAN);
		map.put(missingImputType_LINEAR_TREND,
				missingImputType_property_LINEAR_TREND);

		missingImputType_map = map;
	}

	/**
	 * Two entries: "Times" to "TIMES" and "Observations" to "OBSERVATION".
	 */
	public final static Map<String, String> estimationPeriod_map;
	static {
		Map<String, String> map = new HashMap<String, String>();
		map.put(estimationPeriod_TIMES, estimationPeriod_property_TIMES);
		map.put(estimationPeriod_OBSERVATIONS,
				estimationPeriod_property_OBSERVATIONS);
		estimationPeriod_map = map;
	}

	/**
	 * Maps a display value to its property value; null when unknown.
	 * 
	 * @param values
	 * @return
	 */
	public static String getInputTimeInterval(String values) {
		// HashMap.get returns null both for an unknown string and for a null argument, because no
		// null key is ever stored. For example, "Hour_nonperiod" gives "HOUR_NONPERIOD" and "hour"
		// gives null.
		String result = inputTimeInterval_map.get(values);
		return result;
	}

	/**
	 * Same lookup pattern for the day: "Sunday" gives "SUNDAY", and any other casing gives null.
	 */
	public static String getStartDayofWeek(String values) {
		String result = startDayOfWeek_map.get(values);
		return result;
	}

	/**
	 * "Max" gives "MAX"; a string that is not a key gives null.
	 */
	public static String getDefaultAgg(String values) {
		String result = defaultAgg_map.get(values);
		return result;
	}

	/**
	 * "Linear_trend" gives "LINEAR_TREND"; a string that is not a key gives null.
	 */
	public static String getMissingImputType(String values) {
		String result = missingImputType_map.get(values);
		return result;
	}

	/**
	 * "Times" gives "TIMES"; a string that is not a key gives null.
	 */
	public static String getEstimationPeriod(String values) {
		String result = estimationPeriod_map.get(values);
		return result;
	}
}
