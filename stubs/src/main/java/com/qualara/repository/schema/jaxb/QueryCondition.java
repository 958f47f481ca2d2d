// Stand-in for the content repository's condition of a children term (JAX-WS schema bean).
package com.qualara.repository.schema.jaxb;

public enum QueryCondition
{
    EQUAL
}
