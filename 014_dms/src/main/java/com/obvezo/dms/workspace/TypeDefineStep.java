package com.obvezo.dms.workspace;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for typeDefineStep complex type.
 * 
 * <p>The following schema fragment specifies the contents expected in this class.
 * 
 * <!--<pre>-->
 * <!--&lt;complexType name="typeDefineStep">-->
 * <!--&lt;complexContent>-->
 * <!--&lt;extension base="{http://www.ibm.com/spss/dms}typeInterfacePanel">-->
 * <!--&lt;attribute name="enableSimulation" type="{http://www.w3.org/2001/XMLSchema}boolean" default="true" />-->
 * <!--&lt;attribute name="enableTest" type="{http://www.w3.org/2001/XMLSchema}boolean" default="true" />-->
 * <!--&lt;attribute name="enableInteractionPoints" type="{http://www.w3.org/2001/XMLSchema}boolean" default="true" />-->
 * <!--&lt;/extension>-->
 * <!--&lt;/complexContent>-->
 * <!--&lt;/complexType>-->
 * <!--</pre>-->
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "typeDefineStep")
@XmlSeeAlso({
    // These subclasses are registered through this type so that JAXB can bind each one of them
    // where a define step is expected.
    TypeModelingDefineStep.class,
    TypeRulesManagementDefineStep.class,
    TypeDecisionHierarchyDefineStep.class
})
public class TypeDefineStep
    extends TypeInterfacePanel
{

    // All three flags are stored as Boolean so that an unset attribute stays out of the XML. Their
    // schema default of true is applied only in the getters.
    @XmlAttribute(name = "enableSimulation")
    protected Boolean enableSimulation;
    @XmlAttribute(name = "enableTest")
    protected Boolean enableTest;
    @XmlAttribute(name = "enableInteractionPoints")
    protected Boolean enableInteractionPoints;

    /**
     * Gets the value of the enableSimulation property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public boolean isEnableSimulation() {
        // Null means the attribute was not given, which counts as enabled. Simulation is off only
        // when the attribute is explicitly false.
        if (enableSimulation == null) {
            return true;
        } else {
            return enableSimulation;
        }
    }

    /**
     * Sets the value of the enableSimulation property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setEnableSimulation(Boolean value) {
        // Setting null returns the property to its default of true on read, and drops the
        // attribute from the output.
        this.enableSimulation = value;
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
        // A missing enableTest attribute reads as true, the same as the schema default.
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

    /**
     * Gets the value of the enableInteractionPoints property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public boolean isEnableInteractionPoints() {
        // A missing enableInteractionPoints attribute reads as true. Callers cannot tell an absent
        // value from an explicit true through this getter.
        if (enableInteractionPoints == null) {
            return true;
        } else {
            return enableInteractionPoints;
        }
    }

    /**
     * Sets the value of the enableInteractionPoints property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setEnableInteractionPoints(Boolean value) {
        this.enableInteractionPoints = value;
    }

}
