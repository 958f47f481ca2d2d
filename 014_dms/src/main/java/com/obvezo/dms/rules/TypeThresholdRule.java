package com.obvezo.dms.rules;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * One of the Rule core type.
 * 
 * <p>
 * Java class for typeThresholdRule complex type.
 * <p/>
 * 
 * <pre>
 * &lt;complexType name="typeThresholdRule">
 *   &lt;complexContent>
 *     &lt;extension base="typeRule">
 *       &lt;sequence>
 *         &lt;element name="ReferencedValue" type="typeObjectOutput"/>
 *         &lt;element name="Threshold" type="typeThresholdAllocation" maxOccurs="unbounded" minOccurs="0"/>
 *         &lt;element name="Remainder" type="typeRemainder" minOccurs="0"/>
 *       &lt;/sequence>
 *       &lt;attribute name="numericThreshold" type="{http://www.w3.org/2001/XMLSchema}boolean" default="true" />
 *       &lt;attribute name="thresholdType" type="{http://www.w3.org/2001/XMLSchema}string" default="string" />
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "typeThresholdRule", propOrder = { "referencedValue", "threshold", "remainder" })
public class TypeThresholdRule extends TypeRule {

    // Required by the schema, but this class does not check it, so it can be null on an object
    // built in code.
    @XmlElement(name = "ReferencedValue", required = true)
    protected TypeObjectOutput referencedValue;
    // Zero thresholds are allowed; the getter then returns an empty list.
    @XmlElement(name = "Threshold")
    protected List<TypeThresholdAllocation> threshold;
    // Optional; null when there is no Remainder element.
    @XmlElement(name = "Remainder")
    protected TypeRemainder remainder;
    // The field stays null when the attribute is absent; the getter reads that null as true.
    @XmlAttribute(name = "numericThreshold")
    protected Boolean numericThreshold;
    // The field stays null when the attribute is absent; the getter reads that null as "string".
    @XmlAttribute(name = "thresholdType")
    protected String thresholdType;

    /**
     * Gets the value of the referencedValue property.
     * 
     * @return possible object is {@link TypeObjectOutput }
     * 
     */
    public TypeObjectOutput getReferencedValue() {
        return referencedValue;
    }

    /**
     * Sets the value of the referencedValue property.
     * 
     * @param value
     *            allowed object is {@link TypeObjectOutput }
     * 
     */
    public void setReferencedValue(TypeObjectOutput value) {
        this.referencedValue = value;
    }

    /**
     * Gets the value of the threshold property.
     * <p/>
     * <p>
     * This accessor method returns a reference to the live list, not a
     * snapshot. Therefore any modification you make to the returned list will
     * be present inside the JAXB object.
     * <p/>
     * <p>
     * For example, to add a new item, do as follows:
     * 
     * <pre>
     * getThreshold().add(newItem);
     * </pre>
     * 
     * <p/>
     * <p/>
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link TypeThresholdAllocation }
     * 
     * 
     */
    public List<TypeThresholdAllocation> getThreshold() {
        // The list is created lazily and returned live, so the order of thresholds is the order in
        // which they are marshalled.
        if (threshold == null) {
            threshold = new ArrayList<TypeThresholdAllocation>();
        }
        return this.threshold;
    }

    /**
     * Gets the value of the remainder property.
     * 
     * @return possible object is {@link TypeRemainder }
     * 
     */
    public TypeRemainder getRemainder() {
        return remainder;
    }

    /**
     * Sets the value of the remainder property.
     * 
     * @param value
     *            allowed object is {@link TypeRemainder }
     * 
     */
    public void setRemainder(TypeRemainder value) {
        this.remainder = value;
    }

    /**
     * Gets the value of the numericThreshold property.
     * 
     * @return possible object is {@link Boolean }
     * 
     */
    public boolean isNumericThreshold() {
        // Defaults to true, unlike the other Boolean attributes in this package, which default to
        // false.
        if (numericThreshold == null) {
            return true;
        } else {
            return numericThreshold;
        }
    }

    /**
     * Sets the value of the numericThreshold property.
     * 
     * @param value
     *            allowed object is {@link Boolean }
     * 
     */
    public void setNumericThreshold(Boolean value) {
        this.numericThreshold = value;
    }

    /**
     * Gets the value of the thresholdType property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getThresholdType() {
        // Null is read as the literal "string", matching the schema default; setting null restores
        // that default.
        if (thresholdType == null) {
            return "string";
        } else {
            return thresholdType;
        }
    }

    /**
     * Sets the value of the thresholdType property.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setThresholdType(String value) {
        this.thresholdType = value;
    }

    // The list is stored by reference with no copy.
    public void setThreshold(List<TypeThresholdAllocation> threshold) {
        this.threshold = threshold;
    }

}
