package com.ibm.spss.ts.ui.model;

import com.ibm.spss.ts.ui.util.UIHelper;
import com.qualara.psapi.Copyright;
import com.qualara.psapi.core.StructuredValue;
import com.qualara.psapi.data.DataModel;
import com.qualara.psapi.extensions.ui.spi.CustomFieldSelectionTableModel;

import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.List;

import javax.swing.event.ListDataEvent;
import javax.swing.event.ListDataListener;
import javax.swing.table.AbstractTableModel;

@Copyright(
        "\r\n\r\n" +
        "Licensed Materials - Property of IBM\r\n" +
        "\r\n" +
        "IBM SPSS Products: Modeler Desktop\r\n" +
        "\r\n" +
        "© Copyright IBM Corp. 1994, 2015\r\n" +
        "\r\n" +
        "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP\r\n" +
        "Schedule Contract with IBM Corp.\r\n" +
        "\r\n")
public abstract class SimpleTableModel extends
        AbstractTableModel implements CustomFieldSelectionTableModel {

    private static final long serialVersionUID = 1L;
    // Name of the property that this table model represents
    private String propertyName;
    // Name of the property as used in the script.
    private String scriptPropertyName;
    // Helper class instance
    private UIHelper uiHelper;
    // Listeners for (ListView)
    private List<ListDataListener> listListners = new ArrayList<ListDataListener>();
    // List of column names
    protected ArrayList<String> columnNames = new ArrayList<String>();
    // Array of StructuredValues representing the rows of the table displayed in
    // the dialog.
    protected ArrayList<StructuredValue> rows = new ArrayList<StructuredValue>();

    // ////////////////////////////////////////////////////////////////////////////
    // Constructors
    // ////////////////////////////////////////////////////////////////////////////

    /**
     * Sole constructor.
     */
    public SimpleTableModel(String scriptPropertyName) {
        // Rejects null, non-String and empty names with IllegalArgumentException.
        assertNonEmptyString(scriptPropertyName);
        this.scriptPropertyName = scriptPropertyName;
    }

    public void init(String propertyName, UIHelper uiHelper) {
        this.propertyName = propertyName;
        this.uiHelper = uiHelper;

        // Helper methods
        initColumnNames();
        fireTableStructureChanged();

    }

    // ////////////////////////////////////////////////////////////////////////////
    // General
    // ////////////////////////////////////////////////////////////////////////////

    public void dispose() {
        // Remove uiHelper instance for good measure
        uiHelper = null;
        // Cleanup the individual rows
        rows.clear();
    }

    /**
     * Get the UI helper class part of the SDK helper utilities. It gives access
     * to ExtensionObject and string localization method.
     * 
     * @return The {@link UIHelper} instance
     */
    protected UIHelper getUIHelper() {
        return uiHelper;
    }

    private void assertNonEmptyString(Object arg0) {
        // A null argument also fails this instanceof check.
        if (!(arg0 instanceof String)) {
            throw new IllegalArgumentException();
        }

        if ((arg0.toString().isEmpty())) {
            throw new IllegalArgumentException();
        }
    }

    /**
     * Set the name of the script property represented by this table model.
     * 
     * @param arg0
     *            the name of the script property represented by this table
     *            model.
     */
    public void setScriptPropertyName(String arg0) {
        scriptPropertyName = arg0;
    }

    /**
     * Return the name of the script property represented by this table model.
     * 
     * @return the name of the script property represented by this table model.
     */
    public String getScriptPropertyName() {
        return scriptPropertyName;
    }

    /**
     * Return the name of the property represented by this table model.
     * 
     * @return the name of the property represented by this table model.
     */
    public String getPropertyName() {
        return propertyName;
    }

    /**
     * Initializes the column header names. Implementations of this method must
     * populate the {@link #columnNames} member variable.
     */
    protected abstract void initColumnNames();

    /**
     * Create a StructuredValue instance for the default values of the property
     * this table model operates on. The field having the provided fieldName.
     * 
     * @param fieldName
     *            Name of the new model element
     * @return A StructuredValue to represent the the default values of the
     *         property this table model operates on with the given field name.
     ***/
    protected StructuredValue createDefaultStructureValue(String fieldName) {
        // Delegate creation of the StructuredValue to the helper class
        return setFieldName(uiHelper.createDefaultStructureValue(this.getScriptPropertyName()), fieldName);
    }

    /**
     * Looks up a localized string through the helper class instance.
     * 
     * @param arg0
     *            the identifier for a string
     * @return The localized string
     */
    protected String getResourceString(final String arg0) {
        return uiHelper.getString(arg0);
    }

    /**
     * Looks up a localized label through the helper class instance.
     * 
     * @param arg0
     *            the identifier for a string
     * @return The localized string
     */
    protected String getResourceLabel(final String arg0) {
        return uiHelper.getLabel(arg0);
    }

    // ////////////////////////////////////////////////////////////////////////////
    // Methods required by TableModel interface
    // ////////////////////////////////////////////////////////////////////////////

    /**
     * Returns the number of rows.
     * 
     * @return The number of rows
     */
    public int getRowCount() {
        // Return the number of rows
        return rows.size();
    }

    /**
     * Return the number of columns.
     * 
     * @return The number of columns
     */
    public int getColumnCount() {
        return columnNames.size();
    }

    /**
     * Returns the name of the colum with the given index.
     * 
     * @param colIndex
     *            Column index
     * @return Name of the colum as a String
     */
    @Override
    public String getColumnName(int colIndex) {
        // Delegate to the array of column names
        return columnNames.get(colIndex);
    }

    /**
     * Return the value in row rowIndex and column columnIndex. This is
     * delegated to the individual attribute of the StructuredValue representing
     * one row.
     * 
     * @param rowIndex
     *            Index of the row
     * @param columnIndex
     *            Index of the column
     * @return Object the content of the cell below (rowIndex, columnIndex)
     */
    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        return rows.get(rowIndex).getAttributeValue(columnIndex);
    }

    // ////////////////////////////////////////////////////////////////////////////
    // Implementation of ListModel interface
    // ////////////////////////////////////////////////////////////////////////////

    public void addListDataListener(ListDataListener arg0) {
        listListners.add(arg0);
    }

    public void removeListDataListener(ListDataListener arg0) {
        listListners.remove(arg0);
    }

    public int getSize() {
        return getRowCount();
    }

    public Object getElementAt(int arg0) {
        return rows.get(arg0);
    }

    // ////////////////////////////////////////////////////////////////////////////
    // Methods required by CustomFieldSelectionTableModel
    // ////////////////////////////////////////////////////////////////////////////

    /**
     * Sets the value of this UI element, replacing all rows with the items of
     * the given collection.
     * 
     * @param arg0
     */
    public void setValue(Object arg0) {
        if (arg0 instanceof AbstractCollection<?>) {
            AbstractCollection<?> asList = (AbstractCollection<?>) arg0;
            rows.clear();
            for (Object item : asList) {
                addRow(item);
            }
            refreshTable();
        }
    }

    /**
     * Returns the value of this UI element.
     * 
     * @return Object that represents the value
     */
    public Object getValue() {
        // Clone and return the rows as new ArrayList
        return rows.clone();
    }

    /**
     * Checks if the table model contains a model element with that name.
     * 
     * @param arg0
     *            Name to search
     * @return true if the model contains an item with that name false otherwise
     */
    public boolean contains(Object arg0) {
        // Compares the name string with equals against the argument, so a non-String argument
        // never matches.
        for (StructuredValue item : rows)
            if (getFieldName(item).equals(arg0))
                return true;
        return false;
    }

    /**
     * Adds an item to the table model. The item is expected to be passed as a
     * String which is used to find the field name which is used to create the
     * new model element.
     * 
     * @param arg0
     *            Item of type string which represents the name that is used to
     *            create a new model element
     */
    public void addSelectedItem(Object arg0) {
        assertNonEmptyString(arg0);
        // The table is refreshed only when the row was actually added, not when it was a
        // duplicate.
        if (addRow(createDefaultStructureValue((String) arg0))) {
            refreshTable();
        }
    }

    /**
     * Returns an array of selected rows.
     * 
     * @param arg0
     *            Array of row indexes to determine the selected rows
     * @return An array of StructuredValue instances
     */
    public StructuredValue[] getSelectedObjects(int[] arg0) {
        StructuredValue[] structured = null;
        // Returns null when given no indexes, or more indexes than there are rows; the indexes
        // themselves are not range checked.
        if (arg0.length > 0 && rows.size() >= arg0.length) {
            structured = new StructuredValue[arg0.length];
            for (int i = 0; i < arg0.length; i++) {
                int row = arg0[i];
                structured[i] = rows.get(row);
            }
        }
        return structured;
    }

    /**
     * Returns the list of selected items. The implementation in
     * SimpleTableModel returns a list of field names.
     * 
     * @return A list of items as Object instances
     */
    public List<String> getSelectedItems() {
        List<String> output = new ArrayList<String>();
        for (StructuredValue item : rows)
            output.add(getFieldName(item));
        return output;
    }

    /**
     * Checks if the selection is empty, that is, if no rows are contained in
     * the table.
     * 
     * @return true if no rows are selected
     */
    public boolean isSelectionEmpty() {
        return rows.isEmpty();
    }

    /**
     * Remove the items stored at the given row.
     * 
     * @param arg0
     *            An array of integer values representing the rows to remove
     */
    public void removeEntriesAt(int[] arg0) {
        // removeAll drops every row equal to a selected one, not only the row at the given index.
        if (rows.removeAll(getRows(arg0))) {
            refreshTable();
        }
    }

    /**
     * Return an array of StructuredValue instances based on an array of
     * indexes.
     * 
     * @param indexes
     *            Array of row indexes
     * @return A colleciton of StructuredValues
     */
    protected ArrayList<StructuredValue> getRows(int[] indexes) {
        ArrayList<StructuredValue> output = new ArrayList<StructuredValue>();
        // A null index array yields an empty list.
        for (int i = 0; indexes != null && i < indexes.length; i++)
            output.add(rows.get(indexes[i]));
        return output;
    }

    /**
     * Adds the given StructuredValue to this model.
     * 
     * @param arg0
     *            A StructuredValue instances to represent as row of the table
     * @return true if item was added false otherwise
     */
    protected boolean addRow(Object arg0) {
        if (arg0 instanceof StructuredValue) {
            StructuredValue structured = (StructuredValue) arg0;
            // Field names stay unique; a second row with the same name is rejected.
            if (contains(getFieldName(structured)))
                return false;
            else
                return rows.add(structured);
        }
        return false;
    }

    /**
     * Return a new StructuredValue instance representing a row of the table
     * where the field name has been changed to the given value.
     * 
     * @param arg0
     *            The value representing a field name
     * @return StructuredValue A StructuredValue created as if default and
     *         handling the given name
     */
    protected StructuredValue setFieldName(StructuredValue arg0, String arg1) {
        // StructuredValue changes return a new value; the argument is left unchanged.
        StructuredValue withChange = arg0.changeAttributeValue(0, arg1);
        return withChange;
    }

    /**
     * Extract the field name from the given StructuredValue.
     * 
     * @param arg0
     *            A StructuredValue instance
     * @return The Field name as a String
     */
    protected String getFieldName(StructuredValue arg0) {
        return arg0.getAttributeValue(0).toString();
    }

    /**
     * Sends the fireTableDataChanged message to the internal TableModel
     * instance.
     */
    protected void refreshTable() {
        // Notifies the table view first, then the list views, then the extension's control
        // listeners for this property.
        fireTableDataChanged();
        ListDataEvent listEvent = new ListDataEvent(this, ListDataEvent.CONTENTS_CHANGED, 0,
                Math.max(0, getSize() - 1));
        for (ListDataListener listener : new ArrayList<ListDataListener>(listListners)) {
            listener.contentsChanged(listEvent);
        }
        fireChangeForControlListeners();
    }

    /**
     * Triggers the changed event to notify custom UI elements.
     */
    protected void fireChangeForControlListeners() {
        uiHelper.fireChangeForControlListeners(getPropertyName());
    }

    // ////////////////////////////////////////////////////////////////////////////
    // Methods required by CustomFieldSelectionTableModel
    // ////////////////////////////////////////////////////////////////////////////

    /**
     * Called when the DataModel changes. This implementation is empty.
     * 
     * @param dm
     *            The new DataModel instance
     */
    public void dataModelUpdated(DataModel dm) {
    }
}
