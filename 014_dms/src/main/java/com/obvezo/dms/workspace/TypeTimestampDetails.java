/*
 * Stores a point in time as six independent int attributes, year through second, with no code that
 * combines or checks them.
 */
package com.obvezo.dms.workspace;

import java.io.Serializable;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for typeTimestampDetails complex type.
 *
 * Fields follow java.util.Date: year counts from 1900 and month from 0.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "typeTimestampDetails")
public class TypeTimestampDetails implements Serializable {

    /**
     * All six are primitive, so a missing attribute reads as 0. Under the Date convention above,
     * month 0 is a real value, so a missing month cannot be detected through the getters.
     */
    @XmlAttribute(name = "year")
    protected int year;
    @XmlAttribute(name = "month")
    protected int month;
    @XmlAttribute(name = "day")
    protected int day;
    @XmlAttribute(name = "hour")
    protected int hour;
    @XmlAttribute(name = "minute")
    protected int minute;
    @XmlAttribute(name = "second")
    protected int second;

    public int getYear() {
        return year;
    }

    /**
     * The setters take any int. A month of 12 or an hour of 25 is stored as given, so range checks
     * fall to whatever turns these fields into a date.
     */
    public void setYear(int value) {
        this.year = value;
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int value) {
        this.month = value;
    }

    public int getDay() {
        return day;
    }

    public void setDay(int value) {
        this.day = value;
    }

    public int getHour() {
        return hour;
    }

    public void setHour(int value) {
        this.hour = value;
    }

    public int getMinute() {
        return minute;
    }

    public void setMinute(int value) {
        this.minute = value;
    }

    public int getSecond() {
        return second;
    }

    public void setSecond(int value) {
        this.second = value;
    }

}
