package com.obvezo.dms.dataset;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Classe Java pour typeCognosObject complex type.
 * 
 * <p>
 * Le fragment de sch√©ma suivant indique le contenu attendu figurant dans cette classe.
 * 
 * <pre>
 * &lt;complexType name="typeCognosObject">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="child" type="typeCognosObject" maxOccurs="unbounded" minOccurs="0"/>
 *       &lt;/sequence>
 *       &lt;attribute name="name" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="selected" type="{http://www.w3.org/2001/XMLSchema}boolean" />
 *       &lt;attribute name="fullName" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="typeName" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="path" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="isSupport" type="{http://www.w3.org/2001/XMLSchema}boolean" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "typeCognosObject", propOrder = {
        "child"
})
public class TypeCognosObject
    implements Serializable
{

    // child is a recursive list, so a TypeCognosObject can nest to any depth, with each child
    // marshalled as a child element.
    protected List<TypeCognosObject> child;
    @XmlAttribute(name = "name")
    protected String name;
    @XmlAttribute(name = "selected")
    protected Boolean selected;
    @XmlAttribute(name = "fullName")
    protected String fullName;
    @XmlAttribute(name = "typeName")
    protected String typeName;
    @XmlAttribute(name = "path")
    protected String path;
    @XmlAttribute(name = "isSupport")
    protected Boolean isSupport;

    /**
     * Gets the value of the child property.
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
     * getChild().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link TypeCognosObject }
     * 
     * 
     */
    public List<TypeCognosObject> getChild() {
        // The list is created on first access, so this getter never returns null.
        if (child == null) {
            child = new ArrayList<TypeCognosObject>();
        }
        return this.child;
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
     * Obtient la valeur de la propri√©t√© selected.
     * 
     * @return
     *         possible object is
     *         {@link Boolean }
     *         
     */
    public Boolean isSelected() {
        // Unlike TypeCognosFilter, this returns the raw Boolean, so it may be null and unboxing it
        // without a check can throw.
        return selected;
    }

    /**
     * D√©finit la valeur de la propri√©t√© selected.
     * 
     * @param value
     *            allowed object is
     *            {@link Boolean }
     *            
     */
    public void setSelected(Boolean value) {
        this.selected = value;
    }

    /**
     * Obtient la valeur de la propri√©t√© fullName.
     * 
     * @return
     *         possible object is
     *         {@link String }
     *         
     */
    public String getFullName()
    {
        return fullName;
    }

    /**
     * D√©finit la valeur de la propri√©t√© fullName.
     * 
     * @param value
     *            allowed object is
     *            {@link String }
     *            
     */
    public void setFullName(String value)
    {
        this.fullName = value;
    }

    /**
     * Obtient la valeur de la propri√©t√© typeName.
     * 
     * @return
     *         possible object is
     *         {@link String }
     *         
     */
    public String getTypeName() {
        return typeName;
    }

    /**
     * D√©finit la valeur de la propri√©t√© typeName.
     * 
     * @param value
     *            allowed object is
     *            {@link String }
     *            
     */
    public void setTypeName(String value) {
        this.typeName = value;
    }

    /**
     * Obtient la valeur de la propri√©t√© path.
     * 
     * @return
     *         possible object is
     *         {@link String }
     *         
     */
    public String getPath() {
        return path;
    }

    /**
     * D√©finit la valeur de la propri√©t√© path.
     * 
     * @param value
     *            allowed object is
     *            {@link String }
     *            
     */
    public void setPath(String value) {
        this.path = value;
    }

    /**
     * Obtient la valeur de la propri√©t√© isSupport.
     * 
     * @return
     *         possible object is
     *         {@link Boolean }
     *         
     */
    public Boolean isIsSupport() {
        // This may return null when the isSupport attribute is absent; no default is applied.
        return isSupport;
    }

    /**
     * D√©finit la valeur de la propri√©t√© isSupport.
     * 
     * @param value
     *            allowed object is
     *            {@link Boolean }
     *            
     */
    public void setIsSupport(Boolean value) {
        this.isSupport = value;
    }

	// This stores the caller's list by reference, and null is allowed because getChild creates a
	// new list on demand.
	public void setChild(List<TypeCognosObject> child) {
		this.child = child;
	}

}
