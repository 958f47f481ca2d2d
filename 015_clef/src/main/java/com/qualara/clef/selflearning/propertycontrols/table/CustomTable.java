package com.qualara.clef.selflearning.propertycontrols.table;

import com.qualara.clef.copyright.Copyright;
import com.qualara.clef.util.GUIResourceBundle;
import com.qualara.psapi.extensions.ui.ExtensionObjectWindowHandle;

import java.awt.Container;

import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.event.ChangeEvent;

/**
 * 
 * Custom table that can perform forced value checking on cell editor's value
 */

@Copyright
public class CustomTable extends JTable {

	private ExtensionObjectWindowHandle windowHandle;
	
	private GUIResourceBundle resBundle = GUIResourceBundle.getResourceBundle(getClass().getName());

	public CustomTable(CustomTableModel model) {
		super(model);
	}
	
	/**
	 * Override the editingStopped method to check the string value(s) in column 0 cells
	 */
	public void editingStopped(ChangeEvent e)
	{
		// Only the value column is validated; preference and include edits commit directly.
		if (editingColumn != 0)
		{
			super.editingStopped(e);
			return;
		}
		if (isValidValue())
		{
			super.editingStopped(e);
		}
		else
		{
			// An invalid value is discarded and the cell goes back to its previous content.
			super.editingCanceled(e);
		}
	}

	/**
	 * check if the cell editor value we gonna assign to the model is a legal one
	 * @return true or false
	 */
	private boolean isValidValue() {

		Object cellEditorValue = getCellEditor().getCellEditorValue();
		Container window;
		if (windowHandle != null)
			window = windowHandle.getWindow();
		else
			window = this;
		try
		{
			((CustomTableModel)getModel()).checkEditValue((String)cellEditorValue, editingRow);
			return true;
		}
		catch (Exception e)
		{
			String title = resBundle.getString("titleKey");
			JOptionPane.showMessageDialog(window, e.getMessage(), title, JOptionPane.ERROR_MESSAGE);
			return false;
		}
	}
	
	/**
	 * set the window handle
	 * @param windowHandle
	 */
	public void setWindowHandle (ExtensionObjectWindowHandle windowHandle)
	{
		this.windowHandle = windowHandle;
	}
}
