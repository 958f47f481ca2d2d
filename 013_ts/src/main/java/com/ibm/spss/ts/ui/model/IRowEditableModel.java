package com.ibm.spss.ts.ui.model;

import com.qualara.psapi.Copyright;

/******
 * A model which supports of adding, deleting, and changing the name of rows.
 * 
 *
 *******/
@Copyright(
        "\r\n" + 
        "\r\n" + 
        "Licensed Materials - Property of IBM\r\n" + 
        "\r\n" + 
        "IBM SPSS Products: Modeler Common\r\n" + 
        "\r\n" + 
        "\u00A9 Copyright IBM Corp. 1994, 2015\r\n" + 
        "\r\n" + 
        "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP\r\n" + 
        "Schedule Contract with IBM Corp.\r\n" + 
        "\r\n" + 
        "")
public interface IRowEditableModel {	
	/****
	 * Add a row to the model with the specified name.  The name may be changed
	 * by the model.
	 */
	 void addRow(String name);
	 
	 /****
	  * Add a row.
	  * @param name the name of the new row
	  * @param columnName the name of the column over which the row applies
	  */
	 void addRow(String name, String columnName);
	 
	 /****
	  * The row count
	  */
     public int getRowCount();
    
	 /***
	  * Change the name of a row
	  * @param rowIndex the row to change
	  * @param newName the new name of the row
	  */
	 void renameRow(int rowIndex, String newName);
	 
	 /****
	  * Remove a row
	  * @param rowIndex the row to remove
	  */
	 void removeRow(int rowIndex);
}
