package com.obvezo.dms.workspace;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Generic type definition for dynamic values in a dynamic allocation matrix
 */

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "typeDynamicValue", propOrder = {
				    "value"
})
public class TypeDynamicValue 
implements Serializable
{
	// required only shapes the schema; getValue may still return null after unmarshalling input
	// lacking the Value element.
	@XmlElement(name = "Value", required = true)
	protected TypeValueSource value;

    /**
     * Gets the value of the value property.
     * 
     * @return
     *     possible object is
     *     {@link TypeValueSource }
     *     
     */
    public TypeValueSource getValue() {
        return value;
    }

    /**
     * Sets the value of the value property.
     * 
     * @param value
     *     allowed object is
     *     {@link TypeValueSource }
     *     
     */
    public void setValue(TypeValueSource value) {
        this.value = value;
    }

}
