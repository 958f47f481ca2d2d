package com.ibm.spss.ts.ui.table;

import com.ibm.spss.ts.ui.model.SimpleTableModel;
import com.ibm.spss.ts.ui.util.UIHelper;
import com.qualara.psapi.Copyright;
import com.qualara.psapi.data.DataModel;
import com.qualara.psapi.extensions.common.ManagedSession;
import com.qualara.psapi.extensions.ui.ExtensionObjectWindowHandle;
import com.qualara.psapi.extensions.ui.spi.CustomFieldSelectionTable;
import com.qualara.psapi.extensions.ui.spi.PropertyControl;

import java.awt.Component;
import java.util.ArrayList;

import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableModel;

@Copyright("\r\n"
        + "\r\n"
        + "Licensed Materials - Property of IBM\r\n"
        + "\r\n"
        + "IBM SPSS Products: Modeler Desktop\r\n"
        + "\r\n"
        + "© Copyright IBM Corp. 1994, 2015\r\n"
        + "\r\n"
        + "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP\r\n"
        + "Schedule Contract with IBM Corp.\r\n" + "\r\n")
public abstract class SimpleTable extends JTable implements PropertyControl, CustomFieldSelectionTable {

    /** For serialization */
    private static final long serialVersionUID = 1416054238478170296L;

    /** UI Helper */
    private UIHelper helper;

    /**
     * Constructs this table for the specified table model
     * 
     * @param tableModel
     *            The table model to use
     */
    public SimpleTable(SimpleTableModel tableModel) {
        // The model is kept as the JTable model; getTableModel casts it back, so a later setModel
        // with another model type breaks every method that calls getTableModel.
        super(tableModel);
    }

    /**
     * @see com.qualara.psapi.extensions.ui.spi.PropertyControl#initControl(java.lang.String,
     *      com.qualara.psapi.extensions.ui.ExtensionObjectWindowHandle,
     *      com.qualara.psapi.extensions.common.ManagedSession)
     */
    @Override
    public void initControl(String controlName, ExtensionObjectWindowHandle extObjectWinHandle,
            ManagedSession extSession) {

        // Create and configure the UI Helper
        helper = new UIHelper(extObjectWinHandle, extSession);

        // Initialise the table model
        getTableModel().init(controlName, helper);

        // Initialise any table settings
        initTableSettings();

    }

    /**
     * Initialises any table settings
     */
    protected void initTableSettings() {

        // Set the Boolean renderer
        setDefaultRenderer(Boolean.class, new FocusableCheckboxRenderer());

        // Terminate editing when focus is lost
        this.putClientProperty("terminateEditOnFocusLost", Boolean.TRUE);

        // Give the editor component the focus when a keystroke starts editing
        this.setSurrendersFocusOnKeystroke(true);

    }

    /**
     * Returns the UI Helper
     * 
     * @return The UI Helper
     */
    protected UIHelper getUIHelper() {
        // Null until initControl has run, so resource lookups made before that fail.
        return helper;
    }

    /**
     * Returns the table model
     * 
     * @return The table model
     */
    protected SimpleTableModel getTableModel() {
        // Throws ClassCastException if the model has been replaced by one that is not a
        // SimpleTableModel; the value, enabled and selection methods check instanceof instead.
        return (SimpleTableModel) getModel();
    }

    /**
     * @see com.qualara.psapi.extensions.ui.spi.PropertyControl#getComponent()
     */
    @Override
    public JComponent getComponent() {
        return this;
    }

    /**
     * @see com.qualara.psapi.extensions.ui.spi.PropertyControl#getUIComponent()
     */
    @Override
    public JComponent getUIComponent() {
        // This control is its own component (see getComponent), so this accessor is deliberately
        // unsupported and any caller gets an exception.
        throw new IllegalStateException();
    }

    /**
     * @see com.qualara.psapi.extensions.ui.spi.PropertyControl#setControlValue(java.lang.Object)
     */
    @Override
    public void setControlValue(Object controlValue) {
        // With a model of another type the value is silently dropped.
        TableModel tableModel = getModel();
        if (tableModel instanceof SimpleTableModel) {
            ((SimpleTableModel) tableModel).setValue(controlValue);
        }
    }

    /**
     * @see com.qualara.psapi.extensions.ui.spi.PropertyControl#getControlValue()
     */
    @Override
    public Object getControlValue() {
        // A non-SimpleTableModel yields an empty list rather than null, so callers always get a
        // collection.
        Object value = null;
        TableModel tableModel = getModel();
        if (tableModel instanceof SimpleTableModel) {
            value = ((SimpleTableModel) tableModel).getValue();
        } else {
            value = new ArrayList<Object>();
        }
        return value;
    }

    /**
     * @see com.qualara.psapi.extensions.ui.spi.PropertyControl#isControlEnabled()
     */
    @Override
    public boolean isControlEnabled() {
        return isEnabled();
    }

    /**
     * @see com.qualara.psapi.extensions.ui.spi.PropertyControl#setControlEnabled(boolean)
     */
    @Override
    public void setControlEnabled(boolean isEnabled) {
        setEnabled(isEnabled);
    }

    /**
     * @see com.qualara.psapi.extensions.ui.spi.PropertyControl#dataModelUpdated(com.qualara.psapi.data.DataModel)
     */
    @Override
    public void dataModelUpdated(DataModel dataModel) {

        // Set the data model in the table model
        getTableModel().dataModelUpdated(dataModel);

    }

    /**
     * @see com.qualara.psapi.extensions.ui.spi.PropertyControl#disposeControl()
     */
    @Override
    public void disposeControl() {

        // Uninitialise the table model
        getTableModel().dispose();

    }

    /**
     * @return <code>true</code> if current selection is empty.
     */
    public boolean isSelectionEmpty() {
        // Selection is taken from the model when it tracks its own, otherwise from the JTable row
        // selection.
        TableModel tableModel = getModel();
        boolean isEmpty = true;
        if (tableModel instanceof SimpleTableModel) {
            isEmpty = ((SimpleTableModel) tableModel).isSelectionEmpty();
        } else {
            isEmpty = getSelectionModel().isSelectionEmpty();
        }
        return isEmpty;
    }

    /**
     * Returns the resource string for the specified resource string key
     * 
     * @param resourceStringKey
     *            The resource string key
     * @return The resource string
     */
    protected String getResourceString(String resourceStringKey) {
        // Requires initControl to have created the helper first.
        return getUIHelper().getString(resourceStringKey);
    }

    /**
     * @see com.qualara.psapi.extensions.ui.spi.CustomFieldSelectionTable#getFieldSelectionDialogTitle()
     */
    @Override
    public String getFieldSelectionDialogTitle() {

        // N.B. Use the default title
        return null;

    }

    /**
     * Renderer for Boolean cell content */
    private class FocusableCheckboxRenderer extends JCheckBox implements TableCellRenderer {

        /** For serialization */
        private static final long serialVersionUID = 5334465694148668348L;

        /** The no focus border */
        private Border noFocusBorder = new EmptyBorder(1, 1, 1, 1);

        /**
         * Constructs this renderer
         */
        public FocusableCheckboxRenderer() {

            // Paint the border and centre the checkbox in the cell
            setBorderPainted(true);
            // Centring both ways keeps the box in the middle of tall or wide cells.
            setHorizontalAlignment(SwingConstants.CENTER);
            setVerticalAlignment(SwingConstants.CENTER);

        }

        /**
         * @see javax.swing.table.TableCellRenderer#getTableCellRendererComponent(javax.swing.JTable, java.lang.Object,
         *      boolean, boolean, int, int)
         */
        @Override
        public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus,
                int row, int column) {

            // The same checkbox instance renders every cell, so colours, state and border must all
            // be reset on each call or they leak from the previous cell.
            if (isSelected) {
                setForeground(table.getSelectionForeground());
                setBackground(table.getSelectionBackground());
            } else {
                setForeground(table.getForeground());
                setBackground(table.getBackground());
            }

            // A null cell shows unchecked; a non-Boolean value throws ClassCastException.
            setSelected((value != null && ((Boolean) value).booleanValue()));

            if (hasFocus) {
                // The one-pixel empty border used otherwise keeps the checkbox position steady
                // when the focus border appears.
                setBorder(UIManager.getBorder("Table.focusSelectedCellHighlightBorder"));
            } else {
                setBorder(noFocusBorder);
            }

            return this;
        }

    }

}
