/*
 * Turns a date-time string written in any of several common layouts into milliseconds since the
 * epoch.
 */
package com.obvezo.dms.pes;

import com.obvezo.dms.shared.Copyright;

import org.apache.commons.lang.time.DateUtils;

@Copyright("\r\n\r\nLicensed Materials - Property of IBM\r\n\r\nIBM SPSS Products: Decision Management\r\n\r\n\u00a9 Copyright IBM Corp. 2010, 2011\r\n\r\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP\r\nSchedule Contract with IBM Corp.\r\n\r\n")
public class DateFormatUtil
{
    static final String COPYRIGHT = "Copyright SPSS Inc. 2009";
    
    /**
     * DateUtils.parseDate tries these patterns in order and takes the first one that consumes the
     * whole string. For example, "2010-03-04 12:00:00.000" matches the first pattern. Patterns
     * without a zone field are read in the JVM default time zone.
     */
    private static final String[] DATETIME_PATTERNS = {
        "yyyy-MM-dd HH:mm:ss.SSS",
        "dd/MM/yy HH:mm",
        "dd/MM/yyyy HH:mm",
        "MM/dd/yy hh:mm aaa",
        "dd.MM.yy HH:mm",
        "dd.MM.yyyy HH:mm",
        "MM.dd.yy hh:mm aaa",
        "dd-MM-yy HH:mm",
        "dd-MM-yyyy HH:mm",
        "MM-dd-yy hh:mm aaa",
        "MM-dd-yyyy hh:mm aaa",
        "EEE MMM dd HH:mm:ss z yyyy", // Date().toString()
        "yyyy-MM-dd'T'HH:mm:ss.SSSZ"
      };
    
    // Returns 0 for a null, empty or unparseable string
    public static long parseDateStringToLong(String strTime)
    {
        long dtValue = 0;
        if(strTime != null && strTime.length() > 0)
        {
            try
            {
                // A failure from any pattern is swallowed, so the 0 set above is returned
                // unchanged.
                dtValue = DateUtils.parseDate(strTime, DATETIME_PATTERNS).getTime();
            }
            catch(Exception e )
            {
            }
        }
        return dtValue;
    }
}
