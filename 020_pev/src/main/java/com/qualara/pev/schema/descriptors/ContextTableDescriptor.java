/*
 * Describes ContextTable for Castor as an extension of the type handled by
 * PevCatalogTableDescriptor, adding a required, repeating contextColumn element whose items are
 * PevCatalogColumn objects. The constructor runs the base descriptor's constructor, links a
 * separate base descriptor as the extended type, then registers the contextColumn list. Its
 * anonymous handler supplies an empty PevCatalogColumn for each element, adds the filled item to
 * the table and clears the list on reset. Unlike the other descriptors here, it reports itself as
 * an element definition, and its identity falls back to the base descriptor's.
 */
package com.qualara.pev.schema.descriptors;

import com.qualara.pev.schema.ContextTable;

/**
 * Castor XML class descriptor for ContextTable.
 */
@Deprecated
public class ContextTableDescriptor extends
        com.qualara.pev.schema.descriptors.PevCatalogTableDescriptor {

    /**
     * These fields are declared in this class and read by its overridden getters, so the values
     * set in this constructor are the ones Castor sees.
     */
    private boolean _elementDefinition;

    private java.lang.String _nsPrefix;

    private java.lang.String _nsURI;

    private java.lang.String _xmlName;

    private org.exolab.castor.xml.XMLFieldDescriptor _identity;

    public ContextTableDescriptor(
    ) {
        super();
        // Records a fresh base descriptor as the extended type; without flattening, that
        // descriptor's fields are not merged into this one.
        setExtendsWithoutFlatten(new PevCatalogTableDescriptor());
        _nsURI = "http://xml.qualara.com/pev";
        _xmlName = "contextTable";
        // True, so isElementDefinition reports this descriptor as describing an element
        // declaration.
        _elementDefinition = true;
        setCompositorAsSequence();
        org.exolab.castor.xml.util.XMLFieldDescriptorImpl  desc           = null;
        org.exolab.castor.mapping.FieldHandler             handler        = null;
        org.exolab.castor.xml.FieldValidator               fieldValidator = null;

        //-- _contextColumnList
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(com.qualara.pev.schema.PevCatalogColumn.class, "_contextColumnList", "contextColumn", org.exolab.castor.xml.NodeType.Element);
        // Bridges Castor's calls to ContextTable's column list: getValue returns the list and
        // setValue appends one column per contextColumn element.
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            @Override
            public java.lang.Object getValue( java.lang.Object object ) 
                throws java.lang.IllegalStateException
            {
                ContextTable target = (ContextTable) object;
                return target.getContextColumn();
            }
            @Override
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws java.lang.IllegalStateException, java.lang.IllegalArgumentException
            {
                try {
                    ContextTable target = (ContextTable) object;
                    target.addContextColumn( (com.qualara.pev.schema.PevCatalogColumn) value);
                } catch (java.lang.Exception ex) {
                    throw new java.lang.IllegalStateException(ex.toString());
                }
            }
            // Empties the column list through removeAllContextColumn; any failure becomes an
            // IllegalStateException with only the original text.
            @Override
            public void resetValue( java.lang.Object object) 
                throws java.lang.IllegalStateException, java.lang.IllegalArgumentException
            {
                try {
                    ContextTable target = (ContextTable) object;
                    target.removeAllContextColumn();
                } catch (java.lang.Exception ex) {
                    throw new java.lang.IllegalStateException(ex.toString());
                }
            }
            // Returns a fresh PevCatalogColumn so the unmarshaller has an empty object to populate
            // from each contextColumn element before setValue adds it.
            @Override
            public java.lang.Object newInstance( java.lang.Object parent ) {
                return new com.qualara.pev.schema.PevCatalogColumn();
            }
        } );
        desc.setSchemaType("list");
        desc.setComponentType("com.qualara.pev.schema.PevCatalogColumn");
        desc.setHandler(handler);
        desc.setNameSpaceURI("http://xml.qualara.com/pev");
        // Required with minOccurs 1, so a contextTable must contain at least one contextColumn.
        desc.setRequired(true);
        desc.setMultivalued(true);
        addFieldDescriptor(desc);
        addSequenceElement(desc);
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
        // _identity is never assigned in this class, so the base descriptor's identity is always
        // the one returned.
        return _identity != null ? _identity : super.getIdentity();
    }

    @Override
    public java.lang.Class getJavaClass(
    ) {
        return com.qualara.pev.schema.ContextTable.class;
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
