/*
 * Maps a PreferenceData object to a preferenceData element in the userPref namespace for Castor
 * XML binding. Two string child elements, constraints and helpHTML, are registered as a sequence,
 * so they must appear in that order. Eight attributes carry identifiers, names, two flags and a
 * count. The keyed and exposeInServer booleans and the instanceCount int are boxed by their
 * handlers, which consult the bean's has methods so an unset value reads as null; a null written
 * back clears the value through the matching delete method. Required fields get setRequired plus a
 * minOccurs 1 FieldValidator, which the descriptor checks as its own validator.
 */
package com.qualara.userpref.schema.descriptors;

import com.qualara.userpref.schema.PreferenceData;

/**
 * Castor XML class descriptor for PreferenceData.
 */
@Deprecated
public class PreferenceDataDescriptor extends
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

    /**
     * Never assigned, so getIdentity returns null.
     */
    private org.exolab.castor.xml.XMLFieldDescriptor _identity;

    public PreferenceDataDescriptor(
    ) {
        super();
        _nsURI = "http://www.qualara.com/pes/userPref";
        _xmlName = "preferenceData";
        _elementDefinition = true;
        // Under the sequence compositor, the expected order of child elements is the order of the
        // addSequenceElement calls below: constraints first, then helpHTML.
        setCompositorAsSequence();
        // desc, handler and fieldValidator are reused for every field. Each descriptor is
        // configured and registered before the variables are overwritten for the next one.
        org.exolab.castor.xml.util.XMLFieldDescriptorImpl  desc           = null;
        org.exolab.castor.mapping.FieldHandler             handler        = null;
        org.exolab.castor.xml.FieldValidator               fieldValidator = null;

        //-- _constraints
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_constraints", "constraints", org.exolab.castor.xml.NodeType.Element);
        // constraints is an optional child element: it gets no setRequired call and no validator.
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            @Override
            public java.lang.Object getValue( java.lang.Object object ) 
                throws java.lang.IllegalStateException
            {
                PreferenceData target = (PreferenceData) object;
                return target.getConstraints();
            }
            @Override
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws java.lang.IllegalStateException, java.lang.IllegalArgumentException
            {
                try {
                    PreferenceData target = (PreferenceData) object;
                    // A non-String value fails the cast, and the failure reaches the caller as
                    // IllegalStateException carrying only its text.
                    target.setConstraints( (java.lang.String) value);
                } catch (java.lang.Exception ex) {
                    throw new java.lang.IllegalStateException(ex.toString());
                }
            }
            @Override
            public java.lang.Object newInstance( java.lang.Object parent ) {
                // Returns null because a string element needs no constructed object.
                return null;
            }
        } );
        desc.setSchemaType("string");
        desc.setHandler(handler);
        desc.setNameSpaceURI("http://www.qualara.com/pes/userPref");
        desc.setMultivalued(false);
        addFieldDescriptor(desc);
        // Registered first in the sequence. Moving this call after the helpHTML one would change
        // the child order the sequence expects.
        addSequenceElement(desc);

        //-- _helpHTML
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_helpHTML", "helpHTML", org.exolab.castor.xml.NodeType.Element);
        // The helpHTML handler reads through getHelpHTML and writes through setHelpHTML.
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            @Override
            public java.lang.Object getValue( java.lang.Object object ) 
                throws java.lang.IllegalStateException
            {
                PreferenceData target = (PreferenceData) object;
                return target.getHelpHTML();
            }
            @Override
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws java.lang.IllegalStateException, java.lang.IllegalArgumentException
            {
                try {
                    PreferenceData target = (PreferenceData) object;
                    target.setHelpHTML( (java.lang.String) value);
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
        desc.setNameSpaceURI("http://www.qualara.com/pes/userPref");
        // Required with minOccurs 1, so a preferenceData element without a helpHTML child fails
        // validation.
        desc.setRequired(true);
        desc.setMultivalued(false);
        addFieldDescriptor(desc);
        // Registered second, so helpHTML must follow constraints whenever both are present.
        addSequenceElement(desc);
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        fieldValidator.setMinOccurs(1);
        desc.setValidator(fieldValidator);

        //-- _defID
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_defID", "defID", org.exolab.castor.xml.NodeType.Attribute);
        // defID is an attribute, so it is added with addFieldDescriptor only and takes no place in
        // the sequence.
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            @Override
            public java.lang.Object getValue( java.lang.Object object ) 
                throws java.lang.IllegalStateException
            {
                PreferenceData target = (PreferenceData) object;
                return target.getDefID();
            }
            @Override
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws java.lang.IllegalStateException, java.lang.IllegalArgumentException
            {
                try {
                    PreferenceData target = (PreferenceData) object;
                    target.setDefID( (java.lang.String) value);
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
        desc.setNameSpaceURI("http://www.qualara.com/pes/userPref");
        // defID is required and validated with minOccurs 1, like componentName, itemName and
        // itemType below.
        desc.setRequired(true);
        desc.setMultivalued(false);
        addFieldDescriptor(desc);
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        fieldValidator.setMinOccurs(1);
        desc.setValidator(fieldValidator);

        //-- _componentName
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_componentName", "componentName", org.exolab.castor.xml.NodeType.Attribute);
        // componentName is a required string attribute, read through getComponentName and written
        // through setComponentName.
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            @Override
            public java.lang.Object getValue( java.lang.Object object ) 
                throws java.lang.IllegalStateException
            {
                PreferenceData target = (PreferenceData) object;
                return target.getComponentName();
            }
            @Override
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws java.lang.IllegalStateException, java.lang.IllegalArgumentException
            {
                try {
                    PreferenceData target = (PreferenceData) object;
                    target.setComponentName( (java.lang.String) value);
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
        desc.setNameSpaceURI("http://www.qualara.com/pes/userPref");
        desc.setRequired(true);
        desc.setMultivalued(false);
        addFieldDescriptor(desc);
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        fieldValidator.setMinOccurs(1);
        desc.setValidator(fieldValidator);

        //-- _itemName
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_itemName", "itemName", org.exolab.castor.xml.NodeType.Attribute);
        // itemName is a required string attribute, handled the same way.
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            @Override
            public java.lang.Object getValue( java.lang.Object object ) 
                throws java.lang.IllegalStateException
            {
                PreferenceData target = (PreferenceData) object;
                return target.getItemName();
            }
            @Override
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws java.lang.IllegalStateException, java.lang.IllegalArgumentException
            {
                try {
                    PreferenceData target = (PreferenceData) object;
                    target.setItemName( (java.lang.String) value);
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
        desc.setNameSpaceURI("http://www.qualara.com/pes/userPref");
        desc.setRequired(true);
        desc.setMultivalued(false);
        addFieldDescriptor(desc);
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        fieldValidator.setMinOccurs(1);
        desc.setValidator(fieldValidator);

        //-- _itemType
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_itemType", "itemType", org.exolab.castor.xml.NodeType.Attribute);
        // itemType is a required string attribute, handled the same way.
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            @Override
            public java.lang.Object getValue( java.lang.Object object ) 
                throws java.lang.IllegalStateException
            {
                PreferenceData target = (PreferenceData) object;
                return target.getItemType();
            }
            @Override
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws java.lang.IllegalStateException, java.lang.IllegalArgumentException
            {
                try {
                    PreferenceData target = (PreferenceData) object;
                    target.setItemType( (java.lang.String) value);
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
        desc.setNameSpaceURI("http://www.qualara.com/pes/userPref");
        desc.setRequired(true);
        desc.setMultivalued(false);
        addFieldDescriptor(desc);
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        fieldValidator.setMinOccurs(1);
        desc.setValidator(fieldValidator);

        //-- _keyed
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.Boolean.TYPE, "_keyed", "keyed", org.exolab.castor.xml.NodeType.Attribute);
        // keyed is declared with Boolean.TYPE, a primitive boolean. Castor exchanges it as a
        // Boolean object, so this handler boxes and unboxes it.
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            @Override
            public java.lang.Object getValue( java.lang.Object object ) 
                throws java.lang.IllegalStateException
            {
                PreferenceData target = (PreferenceData) object;
                // When hasKeyed reports the value as unset, getValue returns null, leaving
                // marshalling nothing to write. Because keyed is required, validating such an
                // object fails.
                if (!target.hasKeyed()) { return null; }
                // Returns the shared Boolean constants instead of allocating. For example,
                // getKeyed() true yields Boolean.TRUE.
                return (target.getKeyed() ? java.lang.Boolean.TRUE : java.lang.Boolean.FALSE);
            }
            @Override
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws java.lang.IllegalStateException, java.lang.IllegalArgumentException
            {
                try {
                    PreferenceData target = (PreferenceData) object;
                    // A null value clears keyed through deleteKeyed rather than unboxing, which
                    // would throw a NullPointerException.
                    if (value == null) {
                        target.deleteKeyed();
                        return;
                    }
                    // For a keyed attribute of false, the parsed Boolean.FALSE unboxes to false
                    // and setKeyed(false) stores it.
                    target.setKeyed( ((java.lang.Boolean) value).booleanValue());
                } catch (java.lang.Exception ex) {
                    throw new java.lang.IllegalStateException(ex.toString());
                }
            }
            @Override
            public java.lang.Object newInstance( java.lang.Object parent ) {
                return null;
            }
        } );
        desc.setSchemaType("boolean");
        desc.setHandler(handler);
        desc.setNameSpaceURI("http://www.qualara.com/pes/userPref");
        // Required even though the bean can report keyed as unset, so keyed must be set before the
        // object validates.
        desc.setRequired(true);
        desc.setMultivalued(false);
        addFieldDescriptor(desc);
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        fieldValidator.setMinOccurs(1);
        desc.setValidator(fieldValidator);

        //-- _exposeInServer
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.Boolean.TYPE, "_exposeInServer", "exposeInServer", org.exolab.castor.xml.NodeType.Attribute);
        // exposeInServer uses the same has, get, delete and set pattern as keyed.
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            @Override
            public java.lang.Object getValue( java.lang.Object object ) 
                throws java.lang.IllegalStateException
            {
                PreferenceData target = (PreferenceData) object;
                // An unset exposeInServer reads as null. Since this field is optional, that does
                // not fail validation.
                if (!target.hasExposeInServer()) { return null; }
                return (target.getExposeInServer() ? java.lang.Boolean.TRUE : java.lang.Boolean.FALSE);
            }
            @Override
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws java.lang.IllegalStateException, java.lang.IllegalArgumentException
            {
                try {
                    PreferenceData target = (PreferenceData) object;
                    // A null value clears the field through deleteExposeInServer rather than
                    // unboxing.
                    if (value == null) {
                        target.deleteExposeInServer();
                        return;
                    }
                    target.setExposeInServer( ((java.lang.Boolean) value).booleanValue());
                } catch (java.lang.Exception ex) {
                    throw new java.lang.IllegalStateException(ex.toString());
                }
            }
            @Override
            public java.lang.Object newInstance( java.lang.Object parent ) {
                return null;
            }
        } );
        desc.setSchemaType("boolean");
        desc.setHandler(handler);
        desc.setNameSpaceURI("http://www.qualara.com/pes/userPref");
        // No setRequired call and no validator, so exposeInServer may be absent.
        desc.setMultivalued(false);
        addFieldDescriptor(desc);

        //-- _backing
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_backing", "backing", org.exolab.castor.xml.NodeType.Attribute);
        // backing is an optional string attribute with no required flag or validator.
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            @Override
            public java.lang.Object getValue( java.lang.Object object ) 
                throws java.lang.IllegalStateException
            {
                PreferenceData target = (PreferenceData) object;
                return target.getBacking();
            }
            @Override
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws java.lang.IllegalStateException, java.lang.IllegalArgumentException
            {
                try {
                    PreferenceData target = (PreferenceData) object;
                    target.setBacking( (java.lang.String) value);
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
        desc.setNameSpaceURI("http://www.qualara.com/pes/userPref");
        desc.setMultivalued(false);
        addFieldDescriptor(desc);

        //-- _instanceCount
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.Integer.TYPE, "_instanceCount", "instanceCount", org.exolab.castor.xml.NodeType.Attribute);
        // instanceCount is a primitive int, boxed to Integer for Castor and parsed from the XML
        // int type.
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            @Override
            public java.lang.Object getValue( java.lang.Object object ) 
                throws java.lang.IllegalStateException
            {
                PreferenceData target = (PreferenceData) object;
                // An unset instanceCount reads as null. Because the field is required, validating
                // such an object fails.
                if (!target.hasInstanceCount()) { return null; }
                // For example, getInstanceCount() 3 is returned as Integer 3.
                return java.lang.Integer.valueOf(target.getInstanceCount());
            }
            @Override
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws java.lang.IllegalStateException, java.lang.IllegalArgumentException
            {
                try {
                    PreferenceData target = (PreferenceData) object;
                    // A null value clears the count through deleteInstanceCount instead of
                    // unboxing.
                    if (value == null) {
                        target.deleteInstanceCount();
                        return;
                    }
                    // For an instanceCount attribute of 3, the parsed Integer 3 unboxes and
                    // setInstanceCount(3) stores it. A non-Integer value fails the cast and
                    // becomes IllegalStateException.
                    target.setInstanceCount( ((java.lang.Integer) value).intValue());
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
        desc.setNameSpaceURI("http://www.qualara.com/pes/userPref");
        // Required with minOccurs 1, so a preferenceData element must carry instanceCount.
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
        // Must match the PreferenceData casts used by every handler above.
        return com.qualara.userpref.schema.PreferenceData.class;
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
     * Returning this makes validation check the seven required fields for presence: helpHTML,
     * defID, componentName, itemName, itemType, keyed and instanceCount.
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
