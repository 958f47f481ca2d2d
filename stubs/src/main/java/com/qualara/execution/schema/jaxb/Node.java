// Stand-in for the job-execution schema's node: a named group of parameters.
package com.qualara.execution.schema.jaxb;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElements;

@XmlAccessorType(XmlAccessType.FIELD)
public class Node
{
    @XmlAttribute
    protected String name;

    @XmlElements({
        @XmlElement(name = "simple", type = Simple.class),
        @XmlElement(name = "boolean", type = Boolean.class),
        @XmlElement(name = "password", type = Password.class)
    })
    protected List<Object> predictiveServerOrJdbcOrOdbc;

    public String getName()
    {
        return name;
    }

    public void setName(String value)
    {
        name = value;
    }

    public List<Object> getPredictiveServerOrJdbcOrOdbc()
    {
        if (predictiveServerOrJdbcOrOdbc == null) {
            predictiveServerOrJdbcOrOdbc = new ArrayList<Object>();
        }
        return predictiveServerOrJdbcOrOdbc;
    }
}
