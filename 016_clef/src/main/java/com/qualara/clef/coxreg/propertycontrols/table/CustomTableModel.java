/*
 * Table model whose rows are Field objects: column 0 shows the field name and column 1 its value.
 * setValues replaces all rows with fields built from names, setList merges stored values into the
 * existing rows, and deleteValuesAt removes rows by index. checkNewValue and checkEditValue reject
 * empty values and values that another row already holds. Each change fires a table event so
 * attached views refresh.
 */
package com.qualara.clef.coxreg.propertycontrols.table;

import com.qualara.clef.coxreg.propertycontrols.util.GUIResourceBundle;
import com.qualara.clemutil.spsslicdir.Copyright;

import java.util.ArrayList;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.table.AbstractTableModel;

/**
 *  TableModel for the custom settings table control 
 */

@Copyright("\r\n\r\nLicensed Materials - Property of IBM\r\n\r\nIBM SPSS Products: Modeler Common\r\n\r\n\u00a9 Copyright IBM Corp. 1994, 2011\r\n\r\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP\r\nSchedule Contract with IBM Corp.\r\n\r\n")
public class CustomTableModel extends AbstractTableModel {

	/**
	 * Each element is a Field; getValueAt and setValueAt cast to it.
	 */
	private ArrayList customSettingsList;
	
	private String [] fields = {"1","2","3"};
	
	private String [] columnNames;
	
	/**
	 * Column titles and error messages come from the bundle named after this class.
	 */
	GUIResourceBundle resBundle = GUIResourceBundle.getResourceBundle(this.getClass().getName());
	
	public CustomTableModel(){
		
		customSettingsList = new ArrayList();
		
		String f = resBundle.getString("column1");
		String s = resBundle.getString("column2");
		
		columnNames = new String[]{f,s};
	}
	
	public List getStringValues(){
		
		// Shallow clone: callers get a new list, but the Field objects are shared with the model.
		return (List) customSettingsList.clone();
	}
		
	/**
	 * Replaces every row with a Field built from each element's toString.
	 */
	public void setValues(List value){
		
		customSettingsList.clear();
		
		ArrayList arrayList = new ArrayList(value.size());
				
		for(int i = 0 ; i < value.size(); i++){
			String s = value.get(i).toString();
			customSettingsList.add(new Field(s));
		}	
				
		fireTableDataChanged();
	}
	/**
	 * Linear search with Field.equals; returns the first matching index or -1.
	 */
	private int checkField(Field temp){
		for(int i = 0; i < customSettingsList.size(); i++){
			if(temp.equals((Field) customSettingsList.get(i)))
				return i;
		}
		return -1;
	}
	
	/**
	 * A matching row gets the incoming value, and a new one goes to index 0. Rows [a, b] merged
	 * with [b=5, c=7] become [c, a, b] with b set to 5, and several new fields end up in reverse
	 * order.
	 */
	public void setList(List arrayList){
		
		for(int i = 0; i < arrayList.size(); i++){
			Field temp = (Field) arrayList.get(i);
			int matchIndex = this.checkField(temp);
			if(matchIndex >= 0){
				((Field)customSettingsList.get(matchIndex)).setValue(temp.getValue());			
			}else
				customSettingsList.add(0,temp);
		}		
		fireTableDataChanged();
	}
		
	public void addItem(String value1, String value2){
		
		Field f = new Field(value1);
		
		customSettingsList.add(f);
				
		fireTableDataChanged();
	}
	
	public void addValue(String value) throws Exception{
		
		Field f = new Field(value);
			
		customSettingsList.add(f);
		
		fireTableDataChanged();
	}
	
      /**
       * Rejects a null or empty value, or one equal to the value, not the field name, of any
       * existing row.
       */
      private void checkNewValue(String value) throws Exception{
    				
    	if(value == null || value.length() == 0){
    		
    		String message = resBundle.getString("emptyError");
    		
    		throw new Exception(message);
    	}
    	
    	for(int i = 0; i < customSettingsList.size(); i++){
    		
    		if(value.equals(((Field)customSettingsList.get(i)).getValue())){
    			
    			String message = resBundle.getString("existsError");
    			
    			throw new Exception(message);
    		}
    	}  	
    }
        //换编辑 的时候
      public void checkEditValue(String value, int row) throws Exception{
      		
      	// Like checkNewValue, but the row being edited is skipped, so committing a row's unchanged
      	// value passes.
      	if(value == null || value.length() == 0){
      		
      		String message = resBundle.getString("emptyError");
      		
      		throw new Exception(message);
      	}
      	
      	for(int i = 0; i < customSettingsList.size(); i++){
      		
      		// Row 2 edited to "5" while row 0 holds "5" fails with existsError; if only row 2
      		// holds "5", it passes.
      		if(value.equals(((Field)customSettingsList.get(i)).getValue()) && i != row){
      			
      			String message = resBundle.getString("existsError");
      			
      			throw new Exception(message);
      		}
      	}  	
      }
	
	/**
	 * Removes from the end of the array backwards, so with ascending indexes such as [1, 3], row 3
	 * goes first and row 1 keeps its position.
	 */
	public void deleteValuesAt(int[] selectedRows ){
						
		for(int i = selectedRows.length-1; i>=0; i--){
			
			customSettingsList.remove(selectedRows[i]);
		}
		fireTableDataChanged();
	}
		
	public int getRowCount() {

		return customSettingsList.size();
	}

	public int getColumnCount() {
		
		return columnNames.length;
	}
	
	public String getColumnName(int col) {
		
		// An index out of range gives an empty name instead of an exception.
		if(col < 0 || col >= columnNames.length)
			return "";
		
		return  columnNames[col];
	}
	
	public Class getColumnClass(int col) {
	    
		// Column 0 holds Strings but reports ImageIcon, which makes the table pick the icon
		// renderer.
		if(col == 0) return ImageIcon.class;
		else if (col == 1)
			return String.class;
		else
			return null;
	}

	public boolean isCellEditable(int row, int col) {

		// Only column 1 is editable.
		if(col != 0) return true;
			return false;
	}
	
	/**
	 * Returns the value for the cell at columnIndex and rowIndex.
	 */
		
	public Object getValueAt(int rowIndex, int colIndex) {
		
		// A row index out of range makes the list throw.
		Object obj = customSettingsList.get(rowIndex);

		if(obj == null)
			return null;
		
		Field f = (Field) obj;
		
		if(colIndex == 0){
			
		    return f.getField();
		    
		} else if(colIndex == 1){
			
			 return f.getValue();
		}	
		return null;
	}

	public void setValueAt(Object value, int rowIndex, int colIndex) {
		
		// Writes to a missing row are ignored without firing an event.
		if(rowIndex < 0 || rowIndex >= customSettingsList.size())
			return ;
		
		if(!(customSettingsList.get(rowIndex) instanceof Field))
			return ;
				
		Field f = (Field) customSettingsList.get(rowIndex);
		
		// The column index is not checked; a String always goes into the row's value, and a
		// non-String leaves it unchanged while the event still fires.
		if(value instanceof String ){
			f.setValue((String)value);
		}
		
		fireTableCellUpdated(rowIndex, colIndex);
		
	}

}
