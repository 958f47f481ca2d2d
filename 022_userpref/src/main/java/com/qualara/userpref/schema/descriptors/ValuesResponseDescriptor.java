package com.qualara.userpref.schema.descriptors;

import com.qualara.userpref.schema.ValuesResponse;

/**
 * Class ValuesResponseDescriptor.
 *
 * @deprecated 
 */
@Deprecated
@SuppressWarnings("all")
public class ValuesResponseDescriptor extends org.exolab.castor.xml.util.XMLClassDescriptorImpl {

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
        return _elementDefinition;
    } //-- boolean isElementDefinition() 

    /**
     * This maps the "valuesResponse" element, which holds exactly one valueArray child in
     * sequence.
     */
    public ValuesResponseDescriptor() {
        super();
        _nsURI = "http://www.qualara.com/pes/userPref";
        _xmlName = "valuesResponse";
        _elementDefinition = true;

        setCompositorAsSequence();
        org.exolab.castor.xml.util.XMLFieldDescriptorImpl  desc           = null;
        org.exolab.castor.mapping.FieldHandler        handler        = null;
        org.exolab.castor.xml.FieldValidator          fieldValidator = null;

        //-- initialize element descriptors

        //-- _valueArray
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(com.qualara.userpref.schema.ValueArray.class, "_valueArray", "valueArray", org.exolab.castor.xml.NodeType.Element);
        // This is a single-valued handler, so unlike the list handlers it has no resetValue
        // override.
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws java.lang.IllegalStateException
            {
                ValuesResponse target = (ValuesResponse) object;
                return target.getValueArray();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws java.lang.IllegalStateException, java.lang.IllegalArgumentException
            {
                try {
                    ValuesResponse target = (ValuesResponse) object;
                    // setValue replaces any earlier array. A second valueArray element would
                    // overwrite the first, not add to it.
                    target.setValueArray( (com.qualara.userpref.schema.ValueArray) value);
                }
                catch (java.lang.Exception ex) {
                    throw new java.lang.IllegalStateException(ex.toString());
                }
            }
            // Castor creates an empty ValueArray and fills it before passing it to setValue.
            public java.lang.Object newInstance(java.lang.Object parent) {
                return new com.qualara.userpref.schema.ValueArray();
            }
        } );
        desc.setSchemaType("com.qualara.userpref.schema.ValueArray");
        desc.setHandler(handler);
        desc.setNameSpaceURI("http://www.qualara.com/pes/userPref");
        // Marking the field required, together with minOccurs 1 below, makes a valuesResponse
        // without a valueArray fail validation.
        desc.setRequired(true);
        desc.setMultivalued(false);
        addFieldDescriptor(desc);
        addSequenceElement(desc);

        // minOccurs 1 has to agree with setRequired(true) above, or validation and marshalling
        // will disagree.
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        fieldValidator.setMinOccurs(1);
        desc.setValidator(fieldValidator);
    } //-- com.qualara.userpref.schema.descriptors.ValuesResponseDescriptor()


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
        // A null access mode leaves the choice to Castor's default.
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
        return _identity;
    } //-- org.exolab.castor.mapping.FieldDescriptor getIdentity() 

    /**
     * Method getJavaClass.
     * 
     * @return the Java class represented by this descriptor.
     */
    public java.lang.Class getJavaClass()
    {
        return com.qualara.userpref.schema.ValuesResponse.class;
    } //-- java.lang.Class getJavaClass() 

    /**
     * Method getNameSpacePrefix.
     * 
     * @return the namespace prefix to use when marshaling as XML.
     */
    public java.lang.String getNameSpacePrefix()
    {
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
        // The descriptor serves as its own validator, using the field validators set in the
        // constructor.
        return this;
    } //-- org.exolab.castor.xml.TypeValidator getValidator() 

    /**
     * Method getXMLName.
     * 
     * @return the XML Name for the Class being described.
     */
    public java.lang.String getXMLName()
    {
        return _xmlName;
    } //-- java.lang.String getXMLName() 

}
