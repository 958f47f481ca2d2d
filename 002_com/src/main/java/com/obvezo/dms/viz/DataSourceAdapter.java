/*
 * Gives row-by-row read access to tabular data, with each cell addressed by row and either column
 * position or column name.
 */
package com.obvezo.dms.viz;

import com.obvezo.dms.shared.Copyright;

@Copyright(
    "\r\n\r\nLicensed Materials - Property of Example Corp\r\n\r\n" + 
    "Example Corp Products: Decision Management\r\n\r\n" + 
    "\u00a9 Copyright Example Corp. 2010, 2011\r\n\r\n" +
    "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP\r\n" + 
    "Schedule Contract with Example Corp.\r\n\r\n" 
)
public interface DataSourceAdapter {
	
	public int getSize();
	
	/**
	 * 
	 * @param rowIndex begins at 0 for this data source
	 */
	public Object getValue(int rowIndex, int columnIndex);
	
	/**
	 * The same cell lookup, keyed by column name instead of position.
	 */
	public Object getValue(int rowIndex, String columnName);
}
