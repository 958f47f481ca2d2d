package com.qualara.clef.rules.propertycontrols;

import com.obvezo.dms.shared.Copyright;
import com.qualara.clef.rules.RulesException;
import com.qualara.clef.rules.util.GUIResourceBundle;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.table.AbstractTableModel;

/**
 * Model to handle the list of CLEF Rulesets
 * 
 * Extends AbstractTableModel and supplies an essential core level of functionality
 */
@Copyright(
value = {"\r\n\r\nLicensed Materials - Property of Contoso\r\n\r\nContoso Products: Decision Management\r\n\r\n© Copyright Contoso Ltd. 2010, 2011" +
		"\r\n\r\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP" +
		"\r\nSchedule Contract with Contoso Ltd.\r\n\r\n"})
public class RulesTableModel extends AbstractTableModel{	

	/**Model column for the Use column*/
	public static final int USE_COLUMN = 0;
	/**Model column for the Path column*/
	public static final int PATH_COLUMN  = 1;
	/**Model column for the label column*/
	public static final int LABEL_COLUMN = 2;

	
	// store the rules in an ArrayList. We could use a vector here as well, 
	// but currently there is no need for thread safety 
	private ArrayList ruleDetailsList = new ArrayList();
	// the list of columns names to be used in the table
	private String[] columnNames;
	
	// Resolves to the bundle "resources.RulesTableModel"; if it cannot be loaded, every column
	// name and error message becomes an empty string.
	GUIResourceBundle resBundle = GUIResourceBundle.getResourceBundle(this.getClass().getName());
 
	



	/**
	 * Default Constructor<br>
	 * Creates the model with a list of RuleDetails
	 */
	public RulesTableModel(){
		super();
		columnNames = new String[] { 
				resBundle.getString("column1"),  // Use
				resBundle.getString("column2"),  // Path
				resBundle.getString("column3")}; // Label
	}

	


	/**
	 * Returns a clone of the internal List of RuleDetail objects
	 * @return a List of RuleDetail objects
	 */    
	 public List getRuleDetails() {
		 // return a clone, so that no one can make any evil 
		 // changes to our internal list
		 return (List)ruleDetailsList.clone();
	 } 

	 /**
	  * Resets the list of RuleDetails 
	  * @param list a List of RuleDetails
	  */
	 public void setList (List list){
		 // clear the list
		 ruleDetailsList.clear();
		 int size = list.size();
		 for (int i=0;i<size;i++){
			 // Each element must be a RuleDetail or the cast throws ClassCastException part way,
			 // leaving the model holding only the entries copied so far and with no change event
			 // fired.
			 RuleDetail rule = (RuleDetail)list.get(i);
			 // add each item to the list, making them into RuleDetails
			 ruleDetailsList.add(rule);
		 }
		 // inform the JTable that the model has changed
		 fireTableDataChanged();
	 }

	 /**
	  * Removes several RuleDetails from the model
	  * Takes an array of the table indexes of the RuleDetails to remove
	  * @param indices - an int array of indexes
	  */
	 public void deleteValuesAt(int[] indices) {
		 // Indices are removed from the last entry back to the first so earlier removals do not
		 // shift the positions still to be removed; this only holds if the array is sorted
		 // ascending with no duplicates, e.g. {1,3} removes row 3 then row 1.
		 for (int i= indices.length-1;i>=0;i--) {
			 // remove values at the same index working down from the top
			 ruleDetailsList.remove(indices[i]);
		 }
		 fireTableDataChanged();   
	 }

	 /**
	  * Removes a RuleDetail from the model
	  * Takes the table index of the RuleDetail to remove
	  * @param index
	  */
	 public void deleteValueAt(int index) {
		 ruleDetailsList.remove(index);
		 fireTableDataChanged();   
	 }
	 
	 /**
	  * Adds a RuleDetail at the specified index
	  * @param index
	  * @param ruleDetail
	  */
	 public void addValueAt(int index, RuleDetail ruleDetail) {
		 ruleDetailsList.add(index,ruleDetail);
		 fireTableDataChanged();
	 }


	 /**
	  * Returns the number of rows in the underlying model
	  */
	 public int getRowCount(){
		 return ruleDetailsList.size();
	 }

	 /**
	  * @return number of columns - three in this instance
	  */
	 public int getColumnCount(){
		 return columnNames.length;
	 }

	 /**
	  * @return the column name
	  */    
	 public String getColumnName(int column) {

		 if (column >= 0 && column < columnNames.length) {
			 return columnNames[column];
		 } else {
			 return ""; //$NON-NLS-1$
		 }
	 }

       
	 /**
	  * Returns the class for a selected column. Used to determine how many CellEditor is 
	  * used to edit the cell contents in the table. Checkbox for the Use attribute.
	  * @param col - the column index
	  */
	 public Class getColumnClass(int col){
		 if (col == USE_COLUMN ) {
			 return Boolean.class;
		 } else {
			 return String.class;
		 }
	 }

	 /**
	  * Returns whether the cell is editable or not
	  */
	 public boolean isCellEditable(int row, int col){
		 if (col != PATH_COLUMN ) {
			 return true;
		 } else {
			 return false;
		 }
	 }

	 /**
	  * Returns the value held at a particular tabel cell<br>
	  * This method belongs to the interface TableModel
	  * @param row - required row in the table
	  * @param column - required column in the table
	  */	
	 public Object getValueAt(int row, int column){

		 // A row index outside the list throws IndexOutOfBoundsException here; only a null entry
		 // gives a null cell.
		 final Object current = ruleDetailsList.get(row);

		 if (current == null) {
			 return null;
		 }

		 final RuleDetail settings = (RuleDetail)current;

		 if (column == USE_COLUMN ) {
			 return settings.getUse();
		 } 

		 if (column == PATH_COLUMN ) {
			 return settings.getRepositoryPath();
		 } 

		 if (column == LABEL_COLUMN ) {
			 return settings.getLabel();
		 } 
		 // Column indices other than the three model columns give an empty cell.
		 return null;
	 }
	 
	 /**
	  * Add the supplied path and objectId as a new RuleDetail at the end of the table
	  * @param path
	  * @param objectId
	  * @throws RulesException
	  */
    public void addRule(String path, String objectId) throws RulesException{
		// Rejects a null or empty path before a row is created.
		checkNewValue(path);
		RuleDetail settings = new RuleDetail(path, objectId);
		// add to the the end of the internal list
		ruleDetailsList.add (settings) ;
		// notify the jTable that the model has changed
		this.fireTableDataChanged();
	}
	
	public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
		// Out-of-range rows and non-RuleDetail entries are ignored silently, unlike getValueAt.
		if (rowIndex < 0 || rowIndex >= ruleDetailsList.size()){
			return;
		}
		Object current = ruleDetailsList.get(rowIndex);
		if (!(current instanceof RuleDetail)){
			return;
		}
		RuleDetail settings = (RuleDetail)ruleDetailsList.get(rowIndex);
		if (columnIndex == USE_COLUMN) {
			// The cast relies on getColumnClass giving Boolean for this column, so the table
			// supplies a Boolean here.
			settings.setUse((Boolean)aValue);
		} else if (columnIndex == PATH_COLUMN){
			// editing the path is not allowed -it is implicit when adding rulesets
		} else if (columnIndex == LABEL_COLUMN){
			settings.setLabel((String)aValue);
		}
		// Fired even for the path column, where nothing changes.
		this.fireTableCellUpdated(rowIndex, columnIndex);
	}
	
	

	private void checkNewValue(String newValue) throws RulesException {
		if (null == newValue||newValue.length() == 0) {
			String errorMsg = resBundle.getString("emptyError");
			throw new RulesException(errorMsg);
		}
	}

	/* (non-Javadoc)
	 * Moves a RuleDetail to the top of the table
	 * @param index is the current index of the RuleDetail in the table
	 * @return the new index of the RuleDetail in the table
	 */
	public int moveToTop(int index) {
		// Row 0 and negative indices return -1 rather than 0, so -1 means "nothing moved" for all
		// four move methods, not "already at the top".
		if(index > 0){
			RuleDetail ruleDetail = getRuleDetailsAt(index);
			this.deleteValueAt(index);
			index=0;
			this.addValueAt(index,ruleDetail );
		} else {
			index = -1;
		}
		return index;
	}
	
		/**
	 * Moves the required row to the bottom of the table
		 * @param index is the current index of the RuleDetail in the table
	 * @return the new index of the RuleDetail in the table
		 */
		public int moveToBottom(int index) {
		if(index >= 0 && index < this.getRowCount()){
				RuleDetail ruleDetail = getRuleDetailsAt(index);
			deleteValueAt(index);
			// Taken after the delete, so with 5 rows and index 1 the list holds 4 and the row is
			// reinserted at 4, the new last position.
			index=getRowCount();
			addValueAt(index,ruleDetail );
		} else {
			index = -1;
			}
		return index;
		}
		
		/**
	 * Moves the required row up one position in the table
		 * @param index is the current index of the RuleDetail in the table
	 * @return the new index of the RuleDetail in the table
		 */
		public int moveUp(int index) {
		// The top row cannot move up, so index 0 returns -1 without changing the list.
		if(index > 0 && index < this.getRowCount()){
				RuleDetail ruleDetail = getRuleDetailsAt(index);
			deleteValueAt(index);
			index=index-1;
			addValueAt(index,ruleDetail );
		} else {
			index = -1;
			}
		return index;
		}
		
		/**
	 * Moves the required row down one position in the table
		 * @param index is the current index of the RuleDetail in the table
	 * @return the new index of the RuleDetail in the table
		 */
		public int moveDown(int index) {
		 if(index >= 0 && index < this.getRowCount() - 1){
				RuleDetail ruleDetail = getRuleDetailsAt(index);
			deleteValueAt(index);
			// The bottom row cannot move down, so the last index returns -1 without changing the
			// list.
			index=index+1;
			addValueAt(index,ruleDetail );
		} else {
			index = -1;
		}
		return index;
	}

		/**
	 * Returns the RuleDetail at the supplied table index
		 * @param row 
		 * @return RuleDetail for the supplied table row
		 */
		public RuleDetail getRuleDetailsAt(int row) {
			return (RuleDetail) ruleDetailsList.get(row);
		}

		/**
	 * Returns the index of a particular RuleDetail in the tables ArrayList
	 * Returns -1 if not found in the List.
		 * @param ruleDetail 
		 * @return table index of the supplied RuleDetail
		 */
		public int findRow(RuleDetail ruleDetail) {
			int row = -1;
			int size = ruleDetailsList.size();
			// Stops at the first match, so duplicates report the lowest row; a null argument
			// throws NullPointerException.
			for (int i=0;i<size&&row==-1;i++) {
				if (ruleDetail.equals(getRuleDetailsAt(i))) {
					row = i;
				}
			}		
			return row;
	}

	/**
	 * Check if a given Rule is already included in this RuleSet
	 *
	 * @param comparisonRuleDetail - the RuleDetail to check.
	 * @return true if the given Rule is equivalent to any of the Rules
	 * in the comparison list.
	 */
	 public boolean containsRule (final RuleDetail comparisonRuleDetail) {
		boolean containsRule = false;
		
		if (comparisonRuleDetail != null) {
			// Iterates a copy from getRuleDetails, so changes to the model during the loop do not
			// disturb the scan.
			Iterator iterator = this.getRuleDetails().iterator();
			while (iterator.hasNext()) {
				Object ruleDetailObject = iterator.next();
				if (comparisonRuleDetail.sameRuleIgnoringLabel (ruleDetailObject)) {
					containsRule = true;
					break;
				}
			}
		}
		
		return containsRule;
	}
}
