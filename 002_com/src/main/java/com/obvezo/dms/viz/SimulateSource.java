/*
 * Serves simulation results to the visualization library as a three-column Source: a numeric value
 * plus categorical action and type columns. Rows come from parallel arrays indexed together, and
 * both size and iteration are driven by values.length. The iterator creates ArrayRow views that
 * hold only an index and read the outer arrays on each call. The label and format getters return
 * null.
 */
package com.obvezo.dms.viz;

import com.obvezo.dms.shared.Copyright;
import com.qualara.vis.Row;
import com.qualara.vis.Source;
import com.qualara.vis.exception.VisualizationException;
import com.qualara.vis.model.data.source.VariableType;
import com.qualara.vis.specification.format.FormatSpecification;

import java.util.Collection;
import java.util.Iterator;

/**
 * Generic data source used in the simulate tab
 *
 */
@Copyright(
	"\r\n" +
	"\r\n" +
	"Licensed Materials - Property of Acme\r\n" +
	"\r\n" +
	"Acme SPSS Products: Decision Management\r\n" +
	"\r\n" +
	"\u00a9 Copyright Acme Ltd. 2010, 2011\r\n" +
	"\r\n" +
	"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP\r\n" +
	"Schedule Contract with Acme Ltd.\r\n" +	
	"\r\n" + 
	"")
class SimulateSource implements Source
{
	
	/**
	 * the source identifier
	 */
	private String dataSourceName;
	/**
	 * the field names
	 */
	String[] fieldNames;
	/**
	 * the double values
	 */
	double[] values;
	/**
	 * the actions
	 */
	String[] actions;
	/**
	 * the field types
	 */
	String[] type;
	/**
	 * the graph ID
	 */
	private int graphID;

	/**
	 * Constructor
	 * 
	 * @param dataSourceName
	 * @param fieldNames
	 * @param values
	 * @param actions
	 * @param type
	 */
	public SimulateSource(String dataSourceName, String[] fieldNames, double[] values, String[] actions, String[] type)
	{
		// The arrays are stored by reference, so later changes to them show up in every row.
		this.dataSourceName = dataSourceName;
		this.fieldNames = fieldNames;
		this.values = values;
		this.actions = actions;
		this.type = type;
	}

	/**
	 * The requested variables collection is ignored, and every row exposes all columns.
	 */
	public Iterator<? extends Row> iterator(Collection variables)
	{
		return new ArrayIterator();
	}

	public String getID()
	{
		return this.dataSourceName;
	}

	public int size()
	{
		// The row count comes from values alone. If actions or type is shorter, getString throws
		// ArrayIndexOutOfBoundsException for the later rows.
		return this.values.length;
	}

	/**
	 * Frees the underlying contents of the source. Does nothing in this case.
	 */
	public void freeContents()
	{
	}

	public void setGraphID(int i)
	{
		this.graphID = i;
	}

	public String getName()
	{
		// Name and ID are the same string.
		return this.getID();
	}

	public String[] getVariables()
	{
		// Only the first three field names are exposed, so any extra names in fieldNames are not
		// listed.
		String[] vars = new String[3];
		vars[0] = this.fieldNames[0];
		vars[1] = this.fieldNames[1];
		vars[2] = this.fieldNames[2];
		return vars;
	}

	public VariableType[] getType()
	{
		// Order matches getVariables: the value is NUMBER, and the action and type are SET.
		VariableType[] varTypes = new VariableType[3];
		varTypes[0] = VariableType.NUMBER;
		varTypes[1] = VariableType.SET;
		varTypes[2] = VariableType.SET;
		return varTypes;
	}

	public String[] getVariableLabels()
	{
		return null;
	}

	public String[] getColumnLabels()
	{
		return null;
	}

	public String[] getDateInputFormats()
	{
		return null;
	}

	public FormatSpecification[] getOutputFormats()
	{
		return null;
	}

	public String[][] getMultipleResponseComponents()
	{
		return null;
	}

	class ArrayIterator implements Iterator
	{
		int nextIndex = 0;

		public boolean hasNext()
		{
			return this.nextIndex < SimulateSource.this.values.length;
		}

		public Object next()
		{
			// Past the end this yields null rather than throwing, and nextIndex still advances.
			ArrayRow row = hasNext() ? new ArrayRow(this.nextIndex) : null;
			this.nextIndex++;
			return row;
		}

		public void remove()
		{
			throw new UnsupportedOperationException("Cannot remove from external data");
		}
	}

	class ArrayRow implements Row
	{
		private final int index;

		ArrayRow(int index)
		{
			this.index = index;
		}

		public double getDouble(String varName) throws VisualizationException
		{
			try
			{
				Double value = Double.NaN;
				// A name other than fieldNames[0] leaves NaN, and any exception, such as one from
				// a null name, is turned into NaN.
				if (varName.compareTo(SimulateSource.this.fieldNames[0]) == 0)
					value = SimulateSource.this.values[this.index];
				return value;
			}
			catch (Exception e)
			{
				return Double.NaN;
			}
		}

		public String getString(String varName) throws VisualizationException
		{
			// Any name other than fieldNames[1] returns the type, so asking for fieldNames[0]
			// gives the type string, not the number.
			if (varName.compareTo(SimulateSource.this.fieldNames[1]) == 0)
				return SimulateSource.this.actions[this.index];
			else
				return SimulateSource.this.type[this.index];
		}
	}

}
