package com.obvezo.dms.workspace;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Type related to dynamic allocation rule
 */

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "typeDynamicAllocation", propOrder = {
				    "allocationValue",
				    "keyValue"
})
public class TypeDynamicAllocation 
implements Serializable
{

    // Marshalled before KeyValue elements as fixed by propOrder.
    @XmlElement(name = "AllocationValue")
    protected TypeDynamicValue allocationValue;
    // Null until first read or set; getKeyValue always returns a non-null live list.
    @XmlElement(name = "KeyValue")
    protected List<TypeDynamicValue> keyValue;
    @XmlAttribute(name = "inputSource")
    protected String inputSource;

    /**
     * Gets the value of the allocationValue property.
     * 
     * @return
     *     possible object is
     *     {@link TypeDynamicValue }
     *     
     */
    public TypeDynamicValue getAllocationValue() {
        return allocationValue;
    }

    /**
     * Sets the value of the allocationValue property.
     * 
     * @param value
     *     allowed object is
     *     {@link TypeDynamicValue }
     *     
     */
    public void setAllocationValue(TypeDynamicValue value) {
        this.allocationValue = value;
    }

    /**
     * Gets the value of the keyValue property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getKeyValue().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link TypeDynamicValue }
     * 
     * 
     */
    public List<TypeDynamicValue> getKeyValue() {
        // Lazily creates the list so callers can add to it directly without a null check.
        if (keyValue == null) {
            keyValue = new ArrayList<TypeDynamicValue>();
        }
        return this.keyValue;
    }

    /**
     * Gets the value of the inputSource property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getInputSource() {
        return inputSource;
    }

    /**
     * Sets the value of the inputSource property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setInputSource(String value) {
        this.inputSource = value;
    }

	// Stores the caller's list itself; null resets to a lazily created empty list.
	public void setKeyValue(List<TypeDynamicValue> keyValue) {
		this.keyValue = keyValue;
	}

}
