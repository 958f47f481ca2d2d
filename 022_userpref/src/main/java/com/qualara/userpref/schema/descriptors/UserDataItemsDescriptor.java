/*
 * Tells Castor how to turn a UserDataItems object into a userDataItems element and back. Its only
 * field is multivalued: each userDetails child element becomes one entry in the object's
 * user-details collection. The constructor builds that field's descriptor around an anonymous
 * handler and registers it both as a field and as a sequence element. When reading, Castor asks
 * the handler for a fresh UserDetails for each element, fills it, and passes it to setValue, which
 * appends it. resetValue empties the collection, and the overridden getters report the class-level
 * settings fixed in the constructor.
 */
package com.qualara.userpref.schema.descriptors;

import com.qualara.userpref.schema.UserDataItems;

/**
 * Castor XML class descriptor for UserDataItems.
 */
@Deprecated
public class UserDataItemsDescriptor extends
        org.exolab.castor.xml.util.XMLClassDescriptorImpl {

    /**
     * Set to true in the constructor and read back by isElementDefinition.
     */
    private boolean _elementDefinition;

    /**
     * Never assigned anywhere here, so getNameSpacePrefix returns null.
     */
    private java.lang.String _nsPrefix;

    private java.lang.String _nsURI;

    private java.lang.String _xmlName;

    /**
     * Never assigned, so getIdentity returns null.
     */
    private org.exolab.castor.xml.XMLFieldDescriptor _identity;

    public UserDataItemsDescriptor(
    ) {
        super();
        _nsURI = "http://www.qualara.com/pes/userPref";
        _xmlName = "userDataItems";
        _elementDefinition = true;
        setCompositorAsSequence();
        org.exolab.castor.xml.util.XMLFieldDescriptorImpl  desc           = null;
        org.exolab.castor.mapping.FieldHandler             handler        = null;

        //-- _userDetailsList
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(com.qualara.userpref.schema.UserDetails.class, "_userDetailsList", "userDetails", org.exolab.castor.xml.NodeType.Element);
        // Reads through getUserDetails and writes through addUserDetails, one item per call; a
        // document with three userDetails elements causes three setValue calls and leaves three
        // entries.
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            @Override
            public java.lang.Object getValue( java.lang.Object object ) 
                throws java.lang.IllegalStateException
            {
                UserDataItems target = (UserDataItems) object;
                return target.getUserDetails();
            }
            @Override
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws java.lang.IllegalStateException, java.lang.IllegalArgumentException
            {
                try {
                    UserDataItems target = (UserDataItems) object;
                    target.addUserDetails( (com.qualara.userpref.schema.UserDetails) value);
                } catch (java.lang.Exception ex) {
                    throw new java.lang.IllegalStateException(ex.toString());
                }
            }
            @Override
            public void resetValue( java.lang.Object object) 
                throws java.lang.IllegalStateException, java.lang.IllegalArgumentException
            {
                try {
                    UserDataItems target = (UserDataItems) object;
                    // Clears every entry so the collection can be refilled from the start.
                    target.removeAllUserDetails();
                } catch (java.lang.Exception ex) {
                    throw new java.lang.IllegalStateException(ex.toString());
                }
            }
            @Override
            public java.lang.Object newInstance( java.lang.Object parent ) {
                return new com.qualara.userpref.schema.UserDetails();
            }
        } );
        desc.setSchemaType("list");
        desc.setComponentType("com.qualara.userpref.schema.UserDetails");
        desc.setHandler(handler);
        desc.setNameSpaceURI("http://www.qualara.com/pes/userPref");
        // Multivalued with schema type list and a component type, so Castor hands over repeated
        // elements one at a time instead of as a single value.
        desc.setMultivalued(true);
        addFieldDescriptor(desc);
        // Registering it with the sequence as well places userDetails among the ordered children
        // set up by setCompositorAsSequence.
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
        return com.qualara.userpref.schema.UserDataItems.class;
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
        // The descriptor serves as its own type validator, so validation works from the field
        // descriptors registered in the constructor.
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
