/*
 * Shows the supported exponential smoothing model types as a single-choice table and exposes the
 * chosen type name as the control value. initControl runs init, which loads the type names from
 * TimeSeriesHelper and builds three display labels per type plus the column headers.
 * getUIComponent then lazily builds the table, whose inner model reads those lists. The selected
 * row index lives only in InnerTableModel.rowSelected; user selection, setControlValue and
 * setValueAt each update it, repaint and fire a change. Because table and tableModel are created
 * in getUIComponent, it must run before valueChanged, getControlValue or setControlValue.
 */
package com.ibm.spss.ts.ui.controls;

import com.ibm.spss.ts.asl.common.TimeSeriesHelper;
import com.ibm.spss.ts.ui.common.DefaultPropertyControl;
import com.ibm.spss.ts.ui.common.SimpleScrollPane;
import com.ibm.spss.ts.ui.common.SimpleTable;
import com.qualara.psapi.Copyright;
import com.qualara.psapi.extensions.common.ManagedSession;
import com.qualara.psapi.extensions.ui.ExtensionObjectWindowHandle;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JComponent;
import javax.swing.JRadioButton;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableCellRenderer;

/**
 * The control used to display and select exponential smoothing supported model type.
 */
@Copyright("\r\n\r\nLicensed Materials - Property of IBM\r\n\r\n"
+ "IBM SPSS Products: Modeler Common\r\n\r\n"
+ "\u00A9 Copyright IBM Corp. 1994, 2015\r\n\r\n"
+ "US Government Users Restricted Rights - Use, duplication or " +
    "disclosure restricted by GSA ADP\r\n"
+ "Schedule Contract with IBM Corp.\r\n\r\n")
public class EsModelTypeControl extends DefaultPropertyControl implements ListSelectionListener {

    private List<String> columnNames = new ArrayList<String>();
    private List<String> modelTypeNames;
    /**
     * Maps each model type name to its labels: index 0 is the model type, 1 the trend type and 2
     * the seasonality type; getValueAt reads index column - 1.
     */
    private Map<String, String[]> dispalyLabelMap = new HashMap<String, String[]>();
    /**
     * One selector column plus the three label columns, so it is one more than columnNames.size().
     */
    private static final int COLUMN_COUNT = 4;
    // The column index for the displayed values(Which consists of selector, ModelType, Trend Type and Seasonal Type.)
    private static final int SELECT_COLUMN = 0;
    
	private InnerTableModel tableModel;
	private SimpleTable table;
	private SimpleScrollPane panel;

    private void init() {
        // modelTypeNames are the values used as the control value
        modelTypeNames = TimeSeriesHelper.getModelTypeNames();
        // Cleared so that types no longer returned by getModelTypeNames do not linger after a
        // repeated init.
        dispalyLabelMap.clear();
        for (String type : modelTypeNames) {
            String[] displayLabels = new String[3];  // ModelType, Trend Type and Seasonality Type      
            displayLabels[0] = getLabel("esModelType." + type);
            displayLabels[1] = getLabel("trendType." + TimeSeriesHelper.getTrendType(type)); 
            displayLabels[2] = getLabel("seasonalityType." + TimeSeriesHelper.getSeasonalityType(type)); 
            dispalyLabelMap.put(type, displayLabels);
        }
        // display labels for the table columns
        columnNames = Arrays.asList(
                getLabel("esModelTypeTable.model"),
                getLabel("esModelTypeTable.trend"),
                getLabel("esModelTypeTable.Seasonality")
                );      
    }
	
	@Override
	public void initControl(final String name, final ExtensionObjectWindowHandle extObjectWindow, final ManagedSession managedSession) {
		super.initControl(name, extObjectWindow, managedSession);
		// Labels and column names must exist before getUIComponent sizes the viewport from
		// columnNames.
		init();
	}
	

    @Override
    public JComponent getUIComponent() {
    	// Built once; later calls return the same panel, so the table keeps its selection and
    	// listener.
    	if (panel == null) {
    		tableModel = new InnerTableModel();
    		table = new SimpleTable(tableModel);
            FontMetrics fm = table.getFontMetrics(table.getFont());
            int cw = fm.charWidth('_');
            int ch = table.getRowHeight();
            // Width allows fifteen underscore widths per label column plus one pixel, and height
            // shows five rows; e.g. cw 7 with three columns gives 7*15*3+1 = 316, and row height
            // 16 gives 80.
            table.setPreferredScrollableViewportSize(new Dimension(cw * 15 * columnNames.size()+1, ch*5));
            
            // The column (defined as Boolean class) will be displayed as radio button.
            InnerRadioButtonCellRender renderer = new InnerRadioButtonCellRender();
            // Column 0 reports Boolean.class in getColumnClass, so this renderer draws it as a
            // radio button.
            table.setDefaultRenderer(Boolean.class, renderer);
            // Only one row can be chosen, matching the single rowSelected index.
            table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
            table.getSelectionModel().addListSelectionListener(this);

			panel = new SimpleScrollPane(table);
    	}
        return panel;
    }
    
    // Handle the Selection 
    @Override
    public void valueChanged(ListSelectionEvent evt) {
        int row = table.getSelectedRow();
        // A cleared selection gives -1 and is ignored, and reselecting the current row does not
        // fire a second change.
        if (row >= 0 && row != tableModel.rowSelected) {
            tableModel.setRowSelected(row);
            table.repaint();
            this.fireControlValueChanged();
        }
    } 
    
	@Override
	public Object getControlValue() {
		// Returns the first type name until another row is chosen, because rowSelected starts at
		// 0.
		return modelTypeNames.get(tableModel.getRowSelected());
	}
	
	@Override
    public void setControlValue(final Object value) {
    	// Matches by the value's string form; a name not in the list gives -1 and leaves the
    	// selection unchanged, and a null value throws NullPointerException.
    	int selectedIndex = modelTypeNames.indexOf(value.toString());
        if (selectedIndex >= 0 && selectedIndex != tableModel.rowSelected) {
            tableModel.setRowSelected(selectedIndex);
            table.repaint();
            this.fireControlValueChanged();
        }
    }

	
	private final class InnerTableModel extends AbstractTableModel {
		private int rowSelected = 0; // Default value
		
		public void setRowSelected(int row) {
		    rowSelected = row;
		}
		
		public int getRowSelected() {
		    return rowSelected;
		}
		
		@Override
        public int getRowCount() {
            return modelTypeNames.size();
        }

        @Override
        public int getColumnCount() {
            return COLUMN_COUNT;
        }

        @Override
        public Object getValueAt(int row, int column) {
            switch (column) {
                case SELECT_COLUMN:
                     // True for exactly the selected row, which the radio renderer shows as
                     // checked.
                     return (rowSelected == row);
                default:
                    // the model type is stored, its display labels are shown:
                    // column 1 => model type label, 2 => trend type label, 3 => seasonality type label
                    String modelType = modelTypeNames.get(row);
                    String[] displayLabels = dispalyLabelMap.get(modelType);
                    return (displayLabels[column - 1]);
            }
        }

        @Override
        public void setValueAt(Object value, int row, int column) {
            switch (column) {
                case SELECT_COLUMN:
                    // Same guard as valueChanged: only a different row repaints and fires a
                    // change.
                    if (rowSelected != row) {
                        rowSelected = row;
                        table.repaint();
                        fireControlValueChanged();
                    }
                break;
            }
        }
		
        @Override
        public boolean isCellEditable(int rowIndex, int columnIndex) {
            // No cell is editable, so JTable editing does not reach setValueAt; rows are picked
            // through the selection listener.
            return false;
        } 
        
        @Override
        public Class<?> getColumnClass(int column) {
            switch (column) {
                case SELECT_COLUMN:
                    return Boolean.class;
                default:
                    return String.class;
            } 
        }
	    @Override
	    public String getColumnName(int column) {
            switch (column) {
                case SELECT_COLUMN:
                    // there is no column header
                    return "";
                default:
                    // Column 0 has no header; later columns shift down by one into the three-entry
                    // columnNames list.
                    return (String) columnNames.get(column - 1);
            }
	    }
	}
	
	private final class InnerRadioButtonCellRender implements TableCellRenderer {
        /**
         * One button is reused for every cell; each call resets its selected state from the cell
         * value, and isSelected and hasFocus are ignored.
         */
        private JRadioButton radioButton = new JRadioButton();

        @Override
        public Component getTableCellRendererComponent(JTable table,
                final Object value, boolean isSelected, boolean hasFocus,
                int row, int column) {
            radioButton.setSelected(((Boolean) value).booleanValue());
            return radioButton;
        }
    }

}
