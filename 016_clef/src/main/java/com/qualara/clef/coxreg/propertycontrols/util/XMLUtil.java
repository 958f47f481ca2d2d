/*
 * Finds DOM nodes by node name among the direct children of a given node. It also finds an element
 * under the document root by tag and id attribute.
 */
package com.qualara.clef.coxreg.propertycontrols.util;

import com.qualara.clemutil.spsslicdir.Copyright;

import java.util.ArrayList;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

@Copyright("\r\n" +
		"\r\n" +
		"Licensed Materials - Property of IBM\r\n" +
		"\r\n" +
		"IBM SPSS Products: Modeler Common\r\n" +
		"\r\n" +
		"© Copyright IBM Corp. 1994, 2011\r\n" +
		"\r\n" +
		"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP\r\n" +
		"Schedule Contract with IBM Corp.\r\n" +
		"\r\n")
public class XMLUtil {

	/**
	 * Returns the first direct child whose node name equals tag, or null when none match; deeper
	 * descendants are not searched.
	 */
	public static Node getChildNodeByTag(Node parentNode, String tag) {
		NodeList nodes = parentNode.getChildNodes();
		Node child = null;
		for (int i = 0; i < nodes.getLength(); i++) {
			if (nodes.item(i).getNodeName().equals(tag)) {
				child = nodes.item(i);
				break;
			}
		}

		return child;
	}

	/**
	 * Collects every matching direct child in document order; the list is empty, never null, when
	 * none match.
	 */
	public static ArrayList getChildNodesByTag(Node parentNode, String tag) {
		NodeList nodes = parentNode.getChildNodes();
		ArrayList children = new ArrayList();
		for (int i = 0; i < nodes.getLength(); i++) {
			if (nodes.item(i).getNodeName().equals(tag)) {
				children.add(nodes.item(i));
			}
		}

		return children;
	}

	public static Element getNodeByTagAndID(Document doc, String tag,
			String id) {
		Element ele = null;
		// Searches only direct children of the document's root element; a leading comment or
		// processing instruction is skipped.
		ArrayList patternNodes = getChildNodesByTag(doc.getDocumentElement(), tag);
		for (int i = 0; i < patternNodes.size(); i++) {
			ele = (Element) patternNodes.get(i);
			Node nNode = ele.getAttributes().getNamedItem("id");
			// An element that lacks an id attribute is skipped rather than failing.
			if (nNode != null && nNode.getNodeValue().equals(id)) {
				return ele;
			}
			// Clearing ele means the method returns null when no element matches, rather than the
			// last one checked.
			ele = null;
		}

		return ele;
	}
}
