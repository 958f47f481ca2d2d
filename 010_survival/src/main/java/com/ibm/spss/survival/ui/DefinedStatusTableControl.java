/*
 * Property control that shows a StatusModel in a StatusTable inside a scroll pane. initControl
 * must run first: it stores the window handle, property name and session, and builds the model and
 * table that the other methods use. Cell edits fire model events that reach tableChanged, which
 * tells the control manager the property changed. setControlValue loads a value into the model,
 * reports the change and queues a table refresh, while getControlValue rebuilds the property value
 * from the model.
 */
package com.ibm.spss.survival.ui;

import com.qualara.psapi.Copyright;
import com.qualara.psapi.data.DataModel;
import com.qualara.psapi.extensions.common.ManagedSession;
import com.qualara.psapi.extensions.ui.ControlManager;
import com.qualara.psapi.extensions.ui.ExtensionObjectWindowHandle;
import com.qualara.psapi.extensions.ui.PropertyControlEvent;
import com.qualara.psapi.extensions.ui.spi.PropertyControl;
import com.qualara.psapi.extensions.ui.spi.PropertyControlListener;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;

/**
 * Control that edits the defined status property.
 * <p>
 * It displays a table of two columns, the first one is the status name, and
 * is readonly. The second one is user-definable and holds the points value
 * for the failure, right censored, left censored and interval censored status.
 */
@Copyright(
		"\r\n\r\n" +
		"Licensed Materials - Property of ExampleCo\r\n\r\n" +
		"ExampleCo SPSS Products: Modeler Common\r\n\r\n" +
		"\u00A9 Copyright ExampleCo Corp. 1994, 2016\r\n\r\n" +
		"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP" +
		"\r\nSchedule Contract with ExampleCo Corp.\r\n\r\n"
		)
@SuppressWarnings("serial")
public class DefinedStatusTableControl extends JPanel implements PropertyControl,
		PropertyControlListener, TableModelListener {

	/**
	 * These fields are set in initControl and stay null until it runs.
	 */
	private StatusTable table; 
	private StatusModel model;
	private String propertyName;
	private ExtensionObjectWindowHandle eow;
	private ControlManager cm;
	private ManagedSession ms;

	public void tableChanged(TableModelEvent arg0) {
		noticeControlValueChanged();
	}

	@Override
	public void propertyControlModified(PropertyControlEvent arg0) {

	}
	
	@Override
	public void initControl(String propertyName, ExtensionObjectWindowHandle eow, ManagedSession managedSession) {
		// Exceptions, including InvalidPropertyException from the StatusModel constructor, are
		// printed and not rethrown.
		try{
			this.eow = eow;
			this.propertyName = propertyName;
			cm = this.eow.getControlManager();
			ms = managedSession;
			// Listens for changes to "defined_status", but propertyControlModified does nothing
			// with them.
			cm.addPropertyControlListener("defined_status", this);
			setLayout(new GridBagLayout());

			this.model = new StatusModel(this.eow, this.ms);
			this.table = new StatusTable(model);
			
			// Each cell edit through StatusModel.setValueAt fires a model event here, which leads
			// to a controlValueModified notice.
			table.getModel().addTableModelListener(this);
			
			JScrollPane sp = new JScrollPane(table);
			
			GridBagConstraints c = new GridBagConstraints();
			c.gridx = 0;
			c.gridy = 0;
			c.weightx = 1.0;
			c.weighty = 1.0;
			// The scroll pane stretches only in width; its height follows the table's preferred
			// viewport, 80 pixels for 4 rows of 20.
			c.fill = GridBagConstraints.HORIZONTAL;
			c.insets = new Insets(2, 0, 0, 0);
			
			add(sp, c); 
		}catch(Exception ex){ ex.printStackTrace(); }
	}
	

	
	@Override
	public void dataModelUpdated(DataModel arg0) {
		//do nothing here at this working case
	}

	@Override
	public void disposeControl() {
		
	}

	@Override
	public JComponent getUIComponent() {
		return this;
	}

	@Override
	public Object getControlValue() {
		return model.getPropertyValue();
	}

	@Override
	public void setControlValue(Object propertyValue) {
		// StatusModel.setPropertyValue returns early on null, empty or unchanged input, but the
		// change notice below is still sent.
		model.setPropertyValue(propertyValue);
		noticeControlValueChanged();
		// The refresh runs later on the event dispatch thread and fires a structure change on the
		// model.
		SwingUtilities.invokeLater(new Runnable(){
			public void run(){		
				table.refresh();
			}
		});
	}


	@Override
	public void setControlEnabled(boolean enabled) {
			table.setControlEnabled(enabled);
	}

	@Override
	public boolean isControlEnabled() {
		return table.isControlEnabled();
	}
	
	private void noticeControlValueChanged(){
		// The change is reported under the property name passed to initControl.
		eow.getControlManager().controlValueModified(propertyName);
	}
}
