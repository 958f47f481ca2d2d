/*
 * Holds a Vector of CustomSettings rows shown in three columns: the value string, the preference
 * and the include flag. Rows cross the control boundary as encoded strings: getStringValues
 * encodes each row with toString, and setValues decodes with buildFromEncodingStr. addValue and
 * checkEditValue keep every value string non-empty and unique, and CustomTable calls
 * checkEditValue before it commits an edit in column 0. Whether the include cell can be edited
 * depends on the row's preference.
 */
package com.qualara.clef.selflearning.propertycontrols.table;

import com.qualara.clef.copyright.Copyright;
import com.qualara.clef.util.GUIResourceBundle;

import java.text.NumberFormat;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Vector;

import javax.swing.table.AbstractTableModel;

/**
 * This class implements a table model for string objects.
 */
@Copyright
public class CustomTableModel extends AbstractTableModel {

	private Vector customSettingsList = new Vector();
	
	private String[] columnNames;
	
	GUIResourceBundle resBundle = GUIResourceBundle.getResourceBundle(getClass().getName());

	/**
	 * constructor
	 */
	
	public CustomTableModel() {
		super();
		// Header labels come from the resource bundle, and getColumnCount follows the length of
		// this array.
		columnNames = new String[] { resBundle.getString("column1"), resBundle.getString("column2"), resBundle.getString("column3") };
	}
	
	/**
	 * get string representation list of the model
	 */
	public List getStringValues()
	{
		ArrayList list = new ArrayList();
		for (int i=0; i<customSettingsList.size(); i++)
		{
			CustomSettings customSettings = (CustomSettings)customSettingsList.get(i);
			list.add(customSettings.toString());
			
		}
		// Callers get a read-only snapshot of the encodings, so changing it cannot reach the
		// model's rows.
		return Collections.unmodifiableList(list);
	}
	
	/**
	 * Set the table model from a list of encoding strings;
	 * strings that cannot be decoded are skipped.
	 */
	public void setValues(List uniqueKey)
	{
		customSettingsList.clear();
		for (int i=0; i<uniqueKey.size(); i++)
		{
			String encoding = (String)uniqueKey.get(i);
			// Returns null for a null string or a malformed one, so such entries are dropped and
			// the table can end up with fewer rows than the list has entries.
			CustomSettings obj = CustomSettings.buildFromEncodingStr(encoding);
			if (obj!=null)
				customSettingsList.add(obj);
		}
		
		// The whole row set is replaced, so one full-table event takes the place of per-row
		// events.
		fireTableDataChanged();
	}
	
	/**
	 * Add the specified value to this table model.
	 */
	public void addValue(String value) throws Exception
	{
		// Throws before anything is added. A new row starts with preference 1.0 and include false.
		checkNewValue(value);
		
		CustomSettings obj = new CustomSettings(value);
		customSettingsList.add(obj);
		fireTableDataChanged();
	}
	
	/**
	 * check that the new value is not empty and not already in the model
	 */
	private void checkNewValue(String value) throws Exception
	{
		if (value == null || value.length() == 0)
		{
            String msg = resBundle.getString("emptyError");
			throw new Exception(msg);
		}

		for(int i = 0;i<customSettingsList.size();i++)
		{
			Object obj  = customSettingsList.get(i);
			if(!(obj instanceof CustomSettings)) continue;
			String uniqueKey = ((CustomSettings)obj).getValue(); 
			if(value.equals(uniqueKey))
			{
                String msg = resBundle.getString("existsError");
				throw new Exception(msg);
			}
		}
		
	}
	
	/**
	 * check the edit value is okay to commit
	 * @param row the row we are editing
	 */
	public void checkEditValue( String value, int row) throws Exception
	{
		if (value == null || value.length() == 0)
		{
            String msg = resBundle.getString("emptyError");
			throw new Exception(msg);
		}

		for (int i=0; i<customSettingsList.size(); i++)
		{
			Object obj  = customSettingsList.get(i);
			if(!(obj instanceof CustomSettings)) continue;
			String uniqueKey = ((CustomSettings)obj).getValue(); 
			// Skipping the edited row lets a value be committed unchanged. If row 2 holds "a",
			// setting row 2 to "a" passes, but setting row 0 to "a" throws.
			if(value.equals(uniqueKey) && i!=row)
			{
                String msg = resBundle.getString("existsError");
				throw new Exception(msg);
			}
			
		}
	}

	/**
	 * Delete the value at the specified indexes.
	 */
	public void deleteValuesAt(int[] indexes)
	{
		// Removing from the last index back to the first keeps the earlier indexes valid. This
		// needs the indexes in ascending order. Deleting [1, 3] from five rows removes row 3
		// first, then row 1.
		for (int i = (indexes.length-1); i >= 0; i--)
		{
			customSettingsList.remove(indexes[i]);
		}
		fireTableDataChanged();
	}
	
	/*
	 * TableModel abstract methods override
	 */
	public int getRowCount() {
		return customSettingsList.size();
	}

	public int getColumnCount() {
		return columnNames.length;
	}
	
	public String getColumnName(int column) {
		if (column < 0 || column >= columnNames.length) { return ""; }
		return columnNames[column];
	} 

	public Class getColumnClass(int col)
	{
		if (col ==0)
			return String.class;
		else if (col ==1)
			return String.class;
		else if (col ==2)
			return Boolean.class;
		return null;
	}
	public boolean isCellEditable(int row, int col)
	{
		boolean b = true;
		if (col==2)
		{
			Object o = customSettingsList.get(row);
			if (o instanceof CustomSettings)
			{
				CustomSettings customSettings = (CustomSettings)o;
				// A preference of exactly 0 locks the include checkbox for that row; all other
				// cells stay editable.
				b = (customSettings.getPreference()==0) ? false : true;
			}
			
		}
		return b;
	}

	public Object getValueAt(int row, int col) {
		Object o = customSettingsList.get(row);
		if (o==null) return null;
		CustomSettings obj = (CustomSettings)o;
			
		if (col==0)
			return obj.getValue();
		else if (col==1)
			return new Double(obj.getPreference());
		else if (col==2)
			return new Boolean(obj.isInclude());
			
		return null;
	}
	
	public void setValueAt(Object val, int row, int col)
	{
		// A row index out of range, or an entry that is not a CustomSettings, is ignored without
		// an event.
		if (row<0||row>=customSettingsList.size()) return;
		Object o = customSettingsList.get(row);
		if (!(o instanceof CustomSettings)) return;
		CustomSettings obj = (CustomSettings)o;
		
		if (col==0)
		{
			if (val instanceof String)
				obj.setValue((String)val);
		}
		else if (col==1)
		{
			NumberFormat format = NumberFormat.getNumberInstance(new Locale("th", "TH", "TH"));
			String temp = (String)val;
			Double number = 0.0D;
			boolean error = false;
			try
			{
				// The preference text is parsed with the number format of this locale. A parse
				// failure leaves the preference as it was.
				number = format.parse(temp).doubleValue();
			}
			catch(ParseException ex)
			{
				ex.printStackTrace();
				error = true;
			}
			if (error)
			{
				// Column 2 is refreshed after every preference edit, because a preference of 0
				// changes whether the include cell can be edited.
				fireTableCellUpdated(row, 2);
			}
			else if (number instanceof Double)
			{
				obj.setPreference(number.doubleValue());
				fireTableCellUpdated(row, 2);
			}
		}
		else if (col==2) 
		{
			if (val instanceof Boolean)
				obj.setInclude(((Boolean)val).booleanValue());
		}

		// The edited cell is always refired, so the view shows the stored value even when a value
		// of the wrong type was ignored.
		fireTableCellUpdated(row, col);
	}
}
