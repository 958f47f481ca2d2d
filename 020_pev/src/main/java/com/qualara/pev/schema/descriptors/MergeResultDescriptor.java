/*
 * Describes to Castor how a MergeResult maps to the mergeResult element in the pev namespace. The
 * element holds one required newVersionUri child, followed by any number of detail children that
 * hold strings. The constructor registers both children as sequence elements in that order. Each
 * has an anonymous handler that reads from and writes to MergeResult, the detail handler adding
 * strings one at a time to a list. The descriptor is flagged as an element definition.
 */
package com.qualara.pev.schema.descriptors;

import com.qualara.pev.schema.MergeResult;

/**
 * Castor XML class descriptor for MergeResult.
 */
@Deprecated
public class MergeResultDescriptor extends
        org.exolab.castor.xml.util.XMLClassDescriptorImpl {

    private boolean _elementDefinition;

    private java.lang.String _nsPrefix;

    private java.lang.String _nsURI;

    private java.lang.String _xmlName;

    private org.exolab.castor.xml.XMLFieldDescriptor _identity;

    public MergeResultDescriptor(
    ) {
        super();
        _nsURI = "http://xml.qualara.com/pev";
        _xmlName = "mergeResult";
        // True, so mergeResult is described as an element definition rather than only a type;
        // isElementDefinition returns it.
        _elementDefinition = true;
        setCompositorAsSequence();
        org.exolab.castor.xml.util.XMLFieldDescriptorImpl  desc           = null;
        org.exolab.castor.mapping.FieldHandler             handler        = null;
        org.exolab.castor.xml.FieldValidator               fieldValidator = null;

        //-- _newVersionUri
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_newVersionUri", "newVersionUri", org.exolab.castor.xml.NodeType.Element);
        // newVersionUri is the first sequence element and is required with a minimum of one
        // occurrence, so a result without it fails validation.
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            @Override
            public java.lang.Object getValue( java.lang.Object object ) 
                throws java.lang.IllegalStateException
            {
                MergeResult target = (MergeResult) object;
                return target.getNewVersionUri();
            }
            @Override
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws java.lang.IllegalStateException, java.lang.IllegalArgumentException
            {
                try {
                    MergeResult target = (MergeResult) object;
                    // A non-String value raises ClassCastException, which is rethrown as
                    // IllegalStateException keeping only its text.
                    target.setNewVersionUri( (java.lang.String) value);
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
        desc.setNameSpaceURI("http://xml.qualara.com/pev");
        desc.setRequired(true);
        desc.setMultivalued(false);
        addFieldDescriptor(desc);
        addSequenceElement(desc);
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        fieldValidator.setMinOccurs(1);
        desc.setValidator(fieldValidator);

        //-- _detailList
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_detailList", "detail", org.exolab.castor.xml.NodeType.Element);
        // Reads return the whole detail collection, while writes append one string per detail
        // element, keeping document order.
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            @Override
            public java.lang.Object getValue( java.lang.Object object ) 
                throws java.lang.IllegalStateException
            {
                MergeResult target = (MergeResult) object;
                return target.getDetail();
            }
            @Override
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws java.lang.IllegalStateException, java.lang.IllegalArgumentException
            {
                try {
                    MergeResult target = (MergeResult) object;
                    // Each call adds one entry, so N detail elements in the input give N list
                    // entries.
                    target.addDetail( (java.lang.String) value);
                } catch (java.lang.Exception ex) {
                    throw new java.lang.IllegalStateException(ex.toString());
                }
            }
            @Override
            public void resetValue( java.lang.Object object) 
                throws java.lang.IllegalStateException, java.lang.IllegalArgumentException
            {
                try {
                    MergeResult target = (MergeResult) object;
                    // Clears all detail strings when Castor resets the field.
                    target.removeAllDetail();
                } catch (java.lang.Exception ex) {
                    throw new java.lang.IllegalStateException(ex.toString());
                }
            }
            @Override
            public java.lang.Object newInstance( java.lang.Object parent ) {
                return null;
            }
        } );
        desc.setSchemaType("list");
        desc.setComponentType("string");
        desc.setHandler(handler);
        desc.setNameSpaceURI("http://xml.qualara.com/pev");
        // Multivalued with no required flag or validator, so a result with zero detail elements is
        // accepted.
        desc.setMultivalued(true);
        addFieldDescriptor(desc);
        // Registered second, so detail elements come after newVersionUri.
        addSequenceElement(desc);
    }

    @Override
    public org.exolab.castor.mapping.AccessMode getAccessMode(
    ) {
        // Returns null, so no access mode is declared for MergeResult.
        return null;
    }

    @Override
    public org.exolab.castor.mapping.FieldDescriptor getIdentity(
    ) {
        // Nothing in this class assigns _identity, so this returns null.
        return _identity;
    }

    @Override
    public java.lang.Class getJavaClass(
    ) {
        return com.qualara.pev.schema.MergeResult.class;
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
        // The descriptor validates itself against the required flag and validator on
        // newVersionUri.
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
