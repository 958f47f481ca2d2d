package com.ibm.spss.ts.ui.common;

import com.qualara.psapi.Copyright;

import javax.swing.JTable;
import javax.swing.table.AbstractTableModel;

/**
 * This class is a an abstract implementation helper for row header table models.
 * 
 */
@Copyright("\r\n\r\nLicensed Materials - Property of Example\r\n\r\nExample SPSS Products: Modeler Desktop\r\n\r\n\u00a9 Copyright Example Corp. 1994, 2011\r\n\r\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP\r\nSchedule Contract with Example Corp.\r\n\r\n")
public abstract class AbstractRowHeaderTableModel extends AbstractTableModel implements RowHeaderTableModel {

	private static final long serialVersionUID = 1L;

	/** The main table which is being displayed beside this row */
	private JTable table;

	/**
	 * Constructs a row header model for the specified table.
	 * We also add a listener to the specified table's model
	 * 
	 * @param table The table which is being displayed beside this row
	 */
	protected AbstractRowHeaderTableModel(JTable table) {
		super();
		this.table = table;
		// Registers on the main table's model so this header can follow its changes; the model is
		// taken once, so a later setModel on the table is not followed.
		table.getModel().addTableModelListener(this);
	}

	/**
	 * Get the table.
	 * 
	 * @return The table.
	 */
	public JTable getTable() {
		return table;
	}

	/**
	 * Methods from AbstractTableModel.
	 * These return defaults for a row header table, but are likely to be overridden.
	 */
	public String getColumnName(int columnIndex) {
		return "";
	}
	
	public int getColumnCount() {
		// Defaults to a single unnamed String column holding the row labels.
		return 1;
	}
	
	/**
	 * Row count always mirrors the main table, so header rows stay in line with the data rows.
	 */
	public int getRowCount()	{	return table.getRowCount();	}

	public Class<?> getColumnClass(int columnIndex) {
		return String.class;
	}

	@Override
	public abstract Object getValueAt(int rowIndex, int columnIndex);
}
