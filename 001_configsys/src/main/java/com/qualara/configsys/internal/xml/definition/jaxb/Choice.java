package com.qualara.configsys.internal.xml.definition.jaxb;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.XmlValue;

//---------------------------------------------------------------------------------
/**
 **     A choice for this deployment descriptor
 ** Java class for anonymous complex type.
 **
 **
 *----------------------------------------------------------------------------------
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
                                 "value"
                                 })
@XmlRootElement(name = "choice")
public class Choice
{

    // value holds the element's text content; stored and display come from required attributes.
    @XmlValue
    protected String value;
    // stored and display are both required, so unmarshalled choices normally carry both.
    @XmlAttribute(required = true)
    protected String stored;
    @XmlAttribute(required = true)
    protected String display;

    //---------------------------------------------------------------------------------
    /**
     ** Gets the value of the value property.
     *----------------------------------------------------------------------------------
     */
    public String getValue() {
        return value;
    }

    //---------------------------------------------------------------------------------
    /**
     ** Sets the value of the value property.
     *----------------------------------------------------------------------------------
     */
    public void setValue(String value) {
        this.value = value;
    }

    //---------------------------------------------------------------------------------
    /**
     ** Gets the value of the stored property.
     *----------------------------------------------------------------------------------
     */
    public String getStored() {
        return stored;
    }

    //---------------------------------------------------------------------------------
    /**
     ** Sets the value of the stored property.
     *----------------------------------------------------------------------------------
     */
    public void setStored(String value) {
        this.stored = value;
    }

    //---------------------------------------------------------------------------------
    /**
     ** Gets the value of the display property.
     *----------------------------------------------------------------------------------
     */
    public String getDisplay() {
        return display;
    }

    //---------------------------------------------------------------------------------
    /**
     ** Sets the value of the display property.
     *----------------------------------------------------------------------------------
     */
    public void setDisplay(String value) {
        this.display = value;
    }

}
