// Stand-in for the security service's JAX-WS authentication service: its port answers in-process.
package com.qualara.security.ws.jaxws;

import com.qualara.util.jaxws.LocalPort;

public class AuthenticationService
{
    private static final class Port extends LocalPort implements Authentication
    {
    }

    public Authentication getAuthentication()
    {
        return new Port();
    }
}
