package com.obvezo.dms.data.analyticDataSourceDetail;

import com.obvezo.dms.dataset.TypeAttribute;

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
 * Describes the attributes and optionally other supported derived attributes
 * for an Analytic Data Source.
 * 
 * <p>
 * Java class for typeDataSource.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * 
 * <pre>
 * &lt;complexType name="typeDataSource">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="Attributes" type="{http://com.qualara.pasw.dms/dataset}typeAttribute" maxOccurs="unbounded" minOccurs="0"/>
 *         &lt;element name="SupportedDerivedAttributes" type="{http://com.qualara.pasw.dms.data/analyticDataSourceDetail}typeClassAttribute" maxOccurs="unbounded" minOccurs="0"/>
 *       &lt;/sequence>
 *       &lt;attribute name="classId" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(
    name = "typeDataSource",
    propOrder
    = {"attributes", "supportedDerivedAttributes"})
public class TypeDataSource implements Serializable
{

	// Attributes are typed by the dataset schema's typeAttribute in another namespace, while
	// derived attributes use this package's TypeClassAttribute.
	@XmlElement(name = "Attributes")
    protected List<TypeAttribute> attributes;

    @XmlElement(name = "SupportedDerivedAttributes")
    protected List<TypeClassAttribute> supportedDerivedAttributes;

    // The required classId attribute is never checked here; it stays null if absent and validation
    // is off.
    @XmlAttribute(name = "classId", required = true)
    protected String classId;

    /**
     * Gets the value of the attributes property.
     * 
     * <p>
     * This accessor method returns a reference to the live list, not a
     * snapshot. Therefore any modification you make to the returned list will
     * be present inside the JAXB object.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * 
     * <pre>
     * getAttributes().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link TypeAttribute }
     * 
     * 
     */
    public List<TypeAttribute> getAttributes()
    {
        // Lazy creation means an absent Attributes element yields an empty, live list rather than
        // null.
        if (attributes == null)
        {
            attributes = new ArrayList<TypeAttribute>();
        }
        return this.attributes;
    }

    /**
     * Gets the value of the supportedDerivedAttributes property.
     * 
     * <p>
     * This accessor method returns a reference to the live list, not a
     * snapshot. Therefore any modification you make to the returned list will
     * be present inside the JAXB object.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * 
     * <pre>
     * getSupportedDerivedAttributes().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link TypeClassAttribute }
     * 
     * 
     */
    public List<TypeClassAttribute> getSupportedDerivedAttributes()
    {
        // Lazy creation means an absent SupportedDerivedAttributes element yields an empty, live
        // list rather than null.
        if (supportedDerivedAttributes == null)
        {
            supportedDerivedAttributes = new ArrayList<TypeClassAttribute>();
        }
        return this.supportedDerivedAttributes;
    }

    /**
     * Gets the value of the classId property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getClassId()
    {
        return classId;
    }

    /**
     * Sets the value of the classId property.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setClassId(String value)
    {
        this.classId = value;
    }

    /**
     * @param attributes the attributes to set
     */
    public void setAttributes(List<TypeAttribute> attributes)
    {
        // Stores the caller's reference as is; passing null makes the next getter call start a
        // fresh empty list.
        this.attributes = attributes;
    }

    /**
     * @param supportedDerivedAttributes the supportedDerivedAttributes to set
     */
    public void setSupportedDerivedAttributes(List<TypeClassAttribute> supportedDerivedAttributes)
    {
        this.supportedDerivedAttributes = supportedDerivedAttributes;
    }

}
