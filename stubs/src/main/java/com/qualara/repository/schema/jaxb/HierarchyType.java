// Stand-in for the content repository's hierarchy (JAX-WS schema bean).
package com.qualara.repository.schema.jaxb;

public enum HierarchyType
{
    CREDENTIAL, FOLDER, SERVER, SERVERCLUSTER
}
