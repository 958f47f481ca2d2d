package com.obvezo.dms.workspace;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for typeAlgorithmUsage complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="typeAlgorithmUsage">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;attribute name="name" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="used" type="{http://www.w3.org/2001/XMLSchema}boolean" default="true" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "typeAlgorithmUsage")
@XmlSeeAlso({
    // Lets JAXB bind the subclass TypeAlgorithmInfo wherever this type is expected.
    TypeAlgorithmInfo.class
})
public class TypeAlgorithmUsage
    implements Serializable
{

    // Required by the schema, but it stays null until it is set or unmarshalled.
    @XmlAttribute(name = "name", required = true)
    protected String name;
    @XmlAttribute(name = "used")
    protected Boolean used;

    public String getName() {
        return name;
    }

    public void setName(String value) {
        this.name = value;
    }

    public boolean isUsed() {
        // An absent "used" attribute counts as used, following the schema default of true.
        if (used == null) {
            return true;
        } else {
            return used;
        }
    }

    public void setUsed(Boolean value) {
        this.used = value;
    }

}
