package com.obvezo.dms.modelResults;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Model information for a compound model
 * 
 * <p>
 * Java class for typeCompoundModelInfo complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * 
 * <pre>
 * &lt;complexType name="typeCompoundModelInfo">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="ComponentModelInfo" type="{http://com.qualara.pasw.dms/modelResults}typeComponentModelInfo" maxOccurs="unbounded"/>
 *       &lt;/sequence>
 *       &lt;attribute name="partitionCount" type="{http://www.w3.org/2001/XMLSchema}int" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "typeCompoundModelInfo", propOrder = { "componentModelInfo" })
public class TypeCompoundModelInfo implements Serializable {

	// Required in the schema, yet an empty list passes here unchecked.
	@XmlElement(name = "ComponentModelInfo", required = true)
	protected List<TypeComponentModelInfo> componentModelInfo;
	@XmlAttribute(name = "partitionCount")
	protected Integer partitionCount;

	public List<TypeComponentModelInfo> getComponentModelInfo() {
		if (componentModelInfo == null) {
			componentModelInfo = new ArrayList<TypeComponentModelInfo>();
		}
		return componentModelInfo;
	}

	// Null reads as 1, so an unset count and an explicit 1 cannot be told apart through this
	// getter.
	public int getPartitionCount() {
		if (partitionCount == null) {
			return 1;
		} else {
			return partitionCount;
		}
	}

	// Passing null clears the attribute; the getter then returns 1 again.
	public void setPartitionCount(Integer value) {
		this.partitionCount = value;
	}

	public void setComponentModelInfo(List<TypeComponentModelInfo> componentModelInfo) {
		this.componentModelInfo = componentModelInfo;
	}
}
