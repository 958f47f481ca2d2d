package com.ibm.spss.ts.ui.common;

import com.qualara.psapi.Copyright;

import javax.swing.event.TableModelListener;
import javax.swing.table.TableModel;

/**
 * The RowHeaderTableModel used with the RowHeaderTable must return
 * the longest label in the table so the row header panel width can be 
 * set correctly.
 *        
 */
@Copyright("\r\n\r\nLicensed Materials - Property of IBM\r\n\r\nIBM SPSS Products: Modeler Common\r\n\r\n© Copyright IBM Corp. 1994, 2011\r\n\r\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP\r\nSchedule Contract with IBM Corp.\r\n\r\n")
public interface RowHeaderTableModel extends TableModel, TableModelListener {

    /**
     * Returns the longest label in the model.
     */
    public String getLongestLabel();
	
}
