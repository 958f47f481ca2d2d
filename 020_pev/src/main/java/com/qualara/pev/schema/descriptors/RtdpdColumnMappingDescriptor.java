package com.qualara.pev.schema.descriptors;

import com.qualara.pev.schema.RtdpdColumnMapping;

/**
 * Castor XML class descriptor for RtdpdColumnMapping.
 */
@Deprecated
public class RtdpdColumnMappingDescriptor extends
        com.qualara.pev.schema.descriptors.DpdColumnMappingDescriptor {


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

    public RtdpdColumnMappingDescriptor() {
        super();
        // Extends the column mapping descriptor without flattening its fields into this one.
        setExtendsWithoutFlatten(new DpdColumnMappingDescriptor());
        _nsURI = "http://xml.qualara.com/pev";
        _xmlName = "rtdpdColumnMapping";
        // False: this type is not a global element, so it is only used as the type of some other
        // element.
        _elementDefinition = false;
        setCompositorAsSequence();
        org.exolab.castor.xml.util.XMLFieldDescriptorImpl  desc           = null;
        org.exolab.castor.mapping.FieldHandler             handler        = null;
        org.exolab.castor.xml.FieldValidator               fieldValidator = null;

        //-- initialize attribute descriptors

        //-- _isCached
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.Boolean.TYPE, "_isCached", "isCached", org.exolab.castor.xml.NodeType.Attribute);
        // Handler for the optional isCached attribute, which maps to a primitive boolean plus a
        // has-flag.
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            @Override
			public java.lang.Object getValue( java.lang.Object object ) 
                throws java.lang.IllegalStateException
            {
                RtdpdColumnMapping target = (RtdpdColumnMapping) object;
                // Returning null when the flag is unset leaves the attribute out on marshal
                // instead of writing false.
                if(!target.hasIsCached()) { return null; }
                return (target.getIsCached()) ? java.lang.Boolean.TRUE : java.lang.Boolean.FALSE;
            }
            @Override
			public void setValue( java.lang.Object object, java.lang.Object value) 
                throws java.lang.IllegalStateException, java.lang.IllegalArgumentException
            {
                try {
                    RtdpdColumnMapping target = (RtdpdColumnMapping) object;
                    // A null value clears the has-flag rather than storing false.
                    if(value == null){ target.deleteIsCached(); return;}
                    target.setIsCached( ((java.lang.Boolean)value).booleanValue());
                } catch (java.lang.Exception ex) {
                    // A non-Boolean value fails the cast and is rethrown as IllegalStateException.
                    throw new java.lang.IllegalStateException(ex.toString());
                }
            }
            @Override
			public java.lang.Object newInstance( java.lang.Object parent ) {
                // No instance is needed for a simple attribute value.
                return null;
            }
        } );
        desc.setSchemaType("boolean");
        desc.setHandler(handler);
        // No setRequired call here, unlike the other fields, so the attribute may be absent.
        desc.setMultivalued(false);
        addFieldDescriptor(desc);
				fieldValidator = new org.exolab.castor.xml.FieldValidator();
					org.exolab.castor.xml.validators.BooleanValidator typeValidator = new org.exolab.castor.xml.validators.BooleanValidator();
					fieldValidator.setValidator(typeValidator);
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
        // Falls back to the parent's identity when none is set here.
        return _identity != null ? _identity : super.getIdentity();
    }

    /**
     * Method getJavaClass.
     * 
     * @return the Java class represented by this descriptor.
     */
    @Override
	public java.lang.Class getJavaClass(
    ) {
        return com.qualara.pev.schema.RtdpdColumnMapping.class;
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
