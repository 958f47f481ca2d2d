/*
 * JAXB binding of the credential type. Because field access is used, the username and password
 * attributes of an element map directly onto the two fields, and the getters and setters expose
 * those fields to Java code.
 */
package com.qualara.pev.schema.jaxb;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for credential complex type: a user name and password.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "credential")
public class Credential extends CredentialType {

    /**
     * required only marks the attribute as required in the schema; the setter still accepts null.
     */
    @XmlAttribute(name = "username", required = true)
    protected String username;
    @XmlAttribute(name = "password")
    protected String password;

    public String getUsername() {
        return username;
    }

    public void setUsername(String value) {
        this.username = value;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String value) {
        this.password = value;
    }

}
