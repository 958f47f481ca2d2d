package com.obvezo.dms.service;

import com.obvezo.dms.shared.Copyright;

/**
 * Simple class containing reference definitions
 * for use to identify charts.
 */
@Copyright(
    "\r\n\r\nLicensed Materials - Property of Acme Software\r\n" + 
    "\r\nAcme Software SPSS Products: Decision Management\r\n" + 
    "\r\n\u00a9 Copyright Acme Software 2010, 2011\r\n" + 
    "\r\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP" +
    "\r\nSchedule Contract with Acme Software.\r\n\r\n")
public final class ChartReference 
{
	/**
	 * Distribution Chart
	 */
	public static final String DISTRIBUTION = "distribution.png";
	
	/**
	 * Gains Chart
	 */
	public static final  String GAINS = "gains.png";
	
	/**
	 * Lift Chart
	 */
	public static final  String LIFT = "lift.png";
	
	/**
	 * Response Chart
	 */
	public static final  String RESPONSE = "response.png";
	
	/**
	 * Profit Chart
	 */
	public static final  String PROFIT = "profit.png";
	
	/**
	 * ROI Chart
	 */
	public static final  String ROI = "ROI.png";

	/**
	 * Predicted result chart
	 */
	public static final String PREDICTED_RESULT = "predictResult.png";
	
	/**
	 * Cumulative chart
	 */
	public static final String CUMULATIVE = "cumulative.png";
	
	/**
	 * Non-cumulative chart
	 */
	public static final String NONCUMULATIVE = "nonCumulative.png";
}
