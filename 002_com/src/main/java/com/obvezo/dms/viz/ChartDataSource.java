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
 * Wraps arrays of values for charting
 */
@Copyright("\r\n\r\nLicensed Materials - Property of Example Corp.\r\n\r\nExample Products: Decision Management\r\n\r\n\u00a9 Copyright Example Corp. 2010, 2011\r\n\r\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP\r\nSchedule Contract with Example Corp.\r\n\r\n")
final class ChartDataSource implements Source {

    private String dataSourceName;
    String[] fieldNames;
    double[] values;
    String[] actions;

    public ChartDataSource(String dataSourceName, String[] fieldNames, double[] values, String[] actions)  {
        this.dataSourceName = dataSourceName;
        this.fieldNames = fieldNames;
        this.values = values;
        this.actions = actions;
    }

    /**
     * Iterate over the data.
     *
     * @param varList The list of variables requested. Currently ignored.
     * @return Iterator that returns the data for the specified variables.
     */
    public Iterator<? extends Row> iterator(Collection varList) {
        // The requested variable list is ignored; every row exposes both variables.
        return new ArrayIterator();
    }

    /**
     * Get the internal id of the dataset.
     *
     * @return name of the dataset id
     */
    public String getID() {
        return dataSourceName;
    }

    /**
     * Gets the number of rows in the dataset.
     *
     * @return number of rows
     */
    public int size() {
        // Row count comes from values alone; actions needs at least as many entries, or getString
        // fails for the later rows.
        return values.length;
    }

    /**
     * Nothing to release.
     */
    public void freeContents() {
    }

    /**
     * Gets the label of the dataset.
     *
     * @return dataset label
     */
    public String getName() {
        return getID();
    }

    /**
     * Gets the names of all the variables in the dataset.
     *
     * @return names of all the variables
     */
    public String[] getVariables() {
        // Only the first two field names are exposed, so fieldNames needs at least two entries.
        // Index 0 is the numeric value column and index 1 is the action column.
        return new String[] {fieldNames[0], fieldNames[1]};
    }

    /**
     * Gets the types of the variables in the dataset. Indicates whether
     * the variable is Numeric or String type.
     *
     * @return array of variable types
     */
    public VariableType[] getType() {
        VariableType[] varTypes = new VariableType[2];
        varTypes[0] = VariableType.NUMBER;
        // Type order matches getVariables: the value field is numeric and the action field is a
        // categorical set.
        varTypes[1] = VariableType.SET;
        return varTypes;
    }

    /**
     * Gets the labels of all the variables in the dataset.
     *
     * @return labels of all the variables
     */
    public String[] getVariableLabels() {
        // no labels
        return null;
    }

    /**
     * Gets the labels of each column in the Source.
     *
     * @return array of  column labels
     */
    public String[] getColumnLabels() {
        return null;
    }

    /**
     * Used to set information about how the date values are to be interpreted
     *
     * @return Array of format strings for date
     */
    public String[] getDateInputFormats() {
        return null;
    }

    /**
     * Supplies the formatting information to be used when the data is to be displayed in a non-default format
     *
     * @return an array of FormatSpecification for each column
     */
    public FormatSpecification[] getOutputFormats() {
        return null;
    }

    /**
     * Identifies multiple-response variables and their component variables
     *
     * @return array where the first element of each sub array is the name of
     * the multiple response variable, and the following elements are the names
     * of its components
     */
    public String[][] getMultipleResponseComponents() {
        return null;
    }


    /**
     * Used to iterate over an array of values
     */
    class ArrayIterator implements Iterator {
        int nextIndex = 0;

        public boolean hasNext() {
            return nextIndex < values.length;
        }

        public Object next() {
            // Past the end this returns null and still advances the index instead of throwing
            // NoSuchElementException; callers must test hasNext first.
            ArrayRow row = hasNext() ? new ArrayRow(nextIndex) : null;
            nextIndex++;
            return row;
        }

        public void remove() {
            throw new UnsupportedOperationException("Cannot remove from external data");
        }
    }

    /**
     * Row of data for use with ArrayIterator
     */
    class ArrayRow implements Row {

        private final int index;

        ArrayRow(int index) {
            this.index = index;
        }

        public double getDouble(String varName) throws VisualizationException {
            try {
                // Any variable other than the value field reads as NaN, which the chart treats as
                // missing.
                Double value = Double.NaN; // missing by default
                if (varName.compareTo(fieldNames[0]) == 0) {
                    value = values[index];
                }
                return value;
            }
            catch (Exception e) {
                // Any failure, such as a null name or an index past the end of values, is turned
                // into a missing value instead of an exception.
                return Double.NaN; // missing on error
            }
        }

        public String getString(String varName) throws VisualizationException {
            // A null varName throws NullPointerException here, unlike getDouble, which catches it
            // and returns NaN.
            if (varName.compareTo(fieldNames[1]) == 0) {
                return actions[index];
            }
            // Names other than the action field return null.
            return null;
        }

    }
}
