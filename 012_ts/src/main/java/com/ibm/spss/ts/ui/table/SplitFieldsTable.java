/*
 * Shows a two-column table for a property control: column 0 holds field names, drawn red when the
 * current data model lacks them, and column 1 shows each row's dimension definition through
 * TSButtonRenderer and TSButtonEditor. initControl must run first: it keeps the control manager,
 * caches the header icon, installs renderers and editors, and sets the initialized flag. After
 * that, every UPDATE event from the model reinstalls the renderers and editors, because rebuilt
 * columns lose them. This includes the structure change that setControlValue schedules.
 */
package com.ibm.spss.ts.ui.table;

import com.ibm.spss.ts.ui.model.SplitFieldsTableModel;
import com.ibm.spss.ts.ui.model.ValueChanged;
import com.qualara.psapi.Copyright;
import com.qualara.psapi.data.DataModel;
import com.qualara.psapi.extensions.common.ManagedSession;
import com.qualara.psapi.extensions.ui.ControlManager;
import com.qualara.psapi.extensions.ui.ExtensionObjectWindowHandle;
import com.qualara.psapi.extensions.ui.PropertyControlEvent;
import com.qualara.psapi.extensions.ui.spi.PropertyControl;
import com.qualara.psapi.extensions.ui.spi.PropertyControlListener;

import java.awt.Color;
import java.awt.Component;
import java.util.ArrayList;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.RowSorter;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.event.TableModelEvent;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableModel;
import javax.swing.table.TableRowSorter;

@Copyright("\r\n\r\nLicensed Materials - Property of Example Vendor\r\n\r\nExample Vendor Products: Modeler Common\r\n\r\n\u00a9 Copyright Example Vendor Inc. 1994, 2015\r\n\r\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP\r\nSchedule Contract with Example Vendor Inc.\r\n\r\n")
public class SplitFieldsTable extends SimpleTable implements PropertyControl,
        PropertyControlListener

{
	public static final String DIMENSION_BUTTON_TOOLTIP = "dimension_button_tooltip"; //$NON-NLS-1$
	public static final String ALL_VALUES = "dimension_default_all_values"; //$NON-NLS-1$
	public static final String FIELD_SELECTION_DIALOG_TITLE = "field_selection_dialog_title"; //$NON-NLS-1$
	/**
	 * Index of the dimension column; setColumnsRender and setColumnsEditer address it by the
	 * literal 1.
	 */
	public static final int COLUMN_DIMENSION_INDEX = 1;
	private ControlManager cm;
	private ImageIcon imageIconCached = null;
	/**
	 * Only when true does setColumnsRenderEditer install a TSRowSorter; sortDimensionValues is
	 * passed to that sorter as its third argument, with no role column.
	 */
	boolean sortable = false;
	boolean sortDimensionValues = false;
	/**
	 * Set at the end of initControl; until then tableChanged skips the rebuild of renderers and
	 * editors.
	 */
	boolean initialized = false;
    private static final long serialVersionUID = 2L;

	public SplitFieldsTable() {
		super(new SplitFieldsTableModel("metric_definitions_for_score")); //$NON-NLS-1$
	}
	protected SplitFieldsTableModel getTableModel() {
	    	return (SplitFieldsTableModel)getModel();
	}

	public void initControl(final String propertyName, final ExtensionObjectWindowHandle windowHandle,
			final ManagedSession session) {
		super.initControl(propertyName, windowHandle, session);
		cm = windowHandle.getControlManager();
		// The icon may come back null, in which case setImageHeader does nothing.
		imageIconCached = getTableModel().createIcon(

				"Dimension_column"); //$NON-NLS-1$
				
		setColumnsRenderEditer();
		initialized = true;
	}

	@Override
	protected void initTableSettings() {
		super.initTableSettings();
		getTableHeader().setReorderingAllowed(false);
		getTableHeader().setResizingAllowed(true);
	}

	public void setControlValue(Object value) {
	    super.setControlValue(value);
        // The structure change is queued on the event thread so it runs after the superclass has
        // stored the new value; it yields an UPDATE event, which makes tableChanged reinstall the
        // column renderers and editors.
        SwingUtilities.invokeLater( new Runnable(){
            public void run() {
                getTableModel().fireTableStructureChanged();
            }});
	}

    public void dataModelUpdated(final DataModel dataModel) {
        ((SplitFieldsTableModel)this.getTableModel()).dataModelUpdated(dataModel, false);
    }
    
	private void setImageHeader() {
		if (null == imageIconCached)
			return;
		new TableHeaderRender(imageIconCached);
	}

	private void setColumnsRenderEditer() {
		setImageHeader();
		setColumnsRender();
		setColumnsEditer();
		if (sortable)
			setRowSorter(new TSRowSorter(getModel(), false, sortDimensionValues));
		getTableHeader().setReorderingAllowed(false);
		getTableHeader().setResizingAllowed(true);
	}

	private void setColumnsRender() {
		// The renderer is reused for every cell, so the foreground is set in both branches: a
		// value found in the data model is drawn black, even when selected, and a missing one red.
		// A null value keeps the foreground chosen by the superclass.
		getColumnModel().getColumn(0).setCellRenderer(
				new DefaultTableCellRenderer(){

					private static final long serialVersionUID = 1L;

					public Component getTableCellRendererComponent(
							final JTable table, final Object value,
							final boolean isSelected, final boolean hasFocus,
							final int row, final int column) {
						super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
						if (value != null) {
							if (!SplitFieldsTable.this.getDataModel().contains(value.toString())) {
								this.setForeground(Color.RED);
							}else{
								this.setForeground(Color.BLACK);
							}						
						}
						return this;
					}
				});
		// Column 1 is drawn by TSButtonRenderer and edited by TSButtonEditor; both read the
		// table's resource strings for the tooltip and the all-values text.
		getColumnModel().getColumn(1)
				.setCellRenderer(new TSButtonRenderer(this));

	}

	private void setColumnsEditer() {
		// These arguments give a read-only, unfocusable text field and an enabled button.
		getColumnModel().getColumn(1).setCellEditor(
				new TSButtonEditor(this, new JTextField(), false, false,false));
	}


	public DataModel getDataModel() {
		return this.getTableModel().getDataModel();
	}

    public void propertyControlModified(final PropertyControlEvent propertyControlEvent) {
        String propertyName = propertyControlEvent.getProperty().toString();
    }


   
	
	@Override
    /**
     * Set up the renderers and editors again when the table is updated
     * (this includes structure changes)
     */
    public void tableChanged(TableModelEvent e) {
	    super.tableChanged(e);
	    
	    // fireTableStructureChanged sends an UPDATE event for the header row, so this branch also
	    // covers structure changes; ordinary cell updates rebuild the renderers too, while INSERT
	    // and DELETE events do not.
	    if(initialized && e.getType() == TableModelEvent.UPDATE) {
	        setColumnsRenderEditer();
	    }
    }

    
    public String getFieldSelectionDialogTitle() {
        return getResourceString(FIELD_SELECTION_DIALOG_TITLE);
    }
    public void valueChanged(ValueChanged.FieldSetEvent event) {
        if (event == ValueChanged.FieldSetEvent.SpecifyDimensionValue) {}
    }

    /**
     * Header renderer that reuses the table header's default renderer, whose component it casts to
     * JLabel, and adds the cached icon with the text placed before it.
     */
    public class TableHeaderRender implements TableCellRenderer {
        private ImageIcon dimensionIcon;

        public TableHeaderRender(final ImageIcon dimensionIcon) {
            this.dimensionIcon = dimensionIcon;
        }

        public Component getTableCellRendererComponent(JTable table,
            Object value, boolean isSelected, boolean hasFocus, int row,
            int column) {
            JLabel comp = (JLabel) table
                .getTableHeader().getDefaultRenderer()
                .getTableCellRendererComponent(table, value, isSelected,
                    hasFocus, row, column);
            comp.setIcon(dimensionIcon);
            comp.setHorizontalTextPosition(SwingConstants.LEADING);

            return comp;
        }
    }

    /**
     * Row sorter that passes all requested sort keys through unchanged.
     */
    public static class SplitRowSorter extends TableRowSorter<TableModel> {
        private TableModel model;

        public SplitRowSorter(TableModel model) {
            super(model);
            this.model = model;
        }

        /**
         * Each key is copied unchanged into a new list; a null list is passed on as null, which
         * clears sorting.
         */
        public void setSortKeys(
            List<? extends RowSorter.SortKey> sortKeys) {
            List<SortKey> sortedKeys = null;
            if (sortKeys != null) {
                sortedKeys = new ArrayList<SortKey>(sortKeys.size());
                for (SortKey sortkey : sortKeys) {
                    sortedKeys.add(sortkey);
                }
            }
            super.setSortKeys(sortedKeys);
        }
    }

}
