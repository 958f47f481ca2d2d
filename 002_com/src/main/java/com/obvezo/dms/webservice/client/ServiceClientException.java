package com.obvezo.dms.webservice.client;

import com.obvezo.dms.DecisionManagementException;
import com.obvezo.dms.shared.Copyright;

/**
 * Class to represent an exception from the {@link ServiceClient}.
 */
@Copyright("\r\n\r\nLicensed Materials - Property of Example Corp.\r\n\r\nExample Products: Decision Management\r\n\r\n\u00a9 Copyright Example Corp. 2010, 2011\r\n\r\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP\r\nSchedule Contract with Example Corp.\r\n\r\n")
public class ServiceClientException extends DecisionManagementException {

	/** 
	 * Error ID used when an error occurred while invoking the service.
	 */
	public static final String SERVICE_CLIENT_INVOCATION_ERROR = "SERVICE_CLIENT_INVOCATION_ERROR";
	
	/** 
	 * Error ID used when the client detected an error during initialization.
	 */
	public static final String SERVICE_CLIENT_INITIALIZATION_ERROR = "SERVICE_CLIENT_INITIALIZATION_ERROR";
	
	/** 
	 * Error ID used when there was an error accessing the WSDL.
	 */
	public static final String SERVICE_CLIENT_WSDL_ERROR = "SERVICE_CLIENT_WSDL_ERROR";
	
	/** 
	 * Error ID used when searching in the WSDL for the operation name failed.
	 */
	public static final String SERVICE_CLIENT_OPERATION_NAME_ERROR = "SERVICE_CLIENT_OPERATION_NAME_ERROR";
	
	/** 
	 * Error ID used when there was an error involved with the input to the 
	 * operation.
	 */
	public static final String SERVICE_CLIENT_INPUT_ERROR = "SERVICE_CLIENT_INPUT_ERROR";
	
	/** 
	 * Error ID used when there was an error involved with the input parameter 
	 * name to the operation.
	 */
	public static final String SERVICE_CLIENT_INPUT_PARAMETER_ERROR = "SERVICE_CLIENT_INPUT_PARAMETER_ERROR";
	
	/**
	 * Constructor with error ID.
	 * @param errorID the text of the error ID.
	 */
	public ServiceClientException(String errorID) {
        // The error ID is passed unchanged to the superclass; callers are expected to use one of
        // the constants above so that handlers can tell the failure kinds apart.
        super(errorID);
    }

	/**
	 * Constructor with error ID and message.
	 * @param errorID the text of the error ID.
	 * @param parameters the message of the error.
	 */
    public ServiceClientException(String errorID, String parameters) {
        // The second argument goes to the superclass as message parameters alongside the error ID;
        // it is not a cause.
        super(errorID, parameters);
    }

    /**
	 * Constructor with error ID, message, and cause.
	 * @param errorID the text of the error ID.
	 * @param parameters the message of the error.
	 * @param cause the cause of the exception to be set on this exception as the cause.
	 */
    public ServiceClientException(String errorID, String parameters, Throwable cause) {
        // Keeps the original failure as the cause, so the stack trace of the underlying problem
        // stays reachable from this exception.
        super(errorID, parameters, cause);
    }

    /**
	 * Constructor with error ID and cause.
	 * @param errorID the text of the error ID.
	 * @param cause the cause of the exception to be set on this exception as the cause.
	 */
    public ServiceClientException(String errorID, Throwable cause) {
		// Used by ServiceClientFactory when reflective creation of a client fails and the cause is
		// not already a ServiceClientException.
		super(errorID, cause);
	}
}
