/*
 * Holds one extension window handle and one managed session so callers can fetch localized
 * resources, build configured Swing labels and buttons, show error dialogs, reach the window's
 * control manager and read the input data model without passing extension and session each time.
 * Most methods forward to UIUtils static methods with getExtension() and getSession(), both
 * derived from the two fields set in initUIHelper. A subclass using the protected no-argument
 * constructor must call initUIHelper before any other method, or those calls throw
 * NullPointerException.
 */
package com.ibm.spss.ts.ui.util;

import com.qualara.psapi.Copyright;
import com.qualara.psapi.core.StructuredPropertyDefinition;
import com.qualara.psapi.core.StructuredValue;
import com.qualara.psapi.data.DataModel;
import com.qualara.psapi.extensions.Extension;
import com.qualara.psapi.extensions.ExtensionObject;
import com.qualara.psapi.extensions.common.ManagedSession;
import com.qualara.psapi.extensions.ui.ControlManager;
import com.qualara.psapi.extensions.ui.ExtensionObjectWindowHandle;
import com.qualara.psapi.extensions.ui.spi.PropertyControlListener;
import com.qualara.psapi.session.Session;
import com.qualara.psapi.transform.Processor;

import java.awt.Container;
import java.awt.event.ActionListener;
import java.net.URL;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JRadioButton;

@Copyright(
        "\r\n" +
        "\r\n" + 
        "Licensed Materials - Property of IBM\r\n" +
        "\r\n" + 
        "IBM SPSS Products: Modeler Common\r\n" +
        "\r\n" +
        "\u00A9 Copyright IBM Corp. 1994, 2015\r\n" +
        "\r\n" +
        "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP\r\n" +
        "Schedule Contract with IBM Corp.\r\n" +
        "\r\n" + 
        "")
public class UIHelper {

	private ExtensionObjectWindowHandle extWinHandle;
	/**
	 * Stored as ManagedSession but returned as Session by getSession, so it must really be a
	 * Session or that cast throws ClassCastException.
	 */
	private ManagedSession extSession;
	public static final String[] DEFAULT_LABEL_BUNDLES = {"ui.labels", "session.propertyLabels"};
	
	/**
	 * Leaves both fields null; meant for subclasses that call initUIHelper afterwards.
	 */
	protected UIHelper(){
		
	}
	
	public UIHelper(ExtensionObjectWindowHandle extWinHandel, ManagedSession extSession){
		initUIHelper(extWinHandel, extSession);
	}
	
	protected void initUIHelper(ExtensionObjectWindowHandle extWinHandel, ManagedSession extSession) {
		this.extWinHandle = extWinHandel;
		this.extSession = extSession;
	}

	/**
	 * Resolved through the window handle on every call rather than cached, so it follows whatever
	 * extension object the handle currently returns.
	 */
	public Extension getExtension(){
		return getExtensionObject().getExtension();
	}
	
	public ExtensionObject getExtensionObject(){
		return extWinHandle.getExtensionObject();
	}
	
	public Session getSession(){
		return (Session) extSession;
	}
	
	/**
	 * Create {@link StructuredValue} from the defined structured property definition.
	 * @param name   the property name.
	 * @return {@link StructuredValue}
	 */
	public StructuredValue createDefaultStructureValue(String name){
		// Looks up the named structured property definition on the extension object, then asks the
		// session's property factory for a default value built from it.
		return extSession.getPropertyFactory().createDefaultStructuredValue(
				getExtensionObject().getStructuredPropertyDefinition(name));
	}
	
	/**
	 * Create {@link StructuredValue} from {@link StructuredPropertyDefinition}.
	 * @return {@link StructuredValue}
	 */
	public StructuredValue createDefaultStructureValue(StructuredPropertyDefinition def){
		return extSession.getPropertyFactory().createDefaultStructuredValue(def);
	}
	
	public String getString(String key) {
		return UIUtils.getString(getExtension(), getSession(), key);
	}

	/**
	 * Looks up key + ".LABEL" and passes it to String.format with args; returns null when no
	 * resource exists, without formatting.
	 */
	public String getLabel(String key, Object... args) {
		return UIUtils.getLabel(getExtension(), getSession(), key, args);
	}

	public String getDescription(String key) {
		return UIUtils.getDescription(getExtension(), getSession(), key);
	}

	public String getTooltip(String key) {
		return UIUtils.getTooltip(getExtension(), getSession(), key);
	}

	/**
	 * Returns the first character of the key + ".KEY" resource as its int code, for example "S"
	 * gives 83; null when the resource is missing.
	 */
	public Integer getAccessKey(String key) {
		return UIUtils.getAccessKey(getExtension(), getSession(), key);
	}

	public URL getImageURL(String key) {
		return UIUtils.getImageURL(getExtension(), getSession(), key);
	}

	public URL getLargeImageURL(String key) {
		return UIUtils.getLargeImageURL(getExtension(), getSession(), key);
	}

	public JLabel createLabel(String key) {
		return UIUtils.createLabel(getExtension(), getSession(), key);
	}

	public JButton createActionButton(String key,
			ActionListener... actionListeners) {
		// Always passes true for compact size, so the button's margin is set to 1-pixel insets.
		return UIUtils.createActionButton(getExtension(), getSession(), key, true,
				actionListeners);
	}

	public JRadioButton createRadioButton(String key,
			ActionListener... actionListeners) {
		return UIUtils.createRadioButton(getExtension(), getSession(), key,
				actionListeners);
	}

	public void configureLabel(String key, JLabel label) {
		UIUtils.configureLabel(getExtension(), getSession(), key, label);	
	}

	public void configureButton(String key, AbstractButton button) {
		UIUtils.configureButton(getExtension(), getSession(), key, button);
	}

	public void showErrorMessageByKey(Container parent, String key, Object... args) {
		UIUtils.showErrorMessageByKey(parent, getExtension(), getSession(), key, args);
		
	}

	public void showErrorMessage(Container parent, Extension ext, Session session, String msg){
		UIUtils.showErrorMessage(parent, getExtension(), getSession(), msg);		
	}
	
	public void showErrorMessage(Container parent, String msg, String title) {
		UIUtils.showErrorMessage(parent, msg, title);	
	}
	
	/**
	 * Forwards the control name to the control manager obtained from the window handle.
	 */
	public void fireChangeForControlListeners(String controlName){
		getControlManager().controlValueModified(controlName);
	}
	
	public void addPropertyControlListener(String controlName, PropertyControlListener listener){
		getControlManager().addPropertyControlListener(controlName, listener);
	}
	
	private ControlManager getControlManager(){
        return extWinHandle.getControlManager();
    }
	
	public DataModel getInputDataModel(){
		DataModel dataModel = null;
		ExtensionObject extOjbect = getExtensionObject();
		// Only Processor extension objects expose an input data model; for any other kind this
		// returns null, so callers must check.
		if(extOjbect instanceof Processor){
			dataModel = ((Processor)extOjbect).getInputDataModel();
		}
		
		return dataModel;
	}
}
