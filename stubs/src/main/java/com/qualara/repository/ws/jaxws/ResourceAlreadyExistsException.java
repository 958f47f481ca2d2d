// Stand-in for the content repository's ResourceAlreadyExistsException fault, as a JAX-WS client receives it.
package com.qualara.repository.ws.jaxws;

public class ResourceAlreadyExistsException extends Exception
{
    private static final long serialVersionUID = 1L;

    private final com.qualara.repository.schema.exception.jaxb.ResourceAlreadyExistsException faultInfo;

    public ResourceAlreadyExistsException(String message, com.qualara.repository.schema.exception.jaxb.ResourceAlreadyExistsException faultInfo)
    {
        super(message);
        this.faultInfo = faultInfo;
    }

    public ResourceAlreadyExistsException(String message, com.qualara.repository.schema.exception.jaxb.ResourceAlreadyExistsException faultInfo, Throwable cause)
    {
        super(message, cause);
        this.faultInfo = faultInfo;
    }

    public com.qualara.repository.schema.exception.jaxb.ResourceAlreadyExistsException getFaultInfo()
    {
        return faultInfo;
    }
}
