package com.ibm.spss.ts.ui.common;

import com.qualara.psapi.Copyright;

import java.awt.Dimension;
import java.awt.FontMetrics;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JTable;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.AbstractTableModel;

/**
 * This class provides a table layout for displaying/entering a matrix. The matrix will appear in a form as follows:
 * 
 *           a1  a2  a3
 *         +---------------
 *      z1 |    4   0   1
 *      z2 |    5   2   3
 *      
 * A variable length for the vectors A and Z is possible. Note that the row and column sizes do not have 
 * to be equal and the elements are always integers
 * 
 */
@Copyright("\r\n\r\nLicensed Materials - Property of Example\r\n\r\nExample SPSS Products: Modeler Common\r\n\r\n\u00a9 Copyright Example Corp. 1994, 2015\r\n\r\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP\r\nSchedule Contract with Example Corp.\r\n\r\n")
public class Matrix extends SimpleScrollPane implements TableModelListener
{
    private List<MatrixListener> listeners = new ArrayList<MatrixListener>();
    
    /**
     * Creates an instance.
     * 
     * @param yNames rows names
     * @param xNames column names
     */
    public Matrix(String[] yNames, String[] xNames)
    {
        super(new SimpleTable(new InnerTableModel(yNames, xNames)));
        
        // Table edits are passed on to MatrixListeners through tableChanged.
        getTableModel().addTableModelListener(this);
        
        SimpleTable table = getTable();
        FontMetrics fm = table.getFontMetrics(table.getFont());
        int charWidth = fm.charWidth('_');
        // Starts at 4 characters and is lowered to the shortest column name plus 2, so it is never
        // more than 4.
        int preferredWidth = 4;
        
        for (String text : xNames)
        {
            if (preferredWidth > text.length() + 2)
                preferredWidth = text.length() + 2;
        }
        
        int preferredRowHeight = table.getRowHeight();
        // For example, 3 columns with an 8-pixel character and width 4 give 4*(3*8)+1 = 97; 2 rows
        // of height 16 give 2*16*3 = 96.
        Dimension dim = new Dimension(preferredWidth * (xNames.length * charWidth) + 1, 2 * preferredRowHeight * (yNames.length + 1));
        table.setPreferredScrollableViewportSize(dim);
        
        RowHeaderModel rowHeaderModel = new RowHeaderModel(table, yNames);
        RowHeaderTable yNamesTable = new RowHeaderTable(rowHeaderModel);
        yNamesTable.setResizingAllowed(false);
        yNamesTable.setAutoFit(false);
        
        // The row names are shown as the scroll pane's row header, beside the values.
        yNamesTable.setAsScrollPaneRowHeader(this);
    }
    
    protected SimpleTable getTable() 
    {
        return (SimpleTable) getViewport().getView();
    }
    
    protected InnerTableModel getTableModel()
    {
        return (InnerTableModel) getTable().getModel();
    }
    
    /**
     * Gets current matrix values.
     * 
     * @return current matrix values
     */
    public Integer[][] getValue()
    {
        // Returns the live array, so the caller's changes skip the change events.
        return getTableModel().getValues();
    }
    
    /**
     * Sets matrix values.
     * 
     * @param values new matrix values
     */
    public void setValue(Integer[][] values)
    {
        // The array is kept by reference, not copied; equal contents fire no event.
        getTableModel().setValues(values);
        getTable().repaint();
    }
    
    public void tableChanged(TableModelEvent e)
    {
        getTable().repaint();
        
        for (MatrixListener listener : listeners)
        {
            listener.matrixChanged();
        }
    }

    /**
     * Adds a listener.
     * 
     * @param listener listener to add
     */
    public void addMatrixListener(MatrixListener listener)
    {
        listeners.add(listener);
    }

    /**
     * Removes a listener.
     * 
     * @param listener listener to remove
     */
    public void removeMatrixListener(MatrixListener listener)
    {
        listeners.remove(listener);
    }
    
    /**
     * This interface provides a mechanism to monitor matrix changes.
     */
    public interface MatrixListener
    {
        /**
         * The matrix has changed.
         */
        void matrixChanged();
    }

    private static class InnerTableModel extends AbstractTableModel
    {
        private String[] rowNames;
        private String[] columnNames;
    
        /**
         * Matrix values. The first index represents the row, the second index represents the column.
         */
        private Integer[][] values;
        
        public InnerTableModel(String[] rowNames, String[] columnNames)
        {
            this.rowNames = rowNames;
            this.columnNames = columnNames;
            
            values = new Integer[rowNames.length][columnNames.length];
            for (int i = 0; i < values.length; ++i)
            {
                // Every cell starts at 0, so no value is ever null after construction.
                Arrays.fill(values[i], 0);
            }
        }
    
        @Override
        public int getRowCount()
        {
            return rowNames.length;
        }
        
        @Override
        public int getColumnCount()
        {
            return columnNames.length;
        }
    
        @Override
        public Object getValueAt(int rowIndex, int columnIndex)
        {
            return values[rowIndex][columnIndex];
        }
        
        @Override
        public void setValueAt(Object aValue, int rowIndex, int columnIndex)
        {
            // Compares Integer references, not values, so equal values outside the small cached
            // range still count as a change and fire an event.
            if (values[rowIndex][columnIndex] != (Integer) aValue)
            {
                values[rowIndex][columnIndex] = (Integer) aValue;
                fireTableCellUpdated(rowIndex, columnIndex);
            }
        }
        
        /**
         * Gets current values.
         * 
         * @return current values
         */
        public Integer[][] getValues()
        {
            return values;
        }

        /**
         * Set new values.
         * 
         * @param values new values
         */
        public void setValues(Integer[][] values)
        {
            if (!Arrays.deepEquals(this.values, values))
            {
                this.values = values;
                fireTableDataChanged();
            }
        }

        @Override
        public boolean isCellEditable(int rowIndex, int columnIndex)
        {
            return true;
        }
    
        @Override
        public Class<?> getColumnClass(int columnIndex)
        {
            return Integer.class;
        }
        
        @Override
        public String getColumnName(int columnIndex)
        {
            return columnNames[columnIndex];
        }
    }
    
    private static class RowHeaderModel extends AbstractRowHeaderTableModel
    {
        private String[] rowNames;
        
        /**
         * Constructs a row header model for the specified table.
         * We also add a listener to the specified table's model
         * @param table
         *            The table which is being displayed beside this row
         */
        public RowHeaderModel(JTable table, String[] rowNames)
        {
            super(table);
        
            this.rowNames = rowNames;
        }
    
        @Override
        public Object getValueAt(int rowIndex, int columnIndex)
        {
            return rowNames[rowIndex];
        }
    
        /**
         * Left empty on purpose, because the row names do not depend on the matrix values.
         */
        @Override
        public void tableChanged(TableModelEvent e)
        {
            
        }

        @Override
        public String getLongestLabel()
        {
            // Returns null when there are no rows; on ties the first longest name is kept.
            String maxLabel = null;
            
            for (int i = 0; i < rowNames.length; ++i)
            {
                if (i == 0)
                    maxLabel = rowNames[i];
                else if (rowNames[i].length() > maxLabel.length())
                    maxLabel = rowNames[i];
            }
            
            return maxLabel;
        }
    }
}
