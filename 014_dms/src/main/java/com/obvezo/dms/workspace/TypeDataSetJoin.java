package com.obvezo.dms.workspace;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * 
 *         Contains join information for a dataset
 *       
 * 
 * <p>Java class for typeDataSetJoin complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <!--<pre>-->
 * <!--&lt;complexType name="typeDataSetJoin">-->
 * <!--&lt;complexContent>-->
 * <!--&lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">-->
 * <!--&lt;attribute name="leftDataSetName" type="{http://www.w3.org/2001/XMLSchema}string" />-->
 * <!--&lt;attribute name="rightInputSource" type="{http://www.w3.org/2001/XMLSchema}string" />-->
 * <!--&lt;attribute name="rightDataSetName" type="{http://www.w3.org/2001/XMLSchema}string" />-->
 * <!--&lt;/restriction>-->
 * <!--&lt;/complexContent>-->
 * <!--&lt;/complexType>-->
 * <!--</pre>-->
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "typeDataSetJoin")
public class TypeDataSetJoin
    implements Serializable
{

    /**
     * All three join attributes are optional and default to null. The class does no checks of its
     * own on the combination.
     */
    @XmlAttribute(name = "leftDataSetName")
    protected String leftDataSetName;
    /**
     * A plain string attribute with no default. Its meaning is left to the code that consumes the
     * join.
     */
    @XmlAttribute(name = "rightInputSource")
    protected String rightInputSource;
    /**
     * Null when absent. A join can be marshalled with any subset of the three names.
     */
    @XmlAttribute(name = "rightDataSetName")
    protected String rightDataSetName;

    /**
     * Gets the value of the leftDataSetName property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getLeftDataSetName() {
        return leftDataSetName;
    }

    /**
     * Sets the value of the leftDataSetName property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setLeftDataSetName(String value) {
        // Null removes the attribute from the marshalled output.
        this.leftDataSetName = value;
    }

    /**
     * Gets the value of the rightInputSource property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getRightInputSource() {
        return rightInputSource;
    }

    /**
     * Sets the value of the rightInputSource property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setRightInputSource(String value) {
        this.rightInputSource = value;
    }

    /**
     * Gets the value of the rightDataSetName property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getRightDataSetName() {
        return rightDataSetName;
    }

    /**
     * Sets the value of the rightDataSetName property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setRightDataSetName(String value) {
        this.rightDataSetName = value;
    }

}
