package com.ibm.spss.ebts.ui;

import com.ibm.spss.ebts.common.DateTimeEstimation;
import com.qualara.psapi.extensions.common.ManagedSession;
import com.qualara.psapi.extensions.ui.ExtensionObjectWindowHandle;
import com.qualara.psapi.session.Session;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.swing.table.AbstractTableModel;

/**
 * Table model of the estimation period: two rows (start, end), a label column and a date column.
 * The bounds are kept as strings in the formats of {@link DateTimeEstimation}, "-1" when not set.
 */
public class DateTimeEstimationModel extends AbstractTableModel {

	private static final long serialVersionUID = 1L;
	/**
	 * Row labels are looked up as these keys plus ".LABEL"; a missing resource shows as an empty
	 * string.
	 */
	private static final String[] fixedRows = { "dateEstimation.start", "dateEstimation.end" };

	private final ExtensionObjectWindowHandle eow;
	private final ManagedSession ms;
	private DateTimeEstimation estimation = new DateTimeEstimation();

	public DateTimeEstimationModel(ExtensionObjectWindowHandle eow, ManagedSession ms) {
		this.eow = eow;
		this.ms = ms;
	}

	private String getLabel(String key) {
		Object label = eow.getExtensionObject().getExtension().getResource(key + ".LABEL", (Session) ms);
		return label instanceof String ? (String) label : "";
	}

	public int getRowCount() {
		// This must match the length of fixedRows, which getValueAt indexes by row.
		return 2;
	}

	public int getColumnCount() {
		return 2;
	}

	@Override
	public String getColumnName(int column) {
		return column == 0 ? "" : getLabel("dateEstimation.value");
	}

	@Override
	public Class<?> getColumnClass(int column) {
		// Declaring Date for the value column lets the table use its date renderer.
		return column == 0 ? String.class : Date.class;
	}

	@Override
	public boolean isCellEditable(int row, int column) {
		return column == 1;
	}

	public Object getValueAt(int row, int column) {
		if (column == 0) {
			return getLabel(fixedRows[row]);
		}
		String value = row == 0 ? estimation.getStartTime() : estimation.getEndTime();
		// An unset or unparsable bound shows as an empty cell.
		if (value == null || value.equals(DateTimeEstimation.DEFAULT_VALUE_STRING)) {
			return null;
		}
		try {
			return getDateTimeFormat().parse(value);
		} catch (ParseException e) {
			return null;
		}
	}

	/**
	 * A valid date is stored in the current format; anything else clears the bound.
	 */
	@Override
	public void setValueAt(Object value, int row, int column) {
		if (column != 1) {
			return;
		}
		String text = DateTimeEstimation.DEFAULT_VALUE_STRING;
		if (value instanceof Date) {
			// A date that breaks the order is dropped and the old bound stays; only a value that
			// is not a Date, such as null, clears the bound.
			if (!validateDateTimeValue((Date) value, row, column)) {
				return;
			}
			text = getDateTimeFormat().format((Date) value);
		}
		if (row == 0) {
			estimation.setStartTime(text);
		} else {
			estimation.setEndTime(text);
		}
		fireTableCellUpdated(row, column);
	}

	/**
	 * A date is valid in the date column when it keeps the start not after the end.
	 */
	public boolean validateDateTimeValue(Date date, int row, int column) {
		if (date == null || column != 1 || row < 0 || row > 1) {
			return false;
		}
		Date other = (Date) getValueAt(1 - row, 1);
		if (other == null) {
			return true;
		}
		// Equal bounds pass. With the end at 2020-12-31, a start of 2021-01-05 fails and a start
		// of 2020-01-05 passes.
		return row == 0 ? !date.after(other) : !date.before(other);
	}

	public String formatDateValue(Date date, int row, int column) {
		return getDateTimeFormat().format(date);
	}

	/**
	 * The expected format, shown as a hint in cells without a valid value.
	 */
	public String getDateTimeFormatString(int row, int column) {
		return getDateTimeFormat().toPattern();
	}

	public SimpleDateFormat getDateTimeFormat() {
		return estimation.getDateTimeFormat();
	}

	/**
	 * A new type (DATE, TIME or TIMESTAMP) clears both bounds, which were written in the old format.
	 */
	public void updateDateTimeType(String type) {
		// Setting the same type again keeps both bounds.
		if (!type.equals(estimation.getType())) {
			estimation = new DateTimeEstimation(type, DateTimeEstimation.DEFAULT_VALUE_STRING,
					DateTimeEstimation.DEFAULT_VALUE_STRING);
			fireTableDataChanged();
		}
	}

	public String getDateTimeType() {
		return estimation.getType();
	}

	public String getStartTime() {
		return estimation.getStartTime();
	}

	public String getEndTime() {
		return estimation.getEndTime();
	}

	public void setDateTimeEstimation(String type, String startTime, String endTime) {
		// These bounds are taken as given, without the order check that setValueAt applies.
		estimation = new DateTimeEstimation(type, startTime, endTime);
		fireTableDataChanged();
	}
}
