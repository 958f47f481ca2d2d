/*
 * Pairs a credential name with a data set name, both required XML attributes. The accessors apply
 * no defaults and no checks.
 */
package com.obvezo.dms.workspace;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "typeCredential")
public class TypeCredential implements Serializable{

    /**
     * Both values are plain strings, and the getters return null when a value was never
     * unmarshalled or set.
     */
    @XmlAttribute(name = "credentialName", required = true)
    protected String credentialName;
    @XmlAttribute(name = "dataSetName", required = true)
    protected String dataSetName;

    public String getCredentialName() {
        return credentialName;
    }

    public void setCredentialName(String value) {
        this.credentialName = value;
    }

    public String getDataSetName() {
        return dataSetName;
    }

    public void setDataSetName(String value) {
        this.dataSetName = value;
    }

}
