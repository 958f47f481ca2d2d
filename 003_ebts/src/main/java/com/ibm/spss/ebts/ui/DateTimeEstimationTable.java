package com.ibm.spss.ebts.ui;

import com.ibm.spss.ebts.ui.common.SimpleTable;
import com.qualara.psapi.Copyright;
import com.qualara.psapi.extensions.common.ManagedSession;
import com.qualara.psapi.extensions.ui.ExtensionObjectWindowHandle;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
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

/**
 * The UI Table for the display of the estimated Date Time Table.
 * The dates are able to be edited.
 * 
 */
@Copyright("\r\n\r\nLicensed Materials - Property of Example Vendor\r\n\r\nExample Products: Sample Suite\r\n\r\n\u00a9 Copyright Example Vendor 1994, 2016\r\n\r\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP\r\nSchedule Contract with Example Vendor.\r\n\r\n")
public class DateTimeEstimationTable extends SimpleTable {

	private static final long serialVersionUID = 1L;
	private DateTimeEstimationModel model;
	private boolean initialized = false;

	/**
	 * Constructor - Set the model and configure the columns
	 * @param model
	 * @param handle
	 * @param session
	 */
	public DateTimeEstimationTable(DateTimeEstimationModel model, final ExtensionObjectWindowHandle handle, final ManagedSession session) {

		super(model);

		this.model = model;
		setOptions();
		setColumnsWith();

		setColumnsRender();
		setColumnsEditor();

		// Column setup in tableChanged is skipped until this flag is set, because JTable fires
		// model events from inside super(model) before this.model and the options exist.
		initialized = true;
	}

	/**
	 * Refresh Table
	 */
	public void refresh() {
		model.fireTableStructureChanged();
	}

	/**
	 * Handle a Table changed event
	 */
	@Override
	public void tableChanged(TableModelEvent tableModelEvent) {

		super.tableChanged(tableModelEvent);

		// Only UPDATE events rebuild widths, renderer and editor; a structure change recreates the
		// columns, which drops the custom renderer and editor on column 1.
		if (initialized && tableModelEvent.getType() == TableModelEvent.UPDATE) {

			setColumnsWith();
			setColumnsRender();
			setColumnsEditor();
		}
	}

	/**
	 * Set the column widths
	 */
	private void setColumnsWith() {
		final int charWidth = this.getFontMetrics(this.getFont()).charWidth('_');
		final int rowHeight = this.getRowHeight();
		int totalWidth = 0;

		// Widths scale with the font: with an 8 pixel underscore, column 0 is 80 and every other
		// column 240 pixels.
		int colWidth = 30 * charWidth;
		for (int col = 0; col < getColumnModel().getColumnCount(); col++) {
			TableColumn column = getColumnModel().getColumn(col);
			int w = colWidth;
			// The first column is narrower than the others
			if (col == 0) {
				w = 10 * charWidth;
			}

			column.setPreferredWidth(w);
			totalWidth += w;
		}

		// The extra pixel and a height of rowHeight times rows size the viewport so all rows show;
		// with zero rows the height is 0.
		setPreferredScrollableViewportSize(new Dimension(totalWidth + 1, rowHeight * getRowCount()));
	}

	/**
	 * Set the cell renderer for the date column
	 */
	private void setColumnsRender() {
		final DefaultTableCellRenderer renderer = new DefaultTableCellRenderer() {

			private static final long serialVersionUID = 1L;

			@Override
			public Component getTableCellRendererComponent(JTable table, Object value,
					boolean isSelected, boolean hasFocus, int row, int column) {

				super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);

				String text = "";

				// A value that is not a Date, or that the model rejects for this cell, shows the
				// expected format string in gray as a hint.
				if ((value instanceof Date) && model.validateDateTimeValue((Date)value, row, column)) {

					text = model.formatDateValue((Date)value, row, column);
					this.setForeground(Color.BLACK);
				}
				else {

					text = model.getDateTimeFormatString(row, column);
					this.setForeground(Color.GRAY);
				}

				this.setText(text);
				return this;
			}
		};

		// Assumes at least two columns; column 1 holds the dates and gets an IndexOutOfBounds
		// error otherwise.
		getColumnModel().getColumn(1).setCellRenderer(renderer);
	}

	/**
	 * Set the cell editor for the date column
	 */
	private void setColumnsEditor() {
		final SimpleDateFormat dateTimeFormat = model.getDateTimeFormat();
		final JTextField textField = new JTextField();

		// A new editor is built each time so it uses the model's current format, for example after
		// updateDateTimeType.
		getColumnModel().getColumn(1).setCellEditor(new DateCellEditor(textField, dateTimeFormat));
	}

	/**
	 * Set the options for the table
	 */
	private void setOptions() {
		this.getTableHeader().setReorderingAllowed(false);
		this.getTableHeader().setResizingAllowed(true);
		this.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		this.setCellSelectionEnabled(true);
		this.setRowHeight(20);
	}

	/**
	 * Update the datetime type and set relevant things in table
	 * @param dateTimeType
	 */
	public void updateDateTimeType(String dateTimeType) {

		// Null or empty types are ignored, leaving the model and editor unchanged.
		if (dateTimeType == null || dateTimeType.isEmpty()) {
			return;
		}

		model.updateDateTimeType(dateTimeType);

		setColumnsEditor();
	}

	/**
	 * Return the DateTime Model type
	 */
	public String getDateTimeType() {
		return model.getDateTimeType();
	}

	/**
	 * Return the start time
	 */
	public String getStartTime() {
		return model.getStartTime();
	}

	/**
	 * Return the end time
	 */
	public String getEndTime() {
		return model.getEndTime();
	}

	/**
	 * Set the datetime model properties
	 * @param dateTimeType
	 * @param startTime
	 * @param endTime
	 */
	public void setDateTimeEstimation(String dateTimeType, String startTime, String endTime) {
		model.setDateTimeEstimation(dateTimeType, startTime, endTime);
	}

	/**
	 * Date cell editor
	 */
	public class DateCellEditor extends DefaultCellEditor {

		private JTextField textField;
		private SimpleDateFormat format;

		public DateCellEditor(JTextField textField, SimpleDateFormat format) {
			super(textField);
			this.textField = textField;
			this.format = format;
		}

		@Override
		public Object getCellEditorValue() {

			final String txt = textField.getText();

			// Blank or unparsable text yields null, so a bad entry clears the cell rather than
			// keeping the old date.
			if (txt.trim().length() > 0) {

				try {

					return format.parse(txt.trim());
				} catch (ParseException e) {
					return null;
				}
			}

			return null;
		}

		@Override
		public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {

			final Component comp = super.getTableCellEditorComponent(table, value, isSelected, row, column);

			if (value instanceof Date) {

				// Editing starts from the date shown in this format so it parses back in
				// getCellEditorValue; anything else starts empty.
				textField.setText(format.format(value));
			}
			else {

				textField.setText("");
			}

			return comp;
		}
	}
}
