package com.ibm.spss.modeler.spark.os.ui;

import com.ibm.spss.modeler.spark.os.ResourceHelper;
import com.ibm.spss.modeler.spark.os.SwiftConnection;
import com.ibm.spss.modeler.spark.os.SwiftConnectionManager;
import com.qualara.psapi.Copyright;
import com.qualara.psapi.data.DataModel;
import com.qualara.psapi.extensions.ExtensionProcessor;
import com.qualara.psapi.extensions.common.ManagedSession;
import com.qualara.psapi.extensions.common.NodeContext;
import com.qualara.psapi.extensions.ui.ExtensionObjectWindowHandle;
import com.qualara.psapi.extensions.ui.spi.PropertyControl;

import java.awt.BorderLayout;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.ListSelectionModel;
import javax.swing.WindowConstants;

import org.apache.log4j.Logger;
import org.openstack4j.api.exceptions.AuthenticationException;
import org.openstack4j.api.exceptions.ConnectionException;
import org.openstack4j.api.exceptions.RegionEndpointNotFoundException;
import org.openstack4j.api.exceptions.ResponseException;
import org.openstack4j.model.storage.object.SwiftContainer;
import org.openstack4j.model.storage.object.SwiftObject;

/**
 * Property control for selecting a Swift container or file.
 */
@Copyright("\r\n\r\nLicensed Materials - Property of Example Vendor"
		+ "\r\n\r\nExample Vendor SPSS Products: Modeler Common"
		+ "\r\n\r\n\u00a9 Copyright Example Vendor 2016"
		+ "\r\n\r\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP"
		+ "\r\nSchedule Contract with Example Vendor."
		+ "\r\n\r\n")
class SwiftBrowserControl implements PropertyControl {

	/**
	 * The control displays containers.
	 */
	static final int BROWSE_CONTAINERS = 0;

	/**
	 * The control displays files.
	 */
	static final int BROWSE_FILES = 1;

	/**
	 * Must be BROWSE_CONTAINERS or BROWSE_FILES; any other value gives an empty list and a null
	 * dialog title.
	 */
	private final int browseType;

	private ExtensionObjectWindowHandle windowHandle;
	private ResourceHelper resourceHelper;
	private SwiftConnectionManager connectionManager;
	private JTextField textField;
	private JButton button;
	private JPanel panel;

	/**
	 * Constructor.
	 *
	 * @param browseType The type of object being browsed.
	 */
	protected SwiftBrowserControl(int browseType) {
		this.browseType = browseType;
	}

	@Override
	public void initControl(String propertyName, ExtensionObjectWindowHandle windowHandle, ManagedSession session) {

		NodeContext context = ((ExtensionProcessor)windowHandle.getExtensionObject()).getNodeContext();

		this.windowHandle = windowHandle;
		this.resourceHelper = new ResourceHelper(context);
		this.connectionManager = SwiftConnectionManager.create(context, session);

		this.textField = createTextField();
		this.button = createButton();
		this.panel = createPanel(this.textField, this.button);

		this.button.addActionListener(new ActionListener(){

			@Override
			public void actionPerformed(ActionEvent event) {

				showDialog();
			}});
	}

	@Override
	public JComponent getUIComponent() {
		return this.panel;
	}

	@Override
	public Object getControlValue() {
		return getValue();
	}

	@Override
	public void setControlValue(Object value) {
		// value.toString() throws if value is null.
		setValue(value.toString());
	}

	@Override
	public void setControlEnabled(boolean enabled) {
		// Sets the enabled state of the panel and of its child text field and button.
		getUIComponent().setEnabled(enabled);
		this.textField.setEnabled(enabled);
		this.button.setEnabled(enabled);
	}

	@Override
	public boolean isControlEnabled() {
		return getUIComponent().isEnabled();
	}

	@Override
	public void dataModelUpdated(DataModel dataModel) {
	}

	@Override
	public void disposeControl() {

		this.panel = null;
		this.button = null;
		this.textField = null;

		this.windowHandle = null;
	}

	/**
	 * @return The current value of the text field.
	 */
	private String getValue() {

		// The text is returned trimmed, so leading and trailing spaces are never stored.
		return this.textField.getText().trim();
	}

	/**
	 * Sets the value of the text field.
	 *
	 * @param value The non-<code>null</code> value.
	 */
	private void setValue(String value) {
		this.textField.setText(value);
	}

	/**
	 * Creates and returns a text field.
	 *
	 * @return A text field.
	 */
	private JTextField createTextField() {
		return new JTextField();
	}

	/**
	 * Creates and returns a button.
	 *
	 * @return A button.
	 */
	private JButton createButton() {

		JButton b = new JButton(getStringResource("browseButton.LABEL"));
		b.setMargin(new Insets(0, 5, 0, 5));

		return b;
	}

	/**
	 * Creates and returns a panel containing the specified text field and button.
	 *
	 * @param textField The text field.
	 * @param button The button.
	 *
	 * @return A panel.
	 */
	private JPanel createPanel(JTextField textField, JButton button) {

		JPanel p = new JPanel();

		p.setLayout(new GridBagLayout());
		// The text field takes all of the extra width (weightx 1), with 5 pixels of space before
		// the button.
		p.add(textField, new GridBagConstraints(0, 0, 1, 1, 1, 1, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 5), 0, 0));
		// The button has weightx 0, so it stays at its preferred width.
		p.add(button, new GridBagConstraints(1, 0, 1, 1, 0, 1, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));

		return p;
	}

	/**
	 * Shows the modal dialog, updating the value of the text field when a selection has been made.
	 */
	private void showDialog() {

		JDialog dialog = null;
		List<String> content = Collections.emptyList();

		try {
			// The server is called on the event thread, so the UI waits until the call returns or
			// fails.
			content = getDialogContent();
		}
		catch (Exception e) {

			Object message = getMessage(e);
			JOptionPane.showMessageDialog(this.panel, message, getStringResource("errorDialog.TITLE"), JOptionPane.ERROR_MESSAGE);
			// Nothing is opened on failure and the text field is left as it was.
			return;
		}

		dialog = createDialog(content);
		dialog.setLocationRelativeTo(this.panel);
		// The dialog is document-modal, so this call blocks until the dialog is hidden.
		dialog.setVisible(true);
	}

	/**
	 * Creates and returns a dialog using the specified content.
	 *
	 * @param content The content.
	 *
	 * @return The dialog.
	 */
	private JDialog createDialog(List<String> content) {

		// Modal only toward the window that owns the node dialog, not the whole application.
		final JDialog dialog = new JDialog(this.windowHandle.getWindow(), Dialog.ModalityType.DOCUMENT_MODAL);

		// Set the main panel.
		final JPanel masterPanel = new JPanel();
		dialog.add(masterPanel, BorderLayout.CENTER);

		masterPanel.setLayout(new GridBagLayout());

		// Add the list.

		final JList list = new JList<String>();
		final JScrollPane pane = new JScrollPane(list);

		list.setVisibleRowCount(12);
		list.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

		String[] temp = content.toArray(new String[content.size()]);
		list.setListData(temp);
		// Selects the current text if it is in the list and scrolls it into view; otherwise
		// nothing is selected.
		list.setSelectedValue(getValue(), true);

		masterPanel.add(
				pane

				, new GridBagConstraints(
						0, 0

						// Resize
						, 1, 1, 1, 1

						, GridBagConstraints.CENTER
						, GridBagConstraints.BOTH

						, new Insets(3, 3, 3, 3)

						, 0, 0)

				);

		// Add the buttons.

		JPanel buttonPanel = new JPanel();
		dialog.add(buttonPanel, BorderLayout.SOUTH);

		// OK

		final JButton applyButton = new JButton(getStringResource("okButton.LABEL"));
		applyButton.setMargin(new Insets(0, 5, 0, 5));
		applyButton.addActionListener(new ActionListener(){

			@Override
			public void actionPerformed(ActionEvent event) {

				// With no selection, OK just closes the dialog and the field keeps its text.
				if (!list.isSelectionEmpty()) {
					String name = (String)list.getSelectedValue();
					setValue(name);
				}
				dialog.setVisible(false);
			}});
		buttonPanel.add(applyButton);

		// Cancel

		final ActionListener cancelListener = new ActionListener(){

			@Override
			public void actionPerformed(ActionEvent event) {

				dialog.setVisible(false);
			}};

		final JButton cancelButton = new JButton(getStringResource("cancelButton.LABEL"));
		cancelButton.setMargin(new Insets(0, 5, 0, 5));
		cancelButton.addActionListener(cancelListener);
		buttonPanel.add(cancelButton);

		// Prepare to return the dialog.

		dialog.getRootPane().setDefaultButton(applyButton);
		// Escape acts the same as Cancel: it hides the dialog without changing the value.
		dialog.getRootPane().registerKeyboardAction(cancelListener, KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), JComponent.WHEN_IN_FOCUSED_WINDOW);
		// Only the window close button disposes the dialog; OK and Cancel just hide it.
		dialog.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
		// Stops a short or empty list from shrinking the dialog below 200 by 200 pixels.
		dialog.setMinimumSize(new Dimension(200, 200));
		dialog.setTitle(getDialogTitle());
		dialog.pack();

		return dialog;
	}

	/**
	 * @return The dialog title.
	 */
	private String getDialogTitle() {

		switch (this.browseType) {
			case BROWSE_CONTAINERS:
				return getStringResource("containerDialog.TITLE");

			case BROWSE_FILES:
				return getStringResource("fileDialog.TITLE");

			default:
				return null;
		}
	}

	/**
	 * @return Returns the dialog content, such as a list of containers or files.
	 */
	private List<String> getDialogContent() {

		// Reads the connection currently set in the sibling control, so a choice that is not yet
		// applied is used.
		Object o = this.windowHandle.getControlManager().getControlValue("swift_connection");
		if (o == null) {
			// No connection chosen gives an empty list, not an error.
			return Collections.emptyList();
		}

		SwiftConnection conn = this.connectionManager.getConnection(o);
		if (conn == null) {
			return Collections.emptyList();
		}

		// A new client, and so a new login, is made each time the dialog is opened.
		SwiftClient client = new SwiftClient(conn);

		switch (this.browseType) {
			case BROWSE_CONTAINERS:
				return getContainers(client);

			case BROWSE_FILES:
				return getFiles(client);

			default:
				return Collections.emptyList();
		}
	}

	/**
	 * Gets the container names.
	 *
	 * @param client The client.
	 *
	 * @return The container names.
	 */
	private List<String> getContainers(SwiftClient client) {

		List<? extends SwiftContainer> containers = client.getContainers();
		// Unnamed containers are skipped, so the list can be shorter than the server's result.
		List<String> names = new ArrayList<String>(containers.size());

		for (SwiftContainer container : containers) {
			String name = container.getName();
			if (name != null) {
				names.add(name);
			}
		}

		return names;
	}

	/**
	 * @param client The client.
	 *
	 * @return Returns a list of file names.
	 */
	private List<String> getFiles(SwiftClient client) {

		Object o = this.windowHandle.getControlManager().getControlValue("swift_container");
		// With no container chosen, no request is made to the server.
		if (o == null || o.toString().isEmpty()) {
			return Collections.emptyList();
		}

		List<? extends SwiftObject> files = client.getFiles(o.toString());
		List<String> names = new ArrayList<String>(files.size());

		for (SwiftObject file : files) {
			String name = file.getName();
			if (name != null) {
				names.add(name);
			}
		}

		return names;
	}

	/**
	 * Gets the message used to indicate a failure.
	 *
	 * @param e The exception that caused the failure.
	 *
	 * @return The message used to indicate a failure.
	 */
	private Object getMessage(Exception e) {

		String line1 = getStringResource("errCannotConnect.MSG");

		// Log the cause at debug level.
		Logger logger = Logger.getLogger(getClass());
		// Logged at debug level only; the user sees just the two message lines.
		logger.debug(line1, e);

		String line2;

		// The tests run in order, so each specific exception type must come before
		// ResponseException and the fallback.
		if (e instanceof AuthenticationException) {
			line2 = getStringResource("errAuthentication.MSG");
		}
		else if (e instanceof RegionEndpointNotFoundException) {
			line2 = getStringResource("errRegionEndpointNotFound.MSG");
		}
		else if (e instanceof ConnectionException) {
			line2 = getStringResource("errConnection.MSG");
		}
		else if (e instanceof ResponseException) {
			// The resource text takes the HTTP status as {0}; for example, 404 fills it in as
			// "404".
			line2 = MessageFormat.format(
					getStringResource("errResponse.MSG"),
					((ResponseException)e).getStatus()
				);
		}
		else {
			line2 = getStringResource("errUnknown.MSG");
		}

		// An array of two lines, which JOptionPane shows as two lines of text.
		return new Object[]{ line1, line2 };
	}

	/**
	 * @param key
	 *            A property key.
	 *
	 * @return The corresponding value from the string resource.
	 */
	private String getStringResource(String key) {
		return this.resourceHelper.getStringResource(key);
	}
}
