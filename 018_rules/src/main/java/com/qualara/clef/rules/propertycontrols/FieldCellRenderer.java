/*
 * Draws a field-name cell with an icon chosen by the storage type name of the Column that the
 * table's OutputFieldsTableModel holds at that row.
 */
package com.qualara.clef.rules.propertycontrols;

import com.obvezo.dms.shared.Copyright;
import com.qualara.clef.rules.util.IconUtil;
import com.qualara.psapi.data.Column;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

@Copyright("\r\n\r\nLicensed Materials - Property of Example Corp.\r\n\r\nExample Products: Decision Management\r\n\r\n\u00a9 Copyright Example Corp. 2010, 2011\r\n\r\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP\r\nSchedule Contract with Example Corp.\r\n\r\n")
public class FieldCellRenderer extends DefaultTableCellRenderer {
	
	public Component getTableCellRendererComponent(JTable table,Object value,boolean isSelected,boolean hasFocus,int row,int column) {
		
		super.getTableCellRendererComponent(table,value,isSelected,hasFocus,row,column);
		
		// The cast requires the table's model to be an OutputFieldsTableModel, and the row index
		// is passed to it as given.
		Column col = ((OutputFieldsTableModel)table.getModel()).getOutputFieldAt(row);
		
		setIcon(IconUtil.getInstance().getIcon(col.getStorageType().getName()));
		// The value must be a String; text and icon are set after the super call so they replace
		// its defaults while its selection colours stay.
		setText((String)value);
		
		return this;
	}
}
