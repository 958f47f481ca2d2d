package com.obvezo.dms.rules;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Remainder for "Threshold Rules".
 * <p/>
 * <p/>
 * <p>
 * Java class for typeRemainder complex type.
 * <p/>
 * <p/>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * <p/>
 * 
 * <pre>
 * &lt;complexType name="typeRemainder">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="OutputFieldValue" type="typeOutputFieldValue" maxOccurs="unbounded" minOccurs="0"/>
 *         &lt;element name="ValueOutput" type="typeValueOutput" maxOccurs="unbounded" minOccurs="0"/>
 *       &lt;/sequence>
 *       &lt;attribute name="segmentName" type="{http://www.w3.org/2001/XMLSchema}string" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "typeRemainder", propOrder = { "outputFieldValue", "valueOutput" })
public class TypeRemainder implements Serializable {

    // Both lists are optional, so a remainder may carry no outputs at all.
    @XmlElement(name = "OutputFieldValue")
    protected List<TypeOutputFieldValue> outputFieldValue;
    @XmlElement(name = "ValueOutput")
    protected List<TypeValueOutput> valueOutput;
    // Optional, with no default; getSegmentName returns null when it is absent.
    @XmlAttribute(name = "segmentName")
    protected String segmentName;

    /**
     * Gets the value of the outputFieldValue property.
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
     * getOutputFieldValue().add(newItem);
     * </pre>
     * 
     * <p/>
     * <p/>
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link TypeOutputFieldValue }
     * 
     * 
     */
    public List<TypeOutputFieldValue> getOutputFieldValue() {
        // The list is created on first read, so callers never see null.
        if (outputFieldValue == null) {
            outputFieldValue = new ArrayList<TypeOutputFieldValue>();
        }
        return this.outputFieldValue;
    }

    /**
     * Gets the value of the valueOutput property.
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
     * getValueOutput().add(newItem);
     * </pre>
     * 
     * <p/>
     * <p/>
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link TypeValueOutput }
     * 
     * 
     */
    public List<TypeValueOutput> getValueOutput() {
        // The list is created lazily in the same way and returned live.
        if (valueOutput == null) {
            valueOutput = new ArrayList<TypeValueOutput>();
        }
        return this.valueOutput;
    }

    /**
     * Gets the value of the segmentName property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getSegmentName() {
        return segmentName;
    }

    /**
     * Sets the value of the segmentName property.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setSegmentName(String value) {
        this.segmentName = value;
    }

    // The setters store lists by reference, and null resets them to the lazy-empty state.
    public void setOutputFieldValue(List<TypeOutputFieldValue> outputFieldValue) {
        this.outputFieldValue = outputFieldValue;
    }

    public void setValueOutput(List<TypeValueOutput> valueOutput) {
        this.valueOutput = valueOutput;
    }

}
