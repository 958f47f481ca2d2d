/*
 * Castor XML binding metadata for RtDpdTableDescription, mapping it to the element
 * rtDpdTableDescription in the pev namespace. The constructor describes two repeated child
 * elements, key and avColumn, in that order. Each one's anonymous handler reads the whole list off
 * the bean, appends one unmarshalled item at a time, clears the list on reset and makes empty
 * items for the unmarshaller to fill. Fields inherited from the catalog table description stay
 * with the parent descriptor, which is linked as the base. The getters below return the constants
 * set in the constructor.
 */
package com.qualara.pev.schema.descriptors;

import com.qualara.pev.schema.RtDpdTableDescription;

/**
 * Castor XML class descriptor for RtDpdTableDescription.
 */
@Deprecated
public class RtDpdTableDescriptionDescriptor extends
        com.qualara.pev.schema.descriptors.PevCatalogTableDescriptor {


      //--------------------------/
     //- Class/Member Variables -/
    //--------------------------/

    private boolean _elementDefinition;

    /**
     * No code here assigns this, so getNameSpacePrefix returns null.
     */
    private java.lang.String _nsPrefix;

    private java.lang.String _nsURI;

    private java.lang.String _xmlName;

    /**
     * Never assigned here, so getIdentity always falls through to the parent descriptor's
     * identity.
     */
    private org.exolab.castor.xml.XMLFieldDescriptor _identity;


      //----------------/
     //- Constructors -/
    //----------------/

    public RtDpdTableDescriptionDescriptor() {
        super();
        // Links a fresh parent descriptor as the base without copying its field descriptors into
        // this one, so inherited content is described by the parent.
        setExtendsWithoutFlatten(new PevCatalogTableDescriptor());
        _nsURI = "http://xml.qualara.com/pev";
        _xmlName = "rtDpdTableDescription";
        // Marks the type as a global or anonymous element definition, as reported by
        // isElementDefinition.
        _elementDefinition = true;
        // Child elements form an ordered sequence, and the addSequenceElement calls below fix that
        // order as key first, then avColumn.
        setCompositorAsSequence();
        org.exolab.castor.xml.util.XMLFieldDescriptorImpl  desc           = null;
        org.exolab.castor.mapping.FieldHandler             handler        = null;
        org.exolab.castor.xml.FieldValidator               fieldValidator = null;

        //-- initialize element descriptors

        //-- _keyList
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(com.qualara.pev.schema.Key.class, "_keyList", "key", org.exolab.castor.xml.NodeType.Element);
        // getValue hands back the complete key collection, while setValue is called once per
        // parsed key element and appends it.
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            @Override
			public java.lang.Object getValue( java.lang.Object object ) 
                throws java.lang.IllegalStateException
            {
                RtDpdTableDescription target = (RtDpdTableDescription) object;
                return target.getKey();
            }
            @Override
			public void setValue( java.lang.Object object, java.lang.Object value) 
                throws java.lang.IllegalStateException, java.lang.IllegalArgumentException
            {
                // Any failure, including a ClassCastException for a value that is not a Key, is
                // rethrown as IllegalStateException carrying only the original exception's text.
                try {
                    RtDpdTableDescription target = (RtDpdTableDescription) object;
                    target.addKey( (com.qualara.pev.schema.Key)value);
                } catch (java.lang.Exception ex) {
                    throw new java.lang.IllegalStateException(ex.toString());
                }
            }
            @Override
			public void resetValue( java.lang.Object object) 
                throws java.lang.IllegalStateException, java.lang.IllegalArgumentException
            {
                try {
                    RtDpdTableDescription target = (RtDpdTableDescription) object;
                    // Empties the key list so a reset bean holds no keys.
                    target.removeAllKey();
                } catch (java.lang.Exception ex) {
                    throw new java.lang.IllegalStateException(ex.toString());
                }
            }
            @Override
			public java.lang.Object newInstance( java.lang.Object parent ) {
                // Supplies an empty Key for the unmarshaller to populate before setValue appends
                // it.
                return new com.qualara.pev.schema.Key();
            }
        } );
        //-- validation code for: _keyList
			desc.setSchemaType("list");
		//-- set component type
		desc.setComponentType("com.qualara.pev.schema.Key");
        // Binds the handler so this descriptor reads and writes through RtDpdTableDescription
        // rather than by reflection.
        desc.setHandler(handler);
        desc.setNameSpaceURI("http://xml.qualara.com/pev");
        // Required together with multivalued means the key list must be present and may repeat.
        desc.setRequired(true);
        desc.setMultivalued(true);
        addFieldDescriptor(desc);
        // Registered before avColumn, so keys must precede columns in the sequence.
        this.addSequenceElement(desc);
				fieldValidator = new org.exolab.castor.xml.FieldValidator();
			{ //-- local scope
				// A description with zero key elements fails validation.
				fieldValidator.setMinOccurs(1);
			}
			desc.setValidator(fieldValidator);

        //-- _avColumnList
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(com.qualara.pev.schema.PevCatalogColumn.class, "_avColumnList", "avColumn", org.exolab.castor.xml.NodeType.Element);
        // Same pattern as the key handler, but over the avColumn list of PevCatalogColumn items.
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            @Override
			public java.lang.Object getValue( java.lang.Object object ) 
                throws java.lang.IllegalStateException
            {
                RtDpdTableDescription target = (RtDpdTableDescription) object;
                return target.getAvColumn();
            }
            @Override
			public void setValue( java.lang.Object object, java.lang.Object value) 
                throws java.lang.IllegalStateException, java.lang.IllegalArgumentException
            {
                try {
                    RtDpdTableDescription target = (RtDpdTableDescription) object;
                    // Each parsed avColumn element is appended in document order.
                    target.addAvColumn( (com.qualara.pev.schema.PevCatalogColumn)value);
                } catch (java.lang.Exception ex) {
                    throw new java.lang.IllegalStateException(ex.toString());
                }
            }
            @Override
			public void resetValue( java.lang.Object object) 
                throws java.lang.IllegalStateException, java.lang.IllegalArgumentException
            {
                try {
                    RtDpdTableDescription target = (RtDpdTableDescription) object;
                    target.removeAllAvColumn();
                } catch (java.lang.Exception ex) {
                    throw new java.lang.IllegalStateException(ex.toString());
                }
            }
            @Override
			public java.lang.Object newInstance( java.lang.Object parent ) {
                // Gives the unmarshaller an empty column object to fill.
                return new com.qualara.pev.schema.PevCatalogColumn();
            }
        } );
        //-- validation code for: _avColumnList
			desc.setSchemaType("list");
		//-- set component type
		desc.setComponentType("com.qualara.pev.schema.PevCatalogColumn");
        desc.setHandler(handler);
        desc.setNameSpaceURI("http://xml.qualara.com/pev");
        desc.setRequired(true);
        desc.setMultivalued(true);
        addFieldDescriptor(desc);
        // Second and last sequence element, after key.
        this.addSequenceElement(desc);
				fieldValidator = new org.exolab.castor.xml.FieldValidator();
			{ //-- local scope
				// At least one avColumn element is required.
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
        // Returns no access mode for this class.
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
        // Uses a local identity when set and otherwise the catalog table parent's identity.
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
        return com.qualara.pev.schema.RtDpdTableDescription.class;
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
        // The descriptor serves as its own type validator, so checks run against the field
        // validators registered in the constructor.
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
