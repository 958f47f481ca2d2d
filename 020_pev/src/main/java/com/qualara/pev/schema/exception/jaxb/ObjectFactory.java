/*
 * Registry that lets a JAXB context create the pevException root object for this package.
 */
package com.qualara.pev.schema.exception.jaxb;

import javax.xml.bind.annotation.XmlRegistry;

@XmlRegistry
public class ObjectFactory
{
    public ObjectFactory()
    {
    }

    public PevException createPevException()
    {
        return new PevException();
    }
}
