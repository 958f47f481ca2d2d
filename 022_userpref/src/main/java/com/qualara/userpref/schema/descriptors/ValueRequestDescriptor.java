/*
 * Maps a ValueRequest to and from a valueRequest element in the userPref namespace for Castor XML.
 * The constructor registers one field descriptor for each of five attributes: forEdit, defID,
 * valuesKey, principalID and passwordEncryptionKey. Each descriptor carries an anonymous handler
 * that reads or writes the bean through its accessors: getValue when marshalling, setValue when
 * unmarshalling. The overridden getters report the element name, namespace, Java class and
 * validator that Castor uses when it handles this element.
 */
package com.qualara.userpref.schema.descriptors;

import com.qualara.userpref.schema.ValueRequest;

/**
 * Castor XML class descriptor for ValueRequest.
 */
@Deprecated
public class ValueRequestDescriptor extends
        org.exolab.castor.xml.util.XMLClassDescriptorImpl {

    /**
     * Set to true in the constructor, so isElementDefinition reports ValueRequest as a top-level
     * element rather than only a complex type.
     */
    private boolean _elementDefinition;

    /**
     * Never assigned, so getNameSpacePrefix always returns null.
     */
    private java.lang.String _nsPrefix;

    private java.lang.String _nsURI;

    private java.lang.String _xmlName;

    /**
     * No identity field is registered, so getIdentity returns null.
     */
    private org.exolab.castor.xml.XMLFieldDescriptor _identity;

    public ValueRequestDescriptor(
    ) {
        super();
        _nsURI = "http://www.qualara.com/pes/userPref";
        _xmlName = "valueRequest";
        _elementDefinition = true;
        // Sets the compositor to sequence; every field added below is an attribute, so no child
        // elements are ordered by it.
        setCompositorAsSequence();
        // Reused for each field: each block below builds a descriptor, attaches its handler, sets
        // the schema type and namespace, and registers it with addFieldDescriptor.
        org.exolab.castor.xml.util.XMLFieldDescriptorImpl  desc           = null;
        org.exolab.castor.mapping.FieldHandler             handler        = null;

        //-- _forEdit
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.Boolean.TYPE, "_forEdit", "forEdit", org.exolab.castor.xml.NodeType.Attribute);
        // forEdit is a primitive boolean paired with a has-flag, so this handler maps "unset" to
        // null and back instead of to false.
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            @Override
            public java.lang.Object getValue( java.lang.Object object ) 
                throws java.lang.IllegalStateException
            {
                ValueRequest target = (ValueRequest) object;
                // Returning null when the flag is unset keeps an unset forEdit apart from an
                // explicit false on output.
                if (!target.hasForEdit()) { return null; }
                // Hands back the shared Boolean constants rather than boxing a new object.
                return (target.getForEdit() ? java.lang.Boolean.TRUE : java.lang.Boolean.FALSE);
            }
            @Override
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws java.lang.IllegalStateException, java.lang.IllegalArgumentException
            {
                try {
                    ValueRequest target = (ValueRequest) object;
                    // A null value clears the has-flag through deleteForEdit instead of storing
                    // false, so a later getValue returns null again.
                    if (value == null) {
                        target.deleteForEdit();
                        return;
                    }
                    // The cast expects a Boolean, the Java type given for this descriptor; any
                    // other type raises ClassCastException, which the catch below rewraps.
                    target.setForEdit( ((java.lang.Boolean) value).booleanValue());
                } catch (java.lang.Exception ex) {
                    // Any failure surfaces as IllegalStateException carrying only the original
                    // exception's text, not the exception itself.
                    throw new java.lang.IllegalStateException(ex.toString());
                }
            }
            @Override
            public java.lang.Object newInstance( java.lang.Object parent ) {
                // Returns null: this handler creates no instance, since the attribute holds a
                // simple value.
                return null;
            }
        } );
        // The boolean schema type tells Castor how to convert the attribute text to and from the
        // field value.
        desc.setSchemaType("boolean");
        desc.setHandler(handler);
        desc.setNameSpaceURI("http://www.qualara.com/pes/userPref");
        desc.setMultivalued(false);
        addFieldDescriptor(desc);

        //-- _defID
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_defID", "defID", org.exolab.castor.xml.NodeType.Attribute);
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            @Override
            public java.lang.Object getValue( java.lang.Object object ) 
                throws java.lang.IllegalStateException
            {
                ValueRequest target = (ValueRequest) object;
                // Returned as is; a null defID gives the attribute no value.
                return target.getDefID();
            }
            @Override
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws java.lang.IllegalStateException, java.lang.IllegalArgumentException
            {
                try {
                    ValueRequest target = (ValueRequest) object;
                    // Null is stored as null; a value that is not a String fails the cast and
                    // becomes IllegalStateException.
                    target.setDefID( (java.lang.String) value);
                } catch (java.lang.Exception ex) {
                    throw new java.lang.IllegalStateException(ex.toString());
                }
            }
            @Override
            public java.lang.Object newInstance( java.lang.Object parent ) {
                return null;
            }
        } );
        // The defID, valuesKey, principalID and passwordEncryptionKey blocks differ only in names
        // and accessors; all are single-valued string attributes in the same namespace.
        desc.setSchemaType("string");
        desc.setHandler(handler);
        desc.setNameSpaceURI("http://www.qualara.com/pes/userPref");
        desc.setMultivalued(false);
        addFieldDescriptor(desc);

        //-- _valuesKey
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_valuesKey", "valuesKey", org.exolab.castor.xml.NodeType.Attribute);
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            @Override
            public java.lang.Object getValue( java.lang.Object object ) 
                throws java.lang.IllegalStateException
            {
                ValueRequest target = (ValueRequest) object;
                return target.getValuesKey();
            }
            @Override
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws java.lang.IllegalStateException, java.lang.IllegalArgumentException
            {
                try {
                    ValueRequest target = (ValueRequest) object;
                    // Same pattern as defID: the value passes through unchanged, including null.
                    target.setValuesKey( (java.lang.String) value);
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
        desc.setNameSpaceURI("http://www.qualara.com/pes/userPref");
        desc.setMultivalued(false);
        addFieldDescriptor(desc);

        //-- _principalID
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_principalID", "principalID", org.exolab.castor.xml.NodeType.Attribute);
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            @Override
            public java.lang.Object getValue( java.lang.Object object ) 
                throws java.lang.IllegalStateException
            {
                ValueRequest target = (ValueRequest) object;
                return target.getPrincipalID();
            }
            @Override
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws java.lang.IllegalStateException, java.lang.IllegalArgumentException
            {
                try {
                    ValueRequest target = (ValueRequest) object;
                    // Same pass-through as the other string attributes; there is no has-flag, so
                    // null itself marks "unset".
                    target.setPrincipalID( (java.lang.String) value);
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
        desc.setNameSpaceURI("http://www.qualara.com/pes/userPref");
        desc.setMultivalued(false);
        addFieldDescriptor(desc);

        //-- _passwordEncryptionKey
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_passwordEncryptionKey", "passwordEncryptionKey", org.exolab.castor.xml.NodeType.Attribute);
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            @Override
            public java.lang.Object getValue( java.lang.Object object ) 
                throws java.lang.IllegalStateException
            {
                ValueRequest target = (ValueRequest) object;
                return target.getPasswordEncryptionKey();
            }
            @Override
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws java.lang.IllegalStateException, java.lang.IllegalArgumentException
            {
                try {
                    ValueRequest target = (ValueRequest) object;
                    // Stored exactly as received from the attribute text; no transformation
                    // happens in this handler.
                    target.setPasswordEncryptionKey( (java.lang.String) value);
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
        desc.setNameSpaceURI("http://www.qualara.com/pes/userPref");
        desc.setMultivalued(false);
        addFieldDescriptor(desc);
    }

    /**
     * Returns null, so no access mode is declared for this class.
     */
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

    /**
     * The Java class Castor pairs with this descriptor; it must match the type cast in every
     * handler above.
     */
    @Override
    public java.lang.Class getJavaClass(
    ) {
        return com.qualara.userpref.schema.ValueRequest.class;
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

    /**
     * The descriptor serves as its own TypeValidator, through the validation support it inherits
     * from XMLClassDescriptorImpl.
     */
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

    /**
     * Always true here, because the constructor fixes _elementDefinition and nothing changes it
     * afterwards.
     */
    @Override
    public boolean isElementDefinition(
    ) {
        return _elementDefinition;
    }

}
