/*
 * A reusable Castor field descriptor for one String attribute. It adapts a typed getter and setter
 * of bean type B to Castor's untyped field handler. The datasource, driver and property
 * descriptors build all of their attributes from it.
 */
package com.qualara.rdm.connection.xml.rdmcon.descriptors;

import java.util.function.BiConsumer;
import java.util.function.Function;

import org.exolab.castor.xml.NodeType;
import org.exolab.castor.xml.XMLFieldHandler;
import org.exolab.castor.xml.util.XMLFieldDescriptorImpl;

/**
 * Castor field descriptor of one String attribute, read and written through the bean's getter and
 * setter.
 */
@Deprecated
class StringAttributeDescriptor<B> extends XMLFieldDescriptorImpl
{
    StringAttributeDescriptor(String xmlName, Function<B, String> getter, BiConsumer<B, String> setter)
    {
        // The field name is the XML name with a leading underscore, so "jdbcURL" gives "_jdbcURL",
        // the same form the Castor beans use for their fields.
        super(String.class, "_" + xmlName, xmlName, NodeType.Attribute);
        setImmutable(true);
        setHandler(new XMLFieldHandler() {
            @SuppressWarnings("unchecked")
            public Object getValue(Object object)
            {
                // This cast is unchecked, so the descriptor has to be registered on a class
                // descriptor whose objects really are of type B. Otherwise the getter or setter
                // call throws ClassCastException.
                return getter.apply((B) object);
            }

            @SuppressWarnings("unchecked")
            public void setValue(Object object, Object value)
            {
                setter.accept((B) object, (String) value);
            }

            // Returns null because no object is built for an attribute; only its String value
            // reaches setValue.
            public Object newInstance(Object parent)
            {
                return null;
            }
        });
    }
}
