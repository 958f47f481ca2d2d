/*
 * Describes to Castor XML the named type categoryQuery. It extends the type described by
 * MetadataQueryDescriptor and adds one required string child, variableName. The constructor builds
 * that single field descriptor, whose handler reads through getVariableName and writes through
 * setVariableName. Setter failures are wrapped in IllegalStateException. Since _elementDefinition
 * is false, the type is used through other elements rather than as a global element, and identity
 * comes from the base descriptor.
 */
package com.qualara.pev.schema.descriptors;

import com.qualara.pev.schema.CategoryQuery;

/**
 * Castor XML class descriptor for CategoryQuery.
 */
@Deprecated
public class CategoryQueryDescriptor extends
        com.qualara.pev.schema.descriptors.MetadataQueryDescriptor {

    private boolean _elementDefinition;

    private java.lang.String _nsPrefix;

    private java.lang.String _nsURI;

    private java.lang.String _xmlName;

    private org.exolab.castor.xml.XMLFieldDescriptor _identity;

    public CategoryQueryDescriptor(
    ) {
        super();
        // The fields of the base query type stay described by this separate
        // MetadataQueryDescriptor instance; only variableName is added here.
        setExtendsWithoutFlatten(new MetadataQueryDescriptor());
        _nsURI = "http://xml.qualara.com/pev";
        _xmlName = "categoryQuery";
        // False: categoryQuery is a type description, not an element that can stand alone in a
        // document.
        _elementDefinition = false;
        setCompositorAsSequence();
        org.exolab.castor.xml.util.XMLFieldDescriptorImpl  desc           = null;
        org.exolab.castor.mapping.FieldHandler             handler        = null;
        org.exolab.castor.xml.FieldValidator               fieldValidator = null;

        //-- _variableName
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_variableName", "variableName", org.exolab.castor.xml.NodeType.Element);
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            @Override
            public java.lang.Object getValue( java.lang.Object object ) 
                throws java.lang.IllegalStateException
            {
                CategoryQuery target = (CategoryQuery) object;
                return target.getVariableName();
            }
            @Override
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws java.lang.IllegalStateException, java.lang.IllegalArgumentException
            {
                try {
                    CategoryQuery target = (CategoryQuery) object;
                    // A non-String value raises ClassCastException, which is rethrown as
                    // IllegalStateException carrying only its toString text.
                    target.setVariableName( (java.lang.String) value);
                } catch (java.lang.Exception ex) {
                    throw new java.lang.IllegalStateException(ex.toString());
                }
            }
            @Override
            public java.lang.Object newInstance( java.lang.Object parent ) {
                // Null because the value comes from element text, so there is nothing to
                // construct.
                return null;
            }
        } );
        desc.setSchemaType("string");
        desc.setHandler(handler);
        desc.setNameSpaceURI("http://xml.qualara.com/pev");
        // Required, with minOccurs 1 set below, so a categoryQuery without variableName fails
        // validation.
        desc.setRequired(true);
        desc.setMultivalued(false);
        addFieldDescriptor(desc);
        addSequenceElement(desc);
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        fieldValidator.setMinOccurs(1);
        desc.setValidator(fieldValidator);
    }

    @Override
    public org.exolab.castor.mapping.AccessMode getAccessMode(
    ) {
        return null;
    }

    @Override
    public org.exolab.castor.mapping.FieldDescriptor getIdentity(
    ) {
        // _identity is never assigned in this class, so the base descriptor supplies the identity.
        return _identity != null ? _identity : super.getIdentity();
    }

    @Override
    public java.lang.Class getJavaClass(
    ) {
        return com.qualara.pev.schema.CategoryQuery.class;
    }

    @Override
    public java.lang.String getNameSpacePrefix(
    ) {
        return _nsPrefix;
    }

    @Override
    public java.lang.String getNameSpaceURI(
    ) {
        return _nsURI;
    }

    @Override
    public org.exolab.castor.xml.TypeValidator getValidator(
    ) {
        // The descriptor is its own validator, so the minOccurs rule on variableName is checked
        // through it.
        return this;
    }

    @Override
    public java.lang.String getXMLName(
    ) {
        return _xmlName;
    }

    @Override
    public boolean isElementDefinition(
    ) {
        return _elementDefinition;
    }

}
