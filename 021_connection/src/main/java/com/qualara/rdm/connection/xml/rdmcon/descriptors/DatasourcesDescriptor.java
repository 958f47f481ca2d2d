package com.qualara.rdm.connection.xml.rdmcon.descriptors;

import com.qualara.rdm.connection.xml.rdmcon.Datasources;

import org.exolab.castor.xml.util.XMLClassDescriptorImpl;

/**
 * Castor descriptor that maps the "datasources" element onto Datasources; its one field is a
 * repeatable, optional list of DatasourcesItem children.
 */
@Deprecated
public class DatasourcesDescriptor extends XMLClassDescriptorImpl {

    //--------------------------------------------------------------------------
    
    /**
     * Field _elementDefinition.
     */
    private boolean _elementDefinition;

    /**
     * Field _nsPrefix.
     */
    private java.lang.String _nsPrefix;

    /**
     * Field _nsURI.
     */
    private java.lang.String _nsURI;

    /**
     * Field _xmlName.
     */
    private java.lang.String _xmlName;
    
    /**
     * Field _identity.
     */
    private org.exolab.castor.xml.XMLFieldDescriptor _identity;
    
    //--------------------------------------------------------------------------
    
    public DatasourcesDescriptor() {
        super();
        // Left false, so this descriptor does not describe a global element or one with an
        // anonymous type.
        _elementDefinition = false;
        _xmlName = "datasources";
        
        // These three locals are reused for every field set up below; this class sets up only the
        // _items field.
        org.exolab.castor.xml.util.XMLFieldDescriptorImpl  desc           = null;
        org.exolab.castor.mapping.FieldHandler             handler        = null;
        org.exolab.castor.xml.FieldValidator               fieldValidator = null;
        
        //-- initialize element descriptors
        
        //-- _items
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(com.qualara.rdm.connection.xml.rdmcon.DatasourcesItem.class, "_items", (java.lang.String) null, org.exolab.castor.xml.NodeType.Element);
        // Castor reads and writes the list through this handler, not through reflection on the
        // field name.
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            @SuppressWarnings("unchecked")
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                // The cast assumes Castor passes only Datasources instances here, which the
                // getJavaClass return supports.
                Datasources target = (Datasources) object;
                return target.getDatasourcesItem();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                // Any failure, including a ClassCastException on a value that is not a
                // DatasourcesItem, is rethrown as IllegalStateException carrying only the message
                // text.
                try {
                    Datasources target = (Datasources) object;
                    target.addDatasourcesItem( (com.qualara.rdm.connection.xml.rdmcon.DatasourcesItem) value);
                } catch (Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            // Empties the whole list rather than removing one entry.
            public void resetValue(Object object) throws IllegalStateException, IllegalArgumentException {
                try {
                    Datasources target = (Datasources) object;
                    target.removeAllDatasourcesItem();
                } catch (Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            // Called for each child element during unmarshalling, so every entry starts as a fresh
            // DatasourcesItem.
            public java.lang.Object newInstance( java.lang.Object parent ) {
                return new com.qualara.rdm.connection.xml.rdmcon.DatasourcesItem();
            }
        } );
        desc.setSchemaType("list");
        desc.setComponentType("com.qualara.rdm.connection.xml.rdmcon.DatasourcesItem");
        desc.setHandler(handler);
        // As a container, the items sit directly under "datasources" with no wrapping element of
        // their own.
        desc.setContainer(true);
        desc.setClassDescriptor(new com.qualara.rdm.connection.xml.rdmcon.descriptors.DatasourcesItemDescriptor());
        // Together with the list schema type and component type above, this lets any number of
        // items be added one at a time through setValue.
        desc.setMultivalued(true);
        addFieldDescriptor(desc);
        // Registers the field as a sequence member, which ties element ordering to the order
        // fields are added here.
        addSequenceElement(desc);
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        { //-- local scope
            // A minimum of zero means an empty "datasources" element still validates; no maximum
            // is set.
            fieldValidator.setMinOccurs(0);
        }
        desc.setValidator(fieldValidator);
        
    }

    /**
     * Method getAccessMode.
     * 
     * @return the access mode specified for this class.
     */
    @Override
    public org.exolab.castor.mapping.AccessMode getAccessMode() {
        // Null means no access mode is given for this class.
        return null;
    }

    /**
     * Method getIdentity.
     * 
     * @return the identity field, null if this class has no
     * identity.
     */
    @Override
    public org.exolab.castor.mapping.FieldDescriptor getIdentity() {
        // Never assigned in this class, so this stays null and the class reports no identity
        // field.
        return _identity;
    }

    /**
     * Method getJavaClass.
     * 
     * @return the Java class represented by this descriptor.
     */
    @Override
    public java.lang.Class getJavaClass() {
        return com.qualara.rdm.connection.xml.rdmcon.Datasources.class;
    }

    /**
     * Method getNameSpacePrefix.
     * 
     * @return the namespace prefix to use when marshaling as XML.
     */
    @Override
    public java.lang.String getNameSpacePrefix() {
        // Never assigned here, so the element is marshalled with no prefix and no namespace URI.
        return _nsPrefix;
    }

    /**
     * Method getNameSpaceURI.
     * 
     * @return the namespace URI used when marshaling and
     * unmarshaling as XML.
     */
    @Override
    public java.lang.String getNameSpaceURI() {
        return _nsURI;
    }

    /**
     * Method getValidator.
     * 
     * @return a specific validator for the class described by this
     * ClassDescriptor.
     */
    @Override
    public org.exolab.castor.xml.TypeValidator getValidator() {
        // The descriptor validates the class itself, using the field validators set in the
        // constructor.
        return this;
    }

    /**
     * Method getXMLName.
     * 
     * @return the XML Name for the Class being described.
     */
    @Override
    public java.lang.String getXMLName() {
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
    public boolean isElementDefinition() {
        return _elementDefinition;
    }

}
