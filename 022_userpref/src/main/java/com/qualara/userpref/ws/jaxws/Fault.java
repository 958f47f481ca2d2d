package com.qualara.userpref.ws.jaxws;

import com.qualara.userpref.schema.exception.jaxb.DetailedFaultException;

import javax.xml.ws.WebFault;

/**
 * Maps a SOAP fault whose detail element is detailedFaultException in the pes/fault namespace. The
 * name and namespace must match the WSDL for JAX-WS to unmarshal it into this type.
 */
@WebFault(name = "detailedFaultException", targetNamespace = "http://www.qualara.com/pes/fault")
public class Fault
    extends Exception
{

    /**
     * Java type that goes as soapenv:Fault detail element.
     * 
     */
    private DetailedFaultException faultInfo;

    /**
     * 
     * @param message
     * @param faultInfo
     */
    public Fault(String message, DetailedFaultException faultInfo) {
        super(message);
        // Kept as given, and may be null.
        this.faultInfo = faultInfo;
    }

    /**
     * 
     * @param message
     * @param faultInfo
     * @param cause
     */
    public Fault(String message, DetailedFaultException faultInfo, Throwable cause) {
        super(message, cause);
        this.faultInfo = faultInfo;
    }

    /**
     * 
     * @return
     *     returns fault bean: com.qualara.userpref.schema.exception.jaxb.DetailedFaultException
     */
    public DetailedFaultException getFaultInfo() {
        // Returns the detail bean passed in, possibly null.
        return faultInfo;
    }

}
