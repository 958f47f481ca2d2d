package com.obvezo.dms.dimensionExport;

import javax.xml.bind.annotation.XmlRegistry;

/**
 * This object contains factory methods for each Java content interface and Java 
 * element interface generated in the com.obvezo.dms.dimensionExport package. 
 * An ObjectFactory allows you to programatically construct new instances of the 
 * Java representation for XML content. The Java representation of XML content 
 * can consist of schema derived interfaces and classes representing the binding 
 * of schema type definitions, element declarations and model groups. Factory methods 
 * for each of these are provided in this class.
 *
 */
@XmlRegistry
public class ObjectFactory {

    /**
     * Create a new ObjectFactory that can be used to create new instances of 
     * schema derived classes for package: com.obvezo.dms.dimensionExport
     * 
     */
    public ObjectFactory() {
    }

    /**
     * Create an instance of {@link DimensionalHierarchy}, representing "DimensionalHierarchy" xml having the elements "Dimension"
     * and "ReferenedDimensionHierarchy"
     * 
     */
    public DimensionalHierarchy createDimensionalHierarchy() {
        // Each call returns a new object with both lists unset; they are created on first access
        // through their getters.
        return new DimensionalHierarchy();
    }
}
