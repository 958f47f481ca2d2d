package com.obvezo.dms.workspace;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for typeAssociationApplyModelSettings complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="typeAssociationApplyModelSettings">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;attribute name="maxPredictions" use="required" type="{http://www.w3.org/2001/XMLSchema}int" />
 *       &lt;attribute name="criterion" use="required" type="{com.qualara.pes}enumAssociationCriterion" />
 *       &lt;attribute name="allowRepeats" type="{http://www.w3.org/2001/XMLSchema}boolean" default="false" />
 *       &lt;attribute name="ignoreUnmatched" type="{http://www.w3.org/2001/XMLSchema}boolean" default="true" />
 *       &lt;attribute name="checkBasket" use="required" type="{com.qualara.pes}enumAssociationCheckPredictionType" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "typeAssociationApplyModelSettings")
public class TypeAssociationApplyModelSettings
    implements Serializable
{

    /**
     * A primitive int, so a missing attribute reads as 0 instead of failing; nothing here enforces
     * a positive value.
     */
    @XmlAttribute(name = "maxPredictions", required = true)
    protected int maxPredictions;
    /**
     * Stays null until it is set or unmarshalled, even though the schema marks it as required.
     */
    @XmlAttribute(name = "criterion", required = true)
    protected EnumAssociationCriterion criterion;
    /**
     * Boolean, so an absent attribute falls back to the schema default of false in the getter.
     */
    @XmlAttribute(name = "allowRepeats")
    protected Boolean allowRepeats;
    /**
     * Boolean, so an absent attribute falls back to the schema default of true in the getter.
     */
    @XmlAttribute(name = "ignoreUnmatched")
    protected Boolean ignoreUnmatched;
    /**
     * Required, but it can be null until it is set or unmarshalled.
     */
    @XmlAttribute(name = "checkBasket", required = true)
    protected EnumAssociationCheckPredictionType checkBasket;

    /**
     * Gets the value of the maxPredictions property.
     * 
     */
    public int getMaxPredictions() {
        return maxPredictions;
    }

    /**
     * Sets the value of the maxPredictions property.
     * 
     */
    public void setMaxPredictions(int value) {
        this.maxPredictions = value;
    }

    /**
     * Gets the value of the criterion property.
     * 
     * @return
     *     possible object is
     *     {@link EnumAssociationCriterion }
     *     
     */
    public EnumAssociationCriterion getCriterion() {
        return criterion;
    }

    /**
     * Sets the value of the criterion property.
     * 
     * @param value
     *     allowed object is
     *     {@link EnumAssociationCriterion }
     *     
     */
    public void setCriterion(EnumAssociationCriterion value) {
        this.criterion = value;
    }

    /**
     * Gets the value of the allowRepeats property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public boolean isAllowRepeats() {
        // Null reads as false, so repeats are disallowed unless explicitly allowed.
        if (allowRepeats == null) {
            return false;
        } else {
            return allowRepeats;
        }
    }

    /**
     * Sets the value of the allowRepeats property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setAllowRepeats(Boolean value) {
        this.allowRepeats = value;
    }

    /**
     * Gets the value of the ignoreUnmatched property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public boolean isIgnoreUnmatched() {
        // Null reads as true, so unmatched items are ignored by default.
        if (ignoreUnmatched == null) {
            return true;
        } else {
            return ignoreUnmatched;
        }
    }

    /**
     * Sets the value of the ignoreUnmatched property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setIgnoreUnmatched(Boolean value) {
        this.ignoreUnmatched = value;
    }

    /**
     * Gets the value of the checkBasket property.
     * 
     * @return
     *     possible object is
     *     {@link EnumAssociationCheckPredictionType }
     *     
     */
    public EnumAssociationCheckPredictionType getCheckBasket() {
        return checkBasket;
    }

    /**
     * Sets the value of the checkBasket property.
     * 
     * @param value
     *     allowed object is
     *     {@link EnumAssociationCheckPredictionType }
     *     
     */
    public void setCheckBasket(EnumAssociationCheckPredictionType value) {
        this.checkBasket = value;
    }

}
