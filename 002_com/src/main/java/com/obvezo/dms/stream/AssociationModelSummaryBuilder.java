package com.obvezo.dms.stream;

import com.obvezo.dms.modelResults.TypeAssociationModelSummary;
import com.obvezo.dms.modelResults.TypeAssociationRule;
import com.obvezo.dms.modelResults.TypeAssociationRuleId;
import com.obvezo.dms.modelResults.TypeAssociationRuleItem;
import com.obvezo.dms.modelResults.TypeAssociationRuleItemSet;
import com.obvezo.dms.modelResults.TypeItemId;
import com.obvezo.dms.modelResults.TypeItemSetId;
import com.obvezo.dms.shared.Copyright;

import java.util.List;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * This helper class builds an abstraction of the XML contained in an association model.
 * 
 */
@Copyright("\r\n" +
		"\r\n" +
		"Licensed Materials - Property of IBM\r\n" +
		"\r\n" +
		"IBM SPSS Products: Decision Management\r\n" +
		"\r\n" +
		"© Copyright IBM Corp. 2010, 2011\r\n" +
		"\r\n" +
		"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP\r\n" +
		"Schedule Contract with IBM Corp.\r\n" +
		"\r\n")
public class AssociationModelSummaryBuilder
{
	private final TypeAssociationModelSummary summary = new TypeAssociationModelSummary();
	private Element associationModelElement;
	/**
	 * The value -1 marks the count as not yet read. It is read once, on first use.
	 */
	private int numberOfTransactionsInModel = -1;
	
	/**
	 * Constructor
	 * 
	 * @param modelXML PMML XML to parse.
	 */
	public AssociationModelSummaryBuilder(String modelXML)
	{
		setAssociationModelElement(modelXML);
		
		// Item sets must be discovered before rules, because each rule's deployability looks up
		// its antecedent in summary.getItemSets().
		discoverItems();
		discoverItemSets();
		discoverRules();
	}
	
	// -------------------------------------------------------------------------------------------
	// Method to set the AssociationModel element of the model.
	// -------------------------------------------------------------------------------------------
	/**
	 * Sets the AssociationModel element of the given model.
	 * 
	 * @param modelXML The PMML to parse.
	 */
	private void setAssociationModelElement(String modelXML)
	{
		Document modelDOM = ModelXMLHelper.parseModelXML(modelXML);
		associationModelElement = ModelXMLHelper.locateNamedChildElement(modelDOM.getDocumentElement(), "AssociationModel");
	}

	
	// ---------------------------------------------------------------------------------------------------------------------------------
	// Methods to iterate through pieces of the model, populating the summary object as it goes.
	// ---------------------------------------------------------------------------------------------------------------------------------
	/**
	 * Discovers the items in the model.
	 */
	private void discoverItems()
	{
		// Find the child items.
		NodeList itemElements = associationModelElement.getElementsByTagName("Item");
		for (int i = 0; i < itemElements.getLength(); i++)
		{
			Element itemElement = (Element) itemElements.item(i);
			
			// Create new item.
			TypeAssociationRuleItem item = new TypeAssociationRuleItem();
			
			// Set the item properties from the XML.
			TypeItemId id = new TypeItemId();
			id.setValue(itemElement.getAttribute("id"));
			item.setId(id);
			item.setValue(itemElement.getAttribute("value"));
			
			// Add the item to the list of items.
			summary.getItems().add(item);			
		}		
	}

	/**
	 * Discovers the item sets in the model.
	 */
	private void discoverItemSets()
	{
		// Loop through item set elements.
		NodeList itemSetElements = associationModelElement.getElementsByTagName("Itemset");
		for (int i = 0; i < itemSetElements.getLength(); i++)
		{
			Element itemSetElement = (Element) itemSetElements.item(i);
			
			// Create new item set.
			TypeAssociationRuleItemSet itemSet = new TypeAssociationRuleItemSet();
			
			// Set the item set properties from the XML.
			TypeItemSetId id = new TypeItemSetId();
			id.setValue(itemSetElement.getAttribute("id"));
			itemSet.setId(id);
			itemSet.setSupport(ModelXMLHelper.getDoubleAttributeValue(itemSetElement, "support"));
			// The cast truncates, so a support of 0.333 with 10 transactions gives 3 instances.
			itemSet.setInstances((int) (getNumberOfTransactionsInModel() * itemSet.getSupport()));

			// Loop through the item set's items and add their IDs to the items.
			NodeList itemRefElements = itemSetElement.getElementsByTagName("ItemRef");
			for (int j = 0; j < itemRefElements.getLength(); j++)
			{
				Element itemRefElement = (Element)itemRefElements.item(j);
				
				// Add item reference.
				TypeItemId itemRef = new TypeItemId();
				itemRef.setValue(itemRefElement.getAttribute("itemRef"));				
				itemSet.getItemIds().add(itemRef);				
			}
			
			// Add the item set to the list of items sets.
			summary.getItemSets().add(itemSet);
		}	
	}

	/**
	 * Discovers the rules in the model.
	 */
	private void discoverRules()
	{
		// Loop through association rule elements.
		NodeList assocRuleElements = associationModelElement.getElementsByTagName("AssociationRule");
		for (int i = 0; i < assocRuleElements.getLength(); i++)
		{
			Element assocRuleElement = (Element) assocRuleElements.item(i);
			
			// Create new rule.
			TypeAssociationRule assocRule = new TypeAssociationRule();
			
			// Set the rule properties from the XML.
			TypeAssociationRuleId id = new TypeAssociationRuleId();
			id.setValue(assocRuleElement.getAttribute("id"));				
			assocRule.setId(id);
			assocRule.setConfidence(ModelXMLHelper.getDoubleAttributeValue(assocRuleElement, "confidence"));
			assocRule.setLift(ModelXMLHelper.getDoubleAttributeValue(assocRuleElement, "lift"));			
			assocRule.setRuleSupport(ModelXMLHelper.getDoubleAttributeValue(assocRuleElement, "support"));
			
			TypeItemSetId outcomeId = new TypeItemSetId();
			outcomeId.setValue(assocRuleElement.getAttribute("consequent"));
			assocRule.setOutcomeItemSetId(outcomeId);
			TypeItemSetId preconditionsId = new TypeItemSetId();
			preconditionsId.setValue(assocRuleElement.getAttribute("antecedent"));
			assocRule.setPreConditionsItemSetId(preconditionsId);
			
			// Calculate the deployability.
			
			double antecedentSupportInRecords = -1;
			
			// This matches the antecedent against item set IDs by exact string comparison.
			String ruleAntecedentID = assocRuleElement.getAttribute("antecedent");
			// Find itemset that matches the rules antecedent.
			List<TypeAssociationRuleItemSet> itemSets = summary.getItemSets();
			for (TypeAssociationRuleItemSet itemSet : itemSets)
			{
				if (itemSet.getId().getValue().equals(ruleAntecedentID))
				{
					// The loop stops at the first item set with this ID.
					antecedentSupportInRecords = (itemSet.getSupport() * getNumberOfTransactionsInModel());
					break;
				}
			}

			double ruleSupportInRecords = (assocRule.getRuleSupport() * getNumberOfTransactionsInModel());

			// Deployability is the percentage of transactions where the antecedent holds but the
			// rule does not. For example, with 100 transactions, antecedent support 0.4 and rule
			// support 0.25, it is (40 − 25) / 100 × 100 = 15. If no item set matches, the
			// antecedent count stays at -1 and the result is negative. With zero transactions, the
			// division by zero gives NaN or infinity.
			double deployabilityValue = ((antecedentSupportInRecords - ruleSupportInRecords) / getNumberOfTransactionsInModel()) * 100;
			assocRule.setDeployability(deployabilityValue);
			
			
			// Add the rule to the list of rules.
			summary.getRules().add(assocRule);
			
		}		
	}
	
	
	
	
	// ---------------------------------------------------------------------------------------------------------------------------------
	// Model data retrieval methods.
	// ---------------------------------------------------------------------------------------------------------------------------------
	/**
	 * Returns the number of transactions within the model
	 * 
	 * @return Number of transactions
	 */
	private int getNumberOfTransactionsInModel() {
		// A stored value of -1 is read again on every call.
		if (numberOfTransactionsInModel == -1) 
		{
			numberOfTransactionsInModel = ModelXMLHelper.getIntegerAttributeValue(associationModelElement,"numberOfTransactions");
		}
		return numberOfTransactionsInModel;
	}
	
	/**
	 * @return The association model summary assembled
	 */
	public TypeAssociationModelSummary getSummary()
	{
		return this.summary;
	}
}
