package com.obvezo.dms.dataset;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Classe Java pour typeCustomAttribute complex type.
 * 
 * <p>
 * Le fragment de sch√©ma suivant indique le contenu attendu figurant dans cette classe.
 * 
 * <pre>
 * &lt;complexType name="typeCustomAttribute">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element ref="Category" maxOccurs="unbounded" minOccurs="0"/>
 *       &lt;/sequence>
 *       &lt;attribute name="maximumValue" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="minimumValue" type="{http://www.w3.org/2001/XMLSchema}string" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "typeCustomAttribute", propOrder = {
        "category"
})
public class TypeCustomAttribute
    implements Serializable
{

    // This field repeats the Category list of TypeAttribute; each entry is written as its own
    // element.
    @XmlElement(name = "Category")
    protected List<String> category;
    @XmlAttribute(name = "maximumValue")
    protected String maximumValue;
    @XmlAttribute(name = "minimumValue")
    protected String minimumValue;

    /**
     * Gets the value of the category property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * 
     * <pre>
     * getCategory().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link String }
     * 
     * 
     */
    public List<String> getCategory() {
        // The list is created on first access, so this getter never returns null.
        if (category == null) {
            category = new ArrayList<String>();
        }
        return this.category;
    }

    /**
     * Obtient la valeur de la propri√©t√© maximumValue.
     * 
     * @return
     *         possible object is
     *         {@link String }
     *         
     */
    public String getMaximumValue() {
        return maximumValue;
    }

    /**
     * D√©finit la valeur de la propri√©t√© maximumValue.
     * 
     * @param value
     *            allowed object is
     *            {@link String }
     *            
     */
    public void setMaximumValue(String value) {
        this.maximumValue = value;
    }

    /**
     * Obtient la valeur de la propri√©t√© minimumValue.
     * 
     * @return
     *         possible object is
     *         {@link String }
     *         
     */
    public String getMinimumValue() {
        return minimumValue;
    }

    /**
     * D√©finit la valeur de la propri√©t√© minimumValue.
     * 
     * @param value
     *            allowed object is
     *            {@link String }
     *            
     */
    public void setMinimumValue(String value) {
        this.minimumValue = value;
    }

	// This stores the given list by reference, without copying it.
	public void setCategory(List<String> category) {
		this.category = category;
	}

}
