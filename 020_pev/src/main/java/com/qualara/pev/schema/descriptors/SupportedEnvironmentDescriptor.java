package com.qualara.pev.schema.descriptors;

import com.qualara.pev.schema.SupportedEnvironment;

/**
 * Castor XML class descriptor for SupportedEnvironment.
 */
@Deprecated
public class SupportedEnvironmentDescriptor extends
        org.exolab.castor.xml.util.XMLClassDescriptorImpl {


      //--------------------------/
     //- Class/Member Variables -/
    //--------------------------/

    private boolean _elementDefinition;

    private java.lang.String _nsPrefix;

    private java.lang.String _nsURI;

    private java.lang.String _xmlName;

    private org.exolab.castor.xml.XMLFieldDescriptor _identity;


      //----------------/
     //- Constructors -/
    //----------------/

    public SupportedEnvironmentDescriptor(
    ) {
        // Unlike the other descriptors, this one extends no parent descriptor, so every field is
        // declared here.
        super();
        _nsURI = "http://xml.qualara.com/pev";
        _xmlName = "supportedEnvironment";
        _elementDefinition = false;
        org.exolab.castor.xml.util.XMLFieldDescriptorImpl  desc           = null;
        org.exolab.castor.mapping.FieldHandler             handler        = null;
        org.exolab.castor.xml.FieldValidator               fieldValidator = null;

        //-- initialize attribute descriptors

        //-- _pevEnvironment
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(com.qualara.pev.schema.types.PevEnvironmentType.class, "_pevEnvironment", "pevEnvironment", org.exolab.castor.xml.NodeType.Attribute);
        // Raw handler for the pevEnvironment attribute; it is wrapped below before use.
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            @Override
			public java.lang.Object getValue( java.lang.Object object ) 
                throws java.lang.IllegalStateException
            {
                SupportedEnvironment target = (SupportedEnvironment) object;
                return target.getPevEnvironment();
            }
            @Override
			public void setValue( java.lang.Object object, java.lang.Object value) 
                throws java.lang.IllegalStateException, java.lang.IllegalArgumentException
            {
                try {
                    SupportedEnvironment target = (SupportedEnvironment) object;
                    // The value must already be a PevEnvironmentType; converting the text is left
                    // to the enum wrapper.
                    target.setPevEnvironment( (com.qualara.pev.schema.types.PevEnvironmentType) value);
                } catch (java.lang.Exception ex) {
                    throw new java.lang.IllegalStateException(ex.toString());
                }
            }
            @Override
			public java.lang.Object newInstance( java.lang.Object parent ) {
                // Null because enum values come from the attribute text, not from a new instance.
                return null;
            }
        } );
        // Wraps the raw handler so attribute text and PevEnvironmentType values are converted in
        // both directions; the wrapper must be the handler passed to setHandler.
        handler = new org.exolab.castor.xml.handlers.EnumFieldHandler(com.qualara.pev.schema.types.PevEnvironmentType.class, handler);
        // Immutable: the enum value is replaced as a whole, never changed in place.
        desc.setImmutable(true);
			desc.setSchemaType("com.qualara.pev.schema.types.PevEnvironmentType");
		desc.setHandler(handler);
        desc.setRequired(true);
        desc.setMultivalued(false);
        addFieldDescriptor(desc);
				fieldValidator = new org.exolab.castor.xml.FieldValidator();
			{ //-- local scope
				// The attribute is mandatory; a missing pevEnvironment fails validation.
				fieldValidator.setMinOccurs(1);
			}
			desc.setValidator(fieldValidator);
    }

      //-----------/
     //- Methods -/
    //-----------/

    /**
     * Method getAccessMode.
     * 
     * @return the access mode specified for this class.
     */
    @Override
	public org.exolab.castor.mapping.AccessMode getAccessMode(
    ) {
        return null;
    }

    /**
     * Method getIdentity.
     * 
     * @return the identity field, null if this class has no
     * identity.
     */
    @Override
	public org.exolab.castor.mapping.FieldDescriptor getIdentity(
    ) {
        // No parent to fall back to, so this stays null because _identity is never assigned.
        return _identity;
    }

    /**
     * Method getJavaClass.
     * 
     * @return the Java class represented by this descriptor.
     */
    @Override
	public java.lang.Class getJavaClass(
    ) {
        return com.qualara.pev.schema.SupportedEnvironment.class;
    }

    /**
     * Method getNameSpacePrefix.
     * 
     * @return the namespace prefix to use when marshaling as XML.
     */
    @Override
	public java.lang.String getNameSpacePrefix(
    ) {
        return _nsPrefix;
    }

    /**
     * Method getNameSpaceURI.
     * 
     * @return the namespace URI used when marshaling and
     * unmarshaling as XML.
     */
    @Override
	public java.lang.String getNameSpaceURI(
    ) {
        return _nsURI;
    }

    /**
     * Method getValidator.
     * 
     * @return a specific validator for the class described by this
     * ClassDescriptor.
     */
    @Override
	public org.exolab.castor.xml.TypeValidator getValidator(
    ) {
        // The descriptor validates its own type.
        return this;
    }

    /**
     * Method getXMLName.
     * 
     * @return the XML Name for the Class being described.
     */
    @Override
	public java.lang.String getXMLName(
    ) {
        return _xmlName;
    }

    /**
     * Method isElementDefinition.
     * 
     * @return true if XML schema definition of this Class is that
     * of a global
     * element or element with anonymous type definition.
     */
    @Override
	public boolean isElementDefinition(
    ) {
        return _elementDefinition;
    }

}
