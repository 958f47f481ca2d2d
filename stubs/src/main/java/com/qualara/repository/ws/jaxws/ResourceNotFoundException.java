// Stand-in for the content repository's ResourceNotFoundException fault, as a JAX-WS client receives it.
package com.qualara.repository.ws.jaxws;

public class ResourceNotFoundException extends Exception
{
    private static final long serialVersionUID = 1L;

    private final com.qualara.repository.schema.exception.jaxb.ResourceNotFoundException faultInfo;

    public ResourceNotFoundException(String message, com.qualara.repository.schema.exception.jaxb.ResourceNotFoundException faultInfo)
    {
        super(message);
        this.faultInfo = faultInfo;
    }

    public ResourceNotFoundException(String message, com.qualara.repository.schema.exception.jaxb.ResourceNotFoundException faultInfo, Throwable cause)
    {
        super(message, cause);
        this.faultInfo = faultInfo;
    }

    public com.qualara.repository.schema.exception.jaxb.ResourceNotFoundException getFaultInfo()
    {
        return faultInfo;
    }
}
