// Stand-in for the job-execution schema's object factory, which lets JAXB load the package by name.
package com.qualara.execution.schema.jaxb;

import javax.xml.bind.annotation.XmlRegistry;

@XmlRegistry
public class ObjectFactory
{
    public ScheduleParameters createScheduleParameters()
    {
        return new ScheduleParameters();
    }

    public Node createNode()
    {
        return new Node();
    }

    public Simple createSimple()
    {
        return new Simple();
    }

    public Boolean createBoolean()
    {
        return new Boolean();
    }

    public Password createPassword()
    {
        return new Password();
    }
}
