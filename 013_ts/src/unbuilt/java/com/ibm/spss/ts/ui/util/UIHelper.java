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

/**
 * Wraps a window handle and session so UI code can read resources, build controls and talk to the
 * control manager without passing both around.
 */
@Copyright("\r\n"
        + "\r\n"
        + "Licensed Materials - Property of IBM\r\n"
        + "\r\n"
        + "IBM SPSS Products: Modeler Common\r\n"
        + "\r\n"
        + "© Copyright IBM Corp. 1994, 2015\r\n"
        + "\r\n"
        + "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP\r\n"
        + "Schedule Contract with IBM Corp.\r\n"
        + "\r\n")
public class UIHelper {

    /* The extension object window handle */
    private ExtensionObjectWindowHandle extWinHandle;

    /* The (managed) session */
    private ManagedSession extSession;

    /**
     * Constructs an uninitialised helper; see {@link #initUIHelper}
     */
    protected UIHelper() {
    }

    /**
     * Constructs this helper
     * 
     * @param extWinHandle
     *            The extension object window handle
     * @param extSession
     *            The (managed) session
     */
    public UIHelper(ExtensionObjectWindowHandle extWinHandle, ManagedSession extSession) {
        // Delegates to initUIHelper so subclasses using the protected no-argument constructor
        // share the same setup.
        initUIHelper(extWinHandle, extSession);
    }

    /**
     * Initialises this helper
     * 
     * @param extWinHandle
     *            The extension object window handle
     * @param extSession
     *            The (managed) session
     */
    protected void initUIHelper(ExtensionObjectWindowHandle extWinHandle, ManagedSession extSession) {

        // Set the fields
        this.extWinHandle = extWinHandle;
        // Neither argument is checked; a null handle or session only fails later, on the first
        // call that uses it.
        this.extSession = extSession;

    }

    /**
     * Returns the extension
     * 
     * @return extension The extension
     */
    public Extension getExtension() {
        // Every resource and control method below resolves the extension through the window
        // handle, so the handle must be set before any of them is used.
        return getExtensionObject().getExtension();
    }

    /**
     * Returns the extension object
     * 
     * @return The extension object
     */
    public ExtensionObject getExtensionObject() {
        // Fails with NullPointerException if the helper was built with the no-argument constructor
        // and never initialised.
        return extWinHandle.getExtensionObject();
    }

    /**
     * Returns the (managed) session
     * 
     * @return The (managed) session
     */
    public Session getSession() {
        // The managed session is cast to Session; a session that is not a Session throws
        // ClassCastException here.
        return (Session) extSession;
    }

    /**
     * Creates a StructuredValue based on the StructuredPropertyDefinition identified by the specified type
     * 
     * @param type
     *            The type of the StructuredPropertyDefinition
     * @return The StructuredValue
     */
    public StructuredValue createDefaultStructureValue(String type) {
        // The definition is looked up by type on the extension object and passed to the factory as
        // found; an unknown type passes on whatever the lookup returns.
        return extSession.getPropertyFactory().createDefaultStructuredValue(
                getExtensionObject().getStructuredPropertyDefinition(type));
    }

    /**
     * Creates a StructuredValue based on the specified StructuredPropertyDefinition
     * 
     * @param propertyDefinition
     *            The StructuredPropertyDefinition
     * @return The StructuredValue
     */
    public StructuredValue createDefaultStructureValue(StructuredPropertyDefinition propertyDefinition) {
        return extSession.getPropertyFactory().createDefaultStructuredValue(propertyDefinition);
    }

    /**
     * Returns the resource string identified by the specified key.
     * 
     * @param key
     *            The key
     * @return The resource string
     */
    public String getString(String key) {
        // All resource lookups use this helper's extension and session, so strings come from the
        // extension bundle of the current object.
        return UIUtils.getString(getExtension(), getSession(), key);
    }

    /**
     * Returns a formatted string describing a label key. The string is selected based on the specified key.
     * 
     * @param key
     *            The key
     * @param args
     *            Replacement arguments
     * @return Get a label string, substituted with replacement values if specified.
     */
    public String getLabel(String key, Object... args) {
        // The arguments fill placeholders in the label text; with none, the label is returned as
        // looked up.
        return UIUtils.getLabel(getExtension(), getSession(), key, args);
    }

    /**
     * Returns a formatted string describing a description key. The string is selected based on the specified
     * key.
     * 
     * @param key
     *            The key
     * @return Get a description string
     */
    public String getDescription(String key) {
        return UIUtils.getDescription(getExtension(), getSession(), key);
    }

    /**
     * Returns a formatted string describing a tooltip key. The string is selected based on the specified key.
     * 
     * @param key
     *            The key
     * @return Create a tool tip string
     */
    public String getTooltip(String key) {
        return UIUtils.getTooltip(getExtension(), getSession(), key);
    }

    /**
     * Returns the access key selected based on the specified key.
     * 
     * @param key
     *            The key
     * @return The AWT key code
     */
    public Integer getAccessKey(final String key) {
        // Returned boxed, so a missing key can give null rather than a key code.
        return UIUtils.getAccessKey(getExtension(), getSession(), key);
    }

    /**
     * Returns the URL to an image
     * 
     * @param imagePath
     *            The image path, for example: '/images/myImage.png'
     * @return The URL to the image
     */
    public URL getImageURL(String imagePath) {
        // call method in UIUtils
        return UIUtils.getImageURL(getExtension(), getSession(), imagePath);
    }

    /**
     * Returns the URL to a large icon <br>
     * 
     * @param imagePath
     *            Partial path of the image
     */
    public URL getLargeImageURL(String imagePath) {
        // call method in UIUtils
        return UIUtils.getLargeImageURL(getExtension(), getSession(), imagePath);
    }

    /**
     * Creates a label from a resource string, using the specified key
     * 
     * @param key
     *            label name
     */
    public JLabel createLabel(String key) {
        // call method in UIUtils
        return UIUtils.createLabel(getExtension(), getSession(), key);
    }

    /**
     * Configures a label from resource strings, using the specified base key.
     * 
     * @param baseKey
     *            String used to build the resource keys
     * @param label
     *            label to configure
     */
    public void configureLabel(String baseKey, JLabel label) {
        // call method in UIUtils
        UIUtils.configureLabel(getExtension(), getSession(), baseKey, label);
    }

    /**
     * Creates a button from a resource string, using the specified key, and adds an action listener
     * 
     * @param key
     *            label name
     * @param smallImage
     *            Flag if small image is needed (true) or large image (false)
     * @param alisteners
     *            Single or multiple listeners
     * @return The JButton.
     */
    public JButton createActionButton(String key, boolean smallImage, final ActionListener... alisteners) {
        // call method in UIUtils
        return UIUtils.createActionButton(getExtension(), getSession(), key, smallImage, alisteners);
    }

    /**
     * Creates a radio button from a resource string, using the specified key
     * 
     * @param key
     *            label name
     * @param alisteners
     *            Single or multiple listeners
     */
    public JRadioButton createRadioButton(String key, final ActionListener... alisteners) {
        // call method in UIUtils
        return UIUtils.createRadioButton(getExtension(), getSession(), key, alisteners);
    }

    /**
     * Configures a button from a resource string, using the specified base key.
     * 
     * @param key
     *            label name
     * @param button
     *            The button to configure.
     */
    public void configureButton(String key, AbstractButton button) {
        // call method in UIUtils
        UIUtils.configureButton(getExtension(), getSession(), key, button);
    }

    /**
     * Convenience method that shows an error dialog box by looking up the resource strings for the specified key.
     * 
     * @param componentForScrolling
     *            The Component to used as the parent for scrolling.
     * @param titleKey
     *            Resource key for the message.
     * @param messageArguments
     *            Any formatting arguments for the message text
     */
    public void showErrorMessageByKey(Container componentForScrolling, String titleKey, Object... messageArguments) {
        // call method in UIUtils
        UIUtils.showErrorMessageByKey(componentForScrolling, getExtension(), getSession(), titleKey, messageArguments);
    }

    /**
     * Convenience method that shows an error dialog box. The extension and session of this helper are used in
     * place of the specified ones.
     * 
     * @param componentForScrolling
     *            The Component to used as the parent for the dialog.
     * @param extension
     *            Not used
     * @param session
     *            Not used
     * @param message
     *            The error dialog message
     */
    public void showErrorMessage(Container componentForScrolling, Extension extension, Session session, String message) {
        // call method in UIUtils
        UIUtils.showErrorMessage(componentForScrolling, getExtension(), getSession(), message);
    }

    /**
     * Convenience method that shows an error dialog box.
     * 
     * @param componentForScrolling
     *            The Component to used as the parent for the dialog.
     * @param title
     *            The error dialog title.
     * @param message
     *            The error dialog message
     */
    public void showErrorMessage(Container componentForScrolling, String title, String message) {
        // call method in UIUtils
        UIUtils.showErrorMessage(componentForScrolling, title, message);
    }

    /**
     * Fires a change event for all registered control listeners for a given control
     * 
     * @param controlName
     *            The control name
     */
    public void fireChangeForControlListeners(String controlName) {
        // Notifies listeners registered for this control name through the window's control
        // manager.
        getControlManager().controlValueModified(controlName);
    }

    /**
     * Adds a control listener for the given control
     * 
     * @param controlName
     *            The control name
     * @param controlListener
     *            The control listener
     */
    public void addPropertyControlListener(String controlName, PropertyControlListener controlListener) {
        // Registration is per control name on the current window's control manager.
        getControlManager().addPropertyControlListener(controlName, controlListener);
    }

    /**
     * Returns the (managed) control manager
     * 
     * @return The (managed) control manager
     */
    private ControlManager getControlManager() {
        // Fetched on each call from the handle rather than cached.
        return extWinHandle.getControlManager();
    }

    /**
     * Returns the input data model {@link com.qualara.psapi.data.DataModel} associated with this extension object, if
     * any. Returns <code>null</code> if this extension object is not a {@link Processor}.
     *
     * @return The input data model or <code>null</code>.
     */
    public DataModel getInputDataModel() {
        // getExtensionObject is called twice; both calls go through the same handle, so they refer
        // to the object checked by instanceof.
        return getExtensionObject() instanceof Processor ?
                ((Processor) getExtensionObject()).getInputDataModel() : null;
    }
}
