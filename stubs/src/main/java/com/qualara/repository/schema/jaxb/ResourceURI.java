// Stand-in for the content repository's resource URI (JAX-WS schema bean).
package com.qualara.repository.schema.jaxb;

public class ResourceURI extends Identifier
{
}
