// Stand-in for the desktop repository client's failure of a repository call: duplicate object name.
package com.qualara.repository.client.application;

public class RepositoryServerDuplicateObjectNameException extends RepositoryServerException
{
    private static final long serialVersionUID = 1L;

    public RepositoryServerDuplicateObjectNameException()
    {
    }

    public RepositoryServerDuplicateObjectNameException(String message, Throwable cause)
    {
        super(message, cause);
    }
}
