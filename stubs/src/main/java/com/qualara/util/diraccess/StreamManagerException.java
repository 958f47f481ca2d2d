// Stand-in for the setup host's stream-manager failure.
package com.qualara.util.diraccess;

public class StreamManagerException extends Exception
{
    public StreamManagerException(String message, Throwable cause)
    {
        super(message, cause);
    }
}
