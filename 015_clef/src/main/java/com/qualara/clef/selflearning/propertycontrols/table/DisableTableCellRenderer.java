/*
 * Paints cells with the default label renderer after first copying the table's enabled state, so
 * every cell of a disabled table is drawn disabled.
 */
package com.qualara.clef.selflearning.propertycontrols.table;

import com.qualara.clef.copyright.Copyright;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * The renderer that enables a table cell painted with a disabled state.
 * 
 *
 */

@Copyright
public class DisableTableCellRenderer extends DefaultTableCellRenderer {
    
    public Component getTableCellRendererComponent(JTable table, Object value,
            boolean isSelected, boolean hasFocus, int row, int column) {
        super.setEnabled((table == null) || table.isEnabled());
        // The superclass call applies the value, colors and focus border, and leaves the enabled
        // flag set just before it.
        super.getTableCellRendererComponent(table, value, isSelected,
                hasFocus, row, column);
        return this;
    }
}
