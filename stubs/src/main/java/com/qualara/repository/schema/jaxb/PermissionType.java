// Stand-in for the content repository's permission (JAX-WS schema bean).
package com.qualara.repository.schema.jaxb;

public enum PermissionType
{
    READ, WRITE
}
