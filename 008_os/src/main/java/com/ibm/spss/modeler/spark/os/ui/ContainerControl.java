/*
 * A browse control fixed to container mode: its dialog title and list contents come from the Swift
 * containers of the selected connection.
 */
package com.ibm.spss.modeler.spark.os.ui;

import com.qualara.psapi.Copyright;

/**
 * Property control for selecting a container.
 */
@Copyright("\r\n\r\nLicensed Materials - Property of Example Vendor"
		+ "\r\n\r\nExample Vendor SPSS Products: Modeler Common"
		+ "\r\n\r\n\u00a9 Copyright Example Vendor 2016"
		+ "\r\n\r\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP"
		+ "\r\nSchedule Contract with Example Vendor."
		+ "\r\n\r\n")
public class ContainerControl extends SwiftBrowserControl {

	/**
	 * Constructor.
	 */
	public ContainerControl() {
		// Container mode makes the dialog list every container name returned for the current
		// connection.
		super(SwiftBrowserControl.BROWSE_CONTAINERS);
	}
}
