package com.ibm.spss.ts.ui.dialog;

import com.qualara.psapi.Copyright;

import java.util.EventObject;
import java.util.Vector;

@Copyright("\r\n\r\nLicensed Materials - Property of IBM\r\n\r\nIBM SPSS Products: Modeler Desktop\r\n\r\n\u00A9 Copyright IBM Corp. 1994, 2017\r\n\r\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP\r\nSchedule Contract with IBM Corp.\r\n\r\n")
public class FieldValueSelectionEvent
  extends EventObject {

	/**
   * Create a new instance of this event.
   * @param source the selected value, or a vector of selected values
   */
  public FieldValueSelectionEvent(Object source) {
    super(source);
  }

  
  /**
   * Builds the display text for the selection.
   * For a vector of values, each value (the part after a "label : " prefix, if present)
   * is appended, separated by single spaces.
   */
  public String getFormattedTextForSelection() {
	  StringBuffer selectedText = new StringBuffer();
	  // A Vector source comes from a multi-value insert; any other source is appended as a single
	  // value.
	  if(getSource() instanceof Vector) {
		  Vector strings = (Vector)getSource();
		  for(int i= 0 ; i < strings.size();i++) {
			  // Entries like "MIN : 3" keep only the text after the colon, trimmed; values with no
			  // colon or with more than one are kept whole.
			  String[] sArray = strings.elementAt(i).toString().split(":");
			  String s = strings.elementAt(i).toString();
			  if(sArray.length == 2){
				  s = strings.elementAt(i).toString().split(":")[1].trim();
			  }
			  selectedText.append(s);
			  if((i+1) < strings.size()) {
				  selectedText.append(" ");
			  }
		  }
	  } else {
		  selectedText.append(getSource()); 
	  }
	  return selectedText.toString().trim();
  }
  
  /**
   * For a Vector only the first element is returned, raw, including any "label : " prefix; an
   * empty Vector throws.
   */
  public String getUnformattedFieldValue() {
	  Object source = getSource();
	  String text ="";
	  if(source instanceof Vector) {
  	     Vector strings =(Vector)getSource();	  
  	     text = strings.get(0).toString();
	  } else {
	     text = source.toString();
	  }
	  return text;
  }

  
}
