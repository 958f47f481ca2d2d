package com.obvezo.dms.stream;

import com.obvezo.dms.shared.Copyright;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * DOMHelper provides convenience methods to traverse the document over object model.
 * @deprecated Use the javax.xml.xpath.XPath class instead.
 */
@Copyright("\r\n\r\nLicensed Materials - Property of Acme Ltd.\r\n\r\nAcme Analytics Suite\r\n\r\n\u00a9 Copyright Acme Ltd. 2010, 2011\r\n\r\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP\r\nSchedule Contract with Acme Ltd.\r\n\r\n")
@Deprecated
public class DOMHelper {
    /**
     * Get named attribute from the given element if it is defined, otherwise null.
     * @param element The element to search for the named attribute.
     * @param attributeName The name of the attribute to return.
     * @return String representation of the named attribute, null if not defined.
     */
    public static String getAttribute(Element element, String attributeName) {
        // getAttribute returns an empty string for a missing attribute, so hasAttribute is needed
        // to tell absent from empty.
        if(element.hasAttribute(attributeName)) {
            return element.getAttribute(attributeName);
        }
        return null;
    }

    /**
     * Get the first descendant Element of the given element with the given name,
     * otherwise null.
     * @param element The element to search for the named child.
     * @param childName The name of the child to return.
     * @return Element of the named child, null if none exists.
     */
    public static Element getChild(Element element, String childName) {
        // getElementsByTagName searches all descendants in document order, not only direct
        // children, and matches by tag name.
        NodeList children = element.getElementsByTagName(childName);
        if(children.getLength() > 0) {
            // The first descendant in document order is returned, which may be nested deeper than
            // a later direct child.
            return (Element) children.item(0);
        }
        return null;
    }

    /**
     * Get the trimmed text of the first descendant Element of the given element with the given name,
     * otherwise null.
     * @param element The element to search for the named child.
     * @param childName The name of the child text to return.
     * @return String of the named child text, null if none exists.
     */
    public static String getChildText(Element element, String childName) {
        Element child = getChild(element, childName);
        if (child != null) {
            // Text of every descendant is joined and only the outer whitespace is trimmed.
            return child.getTextContent().trim();
        }
        return null;
    }

    /**
     * Get all descendant Elements of the given element with the given name,
     * or an empty list if there are none.
     * @param element The element to search for children.
     * @param childName The name of the children to return.
     * @return List of Elements of the named children.
     */
    public static List<Element> getChildren(Element element, String childName) {
        NodeList children = element.getElementsByTagName(childName);
        // The length is read once, since NodeList results from getElementsByTagName are live.
        int size = children.getLength(); //cache for efficiency
        ArrayList<Element> result = new ArrayList<Element>(size);
        for(int i = 0; i < size; i++) {
            result.add((Element)children.item(i));
        }
        return result;
    }
}
