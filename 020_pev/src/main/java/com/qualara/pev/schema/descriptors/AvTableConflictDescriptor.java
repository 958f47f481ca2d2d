/*
 * Tells Castor XML how AvTableConflict maps to the global element avTableConflict. It extends the
 * type described by PevCatalogTableDescriptor and adds one repeated child, avColumnConflict, which
 * must occur at least once. The only handler reads the list through getAvColumnConflict and
 * appends one unmarshalled child per setValue call. It clears the list through
 * removeAllAvColumnConflict and creates an empty AvColumnConflict for each child element.
 * getIdentity defers to the base descriptor, since this class sets no identity of its own.
 */
package com.qualara.pev.schema.descriptors;

import com.qualara.pev.schema.AvTableConflict;

/**
 * Castor XML class descriptor for AvTableConflict.
 */
@Deprecated
public class AvTableConflictDescriptor extends
        com.qualara.pev.schema.descriptors.PevCatalogTableDescriptor {

    private boolean _elementDefinition;

    private java.lang.String _nsPrefix;

    private java.lang.String _nsURI;

    private java.lang.String _xmlName;

    private org.exolab.castor.xml.XMLFieldDescriptor _identity;

    public AvTableConflictDescriptor(
    ) {
        super();
        // Links a separate PevCatalogTableDescriptor instance as the extended type, so the base
        // table fields stay described there rather than being copied in.
        setExtendsWithoutFlatten(new PevCatalogTableDescriptor());
        _nsURI = "http://xml.qualara.com/pev";
        _xmlName = "avTableConflict";
        // True: unlike the named column type, this class is a global element that may appear on
        // its own.
        _elementDefinition = true;
        setCompositorAsSequence();
        org.exolab.castor.xml.util.XMLFieldDescriptorImpl  desc           = null;
        org.exolab.castor.mapping.FieldHandler             handler        = null;
        org.exolab.castor.xml.FieldValidator               fieldValidator = null;

        //-- _avColumnConflictList
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(com.qualara.pev.schema.AvColumnConflict.class, "_avColumnConflictList", "avColumnConflict", org.exolab.castor.xml.NodeType.Element);
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            @Override
            public java.lang.Object getValue( java.lang.Object object ) 
                throws java.lang.IllegalStateException
            {
                AvTableConflict target = (AvTableConflict) object;
                return target.getAvColumnConflict();
            }
            @Override
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws java.lang.IllegalStateException, java.lang.IllegalArgumentException
            {
                try {
                    AvTableConflict target = (AvTableConflict) object;
                    // Each call appends one AvColumnConflict, so a document with three
                    // avColumnConflict elements yields three calls and a three-entry list.
                    target.addAvColumnConflict( (com.qualara.pev.schema.AvColumnConflict) value);
                } catch (java.lang.Exception ex) {
                    throw new java.lang.IllegalStateException(ex.toString());
                }
            }
            @Override
            public void resetValue( java.lang.Object object) 
                throws java.lang.IllegalStateException, java.lang.IllegalArgumentException
            {
                try {
                    AvTableConflict target = (AvTableConflict) object;
                    // Clears every entry in one call.
                    target.removeAllAvColumnConflict();
                } catch (java.lang.Exception ex) {
                    throw new java.lang.IllegalStateException(ex.toString());
                }
            }
            @Override
            public java.lang.Object newInstance( java.lang.Object parent ) {
                // Each child element starts as an empty AvColumnConflict, which is filled through
                // AvColumnConflictDescriptor and then appended by setValue.
                return new com.qualara.pev.schema.AvColumnConflict();
            }
        } );
        // "list" plus the component type and multivalued(true) mark a collection of
        // AvColumnConflict, not a single value.
        desc.setSchemaType("list");
        desc.setComponentType("com.qualara.pev.schema.AvColumnConflict");
        desc.setHandler(handler);
        desc.setNameSpaceURI("http://xml.qualara.com/pev");
        desc.setRequired(true);
        desc.setMultivalued(true);
        addFieldDescriptor(desc);
        addSequenceElement(desc);
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        // An empty list fails validation; no upper bound is set.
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
        // _identity is never assigned here, so the base descriptor's identity is returned.
        return _identity != null ? _identity : super.getIdentity();
    }

    @Override
    public java.lang.Class getJavaClass(
    ) {
        return com.qualara.pev.schema.AvTableConflict.class;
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
        // The descriptor validates instances itself, applying the minOccurs rule above.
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
