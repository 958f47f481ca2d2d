/*
 * Describes a data service by its required driver attribute, a list of DataSet entries written as
 * schema elements and a list of Property entries written as property elements, in that order.
 */
package com.qualara.pev.schema.jaxb;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name="dataService", propOrder={"schema", "property"})
public class DataService
{
    // The field name, not the DataSet type, gives these elements their name, schema.
    protected List<DataSet> schema;
    protected List<Property> property;
    @XmlAttribute(name="driver", required=true)
    protected String driver;

    // Created lazily and returned live; data sets are added to it directly, since there is no
    // setter.
    public List<DataSet> getSchema()
    {
        if (this.schema == null) 
        	this.schema = new ArrayList();
        return this.schema;
    }

    public List<Property> getProperty()
    {
        if (this.property == null) 
        	this.property = new ArrayList();
        return this.property;
    }

    public String getDriver()
    {
        return this.driver;
    }

    public void setDriver(String value)
    {
        this.driver = value;
    }
}
