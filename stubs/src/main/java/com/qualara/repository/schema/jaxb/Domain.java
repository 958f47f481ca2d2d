// Stand-in for the content repository's folder of a server or credential hierarchy (JAX-WS schema bean).
package com.qualara.repository.schema.jaxb;

public class Domain extends Folder
{
}
