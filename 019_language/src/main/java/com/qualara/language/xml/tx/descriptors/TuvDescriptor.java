/*
 * Castor class descriptor for Tuv, giving one field descriptor each to the text content and the
 * key, language, version and changed attributes. All five fields use the same handler class,
 * chosen by an index. The version handler turns an unset version into null, and null back into no
 * version, so a missing attribute is not read as 0. changed is converted between Date and the XML
 * dateTime form.
 */
package com.qualara.language.xml.tx.descriptors;

import com.qualara.language.xml.tx.Tuv;

import org.exolab.castor.mapping.FieldHandler;
import org.exolab.castor.xml.NodeType;
import org.exolab.castor.xml.XMLFieldHandler;
import org.exolab.castor.xml.handlers.DateFieldHandler;
import org.exolab.castor.xml.util.XMLClassDescriptorImpl;
import org.exolab.castor.xml.util.XMLFieldDescriptorImpl;

/**
 * Castor descriptor that maps the "tuv" element onto Tuv: attributes key, language, version and
 * changed (dateTime), and the text as the element's content.
 */
@Deprecated
public class TuvDescriptor extends XMLClassDescriptorImpl
{
    public TuvDescriptor()
    {
        super();
        setJavaClass(Tuv.class);
        setXMLName("tuv");

        //-- _content
        XMLFieldDescriptorImpl desc = new XMLFieldDescriptorImpl(String.class, "_content", "PCDATA", NodeType.Text);
        desc.setImmutable(true);
        // The text content is the element's character data, not an attribute.
        desc.setHandler(handler(0));
        addFieldDescriptor(desc);

        //-- _key
        desc = new XMLFieldDescriptorImpl(String.class, "_key", "key", NodeType.Attribute);
        desc.setImmutable(true);
        desc.setHandler(handler(1));
        // key is marked required, so Castor's validation rejects a tuv element without it.
        desc.setRequired(true);
        addFieldDescriptor(desc);

        //-- _language
        desc = new XMLFieldDescriptorImpl(String.class, "_language", "language", NodeType.Attribute);
        desc.setImmutable(true);
        desc.setHandler(handler(2));
        addFieldDescriptor(desc);

        //-- _version
        desc = new XMLFieldDescriptorImpl(Integer.TYPE, "_version", "version", NodeType.Attribute);
        // version is a primitive int, so presence is tracked through the Tuv's has/delete methods
        // in handler(3).
        desc.setHandler(handler(3));
        addFieldDescriptor(desc);

        //-- _changed
        desc = new XMLFieldDescriptorImpl(java.util.Date.class, "_changed", "changed", NodeType.Attribute);
        desc.setImmutable(true);
        // DateFieldHandler wraps handler(4), converting between java.util.Date and the dateTime
        // text of the attribute.
        desc.setHandler(new DateFieldHandler(handler(4)));
        addFieldDescriptor(desc);
    }

    /** The handler of field 0 content, 1 key, 2 language, 3 version, 4 changed. */
    private static FieldHandler handler(final int field)
    {
        return new XMLFieldHandler() {
            public Object getValue(Object object)
            {
                Tuv target = (Tuv) object;
                switch (field)
                {
                    case 0: return target.getContent();
                    case 1: return target.getKey();
                    case 2: return target.getLanguage();
                    // With no version set this gives null rather than 0, so an unset version is
                    // not written out as 0.
                    case 3: return target.hasVersion() ? Integer.valueOf(target.getVersion()) : null;
                    default: return target.getChanged();
                }
            }

            public void setValue(Object object, Object value)
            {
                Tuv target = (Tuv) object;
                switch (field)
                {
                    case 0: target.setContent((String) value); break;
                    case 1: target.setKey((String) value); break;
                    case 2: target.setLanguage((String) value); break;
                    case 3:
                        // A null value clears the version instead of storing 0, so an absent
                        // attribute stays absent after a round trip.
                        if (value == null)
                            target.deleteVersion();
                        else
                            target.setVersion(((Integer) value).intValue());
                        break;
                    default: target.setChanged((java.util.Date) value);
                }
            }

            // All five fields are Strings, an int or a Date, so nothing has to be made in advance
            // and null is returned.
            public Object newInstance(Object parent)
            {
                return null;
            }
        };
    }
}
