// Stand-in for the content repository's delivery of file content (JAX-WS schema bean).
package com.qualara.repository.schema.jaxb;

public enum DeliveryType
{
    MIME
}
