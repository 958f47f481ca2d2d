// Stand-in for the content repository's RepositoryDatabaseException fault, as a JAX-WS client receives it.
package com.qualara.repository.ws.jaxws;

public class RepositoryDatabaseException extends Exception
{
    private static final long serialVersionUID = 1L;

    private final com.qualara.repository.schema.exception.jaxb.RepositoryException faultInfo;

    public RepositoryDatabaseException(String message, com.qualara.repository.schema.exception.jaxb.RepositoryException faultInfo)
    {
        super(message);
        this.faultInfo = faultInfo;
    }

    public RepositoryDatabaseException(String message, com.qualara.repository.schema.exception.jaxb.RepositoryException faultInfo, Throwable cause)
    {
        super(message, cause);
        this.faultInfo = faultInfo;
    }

    public com.qualara.repository.schema.exception.jaxb.RepositoryException getFaultInfo()
    {
        return faultInfo;
    }
}
