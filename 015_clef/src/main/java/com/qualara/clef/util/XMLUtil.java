/*
 * Finds the direct children of a DOM node by node name, either the first match or all matches in
 * document order. The list form is then used to find a root-level element whose id attribute
 * equals a given string. Only immediate children are examined. A failed search gives null, or an
 * empty list.
 */
package com.qualara.clef.util;

import com.qualara.clef.copyright.Copyright;

import java.util.ArrayList;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * 
 * Utility to get the node from the XML file 
 * 
 */
@Copyright
public class XMLUtil {
	public static Node getChildNodeByTag(Node parentNode, String tagName) {
		NodeList list = parentNode.getChildNodes();
		Node theNode = null;

		for (int i = 0; i < list.getLength(); i++) {
			// For elements the node name is the qualified tag name, prefix included. Text nodes
			// are named "#text".
			if (list.item(i).getNodeName().equals(tagName)) {
				theNode = list.item(i);
				break;
			}
		}

		return theNode;
	}

	public static ArrayList getChildNodesByTag(Node parentNode, String tagName) {
		NodeList list = parentNode.getChildNodes();
		ArrayList arrTags = new ArrayList();

		for (int i = 0; i < list.getLength(); i++) {
			if (list.item(i).getNodeName().equals(tagName)) {
				arrTags.add(list.item(i));
			}
		}

		return arrTags;
	}

	public static Element getNodeByTagAndID(Document doc, String tagName,
			String tagID) {
		Element eleChild, theElement = null;
		// Searches only the children of the document's root element; a leading comment or
		// processing instruction is skipped.
		ArrayList arrChildTags = XMLUtil.getChildNodesByTag(doc
				.getDocumentElement(), tagName);
		NamedNodeMap mapChild;

		for (int i = 0; i < arrChildTags.size(); i++) {
			// The tagName must name elements, since every match is cast to Element.
			eleChild = (Element) arrChildTags.get(i);
			mapChild = eleChild.getAttributes();
			// Only an attribute named exactly "id" is compared. Children without it are passed
			// over.
			Node nodeChildTagName = mapChild.getNamedItem("id");

			if (nodeChildTagName != null) {
				if (nodeChildTagName.getNodeValue().equals(tagID)) {
					theElement = eleChild;
					break;
				}
			}

			theElement = null;
		}

		// Null when no child's id matches, e.g. tagID "b" among ids "a" and "c".
		return theElement;
	}
}
