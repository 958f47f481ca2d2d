/*
 * Maps DpdColumnMapping objects to and from XML for the Castor framework. The constructor builds
 * one field descriptor per property, and each has a handler that reads through the object's getter
 * and writes through its setter. sourceColumnName travels as a string attribute, and
 * pevCatalogColumn travels as a namespaced child element that holds a PevCatalogColumn. Both are
 * required with a minimum of one occurrence, so validation rejects an object that lacks either.
 * The overridden getters report the XML name, namespace and Java class that Castor uses to pair
 * XML with this class.
 */
package com.qualara.pev.schema.descriptors;

import com.qualara.pev.schema.DpdColumnMapping;

/**
 * Castor XML class descriptor for DpdColumnMapping.
 */
@Deprecated
public class DpdColumnMappingDescriptor extends
        org.exolab.castor.xml.util.XMLClassDescriptorImpl {

    private boolean _elementDefinition;

    private java.lang.String _nsPrefix;

    private java.lang.String _nsURI;

    private java.lang.String _xmlName;

    private org.exolab.castor.xml.XMLFieldDescriptor _identity;

    public DpdColumnMappingDescriptor(
    ) {
        super();
        // Each element field below sets this same namespace on itself, so the child elements are
        // qualified by it too; the attribute field sets no namespace.
        _nsURI = "http://xml.qualara.com/pev";
        _xmlName = "dpdColumnMapping";
        // False reports that this descriptor stands for a type rather than an element declaration,
        // which fits its use as the content of elements that other classes define.
        _elementDefinition = false;
        // With a sequence compositor, only fields passed to addSequenceElement take part in child
        // ordering; here that is the one pevCatalogColumn element.
        setCompositorAsSequence();
        org.exolab.castor.xml.util.XMLFieldDescriptorImpl  desc           = null;
        org.exolab.castor.mapping.FieldHandler             handler        = null;
        org.exolab.castor.xml.FieldValidator               fieldValidator = null;

        //-- _sourceColumnName
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_sourceColumnName", "sourceColumnName", org.exolab.castor.xml.NodeType.Attribute);
        // On marshal, Castor calls getValue with a DpdColumnMapping; on unmarshal, it calls
        // setValue with the parsed attribute text already turned into a String.
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            @Override
            public java.lang.Object getValue( java.lang.Object object ) 
                throws java.lang.IllegalStateException
            {
                DpdColumnMapping target = (DpdColumnMapping) object;
                return target.getSourceColumnName();
            }
            @Override
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws java.lang.IllegalStateException, java.lang.IllegalArgumentException
            {
                try {
                    DpdColumnMapping target = (DpdColumnMapping) object;
                    target.setSourceColumnName( (java.lang.String) value);
                } catch (java.lang.Exception ex) {
                    // Any failure, such as a ClassCastException from a non-String value, is
                    // rethrown as IllegalStateException that carries only the text of the original
                    // exception.
                    throw new java.lang.IllegalStateException(ex.toString());
                }
            }
            @Override
            public java.lang.Object newInstance( java.lang.Object parent ) {
                // No holder object is created for a plain string attribute, so null is returned
                // and the value arrives through setValue instead.
                return null;
            }
        } );
        desc.setSchemaType("string");
        desc.setHandler(handler);
        // Required together with minOccurs 1 means validation fails when the sourceColumnName
        // attribute is absent.
        desc.setRequired(true);
        desc.setMultivalued(false);
        // The attribute is registered as a field but not as a sequence element, because attributes
        // have no position among the children.
        addFieldDescriptor(desc);
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        fieldValidator.setMinOccurs(1);
        desc.setValidator(fieldValidator);

        //-- _pevCatalogColumn
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(com.qualara.pev.schema.PevCatalogColumn.class, "_pevCatalogColumn", "pevCatalogColumn", org.exolab.castor.xml.NodeType.Element);
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            @Override
            public java.lang.Object getValue( java.lang.Object object ) 
                throws java.lang.IllegalStateException
            {
                DpdColumnMapping target = (DpdColumnMapping) object;
                return target.getPevCatalogColumn();
            }
            @Override
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws java.lang.IllegalStateException, java.lang.IllegalArgumentException
            {
                try {
                    DpdColumnMapping target = (DpdColumnMapping) object;
                    target.setPevCatalogColumn( (com.qualara.pev.schema.PevCatalogColumn) value);
                } catch (java.lang.Exception ex) {
                    throw new java.lang.IllegalStateException(ex.toString());
                }
            }
            @Override
            public java.lang.Object newInstance( java.lang.Object parent ) {
                // Castor fills this fresh PevCatalogColumn from the child element's content and
                // then hands it to setValue.
                return new com.qualara.pev.schema.PevCatalogColumn();
            }
        } );
        desc.setSchemaType("com.qualara.pev.schema.PevCatalogColumn");
        desc.setHandler(handler);
        desc.setNameSpaceURI("http://xml.qualara.com/pev");
        desc.setRequired(true);
        desc.setMultivalued(false);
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
        // Returns _identity, which the constructor never assigns, so it gives null.
        return _identity;
    }

    @Override
    public java.lang.Class getJavaClass(
    ) {
        return com.qualara.pev.schema.DpdColumnMapping.class;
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
        // The descriptor itself serves as the type validator, so validating a DpdColumnMapping
        // runs the field validators registered above.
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
