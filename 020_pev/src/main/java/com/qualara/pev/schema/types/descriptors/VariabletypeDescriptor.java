package com.qualara.pev.schema.types.descriptors;

import org.exolab.castor.xml.util.XMLClassDescriptorImpl;

/**
 * Class VariabletypeDescriptor.
 */
@Deprecated
public class VariabletypeDescriptor extends XMLClassDescriptorImpl {

    /**
     * Field _nsURI
     */
    private String _nsURI;
    
    /**
     * Field _xmlName
     */
    private String _xmlName;
    
    /**
     * Field _elementDefinition
     */
    private boolean _elementDefinition;
    
    /**
     * Field _nsPrefix
     */
    private String _nsPrefix;
    
    /**
     * Field _identity
     */
    private org.exolab.castor.xml.XMLFieldDescriptor _identity;

    /**
     * Method isElementDefinition.
     * @return true if XMl schema definition of this class is that of a global
     *  element or element with anonymous type definition.
     */
    public boolean isElementDefinition(){
        // Always false for this descriptor, because the constructor sets it so and nothing else
        // writes it.
        return _elementDefinition; 
    }

    /**
     * Method getNameSpacePrefix.
     * @return the namespace prefix to use when marshaling as XML.
     */
    public java.lang.String getNameSpacePrefix(){
        // Always null, since no code here assigns _nsPrefix.
        return _nsPrefix; 
    }

    /**
     * Method getNameSpaceURI.
     * @return the namespace URI used when marshaling to XML.
     */
    public java.lang.String getNameSpaceURI(){
        return _nsURI; 
    }

    /**
     * Method getValidator.
     * @return a specific validator for the class described by this
     *  ClassDescriptor.
     */
    public org.exolab.castor.xml.TypeValidator getValidator(){
        // Returns this descriptor itself as the type validator, so validation goes through the
        // inherited XMLClassDescriptorImpl behaviour.
        return this; 
    }

    /**
     * Method getXMLName.
     * @return the XML Name for the Class being described.
     */
    public java.lang.String getXMLName(){
        return _xmlName; 
    }

    /**
     * Method getIdentity.
     * @return the identity descriptor
     */
    public org.exolab.castor.mapping.FieldDescriptor getIdentity(){
        // Always null, since _identity is never assigned.
        return _identity; 
    }

    public VariabletypeDescriptor() {
        super();
        // The name keeps the lower-case "type" exactly as "Variabletype"; it must match the schema
        // name letter for letter, or marshalled values will not round-trip.
        _nsURI = "http://xml.qualara.com/pev";
        _xmlName = "Variabletype";
        _elementDefinition = false;
    }

    /**
     * Method getJavaClass.
     * @return the Java Class being described by this ClassDescriptor.
     */
    public java.lang.Class getJavaClass(){
        return com.qualara.pev.schema.types.Variabletype.class; 
    }

    /**
     * Method getAccessMode.
     * @return the access mode specified for this class.
     */
    public org.exolab.castor.mapping.AccessMode getAccessMode(){
        // Null means no access mode is declared for the described class.
        return null; 
    }

}
