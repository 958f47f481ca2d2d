/*
 * Root avColumnConflict element grouping a list of avColumnMeta entries, each a version URI paired
 * with column metadata.
 */
package com.qualara.pev.schema.jaxb;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name="", propOrder={"avColumnMeta"})
@XmlRootElement(name="avColumnConflict", namespace="http://xml.qualara.com/pev")
public class AvColumnConflict
{
    @XmlElement(required=true)
    protected List<AvColumnMeta> avColumnMeta;

    // Returns the live list and creates it on the first call; an empty list still writes no
    // avColumnMeta element, even though the field is marked required.
    public List<AvColumnMeta> getAvColumnMeta()
    {
        if (this.avColumnMeta == null) 
        	this.avColumnMeta = new ArrayList();
        return this.avColumnMeta;
    }
}
