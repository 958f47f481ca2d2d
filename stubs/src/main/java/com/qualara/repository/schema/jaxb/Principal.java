// Stand-in for the content repository's principal (JAX-WS schema bean).
package com.qualara.repository.schema.jaxb;

public class Principal
{
    protected String ID;

    public String getID()
    {
        return ID;
    }

    public void setID(String value)
    {
        ID = value;
    }
}
