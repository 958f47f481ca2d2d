/*
 * Sets up a table whose Boolean cells draw as a centred checkbox that shows a focus border, and
 * whose edits end when the table loses focus. The constructor runs this setup once, after the
 * model is attached.
 */
package com.ibm.spss.ts.ui.common;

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
 * A JTable with a keyboard-focusable checkbox renderer for Boolean cells
 * that ends editing when focus is lost.
 *          
 */
@Copyright("\r\n\r\nLicensed Materials - Property of IBM\r\n\r\nIBM SPSS Products: Modeler Common\r\n\r\n© Copyright IBM Corp. 2011, 2012\r\n\r\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP\r\nSchedule Contract with IBM Corp.\r\n\r\n")
public class SimpleTable extends JTable {

	public SimpleTable(TableModel model) {
		super(model);
		init();
	}

	/*
	 * Initializes the table.
	 */
	private void init() {
		setDefaultRenderer(Boolean.class, new FocusableCheckboxRenderer());
		// Without this property, an edit in progress stays open when focus moves elsewhere, such
		// as to a dialog button.
		putClientProperty("terminateEditOnFocusLost", Boolean.TRUE);
		// A keystroke that starts an edit moves focus into the editor rather than leaving it on
		// the table.
		setSurrendersFocusOnKeystroke(true);
	}

	/*
	 * A checkbox renderer that supports table focus with keyboard.
	 */
	private class FocusableCheckboxRenderer extends JCheckBox implements TableCellRenderer {
		
		/**
		 * Blank inset used for unfocused cells in place of the focus highlight border.
		 */
		private Border noFocusBorder = new EmptyBorder(1, 1, 1, 1);  // top, left, bottom, right
		
		public FocusableCheckboxRenderer() {
			setBorderPainted(true);
			setHorizontalAlignment(SwingConstants.CENTER);
			setVerticalAlignment(SwingConstants.CENTER);
		}

		@Override
		public Component getTableCellRendererComponent(JTable table,
				Object value, boolean isSelected, boolean hasFocus, int row, int column) {
			if(isSelected) {
				setForeground(table.getSelectionForeground());
				setBackground(table.getSelectionBackground());
			}
			else {
				setForeground(table.getForeground());
				setBackground(table.getBackground());
			}
			// Null renders unchecked; any other value is cast to Boolean, so this renderer suits
			// only Boolean columns.
			setSelected((value != null && ((Boolean)value).booleanValue()));
			setBorder(hasFocus ? UIManager.getBorder("Table.focusSelectedCellHighlightBorder") : noFocusBorder);
			return this;
		}
		
	}
	
}
