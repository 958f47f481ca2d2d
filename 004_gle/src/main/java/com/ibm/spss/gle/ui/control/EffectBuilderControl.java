/*
 * Edits the model effects list: a filtered list of source fields on the left feeds a target effect
 * list control on the right, which holds the actual property value, so setControlValue and
 * getControlValue just delegate to it. initControl runs the inherited setup, which builds the UI
 * through addUIs, and then subscribes to the intercept, predefined-inputs and field-setting
 * properties. When one of those changes, propertyControlModified passes the new flag to the effect
 * list control, or recomputes the fields used by other settings and hands that exclusion list to
 * both field models and the effect list control. Data model updates reach the two field models,
 * the effect list model and the effect list control through the inherited listener list.
 */
package com.ibm.spss.gle.ui.control;

import com.ibm.spss.gle.ui.cf.DefaultEffectListModel;
import com.ibm.spss.gle.ui.cf.FieldFilterFactory;
import com.ibm.spss.gle.ui.cf.SourceFieldBrowserSelectionPanel;
import com.ibm.spss.gle.ui.cf.SourceFieldListModel;
import com.ibm.spss.gle.ui.cf.TargetEffectListControl;
import com.ibm.spss.gle.ui.utils.DefaultPropertyControl;
import com.qualara.psapi.core.InvalidPropertyException;
import com.qualara.psapi.core.StructuredPropertyDefinition;
import com.qualara.psapi.core.StructuredValue;
import com.qualara.psapi.data.MeasureType;
import com.qualara.psapi.data.ModelingRole;
import com.qualara.psapi.data.StorageType;
import com.qualara.psapi.extensions.common.ManagedSession;
import com.qualara.psapi.extensions.ui.ExtensionObjectWindowHandle;
import com.qualara.psapi.extensions.ui.PropertyControlEvent;
import com.qualara.psapi.extensions.ui.spi.PropertyControlListener;
import com.qualara.psapi.transform.Processor;

import java.awt.GridBagConstraints;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.ListSelectionModel;

public class EffectBuilderControl extends DefaultPropertyControl implements
		PropertyControlListener {

	JLabel sourceFieldListLabel;

	SourceFieldListModel sourceFieldListModel;

	SourceFieldBrowserSelectionPanel sourceFieldList;

	JLabel targetEffectListControlLabel;

	/**
	 * Second model with the same filter as the source list; it is handed to the effect list
	 * control and receives the same exclusions as the source list.
	 */
	SourceFieldListModel customEffectFieldListModel;

	TargetEffectListControl targetEffectListControl;

	/**
	 * Properties that name fields already used by other model settings; a change to any of them
	 * recomputes the exclusions, and each one is read in collectExcludeFieldNames.
	 */
	private static List<String> exculdeRelatedProperties = Arrays.asList(
			"target_field", "use_trials", "use_trials_field_or_value", "trials_field",
			"regression_weight_field", "use_offset", "offset_field");

	// looks up the structured property definition of the effects list
	private StructuredPropertyDefinition getStructurePropertyDefinition() {
		// The cast assumes the window's extension object is a Processor; any other type throws a
		// ClassCastException.
		Processor processor = (Processor) getExtensionObjectWindowHandle()
				.getExtensionObject();
		return processor
				.getStructuredPropertyDefinition("model_effects_list");
	}

	// creates a structured property value object
	private StructuredValue createDefaultStructureValue() {
		return getManagedSession().getPropertyFactory()
				.createDefaultStructuredValue(getStructurePropertyDefinition());
	}

	@Override
	public void initControl(String propertyName,
			ExtensionObjectWindowHandle extensionObjectWindowHandle,
			ManagedSession managedSession) {
		// The super call builds the whole UI through addUIs, so the listeners below are registered
		// only after targetEffectListControl and both field models exist, which
		// propertyControlModified relies on.
		super.initControl(propertyName, extensionObjectWindowHandle,
				managedSession);
		getExtensionObjectWindowHandle().getControlManager()
				.addPropertyControlListener("use_predefined_inputs", this);
		getExtensionObjectWindowHandle().getControlManager()
				.addPropertyControlListener("use_intercept", this);
		for (String relatedProperty : exculdeRelatedProperties) {
			getExtensionObjectWindowHandle().getControlManager()
					.addPropertyControlListener(relatedProperty, this);
		}
	}

	@Override
	protected void addUIs() {
		sourceFieldListLabel = new JLabel();
		configureLabel("fields", sourceFieldListLabel);
		sourceFieldListModel = new SourceFieldListModel();

		// These three lists define the filter for both field models, and the measure list is also
		// passed to the browser panel.
		final List<ModelingRole> allowedRoles = Arrays.asList(ModelingRole.IN,
				ModelingRole.OUT, ModelingRole.BOTH, ModelingRole.NONE);
		final List<StorageType> allowedStorageTypes = Arrays.asList(
				StorageType.REAL, StorageType.INTEGER, StorageType.DATE,
				StorageType.TIME, StorageType.TIMESTAMP, StorageType.STRING,
				StorageType.UNKNOWN);
		final List<MeasureType> allowedMeasureTypes = Arrays.asList(
				MeasureType.SET, MeasureType.ORDERED_SET, MeasureType.DISCRETE,
				MeasureType.FLAG, MeasureType.RANGE);

		sourceFieldListModel.setFieldFilter(FieldFilterFactory
				.createCombinedFilter(FieldFilterFactory
						.createStorageMeasureRoleFilter(allowedStorageTypes,
								allowedMeasureTypes, allowedRoles)));

		sourceFieldList = new SourceFieldBrowserSelectionPanel(
				ListSelectionModel.MULTIPLE_INTERVAL_SELECTION,
				sourceFieldListModel, this, allowedMeasureTypes);
		sourceFieldListLabel.setLabelFor(sourceFieldList);

		addDataModelListener(sourceFieldListModel);

		targetEffectListControlLabel = new JLabel();
		configureLabel("effectBuilder", targetEffectListControlLabel);

		final DefaultEffectListModel targetEffectListModel = new DefaultEffectListModel();

		customEffectFieldListModel = new SourceFieldListModel();
		customEffectFieldListModel.setFieldFilter(FieldFilterFactory.createCombinedFilter(FieldFilterFactory.createStorageMeasureRoleFilter(
				allowedStorageTypes, allowedMeasureTypes, allowedRoles)));
		addDataModelListener(customEffectFieldListModel);
		
		// Needs sourceFieldList to be built first, since it receives that panel's list component;
		// its initial value is a default structured value of model_effects_list.
		targetEffectListControl = new TargetEffectListControl(createDefaultStructureValue(),
						sourceFieldList.getList(), targetEffectListModel,
						customEffectFieldListModel, this);
		targetEffectListControlLabel.setLabelFor(targetEffectListControl);
	
		addDataModelListener(targetEffectListModel);
		addDataModelListener(targetEffectListControl);

		// gridY++ is a post-increment, so both labels sit in row 0 and both lists in row 1. Only
		// the right column has weightx 1, so extra width goes to the effect list, while both lists
		// share extra height.
		int gridY = 0;

		addComponent(sourceFieldListLabel, gridY, 0, 1, 1, 0.0, 0.0,
				GridBagConstraints.NONE, GridBagConstraints.NORTHWEST);
		addComponent(targetEffectListControlLabel, gridY++, 1, 1, 1, 1.0, 0.0,
				GridBagConstraints.NONE, GridBagConstraints.NORTHWEST);

		addComponent(sourceFieldList, gridY, 0, 1, 1, 0.0, 1.0,
				GridBagConstraints.BOTH, GridBagConstraints.CENTER);
		addComponent(targetEffectListControl, gridY, 1, 1, 1, 1.0, 1.0,
				GridBagConstraints.BOTH,
				GridBagConstraints.CENTER);

		// Runs the inherited hook last; the base version adds no components.
		super.addUIs();

	}

	@Override
	public void setControlValue(Object value) {
		// The effect list control owns the value, and this control keeps no copy of it.
		targetEffectListControl.setControlValue(value);
	}

	@Override
	public Object getControlValue() {
		return targetEffectListControl.getControlValue();
	}

	/**
	 * Called for each property registered in initControl. Flag values are read from the control
	 * manager rather than from the event, and an InvalidPropertyException stops the update at the
	 * point where it was thrown.
	 */
	public void propertyControlModified(PropertyControlEvent event) {
		String propertyName = (String) event.getProperty();
		try {
			if ("use_predefined_inputs".equals(propertyName)) {
				targetEffectListControl
						.setUsePredefinedInputs((Boolean) getControlValue(propertyName));
			} else if ("use_intercept".equals(propertyName)) {
				targetEffectListControl
						.setIncludeIntercept((Boolean) getControlValue(propertyName));
			} else if (exculdeRelatedProperties.contains(propertyName)) {
				// The same list goes to all three recipients, so the available, custom and target
				// fields stay consistent.
				List<String> excludeFieldNames = collectExcludeFieldNames();
				sourceFieldListModel.setExcludes(excludeFieldNames);
				customEffectFieldListModel.setExcludes(excludeFieldNames);
				targetEffectListControl.setExcludes(excludeFieldNames);
			}
		} catch (InvalidPropertyException e) {
		}
	}

	/**
	 * 
	 * @return list of the fields already selected in other model settings
	 * @throws InvalidPropertyException
	 */
	private List<String> collectExcludeFieldNames()
			throws InvalidPropertyException {
		// Example: target y, use_trials true with use_trials_field_or_value false, trials field n,
		// an empty regression weight, and use_offset variable with an empty offset field gives [y,
		// n]. Null or empty names are skipped, and a name can appear twice if two settings use it.
		List<String> excludeFieldNames = new ArrayList<String>();
		// include other fields already selected in the model settings
		// because they cannot be selected over again
		String targetField = (String) getControlValue("target_field");
		if (targetField != null && targetField.length() > 0) {
			excludeFieldNames.add(targetField);
		}
		// The trials field counts only when use_trials is true and use_trials_field_or_value is
		// false.
		if ((Boolean) getControlValue("use_trials")
				&& !(Boolean) getControlValue("use_trials_field_or_value")) {
			String trialsField = (String) getControlValue("trials_field");
			if (trialsField != null && trialsField.length() > 0) {
				excludeFieldNames.add(trialsField);
			}
		}
		String regressionWeightField = (String) getControlValue("regression_weight_field");
		if (regressionWeightField != null && regressionWeightField.length() > 0) {
			excludeFieldNames.add(regressionWeightField);
		}
		// use_offset is compared by its string form, so only the value variable makes offset_field
		// count.
		Object offset = getControlValue("use_offset");
		if (offset != null && "variable".equals(offset.toString())) {
			String offsetField = (String) getControlValue("offset_field");
			if (offsetField != null && offsetField.length() > 0) {
				excludeFieldNames.add(offsetField);
			}
		}
		return excludeFieldNames;
	}
}
