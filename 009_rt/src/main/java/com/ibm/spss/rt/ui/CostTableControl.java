package com.ibm.spss.rt.ui;

import com.ibm.spss.rt.common.CostIncrease;
import com.qualara.psapi.Copyright;
import com.qualara.psapi.core.PropertyFactory;
import com.qualara.psapi.core.StructuredPropertyDefinition;
import com.qualara.psapi.core.StructuredValue;
import com.qualara.psapi.data.Column;
import com.qualara.psapi.data.DataModel;
import com.qualara.psapi.data.DataModelException;
import com.qualara.psapi.data.MeasureType;
import com.qualara.psapi.data.ModelingRole;
import com.qualara.psapi.extensions.ExtensionObject;
import com.qualara.psapi.extensions.common.ManagedSession;
import com.qualara.psapi.extensions.ui.ExtensionObjectWindowHandle;
import com.qualara.psapi.extensions.ui.PropertyControlEvent;
import com.qualara.psapi.extensions.ui.spi.PropertyControl;
import com.qualara.psapi.extensions.ui.spi.PropertyControlListener;
import com.qualara.psapi.transform.Processor;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.DefaultCellEditor;
import javax.swing.JComponent;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.KeyStroke;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.border.LineBorder;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableModel;
import javax.swing.text.DefaultFormatterFactory;
import javax.swing.text.NumberFormatter;

/**
 * Creates the table used to specify the costs between the values of the target field.
 */

@Copyright("\r\n\r\nLicensed Materials - Property of IBM\r\n\r\nIBM SPSS Products: Modeler Common\r\n\r\n\u00a9 Copyright IBM Corp. 1994, 2015\r\n\r\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP\r\nSchedule Contract with IBM Corp.\r\n\r\n")

public class CostTableControl extends JPanel 
        implements PropertyControl, PropertyControlListener, TableModelListener {	

	private static final long serialVersionUID = 2709819065755360581L;
	private int columnWidth = 75;
	private JScrollPane scrollPane;
	private JTable table;
	private JTable rowTable;
	private DefaultTableModel tableModel;
	private DefaultTableModel emptyTableModel;
	private CostsTableCellRenderer cellRender;     
	private List<StructuredValue> customCosts;
	private List<String> targetValues = new ArrayList<String>();	
	private MeasureType targetType;
	private CostIncrease costIncrease;
	private String oldTargetFieldName = "";
	private ExtensionObjectWindowHandle windowHandle;
	private ExtensionObject extensionObject;
	private boolean enableValue;
	private PropertyFactory factory;
	private StructuredPropertyDefinition structureDef;
	
	/**
	 * Creates a cost table UI object which can be embedded into a
	 * parameter page.
	 */
	public CostTableControl() {
		
		// Two separate models are kept: tableModel is replaced whenever the target changes, while
		// emptyTableModel is shown whenever the current target has no values.
		tableModel = new CostsTableModel();
		emptyTableModel = new CostsTableModel();
		cellRender = new CostsTableCellRenderer();
		this.setLayout(new BorderLayout());
		
		scrollPane = new JScrollPane();
		scrollPane.setMinimumSize(new Dimension(100, 80));		
		this.add(scrollPane, BorderLayout.CENTER);
		
		// The CostsTable returns this one renderer for every cell, so the diagonal shading in
		// CostsTableCellRenderer applies across the whole matrix.
		table = new CostsTable(cellRender);
		table.setRowSelectionAllowed(false);
		table.getTableHeader().setReorderingAllowed(false);
		table.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
		table.setFillsViewportHeight(false);
		// CostsTableModel reports Double for every column, so this editor handles every editable
		// cell.
		table.setDefaultEditor(Double.class, new DoubleEditor());
		
		// rowTable only serves as a row header that repeats the target values down the left side,
		// so it is never editable.
		rowTable = new JTable();       
		rowTable.setEnabled(false);
		rowTable.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
    	
		scrollPane.setViewportView(table);		
	}

	@Override
	public JComponent getUIComponent() {
		return this;
	}

	@Override
	public void initControl(String controlid, ExtensionObjectWindowHandle windowHandle, ManagedSession session) {		
		
		this.windowHandle = windowHandle;
		this.extensionObject = windowHandle.getExtensionObject();
		
		// Add a listener to be notified when the user changes the option to manually specify
		// costs between predictions. 
		windowHandle.getControlManager().addPropertyControlListener("default_cost_increase", this);
		
		factory = session.getPropertyFactory();		
		// The "costs" definition is used to build each entry with attribute 0 as the actual value
		// (the row), 1 as the predicted value (the column) and 2 as the cost, as the builder reads them.
		structureDef = ((Processor)extensionObject).getStructuredPropertyDefinition("costs");   
	}

	@Override
	public Object getControlValue() {
				
		// Manages the user pressing OK during cell editing 
        if (table.isEditing()) {
            // An open editor has to be committed or cancelled first, otherwise its pending value
            // is missing from the model read below.
            TableCellEditor ce = table.getCellEditor();
            if (!ce.stopCellEditing()) {
            // contents are invalid - cancel the edit to restore the
            // previous value and enable us to press the OK button 
              ce.cancelCellEditing();
            }
        }	
		
		// Stored custom costs are returned only when they are non-empty; otherwise the matrix is
		// rebuilt from the table, which drops custom mode back to the values currently shown.
		if(CostIncrease.custom.equals(costIncrease) && customCosts.size() > 0) {
			return this.customCosts;
		}
		
		// return default costs which are dependent on the measurement type of the target field
		List<StructuredValue> values = new ArrayList<StructuredValue>();  
		
	    // Cells are read as (row i, column j), but both names come from getColumnName because the
	    // matrix is square and rows use the same labels as columns. Non-symbolic targets return an
	    // empty list.
	    if(MeasureType.ORDERED_SET.equals(this.targetType) || MeasureType.SET.equals(this.targetType)
	            || MeasureType.FLAG.equals(this.targetType)) {
			
			for(int i = 0; i < tableModel.getColumnCount(); i++) {
				for(int j = 0; j < tableModel.getColumnCount(); j++) {
					String actualValue = tableModel.getColumnName(i);
					String predictedValue = tableModel.getColumnName(j);
					Double cost = (Double)tableModel.getValueAt(i, j);
					StructuredValue structuredValue = 
						factory.createDefaultStructuredValue(structureDef).
							changeAttributeValue(0, actualValue).
							changeAttributeValue(1, predictedValue).
							changeAttributeValue(2, cost);
					values.add(structuredValue);
				}
			}
		}
	    
		return values;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void setControlValue(Object values) {		
		
		if(values instanceof List) {
			// The list is kept as given and not copied, so tableChanged and dataModelUpdated clear
			// and refill the same list the caller supplied. Non-List values are ignored.
			customCosts = (List<StructuredValue>)values;
		}
	}

	@Override
	public void setControlEnabled(boolean value) {
		enableValue =  value;
        this.table.setEnabled(enableValue);
	}

	@Override
	public boolean isControlEnabled() {
		return enableValue;
	}

	
	@SuppressWarnings("unchecked")
	@Override
	public void dataModelUpdated(DataModel dm) {	
        
		Column column = null;
		// A null value counts as automatic selection, so targets are taken from OUT-role columns.
		Boolean isMetaField = (Boolean)this.windowHandle.getControlManager().getControlValue("autoModelFieldSelection");
		String targetFieldName = "";
		// A fresh list is created on each update, so earlier target values never carry over.
		this.targetValues = new ArrayList<String>();
		
		if(isMetaField == null || isMetaField.booleanValue()) {

			int nYOut = 0; // number of output fields
			Iterator it = dm.columnIterator();

			while(it.hasNext()) {
				column = (Column)it.next();

				if(column.getModelingRole() == ModelingRole.OUT) {
					MeasureType measureType = column.getMeasureType(); 
					// get the name, type, and increment the count of target fields
					targetFieldName = column.getColumnName();
					targetType = measureType;
					nYOut++;

					// only a single target field of a symbolic type is supported
					if( (targetType != MeasureType.SET && targetType != MeasureType.FLAG && targetType != MeasureType.ORDERED_SET)
							|| nYOut != 1 ) {
						targetFieldName = "";
						targetType = null;
						targetValues.clear();
						break;
					}

					// extract the true/false or set values
					if( column.getMeasureType().equals(MeasureType.FLAG) ) {
						targetValues.add(column.getTrueFlag().toString());
						targetValues.add(column.getFalseFlag().toString());
					} else if ( column.getMeasureType().equals(MeasureType.SET) || column.getMeasureType().equals(MeasureType.ORDERED_SET) ) {
						for(Object value : column.getSetValues()) {
							targetValues.add(value.toString());
						}
					}
				}
			}

		} else {
			// Manual mode reads the field that was picked in the "target" control.
			targetFieldName = (String)this.windowHandle.getControlManager().getControlValue("target");
			// does the new target field exist?
			if (!dm.contains(targetFieldName)) {
				targetFieldName = "";
				targetType = null;
				targetValues.clear();		
				return;
			}

			// A name that is null or empty is skipped here and leaves targetValues empty, so the
			// empty table is shown.
			if(dm.getColumnCount() > 0 && targetFieldName != null && targetFieldName.length() > 0) {
				try {
					column = dm.getColumn(targetFieldName);
					MeasureType mt = column.getMeasureType();				

					targetType = mt; 
					if( column.getMeasureType().equals(MeasureType.FLAG) ) {
						targetValues.add(column.getTrueFlag().toString());
						targetValues.add(column.getFalseFlag().toString());
					} else if ( column.getMeasureType().equals(MeasureType.SET) || column.getMeasureType().equals(MeasureType.ORDERED_SET) ) {
						for(Object value : column.getSetValues()) {							
							targetValues.add(value.toString());
						}					
					}
				} catch (DataModelException e) {					
					e.printStackTrace();
				}
			}

		} 

		if(targetValues.size() > 0) {		
			
			// The table is rebuilt only when the target name changes, so an update with the same
			// target keeps any edits the user made.
			if(!targetFieldName.equals(this.oldTargetFieldName)) {				

				updateTableModel(targetValues);				

				// An empty old name means this is the first real target seen. Only a later switch
				// clears the custom costs and resets the increase option.
				if(this.oldTargetFieldName.length() > 0) {
					// intentionally clearing the custom cost values, as its a new Target field, which means the old custom cost values are not valid for the new target
					customCosts.clear();
					// new target set, so update model
				    this.oldTargetFieldName = targetFieldName;
					try {
						column = dm.getColumn(targetFieldName);
						// via the UI it is possible for an ordered type to change to another type so if this has happened then set cost type to none
						if(column.getMeasureType().equals(MeasureType.ORDERED_SET)) {
							// set to linear increase 
							this.windowHandle.getControlManager().setControlValue("default_cost_increase", CostIncrease.linear);
							this.costIncrease = CostIncrease.linear;
						} else {
							// target type has changed from ordered set so set cost matrix to no increase
							this.windowHandle.getControlManager().setControlValue("default_cost_increase", CostIncrease.none);
							this.costIncrease = CostIncrease.none;
						}
					} catch (DataModelException e) {
						// ignore for now (the other column may be removed in subsequent update)
					}					
				} else {
					// set initial value of data model
					this.oldTargetFieldName = targetFieldName;
					
					// On first load the stored option is respected: the matrix is filled for
					// ordered sets or custom costs, and otherwise the option is forced to none.
					this.costIncrease = getCostIncrease(this.windowHandle.getControlManager().getControlValue("default_cost_increase"));
					
					try {
						column = dm.getColumn(targetFieldName);
						MeasureType mt = column.getMeasureType();
						
						if(mt.equals(MeasureType.ORDERED_SET)) {
							// fill with default values as this field type means we can use it.
							updateCostMatrix(this.costIncrease.getCode());							
						} else if (this.costIncrease == CostIncrease.custom) {
							// fill with the custom values
							updateCostMatrix(this.costIncrease.getCode());
						} else {						
							// target type is not an ordered set so set cost matrix to no increase
							this.windowHandle.getControlManager().setControlValue("default_cost_increase", CostIncrease.none);
							this.costIncrease = CostIncrease.none;
						}						
	
					} catch (DataModelException e) {
						// ignore for now (the other column may be removed in subsequent update)
					}					
				}
			}

		} else {		
			table.setModel(this.emptyTableModel);
			rowTable.setModel(this.emptyTableModel);
	        // new target has no values, so remember its name as the old target name
			this.oldTargetFieldName = targetFieldName;
		}
    }
	
	/**
	 * Updates the data model for the table
	 * 
	 * @param labels the values used plus the column header
	 */
	private void updateTableModel(List<String> labels) {

		// The matrix is n by n, where n is the number of target values. For example, 3 set values
		// give 9 empty cells until updateCostMatrix fills them.
		Object[] columnNames = labels.toArray();
		Object[][] rowValues = new Object[columnNames.length][columnNames.length];		
		tableModel = new CostsTableModel(rowValues, columnNames);
		table.setModel(tableModel);

		// The model starts with n columns and is then cut down to 1, leaving n rows, each holding
		// one label in column 0.
		DefaultTableModel rowModel = new DefaultTableModel(columnNames.length, columnNames.length);
		rowTable.setModel(rowModel);
		rowModel.setColumnCount(1);
		for(int i=0; i < columnNames.length; i++) {
			rowModel.setValueAt(columnNames[i], i, 0);
		}

		// size the row header to the width of its column
		TableColumn column = rowTable.getColumnModel().getColumn(0);
		// columnWidth comes from the preferred width of the header column, which defaults to 75.
		columnWidth = column.getPreferredWidth();
		rowTable.setPreferredScrollableViewportSize(new Dimension(columnWidth, 0));

		// Work around for highlighting the first column like the table header horizontal header columns.      	
		DefaultTableCellRenderer r = new DefaultTableCellRenderer();
		r.setBackground(table.getTableHeader().getBackground());		
		column.setCellRenderer(r);        	

		scrollPane.setRowHeaderView(rowTable);
		JLabel c = new JLabel();
		c.setBorder(UIManager.getBorder("TableHeader.cellBorder"));
		c.setOpaque(true);
		c.setBackground(table.getTableHeader().getBackground());

		scrollPane.setCorner(ScrollPaneConstants.UPPER_LEFT_CORNER, c);        	
	}

	/**
	 * Converts the value obtained from the user drop down into an enum value
	 * 
	 * @param value the drop down value
	 * @return the cost increase value selected
	 */
	private CostIncrease getCostIncrease(Object value) {
		CostIncrease[] costs = CostIncrease.values();
		for(CostIncrease increase : costs) {
			if(value.toString().equals(increase.toString())) {
				return increase;
			}
		}		
		// Any value that matches no enum name falls back to linear. A null value throws an
		// exception on toString.
		return CostIncrease.linear;
	}

	@Override
    public void disposeControl() {    	
    	extensionObject = null;
    	windowHandle = null;
    	// The listener is removed before the model reference is dropped, so no further change
    	// events reach this disposed control.
    	tableModel.removeTableModelListener(this);
    	tableModel = null;
    	table = null;
    	rowTable = null;        	
	}
	
	/**
	 * Fills the cost matrix according to the selected cost increase
	 * @param increase the code of the cost increase
	 */
	private void updateCostMatrix(int increase) {				
		
		// Manages the user pressing OK during cell editing 
        if (table.isEditing()) {
            TableCellEditor ce = table.getCellEditor();
            if (!ce.stopCellEditing()) {
            // contents are invalid - cancel the edit to restore the
            // previous value and enable us to press the OK button 
              ce.cancelCellEditing();
            }
	    }	        
				
		// removing the data model table listener, as we get flooded with table change events when we load up the matrix table
		tableModel.removeTableModelListener(this);
		
		// Cases 0 to 3 follow CostIncrease.getCode() for none, linear, quadratic and custom. Any
		// other code leaves the matrix unchanged.
		switch (increase) {
			case 0:
				// No increase
				for(int i = 0; i < tableModel.getRowCount(); i++) {
					for(int j = 0; j < tableModel.getColumnCount(); j++) {
						// For none, the diagonal is 0 and every misclassification costs 1.
						Double value = (i == j) ? new Double(0) :  new Double(1);
						tableModel.setValueAt(value, i, j);
					}
				}
				break;
			case 1:
				// Linear
				for(int i = 0; i < tableModel.getRowCount(); i++) {
					for(int j = 0; j < tableModel.getColumnCount(); j++) {
						// For linear, the cost is the distance between indices. For example,
						// predicting index 0 when the actual index is 2 costs 2.0.
						Double value = new Double(Math.abs(i-j));
						tableModel.setValueAt(value, i, j);
					}					
				}
				break;
			case 2:
				// Quadratic
				for(int i = 0; i < tableModel.getRowCount(); i++) {
					for(int j = 0; j < tableModel.getColumnCount(); j++) {
						// For quadratic, the cost is the squared distance. For example, |0-2|
						// gives 4.0.
						Double value = new Double((i-j)*(i-j));
						tableModel.setValueAt(value, i, j);
					}					
				}
				break;			
			case 3:
				// Custom Case
				// Update with any existing custom cost value
	            if(customCosts != null) {
	            	Iterator it = customCosts.iterator();
	            	while(it.hasNext()) {
	            		int rowValue = -1, columnValue = -1;
	            		Object effect = it.next();

	            		if (effect instanceof StructuredValue) {
	    					// Saved entries are matched to cells by label. Entries whose predicted
	    					// or actual value is no longer in targetValues are skipped.
	    					rowValue = targetValues.indexOf((String)((StructuredValue)effect).getAttributeValue(0));
	    					String varName = (String)((StructuredValue)effect).getAttributeValue(1);
	    					columnValue = targetValues.indexOf(varName); 
							Double value = (Double)((StructuredValue)effect).getAttributeValue(2);
	    					
	    					if(rowValue > -1 && columnValue > -1) {
	    						tableModel.setValueAt(value, rowValue, columnValue);
	    					}
	            		}
	            	}
	            }        			
				
				// Adds linear increase for remaining values which do not have a value
				for(int i = 0; i < tableModel.getRowCount(); i++) {
					for(int j = 0; j < tableModel.getColumnCount(); j++) {
						Double value = new Double(Math.abs(i-j));
						if(tableModel.getValueAt(i, j) == null) {
							tableModel.setValueAt(value, i, j);
						}
					}					
				}
				break;							
			default:
				break;
		}
		
		tableModel.addTableModelListener(this);
	}

	@Override
	public void propertyControlModified(PropertyControlEvent paramPropertyControlEvent) {
		if(paramPropertyControlEvent.getProperty().toString().equals("default_cost_increase")) {
			
			this.costIncrease = getCostIncrease(this.windowHandle.getControlManager().getControlValue("default_cost_increase"));														
			// update the matrix to match the selected cost increase
			updateCostMatrix(this.costIncrease.getCode());
		}	
	}
	
	@Override
	/**
	 * Updates the custom cost values when a user manually updates the cost matrix table
	 * 
	 * @param evt the table model event indicates that the table data has been changed
	 */
	public void tableChanged(TableModelEvent evt) {
		TableModel tableModel1 = (TableModel) evt.getSource();
		StructuredValue structuredValue;
		
		// Any user edit rebuilds the whole list from the table. Row labels come from column names
		// because the matrix is square.
		customCosts.clear();
		for (int i = 0; i < tableModel1.getRowCount(); i++) {
			for (int j = 0; j < tableModel1.getColumnCount(); j++) {
				Double value = (Double)tableModel1.getValueAt(i, j);
				String actualValue = tableModel1.getColumnName(i);
				String predictedValue = tableModel1.getColumnName(j);			

				structuredValue = 
					factory.createDefaultStructuredValue(structureDef).
						changeAttributeValue(0, actualValue).
						changeAttributeValue(1, predictedValue).
						changeAttributeValue(2, value);
				customCosts.add(structuredValue);
			}					
		}
	}	
	
	/**
	 * Cost table Cell Editor which ensures an Double value is entered by the user
	 */
    private class DoubleEditor extends DefaultCellEditor {

		private static final long serialVersionUID = -139961084158364021L;

		private JFormattedTextField ftf;
        private NumberFormat numberFormat;
        private Double minimum, maximum;

        public DoubleEditor() {
            // Double.MIN_VALUE is the smallest positive double, not the most negative one, so zero
            // and negative entries fall outside this range.
            this(Double.MIN_VALUE, Double.MAX_VALUE);
        }

        public DoubleEditor(double min, double max) {
            super(new JFormattedTextField());
            ftf = (JFormattedTextField)getComponent();
            minimum = new Double(min);
            maximum = new Double(max);

            // At least one and at most two decimal places are shown. For example, 2 is displayed
            // as "2.0" and 1.256 as "1.26".
            numberFormat = new DecimalFormat("0.0#");                

            NumberFormatter formatter = new NumberFormatter(numberFormat);
            formatter.setMinimum(minimum);
            formatter.setMaximum(maximum);

            ftf.setFormatterFactory(new DefaultFormatterFactory(formatter));
            ftf.setHorizontalAlignment(SwingConstants.TRAILING);
            // PERSIST keeps invalid text after focus is lost, so that stopCellEditing can reject
            // it and mark it.
            ftf.setFocusLostBehavior(JFormattedTextField.PERSIST);

            //React when the user presses Enter while the editor is
            //active.  (Tab is handled as specified by
            //JFormattedTextField's focusLostBehavior property.)
            ftf.getInputMap().put(KeyStroke.getKeyStroke(
                    KeyEvent.VK_ENTER, 0),
                            "check");
            ftf.getActionMap().put("check", new MyAction());
        }

         @Override
       public Component getTableCellEditorComponent(JTable table,
                Object value, boolean isSelected, int row, int column) {     
            ftf.setBorder( CostTableControl.this.getBorder() );
            ftf.setValue(value);
            return ftf;
        }

        @Override
        public Object getCellEditorValue() {
            Object o = ((JFormattedTextField)getComponent()).getValue();
            if (o instanceof Double) {
                return o;
            } else {
                return null;
            }
        }

        //Commits valid input; invalid input is marked with a red border and keeps the editor open.
        @Override
        public boolean stopCellEditing() {
            JFormattedTextField ftf = (JFormattedTextField)getComponent();
            if (ftf.isEditValid()) {
                try {
                    // isEditValid has already passed, so a ParseException is not expected here.
                    ftf.commitEdit();
                } catch (java.text.ParseException exc) { }
            	// if the user changes one of the custom costs values, 
            	// then the cost increase option is set to custom. 
                CostTableControl.this.windowHandle.getControlManager().setControlValue("default_cost_increase", CostIncrease.custom);
                return super.stopCellEditing();
            } else { 
                ftf.setBorder(new LineBorder(Color.red));
                return false;
            }
        }

        //React when the user presses Enter while the editor is
        //active.
        private class MyAction extends AbstractAction {
			private static final long serialVersionUID = 3585106782038931456L;

			public void actionPerformed(ActionEvent e) {
                if (!ftf.isEditValid()) { //The text is invalid.
                    ftf.setBorder(new LineBorder(Color.red));
                } else try {              //The text is valid,
                    ftf.commitEdit();     //so use it.
                    // postActionEvent makes the DefaultCellEditor delegate end the edit, which
                    // calls stopCellEditing.
                    ftf.postActionEvent(); //stop editing					
                    ftf.setBorder(CostTableControl.this.getBorder() );
                } catch (java.text.ParseException exc) { }
            }
        }
    }

    // The renderer for the cost table
    private class CostsTableCellRenderer extends DefaultTableCellRenderer {		
		private static final long serialVersionUID = 6770902983957449841L;

		public CostsTableCellRenderer() {      		              
			super();
    		setOpaque(true);
    		setHorizontalAlignment(SwingConstants.RIGHT);
    	}    	

		@Override
    	public Component getTableCellRendererComponent(JTable table,
    			Object value, boolean isSelected, boolean hasFocus, int row, int column) {

    		super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);

    		// Diagonal cells are shaded because predicted equals actual there, and they are not
    		// editable.
    		if (row == column) {
    			setBackground(Color.LIGHT_GRAY);
    		} else {
        		setBackground(table.getBackground());
    		}

			return this;
    	}
    }
    
    // Model for the cost table
    private class CostsTableModel extends DefaultTableModel   {

		private static final long serialVersionUID = 2024812912707075725L;

		public CostsTableModel() {
			super();
		}

		public CostsTableModel(Object[][] rowValues, Object[] columnNames) {
			super(rowValues, columnNames);
		}

		@Override
		public boolean isCellEditable(int x, int y) {	
			// A cell can be edited only when costs are enabled, a symbolic target is present and
			// the cell is off the diagonal. A null "use_costs" value would fail when unboxed.
			if( (Boolean)CostTableControl.this.windowHandle.getControlManager().getControlValue("use_costs") &&
					CostTableControl.this.targetType != null && x != y) {
				return true;
			} else {
				return false;
			}			
		}

		public Class<Double> getColumnClass(int columnIndex) {
			return Double.class;
		}        	        	
    }
    
    // The Costs table
    private class CostsTable extends JTable {       	

		private static final long serialVersionUID = -6889756741449079219L;
		private TableCellRenderer cellRender;

		public CostsTable(TableCellRenderer cellRender) {
    		this.cellRender = cellRender;
    	}

    	@Override
    	public TableCellRenderer getCellRenderer(int row, int column) {
    		return cellRender;
    	}        
    }
    
}
