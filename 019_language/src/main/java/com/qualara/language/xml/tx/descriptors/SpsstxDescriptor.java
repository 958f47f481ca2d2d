/*
 * Castor class descriptor for Spsstx. It reads and writes the description attribute and any number
 * of tuv children, and TuvDescriptor maps each child. While unmarshalling, Castor calls
 * newInstance for each tuv element, fills the new Tuv through TuvDescriptor and passes it to
 * setValue.
 */
package com.qualara.language.xml.tx.descriptors;

import com.qualara.language.xml.tx.Spsstx;
import com.qualara.language.xml.tx.Tuv;

import org.exolab.castor.xml.NodeType;
import org.exolab.castor.xml.XMLFieldHandler;
import org.exolab.castor.xml.util.XMLClassDescriptorImpl;
import org.exolab.castor.xml.util.XMLFieldDescriptorImpl;

/**
 * Castor descriptor that maps the "spsstx" element onto Spsstx: attribute description and any
 * number of "tuv" children.
 */
@Deprecated
public class SpsstxDescriptor extends XMLClassDescriptorImpl
{
    public SpsstxDescriptor()
    {
        super();
        setJavaClass(Spsstx.class);
        setXMLName("spsstx");

        //-- _description
        XMLFieldDescriptorImpl desc = new XMLFieldDescriptorImpl(String.class, "_description", "description", NodeType.Attribute);
        desc.setImmutable(true);
        desc.setHandler(new XMLFieldHandler() {
            public Object getValue(Object object)
            {
                return ((Spsstx) object).getDescription();
            }

            public void setValue(Object object, Object value)
            {
                ((Spsstx) object).setDescription((String) value);
            }

            // A String attribute needs no object made in advance, so null is returned.
            public Object newInstance(Object parent)
            {
                return null;
            }
        });
        addFieldDescriptor(desc);

        //-- _tuvList
        desc = new XMLFieldDescriptorImpl(Tuv.class, "_tuvList", "tuv", NodeType.Element);
        desc.setHandler(new XMLFieldHandler() {
            public Object getValue(Object object)
            {
                return ((Spsstx) object).getTuv();
            }

            // Appends rather than replaces, so the tuv elements end up in the list in document
            // order.
            public void setValue(Object object, Object value)
            {
                ((Spsstx) object).addTuv((Tuv) value);
            }

            // Empties the list, so values do not pile up when the field is reset.
            public void resetValue(Object object)
            {
                ((Spsstx) object).removeAllTuv();
            }

            public Object newInstance(Object parent)
            {
                return new Tuv();
            }
        });
        desc.setClassDescriptor(new TuvDescriptor());
        // Multivalued, so Castor treats the value from getTuv as a collection and writes one tuv
        // element per entry.
        desc.setMultivalued(true);
        addFieldDescriptor(desc);
        addSequenceElement(desc);
    }
}
