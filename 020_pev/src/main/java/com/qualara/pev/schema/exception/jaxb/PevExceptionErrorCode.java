/*
 * Lists the error codes allowed in the errorCode attribute, each constant paired with the exact
 * string that XmlEnumValue makes JAXB write and read.
 */
package com.qualara.pev.schema.exception.jaxb;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name="pevExceptionErrorCode")
@XmlEnum
public enum PevExceptionErrorCode 
{
    @XmlEnumValue("FailedAuthorization")
    FAILED_AUTHORIZATION("FailedAuthorization"),
    @XmlEnumValue("FailedIO")
    FAILED_IO("FailedIO"),
    @XmlEnumValue("InvalidRequest")
    INVALID_REQUEST("InvalidRequest"),
    @XmlEnumValue("RuntimeError")
    RUNTIME_ERROR("RuntimeError"),
    @XmlEnumValue("RepositoryError")
    REPOSITORY_ERROR("RepositoryError"),
    @XmlEnumValue("ResourceNotFound")
    RESOURCE_NOT_FOUND("ResourceNotFound");
	
    /**
     * The XML spelling of the constant; for example, FAILED_IO holds FailedIO, and value() returns
     * it.
     */
    private final String value;
    
    PevExceptionErrorCode(String v)
    {
        this.value = v;
    }

    public String value()
    {
        return this.value;
    }

    /**
     * Scans values() in order and compares the stored XML spelling case-sensitively:
     * fromValue("InvalidRequest") returns INVALID_REQUEST, while "invalidrequest" or null matches
     * nothing and ends in an IllegalArgumentException that carries the input.
     */
    public static PevExceptionErrorCode fromValue(String v)
    {
        PevExceptionErrorCode[] codes;
        int length = (codes = values()).length;
        for (int i = 0; i < length; i++)
        {
            PevExceptionErrorCode c = codes[i];
            if (c.value.equals(v)) 
            	return c;
        }
        throw new IllegalArgumentException(v);
    }
}
