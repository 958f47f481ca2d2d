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
 * Classe Java pour typeDataSetKey complex type.
 * 
 * <p>
 * Le fragment de sch√©ma suivant indique le contenu attendu figurant dans cette classe.
 * 
 * <pre>
 * &lt;complexType name="typeDataSetKey">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element ref="KeyAttribute" maxOccurs="unbounded"/>
 *       &lt;/sequence>
 *       &lt;attribute name="name" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="isApplicationViewKey" type="{http://www.w3.org/2001/XMLSchema}boolean" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "typeDataSetKey", propOrder = {
        "keyAttribute"
})
public class TypeDataSetKey
    implements Serializable
{

    // At least one KeyAttribute is required by the schema, but nothing here enforces it.
    @XmlElement(name = "KeyAttribute", required = true)
    protected List<TypeKeyAttribute> keyAttribute;
    @XmlAttribute(name = "name")
    protected String name;
    @XmlAttribute(name = "isApplicationViewKey")
    protected Boolean isApplicationViewKey;

    /**
     * Gets the value of the keyAttribute property.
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
     * getKeyAttribute().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link TypeKeyAttribute }
     * 
     * 
     */
    public List<TypeKeyAttribute> getKeyAttribute() {
        // The list is created on first access, so this getter never returns null.
        if (keyAttribute == null) {
            keyAttribute = new ArrayList<TypeKeyAttribute>();
        }
        return this.keyAttribute;
    }

    /**
     * Obtient la valeur de la propri√©t√© name.
     * 
     * @return
     *         possible object is
     *         {@link String }
     *         
     */
    public String getName() {
        return name;
    }

    /**
     * D√©finit la valeur de la propri√©t√© name.
     * 
     * @param value
     *            allowed object is
     *            {@link String }
     *            
     */
    public void setName(String value) {
        this.name = value;
    }

    /**
     * Obtient la valeur de la propri√©t√© isApplicationViewKey.
     * 
     * @return
     *         possible object is
     *         {@link Boolean }
     *         
     */
    public boolean isIsApplicationViewKey() {
        // A key counts as the application view key only if the attribute is explicitly true.
        if (isApplicationViewKey == null) {
            return false;
        } else {
            return isApplicationViewKey;
        }
    }

    /**
     * D√©finit la valeur de la propri√©t√© isApplicationViewKey.
     * 
     * @param value
     *            allowed object is
     *            {@link Boolean }
     *            
     */
    public void setIsApplicationViewKey(Boolean value) {
        this.isApplicationViewKey = value;
    }

	// This stores the list by reference, without copying it.
	public void setKeyAttribute(List<TypeKeyAttribute> keyAttribute) {
		this.keyAttribute = keyAttribute;
	}

}
