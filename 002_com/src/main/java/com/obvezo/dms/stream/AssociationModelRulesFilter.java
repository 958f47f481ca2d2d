package com.obvezo.dms.stream;

import com.obvezo.dms.modelResults.TypeAssociationRuleId;
import com.obvezo.dms.shared.Copyright;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * This helper class is used to filter a set of association rules from a given XML document.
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
public class AssociationModelRulesFilter {

	private Document modelDocument;
	private Element associationModelElement;
	
	/**
	 * Constructor
	 * 
	 * @param modelXML PMML Association model (full model).
	 * @param rules Rules to keep in the model.
	 */
	public AssociationModelRulesFilter(String modelXML, List<TypeAssociationRuleId> rules) {
		
		modelDocument = ModelXMLHelper.parseModelXML(modelXML);
		associationModelElement = ModelXMLHelper.locateNamedChildElement(modelDocument.getDocumentElement(), "AssociationModel");
		
		// The order matters: item sets are kept based on the rules that remain, and items based on
		// the item sets that remain.
		removeUnwantedRules(rules);
		removeUnwantedItemSets();
		removeUnwantedItems();
	}
	
	/**
	 * Removes the unwanted rules from the model.
	 * 
	 * @param rules Rules to keep in the model
	 */
	private void removeUnwantedRules(List<TypeAssociationRuleId> rules)
	{
		Set<String> idsToKeep = getIDsOfRulesToKeep(rules);
		
		// Remove any rule not in the rules to keep.
		int numberOfRulesRemoved = removeUnwantedElementsFromAssociationModel("AssociationRule", idsToKeep);
		
		// The count attribute is changed only when something was removed.
		if (numberOfRulesRemoved > 0)
		{
			decrementAssociationModelIntegerAttribute("numberOfRules", numberOfRulesRemoved);
		}
	}

	/**
	 * Returns the IDs of the rules to keep.
	 * 
	 * @param rules The list of rules to keep
	 * @return  Set of rules IDs which are not to be removed.
	 * @exception IllegalArgumentException if rules is null
	 */
	private Set<String> getIDsOfRulesToKeep(List<TypeAssociationRuleId> rules) {
		if (rules == null) {throw new IllegalArgumentException("List of rules to keep cannot be null");}
		
		Set<String> idsToKeep = new HashSet<String>();
		for (TypeAssociationRuleId ruleId : rules) {
			// The same ID given twice is counted once.
			idsToKeep.add(ruleId.getValue());
		}
		
		return idsToKeep;
	}

	/**
	 * Removes items from the document's child elements of the Association Model whose tag name is given by
	 * matchTagSelector, if their ID is NOT present within the Set passed in the idsToKeep param.
	 * 
	 * @param matchTagSelector The tag selector to use for removing identified items from the model XML.
	 * @param idsToKeep The IDs of items who should not be removed from the model XML.
	 * @return The number of items removed.
	 */
	private int removeUnwantedElementsFromAssociationModel(String matchTagSelector, Set<String> idsToKeep)
	{
		// Matches are collected first, because a live NodeList from getElementsByTagName would
		// shift while nodes are being removed.
		Set<Element> elementsToRemove = new HashSet<Element>();
		int numberOfItemsRemoved = 0;
		// The search covers all descendants, but removeChild below expects each match to be a
		// direct child of AssociationModel. A deeper match would make the DOM throw.
		NodeList elements = associationModelElement.getElementsByTagName(matchTagSelector);
		for (int i = 0; i < elements.getLength(); i++)
		{
			Element element = (Element) elements.item(i);
			
			// An element without an id gives "", which is removed unless "" is among the kept IDs.
			String itemID = element.getAttribute("id");
			if (!idsToKeep.contains(itemID))
			{
				elementsToRemove.add(element);
			}
		}
		
		// Remove elements.
		for (Element elementToRemove : elementsToRemove)
		{
			associationModelElement.removeChild(elementToRemove);
			numberOfItemsRemoved++;
		}
		
		return numberOfItemsRemoved;
	}

	/**
	 * Reduces the value of an integer attribute on the AssociationModel element of the DOM
	 * by the specified amount
	 * 
	 * @param attributeName The attribute to reduce
	 * @param decrement The amount to reduce the attribute by
	 */
	private void decrementAssociationModelIntegerAttribute(String attributeName, int decrement)
	{
		// Get original.
		int originalValue = ModelXMLHelper.getIntegerAttributeValue(associationModelElement, attributeName);
		
		// Set corrected.
		ModelXMLHelper.setIntegerAttributeValue(associationModelElement, attributeName, originalValue - decrement);
	}

	/**
	 * Removes item sets from the document's child elements of the Association Model whose ID is not given by
	 * an association rule.
	 */
	private void removeUnwantedItemSets()
	{
		Set<String> idsToKeep = getIDsOfItemSetsToKeep();
		
		// Remove any item sets not in the rules to keep.
		int numberOfItemSetsRemoved = removeUnwantedElementsFromAssociationModel("Itemset", idsToKeep);
		
		if (numberOfItemSetsRemoved > 0)
		{
			decrementAssociationModelIntegerAttribute("numberOfItemsets", numberOfItemSetsRemoved);
		}
	}

	/**
	 * Returns the IDs of the item sets to keep, which are the antecedent and consequent of
	 * the rules within the model.
	 * 
	 * @return The item sets to keep
	 */
	private Set<String> getIDsOfItemSetsToKeep()
	{
		Set<String> idsToKeep = new HashSet<String>();

		// Loop test each rule that remains in the filtered model.
		NodeList assocRuleElements = associationModelElement.getElementsByTagName("AssociationRule");
		for (int i = 0; i < assocRuleElements.getLength(); i++)
		{
			Element assocRuleElement = (Element) assocRuleElements.item(i);
			
			// Add antecedent and consequent IDs to those to keep.
			String antecedent = assocRuleElement.getAttribute("antecedent");
			// An absent attribute adds "" to the set.
			idsToKeep.add(antecedent);
			
			String consequent = assocRuleElement.getAttribute("consequent");
			idsToKeep.add(consequent);
		}

		return idsToKeep;
	}

	/**
	 * Removes items which are no longer referred to by an item set.
	 */
	private void removeUnwantedItems()
	{
		Set<String> idsToKeep = getIDsOfItemsToKeep();
		
		// Remove any item not in the item sets to keep.
		int numberOfItemsRemoved = removeUnwantedElementsFromAssociationModel("Item", idsToKeep);
		
		if (numberOfItemsRemoved > 0)
		{
			decrementAssociationModelIntegerAttribute("numberOfItems", numberOfItemsRemoved);
		}
	}

	/**
	 * Returns the IDs of items to keep, which is the item references of item sets.
	 * 
	 * @return The item IDs to keep
	 */
	private Set<String> getIDsOfItemsToKeep()
	{
		Set<String> idsToKeep = new HashSet<String>();

		// Loop test each item set.
		NodeList itemSetElements = associationModelElement.getElementsByTagName("Itemset");
		for (int i = 0; i < itemSetElements.getLength(); i++)
		{
			Element itemSetElement = (Element) itemSetElements.item(i);
			
			// Find item reference elements within the item set and add their item reference to the set of IDs to keep.
			NodeList itemRefElements = itemSetElement.getElementsByTagName("ItemRef");
			for (int j = 0; j < itemRefElements.getLength(); j++)
			{
				Element itemRefElement = (Element) itemRefElements.item(j);
				
				// Add item references.
				String itemRef = itemRefElement.getAttribute("itemRef");
				idsToKeep.add(itemRef);
			}
		}

		return idsToKeep;
	}
	
	/**
	 * Returns the filtered XML.
	 * 
	 * @return The model document as a string, which should only reference the association rules of interest.
	 */	
	public String getFilteredXML()
	{
		return ModelXMLHelper.getModelDocumentString(modelDocument);
	}
	
}
