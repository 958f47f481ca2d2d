/*
 * JTable that checks each edit to column 0 with the model's checkEditValue before committing it.
 * When the check fails, it shows the error in a dialog and cancels the edit, so the old value
 * stays. Row, column and cell selection are all turned off. The window handle is optional; without
 * it, dialogs are shown over the table itself.
 */
package com.qualara.clef.coxreg.propertycontrols.table;

import com.qualara.clef.coxreg.propertycontrols.util.GUIResourceBundle;
import com.qualara.clemutil.spsslicdir.Copyright;
import com.qualara.psapi.extensions.ui.ExtensionObjectWindowHandle;

import java.awt.Container;

import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.event.ChangeEvent;
import javax.swing.table.TableModel;

/**
 * Implement JTable for custom table.
 */
@Copyright("\r\n\r\nLicensed Materials - Property of IBM\r\n\r\nIBM SPSS Products: Modeler Common\r\n\r\n\u00a9 Copyright IBM Corp. 1994, 2011\r\n\r\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP\r\nSchedule Contract with IBM Corp.\r\n\r\n")
public class CustomTable extends JTable {

	private ExtensionObjectWindowHandle windowHandle;
	
	private GUIResourceBundle resBundle = GUIResourceBundle.getResourceBundle(getClass().getName());

	public CustomTable(TableModel dm) {
		
		super(dm);
		// All three selection modes are turned off.
		super.setRowSelectionAllowed(false);
      	super.setColumnSelectionAllowed(false);
      	super.setCellSelectionEnabled(false);
	}

	/**
	 * Checks the new value in the first column is valid, if not shows a dialog and cancels editing. 
	 */
	public void editingStopped(ChangeEvent e) {
		
		// Edits to columns other than 0 are committed without a check.
		if(editingColumn != 0) {
			super.editingStopped(e);
			return;
		}
		boolean isValid = isValidValue();		
		if(isValid) {
			super.editingStopped(e);
		} else { //cancel editing
			// Cancelling drops the editor's value, so the cell keeps its previous content.
			super.editingCanceled(e);
		}
	}

	private boolean isValidValue() {

		// The editor's value is cast to String for the check; checkEditValue rejects null and
		// empty values.
		Object value = getCellEditor().getCellEditorValue();
		
		// The dialog goes over the extension window when a handle is set, and over this table
		// otherwise.
		Container parent = windowHandle != null ? windowHandle.getWindow() : CustomTable.this;
		
		try{
			
		  ((CustomTableModel) getModel()).checkEditValue((String) value,editingRow);
		  
		}catch(Exception e){
			
			String title  = resBundle.getString("titleKey");
		 
			JOptionPane.showMessageDialog(parent, e.getMessage(), title, JOptionPane.ERROR_MESSAGE);

			return false;
		}
		return true;
	}
	

	/**
	 * Until this is called, error dialogs are shown over the table.
	 */
	public void setWindowHandle(ExtensionObjectWindowHandle windowHandle) {
		this.windowHandle = windowHandle;
	}
}
