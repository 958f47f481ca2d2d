// Stand-in for the desktop repository client's failure of a repository call: resource not found.
package com.qualara.repository.client.application;

public class RepositoryServerResourceNotFoundException extends RepositoryServerException
{
    private static final long serialVersionUID = 1L;

    public RepositoryServerResourceNotFoundException()
    {
    }

    public RepositoryServerResourceNotFoundException(String message, Throwable cause)
    {
        super(message, cause);
    }
}
