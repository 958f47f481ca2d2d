/*
 * Width and height pairs for four chart kinds; interface fields are implicitly public, static and
 * final.
 */
package com.obvezo.dms.shared;

@Copyright("\r\n\r\nLicensed Materials - Property of Example Corp\r\n\r\nExample Products: Decision Management\r\n\r\n" +
        "© Copyright Example Corp. 2010, 2012\r\n\r\nUS Government Users Restricted Rights - Use, duplication " +
        "or disclosure restricted by GSA ADP\r\nSchedule Contract with Example Corp.\r\n\r\n")
public interface ChartConstants
{

int SIMULATION_CHART_WIDTH = 700;
int SIMULATION_CHART_HEIGHT = 500;

int PROFIT_SIMULATION_CHART_WIDTH = 400;
int PROFIT_SIMULATION_CHART_HEIGHT = 300;

/**
 * Small bar charts are square, 24 by 24.
 */
int SMALL_BAR_CHART_WIDTH = 24;
int SMALL_BAR_CHART_HEIGHT = 24;

/**
 * Model summary charts keep a 2:1 ratio, 800 wide over 400 high.
 */
int MODEL_SUMMARY_CHART_WIDTH = 800;
int MODEL_SUMMARY_CHART_HEIGHT = 400;

}
