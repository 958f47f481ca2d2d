/*
 * Root applicationView element in the main namespace, holding a repeated avTable child for each
 * AvTable in its list.
 */
package com.qualara.pev.schema.jaxb;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name="", propOrder={"avTable"})
@XmlRootElement(name="applicationView", namespace="http://xml.qualara.com/pev")
public class ApplicationView
{
    protected List<AvTable> avTable;

    // Creates the list on the first call and returns it live, so callers add tables by changing
    // it; there is no setter.
    public List<AvTable> getAvTable()
    {
        if (this.avTable == null) 
        	this.avTable = new ArrayList();
        return this.avTable;
    }
}
