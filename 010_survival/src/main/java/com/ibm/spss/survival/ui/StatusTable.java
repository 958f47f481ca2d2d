package com.ibm.spss.survival.ui;

import com.qualara.psapi.Copyright;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;

import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Table of Status that allow users to edit.
 */
@Copyright(
		"\r\n\r\n" +
		"Licensed Materials - Property of ExampleCo\r\n\r\n" +
		"ExampleCo SPSS Products: Modeler Common\r\n\r\n" +
		"\u00A9 Copyright ExampleCo Corp. 1994, 2016\r\n\r\n" +
		"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP" +
		"\r\nSchedule Contract with ExampleCo Corp.\r\n\r\n"
		)
@SuppressWarnings("serial")
public class StatusTable extends JTable implements MouseListener,
		MouseMotionListener {

	private StatusModel model;
	
    
	/**
	 * Create the table a specified data model.
	 * 
	 * @param dm the data model.
	 */
        
	public StatusTable(StatusModel dm) {
		super(dm);
                model = dm;
                setOptions();
                // Renderers are set on column 1 and above; column 0 keeps the default renderer.
                setColumnsRender();
                setTableSize();
	}
        
        private void setTableSize() {
            // set prefered view size to the size of table model
            Dimension size = new Dimension(300, getRowHeight() * getRowCount());
            this.setPreferredScrollableViewportSize(size);
        }

	/**
	 * Set the options of this table.
	 */
	private void setOptions() {
		// can't reorder the columns
		this.getTableHeader().setReorderingAllowed(false);

		// can resize
		this.getTableHeader().setResizingAllowed(true);

		// should have a single selection model 
		setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

		// should be able to select a field
		this.setCellSelectionEnabled(true);

		this.setRowHeight(20);

		addMouseMotionListener(this);
		
		// finish the cell edit when the editor loses the focus
		super.putClientProperty("terminateEditOnFocusLost", Boolean.TRUE);
		// Moves keyboard focus into the cell editor on a keystroke, so typing edits the points
		// value straight away.
		super.setSurrendersFocusOnKeystroke(true);
	}
	

	
	/* 
	 * This method is called from the constructor method. 
	 */
	private void setColumnsRender(){
		
		int columnCount = this.getColumnModel().getColumnCount();
		for(int i = 1; i < columnCount ; i++){
			
			DefaultTableCellRenderer renderer = new DefaultTableCellRenderer(){   
				public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column){
					super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
					String text = "";
					// A null cell value would throw here, so the model must hold non-null strings.
					setText(value.toString());
					return this;
				}
			}; 
			this.getColumnModel().getColumn(i).setCellRenderer(renderer);
		}		
	}


	@Override
	public void mouseDragged(MouseEvent arg0) {

	}


	public void mouseMoved(MouseEvent e) {
	}


	@Override
	public void mouseClicked(MouseEvent e) {
	}

 

    @Override
    public void mousePressed(MouseEvent arg0) {

    }


    @Override
    public void mouseReleased(MouseEvent arg0) {

    }


    @Override
    public void mouseEntered(MouseEvent arg0) {

    }


    @Override
    public void mouseExited(MouseEvent arg0) {

    }

    /* 
     * Reports the enabled state of the table. 
     */
    public boolean isControlEnabled() {
            return isEnabled();   
    }
    /* 
     * Sets the enabled state of the table. 
     */
    public void setControlEnabled(boolean state) {
            setEnabled(state);
    }
	/**
	 * Refresh the table after the status values change.
	 */
	public void refresh() {
		// Goes through the model so listeners also receive the structure change, including
		// tableChanged in the control.
		model.fireTableStructureChanged();
	}
}
