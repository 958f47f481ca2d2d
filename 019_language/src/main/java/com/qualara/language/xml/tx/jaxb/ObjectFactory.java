package com.qualara.language.xml.tx.jaxb;

import javax.xml.bind.annotation.XmlRegistry;

/**
 * This object contains factory methods for each 
 * Java content interface and Java content class in this
 * package.
 *
 * <p>An ObjectFactory allows you to programatically 
 * construct new instances of the Java representation for XML content. The Java 
 * representation of XML content can consist of schema derived interfaces and classes
 * representing the binding of schema type definitions, element declarations and model
 * groups.  Factory methods for each of these are provided in this class.
 *
 */
@XmlRegistry
public class ObjectFactory {

    /**
     * Create a new ObjectFactory that can be used
     * to create new instances of schema derived objects.
     */
    public ObjectFactory() {
    }

    /**
     * Create a new <code>Spsstx</code> instance.
     * @return Spsstx new Spsstx() instance.
     */
    public Spsstx createSpsstx()
    {
        // Each call returns a fresh, independent instance with no shared state.
        return new Spsstx();
    }

    /**
     * Create a new <code>Tuv</code> instance.
     * @return Tuv new Tuv() instance.
     */
    public Tuv createTuv()
    {
        // The returned Tuv has all fields unset, including the required key and version
        // attributes.
        return new Tuv();
    }

}
