/*
 * Shows a DateTimeEstimationModel in a table whose column 1 holds date/time values, drawn and
 * edited with a SimpleDateFormat chosen by the model's estimation storage type. The full
 * constructor sets options, column widths, the column-1 renderer and the editor, then marks the
 * table initialized. From then on, every UPDATE event rebuilds widths, renderer and editor.
 * Changing the format or pattern rebuilds only the editor. The control accessors pass straight
 * through to the model or the component's enabled state.
 */
package com.ibm.spss.ts.ui.table;

import com.ibm.spss.ts.common.DateTimeEstimation;
import com.ibm.spss.ts.ui.model.DateTimeEstimationModel;
import com.qualara.psapi.Copyright;
import com.qualara.psapi.data.DataModel;
import com.qualara.psapi.data.StorageType;
import com.qualara.psapi.extensions.ExtensionObject;
import com.qualara.psapi.extensions.common.ManagedSession;
import com.qualara.psapi.extensions.ui.ExtensionObjectWindowHandle;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.swing.DefaultCellEditor;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.event.TableModelEvent;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableModel;

@Copyright("\r\n\r\n\u00a9 Copyright Example Corp.\r\n\r\n")
public class DateTimeEstimationTable extends com.ibm.spss.ts.ui.common.SimpleTable implements MouseListener,MouseMotionListener{
	private static final long serialVersionUID = 1L;
	private DateTimeEstimationModel model;
	private ExtensionObject extensionObj;
	private ExtensionObjectWindowHandle eow;
	private ManagedSession ms;
	/**
	 * Stays false until the full constructor finishes, so table events that arrive earlier get
	 * only the superclass handling.
	 */
	private boolean initialized=false;
	/**
	 * Leaves model and the window fields unset, so the model-delegating methods need the other
	 * constructor.
	 */
	public DateTimeEstimationTable(TableModel dm) {
		super(dm);
	}

	public DateTimeEstimationTable(final DateTimeEstimationModel model,ExtensionObjectWindowHandle eow,ManagedSession ms) {
		super(model);
		this.model =model;
		this.eow =eow;
		this.ms=ms;
		extensionObj =eow.getExtensionObject();
		setOptions();
		setColumnsWith();
		setColumnsRender();
		setColumnsEditer();
		initialized=true;
	}
	
	public void setDataTimeFormat(String fomat){
		model.setDateTimeFormat(fomat);
		setColumnsEditer();
	}
	
	public boolean isControlEnabled() {
		return this.isEnabled();
	}

	public void setControlEnabled(boolean cEnabled) {
		this.setEnabled(cEnabled);
	}

	public Object getControlValue() {
		return model.getPropertyValue();
	}

	public void setControlValue(Object value) {
		model.setPropertyValue(value);
	}

	public void refresh() {
		model.fireTableStructureChanged();
	}

	/**
	 * When the observations name a date field and no format is given, the model's pattern for that
	 * field is used. A non-empty result rebuilds the editor before the observations are stored.
	 */
	public void setObservations(String observtionsStr,String datatoTimeFormatStr) {
		if(model.getDateField(observtionsStr)!=null){
			if(datatoTimeFormatStr==null || datatoTimeFormatStr.length()==0 ){
				datatoTimeFormatStr = model.getDataTimePattern(observtionsStr);
			}
			if(datatoTimeFormatStr !=null && datatoTimeFormatStr.length()>0){
				setDateTimePattern(datatoTimeFormatStr);
			}
		}
		model.setObservations(observtionsStr);
	}
	public void setDateTimePattern(String dateTimePatten) {
		model.setDateTimePattern(dateTimePatten);
		setColumnsEditer();
	}
	public void tableChanged(TableModelEvent e) {
		super.tableChanged(e);
		// refresh fires a structure change, which also arrives as UPDATE. Columns recreated from
		// the model lose their renderer and editor, so all three are applied again.
		if(initialized && e.getType() ==TableModelEvent.UPDATE){
			setColumnsWith();
			setColumnsRender();
			setColumnsEditer();
		}
		
	}
	private void setColumnsWith(){
		
		final FontMetrics fm = this.getFontMetrics(this.getFont());		
		double mutiWidth = 1;
		int columnSingleWidth = fm.charWidth('_');
		int rowHeight = getRowHeight();
		int tempWidth = 0;
		int tableWidth = 0;
		// For example, with '_' at 7 px, column 0 gets 70 and every other column 210. The viewport
		// is the width sum plus 1, and the row height times the row count.
		int width = (int) Math.round(mutiWidth * 30 * columnSingleWidth);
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
		DefaultTableCellRenderer dateRender = new DefaultTableCellRenderer(){
			private static final long serialVersionUID = 1L;

			@Override
			public Component getTableCellRendererComponent(JTable table,
				Object value, boolean isSelected, boolean hasFocus,
				int row, int column) {
				super.getTableCellRendererComponent(table, value, isSelected,
						hasFocus, row, column);
				String dateStr = "";
				
				// A valid Date is formatted in black. An invalid Date or a non-Date value shows
				// the model's format string in gray.
				if(value instanceof Date){
					setForeground(Color.BLACK);
					dateStr = model.formatDateValue((Date)value,row,column);
					if(!model.validateDateTimeValue((Date)value,row,column)){
						dateStr = model.getDateTimeFormaterString(row,column);
						setForeground(Color.GRAY);
					}
				}else{
					dateStr = model.getDateTimeFormaterString(row,column);
					setForeground(Color.GRAY);
				}
				setText(dateStr);
				
				return this;
			}
		};
		getColumnModel().getColumn(1).setCellRenderer(dateRender);
	}
	private void setColumnsEditer(){
		DateTimeEstimation estimation = model.getDateTimeEstimation();
		SimpleDateFormat dateFomater = null;
		// DATE uses the date formatter, TIME the time formatter, and TIMESTAMP or STRING the
		// date-time formatter. Any other type leaves the formatter null. With no estimation, the
		// date formatter is used.
		if(estimation!=null){
			String type = estimation.getType();
			if(type.equals(StorageType.DATE.getName())){
				dateFomater = model.getDateFormater();
			}else if(type.equals(StorageType.TIME.getName())){
				dateFomater = model.getTimeFormater();
			}else if(type.equals(StorageType.TIMESTAMP.getName()) || type.equals(StorageType.STRING.getName())){
				dateFomater = model.getDateTimeFormater();
			}
		}else{
			dateFomater = model.getDateFormater();
		}
		JTextField textField = new JTextField();
		getColumnModel().getColumn(1).setCellEditor(new DateCellEditor(textField,dateFomater));
	}
	
	private void setOptions(){
		getTableHeader().setReorderingAllowed(false);
		getTableHeader().setResizingAllowed(true);
		setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		setCellSelectionEnabled(true);
		setRowHeight(20);
		addMouseMotionListener(this);
	}
	public void setDataModel(DataModel dm){
		model.setDataModel(dm);
	}
	public void mouseDragged(MouseEvent e) {
	}
	public void mouseMoved(MouseEvent e) {
	}
	
	public void mouseClicked(MouseEvent e) {
	}
	public void mouseEntered(MouseEvent e) {}
	public void mouseExited(MouseEvent e){}
	public void mousePressed(MouseEvent e) {
		
	}
	public void mouseReleased(MouseEvent e) {
	}
	
	/**
	 * Converts between Date cell values and text, using the formatter chosen when the editor was
	 * built.
	 */
	public class DateCellEditor extends DefaultCellEditor{

		private JTextField textField;
		private SimpleDateFormat formater;
		public DateCellEditor(JTextField textField,SimpleDateFormat formater) {
			super(textField);
			this.textField = textField;
			this.formater = formater;
		}
		
		@Override
		public Object getCellEditorValue() {
			String dateStr = textField.getText();
			// Blank or unparsable text gives null as the cell value; the text is trimmed before
			// parsing.
			if(dateStr.trim().length()>0){
				try {
					return formater.parse(dateStr.trim());
				} catch (ParseException e) {
					return null;
				}
			}
			return null;
		}
		@Override
		public Component getTableCellEditorComponent(JTable table,
				Object value, boolean isSelected, int row, int column) {
			Component returnComp = super.getTableCellEditorComponent(table, value, isSelected, row, column);
			// Non-Date values start editing from an empty field instead of their string form.
			if(value instanceof Date){
				String dateStr = formater.format(value);
				textField.setText(dateStr);
			}else{
				textField.setText("");
			}
			
			return returnComp;
		}
				
	}
}
