/*
 * Shows the available connections in a combo box and exchanges the chosen connection as a
 * structured value. initControl must run first, because it sets every field that the other methods
 * use. It builds a default value from the property's structured definition. That value is the
 * template for the list entries, and it also stands in for an empty selection. The entries come
 * from ConnectionModel, which loads them from the connection manager. The model is reloaded each
 * time the combo box is placed in a window.
 */
package com.ibm.spss.modeler.spark.os.ui;

import com.ibm.spss.modeler.spark.os.ResourceHelper;
import com.ibm.spss.modeler.spark.os.SwiftConnectionManager;
import com.qualara.psapi.Copyright;
import com.qualara.psapi.core.StructuredPropertyDefinition;
import com.qualara.psapi.core.StructuredValue;
import com.qualara.psapi.data.DataModel;
import com.qualara.psapi.extensions.ExtensionProcessor;
import com.qualara.psapi.extensions.common.ManagedSession;
import com.qualara.psapi.extensions.common.NodeContext;
import com.qualara.psapi.extensions.ui.ExtensionObjectWindowHandle;
import com.qualara.psapi.extensions.ui.spi.PropertyControl;

import java.awt.Component;

import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.ListCellRenderer;
import javax.swing.event.AncestorEvent;
import javax.swing.event.AncestorListener;

/**
 * Property control for selecting a connection.
 */
@Copyright("\r\n\r\nLicensed Materials - Property of Example Vendor"
		+ "\r\n\r\nExample Vendor SPSS Products: Modeler Common"
		+ "\r\n\r\n\u00a9 Copyright Example Vendor 2016"
		+ "\r\n\r\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP"
		+ "\r\nSchedule Contract with Example Vendor."
		+ "\r\n\r\n")
public class ConnectionControl implements PropertyControl {

	private ResourceHelper resourceHelper;
	private SwiftConnectionManager connectionManager;
	/**
	 * Stands for "no selection": getControlValue returns it when nothing is selected, and
	 * setControlValue turns it back into null.
	 */
	private StructuredValue defaultValue;
	private ConnectionModel model;
	private JComboBox<StructuredValue> component;

	@Override
	public void initControl(String propertyName, ExtensionObjectWindowHandle windowHandle, ManagedSession session) {

		// The extension object must be an ExtensionProcessor, or this cast throws
		// ClassCastException.
		NodeContext context = ((ExtensionProcessor)windowHandle.getExtensionObject()).getNodeContext();

		this.resourceHelper = new ResourceHelper(context);

		this.connectionManager = SwiftConnectionManager.create(context, session);

		// The default value must exist before the model is built, because the model copies it and
		// sets attribute 0 to the id and attribute 1 to the name.
		this.defaultValue = createDefaultValue(propertyName, windowHandle, session);
		this.model = new ConnectionModel(this.connectionManager, this.defaultValue);
		this.component = new JComboBox<>(this.model);

		this.component.setRenderer(new ListCellRenderer<StructuredValue>(){

			@Override
			public Component getListCellRendererComponent(JList<? extends StructuredValue> list, StructuredValue value, int index, boolean isSelected, boolean cellHasFocus) {
				// A new label is created per cell; a null value or one with fewer than two
				// attributes gives a label with null text.
				return new JLabel(render(value));
			}});

		this.component.addAncestorListener(new AncestorListener(){

			@Override
			public void ancestorAdded(AncestorEvent event) {
				// Reloads the entries whenever the combo box gains an ancestor; the model keeps
				// the current selection while the list is fetched in the background.
				model.refresh();
			}

			@Override
			public void ancestorRemoved(AncestorEvent event) {
			}

			@Override
			public void ancestorMoved(AncestorEvent event) {
			}});
	}

	@Override
	public JComponent getUIComponent() {
		return this.component;
	}

	@Override
	public Object getControlValue() {

		Object v = this.model.getSelectedItem();
		// An empty selection is reported as the default value rather than null.
		if (v == null) {
			v = this.defaultValue;
		}

		return v;
	}

	@Override
	public void setControlValue(Object value) {

		// A value equal to the default is stored as no selection, so the combo box shows a blank
		// entry instead of an unnamed default.
		if (this.defaultValue.equals(value)) {
			value = null;
		}

		this.model.setSelectedItem(value);
	}

	@Override
	public void setControlEnabled(boolean enabled) {
		this.component.setEnabled(enabled);
	}

	@Override
	public boolean isControlEnabled() {
		return this.component.isEnabled();
	}

	@Override
	public void dataModelUpdated(DataModel dataModel) {
	}

	@Override
	public void disposeControl() {

		this.component = null;

		// The null check lets disposeControl run more than once without failing.
		if (this.model != null) {
			this.model.dispose();
			this.model = null;
		}
	}

	/**
	 * Renders the specified value as a string. The second attribute
	 * (the name) is used. If the name is empty, an "unnamed" label
	 * is used.
	 *
	 * @param value The value.
	 *
	 * @return The string, possibly <code>null</code>.
	 */
	private String render(StructuredValue value) {

		String s = null;

		// Index 0 holds the id and index 1 the name; for attributes ("c1", "") the unnamed label
		// is shown, while ("c1", null) gives null.
		if (value != null && value.getAttributeCount() > 1) {

			Object name = value.getAttributeValue(1);
			if (name != null) {

				s = name.toString();
				if (s == null || s.isEmpty()) {
					s = getStringResource("unnamedConnection.LABEL");
				}
			}
		}

		return s;
	}

	/**
	 * Creates a default value.
	 *
	 * @param propertyName The control property name.
	 * @param windowHandle The window handle.
	 * @param session The managed session.
	 *
	 * @return The default value.
	 */
	private StructuredValue createDefaultValue(String propertyName, ExtensionObjectWindowHandle windowHandle, ManagedSession session) {

		StructuredValue v = null;

		StructuredPropertyDefinition spd = windowHandle.getExtensionObject().getStructuredPropertyDefinition(propertyName);
		if (spd != null) {
			// If the property has no structured definition, the default value stays null.
			v = session.getPropertyFactory().createDefaultStructuredValue(spd);
		}

		return v;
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
