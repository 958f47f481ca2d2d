/*
 * Castor class descriptor that tells Castor's XML framework how the PevDataType class maps to the
 * pevDataType schema type in the types namespace. The constructor fills the name fields and the
 * getters report them to Castor. _elementDefinition set to false marks this as a type rather than
 * a top-level element.
 */
package com.qualara.pev.schema.types.descriptors;

import org.exolab.castor.xml.util.XMLClassDescriptorImpl;

/**
 * Class PevDataTypeDescriptor.
 */
@Deprecated
public class PevDataTypeDescriptor extends XMLClassDescriptorImpl {

    private String _nsURI;

    private String _xmlName;

    private boolean _elementDefinition;

    /**
     * Nothing here assigns this field or _identity, so both getters return null.
     */
    private String _nsPrefix;

    private org.exolab.castor.xml.XMLFieldDescriptor _identity;

    public PevDataTypeDescriptor() {
        super();
        _nsURI = "http://xml.qualara.com/pev/types";
        _xmlName = "pevDataType";
        _elementDefinition = false;
    }

    public boolean isElementDefinition() {
        return _elementDefinition;
    }

    public java.lang.String getNameSpacePrefix() {
        return _nsPrefix;
    }

    public java.lang.String getNameSpaceURI() {
        return _nsURI;
    }

    /**
     * The descriptor acts as its own TypeValidator.
     */
    public org.exolab.castor.xml.TypeValidator getValidator() {
        return this;
    }

    public java.lang.String getXMLName() {
        return _xmlName;
    }

    public org.exolab.castor.mapping.FieldDescriptor getIdentity() {
        return _identity;
    }

    public java.lang.Class getJavaClass() {
        return com.qualara.pev.schema.types.PevDataType.class;
    }

    public org.exolab.castor.mapping.AccessMode getAccessMode() {
        return null;
    }
}
