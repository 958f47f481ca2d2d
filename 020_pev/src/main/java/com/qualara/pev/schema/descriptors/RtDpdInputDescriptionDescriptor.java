/*
 * Describes to the Castor XML framework how RtDpdInputDescription maps to the element
 * rtDpdInputDescription in the pev namespace. The element holds two repeated child elements in a
 * fixed sequence: rtDpdTableDescription, then contextTable. For each list, an anonymous handler
 * reads the list through its getter, appends each item read, clears the list on reset, and creates
 * a new, empty child object for the unmarshaller to fill. The first list must hold at least one
 * item during validation; the second may be empty.
 */
package com.qualara.pev.schema.descriptors;

import com.qualara.pev.schema.RtDpdInputDescription;

/**
 * Castor XML class descriptor for RtDpdInputDescription.
 */
@Deprecated
public class RtDpdInputDescriptionDescriptor extends
        org.exolab.castor.xml.util.XMLClassDescriptorImpl {

    private boolean _elementDefinition;

    private java.lang.String _nsPrefix;

    private java.lang.String _nsURI;

    private java.lang.String _xmlName;

    private org.exolab.castor.xml.XMLFieldDescriptor _identity;

    public RtDpdInputDescriptionDescriptor(
    ) {
        super();
        _nsURI = "http://xml.qualara.com/pev";
        _xmlName = "rtDpdInputDescription";
        _elementDefinition = true;
        setCompositorAsSequence();
        org.exolab.castor.xml.util.XMLFieldDescriptorImpl  desc           = null;
        org.exolab.castor.mapping.FieldHandler             handler        = null;
        org.exolab.castor.xml.FieldValidator               fieldValidator = null;

        //-- _rtDpdTableDescriptionList
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(com.qualara.pev.schema.RtDpdTableDescription.class, "_rtDpdTableDescriptionList", "rtDpdTableDescription", org.exolab.castor.xml.NodeType.Element);
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            @Override
            public java.lang.Object getValue( java.lang.Object object ) 
                throws java.lang.IllegalStateException
            {
                RtDpdInputDescription target = (RtDpdInputDescription) object;
                // Returns the collection as the object holds it; the marshaller writes one element
                // for each item.
                return target.getRtDpdTableDescription();
            }
            @Override
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws java.lang.IllegalStateException, java.lang.IllegalArgumentException
            {
                try {
                    RtDpdInputDescription target = (RtDpdInputDescription) object;
                    // Runs once per element read, so the list keeps the order of the document.
                    // Failures, including a wrong value type, become IllegalStateException.
                    target.addRtDpdTableDescription( (com.qualara.pev.schema.RtDpdTableDescription) value);
                } catch (java.lang.Exception ex) {
                    throw new java.lang.IllegalStateException(ex.toString());
                }
            }
            @Override
            public void resetValue( java.lang.Object object) 
                throws java.lang.IllegalStateException, java.lang.IllegalArgumentException
            {
                try {
                    RtDpdInputDescription target = (RtDpdInputDescription) object;
                    // Clears every item, so nothing added earlier by this handler is kept.
                    target.removeAllRtDpdTableDescription();
                } catch (java.lang.Exception ex) {
                    throw new java.lang.IllegalStateException(ex.toString());
                }
            }
            @Override
            public java.lang.Object newInstance( java.lang.Object parent ) {
                // A new, empty object for each child element, which its own descriptor fills
                // before setValue appends it.
                return new com.qualara.pev.schema.RtDpdTableDescription();
            }
        } );
        desc.setSchemaType("list");
        desc.setComponentType("com.qualara.pev.schema.RtDpdTableDescription");
        desc.setHandler(handler);
        desc.setNameSpaceURI("http://xml.qualara.com/pev");
        // Required plus multivalued means that at least one item is needed, and the validator
        // below enforces this with a minimum of 1.
        desc.setRequired(true);
        desc.setMultivalued(true);
        addFieldDescriptor(desc);
        // Registered before contextTable, so in the sequence compositor every
        // rtDpdTableDescription must come before any contextTable.
        addSequenceElement(desc);
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        // An object with an empty rtDpdTableDescription list fails validation.
        fieldValidator.setMinOccurs(1);
        desc.setValidator(fieldValidator);

        //-- _contextTableList
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(com.qualara.pev.schema.ContextTable.class, "_contextTableList", "contextTable", org.exolab.castor.xml.NodeType.Element);
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            @Override
            public java.lang.Object getValue( java.lang.Object object ) 
                throws java.lang.IllegalStateException
            {
                RtDpdInputDescription target = (RtDpdInputDescription) object;
                return target.getContextTable();
            }
            @Override
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws java.lang.IllegalStateException, java.lang.IllegalArgumentException
            {
                try {
                    RtDpdInputDescription target = (RtDpdInputDescription) object;
                    // Appends a single ContextTable each time it is called. A wrong type is
                    // rethrown as IllegalStateException.
                    target.addContextTable( (com.qualara.pev.schema.ContextTable) value);
                } catch (java.lang.Exception ex) {
                    throw new java.lang.IllegalStateException(ex.toString());
                }
            }
            @Override
            public void resetValue( java.lang.Object object) 
                throws java.lang.IllegalStateException, java.lang.IllegalArgumentException
            {
                try {
                    RtDpdInputDescription target = (RtDpdInputDescription) object;
                    target.removeAllContextTable();
                } catch (java.lang.Exception ex) {
                    throw new java.lang.IllegalStateException(ex.toString());
                }
            }
            @Override
            public java.lang.Object newInstance( java.lang.Object parent ) {
                // Supplies a new, empty ContextTable so the unmarshaller can fill it from the
                // child element.
                return new com.qualara.pev.schema.ContextTable();
            }
        } );
        desc.setSchemaType("list");
        desc.setComponentType("com.qualara.pev.schema.ContextTable");
        desc.setHandler(handler);
        desc.setNameSpaceURI("http://xml.qualara.com/pev");
        // The field has no required flag and no FieldValidator, so zero contextTable elements is
        // valid.
        desc.setMultivalued(true);
        addFieldDescriptor(desc);
        // Added second, which fixes contextTable after the rtDpdTableDescription elements in the
        // expected order.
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
        // The class that the unmarshaller creates for an rtDpdInputDescription element and that
        // the marshaller matches against when writing.
        return com.qualara.pev.schema.RtDpdInputDescription.class;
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
