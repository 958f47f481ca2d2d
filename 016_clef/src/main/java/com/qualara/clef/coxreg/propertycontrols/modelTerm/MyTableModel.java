/*
 * Table model for the available-fields table, backed by a list of Row objects. It has three
 * columns: icon, field name and storage type, with titles from the resource bundle. Until setArray
 * is called it shows a single placeholder row.
 */
package com.qualara.clef.coxreg.propertycontrols.modelTerm;

import com.qualara.clef.coxreg.propertycontrols.util.GUIResourceBundle;
import com.qualara.clemutil.spsslicdir.Copyright;

import java.util.ArrayList;

import javax.swing.ImageIcon;
import javax.swing.table.AbstractTableModel;

@Copyright("\r\n\r\n"
		+ "Licensed Materials - Property of IBM\r\n\r\n"
		+ "IBM SPSS Products: Modeler Common\r\n\r\n"
		+ "© Copyright IBM Corp. 1994, 2011\r\n\r\n"
		+ "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP\r\n"
		+ "Schedule Contract with IBM Corp.\r\n\r\n")
class MyTableModel extends AbstractTableModel
{

	private String[] columnNames = null;

	private Object[][] data = { { "", "none available", "" }, };

	private ArrayList array = null;
	
	GUIResourceBundle	resBundle	= null;

	public MyTableModel()
	{
		super();
		array = new ArrayList();
		resBundle = GUIResourceBundle.getResourceBundle(getClass().getName());
		this.columnNames = new String[] { resBundle.getString("column1"), resBundle.getString("column2"), resBundle.getString("column3") };
		// The placeholder row has no icon, so column 0 is null for it.
		Row row = new Row(null, "none available", "");
		array.add(row);

	}

	public int getColumnCount()
	{
		return columnNames.length;
	}

	/**
	 * Replaces the list without firing a change event; the table refreshes when ModelItems
	 * installs a new sorter.
	 */
	public void setArray(ArrayList v)
	{
		this.array = v;
	}

	public void setData(Object[][] data)
	{
		this.data = data;
		fireTableDataChanged();
	}

	public int getRowCount()
	{
		return array.size();
	}

	public String getColumnName(int column)
	{
		return columnNames[column];
	}

	/**
	 * Returns null for an empty list and for any column outside 0 to 2.
	 */
	public Object getValueAt(int row, int col)
	{
		if (array.size() == 0)
		{
			return null;
		}
		Row r = (Row) array.get(row);

		switch (col)
		{
			case 0:
				return r.getIcon();
			case 1:
				return r.getField();
			case 2:
				return r.getStoreType();
		}
		return null;
	}

	/**
	 * ImageIcon for column 0 makes the table render the icons as images rather than as text.
	 */
	public Class getColumnClass(int columnIndex)
	{
		if (columnIndex == 0)
			return ImageIcon.class;
		return String.class;
	}

}
