// Stand-in for the desktop repository client's failure of a repository call.
package com.qualara.repository.client.application;

public class RepositoryServerException extends Exception
{
    private static final long serialVersionUID = 1L;

    public RepositoryServerException()
    {
    }

    public RepositoryServerException(String message, Throwable cause)
    {
        super(message, cause);
    }
}
