package com.qualara.configsys.internal.xml.helpmap.jaxb;

import javax.xml.bind.annotation.XmlRegistry;

/**
 * This object contains factory methods for each
 * Java content interface and Java element interface
 * generated in the com.qualara.configsys.internal.xml.helpmap.jaxb package.
 * <p>An ObjectFactory allows you to programatically
 * construct new instances of the Java representation
 * for XML content. The Java representation of XML
 * content can consist of schema derived interfaces
 * and classes representing the binding of schema
 * type definitions, element declarations and model
 * groups.  Factory methods for each of these are
 * provided in this class.
 * 
 * 
 */
@XmlRegistry
public class ObjectFactory {

    /**
     * Create a new ObjectFactory that can be used to create new instances of schema derived classes for package: com.qualara.configsys.internal.xml.helpmap.jaxb
     * 
     */
    public ObjectFactory() {
    }

    /**
     * Create an instance of {@link Map }
     * 
     */
    public Map createMap() {
        // JAXB finds this registry through @XmlRegistry and calls these factory methods when it
        // needs new instances during unmarshalling.
        return new Map();
    }

    /**
     * Create an instance of {@link MapID }
     * 
     */
    public MapID createMapID() {
        // Returns a MapID with both attributes null; the caller must set target and url before
        // marshalling.
        return new MapID();
    }

}
