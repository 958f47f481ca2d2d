// Stand-in for the platform security's refusal of an operation, with the code of the reason.
package com.qualara.security.core;

public class SecurityException extends Exception
{
    public SecurityException(int code)
    {
        super("Security refusal, code " + code);
    }
}
