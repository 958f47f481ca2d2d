package com.qualara.clef.coxreg.propertycontrols.table;

import com.qualara.clemutil.spsslicdir.Copyright;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.regex.Pattern;

import javax.swing.AbstractCellEditor;
import javax.swing.JComboBox;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.table.TableCellEditor;

/**
 * CustomCellEdtior defines a cell editor in custom table.
 */
@Copyright("\r\n\r\nLicensed Materials - Property of IBM\r\n\r\nIBM SPSS Products: Modeler Common\r\n\r\n\u00a9 Copyright IBM Corp. 1994, 2011\r\n\r\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP\r\nSchedule Contract with IBM Corp.\r\n\r\n")
public class CustomCellEditor extends AbstractCellEditor  implements TableCellEditor,ActionListener {
	
	private String value = null;	   	    
    private JComboBox comboBox = new JComboBox();
	
	private JTable table;
	
	private String type;
	
	CustomSettingsTableControl control ;
	
	public CustomCellEditor(CustomSettingsTableControl control){	
		this.control = control;		
		comboBox.addItem(Field.MEAN);
		comboBox.addItem(control.getResouceBundle().getString("specify"));
		comboBox.addActionListener(this);
	}

	public boolean isNumber(String value) {
	    
		// Accepts a signed number without a leading zero and with an optional fraction, e.g. "12",
		// "-3.5", "+7.".
		boolean r = Pattern.matches("[\\+|\\-]?[1-9]+[0-9]*\\.?[0-9]*", value);
	    
		if(!r){
			 // Second form covers a leading zero followed by a point, e.g. "0.25" or "-0.".
			 r = Pattern.matches("[\\+|\\-]?[0]\\.+\\d*", value);
		 }
	    
		if (!r){
			// A lone "0" is the only other accepted form.
			r = Pattern.matches("[0]", value);
		}
	    
		return r;
	}
	
	/**
	 * The combo box is the event source, so its selected item is the user's choice: the mean or
	 * the "specify" label.
	 */
	public void actionPerformed(ActionEvent e) {	
		 	doEditAction((String) ((JComboBox) e.getSource()).getSelectedItem());
	}


	/**
	 * Returns the value contained in the editor. 
	 */
	public Object getCellEditorValue() {	
	
		return value;
	}

	/**
	 * Sets an initial <code>value</code> for the editor.
     * Grab the ComboBox for the current value of the specified cell.
	 */
	public Component getTableCellEditorComponent(JTable table, Object value,	boolean isSelected, int row, int column) {

		// The table and the cell value are kept so that a cancelled dialog can restore the combo
		// selection.
		this.table = table;	
       
		this.value = (String)value;
	    String fieldName = (String)table.getValueAt(row, 0);
	    
	    // A null component means the cell gets no editor. This applies to the separate-line field
	    // and to fields whose storage type is not Integer, Real or String.
	    if(!isEditableField(fieldName))
	    	return null;
		return comboBox;
	}

    /**
	 *  Decides whether the field can be edited.
	 *  The separate line field and fields not stored as Integer, Real or String are not editable.
	 */
       private boolean isEditableField( String fieldName){
    	   
    	  // The separate-line field is read from another control on the same dialog.
    	  Object plot = control.getHandle().getControlManager("separate_line").getControlValue("separate_line");
    	 
    	  if(plot != null && plot.toString().equals(fieldName))
    		  return false;
    	  
    	  // The storage type is stored in a field because the input check in doEditAction uses it
    	  // later.
    	  type = control.getStorageType(fieldName);
   	 
   	   if(!type.equals("Integer") && !type.equals("Real") && !type.equals("String")){
   		   return false;
   	  }else{
   		 
		  return true;
   	  }
       }
		
	private void doEditAction(String eventSourceValue) {
		

		String question = control.getResouceBundle().getString("questionKey");
		
		String title  = control.getResouceBundle().getString("titleKey");
		
		// Only the "specify" entry opens a prompt; any other selection resets the value to the
		// mean.
		if( eventSourceValue.equalsIgnoreCase(control.getResouceBundle().getString("specify") ) ){	
			
			String input;
			// The user is prompted again until the input suits the field's storage type.
			do{
			input = JOptionPane.showInputDialog(control.getHandle().getWindow(), question, title, JOptionPane.QUESTION_MESSAGE);
			
		     //If the dialog is cancelled, restore the combo box selection from the current value
		     if(input == null){
		    	 // Index 0 is the mean entry and index 1 is the "specify" entry, matching the
		    	 // order items were added in the constructor.
		    	 if(value.equals(Field.MEAN) )
		    		 comboBox.setSelectedIndex(0);
		    	 else 
		    		 comboBox.setSelectedIndex(1);
	    		fireEditingStopped();
	    		return;
		     }   
			
		     //ask again while the input is not valid for the field's storage type
			}while( inputRejected(input) );
			  value = input;
		}
		else{
			  value = Field.MEAN;
		}
				
		// The control manager is told the property changed before editing stops, so the new value
		// is picked up.
		control.getHandle().getControlManager().controlValueModified(control.getProperty());
		fireEditingStopped();		
	}
	
	/**
	 * Returns true when the input is rejected, which keeps the do-while loop prompting. String
	 * fields accept any text. Other types need a non-empty numeric string.
	 */
	private boolean inputRejected(String input){
		
	   if(!type.equals("String")){
	 	  
	 	   if(input.length() == 0 || !isNumber(input) )
				return true;
		   else 
				return false;
		}else{
		  
		  return false;
		}
	}
	
}
