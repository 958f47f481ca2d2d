/*
 * Describes to the Castor XML framework how a ValueItem maps to the "value" element in the
 * userPref namespace. The constructor builds two multivalued element fields, configMacro and
 * prefMacro. Each field has an anonymous handler that reads the whole list, appends one
 * unmarshalled child at a time, clears the list and creates empty child objects. Neither field has
 * a lower bound above zero. The remaining methods return the fixed class, name and namespace set
 * by the constructor, and the descriptor acts as its own validator.
 */
package com.qualara.userpref.schema.descriptors;

import com.qualara.userpref.schema.ValueItem;

/**
 * Class ValueItemDescriptor.
 *
 * @deprecated 
 */
@Deprecated
@SuppressWarnings("all")
public class ValueItemDescriptor extends org.exolab.castor.xml.util.XMLClassDescriptorImpl {

    //--------------------------/
    //- Class/Member Variables -/
    //--------------------------/

    private boolean _elementDefinition;

    /**
     * Field _nsPrefix
     */
    private java.lang.String _nsPrefix;

    /**
     * Field _nsURI
     */
    private java.lang.String _nsURI;

    /**
     * Field _xmlName
     */
    private java.lang.String _xmlName;

    /**
     * Field _identity
     */
    private org.exolab.castor.xml.XMLFieldDescriptor _identity;


    //-----------/
    //- Methods -/
    //-----------/

    /**
     * Method isElementDefinition.
     * 
     * @return the value of field 'ElementDefinition'.
     */
    public boolean isElementDefinition()
    {
        // Set to true in the constructor, and nothing else in this class changes it.
        return _elementDefinition;
    } //-- boolean isElementDefinition() 

    public ValueItemDescriptor() {
        super();
        // The same URI is repeated on each field descriptor below, so the child elements are
        // matched in this namespace too.
        _nsURI = "http://www.qualara.com/pes/userPref";
        _xmlName = "value";
        _elementDefinition = true;

        // Declares the content model as a choice between the two child elements registered below.
        setCompositorAsChoice();
        // These three locals are reused for both fields, so each field's handler and validator
        // must be attached before the next field overwrites them.
        org.exolab.castor.xml.util.XMLFieldDescriptorImpl  desc           = null;
        org.exolab.castor.mapping.FieldHandler        handler        = null;
        org.exolab.castor.xml.FieldValidator          fieldValidator = null;

        //-- initialize element descriptors

        //-- _configMacroList
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(com.qualara.userpref.schema.ConfigMacro.class, "_configMacroList", "configMacro", org.exolab.castor.xml.NodeType.Element);
        // getValue has no try block, so a target of the wrong type surfaces as a
        // ClassCastException rather than the IllegalStateException that the other handler methods
        // throw.
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws java.lang.IllegalStateException
            {
                ValueItem target = (ValueItem) object;
                return target.getConfigMacro();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws java.lang.IllegalStateException, java.lang.IllegalArgumentException
            {
                try {
                    ValueItem target = (ValueItem) object;
                    // Called once for each configMacro element read, so three such elements give
                    // three addConfigMacro calls.
                    target.addConfigMacro( (com.qualara.userpref.schema.ConfigMacro) value);
                }
                catch (java.lang.Exception ex) {
                    // Any failure, including a bad cast, is rethrown as IllegalStateException
                    // whose message is only the original exception's toString text.
                    throw new java.lang.IllegalStateException(ex.toString());
                }
            }
            public void resetValue(Object object) throws IllegalStateException, IllegalArgumentException {
                try {
                    ValueItem target = (ValueItem) object;
                    // Removes every configMacro entry the target holds in one call.
                    target.removeAllConfigMacro();
                }
                catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            public java.lang.Object newInstance(java.lang.Object parent) {
                // Returns a fresh ConfigMacro for Castor to populate, and the parent argument is
                // not used.
                return new com.qualara.userpref.schema.ConfigMacro();
            }
        } );
        // The list schema type together with the component type tells Castor that each entry is a
        // ConfigMacro.
        desc.setSchemaType("list");
        desc.setComponentType("com.qualara.userpref.schema.ConfigMacro");
        desc.setHandler(handler);
        desc.setNameSpaceURI("http://www.qualara.com/pes/userPref");
        // Multivalued, so each matching element is handed to setValue on its own instead of
        // replacing a single value.
        desc.setMultivalued(true);
        addFieldDescriptor(desc);
        addSequenceElement(desc);

        // The validator attaches to desc while it still points at configMacro; placing this block
        // after the next reassignment would put it on prefMacro instead.
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        // A minimum of zero means a value element with no configMacro children passes this field's
        // check.
        fieldValidator.setMinOccurs(0);
        desc.setValidator(fieldValidator);
        //-- _prefMacroList
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(com.qualara.userpref.schema.PrefMacro.class, "_prefMacroList", "prefMacro", org.exolab.castor.xml.NodeType.Element);
        // Same shape as the configMacro handler, with the same cast and exception-wrapping rules,
        // but working on the prefMacro list.
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws java.lang.IllegalStateException
            {
                ValueItem target = (ValueItem) object;
                return target.getPrefMacro();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws java.lang.IllegalStateException, java.lang.IllegalArgumentException
            {
                try {
                    ValueItem target = (ValueItem) object;
                    // Appends one PrefMacro for each element read; a value of any other type fails
                    // the cast and is rethrown as IllegalStateException.
                    target.addPrefMacro( (com.qualara.userpref.schema.PrefMacro) value);
                }
                catch (java.lang.Exception ex) {
                    throw new java.lang.IllegalStateException(ex.toString());
                }
            }
            public void resetValue(Object object) throws IllegalStateException, IllegalArgumentException {
                try {
                    ValueItem target = (ValueItem) object;
                    target.removeAllPrefMacro();
                }
                catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            public java.lang.Object newInstance(java.lang.Object parent) {
                // Returns an empty PrefMacro for Castor to fill from the element's attributes.
                return new com.qualara.userpref.schema.PrefMacro();
            }
        } );
        desc.setSchemaType("list");
        desc.setComponentType("com.qualara.userpref.schema.PrefMacro");
        desc.setHandler(handler);
        desc.setNameSpaceURI("http://www.qualara.com/pes/userPref");
        // Multivalued like configMacro, so repeated prefMacro elements accumulate through
        // addPrefMacro.
        desc.setMultivalued(true);
        addFieldDescriptor(desc);
        addSequenceElement(desc);

        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        // With both minimums at zero, a value element holding neither child passes both field
        // checks.
        fieldValidator.setMinOccurs(0);
        desc.setValidator(fieldValidator);
    } //-- com.qualara.userpref.schema.descriptors.ValueItemDescriptor()


    //-----------/
    //- Methods -/
    //-----------/

    /**
     * Method getAccessMode.
     * 
     * @return the access mode specified for this class.
     */
    public org.exolab.castor.mapping.AccessMode getAccessMode()
    {
        // No access mode is supplied: null on every call.
        return null;
    } //-- org.exolab.castor.mapping.AccessMode getAccessMode() 

    /**
     * Method getIdentity.
     * 
     * @return the identity field, null if this class has no
     * identity.
     */
    public org.exolab.castor.mapping.FieldDescriptor getIdentity()
    {
        // _identity is never assigned in this class, so this returns null.
        return _identity;
    } //-- org.exolab.castor.mapping.FieldDescriptor getIdentity() 

    /**
     * Method getJavaClass.
     * 
     * @return the Java class represented by this descriptor.
     */
    public java.lang.Class getJavaClass()
    {
        // Fixed to ValueItem, matching the casts in every handler above.
        return com.qualara.userpref.schema.ValueItem.class;
    } //-- java.lang.Class getJavaClass() 

    /**
     * Method getNameSpacePrefix.
     * 
     * @return the namespace prefix to use when marshaling as XML.
     */
    public java.lang.String getNameSpacePrefix()
    {
        // _nsPrefix is never assigned here, so this returns null.
        return _nsPrefix;
    } //-- java.lang.String getNameSpacePrefix() 

    /**
     * Method getNameSpaceURI.
     * 
     * @return the namespace URI used when marshaling and
     * unmarshaling as XML.
     */
    public java.lang.String getNameSpaceURI()
    {
        return _nsURI;
    } //-- java.lang.String getNameSpaceURI() 

    /**
     * Method getValidator.
     * 
     * @return a specific validator for the class described by this
     * ClassDescriptor.
     */
    public org.exolab.castor.xml.TypeValidator getValidator()
    {
        // The descriptor itself is returned as the TypeValidator, so checking a ValueItem goes
        // through this object and the field validators attached in the constructor.
        return this;
    } //-- org.exolab.castor.xml.TypeValidator getValidator() 

    /**
     * Method getXMLName.
     * 
     * @return the XML Name for the Class being described.
     */
    public java.lang.String getXMLName()
    {
        // Returns "value", the element name set in the constructor.
        return _xmlName;
    } //-- java.lang.String getXMLName() 

}
