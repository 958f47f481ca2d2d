/*
 * Shows a CyclicPeriodsModel in a table whose columns are all edited as plain text. Its renderers
 * flag bad entries in red. Column 1 is red when a DataModel is set and does not contain the value.
 * Columns from 2 onward are red unless the value parses to a positive integer.
 */
package com.ibm.spss.ts.ui.table;

import com.ibm.spss.ts.ui.model.CyclicPeriodsModel;
import com.qualara.psapi.Copyright;
import com.qualara.psapi.data.DataModel;

import java.awt.Color;
import java.awt.Component;
import java.util.Enumeration;

import javax.swing.DefaultCellEditor;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableColumn;

@Copyright("\r\n\r\n\u00a9 Copyright Example Corp.\r\n\r\n")
public class CyclicPeriodsTable extends SimpleTable{
	private static final long serialVersionUID = 7738834167562174056L;
	private DataModel dm;
	public CyclicPeriodsTable() {
		super(new CyclicPeriodsModel());
	}

	/**
	 * Column 1 gets a renderer checking names against dm, and each later column gets its own
	 * renderer checking for positive integers.
	 */
	private void initColumnsRender() {
		getColumnModel().getColumn(1).setCellRenderer(new DefaultTableCellRenderer(){
			private static final long serialVersionUID = 1L;

			@Override
			public Component getTableCellRendererComponent(JTable table,
				Object value, boolean isSelected, boolean hasFocus,
				int row, int column) {
				super.getTableCellRendererComponent(table, value, isSelected,
						hasFocus, row, column);
				// While dm is null, column 1 always uses the table's normal foreground.
				if(dm !=null && !dm.contains(value.toString())){
					setForeground(Color.red);
				}else{
					setForeground(table.getForeground());
				}
				return this;
			}
			
		});
		for(int i=2;i<getColumnModel().getColumnCount();i++){
			getColumnModel().getColumn(i).setCellRenderer(new DefaultTableCellRenderer(){
				private static final long serialVersionUID = 1L;

				@Override
				public Component getTableCellRendererComponent(JTable table,
					Object value, boolean isSelected, boolean hasFocus,
					int row, int column) {
					super.getTableCellRendererComponent(table, value, isSelected,
							hasFocus, row, column);
					if(value !=null){
						try{
							// For example, "3" draws normally, "0" or "-1" draws red, and "abc"
							// draws red through the catch. A null value keeps the superclass
							// colour.
							int i = Integer.parseInt(value.toString());
							if(i>0){
								setForeground(table.getForeground());
							}else{
								setForeground(Color.red);
							}
						}catch(Exception e){
							setForeground(Color.red);
						}
					}
					
					return this;
				}
				
			});
		}

	}
	@Override
	protected void initTableSettings() {
		super.initTableSettings();
		getTableHeader().setReorderingAllowed(false);
		getTableHeader().setResizingAllowed(true);
		@SuppressWarnings("rawtypes")
		Enumeration columns = getColumnModel().getColumns();
		// Every column gets a text-field editor, so edited values come back as the typed strings.
		while(columns.hasMoreElements()){
			((TableColumn)columns.nextElement()).setCellEditor(new DefaultCellEditor(new JTextField()));
		}
	}
}
