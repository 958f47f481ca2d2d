package com.obvezo.dms.pes;

import com.obvezo.dms.shared.Copyright;
import com.qualara.repository.schema.jaxb.IdentificationSpecifier;
import com.qualara.repository.ws.jaxws.ResourceAlreadyExistsException;

import java.io.Serializable;

/**
 * Exception thrown when a resource already exists.
 * 
 * 
 */
@Copyright(
		"\r\n\r\n" +
				"Licensed Materials - Property of IBM\r\n\r\n" +
				"IBM SPSS Products: Decision Management\r\n\r\n" +
				"© Copyright IBM Corp. 2010, 2011\r\n\r\n" +
				"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP\r\n" +
				"Schedule Contract with IBM Corp.\r\n\r\n")
public class ResourceAlreadyExistsUsageClashException extends
		ResourceAlreadyExistsException implements Serializable {

	/**
	 * Constructor
	 * 
	 * @param idSpec
	 *            identification specifier
	 * @param message
	 *            error message
	 */
	public ResourceAlreadyExistsUsageClashException(
			IdentificationSpecifier idSpec, String message) {

		// The message is stored twice: once as the exception text and once inside the JAXB fault
		// object, so both the Java message and the serialized fault carry it.
		super(message, getResourceAlreadyExistsException(idSpec, message));
	}

	/**
	 * Create ResourceAlreadyExistsException exception fault.
	 * 
	 * @param idSpec
	 *            identification specifier
	 * @param faultString
	 *            error message
	 * 
	 * @return JAXB exception object
	 */
	private static com.qualara.repository.schema.exception.jaxb.ResourceAlreadyExistsException getResourceAlreadyExistsException(
			IdentificationSpecifier idSpec, String faultString) {
		// Builds the schema-level fault bean that goes with the JAX-WS exception; idSpec is passed
		// through unchanged and may be null.
		com.qualara.repository.schema.exception.jaxb.ResourceAlreadyExistsException e = new com.qualara.repository.schema.exception.jaxb.ResourceAlreadyExistsException();
		e.setMessage(faultString);
		e.setIdentificationSpecifier(idSpec);
		return e;
	}

}
