// Stand-in for the content repository's topic identifier (JAX-WS schema bean).
package com.qualara.repository.schema.jaxb;

public class AssociatedTopic extends Identifier
{
}
