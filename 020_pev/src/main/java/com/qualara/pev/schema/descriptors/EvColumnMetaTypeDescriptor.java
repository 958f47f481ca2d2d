/*
 * Maps EvColumnMetaType for Castor as an extension of the catalog column mapping. super() sets up
 * the inherited PevCatalogColumn fields. setExtendsWithoutFlatten then records a separate
 * PevCatalogColumnDescriptor as the base type, and the constructor adds four optional child
 * elements in this order: category, minimum, maximum and description. category holds a
 * ColumnCategoryType object, and the other three are strings. None of the four has setRequired or
 * a field validator, so any of them may be missing. getIdentity falls back to the inherited
 * identity when this class has none of its own.
 */
package com.qualara.pev.schema.descriptors;

import com.qualara.pev.schema.EvColumnMetaType;

/**
 * Castor XML class descriptor for EvColumnMetaType.
 */
@Deprecated
public class EvColumnMetaTypeDescriptor extends
        com.qualara.pev.schema.descriptors.PevCatalogColumnDescriptor {

    private boolean _elementDefinition;

    private java.lang.String _nsPrefix;

    private java.lang.String _nsURI;

    private java.lang.String _xmlName;

    private org.exolab.castor.xml.XMLFieldDescriptor _identity;

    public EvColumnMetaTypeDescriptor(
    ) {
        // The superclass constructor runs first, so any fields it registers are in place before
        // the extension fields below are added.
        super();
        // Names a new PevCatalogColumnDescriptor as the base type without merging its fields into
        // this descriptor's own field list.
        setExtendsWithoutFlatten(new PevCatalogColumnDescriptor());
        // These private fields hide the superclass's fields of the same names, and the getters
        // below return this class's values, such as the name evColumnMetaType.
        _nsURI = "http://xml.qualara.com/pev";
        _xmlName = "evColumnMetaType";
        // False marks EvColumnMetaType as a type definition; the XML elements that carry it, such
        // as columnMeta, are defined by other descriptors.
        _elementDefinition = false;
        // Sequence order comes from the addSequenceElement calls below, so category is expected
        // before minimum, minimum before maximum, and maximum before description.
        setCompositorAsSequence();
        org.exolab.castor.xml.util.XMLFieldDescriptorImpl  desc           = null;
        // No FieldValidator variable is declared, because none of this class's fields gets an
        // occurrence rule.
        org.exolab.castor.mapping.FieldHandler             handler        = null;

        //-- _category
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(com.qualara.pev.schema.ColumnCategoryType.class, "_category", "category", org.exolab.castor.xml.NodeType.Element);
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            @Override
            public java.lang.Object getValue( java.lang.Object object ) 
                throws java.lang.IllegalStateException
            {
                EvColumnMetaType target = (EvColumnMetaType) object;
                return target.getCategory();
            }
            @Override
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws java.lang.IllegalStateException, java.lang.IllegalArgumentException
            {
                try {
                    EvColumnMetaType target = (EvColumnMetaType) object;
                    // A value that cannot be cast to ColumnCategoryType is reported as
                    // IllegalStateException that keeps only the original exception's text.
                    target.setCategory( (com.qualara.pev.schema.ColumnCategoryType) value);
                } catch (java.lang.Exception ex) {
                    throw new java.lang.IllegalStateException(ex.toString());
                }
            }
            @Override
            public java.lang.Object newInstance( java.lang.Object parent ) {
                // Creates the empty ColumnCategoryType that Castor fills from the category element
                // before calling setValue.
                return new com.qualara.pev.schema.ColumnCategoryType();
            }
        } );
        desc.setSchemaType("com.qualara.pev.schema.ColumnCategoryType");
        desc.setHandler(handler);
        desc.setNameSpaceURI("http://xml.qualara.com/pev");
        // No setRequired call and no validator are made, so an element without category still
        // passes validation and getCategory returns whatever the object holds by default.
        desc.setMultivalued(false);
        addFieldDescriptor(desc);
        addSequenceElement(desc);

        //-- _minimum
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_minimum", "minimum", org.exolab.castor.xml.NodeType.Element);
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            @Override
            public java.lang.Object getValue( java.lang.Object object ) 
                throws java.lang.IllegalStateException
            {
                EvColumnMetaType target = (EvColumnMetaType) object;
                return target.getMinimum();
            }
            @Override
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws java.lang.IllegalStateException, java.lang.IllegalArgumentException
            {
                try {
                    EvColumnMetaType target = (EvColumnMetaType) object;
                    target.setMinimum( (java.lang.String) value);
                } catch (java.lang.Exception ex) {
                    throw new java.lang.IllegalStateException(ex.toString());
                }
            }
            @Override
            public java.lang.Object newInstance( java.lang.Object parent ) {
                // Null is returned because string elements need no holder object; the parsed text
                // comes in through setValue.
                return null;
            }
        } );
        desc.setSchemaType("string");
        desc.setHandler(handler);
        desc.setNameSpaceURI("http://xml.qualara.com/pev");
        desc.setMultivalued(false);
        addFieldDescriptor(desc);
        addSequenceElement(desc);

        //-- _maximum
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_maximum", "maximum", org.exolab.castor.xml.NodeType.Element);
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            @Override
            public java.lang.Object getValue( java.lang.Object object ) 
                throws java.lang.IllegalStateException
            {
                EvColumnMetaType target = (EvColumnMetaType) object;
                return target.getMaximum();
            }
            @Override
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws java.lang.IllegalStateException, java.lang.IllegalArgumentException
            {
                try {
                    EvColumnMetaType target = (EvColumnMetaType) object;
                    // Any failure, including a cast failure, becomes IllegalStateException with
                    // only the message text of the cause.
                    target.setMaximum( (java.lang.String) value);
                } catch (java.lang.Exception ex) {
                    throw new java.lang.IllegalStateException(ex.toString());
                }
            }
            @Override
            public java.lang.Object newInstance( java.lang.Object parent ) {
                return null;
            }
        } );
        desc.setSchemaType("string");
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
                EvColumnMetaType target = (EvColumnMetaType) object;
                return target.getDescription();
            }
            @Override
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws java.lang.IllegalStateException, java.lang.IllegalArgumentException
            {
                try {
                    EvColumnMetaType target = (EvColumnMetaType) object;
                    target.setDescription( (java.lang.String) value);
                } catch (java.lang.Exception ex) {
                    throw new java.lang.IllegalStateException(ex.toString());
                }
            }
            @Override
            public java.lang.Object newInstance( java.lang.Object parent ) {
                return null;
            }
        } );
        desc.setSchemaType("string");
        desc.setHandler(handler);
        desc.setNameSpaceURI("http://xml.qualara.com/pev");
        desc.setMultivalued(false);
        addFieldDescriptor(desc);
        // Registered last, so description must follow category, minimum and maximum when they are
        // present.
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
        // _identity is not set here, so the identity always comes from the
        // PevCatalogColumnDescriptor superclass.
        return _identity != null ? _identity : super.getIdentity();
    }

    @Override
    public java.lang.Class getJavaClass(
    ) {
        // Returns the subclass, so Castor builds EvColumnMetaType objects even though the field
        // layout comes partly from the catalog column descriptor.
        return com.qualara.pev.schema.EvColumnMetaType.class;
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
