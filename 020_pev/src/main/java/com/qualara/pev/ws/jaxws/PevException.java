/*
 * Represents a SOAP fault named pevException in the exception namespace, pairing an exception
 * message with the JAXB fault bean that holds the fault detail.
 */
package com.qualara.pev.ws.jaxws;

import javax.xml.ws.WebFault;

@WebFault(targetNamespace = "http://xml.qualara.com/pev/exception", name = "pevException")
public class PevException
    extends java.lang.Exception {
    
	 /**
	  * The fault detail bean, exposed through getFaultInfo for JAX-WS fault marshalling and set
	  * only by the constructors.
	  */
	 private com.qualara.pev.schema.exception.jaxb.PevException faultInfo;

    public PevException(java.lang.String message, com.qualara.pev.schema.exception.jaxb.PevException faultInfo) {
        super(message);
        this.faultInfo = faultInfo;
    }
    
    public PevException(java.lang.String message, com.qualara.pev.schema.exception.jaxb.PevException faultInfo, java.lang.Throwable cause) {
        super(message, cause);
        this.faultInfo = faultInfo;
    }
    
    public com.qualara.pev.schema.exception.jaxb.PevException getFaultInfo() {
        return faultInfo;
    }
}
