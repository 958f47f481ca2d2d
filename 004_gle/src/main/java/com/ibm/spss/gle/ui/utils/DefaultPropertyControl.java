/*
 * Base property control that lays out its UI in one DefaultControlPanel and exposes that panel as
 * the control component. initControl stores the property name, window handle and session, passes
 * the extension and session to UIHelper, then calls the addUIs hook, so subclasses build their
 * components there with the handle already available. Data model updates are fanned out to the
 * listeners that subclasses register, and the enabled state is delegated to the main panel. The
 * value methods and the dispose hook do nothing unless overridden.
 */
package com.ibm.spss.gle.ui.utils;

import com.ibm.spss.gle.ui.cf.DataModelListener;
import com.qualara.psapi.core.InvalidPropertyException;
import com.qualara.psapi.data.DataModel;
import com.qualara.psapi.extensions.common.ManagedSession;
import com.qualara.psapi.extensions.ui.ExtensionObjectWindowHandle;
import com.qualara.psapi.extensions.ui.spi.PropertyControl;
import com.qualara.psapi.session.Session;

import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComponent;

public class DefaultPropertyControl extends UIHelper implements PropertyControl{
	private static final long serialVersionUID = 1L;

	private String propertyName;
	
	private ExtensionObjectWindowHandle extensionObjectWindowHandle;
	
	private ManagedSession managedSession;
	
	/**
	 * Created with each instance; the panel later takes its accessible name from the nearest
	 * titled DefaultControlPanel ancestor.
	 */
	private DefaultControlPanel mainPanel = new DefaultControlPanel("", true);
	
	private List<DataModelListener> dataModelListeners = new ArrayList<DataModelListener>();
	
	public String getPropertyName() {
		return propertyName;
	}

	/**
	 * Reads another property's current value from the window's control manager, so it works only
	 * after initControl.
	 */
	public Object getControlValue(String propertyName) throws InvalidPropertyException{
		return getExtensionObjectWindowHandle().getControlManager().getControlValue(propertyName);
	}
	
	public ExtensionObjectWindowHandle getExtensionObjectWindowHandle() {
		return extensionObjectWindowHandle;
	}

	public ManagedSession getManagedSession() {
		return managedSession;
	}
	
	public void initControl(String propertyName,
			ExtensionObjectWindowHandle extensionObjectWindowHandle,
			ManagedSession managedSession) {
		this.propertyName = propertyName;
		this.extensionObjectWindowHandle = extensionObjectWindowHandle;
		this.managedSession = managedSession;
		
		//from UIHelper
		setExtension(extensionObjectWindowHandle.getExtensionObject().getExtension());
		// The cast requires the managed session to also be a Session.
		setSession((Session) managedSession);
		
		// Called last, so overrides can use the stored handle, the session and the UIHelper state.
		addUIs();
	}
		
	public DefaultControlPanel getMainPanel() {
		return mainPanel;
	}
	
	protected void addUIs() {
	}
		
	public GridBagLayout getGridBagLayout() {
		return (GridBagLayout)getMainPanel().getLayout();
	}

	public void addComponent(JComponent component, int gridy, int gridx,
			int gridwidth, int gridheight, double weightx, double weighty, int fill,
			int anchor) {
		// Uses zero insets; the panel's own defaultInsets are not applied on this path.
		addComponent(component,gridy, gridx, gridwidth, gridheight,
				weightx, weighty, fill, anchor, new Insets(0, 0, 0, 0));
	}

	public void addComponent(JComponent component, int gridy, int gridx,
			int gridwidth, int gridheight, double weightx, double weighty, int fill,
			int anchor, Insets insets) {
		mainPanel.addComponent(component, gridy, gridx, gridwidth, gridheight,
				weightx, weighty, fill, anchor, insets);
	}

	public JComponent getUIComponent() {
		return mainPanel;
	}

	public Object getControlValue() {
		return null;
	}

	public void setControlValue(Object arg0) {
	}

	/**
	 * DefaultControlPanel.setEnabled also toggles radio buttons placed directly in the main panel.
	 */
	public void setControlEnabled(boolean flag) {
		mainPanel.setEnabled(flag);
	}

	public boolean isControlEnabled() {
		return mainPanel.isEnabled();
	}
	
	/**
	 * Listeners are kept in registration order and may be added twice, in which case each copy is
	 * notified.
	 */
	protected void addDataModelListener(DataModelListener l){
		dataModelListeners.add(l);
	}
	
	protected void removeDataModelLinstener(DataModelListener l){
		dataModelListeners.remove(l);
	}
	
	/**
	 * Notifies listeners in the order they were added, on the calling thread.
	 */
	public void dataModelUpdated(DataModel dataModel) {
		for(DataModelListener l: dataModelListeners)
			l.dataModelChanged(dataModel);
	}

	public void disposeControl() {
		
	}

	protected void fireControlValueChanged(){
		
	}
}
