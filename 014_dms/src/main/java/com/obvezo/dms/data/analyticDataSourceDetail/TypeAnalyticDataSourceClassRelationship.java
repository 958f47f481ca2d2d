package com.obvezo.dms.data.analyticDataSourceDetail;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for typeAnalyticDataSourceClassRelationship.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * <p>
 * 
 * <pre>
 * &lt;complexType name="typeAnalyticDataSourceClassRelationship">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="srcClassAttributeNames" type="{http://www.w3.org/2001/XMLSchema}string" maxOccurs="unbounded" minOccurs="0"/>
 *         &lt;element name="targetClassAttributesNames" type="{http://www.w3.org/2001/XMLSchema}string" maxOccurs="unbounded" minOccurs="0"/>
 *       &lt;/sequence>
 *       &lt;attribute name="name" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="id" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="srcClassId" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="targetClassId" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(
    name = "typeAnalyticDataSourceClassRelationship",
    propOrder
    = {"srcClassAttributeNames", "targetClassAttributesNames"})
public class TypeAnalyticDataSourceClassRelationship implements Serializable
{

    // With field access and no XmlElement annotation, this list binds to repeated
    // srcClassAttributeNames elements, named after the field.
    protected List<String> srcClassAttributeNames;

    // The field name, including its plural "Attributes", is the XML element name, so renaming it
    // changes the document format.
    protected List<String> targetClassAttributesNames;

	// All four attributes are required by the schema; without validation a document missing one
	// still unmarshals and leaves the field null.
	@XmlAttribute(name = "name", required = true)
    protected String name;

	@XmlAttribute(name = "id", required = true)
    protected String id;

	@XmlAttribute(name = "srcClassId", required = true)
    protected String srcClassId;

	@XmlAttribute(name = "targetClassId", required = true)
    protected String targetClassId;

    /**
     * Gets the value of the srcClassAttributeNames property.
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
     * getSrcClassAttributeNames().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list {@link String }
     * 
     * 
     */
    public List<String> getSrcClassAttributeNames()
    {
        // Lazy creation means callers always receive a live, non-null list whose changes go
        // straight into this object.
        if (srcClassAttributeNames == null)
        {
            srcClassAttributeNames = new ArrayList<String>();
        }
        return this.srcClassAttributeNames;
    }

    /**
     * Gets the value of the targetClassAttributesNames property.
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
     * getTargetClassAttributesNames().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list {@link String }
     * 
     * 
     */
    public List<String> getTargetClassAttributesNames()
    {
        if (targetClassAttributesNames == null)
        {
            targetClassAttributesNames = new ArrayList<String>();
        }
        return this.targetClassAttributesNames;
    }

    /**
     * Gets the value of the name property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getName()
    {
        return name;
    }

    /**
     * Sets the value of the name property.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setName(String value)
    {
        this.name = value;
    }

    /**
     * Gets the value of the id property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getId()
    {
        return id;
    }

    /**
     * Sets the value of the id property.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setId(String value)
    {
        this.id = value;
    }

    /**
     * Gets the value of the srcClassId property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getSrcClassId()
    {
        return srcClassId;
    }

    /**
     * Sets the value of the srcClassId property.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setSrcClassId(String value)
    {
        this.srcClassId = value;
    }

    /**
     * Gets the value of the targetClassId property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getTargetClassId()
    {
        return targetClassId;
    }

    /**
     * Sets the value of the targetClassId property.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setTargetClassId(String value)
    {
        this.targetClassId = value;
    }

    /**
     * @param srcClassAttributeNames
     *            the srcClassAttributeNames to set
     */
    public void setSrcClassAttributeNames(List<String> srcClassAttributeNames)
    {
        // Stores the caller's list itself; later changes to that list show up here, and null
        // resets the getter to lazy creation.
        this.srcClassAttributeNames = srcClassAttributeNames;
    }

    /**
     * @param targetClassAttributesNames
     *            the targetClassAttributesNames to set
     */
    public void setTargetClassAttributesNames(List<String> targetClassAttributesNames)
    {
        // Stores the caller's list itself; later changes to that list show up here, and null
        // resets the getter to lazy creation.
        this.targetClassAttributesNames = targetClassAttributesNames;
    }
}
