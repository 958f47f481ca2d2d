/*
 * A browse control fixed to file mode: its dialog lists the objects inside the container named by
 * the swift_container control.
 */
package com.ibm.spss.modeler.spark.os.ui;

import com.qualara.psapi.Copyright;

/**
 * Property control for selecting a file.
 */
@Copyright("\r\n\r\nLicensed Materials - Property of Example Vendor"
		+ "\r\n\r\nExample Vendor SPSS Products: Modeler Common"
		+ "\r\n\r\n\u00a9 Copyright Example Vendor 2016"
		+ "\r\n\r\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP"
		+ "\r\nSchedule Contract with Example Vendor."
		+ "\r\n\r\n")
public class FileControl extends SwiftBrowserControl {

	/**
	 * Constructor.
	 */
	public FileControl() {
		// In file mode the list stays empty until a container name has been entered.
		super(SwiftBrowserControl.BROWSE_FILES);
	}
}
