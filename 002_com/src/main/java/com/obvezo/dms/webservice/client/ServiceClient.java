package com.obvezo.dms.webservice.client;

import com.obvezo.dms.shared.Copyright;

/**
 * Interface to represent the client used to invoke operations.
 * <p>
 * Implementations of this interface are instantiated by the factory
 * class {@link ServiceClientFactory}.
 * <p>
 * When an instance of an implementation of this interface is no longer used, 
 * the method {@link #cleanup} must be called to reclaim resources.
 */
@Copyright("\r\n\r\nLicensed Materials - Property of Example Corp.\r\n\r\nExample Products: Decision Management\r\n\r\n\u00a9 Copyright Example Corp. 2010, 2011\r\n\r\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP\r\nSchedule Contract with Example Corp.\r\n\r\n")
public interface ServiceClient {

	/**
	 * Invoke the operation on the service.
	 * <p>
	 * Errors raised while the client is invoked are reported as a {@link ServiceClientException}.
	 * 
	 * @param input The request to send to the operation.
	 * @return The response from the call.
	 * @throws ServiceClientException if there was a problem with the invocation.
	 */
	public String invoke( String input ) throws ServiceClientException;
	
	/**
	 * Clean up client resources.
	 * 
	 * @throws ServiceClientException if there was a problem with the cleanup.
	 */
	public void cleanup() throws ServiceClientException;
}
