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
 *       &lt;attribute name="defId" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "")
@XmlRootElement(name = "defIdRequest", namespace = "http://www.qualara.com/pes/userPref")
public class DefIdRequest {

    /**
     * defId is a qualified attribute in the userPref namespace. Note that it is spelled defId here
     * but defID in DeleteValues and PrefMacro.
     */
    @XmlAttribute(name = "defId", namespace = "http://www.qualara.com/pes/userPref", required = true)
    protected String defId;

    /**
     * Gets the value of the defId property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getDefId() {
        return defId;
    }

    /**
     * Sets the value of the defId property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setDefId(String value) {
        this.defId = value;
    }

}
