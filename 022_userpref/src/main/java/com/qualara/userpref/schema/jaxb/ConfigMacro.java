package com.qualara.userpref.schema.jaxb;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for anonymous complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType>
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;attribute name="configKey" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "")
@XmlRootElement(name = "configMacro", namespace = "http://www.qualara.com/pes/userPref")
public class ConfigMacro {

    /**
     * The attribute is bound as namespace-qualified, so an unprefixed configKey attribute in
     * incoming XML will not bind to this field.
     */
    @XmlAttribute(name = "configKey", namespace = "http://www.qualara.com/pes/userPref", required = true)
    protected String configKey;

    /**
     * Gets the value of the configKey property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getConfigKey() {
        return configKey;
    }

    /**
     * Sets the value of the configKey property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setConfigKey(String value) {
        this.configKey = value;
    }

}
