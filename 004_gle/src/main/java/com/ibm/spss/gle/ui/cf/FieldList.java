package com.ibm.spss.gle.ui.cf;

import com.ibm.spss.gle.ui.utils.ListToolTip;
import com.ibm.spss.gle.ui.utils.UIHelper;
import com.ibm.spss.gle.ui.utils.UIUtils;
import com.qualara.psapi.Copyright;

import java.awt.Point;

import javax.swing.ListCellRenderer;
import javax.swing.ListModel;
import javax.swing.ListSelectionModel;

/**
 * Implementation of a list used to display fields.
 */
@Copyright("\r\n\r\nLicensed Materials - Property of Samplecorp\r\n\r\nSamplecorp SPSS Products: Modeler Common\r\n\r\n\u00a9 Copyright Samplecorp Inc. 1994, 2015\r\n\r\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP\r\nSchedule Contract with Samplecorp Inc.\r\n\r\n")
public class FieldList extends BaseFieldList implements ListToolTip.CustomTooltipCallback
{
  protected FocusHighlighter mFocusHighlighter = new FocusHighlighter( this );

  private static final long serialVersionUID = 1L;
  private FieldListRenderer fieldListRenderer;

  private boolean dragSupported = true;

  public FocusHighlighter getFocusHighlighter()
  {
    return mFocusHighlighter;
  }

  @Override
  public void updateUI()
  {
    // Removing before updateUI and adding back after keeps exactly one registration across
    // look-and-feel changes.
    removeFocusListener( mFocusHighlighter );
    super.updateUI();
    addFocusListener( mFocusHighlighter );
  }
  
  /**
   * clone copies both arrays, so the copy does not share them with the original.
   */
  public static class TransferData implements Cloneable
  {
    public TransferData( String[] vars, int[] selectedIndices )
    {
      // The arrays are stored as given, not copied; changes made by the caller show through.
      mVars = vars;
      mSelectedIndices = selectedIndices;
    }

    public int[] getSelectedIndices()
    {
      return mSelectedIndices;
    }

    public String[] getFieldNames()
    {
      return mVars;
    }

    public Object clone() throws CloneNotSupportedException
    {
      TransferData that = (TransferData) super.clone();
      that.mVars = mVars.clone();
      that.mSelectedIndices = mSelectedIndices.clone();
      return that;
    }

    private String[]  mVars;
    private int[]     mSelectedIndices;
  }

  /**
   * @param systemResources the UI helper used by the cell renderer
   */
  public FieldList( final UIHelper systemResources )
  {
    init( systemResources );
  }

  protected void init( final UIHelper systemResources )
  {
    this.fieldListRenderer = new FieldListRenderer( systemResources );
    setCellRenderer( fieldListRenderer );

    ( (ListToolTip) createToolTip() ).setCustomTooltipCallback( this );
  }

  /**
   * Helper method to cast the model. <br/>
   * Result may be null while list is being refreshed. 
   * 
   * @return FieldListModel the model
   */
  public FieldListModel getFieldListModel()
  {
    // Throws ClassCastException if the model set on the list is not a FieldListModel.
    return (FieldListModel) getModel();
  }

  /**
   * Specifies whether a transfer may be initiated when a drag begins on this list.
   * Default value is true. Initiating drags may be temporarily disabled to control when transfers should occur.
   * 
   * @param supported
   * @see #isDragSupported()
   */
  public void setDragSupported( boolean supported )
  {
    dragSupported = supported;
  }

  /**
   * Test for drag support.
   * 
   * @return whether the list supports initiating drag.
   * @see #setDragSupported(boolean)
   */
  public boolean isDragSupported()
  {
    return dragSupported;
  }

  /**
   * Retrieves an array of the values for the selected items. The result is in the same order as the list. Returns an
   * empty array if nothing is selected.
   * 
   * @return The selected values, or an empty array if nothing is selected
   * @see #getValueIsAdjusting()
   */
  @Override
  public String[] getSelectedValues()
  {
    ListSelectionModel selectionModel = getSelectionModel();
    ListModel listModel = getFieldListModel();
    int min = selectionModel.getMinSelectionIndex();
    int max = selectionModel.getMaxSelectionIndex();
    String[] fields;

    // Both indices are -1 when the selection is empty.
    if( ( min >= 0 ) && ( max >= 0 ) )
    {
      if( min > max )
      {
        // reverse the range as you might with a bi-directional selection
        int temp = min;
        min = max;
        max = temp;
      }

      // Scan the selected range and keep only the indices that are actually selected.
      fields = new String[1 + max - min];
      int j = 0;

      for( int index = min; index <= max; ++index )
      {
        if( selectionModel.isSelectedIndex( index ) )
        {
          // Assumes every element of the model is a String field name.
          fields[j++] = (String) listModel.getElementAt( index );
        }
      }

      // compact if necessary
      if( j < fields.length )
      {
        String[] packed = new String[j];
        System.arraycopy( fields, 0, packed, 0, j );
        fields = packed;
      }
    }
    else
    {
      // nothing selected
      fields = new String[0];
    }

    return fields;
  }

  /**
   * Get the transfer data for the current selection.
   * 
   * @return the selected field names and indices
   */
  public TransferData getTransferData()
  {
    String[] names = getSelectedValues();
    // Indices come from JList directly while names come from the scan above; both follow ascending
    // index order.
    int[] indices = getSelectedIndices();
    return new TransferData( names, indices );
  }

  /**
   * {@inheritDoc}
   * 
   * @see javax.swing.JList#setSelectionInterval(int, int)
   * @see #setLockSelections(boolean)
   */
  public void setSelectionInterval( int index0, int index1 )
  {
    // While locked, the call is silently ignored with no exception, including selection changes
    // made through these JList methods by mouse handling.
    if( mLockSelections )
      return;
    super.setSelectionInterval( index0, index1 );
  }

  /**
   * {@inheritDoc}
   * 
   * @see javax.swing.JList#addSelectionInterval(int, int)
   * @see #setLockSelections(boolean)
   */
  public void addSelectionInterval( int index0, int index1 )
  {
    if( mLockSelections )
      return;
    super.addSelectionInterval( index0, index1 );
  }

  /**
   * {@inheritDoc}
   * 
   * @see javax.swing.JList#removeSelectionInterval(int, int)
   * @see #setLockSelections(boolean)
   */
  public void removeSelectionInterval( int index0, int index1 )
  {
    if( mLockSelections )
      return;
    super.removeSelectionInterval( index0, index1 );
  }

  /**
   * Changes to selection interval set methods can be locked on list instance. This is to avoid application accidentally
   * changing selections.
   * 
   * @see #setSelectionInterval(int, int)
   * @see #addSelectionInterval(int, int)
   * @see #removeSelectionInterval(int, int)
   * @see #getLockSelections()
   * @param lockSelections whether to disallow selection interval set methods.
   */
  public void setLockSelections( boolean lockSelections )
  {
    mLockSelections = lockSelections;
  }

  /**
   * Whether selection interval set methods are locked.
   * 
   * @return true if selection changes are locked
   * @see #setLockSelections(boolean)
   */
  public boolean getLockSelections()
  {
    return mLockSelections;
  }

  protected boolean mLockSelections = false;







  /**
   * @return a tooltip renderer based on the field list renderer
   */
  @Override
  public ListCellRenderer getCustomizeTooltipRenderer()
  {
    // Tooltips reuse the field renderer so they show the same text and icon as the row.
    return UIUtils.createTooltipListCellRenderer( fieldListRenderer );
  }

  public void showDropFeedback( Point aPoint )
  {
    // Not supported
  }
}
