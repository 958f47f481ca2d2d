// Stand-in helper for the stand-in SOAP servers: reads request payloads and builds answers and faults as DOM.
package com.qualara.standin.userpref;

import java.util.ArrayList;
import java.util.List;

import javax.xml.namespace.QName;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.soap.SOAPConstants;
import javax.xml.soap.SOAPElement;
import javax.xml.soap.SOAPException;
import javax.xml.soap.SOAPFactory;
import javax.xml.soap.SOAPFault;
import javax.xml.transform.Source;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMResult;
import javax.xml.transform.dom.DOMSource;
import javax.xml.ws.soap.SOAPFaultException;

import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public final class Dom {
    // The faults are answers of the stand-ins; the JAX-WS runtime need not log them as errors.
    private static final java.util.logging.Logger PROVIDER_LOG = java.util.logging.Logger.getLogger("com.sun.xml.ws.server.SyncProviderInvokerTube");

    static {
        PROVIDER_LOG.setLevel(java.util.logging.Level.OFF);
    }

    private Dom() {
    }

    /** The payload element of a request. */
    public static Element element(Source source) {
        try {
            DOMResult result = new DOMResult();
            TransformerFactory.newInstance().newTransformer().transform(source, result);
            Node node = result.getNode();
            return node instanceof Document ? ((Document) node).getDocumentElement() : (Element) node.getFirstChild();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The root element of a new answer. */
    public static Element root(String ns, String name) {
        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            factory.setNamespaceAware(true);
            Document doc = factory.newDocumentBuilder().newDocument();
            Element root = doc.createElementNS(ns, name);
            doc.appendChild(root);
            return root;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public static DOMSource source(Element e) {
        return new DOMSource(e.getOwnerDocument());
    }

    public static Element add(Element parent, String ns, String name) {
        Element e = parent.getOwnerDocument().createElementNS(ns == null || ns.isEmpty() ? null : ns, name);
        parent.appendChild(e);
        return e;
    }

    public static Element add(Element parent, String ns, String name, String text) {
        Element e = add(parent, ns, name);
        e.setTextContent(text);
        return e;
    }

    /** Sets an attribute when the value is not null; ns null gives an unqualified attribute. */
    public static void attr(Element e, String ns, String name, String value) {
        if (value != null) {
            e.setAttributeNS(ns, ns == null ? name : "a:" + name, value);
        }
    }

    /** An attribute's value, qualified or not, or null when it is absent. */
    public static String attr(Element e, String name) {
        for (int i = 0; i < e.getAttributes().getLength(); i++) {
            Attr a = (Attr) e.getAttributes().item(i);
            String local = a.getLocalName() != null ? a.getLocalName() : a.getName();
            if (local.equals(name) && !"http://www.w3.org/2000/xmlns/".equals(a.getNamespaceURI())) {
                return a.getValue();
            }
        }
        return null;
    }

    public static List<Element> children(Element parent, String name) {
        List<Element> list = new ArrayList<Element>();
        for (Node n = parent == null ? null : parent.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element && name.equals(n.getLocalName())) {
                list.add((Element) n);
            }
        }
        return list;
    }

    public static Element child(Element parent, String name) {
        List<Element> list = children(parent, name);
        return list.isEmpty() ? null : list.get(0);
    }

    public static String text(Element parent, String name) {
        Element e = child(parent, name);
        return e == null ? null : e.getTextContent().trim();
    }

    /** A SOAP fault whose detail holds one element; the caller fills it in. */
    public static SOAPFaultException fault(String reason, QName detail, Filler filler) {
        try {
            SOAPFault fault = SOAPFactory.newInstance().createFault(reason, new QName(SOAPConstants.URI_NS_SOAP_ENVELOPE, "Server"));
            filler.fill(fault.addDetail().addChildElement(detail));
            return new SOAPFaultException(fault);
        } catch (SOAPException e) {
            throw new IllegalStateException(e);
        }
    }

    public interface Filler {
        void fill(SOAPElement detail) throws SOAPException;
    }
}
