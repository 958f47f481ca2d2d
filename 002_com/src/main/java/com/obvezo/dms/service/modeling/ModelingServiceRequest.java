/*
 * Contract for one unit of work against the modeling service: each request shown receives the
 * shared state in invoke, keeps its result in a field and exposes it through a getter afterwards.
 */
package com.obvezo.dms.service.modeling;

import com.obvezo.dms.ADMException;
import com.obvezo.dms.shared.Copyright;

import java.rmi.RemoteException;

@Copyright("\r\n\r\nLicensed Materials - Property of Sample Vendor\r\n\r\n"
		+ "Sample Products: Decision Management\r\n\r\n"
		+ "© Copyright Sample Vendor Inc. 2012\r\n\r\n"
		+ "US Government Users Restricted Rights - Use, duplication or disclosure "
		+ "restricted by GSA ADP\r\n" + "Schedule Contract with Sample Vendor Inc.\r\n\r\n")
public interface ModelingServiceRequest {
	public abstract void invoke(final ModelingServiceState state)
			throws RemoteException, ADMException;
}
