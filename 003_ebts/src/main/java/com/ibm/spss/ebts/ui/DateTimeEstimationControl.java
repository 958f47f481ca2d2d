/*
 * Swing panel that edits a structured property with three attributes (type, start, end) through a
 * DateTimeEstimationTable in a scroll pane. initControl must run before any other method: it
 * stores the window handle, session and property name, builds the table, and registers two
 * listeners. An edit in the table marks the property as modified in the control manager. A change
 * of the event time field control reads that field's storage type from the input data model and
 * passes it to the table. getControlValue and setControlValue map between the table and a
 * StructuredValue by attribute index.
 */
package com.ibm.spss.ebts.ui;

import com.ibm.spss.ebts.common.Constants;
import com.qualara.psapi.core.StructuredValue;
import com.qualara.psapi.data.Column;
import com.qualara.psapi.data.DataModel;
import com.qualara.psapi.extensions.ExtensionProcessor;
import com.qualara.psapi.extensions.common.ManagedSession;
import com.qualara.psapi.extensions.ui.ExtensionObjectWindowHandle;
import com.qualara.psapi.extensions.ui.PropertyControlEvent;
import com.qualara.psapi.extensions.ui.spi.PropertyControl;
import com.qualara.psapi.extensions.ui.spi.PropertyControlListener;

import java.awt.BorderLayout;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;

/**
 * Property control of the structured property date_estimation (type, start, end): shows the
 * estimation-period table, whose type follows the storage of the event time field.
 */
public class DateTimeEstimationControl extends JPanel
		implements PropertyControl, PropertyControlListener, TableModelListener {

	private static final long serialVersionUID = 1L;
	private ExtensionObjectWindowHandle eow;
	private ManagedSession ms;
	private String propertyName;
	private DateTimeEstimationTable table;

	public void initControl(String propertyName, ExtensionObjectWindowHandle eow, ManagedSession ms) {
		this.eow = eow;
		this.ms = ms;
		this.propertyName = propertyName;
		// The model and the table share the same window handle and session.
		table = new DateTimeEstimationTable(new DateTimeEstimationModel(eow, ms), eow, ms);
		// Every table edit then reaches tableChanged.
		table.getModel().addTableModelListener(this);
		// Registers for changes of the event time field control, which call
		// propertyControlModified.
		eow.getControlManager().addPropertyControlListener(Constants.EVENT_TIME_FIELD, this);
		setLayout(new BorderLayout());
		add(new JScrollPane(table), BorderLayout.CENTER);
	}

	/**
	 * When the event time field or the input changes, the table takes the storage type (date, time,
	 * timestamp) of that field in the input data model.
	 */
	public void propertyControlModified(PropertyControlEvent event) {
		dataModelUpdated(((ExtensionProcessor) eow.getExtensionObject()).getInputDataModel());
	}

	public void dataModelUpdated(DataModel dm) {
		Object field = eow.getControlManager().getControlValue(Constants.EVENT_TIME_FIELD);
		// No chosen field, no data model, or a field missing from the model leaves the table
		// unchanged.
		if (field == null || dm == null || !dm.contains(field.toString())) {
			return;
		}
		try {
			Column column = dm.getColumn(field.toString());
			table.updateDateTimeType(column.getStorageType().getName());
		} catch (Exception e) {
			// an unknown field leaves the type as it is
		}
	}

	public void tableChanged(TableModelEvent event) {
		// Marks this property as modified in the control manager.
		eow.getControlManager().controlValueModified(propertyName);
	}

	public Object getControlValue() {
		// Starts from the property's default structured value and replaces attribute 0 with the
		// type, 1 with the start and 2 with the end, the same indexes setControlValue reads.
		StructuredValue value = ms.getPropertyFactory().createDefaultStructuredValue(
				eow.getExtensionObject().getStructuredPropertyDefinition(propertyName));
		return value.changeAttributeValue(0, table.getDateTimeType())
				.changeAttributeValue(1, table.getStartTime())
				.changeAttributeValue(2, table.getEndTime());
	}

	public void setControlValue(Object value) {
		// A value that is not a StructuredValue is ignored, and the table keeps its contents.
		if (value instanceof StructuredValue) {
			StructuredValue sv = (StructuredValue) value;
			table.setDateTimeEstimation((String) sv.getAttributeValue(0), (String) sv.getAttributeValue(1),
					(String) sv.getAttributeValue(2));
		}
	}

	public JComponent getUIComponent() {
		return this;
	}

	public boolean isControlEnabled() {
		return table.isEnabled();
	}

	public void setControlEnabled(boolean enabled) {
		table.setEnabled(enabled);
	}

	public void disposeControl() {
	}
}
