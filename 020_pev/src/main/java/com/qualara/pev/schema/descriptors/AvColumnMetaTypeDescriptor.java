/*
 * Describes to Castor XML the named complex type avColumnMetaType. It extends the type described
 * by PevCatalogColumnDescriptor and adds three children in sequence: supportedEnvironments,
 * direction and description. Only supportedEnvironments is required, with minOccurs 1; direction
 * and description have no required flag and no validator, so either may be left out. Because
 * _elementDefinition is false, the type is reached through elements that use it, such as
 * columnMeta in AvColumnMetaDescriptor and AvTableResolutionDescriptor. getIdentity defers to the
 * base descriptor, since this class sets no identity of its own.
 */
package com.qualara.pev.schema.descriptors;

import com.qualara.pev.schema.AvColumnMetaType;

/**
 * Castor XML class descriptor for AvColumnMetaType.
 */
@Deprecated
public class AvColumnMetaTypeDescriptor extends
        com.qualara.pev.schema.descriptors.PevCatalogColumnDescriptor {

    private boolean _elementDefinition;

    private java.lang.String _nsPrefix;

    private java.lang.String _nsURI;

    private java.lang.String _xmlName;

    private org.exolab.castor.xml.XMLFieldDescriptor _identity;

    public AvColumnMetaTypeDescriptor(
    ) {
        super();
        // Registers a separate PevCatalogColumnDescriptor instance as the type being extended. The
        // non-flattening form keeps the base type's fields described by that instance rather than
        // copying them into this descriptor.
        setExtendsWithoutFlatten(new PevCatalogColumnDescriptor());
        _nsURI = "http://xml.qualara.com/pev";
        _xmlName = "avColumnMetaType";
        // False: this describes a type used by other elements, not a global element of its own.
        _elementDefinition = false;
        setCompositorAsSequence();
        org.exolab.castor.xml.util.XMLFieldDescriptorImpl  desc           = null;
        org.exolab.castor.mapping.FieldHandler             handler        = null;
        org.exolab.castor.xml.FieldValidator               fieldValidator = null;

        //-- _supportedEnvironments
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(com.qualara.pev.schema.ColumnEnvironmentType.class, "_supportedEnvironments", "supportedEnvironments", org.exolab.castor.xml.NodeType.Element);
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            @Override
            public java.lang.Object getValue( java.lang.Object object ) 
                throws java.lang.IllegalStateException
            {
                AvColumnMetaType target = (AvColumnMetaType) object;
                return target.getSupportedEnvironments();
            }
            @Override
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws java.lang.IllegalStateException, java.lang.IllegalArgumentException
            {
                try {
                    AvColumnMetaType target = (AvColumnMetaType) object;
                    // A value of any other class throws ClassCastException, which is rethrown as
                    // IllegalStateException with only its toString text.
                    target.setSupportedEnvironments( (com.qualara.pev.schema.ColumnEnvironmentType) value);
                } catch (java.lang.Exception ex) {
                    throw new java.lang.IllegalStateException(ex.toString());
                }
            }
            @Override
            public java.lang.Object newInstance( java.lang.Object parent ) {
                // Creates the empty ColumnEnvironmentType that Castor fills from the child element
                // before calling setValue.
                return new com.qualara.pev.schema.ColumnEnvironmentType();
            }
        } );
        desc.setSchemaType("com.qualara.pev.schema.ColumnEnvironmentType");
        desc.setHandler(handler);
        desc.setNameSpaceURI("http://xml.qualara.com/pev");
        // Required with minOccurs 1, unlike the two fields below, so a missing
        // supportedEnvironments element fails validation.
        desc.setRequired(true);
        desc.setMultivalued(false);
        addFieldDescriptor(desc);
        // Order of these calls fixes the order of the three added children: supportedEnvironments,
        // then direction, then description.
        addSequenceElement(desc);
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        fieldValidator.setMinOccurs(1);
        desc.setValidator(fieldValidator);

        //-- _direction
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(com.qualara.pev.schema.ColumnDirectionType.class, "_direction", "direction", org.exolab.castor.xml.NodeType.Element);
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            @Override
            public java.lang.Object getValue( java.lang.Object object ) 
                throws java.lang.IllegalStateException
            {
                AvColumnMetaType target = (AvColumnMetaType) object;
                return target.getDirection();
            }
            @Override
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws java.lang.IllegalStateException, java.lang.IllegalArgumentException
            {
                try {
                    AvColumnMetaType target = (AvColumnMetaType) object;
                    target.setDirection( (com.qualara.pev.schema.ColumnDirectionType) value);
                } catch (java.lang.Exception ex) {
                    throw new java.lang.IllegalStateException(ex.toString());
                }
            }
            @Override
            public java.lang.Object newInstance( java.lang.Object parent ) {
                // A fresh ColumnDirectionType per direction element; it is built only when the
                // element is present.
                return new com.qualara.pev.schema.ColumnDirectionType();
            }
        } );
        // No setRequired and no FieldValidator follow, so direction is optional and a missing
        // element leaves it unset.
        desc.setSchemaType("com.qualara.pev.schema.ColumnDirectionType");
        desc.setHandler(handler);
        desc.setNameSpaceURI("http://xml.qualara.com/pev");
        desc.setMultivalued(false);
        addFieldDescriptor(desc);
        addSequenceElement(desc);

        //-- _description
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_description", "description", org.exolab.castor.xml.NodeType.Element);
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            @Override
            public java.lang.Object getValue( java.lang.Object object ) 
                throws java.lang.IllegalStateException
            {
                AvColumnMetaType target = (AvColumnMetaType) object;
                return target.getDescription();
            }
            @Override
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws java.lang.IllegalStateException, java.lang.IllegalArgumentException
            {
                try {
                    AvColumnMetaType target = (AvColumnMetaType) object;
                    target.setDescription( (java.lang.String) value);
                } catch (java.lang.Exception ex) {
                    throw new java.lang.IllegalStateException(ex.toString());
                }
            }
            @Override
            public java.lang.Object newInstance( java.lang.Object parent ) {
                // Null because the string comes from the element text and needs no factory object.
                return null;
            }
        } );
        // Like direction, description is optional: it is neither marked required nor given a
        // validator.
        desc.setSchemaType("string");
        desc.setHandler(handler);
        desc.setNameSpaceURI("http://xml.qualara.com/pev");
        desc.setMultivalued(false);
        addFieldDescriptor(desc);
        addSequenceElement(desc);
    }

    @Override
    public org.exolab.castor.mapping.AccessMode getAccessMode(
    ) {
        return null;
    }

    @Override
    public org.exolab.castor.mapping.FieldDescriptor getIdentity(
    ) {
        // _identity is never assigned in this class, so the call always falls through to the
        // identity of the extended base descriptor.
        return _identity != null ? _identity : super.getIdentity();
    }

    @Override
    public java.lang.Class getJavaClass(
    ) {
        return com.qualara.pev.schema.AvColumnMetaType.class;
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
        // Validation of instances runs through this descriptor and its field validators.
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
