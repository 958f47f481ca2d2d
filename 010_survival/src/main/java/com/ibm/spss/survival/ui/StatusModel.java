package com.ibm.spss.survival.ui;

import com.qualara.psapi.Copyright;
import com.qualara.psapi.core.InvalidPropertyException;
import com.qualara.psapi.core.StructuredPropertyDefinition;
import com.qualara.psapi.core.StructuredValue;
import com.qualara.psapi.extensions.common.ManagedSession;
import com.qualara.psapi.extensions.ui.ExtensionObjectWindowHandle;
import com.qualara.psapi.session.Session;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.swing.table.AbstractTableModel;

/**
 * The model class of the status table control for the defined status
 * property.
 */
@Copyright(
		"\r\n\r\n" +
		"Licensed Materials - Property of ExampleCo\r\n\r\n" +
		"ExampleCo SPSS Products: Modeler Common\r\n\r\n" +
		"\u00A9 Copyright ExampleCo Corp. 1994, 2016\r\n\r\n" +
		"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP" +
		"\r\nSchedule Contract with ExampleCo Corp.\r\n\r\n"
		)
public class StatusModel extends AbstractTableModel {
	
	private static final long serialVersionUID = 8568508525841609024L;
	
	/**
	 * Four fixed rows, in the order failure, right, left and interval censored. fixedRows,
	 * fixedRowsIndex and statusMap must keep this same order.
	 */
	private static final int ROWCOUNT = 4;
	private static final int COLUMNCOUNT = 2;
	/**
	 * Attribute layout of each structured value: 0 is the status name, 1 is the type ("points"), 2
	 * is the list of values.
	 */
	private static final int SELECTEDVALUEINDEX = 2;
	private static final int STATUSKEYINDEX = 0;
	private static final int[] fixedRowsIndex = { 0, 1, 2, 3 };
	private static final String[] fixedRows = { "statusEnum.failure", "statusEnum.rightCensored", "statusEnum.leftCensored", "statusEnum.intervalCensored" };
	private static final String[] fixedCols = { "statusColumn", "pointsColumn" };
	private List<String> selectedValues;
	private HashMap<String, Integer> statusMap = new HashMap<String, Integer>();
	private ExtensionObjectWindowHandle eow;
	private ManagedSession ms;
	/**
	 * Holds the toString of the last value applied, which lets setPropertyValue skip reapplying
	 * the same value.
	 */
	private String oldControlValue = "";
	
	/**
	 * @param eow the window handle of the extension object.
	 * @param ms the session used to create property values.
	 */
	public StatusModel(ExtensionObjectWindowHandle eow, ManagedSession ms) throws InvalidPropertyException {
		
		this.eow = eow; 
		this.ms = ms;
		
		selectedValues = new ArrayList<String>();
		// Starts with one empty string per row, so getValueAt never sees a missing row.
		for(int i = 0; i < fixedRowsIndex.length; i++){
			selectedValues.add("");
		}
		
		int count = 0;
		statusMap.put("failure", fixedRowsIndex[count++]);
		statusMap.put("rightCensored", fixedRowsIndex[count++]);
		statusMap.put("leftCensored", fixedRowsIndex[count++]);
		statusMap.put("intervalCensored", fixedRowsIndex[count++]);
		
		initBindPropObjs();	
	}


	/*
	 * init the bind property object. if user has set something ,then 
	 * init the table by not empty object
	 */
	private void initBindPropObjs()throws InvalidPropertyException {

		// Reads the stored "defined_status" value so that settings saved earlier show when the
		// dialog opens.
		List<StructuredValue> bindPropObj = (List<StructuredValue>)getPropertyValue("defined_status");

		// The first-time creation of a node creates a null bind property object
		if (null == bindPropObj) {
			return;
		}
			
		setBindPropObjs(bindPropObj);
	}

	
	private void setBindPropObjs(List<StructuredValue> bindPropObj){
		
		for(int i = 0; i < bindPropObj.size(); i++) {
			StructuredValue eachEntry = bindPropObj.get(i);
			
			String selectedValue = "";
			
			String statusStr = ((String) eachEntry.getAttributeValue(STATUSKEYINDEX));
			// A status name missing from statusMap makes get return null, and unboxing it throws
			// NullPointerException.
			int arrayIndex = statusMap.get(statusStr).intValue();
			
			List<Object> pAllValues = (List<Object>) eachEntry.getAttributeValue(SELECTEDVALUEINDEX);
			if (pAllValues != null) {
				Object selectedObj = null;
				// Only the first element of the value list is used. A null or empty list clears
				// the row to "".
				if(pAllValues.size() > 0){ 
					selectedObj = pAllValues.get(0);
					selectedValue = selectedObj.toString();
				}

			}
			
			selectedValues.set(arrayIndex, selectedValue);			
		}
	}
	
	
	/**
	 * @return the property value, which is stored in extension object, identified by
	 * property key the property key string
	 */
	private Object getPropertyValue(String key) throws InvalidPropertyException {

		return eow.getExtensionObject().getPropertyValue(key);
	}

	
	// AbstractTableModel method
	/**
	 * @return the row count of this model.
	 */
	public int getRowCount() {
		return ROWCOUNT;
	}


	/**
	 * @return the column name at the specified column index.
	 * @param column the column index
	 */
	@Override
	public String getColumnName(int column) {
		String key = fixedCols[column];
		return getLabel(key);

	}

	private String getLabel(String key) {
		String label = (String) eow.getExtensionObject().getExtension()
				.getResource(key + ".LABEL", (Session) ms);

		if (label == null) {
			label = "";
		}
		return label;
	}

	/**
	 * @return the count of the columns attached to this model 
	 * {@link javax.swing.table.TableModel#getColumnCount()}
	 */
	public int getColumnCount() {
		return COLUMNCOUNT;
	}

	
	/**
	 * @return the loaded value at the specified index point (rowIndex, columnIndex) 
	 * {@link javax.swing.table.TableModel#getValueAt(int, int)}
	 */
	public Object getValueAt(int rowIndex, int columnIndex) {

		if (0 == columnIndex) {
			//put the resource name into the model
			return getLabel(fixedRows[rowIndex]);
		} else {
			if (selectedValues.size() > rowIndex) {
				return selectedValues.get(rowIndex);
		   }

			return null;
		}
	}

	/**
	 * set the specified value at the specified index point.
	 * {@link javax.swing.table.TableModel#setValueAt(Object, int, int)}
	 */
	public void setValueAt(Object value, int row, int col) {

		// A null value would throw here. Edits go to column 1 regardless of col, because the index
		// comes from fixedRowsIndex[row].
		String valueStr = value.toString();
		
		if (!IsValidatePointValue(valueStr)) {
			return ;
		}
		
		selectedValues.set(fixedRowsIndex[row], valueStr);

		fireTableCellUpdated(row, col);
	}
	
	
	/**
	 * Used in setValueAt.
	 * There is no validation yet; every value is accepted.
	 * 
	 * @param valueStr: the specified value input by user.
	 */
	private boolean IsValidatePointValue(String valueStr) {
		return true;
	}


	/**
	 * The method to get the property object from the control.
	 */
	public Object getPropertyValue() {
		// Always false after construction, since the list always holds four entries.
		if (null == selectedValues || selectedValues.size() < 1) {
			return null;
		}
		
		StructuredPropertyDefinition sPropDef = 
				eow.getExtensionObject().getStructuredPropertyDefinition("defined_status");
		
		List<StructuredValue> sValues = new ArrayList<StructuredValue>();
		
		StructuredValue sValue = ms.getPropertyFactory().createDefaultStructuredValue(sPropDef);
		
		int arrayIndex = 0;
		// Each call starts from the previous result and overwrites all three attributes, so every
		// entry is fully set. changeAttributeValue is used for its return value, and each returned
		// value is added as its own entry.
		StructuredValue sv = setStructuredValue(sValue, arrayIndex++, "failure");	
		sValues.add(sv);
		sv = setStructuredValue(sv, arrayIndex++, "rightCensored");
		sValues.add(sv);
		sv = setStructuredValue(sv, arrayIndex++, "leftCensored");
		sValues.add(sv);
		sv = setStructuredValue(sv, arrayIndex++, "intervalCensored");
		sValues.add(sv);
		
		return sValues;
	}

	private StructuredValue setStructuredValue(StructuredValue sValue, int i, String statusName) {
		
		StructuredValue result = sValue;
		result = result.changeAttributeValue(STATUSKEYINDEX, statusName);
		// SELECTEDVALUEINDEX - 1 is attribute 1, the type slot, which is set to "points".
		result = result.changeAttributeValue(SELECTEDVALUEINDEX - 1, "points"); 
		String singleValue = null;
		if(selectedValues.size() > i){ 
			singleValue = selectedValues.get(i);
		}
		List<String> list = new ArrayList<String>();
		list.add(singleValue);
		result = result.changeAttributeValue(SELECTEDVALUEINDEX, list);	
		
		return result;
	}


	/*
	 * init the table by the user's property
	 */
	@SuppressWarnings("unchecked")
	public void setPropertyValue(Object propertyValue) {
		
		//the first case is that there is no value inited here by other controls.
		//the second case is that value has been set ,then we don't need to reset it again.
		if (null == propertyValue || 0 == ((List<StructuredValue>)propertyValue).size() || propertyValue.toString() == oldControlValue) {
			return;
		}
		
		List<StructuredValue> property = (List<StructuredValue>)propertyValue;
		if (property == null) {
			throw new IllegalArgumentException();
		}

		//fill the selectedValues from the property.
		setBindPropObjs(property);
		oldControlValue = propertyValue.toString();
		
		// Structure change rather than a data change, which also rebuilds the columns.
		fireTableStructureChanged();
	}

	
	/**
	 * Check if the cells of the status table are editable
	 * 
	 * @param rowIndex the row index of the status table
	 * @param columnIndex the column index of the status table
	 * @return true if and only if the column index is not zero,
	 * otherwise false. The column index can only equal to 0 or 1 for this status table.
	 */
	@Override
	public boolean isCellEditable(int rowIndex, int columnIndex) {
		if (columnIndex > 0) {
			return true;
		}
		return false;
	}
	
}
