package com.obvezo.dms.modelResults;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * Cluster result record
 * 
 * <p>
 * Java class for typeClusterResult complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * 
 * <pre>
 * &lt;complexType name="typeClusterResult">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;attribute name="name" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="count" type="{http://www.w3.org/2001/XMLSchema}long" />
 *       &lt;attribute name="label" type="{http://www.w3.org/2001/XMLSchema}string" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "typeClusterResult")
public class TypeClusterResult implements Serializable {

	/**
	 * Only name is required; count and label are boxed or nullable and left out of the XML when
	 * null.
	 */
	@XmlAttribute(name = "name", required = true)
	protected String name;
	/**
	 * A Long rather than long so that a missing count stays distinct from zero.
	 */
	@XmlAttribute(name = "count")
	protected Long count;
	@XmlAttribute(name = "label")
	protected String label;

	public String getName() {
		return name;
	}

	public void setName(String value) {
		this.name = value;
	}

	public Long getCount() {
		return count;
	}

	public void setCount(Long value) {
		this.count = value;
	}

	public String getLabel() {
		return label;
	}

	public void setLabel(String value) {
		this.label = value;
	}
}
