package com.ibm.spss.ts.ui.controls;

import com.qualara.psapi.Copyright;
import com.qualara.psapi.core.StructuredPropertyDefinition;
import com.qualara.psapi.core.StructuredValue;
import com.qualara.psapi.data.Column;
import com.qualara.psapi.data.DataModel;
import com.qualara.psapi.data.MeasureType;
import com.qualara.psapi.data.StorageType;
import com.qualara.psapi.extensions.ExtensionObject;
import com.qualara.psapi.extensions.ExtensionProcessor;
import com.qualara.psapi.extensions.common.ManagedSession;
import com.qualara.psapi.extensions.ui.ExtensionObjectWindowHandle;
import com.qualara.psapi.extensions.ui.spi.PropertyControl;
import com.qualara.psapi.session.Session;
import com.qualara.psapi.transform.Processor;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.UIManager;
import javax.swing.event.ChangeEvent;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableModel;

/**
 * A widget for selected events fields.
 * The form of the control value is a List of structured values with values consistent
 * with the TimeSeries node's "events" property structure. 
 * The structure is:
 * selection - a boolean
 * type of field - a string
 * name of field - a string
 *
 */
@Copyright("\r\n\r\nCopyright Example Corp.\r\n\r\n")
public class ExpertEventsControl extends JPanel implements PropertyControl {
	
	private ExpertEventsTable eventsTable;
	private List eventFields = new ArrayList();  // List of EventField: each corresponds to one potential event field
	private ExtensionObjectWindowHandle eow;
	private ExtensionProcessor owner;
	private ManagedSession ms;
	private DataModel dataModel;
	private JScrollPane jsp;
	

    /** 
     * Informs the control that the upstream model has changed.
     * @param dataModel the new upstream data model that this control can exploit
     */
    public void dataModelUpdated (DataModel dataModel) {
        // Compares by reference, so passing the same DataModel object again skips the rebuild and
        // keeps the current selections.
        if (this.dataModel != dataModel) {
        	this.dataModel = dataModel;
        	updateCandidateEventsFields(dataModel);
        	// updateUI only refreshes the look; the model has no row-change event fired here, so
        	// the new row count is picked up only when the table next asks the model.
        	eventsTable.updateUI();
        }
    }

    /**
     * Make this control (and the table) enabled/disabled.
     */
    public void setEnabled(boolean enabled) {
    	eventsTable.setEnabled(enabled);
        super.setEnabled(enabled);
    }
    
	public void disposeControl() {
		//Nothing to dispose
	}

	/*
	 *  Return a list of StructuredValue, one per candidate event field
	 */
	public Object getControlValue() {
		return eventsTable.getControlValue();
	}

	public JComponent getUIComponent() {
		return this;
	}

	/*
	 *   Populates the candidate events fields: all fields with a discrete measure
	 *   (DISCRETE, FLAG, SET, ORDERED_SET) and a numeric storage (INTEGER, REAL).
	 */
	public void updateCandidateEventsFields(DataModel dataModel) {
		Iterator colsIter = dataModel.columnIterator();
		// The candidate list is rebuilt from scratch, so selections set earlier are lost and every
		// field starts unselected.
		eventFields.clear();
		while (colsIter.hasNext()) {
			Column col = (Column)colsIter.next();
				
			if ((isDiscrete(col.getMeasureType()) && isNumber(col.getStorageType()))){
				// The type string comes from MeasureType.toString(); FieldTypeRenderer compares
				// against the same toString() results to pick its icon.
				EventField eventFld = new EventField(false, col.getMeasureType().toString(), col.getColumnName());
				eventFields.add(eventFld);
			}
		}
	}

	/*
	 *    Returns true if the measure type(s) correspond to discrete
	 *    So far this is only used for checking candidate types for events
	 *    fields.
	 */
	private boolean isDiscrete(MeasureType measureType) {
		if (measureType == MeasureType.DISCRETE || measureType == MeasureType.SET ||
               measureType == MeasureType.ORDERED_SET || measureType == MeasureType.FLAG) {
			return true;
		} else {
			return false;
		}
	}
	
	/*
	 *    Returns true if the storage type corresponds to a number type
	 *    So far this is only used for checking candidate types for events
	 *    fields.
	 *         
	 */
	private boolean isNumber(StorageType storageType) {
		if (storageType == StorageType.INTEGER || storageType == StorageType.REAL) {
			return true;
		}
		return false;
	}

	public void initControl(String controlName, ExtensionObjectWindowHandle eow, ManagedSession ms) {
		this.eow = eow;
		owner = (ExtensionProcessor) eow.getExtensionObject();
		this.ms = ms;
		// The candidates come from the input, so being told of the same input again keeps the selections.
		dataModel = owner.getInputDataModel();
		updateCandidateEventsFields(dataModel);
		// The model receives the same list object as eventFields, so later updates to eventFields
		// show up in the table without copying.
		ExpertEventsModel model = new ExpertEventsModel(eventFields, eow.getExtensionObject(), ms);
		
		eventsTable = new ExpertEventsTable();
		eventsTable.setModel(model);
		// Column widths are set after setModel because setting the model rebuilds the column model
		// and would drop earlier widths.
		eventsTable.initControl();
		eventsTable.setColumnPreferredWidth(0, 10);
		eventsTable.setColumnPreferredWidth(1, 10);
		eventsTable.setColumnPreferredWidth(2, 80);
		
		eventsTable.getColumnModel().getColumn(1).
	    	setCellRenderer(new FieldTypeRenderer());
		
		
		GridBagConstraints gridBagConstraints = new GridBagConstraints();
	    gridBagConstraints.weightx = 1.0;
	    gridBagConstraints.weighty = 1.0;
	    gridBagConstraints.anchor = GridBagConstraints.WEST;
	    gridBagConstraints.fill = GridBagConstraints.BOTH;
		
        jsp = new JScrollPane(eventsTable);
        // The scroll pane keeps a width between 300 and 620 pixels and a height between 100 and
        // 300 pixels.
        jsp.setMinimumSize(new Dimension(300, 100));
        jsp.setPreferredSize(new Dimension(620, 100));
        jsp.setMaximumSize(new Dimension(620, 300));
        
        setLayout(new GridBagLayout());
        add(jsp, gridBagConstraints);
	}

	/**
	 * Always reports enabled, whatever setControlEnabled was last given.
	 */
	public boolean isControlEnabled() {
		return true;
	}

	public void setControlEnabled(boolean isEnabled) {
		eventsTable.setControlEnabled(isEnabled);
	}

	/*
	 *  This takes a List of StructuredValue,
	 *  compares it with eventsFields list (all possible candidate event fields), 
	 *  updates what is selected in the list and sets all the others to false.  
	 *  If the true eventsFields doesn't contain the newly selected list elements, 
	 *  then they will be ignored.  
	 */
	@SuppressWarnings("unchecked")
	public void setControlValue(Object newValue) {
		// newValue should be a List
		if (newValue instanceof List) {
			// A List that is not an ArrayList throws ClassCastException here, though the
			// instanceof check above admits it.
			ArrayList listNewValue = (ArrayList) newValue;
			Object ep;
			EventField e;
			boolean found;
			
			// For each candidate event field see if it is in the newly proposed list
			for (Iterator it = eventFields.iterator(); it.hasNext();){
				e = (EventField)it.next();
				found = false;
				for (Iterator it2 = listNewValue.iterator(); it2.hasNext();){
					ep = it2.next();
					// Attribute 2 is the field name and attribute 0 the selection flag, matching
					// the order getControlValue writes. A name present in the new list but absent
					// from eventFields is silently dropped.
					Object val = ((StructuredValue)ep).getAttributeValue(2);
					String fldName = val.toString();
					if (e instanceof EventField && fldName.equals(e.getFieldName())) {
						// A matching entry whose flag parses false leaves the field unselected,
						// the same result as no match at all.
						found = Boolean.parseBoolean(((StructuredValue)ep).getAttributeValue(0).toString());
						break;
					} 
				}
				if (found) {
					e.setIsSelected(true);
				} else {
					e.setIsSelected(false);
				}
			}
			
		}
		// Runs even when newValue is not a List, so the table is always re-bound to the current
		// candidates with their previous selection states.
		eventsTable.setControlValue(eventFields);
	}

	/**
	 * EventField is a representation of a potential event field.
	 * It may or may not be selected to be an event field 
	 */ 
	public class EventField {
		private boolean isSelected = false;
		private String type = "SET";
		private String fieldName = "";
		
		public EventField(boolean isSelected, String type, String fieldname) {
			this.isSelected = isSelected;
			this.type = type;
			this.fieldName = fieldname;
		}
		
		public EventField() {}
		
		public boolean getIsSelected() {
			return isSelected;
		}
		
		public void setIsSelected(boolean select) {
			isSelected = select;
		}
		
		public String getType() {
			return type;
		}
		
		public void setType(String newtype) {
			type = newtype;
		}

		public String getFieldName() {
			return fieldName;
		}

		public void setFieldName(String name) {
			fieldName = name;
		}	
	}
	
	/**
	  * This is the cell renderer for the Type Column
	  */
	 private class FieldTypeRenderer extends DefaultTableCellRenderer {
		    public Component getTableCellRendererComponent(
		                        JTable table, Object value,
		                        boolean isSelected, boolean hasFocus,
		                        int row, int column) {
		        super.getTableCellRendererComponent(table, value,
		                                          isSelected, hasFocus,
		                                          row, column);
		        String fieldType = value.toString();
		        String imagePath = eow.getExtensionObject().getExtension().getExtensionFile().getParent();
		        String imageName = (String) eow.getExtensionObject().getExtension().getResource(
		        		"nominalField.IMAGE", (Session)ms);
		        // These are reference comparisons with ==, so they succeed only when both strings
		        // are the very same object; otherwise the default nominal icon set above stays in
		        // place.
		        if( fieldType == MeasureType.FLAG.toString()){
		        	imageName = (String) eow.getExtensionObject().getExtension().getResource(
	        				"measureFlag.IMAGE", (Session)ms);
		        } else if (fieldType == MeasureType.ORDERED_SET.toString()) {
		        	imageName = (String) eow.getExtensionObject().getExtension().getResource(
	        				"ordinalField.IMAGE", (Session)ms);
		        } else if (fieldType == MeasureType.SET.toString()) {
		        	imageName = (String) eow.getExtensionObject().getExtension().getResource(
	        				"nominalField.IMAGE", (Session)ms);
		        }
		        // The icon file is resolved relative to the directory holding the extension file.
		        setIcon(new ImageIcon(imagePath + File.separator + imageName));
		        // The text is blanked so only the icon shows in the type column.
		        setText("");
		        return this;
		    }
		    
		    public String getLabel(Object value){
		    	String name = "";
		        return name;
		    }
	 }

	 /**
	  * This is the EventsTable's model.  This is where the data is.
	  * It consists of 3 columns:
	  *   column 1:  boolean (selected, unselected)
	  *   column 2:  String (a measure field type)
	  *   column 3:  String (field name)
	  *   plus, a row for every potential events field
	  */
	public class ExpertEventsModel extends AbstractTableModel {
		private List modelFields;
		private ExtensionObject extenionObject;
		private ManagedSession ms;
		private static final int CHECKBOX_COLUMN = 0;
	    private static final int TYPE_COLUMN = 1;
	    private static final int FIELD_NAME_COLUMN = 2;
	    private String fieldColumnHeaderKey = "BuildTimeSeriesBasicPanel.Field";
	    
	    public ExpertEventsModel(List fields, ExtensionObject extenionObject, ManagedSession ms) {
	    	modelFields = fields;
	    	this.extenionObject = extenionObject;
	    	this.ms = ms;
	    }
	    
	    @SuppressWarnings("unchecked")
		public void setEventsFields(Object newFields) {
	    	modelFields = (ArrayList<EventField>)newFields;
	    }

	    public String getRowName(int row) {
	        return new Integer(row).toString();
	    }

	    public String getColumnName(int column) {
	    	String c;
	    	if (column == CHECKBOX_COLUMN) {
	    		c = " ";
	    	} else if (column == TYPE_COLUMN) {
	    		c = " ";
	    	} else {
	    		c = (String) extenionObject.getExtension().getResource(fieldColumnHeaderKey, (Session)ms);
	    	}
	        return c;
	    }

	    public Class getColumnClass(int column) {
	    	Class c;
	    	if (column == CHECKBOX_COLUMN){
	    		c = Boolean.class;
	    	} else if (column == TYPE_COLUMN) {
	    		c = MeasureType.class;
	    	} else {
	    		c =  String.class;
	    	}
	        return c;
	    }
	    
	    public boolean isCellEditable(int row, int column) {
	    	boolean editable = false;
	    	if (column == CHECKBOX_COLUMN) {
	    		editable = true;
	    	}
	        return editable;
	    }

	    public int getColumnCount() {
	        return 3;
	    }

	    public int getRowCount() {
	    	return modelFields.size();
	    }

	    public Object getValueAt(int row, int column) {
	    	Object value = null;
	    	Object ef = modelFields.get(row);
	    	EventField e = (EventField)ef;
	    	if (column == CHECKBOX_COLUMN) {
	    		value = e.getIsSelected();
	    	}
	    	if (column == TYPE_COLUMN) {
	    		value = e.getType();
	    	}
	    	if (column == FIELD_NAME_COLUMN) {
	    		value = e.getFieldName();
	    	}
	        return value;
	    }
	    
	    /*
	     * This looks for the current row, finds it in the model fields list
	     * and then toggles the selection state of that element
	     */
	    public void updateSelectedFieldsList(int row, int column) {
	    	if (column == CHECKBOX_COLUMN) {
	    		// Rows are located again by field name instead of by index, so the toggle lands on
	    		// the first entry with that name; two candidates sharing a name would always
	    		// toggle the first one.
	    		Object modelCol2Value = getValueAt(row, 2);
	    		String fieldName = modelCol2Value.toString();
	    		int i = 0;
	    		EventField e;
	    		for (Object ef : modelFields){
	    			if (ef instanceof EventField){
	    				e = (EventField)ef;
	    				if (e.getFieldName().equals(fieldName)){
	    					if (e.getIsSelected()){
	    						e.setIsSelected(false);
	    					} else {
	    						e.setIsSelected(true);
	    					}
	    					break;
	    				}
	    			}
	    		}
	    	}
	    	
	    }
	    
	    public void setValueAt(int row, int column) {
	    	if (column == CHECKBOX_COLUMN) {
	    		// This two-argument overload is not the TableModel setValueAt(Object,int,int), so
	    		// edits from the checkbox editor reach AbstractTableModel's no-op version and
	    		// change nothing.
	    		fireTableCellUpdated(row, column);
	    	}
	    	
	    }

	}  // end of ExpertEventsModel class
	
	  /**
	   * The table that shows the candidate events fields
	   */	
	  public class ExpertEventsTable extends JTable {
		  public char WIDE_CHAR = '_';
		  private StructuredPropertyDefinition structureDef;
		  
		  public ExpertEventsTable(){
			  this.setRowSelectionAllowed(false);
			  this.setColumnSelectionAllowed(false);
			  this.getTableHeader().setReorderingAllowed(false);
			  this.getTableHeader().setResizingAllowed(true);
		  }
		  
		  public void initControl(){
			  // Any open checkbox edit is committed when focus leaves, so getControlValue does not
			  // miss a pending change.
			  this.putClientProperty("terminateEditOnFocusLost", Boolean.TRUE);
			  this.setSurrendersFocusOnKeystroke(true);
		  }
		  public ExpertEventsModel getExpertEventsModel(){
			  // Inside this inner class the bare name resolves to JTable's own protected dataModel
			  // field, the table's model, not the enclosing control's DataModel. Returns null only
			  // when another model type has been installed.
			  return (dataModel instanceof ExpertEventsModel) ? (ExpertEventsModel)dataModel: null;
		  }
		  
		  public Object getControlValue() {
	            // Here we map the values of the model as StructuredValues
	            // and return in a list
	            List table = new ArrayList();
	            for (int i = 0, count = getModel().getRowCount(); i < count; ++i) {
	            	// The structure definition is fetched lazily once and cached, and only when
	            	// there is at least one row, so an empty table never queries the processor.
	            	if (structureDef == null){
	            		structureDef = ((Processor)eow.getExtensionObject()).getStructuredPropertyDefinition("events");
	            	}
	                StructuredValue sv = ms.getPropertyFactory().createDefaultStructuredValue(structureDef);

	                // Attribute order 0 selection, 1 type, 2 name must stay in step with the reads
	                // in ExpertEventsControl.setControlValue.
	                sv = sv.changeAttributeValue(0, getModel().getValueAt(i, 0));
	                sv = sv.changeAttributeValue(1, getModel().getValueAt(i, 1));
	                sv = sv.changeAttributeValue(2, getModel().getValueAt(i, 2));
	                
	                table.add(sv);
	            }
	            return table;
	        }
		  
	        /*
	         * The setControlValue = update the model because the list we get will represent either all of the events fields
	         * (where the selected fields are marked) or a sublist with only the selected items. 
	         */
	        public void setControlValue(Object newValue) {
	        	ExpertEventsModel em = getExpertEventsModel();
	        	if (em != null) {
	        		// The model keeps this list as its rows from here on, so after the outer
	        		// setControlValue the model and the outer eventFields share one list object.
	        		em.setEventsFields(newValue);
	        	}
	        }
	        
	        /**
	         * Set the control as enabled/disabled.
	         */
	        public void setControlEnabled(boolean isEnabled) {
	            this.setEnabled(isEnabled);
	        }

	        /**
	         * Sets the maximum number of characters displayed
	         * This sets the <code>TableColumn</code> 'maxWidth' property (i.e. the upper limit on
	         * the user's ability to drag the column's width) to the
	         * preferred width for the given number of characters (using a wide character as the
	         * basis for the measured width).
	         *
	         * @param visibleChars The number of characters which should be viewable
	         */
	        public void setColumnMaxWidth(int column, int visibleChars) {
	            getColumnModel().getColumn(column).setMaxWidth(visibleChars * getCharacterWidth());
	        }

	        /**
	         * Sets the minimum number of characters displayed
	         * This sets the <code>TableColumn</code> 'minWidth' property (i.e. the lower limit on
	         * the user's ability to drag the column's width) to the
	         * preferred width for the given number of characters (using a wide character as the
	         * basis for the measured width).
	         *
	         * @param visibleChars The number of characters which should be viewable
	         */
	        public void setColumnMinWidth(int column, int visibleChars) {
	            getColumnModel().getColumn(column).setMinWidth(visibleChars * getCharacterWidth());
	        }

	        /**
	         * Sets the viewable space required for the column. The preferred number of characters
	         * (using a wide character as the basis for the measured width).
	         *
	         * @param visibleChars The number of characters which should be viewable
	         */
	        public void setColumnPreferredWidth(int column, int visibleChars) {
	            getColumnModel().getColumn(column).setPreferredWidth(visibleChars * getCharacterWidth());
	        }

	        /*
	         * Returns character width
	         * @return character width
	         */
	        protected int getCharacterWidth() {
	            Font font = getFont();
	            if (font == null) {
	                // Falls back to the look-and-feel table font when no font has been set yet on
	                // the table.
	                font = UIManager.getFont("Table.font");
	            }

	            FontMetrics fm = getFontMetrics(font);
	            // Widths are counts of the '_' character; for example, if '_' measures 7 pixels,
	            // setColumnPreferredWidth(2, 80) asks for 560 pixels.
	            return fm.charWidth(WIDE_CHAR);
	        }

	        /**
	         * Apply a value to the selected rows of a column
	         * @param value to apply
	         * @param column to apply to
	         */
	        public void applyValueToSelection(Object value, int column) {
	        	
	            int[] selectedRows = getSelectedRows();
	            TableModel model = getModel();
	            int mCol = convertColumnIndexToModel(column);
	            for (int r = 0; r < selectedRows.length; r++) {
	                // Selection is switched off in the constructor, so getSelectedRows is normally
	                // empty and this loop writes nothing.
	                model.setValueAt(value, selectedRows[r], mCol);
	            }
	            repaint();
	        }
	        
	        /**
	         * Fire editing stopped event, applying cell editor value to entire selection
	         */
	        public void editingStopped(ChangeEvent e) {
	        	int row = getEditingRow();
	        	int col = getEditingColumn();
	        	// update the value in the rest of the selected model cells (if necessary)
	        	TableCellEditor cellEditor;
	             if (col >= 0) {	
	                cellEditor = getCellEditor(row, col);
	                Object newValue = cellEditor.getCellEditorValue();
	                applyValueToSelection(newValue, col);
	            }
	            super.editingStopped(e);
	            // this is where we now update the list depending on the selection
		 	    ((ExpertEventsModel)getModel()).updateSelectedFieldsList(row, col);
	        }
	    }
	  
}  // end of ExpertEventsControl
