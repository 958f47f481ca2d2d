package com.obvezo.dms.dataset;

import com.obvezo.dms.workspace.TypeRuleModelInputMapping;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Classe Java pour typeDataSetMapping complex type.
 * 
 * <p>
 * Le fragment de sch√©ma suivant indique le contenu attendu figurant dans cette classe.
 * 
 * <pre>
 * &lt;complexType name="typeDataSetMapping">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element ref="AttributeMapping" maxOccurs="unbounded" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "typeDataSetMapping", propOrder = {
        "attributeMapping"
})
@XmlSeeAlso({
        // TypeRuleModelInputMapping is listed so JAXB can bind that subclass in place of this
        // type.
        TypeRuleModelInputMapping.class
})
public class TypeDataSetMapping
    implements Serializable
{

    @XmlElement(name = "AttributeMapping")
    protected List<TypeAttributeMapping> attributeMapping;

    /**
     * Gets the value of the attributeMapping property.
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
     * getAttributeMapping().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link TypeAttributeMapping }
     * 
     * 
     */
    public List<TypeAttributeMapping> getAttributeMapping() {
        // The list is created on first access, so an empty mapping still returns a usable list.
        if (attributeMapping == null) {
            attributeMapping = new ArrayList<TypeAttributeMapping>();
        }
        return this.attributeMapping;
    }

	// This stores the list by reference, and null resets the field to the lazy-creation path in
	// the getter.
	public void setAttributeMapping(List<TypeAttributeMapping> attributeMapping) {
		this.attributeMapping = attributeMapping;
	}

}
