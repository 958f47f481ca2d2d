package com.obvezo.dms.userprefs;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for typePrioritizePreferences complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="typePrioritizePreferences">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;attribute name="InteractionPointManagement" type="enumInteractionPointApplication" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "typePrioritizePreferences")
public class TypePrioritizePreferences
    implements Serializable
{

    /**
     * Same optional attribute as in TypeCombinePreferences; null means absent and no default is
     * applied.
     */
    @XmlAttribute(name = "InteractionPointManagement")
    protected EnumInteractionPointApplication interactionPointManagement;

    /**
     * Gets the value of the interactionPointManagement property.
     * 
     * @return
     *     possible object is
     *     {@link EnumInteractionPointApplication }
     *     
     */
    public EnumInteractionPointApplication getInteractionPointManagement() {
        // Returns null when the attribute was not present.
        return interactionPointManagement;
    }

    /**
     * Sets the value of the interactionPointManagement property.
     * 
     * @param value
     *     allowed object is
     *     {@link EnumInteractionPointApplication }
     *     
     */
    public void setInteractionPointManagement(EnumInteractionPointApplication value) {
        this.interactionPointManagement = value;
    }

}
