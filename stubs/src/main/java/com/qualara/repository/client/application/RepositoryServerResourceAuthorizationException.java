// Stand-in for the desktop repository client's failure of a repository call: resource authorization.
package com.qualara.repository.client.application;

public class RepositoryServerResourceAuthorizationException extends RepositoryServerException
{
    private static final long serialVersionUID = 1L;

    public RepositoryServerResourceAuthorizationException()
    {
    }

    public RepositoryServerResourceAuthorizationException(String message, Throwable cause)
    {
        super(message, cause);
    }
}
