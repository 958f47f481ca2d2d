/*
 * Describes to the Castor XML framework how a ResourceTablesByLabel object maps to the element
 * resourceTablesByLabel in the pev namespace. It inherits the baseUri, name and path attributes
 * from ResourceTypeDescriptor and adds one repeated child element, tablesByLabel. The unmarshaller
 * reads and writes that list only through the anonymous field handler's calls on
 * ResourceTablesByLabel. During validation at least one tablesByLabel child must be present.
 */
package com.qualara.pev.schema.descriptors;

import com.qualara.pev.schema.ResourceTablesByLabel;

/**
 * Castor XML class descriptor for ResourceTablesByLabel.
 */
@Deprecated
public class ResourceTablesByLabelDescriptor extends
        com.qualara.pev.schema.descriptors.ResourceTypeDescriptor {

    private boolean _elementDefinition;

    private java.lang.String _nsPrefix;

    private java.lang.String _nsURI;

    private java.lang.String _xmlName;

    private org.exolab.castor.xml.XMLFieldDescriptor _identity;

    public ResourceTablesByLabelDescriptor(
    ) {
        super();
        // Links the parent descriptor without copying its field descriptors into this one, so the
        // inherited attributes stay defined in a single place.
        setExtendsWithoutFlatten(new ResourceTypeDescriptor());
        _nsURI = "http://xml.qualara.com/pev";
        _xmlName = "resourceTablesByLabel";
        // True here, unlike the base type's false, because this type is used as a named element
        // and not only as a complex type.
        _elementDefinition = true;
        setCompositorAsSequence();
        org.exolab.castor.xml.util.XMLFieldDescriptorImpl  desc           = null;
        org.exolab.castor.mapping.FieldHandler             handler        = null;
        org.exolab.castor.xml.FieldValidator               fieldValidator = null;

        //-- _tablesByLabelList
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(com.qualara.pev.schema.TablesByLabel.class, "_tablesByLabelList", "tablesByLabel", org.exolab.castor.xml.NodeType.Element);
        // The handler is the only route between the XML list and the object: reads go through
        // getTablesByLabel, and adds go through addTablesByLabel.
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            @Override
            public java.lang.Object getValue( java.lang.Object object ) 
                throws java.lang.IllegalStateException
            {
                ResourceTablesByLabel target = (ResourceTablesByLabel) object;
                return target.getTablesByLabel();
            }
            @Override
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws java.lang.IllegalStateException, java.lang.IllegalArgumentException
            {
                try {
                    ResourceTablesByLabel target = (ResourceTablesByLabel) object;
                    // Called once for each tablesByLabel element read, so items build up in
                    // document order. A value of the wrong type fails the cast and is rethrown as
                    // IllegalStateException carrying only ex.toString().
                    target.addTablesByLabel( (com.qualara.pev.schema.TablesByLabel) value);
                } catch (java.lang.Exception ex) {
                    throw new java.lang.IllegalStateException(ex.toString());
                }
            }
            @Override
            public void resetValue( java.lang.Object object) 
                throws java.lang.IllegalStateException, java.lang.IllegalArgumentException
            {
                try {
                    ResourceTablesByLabel target = (ResourceTablesByLabel) object;
                    // Empties the whole list, which lets a reset start over from zero items.
                    target.removeAllTablesByLabel();
                } catch (java.lang.Exception ex) {
                    throw new java.lang.IllegalStateException(ex.toString());
                }
            }
            @Override
            public java.lang.Object newInstance( java.lang.Object parent ) {
                // Supplies an empty TablesByLabel for each child element so its own descriptor can
                // fill it before setValue adds it.
                return new com.qualara.pev.schema.TablesByLabel();
            }
        } );
        desc.setSchemaType("list");
        desc.setComponentType("com.qualara.pev.schema.TablesByLabel");
        desc.setHandler(handler);
        desc.setNameSpaceURI("http://xml.qualara.com/pev");
        desc.setRequired(true);
        desc.setMultivalued(true);
        addFieldDescriptor(desc);
        // Puts the field into the sequence compositor, so element order is checked against the
        // order of these calls.
        addSequenceElement(desc);
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        // With a minimum of 1, an object holding no tablesByLabel items fails validation.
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
        // _identity is never assigned in this class, so this always defers to the superclass
        // implementation.
        return _identity != null ? _identity : super.getIdentity();
    }

    @Override
    public java.lang.Class getJavaClass(
    ) {
        return com.qualara.pev.schema.ResourceTablesByLabel.class;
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
        // The descriptor validates instances itself, checking them against the field descriptors
        // and validators registered above.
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
