package com.obvezo.dms.modelResults;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Association model information
 * 
 * <p>
 * Java class for typeAssociationModelSummary complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * 
 * <pre>
 * &lt;complexType name="typeAssociationModelSummary">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="items" type="{http://com.qualara.pasw.dms/modelResults}typeAssociationRuleItem" maxOccurs="unbounded"/>
 *         &lt;element name="itemSets" type="{http://com.qualara.pasw.dms/modelResults}typeAssociationRuleItemSet" maxOccurs="unbounded"/>
 *         &lt;element name="rules" type="{http://com.qualara.pasw.dms/modelResults}typeAssociationRule" maxOccurs="unbounded"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "typeAssociationModelSummary", propOrder = { "items", "itemSets", "rules" })
public class TypeAssociationModelSummary implements Serializable {

	// Required in the schema, but nothing here enforces it; an unset list reads back as a new
	// empty list.
	@XmlElement(required = true)
	protected List<TypeAssociationRuleItem> items;
	@XmlElement(required = true)
	protected List<TypeAssociationRuleItemSet> itemSets;
	@XmlElement(required = true)
	protected List<TypeAssociationRule> rules;

	// Lazily creates the list and returns the live instance, so callers add to it directly rather
	// than calling the setter.
	public List<TypeAssociationRuleItem> getItems() {
		if (items == null) {
			items = new ArrayList<TypeAssociationRuleItem>();
		}
		return items;
	}

	public List<TypeAssociationRuleItemSet> getItemSets() {
		if (itemSets == null) {
			itemSets = new ArrayList<TypeAssociationRuleItemSet>();
		}
		return itemSets;
	}

	public List<TypeAssociationRule> getRules() {
		if (rules == null) {
			rules = new ArrayList<TypeAssociationRule>();
		}
		return rules;
	}

	// Replaces the held list; passing null makes the next get return a fresh empty list.
	public void setItems(List<TypeAssociationRuleItem> items) {
		this.items = items;
	}

	public void setItemSets(List<TypeAssociationRuleItemSet> itemSets) {
		this.itemSets = itemSets;
	}

	public void setRules(List<TypeAssociationRule> rules) {
		this.rules = rules;
	}
}
