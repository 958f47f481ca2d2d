/*
 * Backs a two-column table with one row per field: the field name, and the future-value choice for
 * that field. Each row is a StructuredValue whose attribute 0 is the field name, attribute 1 a
 * FutureFunctions choice and attribute 2 a collection of custom values. When an edit selects
 * SPECIFY, setValueAt attaches the values cached in fieldToValuesMap, and addValues stores values
 * from the dialog in both the map and the row. getValue returns the rows whose field the input
 * data model still has.
 */
package com.ibm.spss.ts.ui.model;

import com.ibm.spss.ts.common.FutureFunctions;
import com.ibm.spss.ts.ui.util.UIHelper;
import com.qualara.psapi.Copyright;
import com.qualara.psapi.core.StructuredPropertyDefinition;
import com.qualara.psapi.core.StructuredValue;
import com.qualara.psapi.data.Column;
import com.qualara.psapi.data.DataModel;
import com.qualara.psapi.data.DataModelException;
import com.qualara.psapi.extensions.ui.spi.CustomFieldSelectionTableModel;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

@Copyright(
             "\r\n" + 
             "\r\n" + 
             "Licensed Materials - Property of IBM\r\n" + 
             "\r\n" + 
             "IBM SPSS Products: Modeler Common\r\n" + 
             "\r\n" + 
             "\u00a9 Copyright IBM Corp. 1994, 2017\r\n" + 
             "\r\n" + 
             "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP\r\n" +
             "Schedule Contract with IBM Corp.\r\n" +
             "\r\n"
			)

public class FutureFieldValuesTableModel extends SimpleTableModel
                implements CustomFieldSelectionTableModel{

    /**
     * Kept in step with the forecastSpan control by
     * FutureFieldValuesTable.propertyControlModified.
     */
    public int spanSteps = 3;
    /**
     * Column indices shared by getValueAt, isCellEditable, setValueAt and the table's editor
     * lookup.
     */
    public final int NAME_COLUMN = 0;
    public final int FUTURE_COLUMN = 1;
	/**
	 * Attribute positions inside each row's StructuredValue, distinct from the column indices
	 * above.
	 */
	private final int PROPERTY_FUNCTION_INDEX = 1;
	private final int PROPERTY_METRICVALUE_INDEX = 2;
	private DataModel datamodel;
	private List<String> colNames = new ArrayList<String>();
	
	/**
	 * Maps a field name to the Vector of non-null values entered for SPECIFY, so reopening the
	 * editor starts from them.
	 */
	private Hashtable fieldToValuesMap = new Hashtable();
    private String propertyName = "";

	private static final long serialVersionUID = 1L;

	public FutureFieldValuesTableModel(String propertyName){
		super(propertyName);
        this.propertyName = propertyName;
	}

	@Override
	public void init(String propertyName, UIHelper c) {
		super.init(propertyName, c);
		datamodel = c.getInputDataModel();
	}

	@Override
	protected void initColumnNames() {
		// Labels come from the UIHelper, so this needs the helper in place; colNames is kept so
		// refreshColumnNames can rebuild the header, and addRow refuses rows while it is empty.
		colNames = new ArrayList<String>(){
			{
				add(getUIHelper().getString("column_field"));
				add(getUIHelper().getString("column_val"));
			}
		};
		for(String n : colNames){
			columnNames.add(n);
		}
	}
	
	protected void refreshColumnNames() {
		columnNames.clear();
		for(String n : colNames){
			columnNames.add(n);
		}
		fireTableStructureChanged();
	}
	
	protected StructuredValue createDefaultStructureValue(String fieldName) {
		return super.createDefaultStructureValue(fieldName);
	}
	
	public Object getValueAt(int rowIndex, int columnIndex) {
		Object value = null;
		switch(columnIndex){
        case NAME_COLUMN:
            value = rows.get(rowIndex).getAttributeValue(columnIndex);
            break;
        case FUTURE_COLUMN:
        	StructuredValue structuredValue = rows.get(rowIndex);
        	int index = PROPERTY_FUNCTION_INDEX; 
        	// Assumes addRow or setValueAt has already turned any String label into a
        	// FutureFunctions value.
        	FutureFunctions funcValue = (FutureFunctions) structuredValue.getAttributeValue(index);
			if (funcValue == FutureFunctions.SPECIFY) {
				Vector futureInputVal = getFutureInputValues(structuredValue);
				value = getFutureInputValueCellText(futureInputVal);
			} else
				value = funcValue.toString();
			break;
        default: 
        	value = null;
		}
		return value;
	}
	
	/**
	 * Joins non-null values with ", "; each null before a value adds one more separator, and
	 * trailing nulls add none. For example [a, null, b] gives "a, , b", [null, a] gives ", a", and
	 * a null vector gives an empty string.
	 */
	private Object getFutureInputValueCellText(Vector futureInputVal) {
		Object value;
		String valueTemp = new String();
		if(futureInputVal==null) return valueTemp;
		boolean flag = false;
		int nullNum = 0;
		for (Object fv : futureInputVal) {
			if (fv != null) {
				if (flag != false)
					valueTemp = valueTemp + ", ";
				for (int j = 0; j < nullNum; j++)
					valueTemp = valueTemp + ", ";
				nullNum = 0;
				valueTemp = valueTemp + fv.toString();
				flag = true;
			} else
				nullNum++;
		}
		value = valueTemp;
		return value;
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
	
	/**
	 * A null vector is ignored; otherwise nulls are dropped and the copy is cached under the
	 * field, and it is written into the row's attribute 2 only when row is not negative.
	 */
	public void addValues(String field, Vector values, int row){
		if(values != null) {
			Vector temp = new Vector();
			for(Object v : values) {
				if(v != null)
					temp.add(v);
			}
			this.fieldToValuesMap.put(field, temp);
			if(row >= 0) {
				int index = PROPERTY_METRICVALUE_INDEX; 
				StructuredValue v = rows.get(row).changeAttributeValue(index, temp);
				rows.set(row, v);
				fireTableDataChanged();
			}
		}
	}
	
	@Override
	protected boolean addRow(Object row) {
		if(row instanceof StructuredValue){
			StructuredValue structuredValue = (StructuredValue) row;
			// Rows for a field already present are rejected, as are all rows while no column names
			// exist.
			if(!contains(getFieldName(structuredValue)) && !colNames.isEmpty()){
				StructuredValue rowStructure = updateFutureFunctions(structuredValue);
				return rows.add(rowStructure);
			}
		}

		return false;
	}

	/**
	 * A String label in attribute 1 is replaced by the matching FutureFunctions; any other value
	 * is printed and the row is returned unchanged.
	 */
	private StructuredValue updateFutureFunctions(StructuredValue structure) {
		StructuredValue rowStructure = structure;
		Object func = rowStructure.getAttributeValue(PROPERTY_FUNCTION_INDEX);
		if (func instanceof String) {
			String fv = func.toString();
			FutureFunctions function = getFutureFunctionByLabel(fv);
			int functionIndex = PROPERTY_FUNCTION_INDEX;
			rowStructure = rowStructure.changeAttributeValue(functionIndex, function);
		}
		else if(func instanceof FutureFunctions){
			System.out.print(func);
		}else
			System.out.println(func.toString());
		return rowStructure;
	}

	private FutureFunctions getFutureFunctionByLabel(String fv) {
		return FutureFunctions.getValue(fv);
	}
	
	protected Vector getFutureInputValues(StructuredValue o){
		int index = PROPERTY_METRICVALUE_INDEX; 
		// Copies the collection in attribute 2, so changes to the returned Vector do not reach the
		// row.
		return new Vector((Collection) o.getAttributeValue(index));
	}

	/**
	 * Could be overridden by the subclass
	 */
	public boolean isCellEditable(int rowIndex, int columnIndex) {
		switch(columnIndex){
        case NAME_COLUMN:
            return false;
        case FUTURE_COLUMN:
        	return true;
        default:
        	return false;
		}
	}
	
	public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
		// Only edits to the future column with a non-null value on a non-empty table are applied.
		if(columnIndex == FUTURE_COLUMN && rows.size()>0 && aValue != null){
			int functionIndex = PROPERTY_FUNCTION_INDEX;
			FutureFunctions function = getFutureFunctionByLabel(aValue.toString());
			StructuredValue row = rows.get(rowIndex).changeAttributeValue(functionIndex, function);
			// For SPECIFY, attaches the cached values for this field, or an empty Vector when none
			// are cached, so the cell text and the next dialog start from them.
			if (function == FutureFunctions.SPECIFY) {
				Vector values = getValues(getFieldName(row));
				if (values == null)
					values = new Vector();
				int metricIndex = PROPERTY_METRICVALUE_INDEX; 
				row = row.changeAttributeValue(metricIndex, values);
			}
			// The changed value returned by changeAttributeValue is stored back into rows before
			// listeners are told.
			rows.set(rowIndex, row);
			fireTableDataChanged();
		}
	}

	public Vector getValues(String key) {
		return (Vector) fieldToValuesMap.get(key);
	}

	/**
	 * Returns the map itself, so changes by the caller reach this model; the setter likewise
	 * replaces the reference.
	 */
	public Hashtable getCustomFutureValues() {
		return fieldToValuesMap;
	}

	public void setCustomFutureValues(Hashtable fieldToValuesMap) {
		this.fieldToValuesMap = fieldToValuesMap;
	}

    public Column getField(String name) {
        try {
            // Returns null when the lookup throws DataModelException; callers treat null as a
            // missing field.
            return datamodel.getColumn(name);
        } catch (DataModelException ex) {
            ex.printStackTrace();
        }
        return null;
    }

    public Object getValue() {
        return getPropertyValue();
    }
    
    /**
     * Builds the property value as a Vector of rows in table order.
     */
    private Object getPropertyValue() {
    	List rowstructureList = new Vector();
		StructuredPropertyDefinition prop=getUIHelper().getExtensionObject().getStructuredPropertyDefinition(propertyName);
		StructuredPropertyDefinition sPrptDefFutureInput = prop;
        for(StructuredValue row : rows){
        	getUIHelper().getSession().getPropertyFactory().createDefaultStructuredValue(sPrptDefFutureInput);
        	StructuredValue temp_vs1 = row.changeAttributeValue(PROPERTY_FUNCTION_INDEX,row.getAttributeValue(PROPERTY_FUNCTION_INDEX));
            
            // Rows whose field getField reports missing are left out of the stored value.
            if(getField(getFieldName(row)) == null) continue;
        	rowstructureList.add(temp_vs1);
        }
			
		return rowstructureList;
	}
}
