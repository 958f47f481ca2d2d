/*
 * A JTable whose constructor installs a centred checkbox renderer for Boolean columns and sets up
 * editing so that key presses and focus changes drive the cell editor. The renderer is one shared
 * JCheckBox that is recoloured and re-bordered for each cell it paints.
 */
package com.ibm.spss.ebts.ui.common;

import com.qualara.psapi.Copyright;

import java.awt.Component;

import javax.swing.JCheckBox;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableModel;

/**
 * A simple table
 * 
 */
@Copyright("\r\n\r\nLicensed Materials - Property of Example Vendor\r\n\r\nExample Products: Sample Suite\r\n\r\n\u00a9 Copyright Example Vendor 2011, 2016\r\n\r\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP\r\nSchedule Contract with Example Vendor.\r\n\r\n")
public class SimpleTable extends JTable {

	/**
	 * Constructor
	 * @param model
	 */
	public SimpleTable(TableModel model) {
		// The model must be in place before init runs, so the renderer and editing settings apply
		// to a table that already has its data.
		super(model);
		init();
	}

	/**
	 * Initialize
	 */
	private void init() {

		setDefaultRenderer(Boolean.class, new FocusableCheckboxRenderer());
		// With this client property, JTable ends any edit in progress when focus leaves the table,
		// instead of leaving the editor open.
		putClientProperty("terminateEditOnFocusLost", Boolean.TRUE);
		// A keystroke that starts editing hands focus to the editor component, so typing goes
		// straight into the cell.
		setSurrendersFocusOnKeystroke(true);
	}

	/**
	 * Checkbox renderer
	 */
	private class FocusableCheckboxRenderer extends JCheckBox implements TableCellRenderer {

		/**
		 * Used for cells without focus; its 1-pixel inset on each side takes the place of the
		 * focus highlight border.
		 */
		private Border noFocusBorder = new EmptyBorder(1, 1, 1, 1);

		public FocusableCheckboxRenderer() {
			super();
			this.setBorderPainted(true);
			this.setHorizontalAlignment(SwingConstants.CENTER);
			this.setVerticalAlignment(SwingConstants.CENTER);
		}

		public Component getTableCellRendererComponent(JTable table, Object value,
				boolean isSelected, boolean hasFocus, int row, int column) {
			if (isSelected) {
				setForeground(table.getSelectionForeground());
				super.setBackground(table.getSelectionBackground());
			} else {
				setForeground(table.getForeground());
				setBackground(table.getBackground());
			}
			// A null value is drawn as an unchecked box.
			setSelected((value != null && (Boolean)value));
			if (hasFocus) {
				setBorder(UIManager.getBorder("Table.focusSelectedCellHighlightBorder"));
			} else {
				setBorder(noFocusBorder);
			}
			// The same component is returned for every cell, so colours, selection and border must
			// all be set on each call.
			return this;
		}
	}
}
