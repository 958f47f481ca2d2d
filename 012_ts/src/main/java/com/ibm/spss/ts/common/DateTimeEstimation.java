/*
 * Holds one date_estimation value: the date/time field's name and storage type, the estimation
 * start and end as text, and the same bounds as seconds since the epoch, which stay at the -1
 * marker until set.
 */
package com.ibm.spss.ts.common;

import java.util.Date;

/**
 * The date_estimation value: the date/time field, its storage type, and the start and end of the
 * estimation period as formatted text and as seconds since the epoch.
 */
public class DateTimeEstimation {
	public static final Long DEFAULT_VALUE = -1L;
	public static final String DEFAULT_VALUE_STRING = DEFAULT_VALUE.toString();

	private String name;
	private String type;
    private String startTime;
    private String endTime;
    /**
     * Both start as "-1", the string form of DEFAULT_VALUE, meaning not set.
     */
    private String startIntValue = DEFAULT_VALUE_STRING;
    private String endIntValue = DEFAULT_VALUE_STRING;

    public DateTimeEstimation(String name, String type, String startTime, String endTime) {
    	this.name = name;
    	this.type = type;
    	this.startTime = startTime;
    	this.endTime = endTime;
    }

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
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

	public String getStartIntValue() {
		return startIntValue;
	}

	public void setStartIntValue(String startIntValue) {
		this.startIntValue = startIntValue;
	}

	/**
	 * Milliseconds are divided by 1000 and truncated, so a Date at 1,500,500 ms gives "1500" and
	 * the fraction of a second is dropped.
	 */
	public void setStartIntValue(Date start) {
		this.startIntValue = String.valueOf(start.getTime() / 1000L);
	}

	public String getEndIntValue() {
		return endIntValue;
	}

	public void setEndIntValue(String endIntValue) {
		this.endIntValue = endIntValue;
	}

	/**
	 * A null Date throws NullPointerException at getTime.
	 */
	public void setEndIntValue(Date end) {
		this.endIntValue = String.valueOf(end.getTime() / 1000L);
	}
}
