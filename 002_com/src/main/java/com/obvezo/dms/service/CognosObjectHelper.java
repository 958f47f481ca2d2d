package com.obvezo.dms.service;

import com.obvezo.dms.dataset.TypeCognosFilter;
import com.obvezo.dms.dataset.TypeCognosObject;
import com.obvezo.dms.dataset.TypeCognosParameter;

import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * Reads the XML replies of the BI source node's interactor into data set beans, and turns the
 * selections made on them back into node settings.
 * <p>
 * A reply is an XML document whose root holds {@code object} elements (attributes {@code name},
 * {@code fullName}, {@code type}, {@code path}, {@code selected}, {@code supported}; nested
 * {@code object}s are the children), {@code datasource} elements ({@code name}), {@code filter}
 * elements ({@code name}, {@code selected}) and {@code parameter} elements ({@code name},
 * {@code value}).
 */
public class CognosObjectHelper {

    public List<TypeCognosObject> getCognosObjectFromXML(String xml) {
        List<TypeCognosObject> objects = new ArrayList<TypeCognosObject>();
        // Only direct object children of the root start a tree. Deeper ones are reached through
        // toObject, so none is listed twice.
        for (Element e : children(parse(xml), "object")) {
            objects.add(toObject(e));
        }
        return objects;
    }

    public List<String> getCognosDataSources(String xml) {
        List<String> names = new ArrayList<String>();
        // Unlike objects, data sources, filters and parameters are found at any depth, in document
        // order.
        NodeList list = parse(xml).getElementsByTagName("datasource");
        for (int i = 0; i < list.getLength(); i++) {
            names.add(((Element) list.item(i)).getAttribute("name"));
        }
        return names;
    }

    public List<TypeCognosFilter> getCognosFilterFromXML(String xml) {
        List<TypeCognosFilter> filters = new ArrayList<TypeCognosFilter>();
        NodeList list = parse(xml).getElementsByTagName("filter");
        for (int i = 0; i < list.getLength(); i++) {
            Element e = (Element) list.item(i);
            TypeCognosFilter filter = new TypeCognosFilter();
            filter.setName(e.getAttribute("name"));
            filter.setSelected(flag(e, "selected"));
            filters.add(filter);
        }
        return filters;
    }

    public List<TypeCognosParameter> getCognosParameters(String xml) {
        List<TypeCognosParameter> parameters = new ArrayList<TypeCognosParameter>();
        NodeList list = parse(xml).getElementsByTagName("parameter");
        for (int i = 0; i < list.getLength(); i++) {
            Element e = (Element) list.item(i);
            TypeCognosParameter parameter = new TypeCognosParameter();
            parameter.setName(e.getAttribute("name"));
            parameter.setValue(e.getAttribute("value"));
            parameters.add(parameter);
        }
        return parameters;
    }

    /** Adds the paths of the selected object and its selected descendants to the list. */
    public void getSelectedItems(TypeCognosObject object, List<String> selectedItems) {
        // A null selection counts as not selected, and a parent's path is added before its
        // children's.
        if (Boolean.TRUE.equals(object.isSelected())) {
            selectedItems.add(object.getPath());
        }
        for (TypeCognosObject child : object.getChild()) {
            getSelectedItems(child, selectedItems);
        }
    }

    /** Marks as selected exactly the objects of the tree whose paths are in the list. */
    public void mapSelectedItemsToCognosObject(TypeCognosObject object, List<String> selectedItems) {
        if (object == null) {
            return;
        }
        // A null list clears every selection in the tree.
        object.setSelected(selectedItems != null && selectedItems.contains(object.getPath()));
        for (TypeCognosObject child : object.getChild()) {
            mapSelectedItemsToCognosObject(child, selectedItems);
        }
    }

    /** The names of the selected filters, or null when none is selected. */
    public List<String> getFilters(List<TypeCognosFilter> filters) {
        List<String> names = new ArrayList<String>();
        if (filters != null) {
            for (TypeCognosFilter filter : filters) {
                if (filter.isSelected()) {
                    names.add(filter.getName());
                }
            }
        }
        // Returns null rather than an empty list, so callers test for null.
        return names.isEmpty() ? null : names;
    }

    /** A name and value pair for each parameter, or null when there is none. */
    public List<List<String>> getParameters(List<TypeCognosParameter> parameters) {
        if (parameters == null || parameters.isEmpty()) {
            return null;
        }
        // Each pair is name then value, so name p with value 1 gives [p, 1].
        List<List<String>> pairs = new ArrayList<List<String>>(parameters.size());
        for (TypeCognosParameter parameter : parameters) {
            List<String> pair = new ArrayList<String>(2);
            pair.add(parameter.getName());
            pair.add(parameter.getValue());
            pairs.add(pair);
        }
        return pairs;
    }

    private static TypeCognosObject toObject(Element e) {
        TypeCognosObject object = new TypeCognosObject();
        object.setName(e.getAttribute("name"));
        object.setFullName(e.getAttribute("fullName"));
        object.setTypeName(e.getAttribute("type"));
        object.setPath(e.getAttribute("path"));
        object.setSelected(flag(e, "selected"));
        // An absent supported attribute means supported, while an absent selected attribute means
        // not selected.
        object.setIsSupport(e.hasAttribute("supported") ? flag(e, "supported") : Boolean.TRUE);
        for (Element child : children(e, "object")) {
            object.getChild().add(toObject(child));
        }
        return object;
    }

    /**
     * A missing attribute reads as the empty string and becomes FALSE; only true, in any case,
     * becomes TRUE.
     */
    private static Boolean flag(Element e, String name) {
        return Boolean.valueOf(e.getAttribute(name));
    }

    private static List<Element> children(Element parent, String name) {
        List<Element> elements = new ArrayList<Element>();
        // Walks direct children only, skipping text, comments and elements with other names.
        for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element && name.equals(n.getNodeName())) {
                elements.add((Element) n);
            }
        }
        return elements;
    }

    /**
     * A malformed reply becomes IllegalArgumentException carrying the parser's message, and a null
     * string throws NullPointerException.
     */
    private static Element parse(String xml) {
        try {
            return DocumentBuilderFactory.newInstance().newDocumentBuilder()
                    .parse(new InputSource(new StringReader(xml))).getDocumentElement();
        } catch (ParserConfigurationException e) {
            throw new IllegalStateException(e);
        } catch (SAXException e) {
            throw new IllegalArgumentException("Not a BI reply: " + e.getMessage(), e);
        } catch (IOException e) {
            throw new IllegalArgumentException(e);
        }
    }
}
