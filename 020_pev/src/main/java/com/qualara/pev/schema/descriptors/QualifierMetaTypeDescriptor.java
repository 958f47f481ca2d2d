/*
 * Gives Castor the XML shape of QualifierMetaType as the qualifierMetaType type. That shape is a
 * sequence of a required name element, an optional description element and zero or more
 * variableMetaData elements, all namespace-qualified. The constructor builds one field descriptor
 * per property, with a handler that goes through the bean's accessors, then registers each as a
 * field and as the next sequence element. Repeated variableMetaData children are created empty by
 * newInstance, filled by Castor and appended one by one. The overrides report the namespace, name
 * and class fixed in the constructor.
 */
package com.qualara.pev.schema.descriptors;

import com.qualara.pev.schema.QualifierMetaType;

/**
 * Castor XML class descriptor for QualifierMetaType.
 */
@Deprecated
public class QualifierMetaTypeDescriptor extends
        org.exolab.castor.xml.util.XMLClassDescriptorImpl {

    private boolean _elementDefinition;

    private java.lang.String _nsPrefix;

    private java.lang.String _nsURI;

    private java.lang.String _xmlName;

    private org.exolab.castor.xml.XMLFieldDescriptor _identity;

    public QualifierMetaTypeDescriptor(
    ) {
        super();
        _nsURI = "http://xml.qualara.com/pev";
        _xmlName = "qualifierMetaType";
        _elementDefinition = false;
        // Sequence compositor: elements are expected in the order of the addSequenceElement calls
        // below, which is name, description, variableMetaData.
        setCompositorAsSequence();
        org.exolab.castor.xml.util.XMLFieldDescriptorImpl  desc           = null;
        org.exolab.castor.mapping.FieldHandler             handler        = null;
        org.exolab.castor.xml.FieldValidator               fieldValidator = null;

        //-- _name
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_name", "name", org.exolab.castor.xml.NodeType.Element);
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            @Override
            public java.lang.Object getValue( java.lang.Object object ) 
                throws java.lang.IllegalStateException
            {
                QualifierMetaType target = (QualifierMetaType) object;
                return target.getName();
            }
            @Override
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws java.lang.IllegalStateException, java.lang.IllegalArgumentException
            {
                try {
                    QualifierMetaType target = (QualifierMetaType) object;
                    target.setName( (java.lang.String) value);
                } catch (java.lang.Exception ex) {
                    // Any exception from the cast or the setter is rethrown as
                    // IllegalStateException holding only the cause's toString text.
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
        // Only name carries setRequired and a minOccurs 1 validator, so validation fails when the
        // name element is missing.
        desc.setRequired(true);
        desc.setMultivalued(false);
        addFieldDescriptor(desc);
        // Registered first, so name must lead the sequence.
        addSequenceElement(desc);
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        fieldValidator.setMinOccurs(1);
        desc.setValidator(fieldValidator);

        //-- _description
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_description", "description", org.exolab.castor.xml.NodeType.Element);
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            @Override
            public java.lang.Object getValue( java.lang.Object object ) 
                throws java.lang.IllegalStateException
            {
                QualifierMetaType target = (QualifierMetaType) object;
                return target.getDescription();
            }
            @Override
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws java.lang.IllegalStateException, java.lang.IllegalArgumentException
            {
                try {
                    QualifierMetaType target = (QualifierMetaType) object;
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
        // Unlike name, this property has no setRequired call and no validator, so description may
        // be omitted without a validation error.
        desc.setHandler(handler);
        desc.setNameSpaceURI("http://xml.qualara.com/pev");
        desc.setMultivalued(false);
        addFieldDescriptor(desc);
        // Takes the second sequence slot, between name and the variableMetaData list.
        addSequenceElement(desc);

        //-- _variableMetaDataList
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(com.qualara.pev.schema.VariableMetaType.class, "_variableMetaDataList", "variableMetaData", org.exolab.castor.xml.NodeType.Element);
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            @Override
            public java.lang.Object getValue( java.lang.Object object ) 
                throws java.lang.IllegalStateException
            {
                QualifierMetaType target = (QualifierMetaType) object;
                // Marshalling writes one variableMetaData element per entry of the returned
                // collection.
                return target.getVariableMetaData();
            }
            @Override
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws java.lang.IllegalStateException, java.lang.IllegalArgumentException
            {
                try {
                    QualifierMetaType target = (QualifierMetaType) object;
                    // Each variableMetaData element triggers one call, so values accumulate: two
                    // elements yield two addVariableMetaData calls in document order.
                    target.addVariableMetaData( (com.qualara.pev.schema.VariableMetaType) value);
                } catch (java.lang.Exception ex) {
                    throw new java.lang.IllegalStateException(ex.toString());
                }
            }
            @Override
            public void resetValue( java.lang.Object object) 
                throws java.lang.IllegalStateException, java.lang.IllegalArgumentException
            {
                try {
                    QualifierMetaType target = (QualifierMetaType) object;
                    // Empties the list in one step through removeAllVariableMetaData when Castor
                    // resets the field.
                    target.removeAllVariableMetaData();
                } catch (java.lang.Exception ex) {
                    throw new java.lang.IllegalStateException(ex.toString());
                }
            }
            @Override
            public java.lang.Object newInstance( java.lang.Object parent ) {
                // Creates the empty VariableMetaType that Castor fills from the child element
                // before setValue appends it.
                return new com.qualara.pev.schema.VariableMetaType();
            }
        } );
        desc.setSchemaType("list");
        desc.setComponentType("com.qualara.pev.schema.VariableMetaType");
        desc.setHandler(handler);
        desc.setNameSpaceURI("http://xml.qualara.com/pev");
        // Multivalued but neither required nor validated, so zero variableMetaData elements is
        // acceptable. Unlike the qualifier list of PevMetaDataType, there is no minimum.
        desc.setMultivalued(true);
        addFieldDescriptor(desc);
        // Last in the sequence, so these elements follow description, or follow name when
        // description is absent.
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
        return _identity;
    }

    @Override
    public java.lang.Class getJavaClass(
    ) {
        return com.qualara.pev.schema.QualifierMetaType.class;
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
        // The descriptor validates itself; the only field validator registered in this class is
        // the one on name.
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
