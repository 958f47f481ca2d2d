// Stand-in for the content repository's base of the metadata a caller can select (JAX-WS schema bean).
package com.qualara.repository.schema.jaxb;

public abstract class MetadataBase
{
}
