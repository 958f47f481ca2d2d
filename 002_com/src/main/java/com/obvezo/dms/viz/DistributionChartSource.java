/*
 * Exposes paired category and value arrays as a two-variable source, Category as a set and Value
 * as a number, under the fixed ID userDataSource. Rows are produced by index from the arrays only
 * when read. freeContents drops both arrays, so the source must not be sized or iterated after it
 * has been freed.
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

@Copyright(
    "\r\n\r\nLicensed Materials - Property of Example Corp\r\n\r\n" + 
    "Example Corp Products: Decision Management\r\n\r\n" + 
    "\u00a9 Copyright Example Corp. 2010, 2012\r\n\r\n" +
    "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP\r\n" + 
    "Schedule Contract with Example Corp.\r\n\r\n" 
)
public class DistributionChartSource implements Source {

	private static final String ID = "userDataSource";
	private static final String CATEGORY = "Category";
	private static final String VALUE = "Value";
	
	private String[] categories;
	private double[] values;
	
	/**
	 * The arrays are kept by reference and paired by index; size and iteration follow values, so
	 * categories must be at least as long.
	 */
	public DistributionChartSource(String[] categories, double[] values) {
		this.categories = categories;
		this.values = values;
	}

	@Override
	public String getID() {
		return DistributionChartSource.ID;
	}

	@Override
	public String getName() {
		return DistributionChartSource.ID;
	}

	@Override
	public String[] getVariables() {
		String[] vars = new String[2];
		vars[0] = DistributionChartSource.CATEGORY;
		vars[1] = DistributionChartSource.VALUE;
		return vars;
	}

	@Override
	public VariableType[] getType() {
		VariableType[] varTypes = new VariableType[3];
		varTypes[0] = VariableType.SET;
		varTypes[1] = VariableType.NUMBER;
		return varTypes;
	}

	@Override
	public String[] getVariableLabels() {
		String[] varLabels = new String[2];
		varLabels[0] = DistributionChartSource.CATEGORY;
		varLabels[1] = DistributionChartSource.VALUE;
		return varLabels;
	}

	@Override
	public int size() throws VisualizationException {
		return this.values.length;
	}

	/**
	 * After this, size() and a new iterator would dereference null.
	 */
	@Override
	public void freeContents() {
		this.categories = null;
		this.values = null;
	}

	@Override
	public String[] getColumnLabels() {
		return null;
	}

	@Override
	public String[] getDateInputFormats() {
		return null;
	}

	@Override
	public String[][] getMultipleResponseComponents() {
		return null;
	}

	@Override
	public FormatSpecification[] getOutputFormats() {
		return null;
	}

	/**
	 * The requested variables are ignored; every row answers for both Category and Value.
	 */
	@Override
	public Iterator<? extends Row> iterator(Collection<String> variables)
			throws VisualizationException {
		return new ArrayIterator();
	}
	
	class ArrayIterator implements Iterator<ArrayRow> {

        int nextIndex = 0;

        public boolean hasNext() {

            return nextIndex < values.length;
        }

        public ArrayRow next() {
            ArrayRow row = (hasNext() ? new ArrayRow(nextIndex) : null);
            nextIndex++;
            return row;
        }

        public void remove() {
            throw new UnsupportedOperationException(
                    "Cannot remove from external data");
        }
    }
	
    class ArrayRow implements Row {

        private final int index;

        ArrayRow(int index) {
            this.index = index;
        }

        /**
         * Any name other than Value returns NaN.
         */
        public double getDouble(String varName) throws VisualizationException {
        	if (varName.equals(DistributionChartSource.VALUE)) {
        		return values[index];
        	} else 
        		return Double.NaN;
        }
        /**
         * Any name other than Category returns an empty string rather than null.
         */
        public String getString(String varName) throws VisualizationException {
        	if (varName.equals(DistributionChartSource.CATEGORY)) {
        		return categories[index];
        	} else
        		return "";
        }
    }
}
