/*
 * Shows and edits metric field definitions as a Swing table that serves as a host property
 * control, with the metric name at index 0, an optional role column at 1, dimension columns next
 * and an optional series count column last. initControl must run first: through the base class it
 * builds the helper and model, then it hooks this table to the control manager for the dimension
 * list and the auto-selection flag and installs renderers and editors by column position. Turning
 * auto selection on resets roles to predefined values, and a user role choice reported through
 * valueChanged turns it off. Every model update event reinstalls the renderers and editors,
 * because Swing rebuilds columns when the structure changes.
 */
package com.ibm.spss.ts.ui.table;

import com.ibm.spss.ts.ui.model.DimensionDefinition;
import com.ibm.spss.ts.ui.model.MetricFieldsTableModel;
import com.ibm.spss.ts.ui.model.SimpleTableModel;
import com.ibm.spss.ts.ui.model.ValueChanged;
import com.qualara.psapi.Copyright;
import com.qualara.psapi.data.DataModel;
import com.qualara.psapi.data.DataModelException;
import com.qualara.psapi.extensions.common.ManagedSession;
import com.qualara.psapi.extensions.ui.ControlManager;
import com.qualara.psapi.extensions.ui.ExtensionObjectWindowHandle;
import com.qualara.psapi.extensions.ui.PropertyControlEvent;
import com.qualara.psapi.extensions.ui.spi.PropertyControl;
import com.qualara.psapi.extensions.ui.spi.PropertyControlListener;

import java.awt.Color;
import java.awt.Component;
import java.util.List;

import javax.swing.DefaultCellEditor;
import javax.swing.DefaultListCellRenderer;
import javax.swing.ImageIcon;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.ListCellRenderer;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.event.TableModelEvent;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableCellRenderer;

/**
 * The table to display the metric information fields.
 */
@Copyright("\r\n\r\nLicensed Materials - Property of Example Corp.\r\n\r\nExample Products: Modeler Common\r\n\r\n\u00a9 Copyright Example Corp. 1994, 2015\r\n\r\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP\r\nSchedule Contract with Example Corp.\r\n\r\n")
public class MetricFieldsTable extends SimpleTable implements PropertyControl, PropertyControlListener, ValueChanged {
	
	/**
	 * Keys into the helper's resource strings rather than display text.
	 */
	public static final String DIMENSION_BUTTON_TOOLTIP = "dimension_button_tooltip";
	
    public static final String ALL_VALUES = "dimension_default_all_values";
    
    public static final String UNKNOWN_SERIES_COUNT = "dimension_series_count_unknown";
    
    public static final String FIELD_SELECTION_DIALOG_TITLE = "field_selection_dialog_title";
    
    /**
     * Fixed model column positions; dimensions start at COLUMN_DIMENSION_INDEX only when the role
     * column is present, otherwise at COLUMN_ROLE_INDEX, as getDimFieldStartIndex decides.
     */
    public static final int COLUMN_METRIC_INDEX = 0;
    
    public static final int COLUMN_ROLE_INDEX = 1;
    
    public static final int COLUMN_DIMENSION_INDEX = 2;

    /**
     * Set in initControl; every method that reads or writes control values needs initControl to
     * have run first, or this is still null.
     */
    private ControlManager cm;
    
    /**
     * Makes the switch to predefined roles in setControlValue happen at most once per table, on
     * the first value set while auto selection is on; later resets come only from
     * propertyControlModified.
     */
    private boolean rInitPredefined = false;
    
    /**
     * Dimension header icon, created once in initControl; when null, setImageHeader leaves the
     * default headers alone.
     */
    private ImageIcon imageIconCached = null;
	
	/**
	 * When true, setColumnsRenderEditer installs a TSRowSorter built from the model and the role
	 * and sort flags.
	 */
	boolean sortable = false;
	
	boolean sortDimensionValues = false;
	
	/**
	 * Cleared for the scoring property, which drops the role renderer and editor and moves the
	 * first dimension column from index 2 to 1.
	 */
	boolean needRoleColumn=true;
	
	/**
	 * When set, the last column is treated as the series count and left out of the dimension
	 * range.
	 */
	boolean needSeriesCountColumn=true;
	
	boolean addDefaultMetricRecords = true;
	
	/**
	 * This flag and the next are passed unchanged into every dimension column editor.
	 */
	boolean dimensionValueEditable = false;
	
	boolean mDimButtonDisabled = false;
	
	/**
	 * Stays false until initControl ends, so update events that reach tableChanged earlier do not
	 * set up columns before the layout flags, icon and control manager are ready.
	 */
	boolean initialized = false;
	
	private static final long serialVersionUID = 2;

	/**
	 * Constructor
	 */
	public MetricFieldsTable(){
		super(new MetricFieldsTableModel("metric_definitions")); 
	}
	
	@Override
	protected MetricFieldsTableModel getTableModel(){
		return (MetricFieldsTableModel)super.getModel();
	}
	
	/**
	 * @see com.qualara.psapi.extensions.ui.spi.PropertyControl#initControl(String,com.qualara.psapi.extensions.ui.ExtensionObjectWindowHandle, com.qualara.psapi.extensions.common.ManagedSession)
	 */
	@Override
	public void initControl(String propertyName, ExtensionObjectWindowHandle windowHandle, final ManagedSession managedSession){
		// Runs first so the helper, the model and the table settings, including the override of
		// initTableSettings, exist before the listeners and renderers below use them.
		super.initControl(propertyName, windowHandle, managedSession);  
		cm = windowHandle.getControlManager();
		// Only the main definitions property follows dimension-list and auto-selection changes and
		// reports role edits back through valueChanged; the scoring variant drops the role column
		// instead. Both flags are set before setColumnsRenderEditer reads them.
		if (propertyName.equals("metricDefinitions")) {
			cm.addPropertyControlListener("dimFieldList", this);
			cm.addPropertyControlListener("autoModelFieldSelection", this);
			getTableModel().setValueChangedListener(this);				
		} else if (propertyName.equals("metricDefinitionsForScore")) {
			needRoleColumn = false;
			addDefaultMetricRecords = false;
		}
		imageIconCached = getTableModel().createIcon("Dimension_column");	
		setColumnsRenderEditer();
		// Set last, so tableChanged starts reinstalling column setup only after everything above
		// is in place.
		initialized = true;
	}
	
	/**
	 * Adds a fixed column order and free resizing to the base settings; setColumnsRenderEditer
	 * repeats both after every column rebuild.
	 */
	protected void initTableSettings(){
		super.initTableSettings();
		
		getTableHeader().setReorderingAllowed(false);
		getTableHeader().setResizingAllowed(true);
	}
	
	@Override
	public void setControlValue(Object value){
	    super.setControlValue(value);
	    // A missing auto-selection value counts as false.
	    Boolean autoSelect =  (Boolean)cm.getControlValue("autoModelFieldSelection");
		if (null == autoSelect ) 
			autoSelect = false;
		// Example: with auto selection on, the first value set for metricDefinitions turns roles
		// into their predefined values and sets the flag, so a second call keeps whatever roles
		// that value holds.
		if(!rInitPredefined && autoSelect && getTableModel().getPropertyName().equals("metricDefinitions") ){
	    	resetRoleAsPredefined();
	    	rInitPredefined = true;
	    }
        // The structure change is queued on the event thread to run after this call returns; its
        // UPDATE event reaches tableChanged, which reinstalls renderers and editors on the rebuilt
        // columns.
        SwingUtilities.invokeLater(
            new Runnable() {
                public void run(){
                	getTableModel().fireTableStructureChanged();
                }
            }
        );
	}

	/**
	 * @see com.ibm.spss.ts.ui.table.SimpleTable#dataModelUpdated(DataModel)
	 */
	@Override
	public void dataModelUpdated(DataModel dataModel){
		Boolean autoSelect =  (Boolean)cm.getControlValue("autoModelFieldSelection");
		if (null == autoSelect ) autoSelect = false;
		// The second argument is true only when auto field selection is off or unset.
		getTableModel().dataModelUpdated(dataModel, !autoSelect);
	}
	
	/**
	 * fireTableDataChanged sends an UPDATE event, so tableChanged also reinstalls the column
	 * renderers and editors after the roles change.
	 */
	public void resetRoleAsPredefined(){
		((MetricFieldsTableModel)this.getModel()).resetRoleAsPredefined();
		this.getTableModel().fireTableDataChanged();
	}
	
	public void setDimensionFields(List<String> dimFieldList, boolean autoUpdate){
		getTableModel().updateDimensions(dimFieldList, autoUpdate);
	}
	
	private void setImageHeader()
	{
		if(null == imageIconCached) return;
		DimensionTableHeaderRender headerRenderer = new DimensionTableHeaderRender(imageIconCached);
		
		int dimBegin = this.getDimFieldStartIndex();
		int dimEnd = this.getDimFieldEndIndex();

		// Inclusive range; with four columns, a role column and a series count column, start and
		// end are both 2, so one header gets the icon. With no dimension columns end falls below
		// start and nothing is set.
		for(int i=dimBegin;i<=dimEnd; i++)
		{
			this.getTableHeader().getColumnModel().getColumn(i).setHeaderRenderer(headerRenderer);
		}
	}
	
	/**
	 * Works on the current column objects, which is why tableChanged repeats it after each update;
	 * every call builds a new role control and new editors.
	 */
	private void setColumnsRenderEditer(){
		setImageHeader();
		RoleTypeComBoxControl roleRender = new RoleTypeComBoxControl(getTableModel());
		setColumnsRender(roleRender);
		setColumnsEditer(roleRender);
		if(sortable){
			setRowSorter(new TSRowSorter(getModel(),needRoleColumn,sortDimensionValues));
		}

		getTableHeader().setReorderingAllowed(false);
		getTableHeader().setResizingAllowed(true);	
	}
	
	private void setColumnsRender(RoleTypeComBoxControl roleRender)
	{
		// Captured for the anonymous renderers below, whose own this is the renderer.
		final MetricFieldsTable metricFieldTable = this;
		//set field name column renderer
		this.getColumnModel().getColumn(COLUMN_METRIC_INDEX).setCellRenderer(new DefaultTableCellRenderer(){
			private static final long serialVersionUID = 1L;
			
			public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column){
				super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
				
				// Names absent from the current data model are drawn red and present ones black; a
				// null cell skips this check.
				if(null != value)
				{
					DataModel dataModel = metricFieldTable.getDataModel();
					if(!dataModel.contains(value.toString()))
					{
						this.setForeground(Color.RED);
					}
					else
					{
						this.setForeground(Color.BLACK);
					}
				}
				return this;
			}
		}
		);
		//set role field column renderer
		if(needRoleColumn)
		this.getColumnModel().getColumn(COLUMN_ROLE_INDEX).setCellRenderer(roleRender);
		//set series count column renderer
		if(needSeriesCountColumn)
		{
			// Always the last model column, matching getDimFieldEndIndex, which stops one column
			// before it.
			this.getColumnModel().getColumn(this.getColumnModel().getColumnCount()-1).setCellRenderer(new DefaultTableCellRenderer () {
				private static final long serialVersionUID = 6L;
				public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
					super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
					
					boolean bUnknownSeriesCount = false;
					DataModel dataModel = metricFieldTable.getDataModel();
					// Columns from the first dimension column up to the series count column are
					// scanned. The count shows as unknown if any selected dimension has neither set
					// values nor a true flag, or has an empty set of values. For example, with a role
					// column and column 5, indexes 2, 3 and 4 are checked.
					if(column>metricFieldTable.getDimFieldStartIndex())
					{
						for(int i=metricFieldTable.getDimFieldStartIndex();i<column;i++)
						{
							DimensionDefinition dimDef = metricFieldTable.getTableModel().getSelectedDimensionValue(row, i);
							if(dimDef != null)
							{
								Object[] setValues = null;
								try {
									// A DataModelException from either lookup leaves the flag
									// unchanged and the scan moves on to the next column.
									setValues = dataModel.getSetValues(dimDef.getName());
									if(null == setValues)
									{
										if(null == dataModel.getTrueFlag(dimDef.getName()))
										{
											bUnknownSeriesCount = true;
											break;
										}
									}
									else
									{
										if(setValues.length == 0)
										{
											bUnknownSeriesCount = true;
											break;
										}
									}
								} catch (DataModelException e) {
								}
							}
						}
					}
					
					// Otherwise the text the superclass set from the cell value stays.
					if(bUnknownSeriesCount )
					{
						setText(getResourceString(UNKNOWN_SERIES_COUNT));	
					}

					return this;
				}	
				}	
			);
		}
		
		int dimBegin = this.getDimFieldStartIndex();
		int dimEnd = this.getDimFieldEndIndex();

		for(int i=dimBegin;i<=dimEnd; i++)
		{
			// Each dimension column gets its own TSButtonRenderer tied to this table.
			this.getColumnModel().getColumn(i).setCellRenderer(new TSButtonRenderer(this));
		}
	}
	
	@Override
	 public DataModel getDataModel()
	 {
	    return getTableModel().getDataModel();
	 }
	
	private int getDimFieldStartIndex()
	{
		// Example: with the role column the first dimension sits at 2, without it at 1.
		return needRoleColumn?COLUMN_DIMENSION_INDEX:COLUMN_ROLE_INDEX;
	}
	
	private int getDimFieldEndIndex()
	{
		// Example: seven columns with a series count column give an end of 5; without that column
		// the end is 6.
		int colCount = this.getColumnModel().getColumnCount()-1;
		if(needSeriesCountColumn) colCount--;
		return colCount;
	}
	
	private void setColumnsEditer(RoleTypeComBoxControl roleRender){
		// The combo box comes from the role control made in setColumnsRenderEditer, so each
		// reinstall wraps a new one.
		if(needRoleColumn)
		this.getColumnModel().getColumn(COLUMN_ROLE_INDEX).setCellEditor(new DefaultCellEditor(roleRender.getEditor()));
			
		int dimBegin = this.getDimFieldStartIndex();
		int dimEnd = this.getDimFieldEndIndex();

		for(int i=dimBegin;i<=dimEnd; i++)
		{
			// A new editor and text field per column; the first flag is true exactly when there is
			// no role column.
			this.getColumnModel().getColumn(i).setCellEditor(new TSButtonEditor(this, new JTextField(),!needRoleColumn, dimensionValueEditable, mDimButtonDisabled));
		}
	}
	
	/**
	 * @see com.qualara.psapi.extensions.ui.spi.PropertyControlListener#propertyControlModified(PropertyControlEvent)
	 */
	@Override
	public void propertyControlModified(PropertyControlEvent propertyControlEvent){
		String proprety = propertyControlEvent.getProperty().toString();
		if(proprety.equals("dimFieldList")){
			List<String> dimFieldList =(List<String>)cm.getControlValue("dimFieldList");
			// Changes to the dimension field list always update with autoUpdate true.
			getTableModel().updateDimensions(dimFieldList, true);
		}
		else if(proprety.equals("autoModelFieldSelection") && (Boolean)cm.getControlValue("autoModelFieldSelection")){
			resetRoleAsPredefined();
		}
	}
	
	/**
	 * @see javax.swing.JTable#tableChanged(TableModelEvent)
	 */
	@Override
	public void tableChanged(TableModelEvent e){
		// super runs first so a structure change has already rebuilt the columns; every UPDATE
		// event, which includes those from fireTableStructureChanged and fireTableDataChanged,
		// then reinstalls renderers and editors, while insert and delete events do not.
		super.tableChanged(e);
		if(initialized && e.getType() == TableModelEvent.UPDATE) {
			this.setColumnsRenderEditer();
		}
	}
	
	/**
	 * Renders the role column and supplies its combo box editor.
	 */
	public class RoleTypeComBoxControl extends DefaultTableCellRenderer {
		private static final long serialVersionUID = 7L;
		
		private JComboBox<?> editor;
	    private ListCellRenderer comboRenderer;
	    
	    public RoleTypeComBoxControl(SimpleTableModel tableModel){	    	
	    	this.comboRenderer = new RoleTypeComboBoxRenderer(tableModel);
	    }
	    
	    /**
		 * Create role combobox
		 * @return JComboBox_role_type
		 */
		public JComboBox<?> createRoleComboBox(){
			// Stored role values; display text comes from the ROLETYPE. resource keys, so
			// candidateinput is shown as the string for ROLETYPE.CANDIDATEINPUT.
			String[] roleArray = {"targetonly", "candidateinput", "event"};
	        return new JComboBox<String>(roleArray);
	    }
	    
	    public JComboBox<?> getEditor() {
	        // Built once per control and then reused, with the table background, this renderer's
	        // font and the localized list renderer.
	        if (editor == null) {
	            editor = createRoleComboBox();
	            editor.setBackground(UIManager.getColor("Table.background"));
	            editor.setFont(getFont());
	            editor.setRenderer(comboRenderer);
	        }
	        return editor;
	    }
	    
	    public Component getTableCellRendererComponent(JTable table,
	            Object value,
	            boolean isSelected,
	            boolean hasFocus,
	            int row,
	            int column)
	    {
	    	super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
	    	
			// Colors are taken from the table on every call, so the selection highlight follows
			// the current row state.
			if ( isSelected ) {
				setBackground(table.getSelectionBackground());
				setForeground(table.getSelectionForeground());
			}else {
				setBackground(table.getBackground());
				setForeground(table.getForeground());
			}
					
			// Show the localized name of the role.
			setText(getResourceString("ROLETYPE." + value.toString().toUpperCase()));
			return this;
		}
	}
    
    private class RoleTypeComboBoxRenderer extends DefaultListCellRenderer {

        private static final long serialVersionUID = 3L;

        public RoleTypeComboBoxRenderer(SimpleTableModel tableModel){
        }

        public Component getListCellRendererComponent(JList<?> list, 
                                                      Object value,
                                                      int index, 
                                                      boolean isSelected,
                                                      boolean cellHasFocus) {

            super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
            
            if (isSelected) {
                setBackground(list.getSelectionBackground());
                setForeground(list.getSelectionForeground());
            } else {
                setBackground(list.getBackground());
                setForeground(list.getForeground());
            }
            
            // Same key rule as the table cell, so the dropdown and the cell show the same text for
            // a role.
            setText(getResourceString("ROLETYPE." + value.toString().toUpperCase()));
            return this;
        }
    }
    
    /**
     * Header renderer that adds the dimension icon to the dimension columns.
     */
    public class DimensionTableHeaderRender implements TableCellRenderer
    {
    	private ImageIcon dimensionIcon ;
    	
    	public DimensionTableHeaderRender(ImageIcon dimensionIcon)
    	{
    		this.dimensionIcon = dimensionIcon;
    	}
		@Override
		public Component getTableCellRendererComponent(JTable table,
				Object value, boolean isSelected, boolean hasFocus, int row,
				int column) {
			
			// Starts from the header's own default renderer so the header keeps its look; the cast
			// relies on that renderer returning a JLabel.
			TableCellRenderer renderer = table.getTableHeader().getDefaultRenderer();
			JLabel label = (JLabel) renderer.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
			label.setIcon(dimensionIcon);  
            // LEADING puts the header text before the icon.
            label.setHorizontalTextPosition(SwingConstants.LEADING);
			return label;
		}

    }
    
    public String getFieldSelectionDialogTitle() {
        // Replaces the base class answer, which is null.
        return getResourceString(FIELD_SELECTION_DIALOG_TITLE);
    }
    
    @Override
	/**
	 * @see com.ibm.spss.ts.ui.model.ValueChanged#valueChanged(com.ibm.spss.ts.ui.model.ValueChanged.FieldSetEvent, Object)
	 */
	public void valueChanged(FieldSetEvent event, Object value){
    	// A user choosing a metric role switches auto field selection off, but only when that
    	// control already holds a value; propertyControlModified ignores false, so roles are not
    	// reset again.
    	if (event == FieldSetEvent.SpecifyMetricRole) {
    		if (cm.getControlValue("autoModelFieldSelection") != null) {
    			cm.setControlValue("autoModelFieldSelection", false);
    		}
    	}
	}

}
