/*
 * Maps a Parameter object to a parameter element for Castor XML binding. It uses the fault
 * namespace instead of the userPref one used by the other descriptors here. The element's
 * character content is bound to the content field, and its required name attribute to the name
 * field, each through an inline handler that calls the matching getter and setter. The overridden
 * getters report the element name, the namespace and this descriptor as validator.
 */
package com.qualara.userpref.schema.descriptors;

import com.qualara.userpref.schema.Parameter;

/**
 * Castor XML class descriptor for Parameter.
 */
@Deprecated
public class ParameterDescriptor extends
        org.exolab.castor.xml.util.XMLClassDescriptorImpl {

    /**
     * Set to true in the constructor and reported by isElementDefinition.
     */
    private boolean _elementDefinition;

    /**
     * Never assigned in this class, so getNameSpacePrefix returns null.
     */
    private java.lang.String _nsPrefix;

    private java.lang.String _nsURI;

    private java.lang.String _xmlName;

    private org.exolab.castor.xml.XMLFieldDescriptor _identity;

    public ParameterDescriptor(
    ) {
        super();
        // This is the only descriptor in the package placed in the fault namespace rather than
        // userPref.
        _nsURI = "http://www.qualara.com/pes/fault";
        _xmlName = "parameter";
        _elementDefinition = true;
        setCompositorAsSequence();
        org.exolab.castor.xml.util.XMLFieldDescriptorImpl  desc           = null;
        org.exolab.castor.mapping.FieldHandler             handler        = null;
        // desc, handler and fieldValidator are reused: first for the text content, then for the
        // name attribute.
        org.exolab.castor.xml.FieldValidator               fieldValidator = null;

        //-- _content
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_content", "PCDATA", org.exolab.castor.xml.NodeType.Text);
        // The descriptor is built with NodeType.Text and the name PCDATA, so it binds the
        // element's character content rather than a child or attribute. For example, a parameter
        // element whose body is abc ends up with content abc.
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            @Override
            public java.lang.Object getValue( java.lang.Object object ) 
                throws java.lang.IllegalStateException
            {
                Parameter target = (Parameter) object;
                return target.getContent();
            }
            @Override
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws java.lang.IllegalStateException, java.lang.IllegalArgumentException
            {
                try {
                    Parameter target = (Parameter) object;
                    target.setContent( (java.lang.String) value);
                } catch (java.lang.Exception ex) {
                    // A non-String value fails the cast and surfaces as IllegalStateException with
                    // the caught exception's text.
                    throw new java.lang.IllegalStateException(ex.toString());
                }
            }
            @Override
            public java.lang.Object newInstance( java.lang.Object parent ) {
                // Returns null because text content needs no constructed object.
                return null;
            }
        } );
        // No namespace URI, required flag or validator is set for the text, so a parameter with an
        // empty body is accepted.
        desc.setSchemaType("string");
        desc.setHandler(handler);
        desc.setMultivalued(false);
        addFieldDescriptor(desc);

        //-- _name
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_name", "name", org.exolab.castor.xml.NodeType.Attribute);
        // The name attribute handler reads through getName and writes through setName.
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            @Override
            public java.lang.Object getValue( java.lang.Object object ) 
                throws java.lang.IllegalStateException
            {
                Parameter target = (Parameter) object;
                return target.getName();
            }
            @Override
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws java.lang.IllegalStateException, java.lang.IllegalArgumentException
            {
                try {
                    Parameter target = (Parameter) object;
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
        // Required, and with the minOccurs 1 validator below, validation rejects a parameter
        // element that lacks the name attribute.
        desc.setRequired(true);
        desc.setMultivalued(false);
        addFieldDescriptor(desc);
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        fieldValidator.setMinOccurs(1);
        desc.setValidator(fieldValidator);
    }

    /**
     * Returns null, so this descriptor declares no access mode.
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

    @Override
    public java.lang.Class getJavaClass(
    ) {
        // Must match the Parameter casts used in both handlers.
        return com.qualara.userpref.schema.Parameter.class;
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
     * Validation through this descriptor checks only the name attribute for presence, since that
     * is the only field given a validator.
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
