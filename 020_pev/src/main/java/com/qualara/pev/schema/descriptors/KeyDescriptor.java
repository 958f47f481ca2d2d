/*
 * Describes to the Castor XML framework how a Key object maps to the key type in the pev
 * namespace. That type is a sequence of one or more keyColumn child elements, plus the attributes
 * name and isUnique. The constructor builds one field descriptor per property. Each descriptor is
 * paired with an anonymous handler: the marshaller calls it to read values from a Key, and the
 * unmarshaller calls it to write parsed values back. The overridden getters then report the XML
 * name, namespace and Java class fixed in the constructor.
 */
package com.qualara.pev.schema.descriptors;

import com.qualara.pev.schema.Key;

/**
 * Castor XML class descriptor for Key.
 */
@Deprecated
public class KeyDescriptor extends
        org.exolab.castor.xml.util.XMLClassDescriptorImpl {

    /**
     * False, so key is described as a named type and not as a top-level element;
     * isElementDefinition returns this value.
     */
    private boolean _elementDefinition;

    /**
     * Nothing in this class assigns it, so getNameSpacePrefix reports no prefix.
     */
    private java.lang.String _nsPrefix;

    private java.lang.String _nsURI;

    private java.lang.String _xmlName;

    /**
     * Nothing in this class assigns it, so getIdentity returns null and Key is described without
     * an identity field.
     */
    private org.exolab.castor.xml.XMLFieldDescriptor _identity;

    public KeyDescriptor(
    ) {
        super();
        _nsURI = "http://xml.qualara.com/pev";
        _xmlName = "key";
        _elementDefinition = false;
        // Child elements must appear in the order they are registered with addSequenceElement;
        // attributes take no part in that order.
        setCompositorAsSequence();
        // These three locals are reused for each field in turn, so each block sets up its own
        // descriptor, handler and validator before the next block reassigns them.
        org.exolab.castor.xml.util.XMLFieldDescriptorImpl  desc           = null;
        org.exolab.castor.mapping.FieldHandler             handler        = null;
        org.exolab.castor.xml.FieldValidator               fieldValidator = null;

        //-- _keyColumnList
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(com.qualara.pev.schema.Column.class, "_keyColumnList", "keyColumn", org.exolab.castor.xml.NodeType.Element);
        // Reads return the whole column collection, while writes add one Column per keyColumn
        // element, so the list grows in document order during unmarshalling.
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            @Override
            public java.lang.Object getValue( java.lang.Object object ) 
                throws java.lang.IllegalStateException
            {
                Key target = (Key) object;
                return target.getKeyColumn();
            }
            @Override
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws java.lang.IllegalStateException, java.lang.IllegalArgumentException
            {
                try {
                    Key target = (Key) object;
                    // A value that is not a Column raises ClassCastException here, which is
                    // rethrown as IllegalStateException carrying only the original's text.
                    target.addKeyColumn( (com.qualara.pev.schema.Column) value);
                } catch (java.lang.Exception ex) {
                    throw new java.lang.IllegalStateException(ex.toString());
                }
            }
            @Override
            public void resetValue( java.lang.Object object) 
                throws java.lang.IllegalStateException, java.lang.IllegalArgumentException
            {
                try {
                    Key target = (Key) object;
                    // Empties the column list, so a reset field starts with no columns before new
                    // values are added.
                    target.removeAllKeyColumn();
                } catch (java.lang.Exception ex) {
                    throw new java.lang.IllegalStateException(ex.toString());
                }
            }
            @Override
            public java.lang.Object newInstance( java.lang.Object parent ) {
                // Each keyColumn element gets a fresh Column for the unmarshaller to fill.
                return new com.qualara.pev.schema.Column();
            }
        } );
        // Declared as a list of Column elements in the pev namespace, both required and
        // multivalued; with the validator below demanding at least one, a key with zero columns
        // fails validation.
        desc.setSchemaType("list");
        desc.setComponentType("com.qualara.pev.schema.Column");
        desc.setHandler(handler);
        desc.setNameSpaceURI("http://xml.qualara.com/pev");
        desc.setRequired(true);
        desc.setMultivalued(true);
        addFieldDescriptor(desc);
        // keyColumn is the only element placed in the sequence.
        addSequenceElement(desc);
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        fieldValidator.setMinOccurs(1);
        desc.setValidator(fieldValidator);

        //-- _name
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_name", "name", org.exolab.castor.xml.NodeType.Attribute);
        // Unlike keyColumn, the name attribute gets no namespace; it is required with a minimum of
        // one occurrence, so a key without a name fails validation.
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            @Override
            public java.lang.Object getValue( java.lang.Object object ) 
                throws java.lang.IllegalStateException
            {
                Key target = (Key) object;
                return target.getName();
            }
            @Override
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws java.lang.IllegalStateException, java.lang.IllegalArgumentException
            {
                try {
                    Key target = (Key) object;
                    target.setName( (java.lang.String) value);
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
        desc.setRequired(true);
        desc.setMultivalued(false);
        addFieldDescriptor(desc);
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        fieldValidator.setMinOccurs(1);
        desc.setValidator(fieldValidator);

        //-- _isUnique
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.Boolean.TYPE, "_isUnique", "isUnique", org.exolab.castor.xml.NodeType.Attribute);
        // isUnique maps to a primitive boolean, so whether it is present is tracked separately
        // through hasIsUnique.
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            @Override
            public java.lang.Object getValue( java.lang.Object object ) 
                throws java.lang.IllegalStateException
            {
                Key target = (Key) object;
                // When the flag was never set, null is returned, so nothing is written for the
                // attribute instead of a default false.
                if (!target.hasIsUnique()) { return null; }
                return (target.getIsUnique() ? java.lang.Boolean.TRUE : java.lang.Boolean.FALSE);
            }
            @Override
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws java.lang.IllegalStateException, java.lang.IllegalArgumentException
            {
                try {
                    Key target = (Key) object;
                    // A null value goes to deleteIsUnique instead of being unboxed, which would
                    // throw NullPointerException.
                    if (value == null) {
                        target.deleteIsUnique();
                        return;
                    }
                    target.setIsUnique( ((java.lang.Boolean) value).booleanValue());
                } catch (java.lang.Exception ex) {
                    throw new java.lang.IllegalStateException(ex.toString());
                }
            }
            @Override
            public java.lang.Object newInstance( java.lang.Object parent ) {
                return null;
            }
        } );
        desc.setSchemaType("boolean");
        desc.setHandler(handler);
        // Neither setRequired nor a validator is applied here, so a key without isUnique passes
        // validation.
        desc.setMultivalued(false);
        addFieldDescriptor(desc);
    }

    @Override
    public org.exolab.castor.mapping.AccessMode getAccessMode(
    ) {
        // Returns null, so no access mode is declared for Key.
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
        return com.qualara.pev.schema.Key.class;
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
        // The descriptor serves as its own type validator, so validation applies the required
        // flags and validators registered in the constructor.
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
