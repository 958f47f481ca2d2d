// Stand-in for the desktop repository client's failure of a repository call: connection failed.
package com.qualara.repository.client.application;

public class RepositoryServerConnectionFailedException extends RepositoryServerException
{
    private static final long serialVersionUID = 1L;

    public RepositoryServerConnectionFailedException()
    {
    }

    public RepositoryServerConnectionFailedException(String message, Throwable cause)
    {
        super(message, cause);
    }
}
