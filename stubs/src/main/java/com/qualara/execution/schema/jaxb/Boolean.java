// Stand-in for the job-execution schema's boolean parameter: a name, an object type and an optional value.
package com.qualara.execution.schema.jaxb;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;

@XmlAccessorType(XmlAccessType.FIELD)
public class Boolean
{
    @XmlAttribute
    protected String name;

    @XmlAttribute
    protected String objectType;

    @XmlAttribute
    protected java.lang.Boolean value;

    public String getName()
    {
        return name;
    }

    public void setName(String value)
    {
        name = value;
    }

    public String getObjectType()
    {
        return objectType;
    }

    public void setObjectType(String value)
    {
        objectType = value;
    }

    public java.lang.Boolean isValue()
    {
        return value;
    }

    public void setValue(java.lang.Boolean value)
    {
        this.value = value;
    }
}
