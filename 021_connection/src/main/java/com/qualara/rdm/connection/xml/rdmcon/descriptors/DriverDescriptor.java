/*
 * Tells Castor how a "driver" element maps onto Driver. Each of its five attributes, jdbcURL,
 * name, javaclass, user and password, is a String that StringAttributeDescriptor reads and writes
 * through the matching getter and setter.
 */
package com.qualara.rdm.connection.xml.rdmcon.descriptors;

import com.qualara.rdm.connection.xml.rdmcon.Driver;

import org.exolab.castor.xml.util.XMLClassDescriptorImpl;

/**
 * Castor descriptor that maps the "driver" element onto Driver: every field is an attribute.
 */
@Deprecated
public class DriverDescriptor extends XMLClassDescriptorImpl
{
    public DriverDescriptor()
    {
        super();
        setJavaClass(Driver.class);
        setXMLName("driver");
        // Attribute names are matched as written, so the XML must spell jdbcURL with this case, as
        // the test's configuration does.
        addFieldDescriptor(new StringAttributeDescriptor<Driver>("jdbcURL", Driver::getJdbcURL, Driver::setJdbcURL));
        addFieldDescriptor(new StringAttributeDescriptor<Driver>("name", Driver::getName, Driver::setName));
        addFieldDescriptor(new StringAttributeDescriptor<Driver>("javaclass", Driver::getJavaclass, Driver::setJavaclass));
        addFieldDescriptor(new StringAttributeDescriptor<Driver>("user", Driver::getUser, Driver::setUser));
        addFieldDescriptor(new StringAttributeDescriptor<Driver>("password", Driver::getPassword, Driver::setPassword));
    }
}
