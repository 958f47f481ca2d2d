package com.obvezo.dms.workspace;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for typeAutoPartitionOptions complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="typeAutoPartitionOptions">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;attribute name="createValidation" type="{http://www.w3.org/2001/XMLSchema}boolean" default="false" />
 *       &lt;attribute name="trainingPartitionSize" use="required" type="{http://www.w3.org/2001/XMLSchema}int" />
 *       &lt;attribute name="testingPartitionSize" use="required" type="{http://www.w3.org/2001/XMLSchema}int" />
 *       &lt;attribute name="validationPartitionSize" type="{http://www.w3.org/2001/XMLSchema}int" default="0" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "typeAutoPartitionOptions")
public class TypeAutoPartitionOptions
    implements Serializable
{

    /**
     * The optional attributes are wrapper types so that absence can be detected; the two required
     * sizes are int and read as 0 when missing.
     */
    @XmlAttribute(name = "createValidation")
    protected Boolean createValidation;
    /**
     * There is no check that the sizes are positive or that they add up to any total.
     */
    @XmlAttribute(name = "trainingPartitionSize", required = true)
    protected int trainingPartitionSize;
    @XmlAttribute(name = "testingPartitionSize", required = true)
    protected int testingPartitionSize;
    @XmlAttribute(name = "validationPartitionSize")
    protected Integer validationPartitionSize;

    /**
     * Gets the value of the createValidation property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public boolean isCreateValidation() {
        // Null reads as false, so no validation partition is created unless it is requested.
        if (createValidation == null) {
            return false;
        } else {
            return createValidation;
        }
    }

    /**
     * Sets the value of the createValidation property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setCreateValidation(Boolean value) {
        this.createValidation = value;
    }

    /**
     * Gets the value of the trainingPartitionSize property.
     * 
     */
    public int getTrainingPartitionSize() {
        return trainingPartitionSize;
    }

    /**
     * Sets the value of the trainingPartitionSize property.
     * 
     */
    public void setTrainingPartitionSize(int value) {
        this.trainingPartitionSize = value;
    }

    /**
     * Gets the value of the testingPartitionSize property.
     * 
     */
    public int getTestingPartitionSize() {
        return testingPartitionSize;
    }

    /**
     * Sets the value of the testingPartitionSize property.
     * 
     */
    public void setTestingPartitionSize(int value) {
        this.testingPartitionSize = value;
    }

    /**
     * Gets the value of the validationPartitionSize property.
     * 
     * @return
     *     possible object is
     *     {@link Integer }
     *     
     */
    public int getValidationPartitionSize() {
        // Null reads as 0, the schema default; for example, with no validationPartitionSize
        // attribute this returns 0 even when createValidation is true.
        if (validationPartitionSize == null) {
            return  0;
        } else {
            return validationPartitionSize;
        }
    }

    /**
     * Sets the value of the validationPartitionSize property.
     * 
     * @param value
     *     allowed object is
     *     {@link Integer }
     *     
     */
    public void setValidationPartitionSize(Integer value) {
        this.validationPartitionSize = value;
    }

}
