// Stand-in for the content repository's resource id (JAX-WS schema bean).
package com.qualara.repository.schema.jaxb;

public class ResourceID extends Identifier
{
}
