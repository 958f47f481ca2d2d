package com.obvezo.dms.stream;

import com.obvezo.dms.modelResults.TypeClusterResult;
import com.obvezo.dms.shared.Copyright;

import java.util.Iterator;
import java.util.List;

import javax.xml.XMLConstants;
import javax.xml.namespace.NamespaceContext;
import javax.xml.namespace.QName;
import javax.xml.xpath.XPath;
import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathExpressionException;
import javax.xml.xpath.XPathFactory;
import javax.xml.xpath.XPathVariableResolver;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Updates cluster model if needed.
 * The current implementation assumes that only one type
 * of updates is manageable: label updates.
 * During creation it performs updates
 */
@Copyright("\r\n\r\nLicensed Materials - Property of Acme Ltd.\r\n\r\nAcme Analytics Suite\r\n\r\n\u00a9 Copyright Acme Ltd. 2010, 2011\r\n\r\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP\r\nSchedule Contract with Acme Ltd.\r\n\r\n")
public class ClusterModelUpdater {
	
	/**
	 * Holds the parsed model; every label update is applied to it in the constructor, and
	 * getUpdatedXML serialises it.
	 */
	private final Document modelDocument;
	private final XPath xPath;
	private final String documentNSURI;
	
	/**
	 * Constructor
	 * @param modelXML model xml 
	 * @param updates list of cluster updates, must not be null
	 */
	public ClusterModelUpdater(String modelXML, List<TypeClusterResult> updates){
		// The whole model is parsed once, so all updates share one DOM and one serialisation.
		modelDocument = ModelXMLHelper.parseModelXML(modelXML);
		// Null when the root element has no namespace; both the XPath setup and the choice of
		// expression depend on this.
		documentNSURI = modelDocument.getDocumentElement().getNamespaceURI();
		// Must run after documentNSURI is set, since the namespace context is built from it.
		xPath = createNSAwareXPath();
		// Updates run at construction, so any later getUpdatedXML call already reflects them; a
		// null list fails here.
		applyUpdatesToDocument(updates);
	}
	
	/**
	 * Initialize namespace aware xpath
	 * @return xpath bound to the PMML namespace of the document, if it has one
	 */
	private XPath createNSAwareXPath(){
		XPath result = XPathFactory.newInstance().newXPath();
		// With no namespace no context is set, and the unprefixed expression is used instead.
		if (documentNSURI != null){
			result.setNamespaceContext(new PMMLNamespaceContext(documentNSURI));
		}
		return result;
	}
	
	/**
	 * Perform document updates based on the given input.
	 */
	private void applyUpdatesToDocument(List<TypeClusterResult> updates){
		if (updates == null){
		    throw new IllegalArgumentException("List of updates cannot be null");
		}
		// Updates run in list order, so if two share a cluster name, the later label wins.
		for (TypeClusterResult update : updates){
			// get cluster label
			String name = update.getName();
			String label = update.getLabel();
			// A null label leaves the cluster untouched rather than clearing its label.
			if (label != null){
    			updateLabel(name, label);
			}
		}
	}
	
	/**
	 * Find all CustomCluster nodes in a model doc with the given name and update their label.
	 * @param clusterName The name of the cluster whose CustomCluster xml nodes are modified.
	 * @param newLabel The new value for the label to set.
	 */
	private void updateLabel(final String clusterName, String newLabel) {
		// The expression depends only on the namespace, so it is the same for every call.
		String labelNodesExpression = getNSAwareXPathExpression();
		// the cluster name is supplied as the $clusterName variable, so quotes in it cannot alter the expression
		xPath.setXPathVariableResolver(new XPathVariableResolver() {
			public Object resolveVariable(QName variableName) {
				return clusterName;
			}
		});
	    NodeList matchingNodes;
		try {
			// Evaluated from the root element with a // path, so every matching Cluster anywhere
			// in the document is updated.
			matchingNodes = (NodeList)xPath.evaluate(labelNodesExpression,
			        modelDocument.getDocumentElement(), XPathConstants.NODESET);
		} catch (XPathExpressionException e) {
			// The checked XPath error is wrapped so construction fails unchecked, keeping the
			// cause.
			throw new RuntimeException(String.format("XPath error occurred while updating the model XML: %s", e.getMessage()), e);
		}
		// No match is not an error; the document is simply left unchanged.
		for (int i = 0; i < matchingNodes.getLength(); i++){
			// The element check guards the cast to Element.
			if (matchingNodes.item(i).getNodeType() == Node.ELEMENT_NODE){
				((Element)matchingNodes.item(i)).setAttribute("label", newLabel);
			}
		}
	}
	
	/**
	 * Build an xpath expression that finds the CustomCluster nodes of the cluster
	 * whose name is given by the $clusterName variable.
	 */
	private String getNSAwareXPathExpression(){
		String result = null;
		if (documentNSURI != null){
			// The pmml prefix resolves through PMMLNamespaceContext to the root element's
			// namespace.
			result = "//pmml:Cluster[@name=$clusterName]/pmml:Extension[@extender='spss']/pmml:CustomCluster";
		} else {
			// Unprefixed names only match elements with no namespace, which fits a document whose
			// root has none.
			result = "//Cluster[@name=$clusterName]/Extension[@extender='spss']/CustomCluster";
		}
		return result;
	}
	
	/**
	 * Return XML of the document with applied updates.
	 * @return updated model xml
	 */
	public String getUpdatedXML(){
		return ModelXMLHelper.getModelDocumentString(modelDocument);
	}
	
	/**
	 * Resolves only the "pmml" and "xml" prefixes; the reverse lookups are unsupported.
	 */
	class PMMLNamespaceContext implements NamespaceContext {
		
		final String pmmlNSURI;
		
		public PMMLNamespaceContext(String pmmlNSURI){
			this.pmmlNSURI = pmmlNSURI;
		}

		public String getNamespaceURI(String prefix) {
		    // Throws on a null prefix, which NamespaceContext requires.
		    if (prefix == null){
		        throw new NullPointerException("A non-null prefix is expected");
		    }
		    // An unknown prefix maps to the empty string, meaning no namespace, instead of null.
		    String result = "";
			if (prefix.equals("pmml")){
				result = pmmlNSURI;
			} else if (prefix.equals("xml")){
				result = XMLConstants.XML_NS_URI;
			}
			return result;
		}

		public Iterator<String> getPrefixes(String namespaceURI) {
			throw new UnsupportedOperationException();
		}

		public String getPrefix(String namespaceURI) {
			throw new UnsupportedOperationException();
		}
		
	}
}
