package com.obvezo.dms.webservice.discovery;

import com.obvezo.dms.shared.Copyright;

/**
 * Factory used to provide the service description implementation when the service is a rule service
 * and the rule repository is held on the local server (where the client code is running).
 */
@Copyright("\r\n\r\nLicensed Materials - Property of Example Corp.\r\n\r\nExample Products: Decision Management\r\n\r\n\u00a9 Copyright Example Corp. 2010, 2013\r\n\r\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP\r\nSchedule Contract with Example Corp.\r\n\r\n")
public final class LocalRESDescriptionFactory {

	private static final String SERVICE_DESCRIPTION_IMPL_CLASS = 
		"com.obvezo.dms.webservice.discovery.impl.LocalRESDescriptionImpl";
	
	private LocalRESDescriptionFactory() {}
	
	/**
	 * Build a description of the rule service identified by the given ruleset path.
	 * @param serviceID the path to the ruleset.
	 * @return a ServiceDescription which describes the service.
	 * @throws IllegalArgumentException if the serviceID is rejected by the implementation.
	 * @throws ServiceOperationException if the description cannot be built.
	 */
	public static ServiceDescription newInstance(String serviceID) 
			throws ServiceOperationException {
		
		// The implementation class is loaded by name through the factory's class loader, so it
		// must be on the lib folder classpath.
		try {
			return ServiceDescriptionFactory.getInstance().getServiceDescription(
					serviceID, SERVICE_DESCRIPTION_IMPL_CLASS);
		}
		catch (IllegalArgumentException e) {
			// IllegalArgumentException and ServiceOperationException are rethrown as they are, so
			// the generic wrapping below does not hide them.
			throw e;
		}
		catch (ServiceOperationException e) {
			throw e;
		} catch (Exception e) {
			// Any other reflective or loading failure is reported under a single error ID.
			throw new ServiceOperationException(
					"RES_REPOS_FACTORY_ACCESS_ERROR", e);
		}
	}
}
