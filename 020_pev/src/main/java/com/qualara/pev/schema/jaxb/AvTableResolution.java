/*
 * Root avTableResolution element that extends a catalog table with a flat list of column metadata,
 * whereas AvTableConflict nests AvColumnMeta inside AvColumnConflict entries.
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
@XmlType(name="", propOrder={"columnMeta"})
@XmlRootElement(name="avTableResolution", namespace="http://xml.qualara.com/pev")
public class AvTableResolution extends PevCatalogTable
{
    @XmlElement(required=true)
    protected List<AvColumnMetaType> columnMeta;

    // Created lazily and returned live; the columnMeta elements follow the inherited
    // PevCatalogTable content.
    public List<AvColumnMetaType> getColumnMeta()
    {
        if (this.columnMeta == null) 
        	this.columnMeta = new ArrayList();
        return this.columnMeta;
    }
}
