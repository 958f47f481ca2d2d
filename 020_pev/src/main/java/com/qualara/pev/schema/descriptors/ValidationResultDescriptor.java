/*
 * Describes to the Castor XML framework how ValidationResult maps to the element validationResult
 * in the pev namespace. The element holds a required status element, an enumerated
 * ValidationStatus, followed by any number of detail text elements. The status handler is wrapped
 * in an EnumFieldHandler, so XML text and the enum type are converted at the handler boundary. The
 * detail list is read through getDetail, appended through addDetail, and cleared through
 * removeAllDetail.
 */
package com.qualara.pev.schema.descriptors;

import com.qualara.pev.schema.ValidationResult;

/**
 * Castor XML class descriptor for ValidationResult.
 */
@Deprecated
public class ValidationResultDescriptor extends
        org.exolab.castor.xml.util.XMLClassDescriptorImpl {

    private boolean _elementDefinition;

    private java.lang.String _nsPrefix;

    private java.lang.String _nsURI;

    private java.lang.String _xmlName;

    private org.exolab.castor.xml.XMLFieldDescriptor _identity;

    public ValidationResultDescriptor(
    ) {
        super();
        _nsURI = "http://xml.qualara.com/pev";
        _xmlName = "validationResult";
        _elementDefinition = true;
        setCompositorAsSequence();
        org.exolab.castor.xml.util.XMLFieldDescriptorImpl  desc           = null;
        org.exolab.castor.mapping.FieldHandler             handler        = null;
        org.exolab.castor.xml.FieldValidator               fieldValidator = null;

        //-- _status
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(com.qualara.pev.schema.types.ValidationStatus.class, "_status", "status", org.exolab.castor.xml.NodeType.Element);
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            @Override
            public java.lang.Object getValue( java.lang.Object object ) 
                throws java.lang.IllegalStateException
            {
                ValidationResult target = (ValidationResult) object;
                // Returns the enum value. The wrapping EnumFieldHandler below turns it into XML
                // text.
                return target.getStatus();
            }
            @Override
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws java.lang.IllegalStateException, java.lang.IllegalArgumentException
            {
                try {
                    ValidationResult target = (ValidationResult) object;
                    // Receives a value that has already been converted to ValidationStatus by the
                    // wrapping handler. Any failure is rethrown as IllegalStateException.
                    target.setStatus( (com.qualara.pev.schema.types.ValidationStatus) value);
                } catch (java.lang.Exception ex) {
                    throw new java.lang.IllegalStateException(ex.toString());
                }
            }
            @Override
            public java.lang.Object newInstance( java.lang.Object parent ) {
                // Returns null because an enum value is built from the element text, not created
                // empty and filled.
                return null;
            }
        } );
        // Replaces the plain handler with an EnumFieldHandler that converts between element text
        // and ValidationStatus, then delegates to the handler above. The order matters:
        // desc.setHandler must receive this wrapped handler.
        handler = new org.exolab.castor.xml.handlers.EnumFieldHandler(com.qualara.pev.schema.types.ValidationStatus.class, handler);
        // Marks the value as immutable, so the framework builds the value whole and then sets it,
        // instead of changing an existing instance.
        desc.setImmutable(true);
        desc.setSchemaType("com.qualara.pev.schema.types.ValidationStatus");
        desc.setHandler(handler);
        desc.setNameSpaceURI("http://xml.qualara.com/pev");
        // Required, and the validator gives a minimum of 1, so a ValidationResult with a null
        // status fails validation.
        desc.setRequired(true);
        desc.setMultivalued(false);
        addFieldDescriptor(desc);
        // Added before detail, so status must come first in the sequence.
        addSequenceElement(desc);
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        fieldValidator.setMinOccurs(1);
        desc.setValidator(fieldValidator);

        //-- _detailList
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_detailList", "detail", org.exolab.castor.xml.NodeType.Element);
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            @Override
            public java.lang.Object getValue( java.lang.Object object ) 
                throws java.lang.IllegalStateException
            {
                ValidationResult target = (ValidationResult) object;
                return target.getDetail();
            }
            @Override
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws java.lang.IllegalStateException, java.lang.IllegalArgumentException
            {
                try {
                    ValidationResult target = (ValidationResult) object;
                    // Appends one string for each detail element read, in document order.
                    target.addDetail( (java.lang.String) value);
                } catch (java.lang.Exception ex) {
                    throw new java.lang.IllegalStateException(ex.toString());
                }
            }
            @Override
            public void resetValue( java.lang.Object object) 
                throws java.lang.IllegalStateException, java.lang.IllegalArgumentException
            {
                try {
                    ValidationResult target = (ValidationResult) object;
                    // Clears every detail string, so the list goes back to zero entries.
                    target.removeAllDetail();
                } catch (java.lang.Exception ex) {
                    throw new java.lang.IllegalStateException(ex.toString());
                }
            }
            @Override
            public java.lang.Object newInstance( java.lang.Object parent ) {
                return null;
            }
        } );
        desc.setSchemaType("list");
        desc.setComponentType("string");
        desc.setHandler(handler);
        desc.setNameSpaceURI("http://xml.qualara.com/pev");
        // Multivalued, with no required flag and no validator, so a result with zero detail
        // elements is valid.
        desc.setMultivalued(true);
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
        return _identity;
    }

    @Override
    public java.lang.Class getJavaClass(
    ) {
        return com.qualara.pev.schema.ValidationResult.class;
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
