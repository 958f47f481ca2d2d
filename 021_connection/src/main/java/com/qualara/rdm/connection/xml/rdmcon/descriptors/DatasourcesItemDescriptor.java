/*
 * Tells Castor that each DatasourcesItem holds one of two alternatives: a "datasource" element
 * read by DatasourceDescriptor, or a "driver" element read by DriverDescriptor. Both field
 * descriptors take their handler from one factory, and a boolean flag picks which bean property
 * that handler reads, writes and instantiates.
 */
package com.qualara.rdm.connection.xml.rdmcon.descriptors;

import com.qualara.rdm.connection.xml.rdmcon.Datasource;
import com.qualara.rdm.connection.xml.rdmcon.DatasourcesItem;
import com.qualara.rdm.connection.xml.rdmcon.Driver;

import org.exolab.castor.mapping.FieldHandler;
import org.exolab.castor.xml.NodeType;
import org.exolab.castor.xml.XMLFieldHandler;
import org.exolab.castor.xml.util.XMLClassDescriptorImpl;
import org.exolab.castor.xml.util.XMLFieldDescriptorImpl;

/**
 * Castor descriptor of the choice inside "datasources": each item is either a "datasource" or a
 * "driver" element.
 */
@Deprecated
public class DatasourcesItemDescriptor extends XMLClassDescriptorImpl
{
    public DatasourcesItemDescriptor()
    {
        super();
        setJavaClass(DatasourcesItem.class);
        // With a choice compositor, one item carries exactly one of the two fields registered
        // below.
        setCompositorAsChoice();

        //-- _datasource
        XMLFieldDescriptorImpl desc = new XMLFieldDescriptorImpl(Datasource.class, "_datasource", "datasource", NodeType.Element);
        desc.setHandler(handler(true));
        desc.setClassDescriptor(new DatasourceDescriptor());
        addFieldDescriptor(desc);

        //-- _driver
        desc = new XMLFieldDescriptorImpl(Driver.class, "_driver", "driver", NodeType.Element);
        desc.setHandler(handler(false));
        desc.setClassDescriptor(new DriverDescriptor());
        addFieldDescriptor(desc);
    }

    /**
     * Called with true for the datasource field and with false for the driver field. The anonymous
     * handler captures the flag, so one class serves both. Unlike the property handler in
     * DatasourceDescriptor, it has no resetValue.
     */
    private static FieldHandler handler(final boolean datasource)
    {
        return new XMLFieldHandler() {
            public Object getValue(Object object)
            {
                DatasourcesItem target = (DatasourcesItem) object;
                return datasource ? target.getDatasource() : target.getDriver();
            }

            public void setValue(Object object, Object value)
            {
                DatasourcesItem target = (DatasourcesItem) object;
                if (datasource)
                    target.setDatasource((Datasource) value);
                else
                    target.setDriver((Driver) value);
            }

            public Object newInstance(Object parent)
            {
                // The handler returns a fresh bean of the kind the flag selects. The matching
                // class descriptor fills it, and setValue then stores it on the item.
                return datasource ? (Object) new Datasource() : new Driver();
            }
        };
    }
}
