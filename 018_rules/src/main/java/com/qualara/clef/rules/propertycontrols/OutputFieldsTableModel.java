package com.qualara.clef.rules.propertycontrols;

import com.obvezo.dms.shared.Copyright;
import com.qualara.clef.rules.util.GUIResourceBundle;
import com.qualara.psapi.data.Column;

import java.util.ArrayList;
import java.util.List;

import javax.swing.table.AbstractTableModel;

@Copyright("\r\n\r\nLicensed Materials - Property of Example Corp.\r\n\r\nExample Products: Decision Management\r\n\r\n\u00a9 Copyright Example Corp. 2010, 2011\r\n\r\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP\r\nSchedule Contract with Example Corp.\r\n\r\n")
public class OutputFieldsTableModel extends AbstractTableModel {

	public static final int FIELD_COLUMN = 0;
	public static final int FIELD_TYPE_COLUMN = 1;
	public static final int NAME_COLUMN = 2;

	private ArrayList outputFieldsList = new ArrayList();

	private String[] columnNames;

	/**
	 * Column headers come from keys column1 to column3 of this class's bundle, in the order of the
	 * column constants.
	 */
	GUIResourceBundle resBundle = GUIResourceBundle.getResourceBundle(this.getClass().getName());

	public OutputFieldsTableModel() {
		super();
		columnNames = new String[]{resBundle.getString("column1"), resBundle.getString("column2"), resBundle.getString("column3")};
	}

	/**
	 * Replace the output fields with the fields of the given list, in reverse order
	 * 
	 * @param list list of Column objects
	 */
	public void setList(List list) {
		outputFieldsList.clear();
		int size = list.size();
		for (int i = 0; i < size; i++) {
			Column field = (Column) list.get(i);
			// Inserting each field at index 0 reverses the order, so for input A, B, C the rows
			// are C, B, A.
			outputFieldsList.add(0, field);			
		}
		fireTableDataChanged();
	}

	/**
	 * Remove the output fields at the given rows, working from the last index to the first
	 * 
	 * @param indices row indices in ascending order
	 */
	public void deleteValuesAt(int[] indices ) {
		// Removing from the highest index down keeps lower indices valid; for rows 1 and 3,
		// removing 1 first would shift row 3 to 2.
		for (int i=indices.length-1; i>=0; i--) {
			outputFieldsList.remove(indices[i]);
		}
		fireTableDataChanged();
	}

	public int getRowCount() {
		return outputFieldsList.size();
	}

	public int getColumnCount() {
		return columnNames.length;
	}

	public String getColumnName(int column) {
		if (column >= 0 && column < columnNames.length) {
			return columnNames[column];
		} else {
			return "";
		}
	}

	public Class getColumnClass(int col) {
		return String.class;
	}

	public boolean isCellEditable(int row, int col) {
		return false;
	}


	public Object getValueAt(int row, int column) {
		Object current = outputFieldsList.get(row);
		// A null entry shows as an empty row in every column.
		if (current == null) {
			return null;
		}
		Column col = (Column)current;

		if (column == FIELD_COLUMN) {
			return getFieldName(col);
		}
		else if (column == FIELD_TYPE_COLUMN) {
			return col.getMeasureType().getName();
		}
		else if (column == NAME_COLUMN) {
			return col.getColumnName();
		}
		return null;
	}

	/**
	 * Returns the identifier part of a column name in the format identifier-FieldName,
	 * or an empty string if the name has no "-"
	 */
	public String getFieldIdentifier(Column col) {
		String field = col.getColumnName();
		// lastIndexOf splits at the last dash, so for "a-b-Age" the identifier is "a-b" and the
		// field name is "Age".
		int fieldNameStartPoint = field.lastIndexOf("-");
		
		if (fieldNameStartPoint == -1)
			return "";
		else 
			return field.substring(0, fieldNameStartPoint);
	}
	
	
	/**
	 * Returns the fieldName assuming that the field names are in the format identifier-FieldName
	 */
	public String getFieldName(Column col) {
		String field = col.getColumnName();
		int fieldNameStartPoint = field.lastIndexOf("-");
		// With no dash the index is -1, so substring(0) returns the whole name.
		return field.substring(fieldNameStartPoint + 1);
	}
	

	public void addOutField(Column outputField) throws Exception {
		outputFieldsList.add(outputField);
		fireTableDataChanged();
	}

	public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
		// The value is ignored; only a cell update event fires, and only for rows in range.
		if (rowIndex >= 0 && rowIndex < outputFieldsList.size()) {
			fireTableCellUpdated(rowIndex, columnIndex);
		}
	}

	public Column getOutputFieldAt(int row)
	{
		return (Column)outputFieldsList.get(row);
	}
}
