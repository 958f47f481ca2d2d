/*
 * Serves three parallel arrays to the visualization library as rows of amount, type and color, one
 * row per amount entry. The iterator hands out rows that hold only an index and read the outer
 * arrays on demand, so the arrays must keep matching lengths and stay unchanged while the chart
 * renders. Field names are matched by position: the first is the numeric amount, the second the
 * type and the third the color.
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

/*
 * Simple data source with an amount, a type and a color per row.
 */
@Copyright(
    "\r\n\r\nLicensed Materials - Property of Example Corp\r\n\r\n" + 
    "Example Corp Products: Decision Management\r\n\r\n" + 
    "\u00a9 Copyright Example Corp. 2010, 2011\r\n\r\n" +
    "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP\r\n" + 
    "Schedule Contract with Example Corp.\r\n\r\n" 
)
final class DMSource implements Source {

	private String dataSourceName;
    String fieldNames[];
    double[] amount;
    String[] type;
    String[] color;
    private int graphID;

    public DMSource(String dataSourceName, String[] fieldNames, double[] amount, String[] type, String[] color) {
        this.dataSourceName = dataSourceName;
        this.fieldNames = fieldNames;
        this.amount = amount;
        this.type = type;
        this.color = color;
    }

    /**
     * The requested variables are ignored; every row exposes all three fields.
     */
    public Iterator<? extends Row> iterator(Collection variables) {
        return new ArrayIterator();
    }

    public String getID() {
        return dataSourceName;
    }
    
    public int size() {
        return amount.length;
    }

    /**
     * The arrays are kept, so the source can be iterated again.
     */
    public void freeContents() {
        // nothing to free
    }
    
    public void setGraphID(int graphID) {
    	this.graphID = graphID;
    }
    
    public String getName() {
        return getID();
    }

    /**
     * Copies the first three names, so fieldNames must hold at least three entries.
     */
    public String[] getVariables() {
        String[] vars = new String[3];
        vars[0] = fieldNames[0];
        vars[1] = fieldNames[1];
        vars[2] = fieldNames[2];
        return vars;
    }

    /**
     * Types are positional and match getVariables: the amount is NUMBER, and the type and color
     * are SET.
     */
    public VariableType[] getType() {
    	VariableType[] varTypes = new VariableType[3];
    	varTypes[0] = VariableType.NUMBER;
    	varTypes[1] = VariableType.SET;
    	varTypes[2] = VariableType.SET;
        return varTypes;
    }

    public String[] getVariableLabels() {
        return null;
    }
    
    public String[] getColumnLabels() {
        return null;
    }

    public String[] getDateInputFormats() {
        return null;
    }

    public FormatSpecification[] getOutputFormats() {
        return null;
    }  
    
    public String [][] getMultipleResponseComponents() {
        return null;
    }

    class ArrayIterator implements Iterator {

        int nextIndex = 0;

        public boolean hasNext() {

            return nextIndex < amount.length;
        }

        public Object next() {
            ArrayRow row = (hasNext() ? new ArrayRow(nextIndex) : null);
            nextIndex++;
            return row;
        }

        public void remove() {
            throw new UnsupportedOperationException(
                    "Cannot remove from external data");
        }
    }

    /**
     * Class ArrayRow represents a single row, or record, of data from
     * this source.
     */
    class ArrayRow implements Row {

        private final int index;

        ArrayRow(int index) {
            this.index = index;
        }

        /**
         * Only the first field name yields the amount; any other name, and any exception such as a
         * null name, gives NaN.
         */
        public double getDouble(String varName) throws VisualizationException {
        	try {
                 Double value = Double.NaN;
        		if (varName.compareTo(fieldNames[0]) == 0) {
                 value = amount[index];
                }
                return value;
        	} catch (Exception e) {
        		return Double.NaN;
        	}
         }
         public String getString(String varName) throws VisualizationException {
             //
             // Any variable other than the type field gets the color.
             //
        	if (varName.compareTo(fieldNames[1]) == 0)
        		return type[index];
        	else
        		return color[index];
         }
         
     }
}
