/*
 * Gives extension property controls a default text-field UI and shared helpers. initControl must
 * run first, because it stores the property name and the window handle that the control-manager
 * lookups use. getScriptName maps a few property names to different script names and returns any
 * other name unchanged. The metric helpers read the data-structure, field-selection, field-list
 * and metric-definition controls through the control manager and pass them to TimeSeriesHelper.
 */
package com.ibm.spss.ts.ui.common;

import com.ibm.spss.ts.asl.common.TimeSeriesHelper;
import com.ibm.spss.ts.common.Constants;
import com.ibm.spss.ts.ui.util.UIHelper;
import com.qualara.psapi.Copyright;
import com.qualara.psapi.core.StructuredValue;
import com.qualara.psapi.data.DataModel;
import com.qualara.psapi.data.ModelingRole;
import com.qualara.psapi.extensions.common.ManagedSession;
import com.qualara.psapi.extensions.ui.ExtensionObjectWindowHandle;
import com.qualara.psapi.extensions.ui.spi.PropertyControl;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JComponent;
import javax.swing.JTextField;

@Copyright("\r\n\r\nLicensed Materials - Property of Example\r\n\r\nExample SPSS Products: Modeler Common\r\n\r\n\u00a9 Copyright Example Corp. 1994, 2015\r\n\r\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP\r\nSchedule Contract with Example Corp.\r\n\r\n")
public class DefaultPropertyControl extends UIHelper implements PropertyControl, Constants {

	/**
	 * Shared by all instances; keys are property names and values are the script names returned by
	 * getScriptName.
	 */
	public final static Map<String,String> propertyScriptMap = new HashMap<String,String>();
	static
	{
		propertyScriptMap.put("arimaSeasonOrder", "arima");
		propertyScriptMap.put("arimaTfOrders", "tf_arima");
	}
	
	private String property;
	private ExtensionObjectWindowHandle extensionObjectWindowHandle;

	@Override
	public void initControl(String propertyName, ExtensionObjectWindowHandle handle, ManagedSession session) {
		initUIHelper(handle, session);
		this.property = propertyName;
		this.extensionObjectWindowHandle = handle;
	}

	public String getProperty() {
		return property;
	}
	
	public ExtensionObjectWindowHandle getExtensionObjectWindowHandle() {
		return this.extensionObjectWindowHandle;
	}

    /**
     * Created only by getUIComponent, so getControlValue() and setControlValue throw until that
     * method has run.
     */
    protected JTextField defaultUI;
	@Override
	public JComponent getUIComponent() {
		if(defaultUI == null)
		{
			// The field is 10 columns wide, and the same instance is returned on every later call.
			defaultUI = new JTextField(10);
		}
		
		return defaultUI;
	}

	@Override
	public Object getControlValue() {
		return defaultUI.getText();
	}

	/**
	 * 
	 * @param property
	 * @return value of the control for a given property name
	 */
	public Object getControlValue(String property){
		// Reads another control's value by property name through the control manager, so
		// initControl must already have been called.
		return	getExtensionObjectWindowHandle().getControlManager().getControlValue(property);
	}
	
	@Override
	public void setControlValue(Object controlValue) {
		// A null controlValue throws here, since toString is called on it.
		defaultUI.setText(controlValue.toString());
	}

	@Override
	public void setControlEnabled(boolean enabled) {
		// Goes through getUIComponent instead of defaultUI, so a subclass that returns its own
		// component is enabled or disabled correctly.
		getUIComponent().setEnabled(enabled);
	}

	@Override
	public boolean isControlEnabled() {
		return getUIComponent().isEnabled();
	}

	@Override
	public void dataModelUpdated(DataModel model) {
		
	}

	@Override
	public void disposeControl() {
		
	}
	
	public String getScriptName()
	{
		// For example, arimaSeasonOrder gives arima, while an unmapped name such as targets is
		// returned as is.
		if(propertyScriptMap.containsKey(property))
			return propertyScriptMap.get(property);
		else
			return property;
	}

	/**
	 * Creates a default structured value for this control's script name.
	 * 
	 * @return the default structured value
	 */
	public StructuredValue createDefaultStructureValue() {
		return createDefaultStructureValue(getScriptName());
	}
	
	
	/**
	 * Notifies the control manager that the value of this control has changed.
	 * 
	 *  @Note This is used when value changes internally in the UI component.
	 */
	protected void fireControlValueChanged(){
		// Needed when the component changes its own value, so that listeners on this property,
		// such as UIDelegate, are told of the change.
		getExtensionObjectWindowHandle().getControlManager().controlValueModified(getProperty());
	}

	protected List<String> getPredictorMetrics(DataModel dataModel) {
	    return getMetricsFromControlValue(dataModel, ModelingRole.IN);
	}
	
	protected List<String> getTargetMetrics(DataModel dataModel) {
	    return getMetricsFromControlValue(dataModel, ModelingRole.OUT);
	}
	
	protected List<String> getMetricsFromControlValue(DataModel dataModel, ModelingRole modelRole) {
	    Object dataStructValue = getControlValue("dataStructure");
	    // A missing dataStructure value falls back to "single"; autoModelFieldSelection must be
	    // non-null, because it is unboxed to a boolean.
	    return TimeSeriesHelper.getInOutMetrics(dataModel, modelRole, 
	            dataStructValue == null ? "single" : dataStructValue.toString(), (Boolean)getControlValue("autoModelFieldSelection"), 
	            (List<String>)getControlValue("inputFieldList"), (List<String>)getControlValue("targetField"), 
	                    (List)getControlValue("metricDefinitions"));
	}	
	
}
