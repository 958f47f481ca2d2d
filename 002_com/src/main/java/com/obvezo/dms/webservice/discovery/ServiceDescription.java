package com.obvezo.dms.webservice.discovery;

import com.obvezo.dms.shared.Copyright;

import java.util.Iterator;

/**
 * Interface definition for the description of a service.
 * <p>
 * A ServiceDescription provides information on the operations
 * that can be performed on a ruleset or rule service, along with information 
 * on their parameters.
 * When retrieving parameter type information, the type information will be represented
 * in the form of a {@link ServiceType} structure.
 */
@Copyright("\r\n\r\nLicensed Materials - Property of Example Corp.\r\n\r\nExample Products: Decision Management\r\n\r\n\u00a9 Copyright Example Corp. 2010, 2011\r\n\r\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP\r\nSchedule Contract with Example Corp.\r\n\r\n")
public interface ServiceDescription {

	/**
	 * Accessor to get a description of the operation with the specified name.
	 * @param operationName the name of the operation of interest.
	 * @return the service description data for the given operation.
	 * @throws ServiceOperationException if the operation data cannot be provided.
	 */
	public ServiceOperationData getOperationData( String operationName ) 
			throws ServiceOperationException;
	
	/**
	 * Accessor for an iterator over all the operations available in the service.
	 * @return an iterator of all the operation names.
	 */
	public Iterator<String> getOperationNames();
	
	/**
	 * Accessor for the URI for the service endpoint.
	 * @return the URI for the service endpoint.
	 */
	public String getEndpointURI();
	
	/**
	 * Accessor for the name associated with this service.
	 * @return the name of the service.
	 */
	public String getName();
	
	/**
	 * Accessor for the service port.
	 * @return the port for the service endpoint.
	 */
	public String getPort();
	
	/**
	 * Accessor for the namespaceURI of the service.
	 * @return a String representing the namespaceURI of the service.
	 */
	public String getNamespaceURI(); 
	
	/**
	 * Accessor for the WSDL associated with this service.
	 * @return a String representing the WSDL associated with the service.
	 */
	public String getWSDL(); 
}
