/*
 * Describes an estimation period as a storage type name with start and end strings, and supplies
 * the UTC formats used to parse them; -1 stands for a bound that is not set.
 */
package com.ibm.spss.ebts.common;

import com.qualara.psapi.data.StorageType;

import java.text.SimpleDateFormat;
import java.util.TimeZone;

public class DateTimeEstimation {
	public static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
	public static final SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm:ss");
	public static final SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

	public static final Long DEFAULT_VALUE = -1L;
	/**
	 * The string form "-1" is what stored bounds are compared against.
	 */
	public static final String DEFAULT_VALUE_STRING = DEFAULT_VALUE.toString();

	static {
		// UTC makes parsed values plain epoch offsets, independent of the JVM's default zone.
		TimeZone tz = TimeZone.getTimeZone("UTC");

		dateFormat.setTimeZone(tz);
		timeFormat.setTimeZone(tz);
		dateTimeFormat.setTimeZone(tz);
	}

	/**
	 * Chooses the parser by storage type name; any name other than time or timestamp, including
	 * unknown ones, gets the date format.
	 */
	public static SimpleDateFormat getDateTimeFormat(String type) {
		if (type.equals(StorageType.DATE.getName())) {
			return dateFormat;
		} else if (type.equals(StorageType.TIME.getName())){
			return timeFormat;
		} else if (type.equals(StorageType.TIMESTAMP.getName())) {
			return dateTimeFormat;
		} else {
			return dateFormat;
		}
	}

	/**
	 * Same choice as the static overload, made from this object's own type.
	 */
	public SimpleDateFormat getDateTimeFormat() {
		if (this.type.equals(StorageType.DATE.getName())) {
			return dateFormat;
		} else if (this.type.equals(StorageType.TIME.getName())){
			return timeFormat;
		} else if (this.type.equals(StorageType.TIMESTAMP.getName())) {
			return dateTimeFormat;
		} else {
			return dateFormat;
		}
	}

	private String type;
    private String startTime;
    private String endTime;

    /**
     * Defaults to a date period with both bounds unset.
     */
    public DateTimeEstimation() {
    	this.type = StorageType.DATE.getName();
    	this.startTime = DEFAULT_VALUE_STRING;
    	this.endTime = DEFAULT_VALUE_STRING;
    }

    public DateTimeEstimation(String type, String startTime, String endTime) {
    	this.type = type;
    	this.startTime = startTime;
    	this.endTime = endTime;
    }

	public String getType() {
		return type;
	}

	public String getStartTime() {
		return startTime;
	}

	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}

	public String getEndTime() {
		return endTime;
	}

	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}

}
