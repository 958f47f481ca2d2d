/*
 * Extends the simulate-tab source with a fourth, categorical column, so each data point carries a
 * sub type beside its action and type. The overriding getVariables, getType and iterator replace
 * the parent's three-column view. The inner iterator hands out rows that read by index from the
 * parallel arrays values, actions, type and subType. Iteration runs over values.length, so the
 * other arrays must be at least that long, and fieldNames must hold at least four names.
 */
package com.obvezo.dms.viz;

import com.obvezo.dms.shared.Copyright;
import com.qualara.vis.Row;
import com.qualara.vis.exception.VisualizationException;
import com.qualara.vis.model.data.source.VariableType;

import java.util.Collection;
import java.util.Iterator;

/**
 * Data source used in the simulate tab that adds a sub type
 * to each data point.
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
final class SimulateOverlaySource extends SimulateSource
{

	/**
	 * the sub types
	 */
	String[] subType;
	/**
	 * Constructor
	 * 
	 * @param dataSourceName
	 * @param fieldNames
	 * @param values
	 * @param actions
	 * @param type
	 * @param subType
	 */
	public SimulateOverlaySource(String dataSourceName, String[] fieldNames, double[] values, String[] actions, String[] type, String[] subType)
	{
		// The parent keeps the name, field names, values, actions and type arrays as given, and
		// only the sub type array is stored here.
		super(dataSourceName, fieldNames, values, actions, type);
		this.subType = subType;
	}

	public String[] getVariables()
	{
		// Names are taken by position, so fieldNames[0..3] map to the value, action, type and sub
		// type columns that ArrayRow reads.
		String[] vars = new String[4];
		vars[0] = this.fieldNames[0];
		vars[1] = this.fieldNames[1];
		vars[2] = this.fieldNames[2];
		vars[3] = this.fieldNames[3];
		return vars;
	}

	public VariableType[] getType()
	{
		// Order must match getVariables: the numeric value first, then three categorical columns.
		VariableType[] varTypes = new VariableType[4];
		varTypes[0] = VariableType.NUMBER;
		varTypes[1] = VariableType.SET;
		varTypes[2] = VariableType.SET;
		varTypes[3] = VariableType.SET;
		return varTypes;
	}

	/**
	 * The requested variables are ignored. This returns this class's own ArrayIterator, which
	 * shadows the parent's so that rows can answer for the sub type.
	 */
	public Iterator<? extends Row> iterator(Collection variables)
	{
		return new ArrayIterator();
	}

	class ArrayIterator implements Iterator
	{
		int nextIndex = 0;

		public boolean hasNext()
		{
			return this.nextIndex < SimulateOverlaySource.this.values.length;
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
				// Only a name equal to fieldNames[0] gives a number, and any other name leaves
				// NaN. An exception, such as one from a null name, also ends in NaN.
				if (varName.compareTo(SimulateOverlaySource.this.fieldNames[0]) == 0)
					value = SimulateOverlaySource.this.values[this.index];
				return value;
			}
			catch (Exception e)
			{
				return Double.NaN;
			}
		}

		public String getString(String varName) throws VisualizationException
		{
			// Names are tried in order: fieldNames[1] gives the action and fieldNames[2] the type.
			// Any other name, including fieldNames[0], falls through to the sub type.
			if (varName.compareTo(SimulateOverlaySource.this.fieldNames[1]) == 0)
				return SimulateOverlaySource.this.actions[this.index];
			if (varName.compareTo(SimulateOverlaySource.this.fieldNames[2]) == 0)
				return SimulateOverlaySource.this.type[this.index];
			else
				return SimulateOverlaySource.this.subType[this.index];
		}
	}
}
