/*
 * Shows an editable one-column table with one row per future record of a single field, plus a
 * button that opens a field-values dialog. The table model reads and writes futureValues, a
 * private copy of the supplied values. It pads that copy with nulls when a later row is set first,
 * and it converts entered text to Double or Integer based on the field's storage type. Choosing a
 * row opens its editor with the text selected, and a value picked in the dialog is written into
 * every selected row. Call stopTableEditing before getValues so that a value still in an open
 * editor is included.
 */
package com.ibm.spss.ts.ui.dialog;

import com.ibm.spss.ts.ui.common.AbstractRowHeaderTableModel;
import com.ibm.spss.ts.ui.common.RowHeaderTable;
import com.qualara.psapi.Copyright;
import com.qualara.psapi.data.Column;
import com.qualara.psapi.data.StorageType;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.event.TableModelEvent;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableModel;

/**
 * A component that allows the user to enter future values for a given field (Column).
 */
@Copyright ( "\r\n\r\nLicensed Materials - Property of IBM\r\n\r\nIBM SPSS Products: Modeler Desktop\r\n\r\n\u00A9 Copyright IBM Corp. 1994, 2017\r\n\r\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP\r\nSchedule Contract with IBM Corp.\r\n\r\n" )
public class FutureValuesPanel extends JPanel
{

    // Created in addFieldValues, so it stays null until the constructor's call to that method has
    // run.
    private JTable fieldValuesTable;
    private JButton fLaunchFieldValueDlgButton;

    // Owning dialog; it supplies the UI helper for the button icon and the field-values dialog,
    // and its icon images are reused.
    private StandardDialog dialog;
    private Column field;
    // Fixes the table's row count, however many entries futureValues holds.
    private int numFutureRecords;
    // May hold fewer entries than numFutureRecords; the table shows missing rows as null.
    private Vector<Object> futureValues;

    /**
     * Constructor
     * 
     * @param dialog
     *            the dialog that contains this component
     * @param field
     *            the field (Column)
     * @param numFutureRecords
     *            the number of future records required to predict
     * @param values
     *            any future values already set
     */
    public FutureValuesPanel( StandardDialog dialog, Column field, int numFutureRecords, Vector<?> values )
    {

        super( new BorderLayout() );
        this.dialog = dialog;
        this.field = field;
        this.numFutureRecords = numFutureRecords;
        // Copies the caller's vector so table edits never change it; a null values argument throws
        // NullPointerException here.
        futureValues = new Vector<Object>( values );

        // Must run after the fields above are assigned, because the model and the launch button
        // read field, numFutureRecords, futureValues and dialog.
        addFieldValues();
    }

    // Returns exactly one entry per row, read through the model. For example, with 3 records and
    // one stored value v, the result is [v, null, null].
    public Vector<?> getValues( )
    {
        Vector<Object> theVector = new Vector<Object>();

        TableModel tableModel = fieldValuesTable.getModel();
        for ( int i = 0; i < tableModel.getRowCount(); i++ )
        {
            theVector.add( tableModel.getValueAt( i, 0 ) );
        }

        return theVector;
    }

    public void stopTableEditing( )
    {
        JTable table = fieldValuesTable;
        // getEditingRow is -1 when no cell is open; stopCellEditing pushes the editor's text
        // through the model's setValueAt.
        if ( table.getEditingRow() >= 0 )
        {
            table.getCellEditor( table.getEditingRow(), table.getEditingColumn() ).stopCellEditing();
        }
    }

    protected String getActiveFieldName( )
    {
        return field.getColumnName();
    }

    @SuppressWarnings ( "serial" )
    protected void addFieldValues( )
    {

        fieldValuesTable = new JTable();

        AbstractTableModel model = new AbstractTableModel()
        {
            @Override
            public String getColumnName( int colIndex )
            {
                return field.getColumnName();
            }

            public String getRowName( int rowIndex )
            {
                return new Integer( rowIndex ).toString();
            }

            @SuppressWarnings ( "unchecked" )
            @Override
            public Class getColumnClass( int columnIndex )
            {
                // Any storage type other than REAL or INTEGER falls back to String. JTable picks
                // its renderer and editor from this class.
                Class<?> theClass = String.class;
                StorageType type = field.getStorageType();
                if ( type == StorageType.REAL )
                {
                    theClass = Double.class;
                }
                else if ( type == StorageType.INTEGER )
                {
                    theClass = Integer.class;
                }
                /*
                 * An appropriate class for all other StorageTypes could be added here in the future.
                 */

                return theClass;
            }

            @Override
            public boolean isCellEditable( int rowIndex, int columnIndex )
            {
                return true;
            }

            public int getColumnCount( )
            {
                return 1;
            }

            public int getRowCount( )
            {
                // Independent of futureValues.size(), so rows beyond the stored values still
                // appear.
                return numFutureRecords;
            }

            public Object getValueAt( int rowIndex, int columnIndex )
            {
                Object theValue = null;
                // Rows past the end of the stored values read as null instead of throwing.
                if ( rowIndex < futureValues.size() )
                {
                    theValue = futureValues.get( rowIndex );
                }

                return theValue;
            }

            @Override
            public void setValueAt( Object value, int rowIndex, int columnIndex )
            {

                // A null value leaves the stored entry unchanged.
                if ( value != null )
                {
                    if ( getColumnClass( columnIndex ) == Double.class )
                    {
                        // Converts through toString, so "3.5" becomes 3.5. Text that does not
                        // parse throws NumberFormatException.
                        value = new Double( value.toString() );
                    }
                    else if ( getColumnClass( columnIndex ) == Integer.class )
                    {
                        value = new Integer( value.toString() );
                    }
                    int numberOfCurrentRows = futureValues.size();

                    // set the value and add blanks as needed
                    if ( rowIndex < numberOfCurrentRows )
                    {
                        futureValues.set( rowIndex, value );
                    }
                    else
                    {
                        // any blanks needed to get to the rowIndex
                        for ( int r = numberOfCurrentRows; r < rowIndex; r++ )
                        {
                            futureValues.add( null );
                        }

                        // add the new entry
                        futureValues.add( value );
                    }
                }
            }
        };

        fieldValuesTable.setModel( model );
        fieldValuesTable.setRowSelectionAllowed( true );
        fieldValuesTable.setColumnSelectionAllowed( true );
        fieldValuesTable.setCellSelectionEnabled( true );
        // Attached before the first row is selected below, so that initial selection already
        // reaches the handler.
        fieldValuesTable.getSelectionModel().addListSelectionListener( new FutureValuesListSelectionHandler() );

        JScrollPane fieldValuesScrollPane = new JScrollPane( fieldValuesTable );

        // Row numbers sit in the scroll pane's row header, so they stay visible while scrolling
        // sideways.
        RowHeaderTable rht = new RowHeaderTable( new IndexedRowHeaderModel( fieldValuesTable ) );
        rht.setResizingAllowed( false );
        rht.setAutoFit( false );
        rht.setAsScrollPaneRowHeader( fieldValuesScrollPane );

        add( BorderLayout.CENTER, fieldValuesScrollPane );
        // Selecting row 0 fires FutureValuesListSelectionHandler, which opens the first cell for
        // editing as soon as the panel is built.
        if ( fieldValuesTable.getRowCount() > 0 )
        {
            fieldValuesTable.setRowSelectionInterval( 0, 0 );
        }

        // Overridable factory; an override that returns null leaves the panel without the button.
        fLaunchFieldValueDlgButton = createLaunchFieldValuesDlgButton();
        if ( fLaunchFieldValueDlgButton != null )
        {
            add( BorderLayout.EAST, fLaunchFieldValueDlgButton );
        }
    }

    protected JButton createLaunchFieldValuesDlgButton( )
    {

        ImageIcon icon = new ImageIcon( dialog.getUIHelper().getImageURL( "Insert_btn" ) );
        JButton button = new JButton( icon );
        button.setPreferredSize( new Dimension( 22, 25 ) );
        button.setRequestFocusEnabled( false );
        button.addActionListener( new ActionListener()
        {
            public void actionPerformed( ActionEvent evt )
            {
                launchFieldValuesDlg();
            }
        } );

        return button;
    }

    protected void launchFieldValuesDlg( )
    {

        if ( field != null )
        {
            final FieldValuesDialog fieldValuesDlg = getFieldValuesDialog( field );
            // Gives the popup the same window icon as the owning dialog when it has one.
            if ( ( dialog.getIconImages() != null ) && ( dialog.getIconImages().size() > 0 ) )
            {
                fieldValuesDlg.setIconImage( (Image) dialog.getIconImages().get( 0 ) );
            }
            // getLocationOnScreen needs the button to be showing on screen. AWT throws
            // IllegalComponentStateException otherwise, which is the case here only when the
            // button is clicked.
            fieldValuesDlg.setLocation( fLaunchFieldValueDlgButton.getLocationOnScreen() );
            fieldValuesDlg.addFieldValuesSelectionListener( new FieldValueSelectionListener()
            {
                public void fieldValueSelected( FieldValueSelectionEvent e )
                {
                    // Every selection made in the popup is written into the table's currently
                    // selected rows.
                    insertIntoTextArea( e.getFormattedTextForSelection() );
                }
            } );
            fieldValuesDlg.show();
        }
    }

    /**
     * Insert selection text
     * 
     * @param selection
     *            selection text
     */
    protected void insertIntoTextArea( Object selection )
    {
        // Closes any open editor first, so its old text cannot be committed over the inserted
        // value later.
        stopTableEditing();
        // Each write goes through the model's setValueAt. For a REAL field, for example, the
        // selection text must parse as a Double.
        int[] selectedCells = fieldValuesTable.getSelectedRows();
        for ( int i = 0; i < selectedCells.length; i++ )
        {
            fieldValuesTable.setValueAt( selection, selectedCells[i], 0 );
        }
        fieldValuesTable.updateUI(); // required for the table to repaint itself and the changed values to appear.
    }

    private FieldValuesDialog getFieldValuesDialog( Column selectedTargetColumn )
    {
        FieldValuesDialog fieldValuesDlg = new FieldValuesDialog( dialog.getUIHelper(), selectedTargetColumn );
        return fieldValuesDlg;
    }

    
    // Starts editing whenever the row selection settles, so the user can type straight away.
    class FutureValuesListSelectionHandler implements ListSelectionListener
    {
	public void valueChanged( ListSelectionEvent e )
	{
	    ListSelectionModel lsm = (ListSelectionModel) e.getSource();
	    // With several rows selected, only the topmost one is edited.
	    int row = lsm.getMinSelectionIndex();
	    // Ignores interim events while a drag selection is still changing.
	    boolean isAdjusting = e.getValueIsAdjusting();
	    if ( !isAdjusting && row >= 0 )
	    {
		fieldValuesTable.scrollRectToVisible( fieldValuesTable.getCellRect( row, 0, true ) );
		// Selecting all of the editor's text lets typing replace the old value instead of
		// appending to it.
		fieldValuesTable.editCellAt( row, 0 );
		Component cmp = fieldValuesTable.getEditorComponent();
		if ( cmp != null && cmp instanceof JTextField )
		{
		    cmp.requestFocus();
		    ( (JTextField) cmp ).selectAll();
		}
	    }
	}
    }
    
    /**
     * Row header model that labels rows with their one-based index.
     */
    private static final class IndexedRowHeaderModel extends AbstractRowHeaderTableModel
    {
	/**
	 * Labels the rows of the given table, with one header row per table row.
	 */
	public IndexedRowHeaderModel(JTable table)
	{
	    super(table);
	}

	@Override
	public Object getValueAt(int row, int col)
	{
	    // One-based labels, so row 0 shows "1".
	    return "" + (row + 1);
	}

	@Override
	public String getLongestLabel()
	{
	    // A constant seven-digit sample, whatever the value of numFutureRecords.
	    return "9999999";
	}

	@Override
	public void tableChanged(TableModelEvent e)
	{
	}
    }
}
