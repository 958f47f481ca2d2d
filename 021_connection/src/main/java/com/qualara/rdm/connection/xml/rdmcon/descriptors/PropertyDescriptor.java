package com.qualara.rdm.connection.xml.rdmcon.descriptors;

import com.qualara.rdm.connection.xml.rdmcon.Property;

import org.exolab.castor.xml.util.XMLClassDescriptorImpl;

/**
 * Castor descriptor that maps the "property" element onto Property: attributes name and value.
 */
@Deprecated
public class PropertyDescriptor extends XMLClassDescriptorImpl
{
    public PropertyDescriptor()
    {
        super();
        setJavaClass(Property.class);
        setXMLName("property");
        // The XML names must match the config file exactly; each getter and setter pair carries
        // one attribute in both directions.
        addFieldDescriptor(new StringAttributeDescriptor<Property>("name", Property::getName, Property::setName));
        addFieldDescriptor(new StringAttributeDescriptor<Property>("value", Property::getValue, Property::setValue));
    }
}
