/*
 * Base Swing table that serves as a host property control and passes the control's value, enabled
 * state, data-model changes, disposal and selection state through to a SimpleTableModel.
 * initControl must run before the data model or resource strings are used: it creates the
 * UIHelper, initializes the model with the property name and that helper, then applies common
 * editing settings. Subclasses supply the model to the constructor and may override
 * initTableSettings and the dialog title.
 */
package com.ibm.spss.ts.ui.table;

import com.ibm.spss.ts.ui.model.SimpleTableModel;
import com.ibm.spss.ts.ui.model.ValueChanged;
import com.ibm.spss.ts.ui.util.UIHelper;
import com.qualara.psapi.Copyright;
import com.qualara.psapi.data.DataModel;
import com.qualara.psapi.extensions.common.ManagedSession;
import com.qualara.psapi.extensions.ui.ExtensionObjectWindowHandle;
import com.qualara.psapi.extensions.ui.spi.CustomFieldSelectionTable;
import com.qualara.psapi.extensions.ui.spi.PropertyControl;

import java.awt.Component;
import java.util.ArrayList;

import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableModel;

/**
 * The basic table. This must be extended to provide a table model to the constructor.
 *
 */
@Copyright("\r\n\r\nLicensed Materials - Property of Example Corp.\r\n\r\nExample Products: Modeler Desktop\r\n\r\n\u00a9 Copyright Example Corp. 1994, 2015\r\n\r\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP\r\nSchedule Contract with Example Corp.\r\n\r\n")
public abstract class SimpleTable extends JTable implements PropertyControl, CustomFieldSelectionTable {
	private static final long serialVersionUID = 1416054238478170296L;

	/**
	 * Null until initControl; getDataModel and getResourceString depend on it.
	 */
	private UIHelper helper;

	/**
	 * The parameter type makes the cast in getTableModel hold unless the model is replaced later;
	 * the instanceof checks below cover that case.
	 */
	public SimpleTable(SimpleTableModel tableModel){
		super(tableModel );
	}
	
	/**
	 * @see com.qualara.psapi.extensions.ui.spi.PropertyControl#initControl(String,com.qualara.psapi.extensions.ui.ExtensionObjectWindowHandle, com.qualara.psapi.extensions.common.ManagedSession)
	 */
	public void initControl(String propertyName, ExtensionObjectWindowHandle windowHandle, ManagedSession managedSession){
		// Created before model init because the model receives it; initTableSettings runs last, so
		// an override can rely on both.
		this.helper = new UIHelper(windowHandle, managedSession);
		getTableModel().init(propertyName, helper);
		
		initTableSettings();
	}
	
	protected void initTableSettings(){
		// Boolean renderer that draws a border on the focused cell.
		setDefaultRenderer(Boolean.class, new FocusableCheckboxRenderer());
		
		// Make sure value entered in any table editors gets committed if focus is lost elsewhere in the table.
		putClientProperty("terminateEditOnFocusLost", Boolean.TRUE);	
		
		// Auto-edit cell on typing if cell is editable.
		setSurrendersFocusOnKeystroke(true);
	}
	
	/**
	 * @return DataModel
	 */
	public DataModel getDataModel(){
		// Reads the input data model through the helper, so initControl must have run.
		return helper.getInputDataModel();
	}
	
	public UIHelper getUIHelper(){
		return helper;
	}

	protected SimpleTableModel getTableModel(){
		return (SimpleTableModel)super.getModel();
	}
	
	/**
	 * @return JComponent
	 */
	public JComponent getComponent(){
		return this;
	}

	/**
	 * @return JComponent
	 */
	public JComponent getUIComponent(){
		// Only getComponent supplies the Swing component; this method always throws.
		throw new IllegalStateException();
	}

	/**
	 * @see com.qualara.psapi.extensions.ui.spi.PropertyControl#setControlValue(Object)
	 */
	public void setControlValue(Object value){
		TableModel model = super.getModel();
		
		// Values are ignored unless the model is a SimpleTableModel.
		if (model instanceof SimpleTableModel)
			((SimpleTableModel)model).setValue(value);
	}
	
	/**
	 * @see com.qualara.psapi.extensions.ui.spi.PropertyControl#getControlValue()
	 */
	public Object getControlValue(){
		TableModel model = super.getModel();
		
		if (model instanceof SimpleTableModel)
			return ((SimpleTableModel)model).getValue();
		
		// The fallback is a new empty list, not null.
		return new ArrayList<Object>();
	}
	
	/**
	 * @return boolean
	 */
	public boolean isControlEnabled(){
		return isEnabled();
	}
	
	/**
	 * @see com.qualara.psapi.extensions.ui.spi.PropertyControl#setControlEnabled(boolean)
	 */
	public void setControlEnabled(boolean enable){
		setEnabled(enable);
	}
	
	/**
	 * @see com.qualara.psapi.extensions.ui.spi.PropertyControl#dataModelUpdated(DataModel)
	 */
	public void dataModelUpdated(DataModel dataModel){
		getTableModel().dataModelUpdated(dataModel);
	}
	
	/**
	 * @see com.qualara.psapi.extensions.ui.spi.PropertyControl#disposeControl()
	 */
	public void disposeControl(){
		getTableModel().dispose();
	}

	/**
	 * @see com.qualara.psapi.extensions.ui.spi.CustomFieldSelectionTable#isSelectionEmpty()
	 */
	@Override
	public boolean isSelectionEmpty() {
		TableModel model = super.getModel();
		
		// Selection state comes from the model when possible, otherwise from the table's row
		// selection model.
		if (model instanceof SimpleTableModel)
			return ((SimpleTableModel)model).isSelectionEmpty();
		
		return getSelectionModel().isSelectionEmpty();
	}

	protected String getResourceString(String key){
		return getUIHelper().getString(key);
	}
	
	/**
	 * @see com.qualara.psapi.extensions.ui.spi.CustomFieldSelectionTable#getString(java.lang.String)
	 */
	@Override
	public String getString(String key) {
		return getResourceString(key);
	}
    
    /**
     * Returns null here; subclasses that need a dialog title override it.
     */
    public String getFieldSelectionDialogTitle() {
        return null;
    }
    /**
	 * @see com.ibm.spss.ts.ui.model.ValueChanged.FieldSetEvent
	 */
	public void valueChanged(ValueChanged.FieldSetEvent event){
		
	}
	
	private class FocusableCheckboxRenderer extends JCheckBox implements TableCellRenderer {
		private static final long serialVersionUID = 5334465694148668348L;
		
		private Border noFocusBorder;
		
		public FocusableCheckboxRenderer(){
			// Empty one-pixel border used when the cell lacks focus, so a border is set on every
			// render.
			noFocusBorder = new EmptyBorder(1, 1, 1, 1);
			setBorderPainted(true);
			setHorizontalAlignment(JLabel.CENTER);
			setVerticalAlignment(JLabel.CENTER);
		}
		
		public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column){
			if (isSelected){
				setForeground(table.getSelectionForeground());
				setBackground(table.getSelectionBackground());
			}
			else{
				setForeground(table.getForeground());
				setBackground(table.getBackground());
			}
			
			// A null cell shows unchecked; any other value must be a Boolean for the cast to work.
			setSelected((value != null && ((Boolean)value).booleanValue()));
			
			// The focus border comes from the look and feel for any focused cell, selected or not.
			setBorder(hasFocus ? UIManager.getBorder("Table.focusSelectedCellHighlightBorder") : noFocusBorder);
	 
			return this;
		}
	}

}
