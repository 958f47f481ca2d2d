/*
 * Tells Castor how a PreferenceDataItems object maps to the preferenceDataItems element in the
 * userPref namespace, so the marshaller and unmarshaller can convert between the object and XML.
 * The constructor registers one repeating preferenceData child element. Its anonymous handler
 * reads the collection through getPreferenceData, hands each unmarshalled item to
 * addPreferenceData and clears the collection through removeAllPreferenceData. The getters return
 * the fixed name, namespace and element flag set in the constructor, and the descriptor acts as
 * its own validator.
 */
package com.qualara.userpref.schema.descriptors;

import com.qualara.userpref.schema.PreferenceDataItems;

/**
 * Castor XML class descriptor for PreferenceDataItems.
 */
@Deprecated
public class PreferenceDataItemsDescriptor extends
        org.exolab.castor.xml.util.XMLClassDescriptorImpl {

    private boolean _elementDefinition;

    private java.lang.String _nsPrefix;

    private java.lang.String _nsURI;

    private java.lang.String _xmlName;

    private org.exolab.castor.xml.XMLFieldDescriptor _identity;

    public PreferenceDataItemsDescriptor(
    ) {
        super();
        _nsURI = "http://www.qualara.com/pes/userPref";
        _xmlName = "preferenceDataItems";
        _elementDefinition = true;
        // Under a sequence compositor, child elements must appear in the order they are passed to
        // addSequenceElement; this type registers only one.
        setCompositorAsSequence();
        org.exolab.castor.xml.util.XMLFieldDescriptorImpl  desc           = null;
        org.exolab.castor.mapping.FieldHandler             handler        = null;

        //-- _preferenceDataList
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(com.qualara.userpref.schema.PreferenceData.class, "_preferenceDataList", "preferenceData", org.exolab.castor.xml.NodeType.Element);
        // Castor calls newInstance to build each PreferenceData, fills it, then calls setValue
        // once per occurrence because the field is multivalued; three preferenceData children give
        // three newInstance and three setValue calls, each passing one item to addPreferenceData.
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            @Override
            public java.lang.Object getValue( java.lang.Object object ) 
                throws java.lang.IllegalStateException
            {
                PreferenceDataItems target = (PreferenceDataItems) object;
                return target.getPreferenceData();
            }
            @Override
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws java.lang.IllegalStateException, java.lang.IllegalArgumentException
            {
                try {
                    PreferenceDataItems target = (PreferenceDataItems) object;
                    target.addPreferenceData( (com.qualara.userpref.schema.PreferenceData) value);
                } catch (java.lang.Exception ex) {
                    throw new java.lang.IllegalStateException(ex.toString());
                }
            }
            @Override
            public void resetValue( java.lang.Object object) 
                throws java.lang.IllegalStateException, java.lang.IllegalArgumentException
            {
                try {
                    PreferenceDataItems target = (PreferenceDataItems) object;
                    // Resetting empties the whole collection rather than removing a single entry.
                    target.removeAllPreferenceData();
                } catch (java.lang.Exception ex) {
                    throw new java.lang.IllegalStateException(ex.toString());
                }
            }
            @Override
            public java.lang.Object newInstance( java.lang.Object parent ) {
                return new com.qualara.userpref.schema.PreferenceData();
            }
        } );
        desc.setSchemaType("list");
        desc.setComponentType("com.qualara.userpref.schema.PreferenceData");
        desc.setHandler(handler);
        desc.setNameSpaceURI("http://www.qualara.com/pes/userPref");
        // The multivalued flag, together with the list schema type and the PreferenceData
        // component type, makes Castor treat the field as a collection and not as a single child.
        desc.setMultivalued(true);
        addFieldDescriptor(desc);
        addSequenceElement(desc);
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
        return com.qualara.userpref.schema.PreferenceDataItems.class;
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
        // XMLClassDescriptorImpl implements TypeValidator, so returning this makes the descriptor
        // validate instances against the validators attached to its registered fields.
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
