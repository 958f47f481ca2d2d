/*
 * Draws a table cell as a centred check box that mirrors a Boolean cell value and greys out when
 * the whole table is disabled. One instance serves as the component for every cell it paints, so
 * each call to getTableCellRendererComponent resets the enabled state, colours and border before
 * returning itself.
 */
package com.qualara.clef.coxreg.propertycontrols.table;

import com.qualara.clemutil.spsslicdir.Copyright;

import java.awt.Component;

import javax.swing.JCheckBox;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.table.TableCellRenderer;

/**
 * A TableCellRenderer acting as a check box which can be disabled.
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
public class DisableCheckBoxTableCellRenderer extends JCheckBox implements TableCellRenderer {


	public DisableCheckBoxTableCellRenderer ()
	{
		super();
		setHorizontalAlignment(SwingConstants.CENTER);

	}

	public  Component getTableCellRendererComponent(	JTable table, Object value,
		    boolean isSelected, boolean hasFocus, int row, int column) {
		// add Check for the enabled status of the overall table
		boolean tableEnabled = (table == null || table.isEnabled());

		// Enabled is set on every call, so a disabled table paints all its check boxes greyed.
		setEnabled(tableEnabled);
		if (isSelected) {
			setForeground(table.getSelectionForeground());
			setBackground(table.getSelectionBackground());
		} 
		else {
			setForeground(table.getForeground());
			setBackground(table.getBackground());
		}
		// Only a Boolean value changes the check state; for example Boolean.TRUE shows the box
		// ticked.
		if (value instanceof Boolean) {
			Boolean bVal = (Boolean) value;
			setSelected(bVal.booleanValue());
 		}

		// The focus border comes from the look and feel rather than being drawn here.
		if (hasFocus) {
			setBorderPainted(true);
			setBorder(UIManager.getBorder("Table.focusCellHighlightBorder"));
		} 
		else {
			setBorderPainted(false);
		}
		return this;
	}
}
