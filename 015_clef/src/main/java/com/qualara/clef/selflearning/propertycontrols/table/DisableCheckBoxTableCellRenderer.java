/*
 * Renders a table cell as a centered check box whose look depends on the value in column 1 of the
 * same row. When that value is a Double equal to zero, the box is disabled and unchecked, and it
 * is painted on gray, with a darker gray when the row is selected. Otherwise it uses the table's
 * own colors and shows the cell's Boolean value. The same component is set up again and returned
 * for every cell it paints.
 */
package com.qualara.clef.selflearning.propertycontrols.table;

import com.qualara.clef.copyright.Copyright;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JCheckBox;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.table.TableCellRenderer;

/**
 * Check box renderer that paints a cell as disabled when the count in
 * column 1 of its row is zero.
 */

@Copyright
public class DisableCheckBoxTableCellRenderer extends JCheckBox implements
        TableCellRenderer {
    /**
     * Light gray background for disabled cells in rows that are not selected.
     */
    private Color clrGray = new Color(192, 192, 192);

    /**
     * Darker gray background for disabled cells in selected rows.
     */
    private Color clrSelectedGray = new Color(128, 128, 128);

    public DisableCheckBoxTableCellRenderer() {
        super();
        setHorizontalAlignment(SwingConstants.CENTER);
    }

    public Component getTableCellRendererComponent(JTable table, Object value,
            boolean isSelected, boolean hasFocus, int row, int column) {
        setEnabled((table == null) || table.isEnabled());
        // check the check mark with the table model counts value
        boolean bEnabled = true;
        // The count is read through JTable view coordinates. A value that is not a Double, such as
        // an Integer 0 or null, leaves the cell enabled.
        Object obj_count = table.getValueAt(row, 1);
        if (obj_count instanceof Double) {
            double dCount = ((Double) obj_count).doubleValue();
            // Both 0.0 and -0.0 compare equal to zero here.
            if (dCount == 0) {
                bEnabled = false;
            }
        }
        // draw the cell according to checkmark and isSelected
        setEnabled(bEnabled);
        if (!bEnabled) {
            if (isSelected) {
                setForeground(table.getSelectionForeground());
                setBackground(clrSelectedGray);
            } else {
                setForeground(table.getForeground());
                setBackground(clrGray);
            }
        } else {
            if (isSelected) {
                setForeground(table.getSelectionForeground());
                setBackground(table.getSelectionBackground());
            } else {
                setForeground(table.getForeground());
                setBackground(table.getBackground());
            }
        }
        // set the checkmark state
        if (value instanceof Boolean) {
            if (bEnabled) {
                setSelected(((Boolean) value).booleanValue());
            } else {
                // A disabled row always shows an empty box. For example, a count of 0.0 with a
                // model value of TRUE is drawn unchecked.
                setSelected(false);
            }
        }
        // draw the focus border
        if (hasFocus) {
            setBorderPainted(true);
            // Uses the look and feel's focus border, the same one other table cells use.
            setBorder(UIManager.getBorder("Table.focusCellHighlightBorder"));
        } else {
            setBorderPainted(false);
        }

        return this;
    }

}
