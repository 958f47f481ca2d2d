package com.obvezo.dms.workspace;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * The options for the Real time deployment panel.
 *
 * <p>Java class for typeRealTimeDeploy complex type.
 * <p/>
 * <p>The following schema fragment specifies the expected content contained within this
 * class.
 * <p/>
 * <pre>
 * &lt;complexType name="typeRealTimeDeploy">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;attribute name="enableInteractiveQuestions" type="{http://www.w3.org/2001/XMLSchema}boolean" default="true" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "typeRealTimeDeploy")
public class TypeRealTimeDeploy
        implements Serializable {
    /**
     * Null means not set; kept boxed so marshal writes the attribute only when it was given.
     */
    @XmlAttribute(name = "enableInteractiveQuestions")
    protected Boolean enableInteractiveQuestions;

    /**
     * Gets the value of the enableInteractiveQuestions property.
     *
     * @return possible object is {@link Boolean }
     *
     */
    public boolean isEnableInteractiveQuestions() {
        // An absent attribute reads as true, the schema default.
        if (enableInteractiveQuestions == null) {
            return true;
        } else {
            return enableInteractiveQuestions;
        }
    }

    /**
     * Sets the value of the enableInteractiveQuestions property.
     *
     * @param value allowed object is {@link Boolean }
     *
     */
    public void setEnableInteractiveQuestions(Boolean value) {
        this.enableInteractiveQuestions = value;
    }

}
