/*
 * Holds one path as an XML attribute, the only state in this class, with a plain getter and
 * setter.
 */
package com.obvezo.dms.externalRule;

import java.io.Serializable;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for typeILOGRuleSet complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "typeILOGRuleSet")
public class TypeILOGRuleSet implements Serializable {

    /**
     * Stored verbatim; nothing here checks that the path exists or is well formed.
     */
    @XmlAttribute(name = "path")
    protected String path;

    public String getPath() {
        return path;
    }

    public void setPath(String value) {
        this.path = value;
    }

}
