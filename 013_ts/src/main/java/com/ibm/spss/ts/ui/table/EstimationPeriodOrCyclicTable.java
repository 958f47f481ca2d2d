/*
 * Shows an EstimationPeriodOrCyclicModel in a table with a narrow first column and later columns
 * holding integer period values. A period value is shown only when the model accepts it, and it is
 * edited through a text field that parses integers. The constructor applies options, widths,
 * renderers and editors, then marks the table initialized. After that, each UPDATE event,
 * including the one from refresh, applies all three again. Column widths grow with the name length
 * of the first bound Periods object.
 */
package com.ibm.spss.ts.ui.table;

import com.ibm.spss.ts.common.Periods;
import com.ibm.spss.ts.ui.model.EstimationPeriodOrCyclicModel;
import com.qualara.psapi.Copyright;
import com.qualara.psapi.extensions.common.ManagedSession;
import com.qualara.psapi.extensions.ui.ExtensionObjectWindowHandle;
import com.qualara.psapi.session.Session;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.util.List;

import javax.swing.DefaultCellEditor;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.event.TableModelEvent;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableColumn;

@Copyright("\r\n\r\n\u00a9 Copyright Example Corp.\r\n\r\n")
public class EstimationPeriodOrCyclicTable extends com.ibm.spss.ts.ui.common.SimpleTable implements MouseListener,MouseMotionListener{
	private EstimationPeriodOrCyclicModel model;
	private ExtensionObjectWindowHandle eow;
	private ManagedSession ms;
	/**
	 * Keeps tableChanged from rebuilding columns before the constructor has assigned model and
	 * finished setup.
	 */
	private boolean initialized =false;
	public static final String[] PERIOD_TOOLTIP = new String[]{"observationspPeriod.start","observationspPeriod.end"};
	public EstimationPeriodOrCyclicTable(EstimationPeriodOrCyclicModel model,ExtensionObjectWindowHandle eow,ManagedSession ms) {
		super(model);
		this.model =model;
		this.eow =eow;
		this.ms=ms;
		setOptions();
		setColumnsWith();
		setColumnsRender();
		setColumnsEditer();
		initialized=true;
	}
	
	public void tableChanged(TableModelEvent e) {
		super.tableChanged(e);
		if(initialized && e.getType() ==TableModelEvent.UPDATE){
			setColumnsWith();
			setColumnsRender();
			setColumnsEditer();
		}
		
	}
	private void setOptions(){
		getTableHeader().setReorderingAllowed(false);
		getTableHeader().setResizingAllowed(true);
		setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		setCellSelectionEnabled(true);
		setRowHeight(20);
		addMouseMotionListener(this);
	}
	private void setColumnsWith(){
		@SuppressWarnings("rawtypes")
		List objs = model.getBindPropObjs();
		
		final FontMetrics fm = this.getFontMetrics(this.getFont());		
		double mutiWidth = 1;
		int columnSingleWidth = fm.charWidth('_');
		int rowHeight = getRowHeight();
		int tempWidth = 0;
		int tableWidth = 0;
		int width = (int) Math.round(mutiWidth * 10 * columnSingleWidth);
		int minWidth = width;
		if(objs!=null && objs.size()>0){
			// For example, with '_' at 7 px, a 14-character name gives (14+2)*7 = 112 px per data
			// column. Names of 10 characters or fewer keep 70 px.
			int charCount = ((Periods)objs.get(0)).getName().length();
			if(charCount > 10){
				width = (int) Math.round(mutiWidth * (charCount+2) * columnSingleWidth);
			}
		}
		for(int j=0;j<getColumnModel().getColumnCount();j++){
			TableColumn column =getColumnModel().getColumn(j);
			tempWidth = width;
			if(j==0){
				tempWidth =(int) Math.round(mutiWidth * 10 * columnSingleWidth);
			}
			column.setPreferredWidth(tempWidth);
			tableWidth +=tempWidth;
		}
		setPreferredScrollableViewportSize(new Dimension(tableWidth + 1, rowHeight * getRowCount()));
	}
	private void setColumnsRender(){
		int colCount = getColumnModel().getColumnCount();
		for(int j=1;j<colCount;j++){
			DefaultTableCellRenderer dateRender = new DefaultTableCellRenderer(){
				public Component getTableCellRendererComponent(JTable table,
						Object value, boolean isSelected, boolean hasFocus,
						int row, int column) {
					super.getTableCellRendererComponent(table, value, isSelected,
							hasFocus, row, column);
					String resultStr = "";
					// Non-Integer values, and integers the model rejects for that cell, render as
					// blank text.
					if(value instanceof Integer){
						if(model.IsValidateValue((Integer)value,row,column)){
							resultStr = value.toString();
						}
					}
					setText(resultStr);
					return this;
				}
			};
			getColumnModel().getColumn(j).setCellRenderer(dateRender);
		}
		
	}
	private void setColumnsEditer(){
		List bindPropObjs = model.getBindPropObjs();
		// With no bound periods, no editors are installed.
		if(bindPropObjs ==null || bindPropObjs.size()<1){
			return;
		}
			// one integer editor per period column, after the first column
			TableColumn inputConnectionColumn =null;
			JTextField textField ;
			int periodsObjSize = bindPropObjs.size();
			for(int i=0;i<periodsObjSize;i++){
				
				textField = new JTextField();
				// Column i+1 gets an editor only when the column count is at least the number of
				// periods plus one. For example, 2 periods need 3 columns.
				if(getColumnModel().getColumnCount()>=periodsObjSize+1){
					inputConnectionColumn = getColumnModel().getColumn(1+i);
					inputConnectionColumn.setCellEditor(new IntegerCellEditor(textField));
				}
			}
	}
	private String getLabel(String key){
		// Looks up resource text for the key in the session; a missing entry becomes an empty
		// string.
		String retstr = (String) eow.getExtensionObject().getExtension().getResource(key, (Session) ms);
		return retstr ==null?"":retstr;
	}
	public void mouseDragged(MouseEvent e) {
	}
	public void mouseMoved(MouseEvent e){
		
	}
	
	public void mouseClicked(MouseEvent e) {
	}
	public void mouseEntered(MouseEvent e) {
		
	}
	public void mouseExited(MouseEvent e){
		
	}
	public void mousePressed(MouseEvent e) {
	}
	public void mouseReleased(MouseEvent e) {
	}
	
	public void refresh(){
		model.fireTableStructureChanged();
		
	}
	public boolean isControlEnabled() {
		return isEnabled();
	}

	public void setControlEnabled(boolean enabled) {
		setEnabled(enabled);
		
	}

	/**
	 * The control value always comes from the model, so it reflects edits already stored there.
	 */
	public Object getControlValue() {
		return model.getPropertyValue();
	}

	public void setControlValue(Object value) {
		model.setPropertyValue(value);
		
	}
	public class IntegerCellEditor extends DefaultCellEditor	{

		private JTextField textField;
		public  IntegerCellEditor(JTextField textField) {
			super(textField);
			this.textField = textField;
		}
		@Override
		public Object getCellEditorValue() {
			String numStr = textField.getText();
			try{
				return Integer.parseInt(numStr);
			}catch(NumberFormatException e){
				return numStr;
			}
		}
		@Override
		public Component getTableCellEditorComponent(JTable table,
				Object value, boolean isSelected, int row, int column) {
			
			Component returnComp = super.getTableCellEditorComponent(table, value, isSelected, row, column);
			// Non-Integer values start editing from an empty field.
			if(value instanceof Integer){
				textField.setText(value.toString());
			}else{
				textField.setText("");
			}
			
			return returnComp;
			
		}
		
	}
}
