// Stand-in for the security service's JAX-WS authentication port (handed out by 002_com, no operation called).
package com.qualara.security.ws.jaxws;

public interface Authentication
{
}
