/*
 * Dialog panel that shows a column's name and a single-selection list of its values, filled
 * according to the column's measure type. setActiveField stores the column, updates the name label
 * and rebuilds the list, which then selects its first row. Range and flag columns produce labelled
 * "label : value" strings. Set columns list their raw values. Any other measure type makes the
 * rebuild throw IllegalArgumentException, so callers must pass a supported column. The selection
 * methods wrap the JList, and FieldValuesDialog reads them to build its event.
 */
package com.ibm.spss.ts.ui.dialog;

import com.ibm.spss.ts.ui.util.UIHelper;
import com.qualara.psapi.Copyright;
import com.qualara.psapi.data.Column;
import com.qualara.psapi.data.MeasureType;

import java.awt.GridBagConstraints;
import java.util.List;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;

@Copyright("\r\n\r\nLicensed Materials - Property of IBM\r\n\r\nIBM SPSS Products: Modeler Desktop\r\n\r\n\u00A9 Copyright IBM Corp. 1994, 2013\r\n\r\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP\r\nSchedule Contract with IBM Corp.\r\n\r\n")
public class FieldValuesPanel
  extends DialogPanel {

	private JLabel fieldInfoLabel = null;
  private JList fieldValuesList;
  private Column field;
  private Object selectedObject =null;

  private UIHelper helper;
  
  public FieldValuesPanel(UIHelper helper) {
    super();
    this.helper = helper;
    
    int rowIndex = 0;
    add(new JLabel(this.helper.getString("FieldValuesDialog.Field") + " ", JLabel.LEFT), rowIndex, 0, 1, 1, 0, 0, GridBagConstraints.NONE, GridBagConstraints.WEST);
    fieldInfoLabel = new JLabel("", JLabel.LEFT);
    fieldInfoLabel.setHorizontalTextPosition(JLabel.LEADING);
    // A gridwidth of 0 is GridBagConstraints.REMAINDER, so the name label fills the rest of row 0.
    // The post-increment moves rowIndex to 1 for the list.
    add(fieldInfoLabel, rowIndex++, 1, 0, 1, 0, 0, GridBagConstraints.NONE, GridBagConstraints.WEST);
    fieldValuesList = new JList();
    fieldValuesList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    JScrollPane spane = new JScrollPane(fieldValuesList, JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED, JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
    spane.setBorder(BorderFactory.createBevelBorder(1));
    // The scroll pane also spans to the row's end and carries weight 1 in both directions, so it
    // takes all extra space when the dialog is resized.
    add(spane, rowIndex++, 0, 0, 1, 1, 1, GridBagConstraints.BOTH, GridBagConstraints.WEST);
  }

  
  
  public void doSelectAll() {
	  fieldValuesList.getSelectionModel().setSelectionInterval(0, fieldValuesList.getModel().getSize() - 1);
  }
  
  public void doSelectNone() {
	  fieldValuesList.getSelectionModel().clearSelection();
  }
  
  
  
  public void setSelectedObject(Object selectedObject) {
	  this.selectedObject =selectedObject;
	  setSelectedValue(this.selectedObject);
  }

  public boolean isFieldValuesAvailable()
  {
    return this.field != null;
  }

  public boolean isValidValueSelected()
  {
    return isFieldValuesAvailable() && getSelectionCount() > 0;
  }

  protected String getActiveFieldName() {
    return field == null ? "" : field.getColumnName();
  }

  /**
   * Without a field, the list holds one localized message instead of values, which keeps the
   * dialog usable but lets isFieldValuesAvailable keep insertion off.
   */
  protected void refreshListBoxValues()
  {
    fieldValuesList.removeAll();
    Vector values = new Vector();
    if(isFieldValuesAvailable())
    {	
      List items = getFieldValues(field);
      
      for(int i=0;i<items.size();i++)
    	  values.add(items.get(i));
    }
    else
    {
    	values.add(helper.getString("FieldValuesDialog.UnknownValues_prt1"));
    }
    fieldValuesList.setListData(values);
    // Reapplies the stored selection after the data is replaced, since setListData leaves nothing
    // selected.
    this.setSelectedValue(selectedObject);
    
   
  }
  
  /**
   * For a range column with bounds 3 and 9, this yields two strings, the MIN label followed by " :
   * 3" and the MAX label followed by " : 9". FieldValueSelectionEvent later splits such strings on
   * the colon to recover the value.
   */
  private List getFieldValues(Column field){
	  Vector<Object> items = new Vector<Object>();
	  
	  // Measure types are compared by identity, so they must be the shared constants.
	  if( field.getMeasureType() == MeasureType.RANGE ){
		  items.add(helper.getString("MIN") +" : "+field.getLowerBound());
		  items.add(helper.getString("MAX")+" : "+field.getUpperBound());
	  }else if((field.getMeasureType() == MeasureType.SET)||(field.getMeasureType() == MeasureType.ORDERED_SET)){
		  Object[] values = field.getSetValues();
		  for(Object object: values)
			  items.add(object);

	  } else if(field.getMeasureType() == MeasureType.FLAG) {
		  	 items.add(helper.getString("falseLabel.LABEL")+" : "+field.getFalseFlag());
		  	 items.add(helper.getString("trueLabel.LABEL")+" : "+field.getTrueFlag());
	  }else{
		  // Reached for any other measure type, including a column whose measure type is null.
		  throw new IllegalArgumentException("Unsupported measure type : "+field.getMeasureType());
	  }
	  return items;
  }
  
  public int getSelectionMode()
  {
    return fieldValuesList.getSelectionMode();
  }

  public void setSelectionMode(int selectionMode)
  {
    fieldValuesList.setSelectionMode(selectionMode);
  }

  public Object[] getSelectedValues()
  {
    Object items[] = fieldValuesList.getSelectedValues();
    for(int i = 0; i < items.length; i++)
      items[i] = items[i];
    return items;
  }

  public void setSelectedValue(Object selectedObject)
  {
    int index= 0;
    // The selected row is index 0 whatever argument is passed, so after any refresh the first
    // entry is highlighted.
    if(isFieldValuesAvailable() && index < 0)      
      ;
    fieldValuesList.setSelectedIndex(index);
  }

  public void setSelectedValues(Object selectedValues[])
  {
    fieldValuesList.clearSelection();
    if(isFieldValuesAvailable())
    {
    	 // The items are rebuilt from the column on each call, and indexOf matches by equals. For
    	 // range and flag columns, a value must equal the whole labelled string to be selected,
    	 // and values not in the list are skipped.
    	 List items = getFieldValues(getActiveField());
    
      for(int i = 0; i < selectedValues.length; i++)
      {
        int index =  items.indexOf(selectedValues[i]);
        if(index >= 0)
          fieldValuesList.addSelectionInterval(index, index);
      }

    }
  }

  public Object getSelectedValue()
  {
    return fieldValuesList.getSelectedValue();
  }

  public int getSelectionCount()
  {
    Object items[] = fieldValuesList.getSelectedValues();
    // Counts selected rows through the selected-values array; with single selection this is 0 or
    // 1.
    return items != null ? items.length : 0;
  }

  public Column getActiveField()
  {
    return field;
  }

  public void setActiveField(Column field)
  {
    this.field = field;
    fieldInfoLabel.setText(getActiveFieldName());
    refreshListBoxValues();
  }

 

}
