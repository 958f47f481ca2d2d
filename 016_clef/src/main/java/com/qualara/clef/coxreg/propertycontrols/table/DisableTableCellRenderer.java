package com.qualara.clef.coxreg.propertycontrols.table;

import com.qualara.clemutil.spsslicdir.Copyright;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * A TableCellRenderer which can be disabled.
 * 
 */
@Copyright("\r\n" +
		"\r\n" +
		"Licensed Materials - Property of IBM\r\n" +
		"\r\n" +
		"IBM SPSS Products: Modeler Common\r\n" +
		"\r\n" +
		"© Copyright IBM Corp. 1994, 2011\r\n" +
		"\r\n" +
		"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP\r\n" +
		"Schedule Contract with IBM Corp.\r\n" +
		"\r\n")
public class DisableTableCellRenderer  extends DefaultTableCellRenderer  {

	public DisableTableCellRenderer (){
		super();
	}
	/**
	 *  Sync the renderer's enabled state with the
	 *  enabled-ness of the table before rendering
	 */
	@Override
	public Component getTableCellRendererComponent(
		    JTable table,
		    Object value,
		    boolean isSelected,
		    boolean hasFocus,
		    int row,
		    int column) {
		// add Check for the enabled status of the overall table
		boolean tableEnabled = (table == null || table.isEnabled());
		
		// Set before the super call, which configures the same shared label instance for this
		// cell.
		setEnabled (tableEnabled);
		// The super call's return value is ignored because it is this same instance.
		super.getTableCellRendererComponent( table, value, isSelected, hasFocus, row, column) ;
		return this;
	}

	
}
