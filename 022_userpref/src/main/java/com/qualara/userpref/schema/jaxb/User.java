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
 *       &lt;attribute ref="principalID use="required""/>
 *       &lt;attribute ref="display use="required""/>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "")
@XmlRootElement(name = "user", namespace = "http://www.qualara.com/pes/userPref")
public class User {

    /**
     * Both principalID and display are required attributes, yet both are held as nullable Strings,
     * so a missing value shows up as null rather than an error.
     */
    @XmlAttribute(name = "principalID", namespace = "http://www.qualara.com/pes/userPref", required = true)
    protected String principalID;
    /**
     * The display attribute is kept apart from principalID; this class makes no link between the
     * two values.
     */
    @XmlAttribute(name = "display", namespace = "http://www.qualara.com/pes/userPref", required = true)
    protected String display;

    /**
     * Gets the value of the principalID property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getPrincipalID() {
        return principalID;
    }

    /**
     * Sets the value of the principalID property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setPrincipalID(String value) {
        this.principalID = value;
    }

    /**
     * Gets the value of the display property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getDisplay() {
        return display;
    }

    /**
     * Sets the value of the display property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setDisplay(String value) {
        this.display = value;
    }

}
