/*
 * Tells Castor XML how AvColumnMeta maps to the global element avColumnMeta: a sequence of exactly
 * two required children, the string versionUri followed by columnMeta of type AvColumnMetaType.
 * Each child gets its own anonymous handler that reads through the matching getter and writes
 * through the matching setter. Failures in a setter are wrapped in IllegalStateException. Only the
 * complex child has a factory: newInstance creates an AvColumnMetaType for columnMeta, while the
 * string field returns null. The overrides at the end return the namespace, element name and flags
 * fixed in the constructor.
 */
package com.qualara.pev.schema.descriptors;

import com.qualara.pev.schema.AvColumnMeta;

/**
 * Castor XML class descriptor for AvColumnMeta.
 */
@Deprecated
public class AvColumnMetaDescriptor extends
        org.exolab.castor.xml.util.XMLClassDescriptorImpl {

    private boolean _elementDefinition;

    private java.lang.String _nsPrefix;

    private java.lang.String _nsURI;

    private java.lang.String _xmlName;

    private org.exolab.castor.xml.XMLFieldDescriptor _identity;

    public AvColumnMetaDescriptor(
    ) {
        super();
        _nsURI = "http://xml.qualara.com/pev";
        _xmlName = "avColumnMeta";
        _elementDefinition = true;
        // Sequence order follows the addSequenceElement calls below: versionUri must come before
        // columnMeta, and swapping the two blocks would change the expected element order.
        setCompositorAsSequence();
        org.exolab.castor.xml.util.XMLFieldDescriptorImpl  desc           = null;
        org.exolab.castor.mapping.FieldHandler             handler        = null;
        org.exolab.castor.xml.FieldValidator               fieldValidator = null;

        //-- _versionUri
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_versionUri", "versionUri", org.exolab.castor.xml.NodeType.Element);
        // Single-valued, so setValue replaces the previous value instead of adding to a
        // collection.
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            @Override
            public java.lang.Object getValue( java.lang.Object object ) 
                throws java.lang.IllegalStateException
            {
                AvColumnMeta target = (AvColumnMeta) object;
                return target.getVersionUri();
            }
            @Override
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws java.lang.IllegalStateException, java.lang.IllegalArgumentException
            {
                try {
                    AvColumnMeta target = (AvColumnMeta) object;
                    // A value that is not a String throws ClassCastException, which the catch
                    // turns into IllegalStateException.
                    target.setVersionUri( (java.lang.String) value);
                } catch (java.lang.Exception ex) {
                    throw new java.lang.IllegalStateException(ex.toString());
                }
            }
            @Override
            public java.lang.Object newInstance( java.lang.Object parent ) {
                // Null because a string value comes from the element text, so there is no object
                // to construct up front.
                return null;
            }
        } );
        desc.setSchemaType("string");
        desc.setHandler(handler);
        desc.setNameSpaceURI("http://xml.qualara.com/pev");
        // Marked required and given minOccurs 1 below, so a document without versionUri fails
        // validation.
        desc.setRequired(true);
        desc.setMultivalued(false);
        addFieldDescriptor(desc);
        addSequenceElement(desc);
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        fieldValidator.setMinOccurs(1);
        desc.setValidator(fieldValidator);

        //-- _columnMeta
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(com.qualara.pev.schema.AvColumnMetaType.class, "_columnMeta", "columnMeta", org.exolab.castor.xml.NodeType.Element);
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            @Override
            public java.lang.Object getValue( java.lang.Object object ) 
                throws java.lang.IllegalStateException
            {
                AvColumnMeta target = (AvColumnMeta) object;
                return target.getColumnMeta();
            }
            @Override
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws java.lang.IllegalStateException, java.lang.IllegalArgumentException
            {
                try {
                    AvColumnMeta target = (AvColumnMeta) object;
                    target.setColumnMeta( (com.qualara.pev.schema.AvColumnMetaType) value);
                } catch (java.lang.Exception ex) {
                    throw new java.lang.IllegalStateException(ex.toString());
                }
            }
            @Override
            public java.lang.Object newInstance( java.lang.Object parent ) {
                // A new, empty AvColumnMetaType for the columnMeta child; it is filled from the
                // XML and then passed to setValue.
                return new com.qualara.pev.schema.AvColumnMetaType();
            }
        } );
        // The schema type here is the Java class name of a complex type, not an XML Schema
        // built-in as with "string" above.
        desc.setSchemaType("com.qualara.pev.schema.AvColumnMetaType");
        desc.setHandler(handler);
        desc.setNameSpaceURI("http://xml.qualara.com/pev");
        // Required like versionUri, so both children must be present for validation to pass.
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
        return _identity;
    }

    @Override
    public java.lang.Class getJavaClass(
    ) {
        return com.qualara.pev.schema.AvColumnMeta.class;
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
        // The descriptor is its own validator, applying the minOccurs checks set in the
        // constructor.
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
