/*
 * Maps the pevException root element: a required message child element and a required errorCode
 * attribute holding one PevExceptionErrorCode value. With field access, JAXB reads and writes the
 * two fields directly, so the getters and setters serve only Java callers.
 */
package com.qualara.pev.schema.exception.jaxb;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name="", propOrder={"message"})
@XmlRootElement(name="pevException", namespace="http://xml.qualara.com/pev/exception")
public class PevException
{
    // propOrder names only message because errorCode is written as an attribute, not as a child
    // element.
    @XmlElement(required=true)
    protected String message;
    @XmlAttribute(name="errorCode", required=true)
    protected PevExceptionErrorCode errorCode;

    public String getMessage()
    {
        return this.message;
    }

    public void setMessage(String value)
    {
        this.message = value;
    }

    public PevExceptionErrorCode getErrorCode()
    {
        return this.errorCode;
    }
    
    public void setErrorCode(PevExceptionErrorCode value)
    {
        this.errorCode = value;
    }
}
