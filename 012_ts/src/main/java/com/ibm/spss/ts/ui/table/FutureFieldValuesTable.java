/*
 * A Swing table over a FutureFieldValuesTableModel bound to the "extend_metric_values" property.
 * initControl registers it for changes to the forecastSpan control and sets the FutureFunctions
 * helper. The editor for the future column depends on the field's measure type: a combo box
 * holding the RANGEVALUES, SETVALUES or FLAGVALUES choices. Choosing SPECIFY commits the edit and
 * opens a FutureValuesDialog seeded with the cached values and the current forecast span, and the
 * dialog's values go back to the model through addValues. After initialization, each UPDATE event
 * reinstalls a name renderer that shows red for fields absent from the data model.
 */
package com.ibm.spss.ts.ui.table;

import com.ibm.spss.ts.common.FutureFunctions;
import com.ibm.spss.ts.ui.dialog.FutureValuesDialog;
import com.ibm.spss.ts.ui.model.FutureFieldValuesTableModel;
import com.ibm.spss.ts.ui.util.UIUtils;
import com.qualara.psapi.Copyright;
import com.qualara.psapi.data.Column;
import com.qualara.psapi.data.MeasureType;
import com.qualara.psapi.extensions.common.ManagedSession;
import com.qualara.psapi.extensions.ui.ControlManager;
import com.qualara.psapi.extensions.ui.ExtensionObjectWindowHandle;
import com.qualara.psapi.extensions.ui.PropertyControlEvent;
import com.qualara.psapi.extensions.ui.spi.PropertyControlListener;

import java.awt.Color;
import java.awt.Component;
import java.awt.Image;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;
import java.util.Vector;

import javax.swing.DefaultCellEditor;
import javax.swing.JComboBox;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.event.TableModelEvent;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableCellEditor;

@Copyright(
             "\r\n" + 
             "\r\n" + 
             "Licensed Materials - Property of IBM\r\n" + 
             "\r\n" + 
             "IBM SPSS Products: Modeler Common\r\n" + 
             "\r\n" + 
             "\u00a9 Copyright IBM Corp. 1994, 2017\r\n" + 
             "\r\n" + 
             "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP\r\n" +
             "Schedule Contract with IBM Corp.\r\n" +
             "\r\n"
			)
public class FutureFieldValuesTable extends SimpleTable implements PropertyControlListener{

	private static final long serialVersionUID = 1L;

    /**
     * Set only at the end of initControl, so tableChanged skips the renderer until the control is
     * set up.
     */
    private boolean initialized = false;
    private ControlManager cm;
    private DefaultCellEditor rangeCellEditor;
    private DefaultCellEditor setCellEditor;
    private DefaultCellEditor flageCellEditor;
    
	public FutureFieldValuesTable() {
		super(new FutureFieldValuesTableModel("extend_metric_values"));
	}

	public void initControl(String controlName, ExtensionObjectWindowHandle
    objectWindowHandle, ManagedSession session) {
		super.initControl(controlName, objectWindowHandle, session);
        cm = objectWindowHandle.getControlManager();
        // The table receives propertyControlModified calls when the forecastSpan control changes.
        cm.addPropertyControlListener("forecastSpan", this);
		FutureFunctions.setHelper(getUIHelper());
        initialized = true;
	}
	
	private void setOptions() {
		getTableHeader().setReorderingAllowed(false);
		getTableHeader().setResizingAllowed(true);
		setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		setCellSelectionEnabled(true);
		setRowHeight(20);
	}
	
	private void setColumnsRender(){
		// Paints a name red when getDataModel() does not contain it and black otherwise; null
		// values keep the default colour.
		getColumnModel().getColumn(0).setCellRenderer(new DefaultTableCellRenderer() {
			public Component getTableCellRendererComponent(JTable table, Object value,
					boolean isSelected, boolean hasFocus, int row, int column) {
				super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row,
						column);
				if (value != null) {
					if(!getDataModel().contains(value.toString())){
						setForeground(Color.RED);
					}else{
						setForeground(Color.BLACK);
					}
					
					
				}
				return this;
			}

		});
	}
	
	/**
	 * Columns other than the future column, and rows whose field getField cannot find, keep the
	 * superclass editor; a supported field with any other measure type throws
	 * IllegalArgumentException.
	 */
	public TableCellEditor getCellEditor(int row, int col) {
		TableCellEditor cellEd = super.getCellEditor(row, col);
		String fieldName = (String) getModel().getValueAt(row,getTableModel().NAME_COLUMN);
		Column field = getTableModel().getField(fieldName);
    	MeasureType type = null;
    	if(field != null){
    		if(col == getTableModel().FUTURE_COLUMN) {
    			type = field.getMeasureType();
    			if (type == MeasureType.RANGE) {
            		cellEd = getEditor(FutureFunctions.RANGEVALUES, row);
            	}else if (type == MeasureType.SET || type == MeasureType.ORDERED_SET) {
            		cellEd = getEditor(FutureFunctions.SETVALUES, row);
            	}else if (type == MeasureType.FLAG) {
            		cellEd = getEditor(FutureFunctions.FLAGVALUES, row);
            	}else
        			throw new IllegalArgumentException("Measure type [" + type.toString() + "] is not supported in future inputing tale");
    		}
    	}
    	
		return cellEd;
    }
	
	/**
	 * A new combo box is built on each call, so its listener is tied to the row being edited.
	 */
	private DefaultCellEditor getEditor(FutureFunctions[] values, int row) {
		final JComboBox comboBox = new JComboBox();
		final int rowIndex = row;
		for (int i = 0; i < values.length; i++)
			comboBox.addItem(values[i]);
		
    	comboBox.addActionListener(new ActionListener(){
			@Override
			public void actionPerformed(ActionEvent e) {
				FutureFieldValuesTable table = FutureFieldValuesTable.this;

            	// Stopping the edit first commits the selected choice through setValueAt, so the
            	// row already holds SPECIFY and any cached values when addValues runs.
            	if(table.getEditingRow()>=0){
            		table.getCellEditor(table.getEditingRow(), table.getEditingColumn()).stopCellEditing();
            	}

        		// Guards against a row index that no longer exists in the table.
        		if (rowIndex >= 0 && rowIndex < table.getRowCount()){
            		FutureFunctions function = (FutureFunctions) comboBox.getSelectedItem();
                    if (function == FutureFunctions.SPECIFY) {
                    	displayFutureValuesDialog(rowIndex);
                    }
        		}
			}
    	});
    	DefaultCellEditor cellEditor = new DefaultCellEditor(comboBox);
		return cellEditor;
	}

	private void displayFutureValuesDialog(int row){
    	FutureValuesDialog dialog = createFutureValuesDialog(row);
		// The dialog's values are read once show returns.
		dialog.show();
		FutureFieldValuesTableModel model = getTableModel();
		
		// set the new values to customFutureValues;
		model.addValues(model.getValueAt(row, model.NAME_COLUMN).toString(), dialog.getValues(), row);
    }
    
    private FutureValuesDialog createFutureValuesDialog(int row){
		FutureFieldValuesTableModel model = getTableModel();
		String field = model.getValueAt(row, model.NAME_COLUMN).toString();
		// May be null when nothing has been entered for this field yet; it is passed to the dialog
		// as is.
		Vector values = model.getValues(field);
		Column u = model.getField(field);
		// A field missing from the data model cannot have future values specified.
		if(u == null)
			throw new IllegalArgumentException("Future Input table");
		// The span is read from the control each time the dialog opens, not from the model's
		// spanSteps.
		Integer spanSteps1 =  (Integer) cm.getControlValue("forecastSpan");
		FutureValuesDialog dialog = new FutureValuesDialog(getUIHelper(), u, spanSteps1, values);
		dialog.setUIHelper(getUIHelper());
		dialog.setLocationRelativeTo(this);
		
		Image icon = getDialogIcon();
		if(icon != null)
			dialog.setIconImage(icon);
		return dialog;
    }

	private java.awt.Image getDialogIcon() {
		java.awt.Image icon = null;
		
		// Takes the first icon of the window two levels up from this table, or null if there is no
		// such window or it has no icons.
		Window window = UIUtils.getParentWindow(this);
		window = UIUtils.getParentWindow(window);
		if(window == null)
			return icon;
		List icons = window.getIconImages();
		if(icons != null && icons.size()>=1)
			icon = (java.awt.Image) icons.get(0);
		return icon;
	}

	@Override
	protected FutureFieldValuesTableModel getTableModel() {
		return (FutureFieldValuesTableModel) getModel();
	}

	public void propertyControlModified(PropertyControlEvent arg0) {
		Object property = arg0.getProperty();
        // Copies the new span into the model; the cast expects the control to hold an Integer.
        if(property.toString().equals("forecastSpan"))
            getTableModel().spanSteps = (Integer) cm.getControlValue("forecastSpan");
	}
	
	public void tableChanged(TableModelEvent e) {
		super.tableChanged(e);
		// Rebuilt on UPDATE events only.
		if(initialized && e.getType() == TableModelEvent.UPDATE)
			setColumnsRender();
	}
}
