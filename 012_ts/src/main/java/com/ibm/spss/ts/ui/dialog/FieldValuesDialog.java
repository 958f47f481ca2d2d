/*
 * Modal-style option dialog that shows the values of one data column in a FieldValuesPanel and
 * hands the chosen ones to listeners. The constructor builds the panel, loads the field and
 * enables the insert button only when a real field with a selection exists. doInsert gathers the
 * panel's selected entries into a Vector, wraps it in a FieldValueSelectionEvent for each listener
 * and then closes. Closing disposes the window and drops the panel reference, so any calls that
 * delegate to the panel must come before doInsert or doClose.
 */
package com.ibm.spss.ts.ui.dialog;

import com.ibm.spss.ts.ui.util.UIHelper;
import com.qualara.psapi.Copyright;
import com.qualara.psapi.data.Column;

import java.awt.Dimension;
import java.util.Vector;

import javax.swing.WindowConstants;

@Copyright("\r\n\r\nLicensed Materials - Property of IBM\r\n\r\nIBM SPSS Products: Modeler Desktop\r\n\r\n\u00A9 Copyright IBM Corp. 1994, 2017\r\n\r\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP\r\nSchedule Contract with IBM Corp.\r\n\r\n")
public class FieldValuesDialog
  extends OptionDialog {

	/**
	 * Listeners in registration order; duplicates are kept, so a listener added twice is notified
	 * twice.
	 */
	private transient Vector<FieldValueSelectionListener> fSelectionListeners;
  private static final String fDlgPrefix = "FieldValues";
  protected FieldValuesPanel fMainPanel;
  private Object selectedObject = null;
  /**
   * The insert action is the first button of the OptionDialog button row; hideInsertButton and
   * enableInsertButton both address it by this index.
   */
  private static final int INSERT_INDEX = 0;
 
  private UIHelper helper;
 
  public FieldValuesDialog(UIHelper helper, Column field)
  {
    super(helper, helper.getString("FieldValues.DlgTitle" ), 5);
    this.helper = helper;
    fSelectionListeners = new Vector<FieldValueSelectionListener>();
 
    init(field);       
  }

  
  /**
   * setPanel must run before setActiveField so the panel is attached when its list is filled.
   * enableInsertButton comes last because it reads the selection that setSelectedObject has just
   * made.
   */
  private void init(Column field) {
    fMainPanel = new FieldValuesPanel(helper);
    setPanel(fMainPanel);
    fMainPanel.setActiveField(field);
    fMainPanel.setSelectedObject(selectedObject);
    // With a field present, the panel selects row 0, so the button is enabled when the field has
    // at least one value. Without a field, the list shows only the unknown-values message and the
    // button stays disabled.
    enableInsertButton();
  
    setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
    setSize(new Dimension(250, 200));
  }
  
  public void setSelectedObject(Object selectedObject) {
	  this.selectedObject = selectedObject;
	  fMainPanel.setSelectedObject(this.selectedObject);
  }
  
  public void hideInsertButton() {    
    getButtonAt(INSERT_INDEX).setVisible(false);
  }

  public void addFieldValuesSelectionListener(FieldValueSelectionListener l)
  {
    fSelectionListeners.addElement(l);
  }

  public void removeFieldValuesSelectionListener(FieldValueSelectionListener l)
  {
    fSelectionListeners.removeElement(l);
  }
  
  public void setActiveField(Column field)
  {
    setActiveField(field, true);
  }

  public void setActiveField(Column field, boolean updateDisplayedText)
  {
    fMainPanel.setActiveField(field);
    // Only the window ordering depends on the flag; the panel is reloaded either way.
    if( updateDisplayedText )
      toFront();
  }

  public void setSelectedValue(Object selectedValue)
  {
    fMainPanel.setSelectedValue(selectedValue);
  }

 
  public int getSelectionMode()
  {
    return fMainPanel.getSelectionMode();
  }

  public void setSelectionMode(int selectionMode)
  {
    fMainPanel.setSelectionMode(selectionMode);
  }

  /**
   * Does nothing when no field is set, so the dialog stays open in that case.
   */
  public void doInsert()
  {
    if( fMainPanel.isFieldValuesAvailable() )
    {
      Object[] items = fMainPanel.getSelectedValues();
      Vector<Object> selItems = new Vector<Object>(items.length);
      for(int i = 0; i < items.length; i++)
        selItems.addElement(items[i]);

      notifyListeners(selItems);

      // Listeners run before the close, so they can still query this dialog's panel while handling
      // the event.
      doClose();
    }
  }

  public void doClose()
  {
    setVisible(false);
    fMainPanel = null;
    dispose();
  }

  protected void enableInsertButton()
  {
    // The null check matters after doClose, which clears fMainPanel.
    boolean enabled = fMainPanel != null && fMainPanel.isFieldValuesAvailable() && fMainPanel.getSelectionCount() != 0;
    if(getButtonAt(INSERT_INDEX) != null)
     getButtonAt(INSERT_INDEX).setEnabled(enabled);
  }

  protected void notifyListeners(Object selValues)
  {
    if(selValues != null)
    {
      // Every listener gets its own event object over the same Vector, so a listener that changes
      // the Vector affects those notified after it.
      for(int index = 0; index < fSelectionListeners.size(); index++)
      {
    	FieldValueSelectionListener listener = fSelectionListeners.elementAt(index);
        if(listener != null)
          listener.fieldValueSelected(new FieldValueSelectionEvent(selValues));
      }
    }
  }

}
