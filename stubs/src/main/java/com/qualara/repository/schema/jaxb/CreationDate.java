// Stand-in for the content repository's creation date (JAX-WS schema bean).
package com.qualara.repository.schema.jaxb;

public class CreationDate extends MetadataBase
{
    protected javax.xml.datatype.XMLGregorianCalendar value;

    public javax.xml.datatype.XMLGregorianCalendar getValue()
    {
        return value;
    }

    public void setValue(javax.xml.datatype.XMLGregorianCalendar value)
    {
        value = value;
    }
}
