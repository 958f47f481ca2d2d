/*
 * Root avColumnMeta element pairing a version URI string with column metadata, written as
 * versionUri and then columnMeta. AvColumnConflict collects several of these under one conflict
 * entry.
 */
package com.qualara.pev.schema.jaxb;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name="", propOrder={"versionUri", "columnMeta"})
@XmlRootElement(name="avColumnMeta", namespace="http://xml.qualara.com/pev")
public class AvColumnMeta {

    @XmlElement(required=true)
    protected String versionUri;
    // Typed as AvColumnMetaType, which extends PevCatalogColumn, so the inherited catalog column
    // content is written ahead of that type's environment, direction and description.
    @XmlElement(required=true)
    protected AvColumnMetaType columnMeta;

    public String getVersionUri()
    {
        return versionUri;
    }

    public void setVersionUri(String value)
    {
        this.versionUri = value;
    }

    public AvColumnMetaType getColumnMeta()
    {
        return columnMeta;
    }

    public void setColumnMeta(AvColumnMetaType value)
    {
        this.columnMeta = value;
    }
}
