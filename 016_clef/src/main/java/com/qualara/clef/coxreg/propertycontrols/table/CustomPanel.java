/*
 * Scroll pane around a table that asks its control to rebuild the table rows whenever its
 * visibility is set, whether shown or hidden.
 */
package com.qualara.clef.coxreg.propertycontrols.table;

import com.qualara.clemutil.spsslicdir.Copyright;

import javax.swing.JScrollPane;
import javax.swing.JTable;

/**
 * Scroll pane that refreshes the table when its visibility changes.
 */
@Copyright("\r\n\r\nLicensed Materials - Property of IBM\r\n\r\nIBM SPSS Products: Modeler Common\r\n\r\n\u00a9 Copyright IBM Corp. 1994, 2011\r\n\r\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP\r\nSchedule Contract with IBM Corp.\r\n\r\n")
public class CustomPanel extends JScrollPane {
	private CustomSettingsTableControl control;
	
	public CustomPanel(CustomSettingsTableControl control, JTable table){
		super(table);
		this.control = control;
	}

       /**
        * The superclass call runs before the rebuild; updateTable reads the window handle, so the
        * control must already be initialised.
        */
       public void setVisible(boolean visible) {
		super.setVisible(visible);
		control.updateTable();
       }
}
