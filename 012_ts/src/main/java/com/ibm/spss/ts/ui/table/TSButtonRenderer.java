package com.ibm.spss.ts.ui.table;

import com.ibm.spss.ts.ui.model.DimensionDefinition;
import com.qualara.psapi.core.StructuredValue;

import java.awt.Component;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.UIManager;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Renderer for the dimension column that mirrors the editor's summary text, so the cell looks the
 * same whether or not it is being edited.
 */
public class TSButtonRenderer extends DefaultTableCellRenderer {
	private final SimpleTable table;
	private static final long serialVersionUID = 4L;
	private JPanel panel;
	private JButton button;
	private JTextField textField;

	public TSButtonRenderer(final SimpleTable table) {
		this.table = table;
		initPanel();
		initControls();
		panel.add(textField);
		panel.add(button);
		// The button and text field are each made their own focus cycle root, so focus traversal
		// does not move into these painted-only components.
		button.setFocusCycleRoot(true);
		textField.setFocusCycleRoot(true);
	}

	private void initControls() {
		button = new JButton("..."); //$NON-NLS-1$
		button.setToolTipText(table.getResourceString(
				SplitFieldsTable.DIMENSION_BUTTON_TOOLTIP));
		textField = new JTextField(" "); //$NON-NLS-1$
		textField.setEditable(false);

	}

	private void initPanel() {
		panel = new JPanel();
		// BoxLayout is used to be able to control cell contents size
		panel.setLayout(new BoxLayout(panel, BoxLayout.X_AXIS));
		panel.setBorder(BorderFactory.createEmptyBorder());
	}

	public Component getTableCellRendererComponent(final JTable table,
			final Object value, final boolean isSelected,
			final boolean hasFocus, final int row, final int column) {
		// The call to super is only there to get the default selection and border handling; the
		// panel is returned instead of this label.
		super.getTableCellRendererComponent(table, value, isSelected,
				hasFocus, row, column);

		// The panel is shared by every cell, so a null value shows the text from whichever cell
		// was painted last.
		if (value != null) {
			DimensionDefinition def = new DimensionDefinition(
					(StructuredValue) value);

			if (def != null) {
				// caluclated all value case
				if (DimensionDefinition.DimensionValueType.ALL.equals(def.getSelectionMode())) {
					textField
							.setText(this.table
									.getResourceString(SplitFieldsTable.ALL_VALUES));
				} else {
					List<String> allSelectedFieldTypes = def
							.getSelectedValueList();

					if (allSelectedFieldTypes.size() > 0) {
						String str = allSelectedFieldTypes.get(0);
						// If the value is more than 10 characters, trim the rest
						// and add ...
						boolean trimmed = (str.length() >= 10);

						// If the list of values contains more than 1, show ... to
						// imply there is more
						boolean moreItems = (allSelectedFieldTypes.size() > 1);
						if (trimmed) {
							str = str.substring(0, 10);
						}
						if (trimmed || moreItems) {
							str = str + "..."; //$NON-NLS-1$

						}

						// Set the tooltip to show the full text
						String tooltip = allSelectedFieldTypes.get(0);
						if (moreItems) {
							// If there are more items, add ... to imply there is
							// more
							tooltip = tooltip + "..."; //$NON-NLS-1$
						}


						if (trimmed || moreItems) {
							textField.setToolTipText(tooltip);
						} else {
							textField.setToolTipText(null);
						}

						//
						// Add a * to the text for exclusion
						//
						if (DimensionDefinition.DimensionValueType.INCLUDE.equals(def
								.getSelectionMode())) {
							textField.setText(str);
						} else {
							textField.setText("* " + str); //$NON-NLS-1$
						}

					} else {
						textField.setText(""); //$NON-NLS-1$
					}
				}
			}
		}

		// Only the text field gets the selection colours; the panel and button keep their own.
		if (isSelected) {
			textField.setForeground(table.getSelectionForeground());
			textField.setBackground(table.getSelectionBackground());
		} else {
			textField.setForeground(table.getForeground());
			textField.setBackground(table.getBackground());
		}
		textField.setBorder(hasFocus ? UIManager
				.getBorder("Table.focusSelectedCellHighlightBorder") : //$NON-NLS-1$
				super.noFocusBorder);
		return panel;
	}

}
