package com.ibm.spss.gle.ui;

import com.ibm.spss.gle.common.Constants;
import com.ibm.spss.gle.common.Utils;
import com.qualara.psapi.data.DataModel;
import com.qualara.psapi.extensions.ExtensionProcessor;
import com.qualara.psapi.extensions.ui.ControlManager;
import com.qualara.psapi.extensions.ui.ExtensionObjectWindowHandle;
import com.qualara.psapi.extensions.ui.PropertyControlEvent;
import com.qualara.psapi.extensions.ui.spi.DataModelHandler;
import com.qualara.psapi.extensions.ui.spi.ExtensionObjectUIDelegate;
import com.qualara.psapi.extensions.ui.spi.PostUIInitialiseHandler;
import com.qualara.psapi.extensions.ui.spi.PropertyControlListener;

public class UIDelegate implements ExtensionObjectUIDelegate, PostUIInitialiseHandler, PropertyControlListener, DataModelHandler, Constants {

    /**
     * Controls that are portrayed on the dialog 
     */
	private ControlManager	controlManager;
	
	/** 
	 * The owner of the UIDelegate.
	 */
	private ExtensionProcessor	owner; 

	/**
	 * The window handle of the owning extension object.
	 */
	private ExtensionObjectWindowHandle windowHandle;
	
	/**
	 * The input data model
	 */
	private DataModel dm;
	
	/**
	 * No action required
	 */
	@Override
	public void disposeUIDelegate(ExtensionObjectWindowHandle handle) {
	}

	/**
	 * No action required
	 */
	@Override
	public void handleAction(String action, ExtensionObjectWindowHandle handle) {
	}

	/**
	 * @see com.qualara.psapi.extensions.ui.spi.ExtensionObjectUIDelegate#initUIDelegate(com.qualara.psapi.extensions.ui.ExtensionObjectWindowHandle)
	 */
	@Override
	public void initUIDelegate(ExtensionObjectWindowHandle windowHandle) {
		controlManager = windowHandle.getControlManager();
		owner          = (ExtensionProcessor) windowHandle.getExtensionObject();
		this.windowHandle = windowHandle;
		dm = owner.getInputDataModel();
	}

	/**
	 * @see com.qualara.psapi.extensions.ui.spi.PropertyControlListener#propertyControlModified(com.qualara.psapi.extensions.ui.PropertyControlEvent)
	 */
	public void propertyControlModified(PropertyControlEvent event) {
		
		// The three listened properties are handled separately; any other property is ignored.
		if (event.getProperty().equals("custom_target")){
			 handleTarget(controlManager.getControlValue("custom_target").toString());
		}
		else{
			if (event.getProperty().equals("more_target_field_options")){
				if (windowHandle.getWindow() != null){
					// Resizes the window to fit when the extra target field options are shown or
					// hidden.
					windowHandle.getWindow().pack();
				}
			}else{
				if (event.getProperty().equals("target_field")){
					// A target that differs from the one the data model gives means the user
					// picked it, so role_use is switched on to stop later data model updates from
					// overwriting it.
					String targetOnOpen = Utils.getTargetFromDataModel(dm);
					String selectedTargetValue = ((String) controlManager.getControlValue("target_field"));
					if (selectedTargetValue!=null && !selectedTargetValue.equals(targetOnOpen)){   // User changed it
						controlManager.setControlValue("custom_target", true);
					}
				}
			}
		}
	}
	
	/**
	 * Updates the default for the target field if required
	 * 
	 * @param value	Determines if the default target value for role is used on open of the dialog
	 */
	private void handleTarget(String value)
	{
		// Any value other than "true" (ignoring case) parses as false and resets the target field
		// to the data model's default.
		Boolean targetIsOnRole = Boolean.parseBoolean(value);
		if (!targetIsOnRole){
			String targetOnOpen = Utils.getTargetFromDataModel(dm);
			controlManager.setControlValue("target_field", targetOnOpen);
		}
	}	
	
	/**
	 * All controls are created, initialise the view
	 * 
	 * @see com.qualara.psapi.extensions.ui.spi.PostUIInitialiseHandler#postInitialise(com.qualara.psapi.extensions.ui.ExtensionObjectWindowHandle)
	 */
	public void postInitialise(ExtensionObjectWindowHandle handle) {
		// Runs before the listeners are added, so resetting the target field here does not set
		// role_use.
		handleTarget(controlManager.getControlValue("custom_target").toString());			
		
		// Create listeners
		controlManager.addPropertyControlListener("custom_target", this);
		controlManager.addPropertyControlListener("more_target_field_options", this);
		controlManager.addPropertyControlListener("target_field", this);
	}

	/**
	 * Update the data model, set the default target value if required
	 * 
	 * @see com.qualara.psapi.extensions.ui.spi.DataModelHandler#updateDataModel(com.qualara.psapi.data.DataModel)
	 */
	public void updateDataModel(DataModel dataModel) {
		dm = dataModel;
		
		// While role_use is off the target field tracks the data model's target on every update.
		if (!Boolean.parseBoolean(controlManager.getControlValue("custom_target").toString())){
			controlManager.setControlValue("target_field", Utils.getTargetFromDataModel(dataModel));  
		}
	}
}
