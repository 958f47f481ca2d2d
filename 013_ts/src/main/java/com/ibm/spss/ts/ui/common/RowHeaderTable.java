package com.ibm.spss.ts.ui.common;

import com.qualara.psapi.Copyright;

import java.awt.Dimension;
import java.awt.FontMetrics;

import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.UIManager;
import javax.swing.event.TableModelEvent;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableModel;

/**
 * The RowHeaderTable is a one column JTable used as the RowHeaderView in a JScrollPane
 * for a JTable.  The RowHeader JTable shares the RowHeaderTableModel with the view JTable.
 * The width of the row header table is by default set to the width of the longest row label
 * plus a bit.
 *              
 */
@Copyright("\r\n\r\nLicensed Materials - Property of IBM\r\n\r\nIBM SPSS Products: Modeler Desktop\r\n\r\n© Copyright IBM Corp. 1994, 2011\r\n\r\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP\r\nSchedule Contract with IBM Corp.\r\n\r\n")
public class RowHeaderTable extends SimpleTable {

	private static final long serialVersionUID = 1L;
    
    public static final int LABEL_PADDING = 5;
    private boolean autoFit;

    public RowHeaderTable(RowHeaderTableModel model) {
		super(model);
        // Set before updateWidth below; setModel called from the JTable constructor sees autoFit
        // still false, so no width is computed there.
        autoFit = true;
        setRowSelectionAllowed(true);
        setColumnSelectionAllowed(false);
        setCellSelectionEnabled(false);
        setAutoscrolls(false);
        setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        setBackground(getTableHeader().getBackground());
        setFocusable(false);
        
        // Get the row number renderer.
        TableCellRenderer renderer = getTableHeader().getDefaultRenderer();
        // The header renderer is shared with the table header, so changing its alignment also
        // affects the header cells.
        if (renderer instanceof JLabel) {
            ((JLabel)renderer).setHorizontalAlignment(JLabel.LEADING);
        } else {
            // Fallback when the look and feel's header renderer is not a JLabel, so row labels
            // still get the header background.
            renderer = new RowHeaderRenderer();
        }
        // Only String cells get the header look; other column classes keep the JTable defaults.
        setDefaultRenderer(String.class, renderer);
        updateWidth();
    }

    /**
     * Subclasses can override to set a different column width.
     */
    protected void updateWidth() {

        // Calculate column width based on largest label.
        final RowHeaderTableModel model = (RowHeaderTableModel) getModel();
        final String label = model.getLongestLabel();
    	// A null longest label leaves the current width unchanged.
    	setColumnWidth(label);
    }
     
    /*
     * Overridden to allow only RowHeaderTableModels.
     */
    @Override
	public void setModel(TableModel tm) {
        // The cast throws ClassCastException for any model that is not a RowHeaderTableModel.
        super.setModel((RowHeaderTableModel)tm);
        if (autoFit == true) {
            updateWidth();
        }
    }

    /**
     * Sizes this column to the given longest case label plus some padding.
     * @param value The longest case value.
     */
    public void setColumnWidth(String value) {

    	// protect against setting the row label width without any values in any cells
        if(value == null) {
        	return;
        }
        final FontMetrics fontMetrics = getFontMetrics(getFont());
        final Dimension ps = getPreferredSize();
        TableColumn column;
        int width;

        // Padding on both sides, for example a label 40 pixels wide gives a column of 50.
        width = fontMetrics.stringWidth(value) + (LABEL_PADDING * 2);
        ps.width = width;
        // The scroll pane sizes its row header viewport from this preferred size, so the height
        // kept from getPreferredSize is preserved.
        setPreferredScrollableViewportSize(ps);
        
        // Set width of the single column in the header.
        column = getColumnModel().getColumn(0);
        // Column 0 must exist; a model with no columns makes getColumn throw.
        column.setWidth(width);
        column.setPreferredWidth(width);

        // Also set the header width since the scroll pane uses that.
        getTableHeader().setSize(width, getTableHeader().getHeight());
    }

    /**
     * Returns true if column resizing is allowed.
     */
    public boolean getResizingAllowed() {
        return (getTableHeader().getResizingAllowed());
    }

    /**
     * Set to true to allow column resizing.
     */
    public void setResizingAllowed(boolean state) {
        getTableHeader().setResizingAllowed(state);
    }

    /**
     * Returns true if the column is automatically resized to 
     * fit the the longest case value.
     */
    public boolean getAutoFit() {
        return (autoFit);
    }

    /**
     * Set to true to automatically resize the column to 
     * fit the longest case value.
     */
    public void setAutoFit(boolean state) {
        autoFit = state;
        // Only marks the layout invalid; the width is recomputed at the next model change or
        // setModel.
        invalidate();
    }

    /**
     * Sets this table (row headers) into the given scroll pane.
     */
    public void setAsScrollPaneRowHeader(JScrollPane scrollPane) {
    	final JTableHeader tableHead = getTableHeader();
    	// Reordering is turned off because the header sits in the corner with a single column.
    	tableHead.setReorderingAllowed(false);
        scrollPane.setRowHeaderView(this);
    	scrollPane.setCorner(JScrollPane.UPPER_LEFT_CORNER, tableHead);
    }

    /**
     * Removes this table (row headers) from the given scroll pane.
     */
    public void removeAsScrollPaneRowHeader(JScrollPane scrollPane) {
        scrollPane.setCorner(JScrollPane.UPPER_LEFT_CORNER, null);
        // Assumes a row header viewport exists, which holds after setAsScrollPaneRowHeader.
        scrollPane.getRowHeader().setView(null);
    }

    /*
     * Handles column width when model changed.
     */
    @Override
    public void tableChanged(TableModelEvent e) {
    	super.tableChanged(e);
        if (autoFit == true) {
            updateWidth();
        }
    }

	/**
	 * Renders the row header using the table header background.
	 */
    public static class RowHeaderRenderer extends DefaultTableCellRenderer {

		private static final long serialVersionUID = 1L;

		public RowHeaderRenderer() {
            setBackground(UIManager.getColor("TableHeader.background"));
        }
        
    }

}
