/*
 * Wraps one component in a scroll pane whose setEnabled also enables or disables both scroll bars
 * and the component shown in the viewport, so a disabled pane can be neither scrolled nor used.
 */
package com.ibm.spss.ts.ui.common;

import com.qualara.psapi.Copyright;

import java.awt.Component;

import javax.swing.JComponent;
import javax.swing.JScrollBar;
import javax.swing.JScrollPane;

/**
 * The ScrollPane handles propagating enabled to its contained components.  
 * 
 *        
 */
@Copyright("\r\n\r\nLicensed Materials - Property of IBM\r\n\r\nIBM SPSS Products: Modeler Common\r\n\r\n© Copyright IBM Corp. 2011, 2012\r\n\r\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP\r\nSchedule Contract with IBM Corp.\r\n\r\n")
public class SimpleScrollPane extends JScrollPane {

	public SimpleScrollPane(JComponent component) {
		super(component);
	}

	@Override
	public void setEnabled(boolean enabled) {
		super.setEnabled(enabled);
		final JScrollBar hSB = getHorizontalScrollBar();
		hSB.setEnabled(enabled);
		final JScrollBar vSB = getVerticalScrollBar();
		vSB.setEnabled(enabled);
		// The view is read at call time, so a component swapped into the viewport later still
		// follows the enabled state.
		final Component view = getViewport().getView();
		view.setEnabled(enabled);
	}

}
