package com.obvezo.dms.workspace;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for typeUnusedResource complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="typeUnusedResource">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element ref="{http://com.qualara.pasw.dms}Dimension" maxOccurs="unbounded" minOccurs="0"/>
 *         &lt;element ref="{http://com.qualara.pasw.dms}Constraint" maxOccurs="unbounded" minOccurs="0"/>
 *         &lt;element ref="{http://com.qualara.pasw.dms}OutputAttribute" maxOccurs="unbounded" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "typeUnusedResource", propOrder = { "dimension", "constraint", "outputAttribute" })
public class TypeUnusedResource implements Serializable {

	// All three lists are optional and repeating; each getter creates its list on first use.
	@XmlElement(name = "Dimension")
	protected List<TypeDimension> dimension;
	@XmlElement(name = "Constraint")
	protected List<TypeConstraint> constraint;
	@XmlElement(name = "OutputAttribute")
	protected List<TypeOutputAttribute> outputAttribute;

	/**
	 * Gets the value of the dimension property.
	 * 
	 * 
	 * <p>
	 * This accessor method returns a reference to the live list, not a snapshot. Therefore any modification you make to the returned list will be present inside the JAXB object.
	 * 
	 * <p>
	 * For example, to add a new item, do as follows:
	 * 
	 * <pre>
	 * getDimension().add(newItem);
	 * </pre>
	 * 
	 * 
	 * <p>
	 * Objects of the following type(s) are allowed in the list {@link TypeDimension }
	 * 
	 * 
	 */
	public List<TypeDimension> getDimension() {
		// Lazy creation; an empty list marshals to no Dimension elements.
		if (dimension == null) {
			dimension = new ArrayList<TypeDimension>();
		}
		return this.dimension;
	}

	/**
	 * Gets the value of the constraint property.
	 * 
	 * 
	 * <p>
	 * This accessor method returns a reference to the live list, not a snapshot. Therefore any modification you make to the returned list will be present inside the JAXB object.
	 * 
	 * <p>
	 * For example, to add a new item, do as follows:
	 * 
	 * <pre>
	 * getConstraint().add(newItem);
	 * </pre>
	 * 
	 * 
	 * <p>
	 * Objects of the following type(s) are allowed in the list {@link TypeConstraint }
	 * 
	 * 
	 */
	public List<TypeConstraint> getConstraint() {
		if (constraint == null) {
			constraint = new ArrayList<TypeConstraint>();
		}
		return this.constraint;
	}

	/**
	 * Gets the value of the outputAttribute property.
	 * 
	 * 
	 * <p>
	 * This accessor method returns a reference to the live list, not a snapshot. Therefore any modification you make to the returned list will be present inside the JAXB object.
	 * 
	 * <p>
	 * For example, to add a new item, do as follows:
	 * 
	 * <pre>
	 * getOutputAttribute().add(newItem);
	 * </pre>
	 * 
	 * 
	 * <p>
	 * Objects of the following type(s) are allowed in the list {@link TypeOutputAttribute }
	 * 
	 * 
	 */
	public List<TypeOutputAttribute> getOutputAttribute() {
		if (outputAttribute == null) {
			outputAttribute = new ArrayList<TypeOutputAttribute>();
		}
		return this.outputAttribute;
	}

	// The list is kept by reference; null is allowed and is replaced on the next get.
	public void setDimension(List<TypeDimension> dimension) {
		this.dimension = dimension;
	}

	public void setConstraint(List<TypeConstraint> constraint) {
		this.constraint = constraint;
	}

	public void setOutputAttribute(List<TypeOutputAttribute> outputAttribute) {
		this.outputAttribute = outputAttribute;
	}

}
