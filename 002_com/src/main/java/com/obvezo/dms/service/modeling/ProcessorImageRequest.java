/*
 * Fetches a processor icon from the session's UI resources, choosing the base icon when baseOnly
 * is set and the regular icon otherwise, and keeps it for getProcessorImage.
 */
package com.obvezo.dms.service.modeling;

import com.obvezo.dms.ADMException;
import com.obvezo.dms.pes.VersionHelper;
import com.obvezo.dms.service.ModelCache;
import com.obvezo.dms.shared.Copyright;
import com.qualara.psapi.session.Session;

import javax.swing.ImageIcon;

@Copyright("\r\n\r\n"
		+ "Licensed Materials - Property of Example Vendor\r\n\r\n"
		+ "Example Vendor Products: Decision Management\r\n\r\n"
		+ "© Copyright Example Vendor Inc. 2012\r\n\r\n"
		+ "US Government Users Restricted Rights - "
		+ "Use, duplication or disclosure restricted by " + "GSA ADP\r\n"
		+ "Schedule Contract with Example Vendor Inc.\r\n\r\n")
/**
 * Retrieve an icon for the specified processor type
 */
public class ProcessorImageRequest implements ModelingServiceRequest {
	String processorType;
	boolean baseOnly;

	/**
	 * Stays null before invoke runs and when the PSAPI version check fails, so callers of
	 * getProcessorImage must handle null.
	 */
	ImageIcon processorImageIcon;

	public ProcessorImageRequest(String processorType, boolean baseOnly) {
		this.processorType = processorType;
		this.baseOnly = baseOnly;
	}

	public void invoke(ModelingServiceState state) throws ADMException {

		ModelCache cache = state.getCache();
		Session session = cache.getSession();

		// Icons are only requested from PSAPI version 15.0.0.1 onwards
		if (VersionHelper.getPSAPIVersion().check(15, 0, 0, 1)) {
			// The processor type string is passed unchanged to either lookup.
			if (this.baseOnly) {
				processorImageIcon = session.getUIResources()
						.getBaseProcessorIcon(this.processorType);
			} else {
				processorImageIcon = session.getUIResources().getProcessorIcon(
						this.processorType);
			}
		}
	}

	public ImageIcon getProcessorImage() {
		return processorImageIcon;
	}
}
