/*
 * Draws a cell whose value is a key string, showing the text the given bundle holds for that key
 * and an icon looked up by the same key.
 */
package com.qualara.clef.rules.propertycontrols;

import com.obvezo.dms.shared.Copyright;
import com.qualara.clef.rules.util.GUIResourceBundle;
import com.qualara.clef.rules.util.IconUtil;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

@Copyright("\r\n\r\nLicensed Materials - Property of Example Corp.\r\n\r\nExample Products: Decision Management\r\n\r\n\u00a9 Copyright Example Corp. 2010, 2011\r\n\r\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP\r\nSchedule Contract with Example Corp.\r\n\r\n")
public class FieldTypeCellRenderer extends DefaultTableCellRenderer {
	
	private GUIResourceBundle resBundle = null;
	
	/**
	 * The bundle comes from the caller and is used on every render, so it must not be null when
	 * the table paints.
	 */
	public FieldTypeCellRenderer(GUIResourceBundle resBundle) {
		this.resBundle = resBundle;
	}
	
	public Component getTableCellRendererComponent(JTable table,Object value,boolean isSelected,boolean hasFocus,int row,int column) {
		super.getTableCellRendererComponent(table,value,isSelected,hasFocus,row,column);
		
		// The raw value serves as both bundle key and icon key, so it must be a String; the super
		// call has already set selection colours, which these setters leave in place.
		setText(resBundle.getString((String)value));
		setIcon(IconUtil.getInstance().getIcon((String)value));
		
		return this;
	}
}
