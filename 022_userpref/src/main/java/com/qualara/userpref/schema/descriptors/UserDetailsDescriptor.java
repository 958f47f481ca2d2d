/*
 * Maps a UserDetails object to a userDetails element. The element has a required child user
 * element holding a User and a required int attribute, instanceCount. The user element goes into
 * the sequence, and Castor gets a blank User from the handler's newInstance, fills it, and then
 * stores it through setUser. The instanceCount handler converts between the primitive int kept on
 * the object and the boxed Integer Castor works with. It uses hasInstanceCount to tell an unset
 * count apart from zero. Both fields carry a FieldValidator requiring at least one occurrence.
 */
package com.qualara.userpref.schema.descriptors;

import com.qualara.userpref.schema.UserDetails;

/**
 * Castor XML class descriptor for UserDetails.
 */
@Deprecated
public class UserDetailsDescriptor extends
        org.exolab.castor.xml.util.XMLClassDescriptorImpl {

    private boolean _elementDefinition;

    private java.lang.String _nsPrefix;

    private java.lang.String _nsURI;

    private java.lang.String _xmlName;

    /**
     * Never assigned, so getIdentity returns null.
     */
    private org.exolab.castor.xml.XMLFieldDescriptor _identity;

    public UserDetailsDescriptor(
    ) {
        super();
        _nsURI = "http://www.qualara.com/pes/userPref";
        _xmlName = "userDetails";
        _elementDefinition = true;
        // Only the user field is added to this sequence; instanceCount is an attribute and stays
        // outside it.
        setCompositorAsSequence();
        org.exolab.castor.xml.util.XMLFieldDescriptorImpl  desc           = null;
        org.exolab.castor.mapping.FieldHandler             handler        = null;
        org.exolab.castor.xml.FieldValidator               fieldValidator = null;

        //-- _user
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(com.qualara.userpref.schema.User.class, "_user", "user", org.exolab.castor.xml.NodeType.Element);
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            @Override
            public java.lang.Object getValue( java.lang.Object object ) 
                throws java.lang.IllegalStateException
            {
                UserDetails target = (UserDetails) object;
                // Returns the User object as held; Castor writes it out as the nested user
                // element.
                return target.getUser();
            }
            @Override
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws java.lang.IllegalStateException, java.lang.IllegalArgumentException
            {
                try {
                    UserDetails target = (UserDetails) object;
                    target.setUser( (com.qualara.userpref.schema.User) value);
                } catch (java.lang.Exception ex) {
                    // A failed cast or setter call becomes IllegalStateException with only the
                    // original exception's toString text.
                    throw new java.lang.IllegalStateException(ex.toString());
                }
            }
            @Override
            public java.lang.Object newInstance( java.lang.Object parent ) {
                // Gives Castor an empty User to fill from the user element's attributes before
                // setValue attaches it to the parent.
                return new com.qualara.userpref.schema.User();
            }
        } );
        // The schema type is the Java class name of the nested type, not a built-in XML type.
        desc.setSchemaType("com.qualara.userpref.schema.User");
        desc.setHandler(handler);
        desc.setNameSpaceURI("http://www.qualara.com/pes/userPref");
        desc.setRequired(true);
        desc.setMultivalued(false);
        addFieldDescriptor(desc);
        // Placing user in the sequence makes it the single ordered child of userDetails.
        addSequenceElement(desc);
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        fieldValidator.setMinOccurs(1);
        desc.setValidator(fieldValidator);

        //-- _instanceCount
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.Integer.TYPE, "_instanceCount", "instanceCount", org.exolab.castor.xml.NodeType.Attribute);
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            @Override
            public java.lang.Object getValue( java.lang.Object object ) 
                throws java.lang.IllegalStateException
            {
                UserDetails target = (UserDetails) object;
                // Returning null when no count has been set keeps an unset count from being
                // written as 0; a count of 3 is returned as Integer 3 and written as
                // instanceCount="3".
                if (!target.hasInstanceCount()) { return null; }
                return java.lang.Integer.valueOf(target.getInstanceCount());
            }
            @Override
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws java.lang.IllegalStateException, java.lang.IllegalArgumentException
            {
                try {
                    UserDetails target = (UserDetails) object;
                    // A null value leaves the target untouched, so whatever hasInstanceCount
                    // reported before stays as it was.
                    if (value == null) {
                        return;
                    }
                    // Unboxes the Integer; any other type fails the cast and is rethrown as
                    // IllegalStateException.
                    target.setInstanceCount( ((java.lang.Integer) value).intValue());
                } catch (java.lang.Exception ex) {
                    throw new java.lang.IllegalStateException(ex.toString());
                }
            }
            @Override
            public java.lang.Object newInstance( java.lang.Object parent ) {
                // No object is created for an int attribute; the value arrives as an Integer in
                // setValue.
                return null;
            }
        } );
        desc.setSchemaType("int");
        desc.setHandler(handler);
        desc.setNameSpaceURI("http://www.qualara.com/pes/userPref");
        // Required, with the validator below demanding one occurrence of the attribute.
        desc.setRequired(true);
        desc.setMultivalued(false);
        addFieldDescriptor(desc);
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
        return com.qualara.userpref.schema.UserDetails.class;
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
        // The descriptor serves as its own type validator, applying the field validators
        // registered in the constructor.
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
