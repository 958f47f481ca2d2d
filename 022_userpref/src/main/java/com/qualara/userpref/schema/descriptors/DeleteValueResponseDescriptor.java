/*
 * Maps a DeleteValueResponse object to a deleteValueResponse element in the userPref namespace for
 * Castor XML binding. Its only content is a required response child element holding a string,
 * which an inline handler reads and writes through getResponse and setResponse. The overridden
 * getters give Castor the element name, the namespace and this descriptor as validator.
 */
package com.qualara.userpref.schema.descriptors;

import com.qualara.userpref.schema.DeleteValueResponse;

/**
 * Castor XML class descriptor for DeleteValueResponse.
 */
@Deprecated
public class DeleteValueResponseDescriptor extends
        org.exolab.castor.xml.util.XMLClassDescriptorImpl {

    private boolean _elementDefinition;

    /**
     * Never assigned in this class, so getNameSpacePrefix returns null.
     */
    private java.lang.String _nsPrefix;

    private java.lang.String _nsURI;

    private java.lang.String _xmlName;

    private org.exolab.castor.xml.XMLFieldDescriptor _identity;

    public DeleteValueResponseDescriptor(
    ) {
        super();
        _nsURI = "http://www.qualara.com/pes/userPref";
        _xmlName = "deleteValueResponse";
        _elementDefinition = true;
        // The sequence compositor fixes the order of registered child elements; with a single
        // child, it only marks response as the expected content.
        setCompositorAsSequence();
        org.exolab.castor.xml.util.XMLFieldDescriptorImpl  desc           = null;
        org.exolab.castor.mapping.FieldHandler             handler        = null;
        org.exolab.castor.xml.FieldValidator               fieldValidator = null;

        //-- _response
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_response", "response", org.exolab.castor.xml.NodeType.Element);
        // getValue returns the stored string for marshalling. setValue casts the parsed value to
        // String and stores it.
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            @Override
            public java.lang.Object getValue( java.lang.Object object ) 
                throws java.lang.IllegalStateException
            {
                DeleteValueResponse target = (DeleteValueResponse) object;
                return target.getResponse();
            }
            @Override
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws java.lang.IllegalStateException, java.lang.IllegalArgumentException
            {
                try {
                    DeleteValueResponse target = (DeleteValueResponse) object;
                    target.setResponse( (java.lang.String) value);
                } catch (java.lang.Exception ex) {
                    // A value of another type fails the cast, and that failure is rethrown as
                    // IllegalStateException carrying only its text.
                    throw new java.lang.IllegalStateException(ex.toString());
                }
            }
            @Override
            public java.lang.Object newInstance( java.lang.Object parent ) {
                // Returns null because a plain string field has no child object to construct.
                return null;
            }
        } );
        desc.setSchemaType("string");
        desc.setHandler(handler);
        desc.setNameSpaceURI("http://www.qualara.com/pes/userPref");
        // Required, and paired with minOccurs 1 below, so a deleteValueResponse without a response
        // element fails validation.
        desc.setRequired(true);
        desc.setMultivalued(false);
        addFieldDescriptor(desc);
        addSequenceElement(desc);
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        fieldValidator.setMinOccurs(1);
        desc.setValidator(fieldValidator);
    }

    /**
     * Returns null, so this descriptor names no access mode of its own.
     */
    @Override
    public org.exolab.castor.mapping.AccessMode getAccessMode(
    ) {
        return null;
    }

    @Override
    public org.exolab.castor.mapping.FieldDescriptor getIdentity(
    ) {
        // _identity is never assigned, so no identity field is reported.
        return _identity;
    }

    @Override
    public java.lang.Class getJavaClass(
    ) {
        return com.qualara.userpref.schema.DeleteValueResponse.class;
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
     * Returning this makes validation of a DeleteValueResponse check the single required response
     * field.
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

    @Override
    public boolean isElementDefinition(
    ) {
        return _elementDefinition;
    }

}
