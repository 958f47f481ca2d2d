package com.obvezo.dms.stream;

import com.qualara.psapi.core.FileFormat;
import com.qualara.psapi.transform.ModelOutput;
import com.qualara.psapi.transform.ProcessorType;
import java.io.StringReader;
import java.io.StringWriter;
import java.util.LinkedHashMap;
import java.util.Map;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

/**
 * Reads and writes the PMML model XML of a built model: parsing, serialising, attribute access,
 * and the cluster names and labels of a cluster model.
 */
public final class ModelXMLHelper {
    private ModelXMLHelper() {
    }

    /** Parses model XML (namespace aware); a malformed document fails unchecked. */
    public static Document parseModelXML(String modelXML) {
        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            // Must be namespace aware: otherwise getLocalName is null and the "*" namespace
            // lookups in getClusterNameMap match nothing.
            factory.setNamespaceAware(true);
            return factory.newDocumentBuilder().parse(new InputSource(new StringReader(modelXML)));
        } catch (Exception e) {
            throw new RuntimeException("The model XML cannot be parsed: " + e.getMessage(), e);
        }
    }

    public static String getModelDocumentString(Document document) {
        try {
            Transformer t = TransformerFactory.newInstance().newTransformer();
            // Only the written declaration says UTF-8; the returned string is Java text, so the
            // encoding matters only once it is written out as bytes.
            t.setOutputProperty(OutputKeys.ENCODING, "UTF-8");
            StringWriter out = new StringWriter();
            t.transform(new DOMSource(document), new StreamResult(out));
            return out.toString();
        } catch (Exception e) {
            throw new RuntimeException("The model XML cannot be written: " + e.getMessage(), e);
        }
    }

    /** The first child element of the given local name, or null. */
    public static Element locateNamedChildElement(Element parent, String name) {
        for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
            // Falls back to the node name for nodes built without namespaces, whose local name is
            // null.
            if (n instanceof Element && name.equals(n.getLocalName() != null ? n.getLocalName() : n.getNodeName())) {
                return (Element) n;
            }
        }
        return null;
    }

    public static double getDoubleAttributeValue(Element element, String name) {
        // A missing attribute reads as the empty string, so this and getIntegerAttributeValue
        // throw NumberFormatException.
        return Double.parseDouble(element.getAttribute(name));
    }

    public static int getIntegerAttributeValue(Element element, String name) {
        return Integer.parseInt(element.getAttribute(name));
    }

    public static void setIntegerAttributeValue(Element element, String name, int value) {
        element.setAttribute(name, Integer.toString(value));
    }

    /**
     * The clusters of a cluster model by name, each with the label of its custom cluster
     * extension; a cluster with no label maps to its own name when nameForUnlabelled is set,
     * else to null.
     */
    public static Map<String, String> getClusterNameMap(String modelXML, boolean nameForUnlabelled) {
        Map<String, String> map = new LinkedHashMap<>();
        // Matches Cluster elements in any namespace, in document order, and the LinkedHashMap
        // keeps that order. A repeated cluster name keeps its first position but takes the later
        // label.
        NodeList clusters = parseModelXML(modelXML).getElementsByTagNameNS("*", "Cluster");
        for (int i = 0; i < clusters.getLength(); i++) {
            Element cluster = (Element) clusters.item(i);
            String name = cluster.getAttribute("name");
            // Searches all descendants, not only direct children; only the first CustomCluster
            // counts, and an empty label counts as no label.
            NodeList custom = cluster.getElementsByTagNameNS("*", "CustomCluster");
            String label = custom.getLength() > 0 ? ((Element) custom.item(0)).getAttribute("label") : "";
            map.put(name, !label.isEmpty() ? label : nameForUnlabelled ? name : null);
        }
        return map;
    }

    /** The server can replace the PMML of a built model. */
    public static boolean isModelXMLUpdateSupportAvailable() {
        return true;
    }

    /** The model whose PMML can be replaced, or null when the model is not held as PMML. */
    public static ModelOutput getModelOutputForPMMLUpdate(ModelOutput modelOutput) {
        // A null model and one that can't be exported as PMML both give null.
        return modelOutput != null && modelOutput.isExportable(FileFormat.PMML) ? modelOutput : null;
    }

    /** Auto cluster models reclassify their cluster names from the PMML. */
    public static boolean modelSupportsPMMLBasedReclassification(ModelOutput modelOutput) {
        // Unlike the method above, a null model throws NullPointerException.
        return modelOutput.getModelApplierType() == ProcessorType.APPLY_AUTO_CLUSTER;
    }
}
