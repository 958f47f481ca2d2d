// Stand-in for the cluster routing service's fault.
package com.qualara.cop.ws.jaxws;

public class CopException extends Exception
{
    private static final long serialVersionUID = 1L;

    public CopException(String message)
    {
        super(message);
    }
}
