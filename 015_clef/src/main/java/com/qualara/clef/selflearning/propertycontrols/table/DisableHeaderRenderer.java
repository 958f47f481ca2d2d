package com.qualara.clef.selflearning.propertycontrols.table;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.UIManager;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * The renderer that paints a table header cell with a disabled state when the header or the
 * table is disabled.
 */
public class DisableHeaderRenderer extends DefaultTableCellRenderer {

    public DisableHeaderRenderer() {
        setHorizontalAlignment(CENTER);
        setBorder(UIManager.getBorder("TableHeader.cellBorder"));
    }

    public Component getTableCellRendererComponent(JTable table, Object value,
            boolean isSelected, boolean hasFocus, int row, int column) {
        // Enabled when there is no table; otherwise the table and, if it has one, its header must
        // both be enabled.
        boolean enabled = (table == null)
                || (table.isEnabled() && (table.getTableHeader() == null || table.getTableHeader().isEnabled()));
        super.setEnabled(enabled);
        // A null value paints as empty text; the same component is returned for every cell.
        setText(value == null ? "" : value.toString());
        return this;
    }
}
