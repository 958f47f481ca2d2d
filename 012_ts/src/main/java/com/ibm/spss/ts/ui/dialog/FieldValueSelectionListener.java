/*
 * Callback contract for receiving chosen field values: FieldValuesDialog calls fieldValueSelected
 * on each registered listener after an insert, passing an event whose source is a Vector of the
 * selected entries.
 */
package com.ibm.spss.ts.ui.dialog;

import com.qualara.psapi.Copyright;

import java.util.EventListener;

@Copyright("\r\n\r\nLicensed Materials - Property of IBM\r\n\r\nIBM SPSS Products: Modeler Desktop\r\n\r\n\u00A9 Copyright IBM Corp. 1994, 2011\r\n\r\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP\r\nSchedule Contract with IBM Corp.\r\n\r\n")
public interface FieldValueSelectionListener
extends EventListener{

  public void fieldValueSelected(FieldValueSelectionEvent event);
}
