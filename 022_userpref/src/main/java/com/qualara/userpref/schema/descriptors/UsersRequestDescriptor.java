/*
 * Maps a UsersRequest object to a usersRequest element without registering any field descriptors,
 * so no attribute or child of the element is tied to a Java property. Only the class-level
 * settings are made: the XML name, the namespace, the element-definition flag and a sequence
 * compositor.
 */
package com.qualara.userpref.schema.descriptors;

import com.qualara.userpref.schema.UsersRequest;

/**
 * Castor XML class descriptor for UsersRequest.
 */
@Deprecated
public class UsersRequestDescriptor extends
        org.exolab.castor.xml.util.XMLClassDescriptorImpl {

    private boolean _elementDefinition;

    private java.lang.String _nsPrefix;

    private java.lang.String _nsURI;

    private java.lang.String _xmlName;

    private org.exolab.castor.xml.XMLFieldDescriptor _identity;

    public UsersRequestDescriptor(
    ) {
        super();
        _nsURI = "http://www.qualara.com/pes/userPref";
        _xmlName = "usersRequest";
        _elementDefinition = true;
        // No field descriptors follow, so this sequence stays empty.
        setCompositorAsSequence();
    }

    @Override
    public org.exolab.castor.mapping.AccessMode getAccessMode(
    ) {
        // Returns null; no access mode is given for this class.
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
        return com.qualara.userpref.schema.UsersRequest.class;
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
        // Acts as its own type validator; with no fields registered there are no field validators
        // for it to apply.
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
