package com.obvezo.dms.service;

import com.obvezo.dms.shared.Copyright;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable holder for a score preview. The lists and arrays are stored and returned as given,
 * not copied, so callers share them.
 */
@Copyright("\r\n\r\nLicensed Materials - Property of Northwind Systems\r\n\r\nNorthwind Products: Decision Management\r\n\r\n\u00a9 Copyright Northwind Systems 2010, 2011\r\n\r\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP\r\nSchedule Contract with Northwind Systems.\r\n\r\n")
public class ScorePreviewResult implements Serializable {

	/**
	 * Each row in data is expected to line up with these field names by position.
	 */
	private List<String> fieldNames;
	private List<List<String>> data;
	/**
	 * The graphs are raw image bytes and may be null if no graph was produced.
	 */
	private byte[] countGraph;
	private byte[] percentGraph;
	/**
	 * Result of a score preview. Contains the list of field names and the
	 * score data rows. Also contains the graphics as byte arrays of a count
	 * graph and a percentage based graph.
	 * 
	 * @param fieldNames the field names
	 * @param data the data rows
	 * @param countGraph the count graph
	 * @param percentGraph the percentage graph
	 */
	public ScorePreviewResult(List<String> fieldNames, List<List<String>> data, byte[] countGraph, byte[] percentGraph) {
		this.fieldNames = fieldNames;
		this.data = data;		
		this.countGraph = countGraph;
		this.percentGraph = percentGraph;		
	}

	/**
	 * Returns a list of field names.
	 * @return the field names
	 */
	public List<String> getFieldNames() {
		return this.fieldNames;
	}
	
	/**
	 * Returns the data as a list of rows. Each row is a list of strings. 
	 * 
	 * @return the data rows
	 */
	public List<List<String>> getData() {
		return this.data;
	}
	
	/**
	 * Return the graphic showing the score distribution as a count.
	 * 
	 * @return the count graph
	 */
	public byte[] getCountGraph() {
		return this.countGraph;
	}
	
	/**
	 * Return the graphic showing the percentage distribution of the scores. 
	 * @return the percentage graph
	 */
	public byte[] getPercentGraph() {
		return this.percentGraph;
	}


}
