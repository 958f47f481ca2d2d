// Stand-in for the cluster routing service's request for the clusters (JAX-WS schema bean).
package com.qualara.cop.schema.jaxb;

public class Request
{
}
