/*
 * Describes to the Castor XML framework how TablesByLabel maps to the element tablesByLabel in the
 * pev namespace. The element holds a repeated text child, table, and an optional label attribute.
 * The table list is reached only through its handler: getTable reads it, addTable appends to it,
 * and removeAllTable clears it. During validation at least one table must be present.
 * ResourceTablesByLabelDescriptor nests this element as a list.
 */
package com.qualara.pev.schema.descriptors;

import com.qualara.pev.schema.TablesByLabel;

/**
 * Castor XML class descriptor for TablesByLabel.
 */
@Deprecated
public class TablesByLabelDescriptor extends
        org.exolab.castor.xml.util.XMLClassDescriptorImpl {

    private boolean _elementDefinition;

    private java.lang.String _nsPrefix;

    private java.lang.String _nsURI;

    private java.lang.String _xmlName;

    private org.exolab.castor.xml.XMLFieldDescriptor _identity;

    public TablesByLabelDescriptor(
    ) {
        super();
        _nsURI = "http://xml.qualara.com/pev";
        _xmlName = "tablesByLabel";
        // True because tablesByLabel is used as a named element, as
        // ResourceTablesByLabelDescriptor expects for its child list.
        _elementDefinition = true;
        setCompositorAsSequence();
        org.exolab.castor.xml.util.XMLFieldDescriptorImpl  desc           = null;
        org.exolab.castor.mapping.FieldHandler             handler        = null;
        org.exolab.castor.xml.FieldValidator               fieldValidator = null;

        //-- _tableList
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_tableList", "table", org.exolab.castor.xml.NodeType.Element);
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            @Override
            public java.lang.Object getValue( java.lang.Object object ) 
                throws java.lang.IllegalStateException
            {
                TablesByLabel target = (TablesByLabel) object;
                // Returns the current collection, and the marshaller writes one table element for
                // each string in it.
                return target.getTable();
            }
            @Override
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws java.lang.IllegalStateException, java.lang.IllegalArgumentException
            {
                try {
                    TablesByLabel target = (TablesByLabel) object;
                    // Appends one string for each table element, keeping document order.
                    // Duplicates are passed on to addTable unchanged.
                    target.addTable( (java.lang.String) value);
                } catch (java.lang.Exception ex) {
                    throw new java.lang.IllegalStateException(ex.toString());
                }
            }
            @Override
            public void resetValue( java.lang.Object object) 
                throws java.lang.IllegalStateException, java.lang.IllegalArgumentException
            {
                try {
                    TablesByLabel target = (TablesByLabel) object;
                    // Clears the list completely, so a reset leaves zero tables.
                    target.removeAllTable();
                } catch (java.lang.Exception ex) {
                    throw new java.lang.IllegalStateException(ex.toString());
                }
            }
            @Override
            public java.lang.Object newInstance( java.lang.Object parent ) {
                // Returns null because entries are strings built from element text, so there is no
                // child object to create first.
                return null;
            }
        } );
        desc.setSchemaType("list");
        // The component type "string" makes each list item a simple string value.
        desc.setComponentType("string");
        desc.setHandler(handler);
        desc.setNameSpaceURI("http://xml.qualara.com/pev");
        // Required, and the validator gives a minimum of 1: a TablesByLabel with no table entries
        // fails validation.
        desc.setRequired(true);
        desc.setMultivalued(true);
        addFieldDescriptor(desc);
        // The only sequence element, because the label field below is an attribute and takes no
        // part in element order.
        addSequenceElement(desc);
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        fieldValidator.setMinOccurs(1);
        desc.setValidator(fieldValidator);

        //-- _label
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_label", "label", org.exolab.castor.xml.NodeType.Attribute);
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            @Override
            public java.lang.Object getValue( java.lang.Object object ) 
                throws java.lang.IllegalStateException
            {
                TablesByLabel target = (TablesByLabel) object;
                return target.getLabel();
            }
            @Override
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws java.lang.IllegalStateException, java.lang.IllegalArgumentException
            {
                try {
                    TablesByLabel target = (TablesByLabel) object;
                    // The attribute text arrives as a String. A failure in the setter or the cast
                    // becomes IllegalStateException.
                    target.setLabel( (java.lang.String) value);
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
        // The label has no required flag and no validator, so it may be missing. It also gets no
        // namespace URI, unlike the table element.
        desc.setMultivalued(false);
        addFieldDescriptor(desc);
    }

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
        return com.qualara.pev.schema.TablesByLabel.class;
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
