/*
 * Callback interface, built on EventListener, for objects that must react when a different
 * DataModel comes into use.
 */
package com.ibm.spss.gle.ui.cf;

import com.qualara.psapi.Copyright;
import com.qualara.psapi.data.DataModel;

import java.util.EventListener;

@Copyright("\r\n\r\nLicensed Materials - Property of Sample Vendor\r\n\r\nSample Vendor SPSS Products: Modeler Common\r\n\r\n\u00a9 Copyright Sample Vendor Corp. 1994, 2015\r\n\r\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP\r\nSchedule Contract with Sample Vendor Corp.\r\n\r\n")
public interface DataModelListener extends EventListener {
	public void dataModelChanged(DataModel dataModel);
}
