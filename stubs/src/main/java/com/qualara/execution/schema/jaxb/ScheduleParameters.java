// Stand-in for the job-execution schema's schedule parameters: the document of a server or credential definition in the repository.
package com.qualara.execution.schema.jaxb;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "scheduleParameters")
@XmlAccessorType(XmlAccessType.FIELD)
public class ScheduleParameters
{
    @XmlElement(name = "node")
    protected List<Node> node;

    public List<Node> getNode()
    {
        if (node == null) {
            node = new ArrayList<Node>();
        }
        return node;
    }
}
