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
 * Association item set information
 * 
 * <p>
 * Java class for typeAssociationRuleItemSet complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * 
 * <pre>
 * &lt;complexType name="typeAssociationRuleItemSet">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="id" type="{http://com.qualara.pasw.dms/modelResults}typeItemSetId"/>
 *         &lt;element name="itemIds" type="{http://com.qualara.pasw.dms/modelResults}typeItemId" maxOccurs="unbounded"/>
 *       &lt;/sequence>
 *       &lt;attribute name="support" use="required" type="{http://www.w3.org/2001/XMLSchema}double" />
 *       &lt;attribute name="instances" use="required" type="{http://www.w3.org/2001/XMLSchema}int" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "typeAssociationRuleItemSet", propOrder = { "id", "itemIds" })
public class TypeAssociationRuleItemSet implements Serializable {

	// The itemIds list holds ids that refer to items, not the items themselves.
	@XmlElement(required = true)
	protected TypeItemSetId id;
	@XmlElement(required = true)
	protected List<TypeItemId> itemIds;
	@XmlAttribute(name = "support", required = true)
	protected double support;
	// Primitive int, so an unset count writes 0 rather than being left out.
	@XmlAttribute(name = "instances", required = true)
	protected int instances;

	public TypeItemSetId getId() {
		return id;
	}

	public void setId(TypeItemSetId value) {
		this.id = value;
	}

	// Returns the live list, creating it on first call; changes made to it are what get written.
	public List<TypeItemId> getItemIds() {
		if (itemIds == null) {
			itemIds = new ArrayList<TypeItemId>();
		}
		return itemIds;
	}

	public double getSupport() {
		return support;
	}

	public void setSupport(double value) {
		this.support = value;
	}

	public int getInstances() {
		return instances;
	}

	public void setInstances(int value) {
		this.instances = value;
	}

	public void setItemIds(List<TypeItemId> itemIds) {
		this.itemIds = itemIds;
	}
}
