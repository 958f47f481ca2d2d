package com.ibm.spss.ts.ui.controls;

import com.ibm.spss.ts.ui.model.EstimationPeriodOrCyclicModel;
import com.ibm.spss.ts.ui.table.EstimationPeriodOrCyclicTable;
import com.qualara.psapi.Copyright;
import com.qualara.psapi.core.InvalidPropertyException;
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
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;

/**
 * UI controller for Time Series cyclic and estimation period.
 */
@Copyright("\r\n\r\nLicensed Materials - Property of IBM\r\n\r\n"
+ "IBM SPSS Products: Modeler Common\r\n\r\n"
+ "\u00A9 Copyright IBM Corp. 1994, 2015\r\n\r\n"
+ "US Government Users Restricted Rights - Use, duplication or " +
    "disclosure restricted by GSA ADP\r\n"
+ "Schedule Contract with IBM Corp.\r\n\r\n")
public class EstimationPeriodOrCyclicControl extends JPanel 
	implements PropertyControl, TableModelListener, PropertyControlListener {

	/* ----------------------------------------------------------------------------------------
	 * Data fields
	 * ----------------------------------------------------------------------------------------
	 */
	/**
	 * Handler for the extension object.
	 */
	private ExtensionObjectWindowHandle eow = null;
	/**
	 * Handler for the managed session.
	 */
	private ManagedSession ms = null;
	/**
	 * ControlManager handler.
	 */
	private ControlManager cm = null;
	/**
	 * User control table.
	 */
	private EstimationPeriodOrCyclicTable table = null;
    /**
     * Kept so propertyControlModified can push new settings into the model.
     */
    private EstimationPeriodOrCyclicModel model = null;
	/**
	 * Name of this property control instance.
	 */
	private String propertyName = null;
	
	/* ----------------------------------------------------------------------------------------
	 * Methods
	 * ----------------------------------------------------------------------------------------
	 */
    @Override	
	public void tableChanged(final TableModelEvent evt) {
    	noticeControlValueChanged();
    }

    /**
     * From PropertyControl.
     */
    @Override
    public void dataModelUpdated(final DataModel dm) {
    	// do nothing
    }

    /**
     * Disposes of the control itself.
     */
    @Override
    public void disposeControl() {
		// do nothing
    }

    /**
     * Returns the control value.
     *
     * @return java.lang.Object array that represents the value of this control
     */
    @Override
    public Object getControlValue() {
    	return table.getControlValue();
    }

    /**
     * Getter for UI component.
     *
     * @return java.awt.Component representation of this control
     */
    @Override
    public JComponent getUIComponent() {
		return this;
    }
	
    /**
     * Initializes this property control as defined by PropertyControl class.
     *
     * @param propertyName  java.lang.String, the name of property that this control changes
     * @param extObjectWindow  ExtensionObjectWindowHandle for the extension object on this Properties
     * panel
     * @param managedSession the managed session handler
     */
    @Override
	public void initControl(
			final String propertyName, 
			final ExtensionObjectWindowHandle extObjectWindow,
			final ManagedSession managedSession) {
		// If registering a listener throws InvalidPropertyException, the rest of the setup is
		// skipped and the table stays null.
		try {
	    	this.eow = extObjectWindow;
	    	this.ms = managedSession;
			this.cm = this.eow.getControlManager();
	    	this.propertyName = propertyName;
			 	
	    	// Each of these properties feeds the model; a change to any of them rebuilds it
	    	// through propertyControlModified.
	    	cm.addPropertyControlListener("usePeriod", this);
	    	cm.addPropertyControlListener("cyclic_periods", this);
			cm.addPropertyControlListener("periodField", this);
			cm.addPropertyControlListener("cyclicPeriodIncreament", this);
			cm.addPropertyControlListener("periodStartValue", this);
	
	    	this.setLayout(new GridBagLayout());
	    	model = new EstimationPeriodOrCyclicModel(this.eow, this.ms);
	
	    	table = new EstimationPeriodOrCyclicTable(model, this.eow, this.ms);
	    	// Table edits are reported as changes of this control's property.
	    	table.getModel().addTableModelListener(this);
	    	JScrollPane pnl = new JScrollPane(table);
	    	
			GridBagConstraints cons = new GridBagConstraints();
			cons.gridx = 0;
			cons.gridy = 0;
			cons.weightx = 1.0;
			cons.weighty = 1.0;
			cons.anchor = GridBagConstraints.NORTHWEST;
			cons.fill = GridBagConstraints.HORIZONTAL;
			cons.insets = new Insets(5, 0, 0, 0);
			this.add(pnl, cons);
		} catch (InvalidPropertyException e) {
			e.printStackTrace();
		}
    }

    /**
     * Status of the control.
     */
    @Override
    public boolean isControlEnabled() {
    	return table.isControlEnabled();
    }
    
    /**
     *  Enable or disable the control.
     */
    @Override
    public void setControlEnabled(final boolean flag) {
    	table.setControlEnabled(flag);
    }
    
    @Override
    public void setEnabled(final boolean flag) {
    	super.setEnabled(flag);
    	// Enabling the panel also enables the table, so both stay in step.
    	table.setControlEnabled(flag);
    }

    /**
     * This method sets the control to the specified array.
     * @param value the object is the array to activate the control with
     */
    @Override
    public void setControlValue(final Object value) {
    	table.setControlValue(value);
    	// The change is reported before the repaint, which runs later on the event thread.
    	noticeControlValueChanged();
    	// run the code in the event thread.
    	SwingUtilities.invokeLater(new Runnable() {
    	    @Override
			public void run() {
    		  table.refresh();
    	    }
    	});
    }

    @Override
	public void propertyControlModified(final PropertyControlEvent evt) {
    	Object value = null;
    	
    	String propName = evt.getProperty().toString();
    	// Events for other properties are ignored.
    	if (!this.canUpdateProperty(propName)) {
    		return;
    	}
			
    	// All four values are read again on each event, so the model always gets the full current
    	// set.
    	value = cm.getControlValue("periodField");
		String periodField = (String)value;
		value = cm.getControlValue("cyclicPeriodIncreament");
		// The increment and start value must be Integers and the periods a List, or these casts
		// throw.
		Integer inc = (Integer)value;
		value = cm.getControlValue("periodStartValue");		
		Integer startValue = (Integer)value;
		value = cm.getControlValue("cyclic_periods");
		List<?> periods = (List<?>)value;
		model.setPropObject(periodField, inc, startValue, (List) periods);
    }

    /**
     * Raise an event when the table data changed.
     */
    private void noticeControlValueChanged() {
    	// The change is reported under the property name given in initControl.
    	eow.getControlManager().controlValueModified(propertyName);
    }

    private boolean canUpdateProperty(final String name) {
    	return name.equals("usePeriod") ||  
			   name.equals("cyclic_periods") || name.equals("periodField") ||
			   name.equals("cyclicPeriodIncreament") || name.equals("periodStartValue");
    }
}
