package com.qualara.clef.coxreg.propertycontrols.util;

import java.awt.Component;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Arrays;
import java.util.Comparator;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableModel;

/**
 * A view of a table model sorted by one column. A click on a column header sorts by that
 * column, ascending, then descending, then in the model's own order; the header shows a
 * {@link SortIcon}. Row indices of this model are view rows; columns pass through.
 */
public class TableSorter extends AbstractTableModel {

	private final TableModel model;

	/**
	 * -1 means no column is sorted.
	 */
	private int sortColumn = -1;

	private int direction = SortIcon.SORT_NATURAL;

	/** viewToModel[view row] is the model row. */
	private Integer[] viewToModel;

	public TableSorter(TableModel model) {
		this.model = model;
		model.addTableModelListener(new TableModelListener() {
			public void tableChanged(TableModelEvent e) {
				// Any model change drops the mapping, since rows may have been added, removed or
				// changed.
				viewToModel = null;
				// While sorted, a change may move rows anywhere, so the whole table is reported
				// changed. Otherwise the event passes through unchanged, since view rows then
				// equal model rows. Header-row events always pass through.
				if (sortColumn >= 0 && direction != SortIcon.SORT_NATURAL
						&& e.getFirstRow() != TableModelEvent.HEADER_ROW) {
					fireTableDataChanged();
					return;
				}
				fireTableChanged(new TableModelEvent(TableSorter.this, e.getFirstRow(), e.getLastRow(),
						e.getColumn(), e.getType()));
			}
		});
	}

	/** Sorts on clicks of the header and draws the sort direction in it. */
	public void setTableHeader(final JTableHeader header) {
		// Wraps the header's current renderer so its look stays and only the icon is added.
		final TableCellRenderer renderer = header.getDefaultRenderer();
		header.setDefaultRenderer(new TableCellRenderer() {
			public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
					boolean hasFocus, int row, int column) {
				Component c = renderer.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
				if (c instanceof JLabel) {
					// Compared in model indices, so the icon stays on the right column after
					// columns are dragged.
					int modelColumn = table.convertColumnIndexToModel(column);
					((JLabel) c).setHorizontalTextPosition(JLabel.LEFT);
					((JLabel) c).setIcon(modelColumn == sortColumn ? new SortIcon(direction, 8) : null);
				}
				return c;
			}
		});
		header.addMouseListener(new MouseAdapter() {
			public void mouseClicked(MouseEvent e) {
				// -1 when the click is past the last column.
				int column = header.getColumnModel().getColumnIndexAtX(e.getX());
				if (column >= 0) {
					sortBy(header.getTable().convertColumnIndexToModel(column));
					header.repaint();
				}
			}
		});
	}

	/** Sorts by the column: ascending first, then descending, then the model's order. */
	public void sortBy(int column) {
		// A different column always starts ascending.
		if (column != sortColumn) {
			sortColumn = column;
			direction = SortIcon.SORT_ASCENDING;
		} else if (direction == SortIcon.SORT_ASCENDING) {
			direction = SortIcon.SORT_DESCENDING;
		} else {
			direction = SortIcon.SORT_NATURAL;
		}
		viewToModel = null;
		fireTableDataChanged();
	}

	/** The model row shown at the view row. */
	public int modelIndex(int viewRow) {
		return getViewToModel()[viewRow].intValue();
	}

	/**
	 * Built lazily; unsorted, view row i is model row i.
	 */
	private Integer[] getViewToModel() {
		if (viewToModel == null) {
			Integer[] rows = new Integer[model.getRowCount()];
			for (int i = 0; i < rows.length; i++) {
				rows[i] = Integer.valueOf(i);
			}
			if (sortColumn >= 0 && direction != SortIcon.SORT_NATURAL) {
				Arrays.sort(rows, new Comparator<Integer>() {
					public int compare(Integer a, Integer b) {
						// The result is multiplied by direction, so the order relies on the signs
						// of the SortIcon constants. Arrays.sort on objects is stable, so equal
						// values keep the model's order.
						return direction * compareValues(model.getValueAt(a.intValue(), sortColumn),
								model.getValueAt(b.intValue(), sortColumn));
					}
				});
			}
			viewToModel = rows;
		}
		return viewToModel;
	}

	private static int compareValues(Object a, Object b) {
		if (a == null || b == null) {
			// Ascending puts nulls first.
			return a == null ? (b == null ? 0 : -1) : 1;
		}
		// Compares natively only when b is an instance of a's class; anything else compares as
		// text, where "10" sorts before "9".
		if (a instanceof Comparable && a.getClass().isInstance(b)) {
			return ((Comparable) a).compareTo(b);
		}
		return a.toString().compareTo(b.toString());
	}

	public int getRowCount() {
		return model.getRowCount();
	}

	public int getColumnCount() {
		return model.getColumnCount();
	}

	public String getColumnName(int column) {
		return model.getColumnName(column);
	}

	public Class getColumnClass(int column) {
		return model.getColumnClass(column);
	}

	/**
	 * Only the row is mapped; columns pass through unchanged.
	 */
	public boolean isCellEditable(int row, int column) {
		return model.isCellEditable(modelIndex(row), column);
	}

	public Object getValueAt(int row, int column) {
		return model.getValueAt(modelIndex(row), column);
	}

	public void setValueAt(Object value, int row, int column) {
		model.setValueAt(value, modelIndex(row), column);
	}
}
