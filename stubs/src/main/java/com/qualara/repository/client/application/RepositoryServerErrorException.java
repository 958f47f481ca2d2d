// Stand-in for the desktop repository client's failure of a repository call: error.
package com.qualara.repository.client.application;

public class RepositoryServerErrorException extends RepositoryServerException
{
    private static final long serialVersionUID = 1L;

    public RepositoryServerErrorException()
    {
    }

    public RepositoryServerErrorException(String message, Throwable cause)
    {
        super(message, cause);
    }
}
