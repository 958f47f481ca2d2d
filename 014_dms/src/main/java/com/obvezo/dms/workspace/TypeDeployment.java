package com.obvezo.dms.workspace;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.XmlValue;

/**
 * 
 *         Specifies the properties of a deployment.
 *       
 * 
 * <p>Java class for typeDeployment complex type.
 * 
 * <p>The following schema fragment specifies the contents expected in this class.
 * 
 * <!--<pre>-->
 * <!--&lt;complexType name="typeDeployment">-->
 * <!--&lt;complexContent>-->
 * <!--&lt;extension base="{http://www.ibm.com/spss/dms}typeConfigItem">-->
 * <!--&lt;sequence>-->
 * <!--&lt;element ref="{http://www.ibm.com/spss/dms}DeployLabel" maxOccurs="unbounded" minOccurs="0"/>-->
 * <!--&lt;element ref="{http://www.ibm.com/spss/dms}OutputAttribute" maxOccurs="unbounded" minOccurs="0"/>-->
 * <!--&lt;element name="InteractionPoint" maxOccurs="unbounded" minOccurs="0">-->
 * <!--&lt;complexType>-->
 * <!--&lt;simpleContent>-->
 * <!--&lt;extension base="&lt;http://www.w3.org/2001/XMLSchema>string">-->
 * <!--&lt;attribute name="isEnabled" type="{http://www.w3.org/2001/XMLSchema}boolean" default="true" />-->
 * <!--&lt;/extension>-->
 * <!--&lt;/simpleContent>-->
 * <!--&lt;/complexType>-->
 * <!--&lt;/element>-->
 * <!--&lt;/sequence>-->
 * <!--&lt;attribute name="defaultInteractionPoint" type="{http://www.w3.org/2001/XMLSchema}string" />-->
 * <!--&lt;/extension>-->
 * <!--&lt;/complexContent>-->
 * <!--&lt;/complexType>-->
 * <!--</pre>-->
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "typeDeployment", propOrder = {
    "deployLabel",
    "outputAttribute",
    "interactionPoint"
})
public class TypeDeployment
    extends TypeConfigItem
{

    // JAXB writes the three lists in the order DeployLabel, OutputAttribute, InteractionPoint, as
    // set by propOrder. Each list is optional and may be empty.
    @XmlElement(name = "DeployLabel")
    protected List<TypeLabelDefinition> deployLabel;
    @XmlElement(name = "OutputAttribute")
    protected List<TypeOutputAttribute> outputAttribute;
    // Uses the nested InteractionPoint type, which pairs the point's text with an isEnabled flag.
    @XmlElement(name = "InteractionPoint")
    protected List<TypeDeployment.InteractionPoint> interactionPoint;
    // Nothing here checks that this name matches one of the InteractionPoint values.
    @XmlAttribute(name = "defaultInteractionPoint")
    protected String defaultInteractionPoint;

    /**
     * Gets the value of the deployLabel property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getDeployLabel().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link TypeLabelDefinition }
     * 
     * 
     */
    public List<TypeLabelDefinition> getDeployLabel() {
        // Created lazily, so the getter never returns null. The list returned is live and is the
        // one that gets marshalled.
        if (deployLabel == null) {
            deployLabel = new ArrayList<TypeLabelDefinition>();
        }
        return this.deployLabel;
    }

    /**
     * Gets the value of the outputAttribute property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getOutputAttribute().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link TypeOutputAttribute }
     * 
     * 
     */
    public List<TypeOutputAttribute> getOutputAttribute() {
        // Lazy creation, as with the other lists. Additions made through the returned list become
        // part of the deployment.
        if (outputAttribute == null) {
            outputAttribute = new ArrayList<TypeOutputAttribute>();
        }
        return this.outputAttribute;
    }

    /**
     * Gets the value of the interactionPoint property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getInteractionPoint().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link TypeDeployment.InteractionPoint }
     * 
     * 
     */
    public List<TypeDeployment.InteractionPoint> getInteractionPoint() {
        // Never returns null. Entries added here are written out in the order they were added.
        if (interactionPoint == null) {
            interactionPoint = new ArrayList<TypeDeployment.InteractionPoint>();
        }
        return this.interactionPoint;
    }

    /**
     * Gets the value of the defaultInteractionPoint property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getDefaultInteractionPoint() {
        return defaultInteractionPoint;
    }

    /**
     * Sets the value of the defaultInteractionPoint property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setDefaultInteractionPoint(String value) {
        this.defaultInteractionPoint = value;
    }

    // The three list setters keep the caller's list by reference. Null resets a list, and the
    // matching getter recreates it as empty.
    public void setDeployLabel(List<TypeLabelDefinition> deployLabel) {
        this.deployLabel = deployLabel;
    }

    public void setOutputAttribute(List<TypeOutputAttribute> outputAttribute) {
        this.outputAttribute = outputAttribute;
    }

    // Takes the nested InteractionPoint type, referred to here by its simple name.
    public void setInteractionPoint(List<InteractionPoint> interactionPoint) {
        this.interactionPoint = interactionPoint;
    }

    /**
     * <p>Java class for anonymous complex type.
     * 
     * <p>The following schema fragment specifies the expected content contained within this class.
     * 
     * <!--<pre>-->
     * <!--&lt;complexType>-->
     * <!--&lt;simpleContent>-->
     * <!--&lt;extension base="&lt;http://www.w3.org/2001/XMLSchema>string">-->
     * <!--&lt;attribute name="isEnabled" type="{http://www.w3.org/2001/XMLSchema}boolean" default="true" />-->
     * <!--&lt;/extension>-->
     * <!--&lt;/simpleContent>-->
     * <!--&lt;/complexType>-->
     * <!--</pre>-->
     * 
     * 
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
        "value"
    })
    public static class InteractionPoint implements Serializable{

        // The text content holds the interaction point's name, while isEnabled is an attribute on
        // the same element.
        @XmlValue
        protected String value;
        @XmlAttribute(name = "isEnabled")
        protected Boolean isEnabled;

        /**
         * Gets the value of the value property.
         * 
         * @return
         *     possible object is
         *     {@link String }
         *     
         */
        public String getValue() {
            return value;
        }

        /**
         * Sets the value of the value property.
         * 
         * @param value
         *     allowed object is
         *     {@link String }
         *     
         */
        public void setValue(String value) {
            this.value = value;
        }

        /**
         * Gets the value of the isEnabled property.
         * 
         * @return
         *     possible object is
         *     {@link Boolean }
         *     
         */
        public boolean isIsEnabled() {
            // An absent isEnabled attribute reads as true, matching the schema default. Only an
            // explicit false disables the point.
            if (isEnabled == null) {
                return true;
            } else {
                return isEnabled;
            }
        }

        /**
         * Sets the value of the isEnabled property.
         * 
         * @param value
         *     allowed object is
         *     {@link Boolean }
         *     
         */
        public void setIsEnabled(Boolean value) {
            // Null clears the attribute, and the point then reads as enabled.
            this.isEnabled = value;
        }

    }

}
