/*
 * Describes to the Castor XML framework how VariableMetaType maps to the complex type
 * variableMetaType in the pev namespace. It registers ten child elements in a fixed sequence:
 * name, varType, displayName, dataType, measurementLevel, size, numberCategoriesExisting,
 * categoriesRetrieved, multipleResponseSetInfo, customAttributesSetInfo. Each field has an
 * anonymous handler that uses the getter and setter of VariableMetaType. The three enum fields are
 * wrapped in EnumFieldHandler, the two int fields go through has/delete methods to show absence,
 * and the three list fields are appended one item at a time. No field is marked required and none
 * has a FieldValidator, so every element is optional during validation.
 */
package com.qualara.pev.schema.descriptors;

import com.qualara.pev.schema.VariableMetaType;

/**
 * Castor XML class descriptor for VariableMetaType.
 */
@Deprecated
public class VariableMetaTypeDescriptor extends
        org.exolab.castor.xml.util.XMLClassDescriptorImpl {

    private boolean _elementDefinition;

    private java.lang.String _nsPrefix;

    private java.lang.String _nsURI;

    private java.lang.String _xmlName;

    private org.exolab.castor.xml.XMLFieldDescriptor _identity;

    public VariableMetaTypeDescriptor(
    ) {
        super();
        _nsURI = "http://xml.qualara.com/pev";
        _xmlName = "variableMetaType";
        // False marks this as a complex type used by other elements, not as a document element of
        // its own.
        _elementDefinition = false;
        // The sequence compositor makes the order of the addSequenceElement calls below the
        // required child order during validation.
        setCompositorAsSequence();
        org.exolab.castor.xml.util.XMLFieldDescriptorImpl  desc           = null;
        // No FieldValidator variable is declared, since no field in this type sets occurrence
        // limits.
        org.exolab.castor.mapping.FieldHandler             handler        = null;

        //-- _name
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_name", "name", org.exolab.castor.xml.NodeType.Element);
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            @Override
            public java.lang.Object getValue( java.lang.Object object ) 
                throws java.lang.IllegalStateException
            {
                VariableMetaType target = (VariableMetaType) object;
                // Returns the String as stored, and a null value means there is nothing to write.
                return target.getName();
            }
            @Override
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws java.lang.IllegalStateException, java.lang.IllegalArgumentException
            {
                try {
                    VariableMetaType target = (VariableMetaType) object;
                    // The element text arrives as a String. A failure in the cast or the setter is
                    // rethrown as IllegalStateException carrying only ex.toString().
                    target.setName( (java.lang.String) value);
                } catch (java.lang.Exception ex) {
                    throw new java.lang.IllegalStateException(ex.toString());
                }
            }
            @Override
            public java.lang.Object newInstance( java.lang.Object parent ) {
                // Returns null because a string value comes from element text and needs no new
                // object.
                return null;
            }
        } );
        desc.setSchemaType("string");
        desc.setHandler(handler);
        desc.setNameSpaceURI("http://xml.qualara.com/pev");
        desc.setMultivalued(false);
        addFieldDescriptor(desc);
        // Adding to the sequence here places name before every other child element.
        addSequenceElement(desc);

        //-- _varType
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(com.qualara.pev.schema.types.Variabletype.class, "_varType", "varType", org.exolab.castor.xml.NodeType.Element);
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            @Override
            public java.lang.Object getValue( java.lang.Object object ) 
                throws java.lang.IllegalStateException
            {
                VariableMetaType target = (VariableMetaType) object;
                // Returns the enum value, which the EnumFieldHandler installed below turns into
                // text.
                return target.getVarType();
            }
            @Override
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws java.lang.IllegalStateException, java.lang.IllegalArgumentException
            {
                try {
                    VariableMetaType target = (VariableMetaType) object;
                    // Receives the enum value after the wrapping handler has converted the text.
                    target.setVarType( (com.qualara.pev.schema.types.Variabletype) value);
                } catch (java.lang.Exception ex) {
                    throw new java.lang.IllegalStateException(ex.toString());
                }
            }
            @Override
            public java.lang.Object newInstance( java.lang.Object parent ) {
                return null;
            }
        } );
        // Wraps the plain handler so that text and Variabletype are converted before delegation.
        // setHandler must receive this wrapper, not the inner handler.
        handler = new org.exolab.castor.xml.handlers.EnumFieldHandler(com.qualara.pev.schema.types.Variabletype.class, handler);
        // Immutable: the enum value is set whole, never changed in place.
        desc.setImmutable(true);
        desc.setSchemaType("com.qualara.pev.schema.types.Variabletype");
        desc.setHandler(handler);
        desc.setNameSpaceURI("http://xml.qualara.com/pev");
        desc.setMultivalued(false);
        addFieldDescriptor(desc);
        addSequenceElement(desc);

        //-- _displayName
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_displayName", "displayName", org.exolab.castor.xml.NodeType.Element);
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            @Override
            public java.lang.Object getValue( java.lang.Object object ) 
                throws java.lang.IllegalStateException
            {
                VariableMetaType target = (VariableMetaType) object;
                return target.getDisplayName();
            }
            @Override
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws java.lang.IllegalStateException, java.lang.IllegalArgumentException
            {
                try {
                    VariableMetaType target = (VariableMetaType) object;
                    // Stores the converted String. Any exception is turned into
                    // IllegalStateException.
                    target.setDisplayName( (java.lang.String) value);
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

        //-- _dataType
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(com.qualara.pev.schema.types.PevDataType.class, "_dataType", "dataType", org.exolab.castor.xml.NodeType.Element);
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            @Override
            public java.lang.Object getValue( java.lang.Object object ) 
                throws java.lang.IllegalStateException
            {
                VariableMetaType target = (VariableMetaType) object;
                return target.getDataType();
            }
            @Override
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws java.lang.IllegalStateException, java.lang.IllegalArgumentException
            {
                try {
                    VariableMetaType target = (VariableMetaType) object;
                    target.setDataType( (com.qualara.pev.schema.types.PevDataType) value);
                } catch (java.lang.Exception ex) {
                    throw new java.lang.IllegalStateException(ex.toString());
                }
            }
            @Override
            public java.lang.Object newInstance( java.lang.Object parent ) {
                return null;
            }
        } );
        // Same wrapping as for varType, here converting between element text and PevDataType.
        handler = new org.exolab.castor.xml.handlers.EnumFieldHandler(com.qualara.pev.schema.types.PevDataType.class, handler);
        // Marked immutable, like the other enum fields.
        desc.setImmutable(true);
        desc.setSchemaType("com.qualara.pev.schema.types.PevDataType");
        desc.setHandler(handler);
        desc.setNameSpaceURI("http://xml.qualara.com/pev");
        desc.setMultivalued(false);
        addFieldDescriptor(desc);
        addSequenceElement(desc);

        //-- _measurementLevel
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(com.qualara.pev.schema.types.MeasurementLevel.class, "_measurementLevel", "measurementLevel", org.exolab.castor.xml.NodeType.Element);
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            @Override
            public java.lang.Object getValue( java.lang.Object object ) 
                throws java.lang.IllegalStateException
            {
                VariableMetaType target = (VariableMetaType) object;
                return target.getMeasurementLevel();
            }
            @Override
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws java.lang.IllegalStateException, java.lang.IllegalArgumentException
            {
                try {
                    VariableMetaType target = (VariableMetaType) object;
                    target.setMeasurementLevel( (com.qualara.pev.schema.types.MeasurementLevel) value);
                } catch (java.lang.Exception ex) {
                    throw new java.lang.IllegalStateException(ex.toString());
                }
            }
            @Override
            public java.lang.Object newInstance( java.lang.Object parent ) {
                return null;
            }
        } );
        // Wraps the handler for MeasurementLevel conversion before it is set on the descriptor.
        handler = new org.exolab.castor.xml.handlers.EnumFieldHandler(com.qualara.pev.schema.types.MeasurementLevel.class, handler);
        desc.setImmutable(true);
        desc.setSchemaType("com.qualara.pev.schema.types.MeasurementLevel");
        desc.setHandler(handler);
        desc.setNameSpaceURI("http://xml.qualara.com/pev");
        desc.setMultivalued(false);
        addFieldDescriptor(desc);
        addSequenceElement(desc);

        //-- _size
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.Integer.TYPE, "_size", "size", org.exolab.castor.xml.NodeType.Element);
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            @Override
            public java.lang.Object getValue( java.lang.Object object ) 
                throws java.lang.IllegalStateException
            {
                VariableMetaType target = (VariableMetaType) object;
                // When the size flag is not set, this returns null so the marshaller writes no
                // size element, even though the int field still holds some value.
                if (!target.hasSize()) { return null; }
                // Boxes the stored int. For example, a size of 12 becomes Integer 12 and is
                // written as element text "12".
                return java.lang.Integer.valueOf(target.getSize());
            }
            @Override
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws java.lang.IllegalStateException, java.lang.IllegalArgumentException
            {
                try {
                    VariableMetaType target = (VariableMetaType) object;
                    // A null value means there is no size, so deleteSize clears the has-flag
                    // instead of unboxing null, which would throw.
                    if (value == null) {
                        target.deleteSize();
                        return;
                    }
                    // Unboxes the Integer parsed from the element. For example, text "12" arrives
                    // as Integer 12 and is passed to setSize(12).
                    target.setSize( ((java.lang.Integer) value).intValue());
                } catch (java.lang.Exception ex) {
                    throw new java.lang.IllegalStateException(ex.toString());
                }
            }
            @Override
            public java.lang.Object newInstance( java.lang.Object parent ) {
                return null;
            }
        } );
        // The schema type int makes the framework parse and format the element text as an integer.
        desc.setSchemaType("int");
        desc.setHandler(handler);
        desc.setNameSpaceURI("http://xml.qualara.com/pev");
        desc.setMultivalued(false);
        addFieldDescriptor(desc);
        addSequenceElement(desc);

        //-- _numberCategoriesExisting
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.Integer.TYPE, "_numberCategoriesExisting", "numberCategoriesExisting", org.exolab.castor.xml.NodeType.Element);
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            @Override
            public java.lang.Object getValue( java.lang.Object object ) 
                throws java.lang.IllegalStateException
            {
                VariableMetaType target = (VariableMetaType) object;
                // Returns null when the has-flag is clear, so the element is left out. Otherwise
                // the count is boxed; for example, 5 becomes Integer 5.
                if (!target.hasNumberCategoriesExisting()) { return null; }
                return java.lang.Integer.valueOf(target.getNumberCategoriesExisting());
            }
            @Override
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws java.lang.IllegalStateException, java.lang.IllegalArgumentException
            {
                try {
                    VariableMetaType target = (VariableMetaType) object;
                    if (value == null) {
                        // Clears the flag on a null value, so hasNumberCategoriesExisting
                        // afterwards reports false.
                        target.deleteNumberCategoriesExisting();
                        return;
                    }
                    // Unboxes the parsed count into the primitive setter.
                    target.setNumberCategoriesExisting( ((java.lang.Integer) value).intValue());
                } catch (java.lang.Exception ex) {
                    throw new java.lang.IllegalStateException(ex.toString());
                }
            }
            @Override
            public java.lang.Object newInstance( java.lang.Object parent ) {
                return null;
            }
        } );
        desc.setSchemaType("int");
        desc.setHandler(handler);
        desc.setNameSpaceURI("http://xml.qualara.com/pev");
        desc.setMultivalued(false);
        addFieldDescriptor(desc);
        addSequenceElement(desc);

        //-- _categoriesRetrievedList
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(com.qualara.pev.schema.CategoryType.class, "_categoriesRetrievedList", "categoriesRetrieved", org.exolab.castor.xml.NodeType.Element);
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            @Override
            public java.lang.Object getValue( java.lang.Object object ) 
                throws java.lang.IllegalStateException
            {
                VariableMetaType target = (VariableMetaType) object;
                // Returns the list, and the marshaller writes one categoriesRetrieved element for
                // each item.
                return target.getCategoriesRetrieved();
            }
            @Override
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws java.lang.IllegalStateException, java.lang.IllegalArgumentException
            {
                try {
                    VariableMetaType target = (VariableMetaType) object;
                    // Appends one CategoryType for each element read, keeping document order.
                    target.addCategoriesRetrieved( (com.qualara.pev.schema.CategoryType) value);
                } catch (java.lang.Exception ex) {
                    throw new java.lang.IllegalStateException(ex.toString());
                }
            }
            @Override
            public void resetValue( java.lang.Object object) 
                throws java.lang.IllegalStateException, java.lang.IllegalArgumentException
            {
                try {
                    VariableMetaType target = (VariableMetaType) object;
                    // Removes every CategoryType from the list.
                    target.removeAllCategoriesRetrieved();
                } catch (java.lang.Exception ex) {
                    throw new java.lang.IllegalStateException(ex.toString());
                }
            }
            @Override
            public java.lang.Object newInstance( java.lang.Object parent ) {
                // Creates an empty CategoryType for each child element, which its own descriptor
                // then fills before setValue appends it.
                return new com.qualara.pev.schema.CategoryType();
            }
        } );
        desc.setSchemaType("list");
        desc.setComponentType("com.qualara.pev.schema.CategoryType");
        desc.setHandler(handler);
        desc.setNameSpaceURI("http://xml.qualara.com/pev");
        // Multivalued with no required flag or validator, so zero items is valid.
        desc.setMultivalued(true);
        addFieldDescriptor(desc);
        addSequenceElement(desc);

        //-- _multipleResponseSetInfo
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(com.qualara.pev.schema.MultipleResponseSetInfoType.class, "_multipleResponseSetInfo", "multipleResponseSetInfo", org.exolab.castor.xml.NodeType.Element);
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            @Override
            public java.lang.Object getValue( java.lang.Object object ) 
                throws java.lang.IllegalStateException
            {
                VariableMetaType target = (VariableMetaType) object;
                return target.getMultipleResponseSetInfo();
            }
            @Override
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws java.lang.IllegalStateException, java.lang.IllegalArgumentException
            {
                try {
                    VariableMetaType target = (VariableMetaType) object;
                    // Replaces any earlier value, because this field is single-valued.
                    target.setMultipleResponseSetInfo( (com.qualara.pev.schema.MultipleResponseSetInfoType) value);
                } catch (java.lang.Exception ex) {
                    throw new java.lang.IllegalStateException(ex.toString());
                }
            }
            @Override
            public java.lang.Object newInstance( java.lang.Object parent ) {
                // Supplies the new, empty MultipleResponseSetInfoType that the unmarshaller fills
                // from the child element.
                return new com.qualara.pev.schema.MultipleResponseSetInfoType();
            }
        } );
        desc.setSchemaType("com.qualara.pev.schema.MultipleResponseSetInfoType");
        desc.setHandler(handler);
        desc.setNameSpaceURI("http://xml.qualara.com/pev");
        desc.setMultivalued(false);
        addFieldDescriptor(desc);
        addSequenceElement(desc);

        //-- _customAttributesSetInfoList
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(com.qualara.pev.schema.CustomAttributesType.class, "_customAttributesSetInfoList", "customAttributesSetInfo", org.exolab.castor.xml.NodeType.Element);
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            @Override
            public java.lang.Object getValue( java.lang.Object object ) 
                throws java.lang.IllegalStateException
            {
                VariableMetaType target = (VariableMetaType) object;
                return target.getCustomAttributesSetInfo();
            }
            @Override
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws java.lang.IllegalStateException, java.lang.IllegalArgumentException
            {
                try {
                    VariableMetaType target = (VariableMetaType) object;
                    // Appends one CustomAttributesType for each element read.
                    target.addCustomAttributesSetInfo( (com.qualara.pev.schema.CustomAttributesType) value);
                } catch (java.lang.Exception ex) {
                    throw new java.lang.IllegalStateException(ex.toString());
                }
            }
            @Override
            public void resetValue( java.lang.Object object) 
                throws java.lang.IllegalStateException, java.lang.IllegalArgumentException
            {
                try {
                    VariableMetaType target = (VariableMetaType) object;
                    // Clears all custom attribute sets, so the list goes back to zero items.
                    target.removeAllCustomAttributesSetInfo();
                } catch (java.lang.Exception ex) {
                    throw new java.lang.IllegalStateException(ex.toString());
                }
            }
            @Override
            public java.lang.Object newInstance( java.lang.Object parent ) {
                // Creates an empty CustomAttributesType for each child element before it is filled
                // and added.
                return new com.qualara.pev.schema.CustomAttributesType();
            }
        } );
        desc.setSchemaType("list");
        desc.setComponentType("com.qualara.pev.schema.CustomAttributesType");
        desc.setHandler(handler);
        desc.setNameSpaceURI("http://xml.qualara.com/pev");
        desc.setMultivalued(true);
        addFieldDescriptor(desc);
        // Registered last, which makes customAttributesSetInfo the final element of the sequence.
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
        // No code in this class assigns _identity, so this returns null and no field serves as
        // identity.
        return _identity;
    }

    @Override
    public java.lang.Class getJavaClass(
    ) {
        return com.qualara.pev.schema.VariableMetaType.class;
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
        // Returns this descriptor as the validator, so validating a VariableMetaType checks
        // sequence order against the field descriptors above.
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
