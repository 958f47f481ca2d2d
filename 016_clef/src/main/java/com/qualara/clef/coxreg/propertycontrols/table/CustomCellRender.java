/*
 * Draws a table cell as a left-aligned label that shows the field name with an icon chosen from
 * that field's measure type, which it looks up through the owning control. One label is reused for
 * every cell, so its enabled state, set through setEnabled, applies to every cell it draws. The
 * control registers it for columns whose class is ImageIcon, and the model reports that class for
 * column 0.
 */
package com.qualara.clef.coxreg.propertycontrols.table;

import com.qualara.clef.coxreg.propertycontrols.util.IconUtil;
import com.qualara.clemutil.spsslicdir.Copyright;

import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.TableCellRenderer;

/**
 * CustomCellRender defines a cell ImageIcon renderer for custom table.
 */
@Copyright("\r\n\r\nLicensed Materials - Property of IBM\r\n\r\nIBM SPSS Products: Modeler Common\r\n\r\n\u00a9 Copyright IBM Corp. 1994, 2011\r\n\r\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP\r\nSchedule Contract with IBM Corp.\r\n\r\n")
public class CustomCellRender implements TableCellRenderer {
	
	private JLabel label = new JLabel();
	
	private CustomSettingsTableControl control;
	
	public CustomCellRender(CustomSettingsTableControl control) {
		
		this.control = control;
	}
	
	/**
	 * Returns a component that has been configured to display the specified
	 * value. 
	 */
	public Component getTableCellRendererComponent(JTable jtable,
			Object value, boolean isSelected, boolean isFocus, int row, int column) {
	    
		// The cast is outside the try, so a cell value that is not a String throws instead of
		// returning null.
		String fieldName = (String)value;
		
	  try{
		label.setText(fieldName);
	       
		// The measure type comes from the control, which returns null when the field is not found
		// in the input data.
		label.setIcon(IconUtil.getInstance().getIcon(control.getMeasureType(fieldName)));
		
		label.setHorizontalAlignment(SwingConstants.LEFT);	
		
	  }catch(Exception e){
		  	// Any exception while setting up the label makes the renderer return null instead of a
		  	// component.
		  	return null;
	  }
		return label;
		
	}
	
	/**
	 * Called from the control's setControlEnabled, so rendered cells follow the control's enabled
	 * state.
	 */
	public void setEnabled(boolean enable) {
		
		label.setEnabled(enable);
	}

}
