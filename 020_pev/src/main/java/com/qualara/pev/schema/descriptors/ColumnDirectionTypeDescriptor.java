/*
 * Maps a ColumnDirectionType to the columnDirectionType structure, a sequence of one or more value
 * elements that are each a member of the Direction enumeration. A single multivalued field
 * descriptor carries the list. Its anonymous handler appends through addValue and clears through
 * removeAllValue. An EnumFieldHandler wrapped around that handler converts each element's text to
 * and from Direction. The overridden getters return the names, namespace and validation fixed in
 * the constructor.
 */
package com.qualara.pev.schema.descriptors;

import com.qualara.pev.schema.ColumnDirectionType;

/**
 * Castor XML class descriptor for ColumnDirectionType.
 */
@Deprecated
public class ColumnDirectionTypeDescriptor extends
        org.exolab.castor.xml.util.XMLClassDescriptorImpl {

    private boolean _elementDefinition;

    private java.lang.String _nsPrefix;

    private java.lang.String _nsURI;

    private java.lang.String _xmlName;

    private org.exolab.castor.xml.XMLFieldDescriptor _identity;

    public ColumnDirectionTypeDescriptor(
    ) {
        super();
        _nsURI = "http://xml.qualara.com/pev";
        _xmlName = "columnDirectionType";
        _elementDefinition = false;
        setCompositorAsSequence();
        org.exolab.castor.xml.util.XMLFieldDescriptorImpl  desc           = null;
        org.exolab.castor.mapping.FieldHandler             handler        = null;
        org.exolab.castor.xml.FieldValidator               fieldValidator = null;

        //-- _valueList
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(com.qualara.pev.schema.types.Direction.class, "_valueList", "value", org.exolab.castor.xml.NodeType.Element);
        // Receives Direction objects already converted from text by the enum wrapper and adds one
        // per value element; two value elements leave a two-entry list in document order.
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            @Override
            public java.lang.Object getValue( java.lang.Object object ) 
                throws java.lang.IllegalStateException
            {
                ColumnDirectionType target = (ColumnDirectionType) object;
                return target.getValue();
            }
            @Override
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws java.lang.IllegalStateException, java.lang.IllegalArgumentException
            {
                try {
                    ColumnDirectionType target = (ColumnDirectionType) object;
                    target.addValue( (com.qualara.pev.schema.types.Direction) value);
                } catch (java.lang.Exception ex) {
                    throw new java.lang.IllegalStateException(ex.toString());
                }
            }
            // Empties the list through removeAllValue; any failure is rethrown as
            // IllegalStateException with only the original exception's text.
            @Override
            public void resetValue( java.lang.Object object) 
                throws java.lang.IllegalStateException, java.lang.IllegalArgumentException
            {
                try {
                    ColumnDirectionType target = (ColumnDirectionType) object;
                    target.removeAllValue();
                } catch (java.lang.Exception ex) {
                    throw new java.lang.IllegalStateException(ex.toString());
                }
            }
            @Override
            public java.lang.Object newInstance( java.lang.Object parent ) {
                return null;
            }
        } );
        // The wrapper must be built after the inner handler and before setHandler, because the
        // descriptor uses whichever handler it is given; without it the raw text would reach the
        // cast to Direction.
        handler = new org.exolab.castor.xml.handlers.EnumFieldHandler(com.qualara.pev.schema.types.Direction.class, handler);
        // Immutable because each Direction value is replaced, not edited.
        desc.setImmutable(true);
        desc.setSchemaType("list");
        desc.setComponentType("com.qualara.pev.schema.types.Direction");
        desc.setHandler(handler);
        desc.setNameSpaceURI("http://xml.qualara.com/pev");
        // Unlike the category list, this list is required with minOccurs 1, so validation rejects
        // a columnDirectionType with no value element.
        desc.setRequired(true);
        desc.setMultivalued(true);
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
        // _identity is never assigned in this class, so this returns null.
        return _identity;
    }

    @Override
    public java.lang.Class getJavaClass(
    ) {
        return com.qualara.pev.schema.ColumnDirectionType.class;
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
        // The descriptor is its own TypeValidator, which applies the minOccurs 1 rule set on the
        // value list.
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
