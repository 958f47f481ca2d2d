package com.obvezo.dms.webservice.rest.data;

import javax.xml.bind.annotation.XmlRegistry;

/**
 * This object contains factory methods for each Java content interface and Java
 * element interface generated in the
 * com.obvezo.dms.webservice.rest.data package.
 * <p>
 * An ObjectFactory allows you to programatically construct new instances of the
 * Java representation for XML content. The Java representation of XML content
 * can consist of schema derived interfaces and classes representing the binding
 * of schema type definitions, element declarations and model groups. Factory
 * methods for each of these are provided in this class.
 * 
 */
@XmlRegistry
public class ObjectFactory {

    /**
	 * Create a new JobInfo
	 * 
	 * @return the new object
	 */
    public JobInfo createJobInfo() {
        // This registry lets a JAXB context built from the package find every root element type,
        // so new root classes need a factory method here.
        return new JobInfo();
    }

    /**
	 * Create a new TypeJobInfo
	 * 
	 * @return the new object
	 */
    public TypeJobInfo createTypeJobInfo() {
        // The plain types are created here as well, because they are bound as named schema types
        // as well as being bases of the root classes.
        return new TypeJobInfo();
    }

    /**
	 * Create a new StreamScoreMetadata
	 * 
	 * @return the new object
	 */
    public StreamScoreMetadata createStreamScoreMetadata() {
        return new StreamScoreMetadata();
    }

    /**
	 * Create a new TypeStreamScoreMetadata
	 * 
	 * @return the new object
	 */
    public TypeStreamScoreMetadata createTypeStreamScoreMetadata() {
        return new TypeStreamScoreMetadata();
    }

    /**
	 * Create a new TypeSimpleAttribute
	 * 
	 * @return the new object
	 */
    public TypeSimpleAttribute createTypeSimpleAttribute() {
        return new TypeSimpleAttribute();
    }

    /**
	 * Create a new StringList
	 * 
	 * @return the new object
	 */
    public StringList createStringList() {
        return new StringList();
    }

    /**
	 * Create a new TypeStringList
	 * 
	 * @return the new object
	 */
    public TypeStringList createTypeStringList() {
        return new TypeStringList();
    }

    /**
	 * Create a new StreamBuildMetadata
	 * 
	 * @return the new object
	 */
    public StreamBuildMetadata createStreamBuildMetadata() {
        return new StreamBuildMetadata();
    }

    /**
	 * Create a new TypeStreamBuildMetadata
	 * 
	 * @return the new object
	 */
    public TypeStreamBuildMetadata createTypeStreamBuildMetadata() {
        return new TypeStreamBuildMetadata();
    }

    /**
	 * Create a new StringTable
	 * 
	 * @return the new object
	 */
    public StringTable createStringTable() {
        // StringTable has no Type base class, so only this single factory method covers it.
        return new StringTable();
    }

}
