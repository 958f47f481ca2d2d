/*
 * Tells Castor how a "datasource" element becomes a Datasource object. The four String attributes
 * name, javaclass, user and password are each bound through StringAttributeDescriptor to the
 * bean's getter and setter. Each "property" child element is built by PropertyDescriptor and
 * appended to the datasource's property list.
 */
package com.qualara.rdm.connection.xml.rdmcon.descriptors;

import com.qualara.rdm.connection.xml.rdmcon.Datasource;
import com.qualara.rdm.connection.xml.rdmcon.Property;

import org.exolab.castor.xml.NodeType;
import org.exolab.castor.xml.XMLFieldHandler;
import org.exolab.castor.xml.util.XMLClassDescriptorImpl;
import org.exolab.castor.xml.util.XMLFieldDescriptorImpl;

/**
 * Castor descriptor that maps the "datasource" element onto Datasource: attributes name,
 * javaclass, user and password, and any number of "property" children.
 */
@Deprecated
public class DatasourceDescriptor extends XMLClassDescriptorImpl
{
    public DatasourceDescriptor()
    {
        super();
        setJavaClass(Datasource.class);
        setXMLName("datasource");
        addFieldDescriptor(new StringAttributeDescriptor<Datasource>("name", Datasource::getName, Datasource::setName));
        addFieldDescriptor(new StringAttributeDescriptor<Datasource>("javaclass", Datasource::getJavaclass, Datasource::setJavaclass));
        addFieldDescriptor(new StringAttributeDescriptor<Datasource>("user", Datasource::getUser, Datasource::setUser));
        addFieldDescriptor(new StringAttributeDescriptor<Datasource>("password", Datasource::getPassword, Datasource::setPassword));

        //-- _propertyList
        XMLFieldDescriptorImpl desc = new XMLFieldDescriptorImpl(Property.class, "_propertyList", "property", NodeType.Element);
        // The handler hands Castor the whole property collection when writing. When reading, it
        // adds one Property per child element through addProperty, so the elements keep their
        // document order, and reset empties the list.
        desc.setHandler(new XMLFieldHandler() {
            public Object getValue(Object object)
            {
                return ((Datasource) object).getProperty();
            }

            public void setValue(Object object, Object value)
            {
                ((Datasource) object).addProperty((Property) value);
            }

            public void resetValue(Object object)
            {
                ((Datasource) object).removeAllProperty();
            }

            // Castor fills this fresh Property from the element's attributes through
            // PropertyDescriptor and then passes it to setValue.
            public Object newInstance(Object parent)
            {
                return new Property();
            }
        });
        desc.setClassDescriptor(new PropertyDescriptor());
        // Multivalued makes Castor call setValue once for each "property" element, so a repeated
        // element adds to the list instead of replacing the last one.
        desc.setMultivalued(true);
        addFieldDescriptor(desc);
        addSequenceElement(desc);
    }
}
