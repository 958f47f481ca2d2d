package com.qualara.userpref.schema.exception.jaxb;

import javax.xml.bind.annotation.XmlRegistry;

/**
 * This object contains factory methods for each 
 * Java content interface and Java element interface 
 * in the com.qualara.userpref.schema.exception.jaxb package. 
 * <p>An ObjectFactory allows you to programatically 
 * construct new instances of the Java representation 
 * for XML content. The Java representation of XML 
 * content can consist of schema derived interfaces 
 * and classes representing the binding of schema 
 * type definitions, element declarations and model 
 * groups.  Factory methods for each of these are 
 * provided in this class.
 * 
 */
@XmlRegistry
public class ObjectFactory {

    /**
     * Create a new ObjectFactory that can be used to create new instances of schema derived classes for package: com.qualara.userpref.schema.exception.jaxb
     * 
     */
    public ObjectFactory() {
    }

    /**
     * Create an instance of {@link Parameter }
     * 
     */
    public Parameter createParameter() {
        // This builds a Parameter of the fault package, a separate class from the userPref
        // Parameter.
        return new Parameter();
    }

    /**
     * Create an instance of {@link DetailedFaultException }
     * 
     */
    public DetailedFaultException createDetailedFaultException() {
        return new DetailedFaultException();
    }

}
