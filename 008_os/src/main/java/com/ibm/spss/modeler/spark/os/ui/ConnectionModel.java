package com.ibm.spss.modeler.spark.os.ui;

import com.ibm.spss.modeler.spark.os.SwiftConnectionManager;
import com.qualara.psapi.Copyright;
import com.qualara.psapi.core.ConnectionDetail;
import com.qualara.psapi.core.StructuredValue;

import java.util.Collection;
import java.util.concurrent.ExecutionException;

import javax.swing.DefaultComboBoxModel;
import javax.swing.SwingWorker;

/**
 * A combo box model for connections.
 */
@Copyright("\r\n\r\nLicensed Materials - Property of Example Vendor"
		+ "\r\n\r\nExample Vendor SPSS Products: Modeler Common"
		+ "\r\n\r\n\u00a9 Copyright Example Vendor 2016"
		+ "\r\n\r\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP"
		+ "\r\nSchedule Contract with Example Vendor."
		+ "\r\n\r\n")
class ConnectionModel extends DefaultComboBoxModel<StructuredValue> {

	/**
	 * Used only in the background worker, off the event thread.
	 */
	private final SwiftConnectionManager connectionManager;
	/**
	 * Template copied into every entry, so entries share its attribute layout: attribute 0 is the
	 * ID and attribute 1 is the name.
	 */
	private final StructuredValue defaultValue;

	/**
	 * Constructor.
	 *
	 * @param connectionManager The connection manager.
	 * @param defaultValue The default value.
	 */
	ConnectionModel(SwiftConnectionManager connectionManager, StructuredValue defaultValue) {
		this.connectionManager = connectionManager;
		this.defaultValue = defaultValue;
	}

	/*
	 * (non-Javadoc)
	 * @see javax.swing.DefaultComboBoxModel#setSelectedItem(java.lang.Object)
	 *
	 * Updates the specified value, using the ID attribute to find a match.
	 * If found, the matching value from the model is selected instead of
	 * the specified value.
	 */
	@Override
	public void setSelectedItem(Object object) {
		// Passing the current item again does nothing, unless it is not one of the loaded entries
		// (a saved value kept while loading): then it is matched by ID.
		if (object != getSelectedItem() || getIndexOf(object) < 0) {
			Object item = object;
			if (object instanceof StructuredValue) {
				// Matching is by ID, not equality, so a saved value whose name is stale still
				// selects the fresh entry that has the same ID.
				String id = getId((StructuredValue)object);
				if (id != null) {
					int count = getSize();
					for (int i=0; i<count; i++) {
						Object m = getElementAt(i);
						if (m instanceof StructuredValue) {
							if (id.equals(getId((StructuredValue)m))) {
								item = m;
								break;
							}
						}
					}
				}
			}
			// When no entry matches, the given object itself is selected, even though it is not in
			// the list.
			super.setSelectedItem(item);
		}
	}

	/**
	 * Refreshes the model.
	 */
	void refresh() {

		// Save the selected object

		final Object selected = getSelectedItem();

		// Clear out existing content.

		removeAllElements();
		// Restores the selection at once, because removeAllElements clears it; the combo box then
		// keeps showing the old value while the load is running.
		setSelectedItem(selected);

		// This can be slow so do this in the background.

		SwingWorker<Collection<ConnectionDetail>, Object> worker = new SwingWorker<Collection<ConnectionDetail>, Object>(){

			@Override
			protected Collection<ConnectionDetail> doInBackground() throws Exception {
				// Runs off the event thread; any exception thrown here comes back from get()
				// wrapped in an ExecutionException.
				return connectionManager.getConnections();
			}

			@Override
			protected void done() {
				try {
					Collection<ConnectionDetail> details = get();
					for (ConnectionDetail detail : details) {
						addElement(asStructuredValue(detail));
					}

					// Selecting again after loading swaps the saved value for the matching loaded
					// entry, found by ID.
					setSelectedItem(selected);
				}
				catch (InterruptedException | ExecutionException e) {
				}
			}
		};

		worker.execute();
	}

	/**
	 * @param detail A connection detail object.
	 *
	 * @return A structured value representation of the specified connection detail.
	 */
	private StructuredValue asStructuredValue(ConnectionDetail detail) {

		// Attribute 0 is set to the ID and attribute 1 to the name; all other attributes keep
		// their default values.
		return this.defaultValue
				       .changeAttributeValue(0, detail.getId())
				       .changeAttributeValue(1, detail.getName());
	}

	/**
	 * Gets the value of an ID.
	 *
	 * @param value A structured value.
	 *
	 * @return The ID value from the structured value, possibly <code>null</code>.
	 */
	private String getId(StructuredValue value) {

		String id = null;
		if (value.getAttributeCount() > 0) {
			Object o = value.getAttributeValue(0);
			if (o != null) {
				// The ID is trimmed, and a blank ID counts as no ID, so blank-ID values never
				// match by ID.
				String v = o.toString().trim();
				if (!v.isEmpty()) {
					id = v;
				}
			}
		}

		return id;
	}

	/**
	 * Disposes of this model.
	 */
	void dispose() {
	}
}
