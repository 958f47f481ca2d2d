/*
 * Holds one url string bound to the url XML attribute, with a plain getter and setter.
 */
package com.obvezo.dms.externalRule;

import java.io.Serializable;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for typeWebService complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "typeWebService")
public class TypeWebService implements Serializable {

    /**
     * Kept as raw text rather than a URL object, so a malformed address passes through
     * unmarshalling unchanged.
     */
    @XmlAttribute(name = "url")
    protected String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String value) {
        this.url = value;
    }

}
