package com.obvezo.dms.workspace;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for typeOptimizeStep complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="typeOptimizeStep">
 *   &lt;complexContent>
 *     &lt;extension base="{}typeInterfacePanel">
 *       &lt;sequence>
 *         &lt;element name="OptimizeMethod" type="{}typeOptimizeType"/>
 *       &lt;/sequence>
 *       &lt;attribute name="enableWhatif" type="{http://www.w3.org/2001/XMLSchema}boolean" />
 *       &lt;attribute name="enableTest" type="{http://www.w3.org/2001/XMLSchema}boolean" />
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "typeOptimizeStep", propOrder = { "optimizeMethod" })
public class TypeOptimizeStep
    extends TypeInterfacePanel
{

    // Typed as the base class, so with @XmlSeeAlso on TypeOptimizeType the context can bind
    // PrioritizationOptimization here as well.
    @XmlElement(name = "OptimizeMethod", required = true)
    protected TypeOptimizeType optimizeMethod;
    @XmlAttribute(name = "enableWhatif")
    protected Boolean enableWhatif;
    @XmlAttribute(name = "enableTest")
    protected Boolean enableTest;

    /**
     * Gets the value of the optimizeMethod property.
     * 
     * @return
     *     possible object is
     *     {@link TypeOptimizeType }
     *     
     */
    public TypeOptimizeType getOptimizeMethod() {
        return optimizeMethod;
    }

    /**
     * Sets the value of the optimizeMethod property.
     * 
     * @param value
     *     allowed object is
     *     {@link TypeOptimizeType }
     *     
     */
    public void setOptimizeMethod(TypeOptimizeType value) {
        this.optimizeMethod = value;
    }

    /**
     * Gets the value of the enableWhatif property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public boolean isEnableWhatif() {
        // A missing enableWhatif attribute means enabled, so only an explicit false turns it off.
        if (enableWhatif == null) {
            return true;
        } else {
            return enableWhatif;
        }
    }

    /**
     * Sets the value of the enableWhatif property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setEnableWhatif(Boolean value) {
        this.enableWhatif = value;
    }

    /**
     * Gets the value of the enableTest property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public boolean isEnableTest() {
        // As with enableWhatif, an absent enableTest reads as true and only an explicit false
        // disables it.
        if (enableTest == null) {
            return true;
        } else {
            return enableTest;
        }
    }

    /**
     * Sets the value of the enableTest property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setEnableTest(Boolean value) {
        this.enableTest = value;
    }

}
