/*
 * Backs a two-column table with one row for each split field reported by UIUtils.getSplitFields on
 * the input data model. Each row's attribute 1 is a list that holds one nested structured value
 * whose first attribute is the field name; column 0 shows the name and column 1 shows the list's
 * first element. Editing column 1 notifies the registered ValueChanged listener and then replaces
 * attribute 1 with the edited value.
 */
package com.ibm.spss.ts.ui.model;

import com.ibm.spss.ts.ui.util.UIHelper;
import com.ibm.spss.ts.ui.util.UIUtils;
import com.qualara.psapi.Copyright;
import com.qualara.psapi.core.StructuredPropertyDefinition;
import com.qualara.psapi.core.StructuredValue;
import com.qualara.psapi.data.DataModel;
import com.qualara.psapi.extensions.common.ExtensionException;
import com.qualara.psapi.extensions.ui.spi.CustomFieldSelectionTableModel;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import javax.swing.ImageIcon;

@Copyright(
             "\r\n\r\n" +
             "Licensed Materials - Property of IBM\r\n\r\n" +
             "IBM SPSS Products: Modeler Common\r\n\r\n" +
             "\u00a9 Copyright IBM Corp. 1994, 2015\r\n\r\n" +
             "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP\r\n" +
             "Schedule Contract with IBM Corp.\r\n\r\n"
			)


public class SplitFieldsTableModel extends SimpleTableModel
                implements CustomFieldSelectionTableModel{
	private static final long serialVersionUID = 1L;
	/**
	 * Entries are used as column names exactly as written.
	 */
	private List<String> colNames = new ArrayList<String>(){
		{
			add("column_split");
			add("column_val");
		}
	};
	
	private List<String> splitFieldList = new ArrayList<String>();
	/**
	 * Must be set before column 1 is edited, since setValueAt calls it without a null check.
	 */
	private ValueChanged listener = null;
    private DataModel datamodel = null;
    /**
     * Read by createDefaultStructureValue, so init assigns it before creating rows.
     */
    private StructuredPropertyDefinition struct = null;
    private final static int SPLITFIELDS_INDEX = 1;
    private final static int COL_VALUE_INDEX = 1;

	public SplitFieldsTableModel(String propertyName){
		super(propertyName);
	}

	/**
	 * Could be overridden by the subclass
	 */
	public void init(String propertyName, UIHelper c) {
		super.init(propertyName, c);
        datamodel = c.getInputDataModel();
        try {
            // If ExtensionException is thrown, the list keeps its earlier value, which starts
            // empty, and no rows are created.
            splitFieldList = UIUtils.getSplitFields(c.getExtension(), c.getSession(), datamodel);
        } catch (ExtensionException ex) {
            ex.printStackTrace();
        }
        
        // Must come before the loop below, because createDefaultStructureValue reads struct.
        struct = c.getExtensionObject().getStructuredPropertyDefinition(getScriptPropertyName());
        
        for(String split : splitFieldList){
        	// Rows are added straight to the list, so addRow's duplicate check is not applied
        	// here.
        	StructuredValue value = createDefaultStructureValue(split);
        	rows.add(value);
        }
	}
	
	/**
	 * Could be overridden by the subclass
	 */
	protected void initColumnNames() {
		for(String n : colNames){
			columnNames.add(n);
		}
	}
	
	/**
	 * Could be overridden by the subclass
	 */
	protected void refreshColumnNames() {
		columnNames.clear();
		for(String n : colNames){
			columnNames.add(n);
		}
		fireTableStructureChanged();
	}
	
	public StructuredPropertyDefinition getStructure(){
		return struct;
	}
	
	/**
	 * Could be overridden by the subclass
	 */
	protected StructuredValue createDefaultStructureValue(String fieldName) {
		// Builds the row's attribute 1: the default value of the nested structure at index 1, with
		// its attribute 0 set to the field name, wrapped in a one-element list, so field "Region"
		// gives a list holding one value named "Region".
		StructuredValue v = super.createDefaultStructureValue(fieldName);
		StructuredPropertyDefinition attribute = struct.getAttributeStructure(SPLITFIELDS_INDEX);
		StructuredValue av = getUIHelper().createDefaultStructureValue(attribute);
		//set the new struct default value's name
		List fieldValues = new ArrayList();
		fieldValues.add(av.changeAttributeValue(0, fieldName));
		return v.changeAttributeValue(SPLITFIELDS_INDEX, fieldValues);
	}

	/**
	 * Could be overridden by the subclass
	 */
	public Object getValueAt(int rowIndex, int columnIndex) {
	    // Column 0 reads attribute 0 directly; any higher column reads the first element of that
	    // attribute's list.
	    if( columnIndex < COL_VALUE_INDEX )
	        return rows.get(rowIndex).getAttributeValue(columnIndex);
	    else
	        return ((List) rows.get(rowIndex).getAttributeValue(columnIndex)).get(0);
	}
	
	public DataModel getDataModel() {
		
		return datamodel != null?datamodel:getUIHelper().getInputDataModel();
	}

	public void dataModelUpdated(DataModel model, Boolean schemaOnly) {
		
		updateDataModel();
	}
	
	/**
	 * given the change of input data model, we may need more work than
	 * refreshTable to update the table model
	 */
	public void updateDataModel() {
		refreshTable();
	}
	
	
	@Override
	protected boolean addRow(Object row) {
		if(row instanceof StructuredValue){
			StructuredValue v = (StructuredValue) row;
			// A field that is already listed is rejected, as is any row while there are no column
			// names.
			if(!contains(getFieldName(v)) && !colNames.isEmpty()){
				return rows.add(v);
			}
		}

		return false;
	}

	/**
	 * Could be overridden by the subclass
	 */
	public boolean isCellEditable(int rowIndex, int columnIndex) {
		boolean editable = false;
		if(columnIndex == COL_VALUE_INDEX){
			
			editable = true;
		}
		return editable;
	}
	
	public void setValueChangedListener(ValueChanged listener) {
		this.listener = listener;
		
	}
	
	/**
	 * Could be overridden by the subclass
	 */
	public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
		if(columnIndex == COL_VALUE_INDEX){
		    // The listener hears SpecifyDimensionValue before the row is changed.
		    listener.valueChanged(ValueChanged.FieldSetEvent.SpecifyDimensionValue, aValue);
			rows.set(rowIndex, rows.get(rowIndex).changeAttributeValue(columnIndex, aValue));
			fireTableDataChanged();
		}
	}

	@Override
	public void setValue(Object value) {
		if(value.equals(getValue())) return;
	}
	
	public ImageIcon createIcon(String fileName){
		URL url = getUIHelper().getImageURL(fileName);
		// Returns null when the helper finds no image for the name.
		if(url == null)
			return null;
		return new ImageIcon(url);
	}

	public void dispose() {
		super.dispose();
	}
}
