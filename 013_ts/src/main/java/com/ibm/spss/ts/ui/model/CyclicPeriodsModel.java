/*
 * Table model of cyclic periods with one row per field. Attribute 0 is the row's 1-based level,
 * attribute 1 the field name, and attributes 2 and 3 the period length and starting point. The
 * row-moving methods reorder the rows list and rewrite levels so each equals its position plus
 * one, then return the moved rows' new indices. Edits are accepted only as positive integers, and
 * only in the length and starting columns.
 */
package com.ibm.spss.ts.ui.model;

import com.qualara.psapi.Copyright;
import com.qualara.psapi.core.StructuredValue;
import com.qualara.psapi.extensions.ui.spi.CustomFieldSelectionTableModel;
import com.qualara.psapi.extensions.ui.spi.CustomRowMovable;

import java.util.List;
import java.util.Vector;

/**
 * The table model that implements CustomRowMovable to add up/down button for the moving rows.<br>
 * Each row is a StructuredValue : {level: integer, field name: string, period length: integer, starting point: integer}
 */
@Copyright("\r\n\r\nLicensed Materials - Property of IBM\r\n\r\nIBM SPSS Products: Modeler Desktop\r\n\r\n© Copyright IBM Corp. 1994, 2015\r\n\r\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP\r\nSchedule Contract with IBM Corp.\r\n\r\n")
public class CyclicPeriodsModel extends SimpleTableModel implements CustomFieldSelectionTableModel, CustomRowMovable{

	private static final long serialVersionUID = 4642141121951140042L;
	
	public CyclicPeriodsModel(){
		super("cyclic_periods");
	}

    protected void initColumnNames() {
		columnNames.add(getResourceString("CYCLIC_COLUMN_LEVEL"));
		columnNames.add(getResourceString("CYCLIC_COLUMN_FIELD"));
		columnNames.add(getResourceString("CYCLIC_COLUMN_LENGTH"));
		columnNames.add(getResourceString("CYCLIC_COLUMN_STARTING"));
    }
   
	@Override
	protected StructuredValue setFieldName(StructuredValue sv, String fieldName){
		// The field name is at attribute 1 here because attribute 0 holds the level.
		return sv.changeAttributeValue(1, fieldName);
	}
	
	@Override
	protected String getFieldName(StructuredValue sv){
		return sv.getAttributeValue(1).toString();
	}
   
	@Override
	protected StructuredValue createDefaultStructureValue(String name) {
		// The new row's level is the row count plus one, continuing the numbering when it is
		// appended; length and start default to 1. Example: with 2 rows, the new row gets level 3.
		return super.createDefaultStructureValue(name)
			.changeAttributeValue(0, getRowCount() + 1)
			.changeAttributeValue(2, 1)
			.changeAttributeValue(3, 1);
	}
   
	public boolean isCellEditable(int rowIndex, int columnIndex) {
		// Only columns from the length column onward can be edited, which leaves the level and
		// field columns read-only.
		return columnIndex >= columnNames.indexOf(getResourceString("CYCLIC_COLUMN_LENGTH"));
	}

	public void setValueAt(Object aValue, int row, int column) {
		Object oldValue = getValueAt(row, column);
		try{
			// Values that are not integers, or are zero or negative, are dropped silently, for
			// example "0", "-3" or "abc". An unchanged value skips the refresh.
			int i = Integer.parseInt(aValue.toString());
			if(i <= 0){
				return;
			}
		}
		catch(Exception e){
			return;
		}
		
		if(!aValue.toString().equals(oldValue.toString())){
			StructuredValue sv = rows.get(row).changeAttributeValue(column, aValue);
			rows.set(row, sv);
			refreshTable();
		}
	}
	
	//////////////////////////////////////////////////////////////////////////////////////////
	///// CustomRowMovable methods                                                       /////
	//////////////////////////////////////////////////////////////////////////////////////////
	@Override
	public int moveDown(int index) {
		// Swaps the row with the one below it and gives both the level of their new position plus
		// one. Example: index 1 gives the former row 2 level 2 and the moved row level 3, and
		// returns 2.
		StructuredValue row = rows.get(index);
		StructuredValue nextRow = rows.get(index+1);
		
		rows.set(index, nextRow.changeAttributeValue(0, index+1));
		rows.set(index+1, row.changeAttributeValue(0, index+2));
		index = index + 1;
		return index;
	}

	@Override
	public int[] moveDown(int[] indicies) {
		List indexList = new Vector();
		// The bound check treats the last index as the largest, so indices are expected in
		// ascending order. Moving from last to first stops each swap from displacing a selected
		// row that has not moved yet.
		if (indicies.length > 0 && indicies[indicies.length-1] < rows.size() - 1) {
			for (int i=indicies.length-1; i>-1; i--) {
				int newIndex = moveDown(indicies[i]);
				if( newIndex != -1) {
					indexList.add(new Integer(newIndex));
				}
			}
		}
		return createArray(indexList);
	}
	
	/**
	 * Entries that are not Integer leave 0 in the result array.
	 */
	private static int[] createArray(List indexList) {
		// Convert from Vector of Integer objects to int[].
		int[] index = new int[indexList.size()];
		for (int i=0; i<indexList.size(); i++) {
			Object o = indexList.get(i);
			
			if (o instanceof Integer) {
				index[i] = ((Integer) o).intValue();
			}
		}
		return index;
	}

	@Override
	public int moveToBottom(int index) {
		// Delegates with a one-element array and returns its single new index.
		int[] bottom = moveToBottom(new int[] {index});
		return bottom[0];
	}

	@Override
	public int[] moveToBottom(int[] indicies) {
		return moveToButtonOrTop(false, indicies);
	}
	
	public int[] moveToButtonOrTop(boolean top, int[] indicies){
		// Removes the selected rows and reinserts them at the start in order, or appends them at
		// the end, then renumbers every level. Example: with rows A to E, indices [1, 3] and
		// selected rows B and D, top gives B, D, A, C, E with levels 1 to 5 and returns [0, 1].
		int [] ret = new int [0];
		if (indicies.length > 0) {
			ret = new int [indicies.length];
			StructuredValue[] selectedRows = getSelectedObjects(indicies);
			
			int start = 0;
			for(int i=0; selectedRows != null && i < selectedRows.length; i++) {
				rows.remove(selectedRows[i]);
				if(top){
					rows.add(start, selectedRows[i]);
					start++;
				}
				else{
					rows.add(selectedRows[i]);
				}
			}
			
			for(int i=0; selectedRows != null && i < rows.size(); i++) {
				rows.set(i, rows.get(i).changeAttributeValue(0, i+1));
			}
			
			int index = 0;
			if(top){
				for(int i=0; i<indicies.length; i++){
					ret[i] = i;
				}
			}
			else{
				// For a bottom move, the moved rows fill the last n positions, from size minus n
				// to size minus one.
				for(int i=rows.size()-indicies.length; i<=rows.size()-1; i++){
					ret[index++] = i;
				}
			}
		}
		
		return ret;
	}

	@Override
	public int moveToTop(int index) {
		int[] top = moveToTop(new int[] {index});
		return top[0];
	}

	@Override
	public int[] moveToTop(int[] indicies) {
		return moveToButtonOrTop(true, indicies);
	}
	
	@Override
	public int moveUp(int index) {
		int[] nextIndex = moveUp(new int[] {index});
		// Returns -1 when nothing moved, as happens for index 0.
		return (nextIndex == null || nextIndex.length < 1) ? -1 : nextIndex[0];
	}

	@SuppressWarnings("unchecked")
	@Override
	public int[] moveUp(int[] indicies) {
		List indexList = new Vector();
		// Moves only when the first index is above row 0. Each row, in ascending order, swaps with
		// the row above it. Example: [2] swaps rows 1 and 2, giving the moved row level 2 and the
		// other row level 3, and returns [1].
		if (indicies.length > 0 && indicies[0] > 0) {
			for(int i=0; i<indicies.length; i++){
				int index = indicies[i];
				StructuredValue row = rows.get(index-1);
				StructuredValue nextRow = rows.get(index);
				
				rows.set(index-1, nextRow.changeAttributeValue(0, index));
				rows.set(index, row.changeAttributeValue(0, index+1));
				if(index-1 != -1){
					indexList.add(new Integer(index - 1));
				}
			}
		}
		
		return createArray(indexList);
	}

}
