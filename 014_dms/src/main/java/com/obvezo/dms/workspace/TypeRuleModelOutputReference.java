package com.obvezo.dms.workspace;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * Holds a reference to an output from the underlying model or query.
 *
 * <p>Java class for typeRuleModelOutputReference complex type.
 * <p/>
 * <p>The following schema fragment specifies the expected content contained within this
 * class.
 * <p/>
 * <pre>
 * &lt;complexType name="typeRuleModelOutputReference">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;attribute name="outputName" type="{http://www.w3.org/2001/XMLSchema}string" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "typeRuleModelOutputReference")
public class TypeRuleModelOutputReference implements Serializable {
    /**
     * The only attribute; null when absent, so callers resolving the output must handle a missing
     * name.
     */
    @XmlAttribute(name = "outputName")
    protected String outputName;

    /**
     * Gets the value of the outputName property.
     *
     * @return possible object is {@link String }
     *
     */
    public String getOutputName() {
        return outputName;
    }

    /**
     * Sets the value of the outputName property.
     *
     * @param value allowed object is {@link String }
     *
     */
    public void setOutputName(String value) {
        this.outputName = value;
    }
}
