/*
 * Describes one task linked to a cache item and held in CacheItem's AssociatedTask list. JAXB maps
 * its three fields to XML attributes rather than child elements, and plain getters and setters
 * give Java access to them.
 */
package com.obvezo.dms.cacheItem;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "typeAssociatedTask")
public class TypeAssociatedTask
    implements Serializable
{

    /**
     * All three attributes are marked required in the generated schema, so a schema-valid task
     * element carries each one.
     */
    @XmlAttribute(name = "taskId", required = true)
    protected String taskId;
    @XmlAttribute(name = "taskType", required = true)
    protected String taskType;
    /**
     * XmlSchemaType maps this calendar to an xs:dateTime attribute, so it holds a full date and
     * time.
     */
    @XmlAttribute(name = "whenSubmitted", required = true)
    @XmlSchemaType(name = "dateTime")
    protected XMLGregorianCalendar whenSubmitted;

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String value) {
        this.taskId = value;
    }

    public String getTaskType() {
        return taskType;
    }
    
    public void setTaskType(String value) {
        this.taskType = value;
    }

    public XMLGregorianCalendar getWhenSubmitted() {
        return whenSubmitted;
    }
    
    public void setWhenSubmitted(XMLGregorianCalendar value) {
        this.whenSubmitted = value;
    }

}
