/*
 * Keeps two parts of the node dialog in step with the user's choices. initUIDelegate must run
 * first, since it captures the control manager and the input data model; postInitialise then
 * registers this object as listener on five properties and fills the inputAndTargetFields list.
 * Changes to the interval or timestamp increment show or hide the weekday control. Changes to
 * field selection, or a new input data model, rebuild the field list either from modeling roles or
 * from the user's chosen target and input fields.
 */
package com.ibm.spss.ts.delegates;

import com.ibm.spss.ts.common.Constants;
import com.ibm.spss.ts.common.TimeIntervalType;
import com.qualara.psapi.Copyright;
import com.qualara.psapi.data.Column;
import com.qualara.psapi.data.DataModel;
import com.qualara.psapi.data.ModelingRole;
import com.qualara.psapi.extensions.ExtensionProcessor;
import com.qualara.psapi.extensions.ui.ControlManager;
import com.qualara.psapi.extensions.ui.ExtensionObjectWindowHandle;
import com.qualara.psapi.extensions.ui.PropertyControlEvent;
import com.qualara.psapi.extensions.ui.spi.DataModelHandler;
import com.qualara.psapi.extensions.ui.spi.ExtensionObjectUIDelegate;
import com.qualara.psapi.extensions.ui.spi.PostUIInitialiseHandler;
import com.qualara.psapi.extensions.ui.spi.PropertyControlListener;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;

@Copyright("\r\n\r\nLicensed Materials - Property of Example Corp\r\n\r\nExample Corp Products: Modeler Common\r\n\r\n\u00a9 Copyright Example Corp. 1994, 2015\r\n\r\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP\r\nSchedule Contract with Example Corp.\r\n\r\n")
public class UIDelegate implements ExtensionObjectUIDelegate,
		PostUIInitialiseHandler, PropertyControlListener, DataModelHandler,
		Constants {

	/**
	 * Set by initUIDelegate and read by every listener method.
	 */
	private ControlManager cm;
	private ExtensionProcessor owner;
	private ExtensionObjectWindowHandle owh;
	private DataModel dm;

	/**
	 * receive input datamodel update
	 */
	@Override
	public void updateDataModel(final DataModel inputDataModel) {
		// The list is rebuilt only when a different data model object arrives; receiving the same
		// reference again does nothing.
		if (this.dm != inputDataModel) {
			this.dm = inputDataModel;
			updateFieldsInAggTable();
		}
	}

	/**
	 * handle property control modified events
	 */
	@Override
	public void propertyControlModified(final PropertyControlEvent event) {
		if (event.getProperty().equals("inputInterval")
				|| event.getProperty().equals("timeStampIncreament")) {
			String inputInterval = this.cm
					.getControlValue("inputInterval").toString();
			int timeStampIncreament = Integer.parseInt(this.cm
					.getControlValue("timeStampIncreament").toString());
			// The interval text is upper-cased to match the enum constant names; an increment that
			// is not an integer makes parseInt throw.
			TimeIntervalType selectedInterval = TimeIntervalType.valueOf(inputInterval.toUpperCase());
			switch (selectedInterval) {
			case HOUR:
				// The zero check comes first so the modulo never divides by zero. The weekday
				// control stays visible when the increment divides 24 evenly: 6 hours shows it (24
				// % 6 = 0), 5 hours hides it (24 % 5 = 4).
				if (timeStampIncreament == 0
						|| (24 % timeStampIncreament) == 0) {
					this.cm.setControlValue("isWeekDayControlVisible", true);
				} else {
					this.cm.setControlValue("isWeekDayControlVisible", false);
				}
				break;
			case MINUTE:
				// Minutes and seconds use 60 instead, so an increment of 15 shows the control and
				// 7 hides it.
				if (timeStampIncreament == 0
						|| (60 % timeStampIncreament) == 0) {
					this.cm.setControlValue("isWeekDayControlVisible", true);
				} else {
					this.cm.setControlValue("isWeekDayControlVisible", false);
				}
				break;
			case SECOND:
				if (timeStampIncreament == 0
						|| (60 % timeStampIncreament) == 0) {
					this.cm.setControlValue("isWeekDayControlVisible", true);
				} else {
					this.cm.setControlValue("isWeekDayControlVisible", false);
				}
				break;
			case DAY:
				// Day intervals show the control only for an increment of exactly 1.
				if (timeStampIncreament != 1) {
					this.cm.setControlValue("isWeekDayControlVisible", false);
				} else {
					this.cm.setControlValue("isWeekDayControlVisible", true);
				}
				break;
					// Other intervals leave the control's visibility as it was.
					default: break;
			}
		}
		if (event.getProperty().equals("autoModelFieldSelection")
				|| event.getProperty().equals("inputFieldList")
				|| event.getProperty().equals("targetField")) {
			updateFieldsInAggTable();
		}

	}

	/**
	 * updateFieldsInAggTable
	 */
	private void updateFieldsInAggTable() {
		Boolean autoSelection = (Boolean) this.cm
				.getControlValue("autoModelFieldSelection");
		List<String> fields = null;
		// Automatic selection uses the modeling roles of the input data model; otherwise the
		// user's own choices are used.
		if (autoSelection) {
			fields = getPredefineInputAndTargetFields();
		} else {
			fields = getUserDefineInputAndTargetFields();
		}
		this.cm.setControlValue("inputAndTargetFields", fields);
	}

/**
 * Input and target fields
 * @return
 */
	private List<String> getUserDefineInputAndTargetFields() {
		List<String> modelFields = new ArrayList<String>();
		// Target fields are listed before input fields; a field that is both is listed once.
		modelFields.addAll((ArrayList<String>) this.cm
				.getControlValue("targetField"));
		modelFields.addAll((ArrayList<String>) this.cm
				.getControlValue("inputFieldList"));
		// With targets [y] and inputs [x, y], the result is [y, x].
		return new ArrayList<String>(new LinkedHashSet<String>(modelFields));
	}

	/**
	 * Possible input and target fields on basis of modeler roles
	 * @return
	 */
	private List<String> getPredefineInputAndTargetFields() {
		List<String> modelFields = new ArrayList<String>();
		Iterator<Column> columnIterator = this.dm.columnIterator();
		while (columnIterator.hasNext()) {
			Column column = columnIterator.next();
			ModelingRole modelerRole = column.getModelingRole();
			// Columns with role IN, OUT or BOTH are kept in data-model order; a column with any
			// other role is left out.
			if ((modelerRole == ModelingRole.OUT
					|| modelerRole == ModelingRole.BOTH || modelerRole == ModelingRole.IN)) {
				modelFields.add(column.getColumnName());
			}

		}

		return new ArrayList<String>(modelFields);
	}

	/**
	 * handleAction
	 */
	@Override
	public void handleAction(final String methodName,
			final ExtensionObjectWindowHandle arg1) {
	}

	/**
	 * postInitialise
	 */
	@Override
	public void postInitialise(final ExtensionObjectWindowHandle handle) {
		// Only these five properties trigger propertyControlModified; the list is also filled once
		// here so it is correct before any edit.
		this.cm.addPropertyControlListener("inputInterval", this);
		this.cm.addPropertyControlListener("timeStampIncreament", this);
		this.cm.addPropertyControlListener("autoModelFieldSelection", this);
		this.cm.addPropertyControlListener("targetField", this);
		this.cm.addPropertyControlListener("inputFieldList", this);
		updateFieldsInAggTable();
	}

	@Override
	public void initUIDelegate(ExtensionObjectWindowHandle newOwh) {
	    cm = newOwh.getControlManager();
	    // The extension object is expected to be an ExtensionProcessor, and the input data model
	    // is taken from it.
	    owner = (ExtensionProcessor) newOwh.getExtensionObject();
	    owh = newOwh;
	    dm = owner.getInputDataModel();
	}

	@Override
	public void disposeUIDelegate(ExtensionObjectWindowHandle arg0) {
	}

}
