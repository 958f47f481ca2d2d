package com.qualara.pev.schema.types.jaxb;

import javax.xml.bind.annotation.XmlRegistry;

/**
 * Object factory of the pev/types package. Its types are all enumerations, so it has nothing to
 * create; it registers the package with a JAXB context.
 */
@XmlRegistry
public class ObjectFactory {

    /**
     * The registry needs a public no-argument constructor.
     */
    public ObjectFactory() {
    }

}
