package com.ibm.spss.ts.ui.controls;

import com.ibm.spss.ts.common.DateFormatTransform;
import com.ibm.spss.ts.ui.model.DateTimeEstimationModel;
import com.ibm.spss.ts.ui.table.DateTimeEstimationTable;
import com.qualara.psapi.Copyright;
import com.qualara.psapi.data.DataModel;
import com.qualara.psapi.extensions.ExtensionProcessor;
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
 * UI controller for Time Series DateTime and time period and estimation period.
 */
@Copyright("\r\n\r\nLicensed Materials - Property of IBM\r\n\r\n"
+ "IBM SPSS Products: Modeler Common\r\n\r\n"
+ "\u00A9 Copyright IBM Corp. 1994, 2015\r\n\r\n"
+ "US Government Users Restricted Rights - Use, duplication or " +
    "disclosure restricted by GSA ADP\r\n"
+ "Schedule Contract with IBM Corp.\r\n\r\n")
public class DateTimeEstimationControl extends JPanel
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
	 * Extension object for the input data model.
	 */
	private ExtensionProcessor owner = null;
	/**
	 * Data Model from the stream.
	 */
	private DataModel dm = null;
	/**
	 * ControlManager handler.
	 */
	private ControlManager cm = null;
	/**
	 * User control table.
	 */
	private DateTimeEstimationTable table = null;
	/**
	 * Name of this property control instance.
	 */
	private String propertyName = null;
	
	/* ----------------------------------------------------------------------------------------
	 * Methods
	 * ----------------------------------------------------------------------------------------
	 */
	/**
	 * From PropertyControlListener.
	 */
    @Override
	public void propertyControlModified(final PropertyControlEvent evt) {
		String propName = evt.getProperty().toString();
		if (propName.equals("usePeriod") || propName.equals("dateTimeField")) {
			// The usePeriod value is read from the control manager rather than from the event, so
			// a change to either property sees the current state of both.
			boolean usePeriod = Boolean.parseBoolean(cm.getControlValue("usePeriod").toString());
			String datetimeField = "";

			// When a period is in use nothing is pushed to the table, so the observations keep
			// whatever was last set.
			if (!usePeriod) { // DateTime variable selected
				datetimeField = (String)cm.getControlValue("dateTimeField");
				// The period is passed as an empty string because a DateTime field and a period
				// are alternatives here.
				this.setObservations(datetimeField, "");
			}
		}
	}
	
	/**
	 * set Observation value
	 */
	public void setObservations(final String dtField, final String period) {
		table.setObservations(dtField, period);
	}
	
	/**
	 * From TableModelListener.
	 */
    @Override
    public void tableChanged(final TableModelEvent evt) {
    	// Any edit in the table is reported to the control manager as a change of this control's
    	// property.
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
    	// The value is whatever the table builds, so this control adds no conversion of its own.
    	return table.getControlValue();
    }

    /**
     * Getter for UI component.
     *
     * @return java.awt.Component representation of this control
     */
    @Override
    public JComponent getUIComponent() {
	// The panel itself is the component; the table is added to it in initControl.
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
    	this.eow = extObjectWindow;
    	this.ms = managedSession;
    	// The extension object is assumed to be an ExtensionProcessor; any other type fails here
    	// with a ClassCastException.
    	this.owner = (ExtensionProcessor)this.eow.getExtensionObject();
    	this.dm = owner.getInputDataModel();
    	
		this.cm = this.eow.getControlManager();
    	this.propertyName = propertyName;
	 	
    	// Registering for usePeriod and dateTimeField lets propertyControlModified refresh the
    	// observations when either changes.
    	cm.addPropertyControlListener("usePeriod", this);
		cm.addPropertyControlListener("dateTimeField", this);

    	this.setLayout(new GridBagLayout());
    	
    	String dtFormat = DateFormatTransform.getDateTimeFormat(owner);
    	DateTimeEstimationModel model = new DateTimeEstimationModel(this.eow, this.ms);
    	// The model needs the input data model before the table is built on it.
    	model.setDataModel(dm);

    	table = new DateTimeEstimationTable(model, this.eow, this.ms);
    	// The format comes from the owner so dates in the table match the node's date settings.
    	table.setDataTimeFormat(dtFormat);
    	// The listener is added after the table is built, so building it does not report a change.
    	table.getModel().addTableModelListener(this);
    	JScrollPane pnl = new JScrollPane(table);
    	
		GridBagConstraints cons = new GridBagConstraints();
		cons.gridx = 0;
		cons.gridy = 0;
		cons.weightx = 1.0;
		cons.weighty = 1.0;
		cons.anchor = GridBagConstraints.NORTHWEST;
		// Horizontal fill with full weights keeps the table at the top left and stretches only its
		// width.
		cons.fill = GridBagConstraints.HORIZONTAL;
		cons.insets = new Insets(5, 0, 0, 0);
		this.add(pnl, cons);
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

    /**
     *  This method sets the control to the specified value.
     *
     *  @param value the object toactivate the control with
     */
    @Override
    public void setControlValue(final Object value) {
	    // The value is stored first and the change reported at once; the repaint is left to the
	    // event thread.
	    table.setControlValue(value);
    	noticeControlValueChanged();
	    // run the code in the event thread.
	    SwingUtilities.invokeLater(new Runnable() {
	    	@Override
			public void run() {
	    		// Refreshing later on the event thread keeps Swing work off the caller's thread.
	    		table.refresh();
	    	}
	    });
    }

    /**
     * Raise an event when the table data changed.
     */
    private void noticeControlValueChanged() {
    	// The change is reported under the property name given in initControl.
    	eow.getControlManager().controlValueModified(propertyName);
    }

}
