package com.obvezo.dms.externalRule.utils;

import com.obvezo.dms.shared.Copyright;
import com.obvezo.dms.webservice.discovery.ServiceOperationData;
import com.obvezo.dms.webservice.discovery.ServiceOperationException;
import com.obvezo.dms.webservice.discovery.ServiceType;

import java.io.IOException;
import java.io.StringWriter;
import java.util.Iterator;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.Result;
import javax.xml.transform.Source;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.apache.log4j.Logger;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Text;

/**
 * Builds the payload XML for a service operation from its input names, structure and types, which are added to the {@link org.w3c.dom.Document} used to generate the payload XML.
 * 
 * <p> 
 * First the document is created and populated with the appropriate type of object names depending on what would be included on the wire.
 * Then the call to {@link #getPayloadXML(ServiceOperationData, ServiceType, boolean)} returns the document as a string.
 * 
 * <p>
 * For example, for a simple document such as the following:
 * 
 * <p>
 * <input xmlns=namespace>
 * </p>
 * <holiday>FALSE</holiday>
 * <income>10000</income>
 * <weekend>FALSE</weekend>
 * </input>
 * </p>
 * 
 * Document would contain the element per line where each these elements can be accessed by using {@link org.w3c.dom.Document#getElementsByTagNameNS(String, String)} 
 * with the namespace URI and current element name as the arguments unless the namespace URI is absent.
 * 
 * <p>
 * They can also be iterated as follows:
 * 
 * <p>
 * NodeList nl = dom.getElementsByTagName(type.getTypeName());
 * for (int j = 0; j < nl.getLength(); j++)
 * {
 *	  Element el = (Element)nl.item(j);
 *	   
 * }
 * 
 * <p>
 * Or by iterating the child nodes as shown:
 * 
 * <p>
 * NodeList children = entityElement.getChildNodes();
 *	for (int i = 0; i < children.getLength(); i++)
 *	{
 *	    Node node = children.item(i);
 *		...		
 *	}
 *</p>
 */
@SuppressWarnings("nls")
@Copyright("\r\n\r\nLicensed Materials - Property of Example Corp\r\n\r\nExample Products: Decision Management\r\n\r\n\u00a9 Copyright Example Corp. 2010, 2011\r\n\r\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP\r\nSchedule Contract with Example Corp.\r\n\r\n")
public class ExternalRuleXMLUtility
{
	/**
	 * This placeholder marks where the entity data is inserted into the serialized payload, so it
	 * must not occur in any element name or value.
	 */
	private static final String DATA_MARKER = "$$_DATA_$$";
	/**
	 * The DOM document to be generated
	 */
	private Document dom;
	
	/**
	 * Creates a new {@link Document} object associated with {@link ExternalRuleXMLUtility#dom} object
	 * 
	 * @throws ParserConfigurationException
	 */
	void createDocument() throws ParserConfigurationException
	{
		DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
		DocumentBuilder db = dbf.newDocumentBuilder();
		dom = db.newDocument();
	}


	/**
	 * DOM document with sub elements added. Populates {@link ExternalRuleXMLUtility#dom}
	 * @param operation the {@link ServiceOperationData} object identified by a {@link ServiceDescription} reading a WSDL
	 * @param entityType the {@link ServiceType} representing the _entity_ passed as an input object to the operation
	 * @throws ParserConfigurationException
	 * @throws ServiceOperationException 
	 */
	private void populateDocument(ServiceOperationData operation, ServiceType entityType, boolean includeEntityType)
			throws ParserConfigurationException, ServiceOperationException
	{

		// Create doc and add entry to root
		createDocument();
		// The root element is named after the input root's type name and uses its namespace, if it
		// has one.
		Element root = createTypeElement(operation.getInputRoot(), operation.getInputRoot().getTypeName());
		dom.appendChild(root);

		// Add sub elements
		fillOutRequestXML(operation, entityType, root, includeEntityType);
	}
	
	/**
	 * Populates the {@link ExternalRuleXMLUtility#dom} object
	 *
	 * @param operation the {@link ServiceOperationData} object identified by a {@link ServiceDescription} reading an internal local rule
	 * @param includeEntityType
	 * @throws ParserConfigurationException
	 * @throws ServiceOperationException 
	 */
	private void populateLocalDocument(ServiceOperationData operation, boolean includeEntityType)
	        throws ParserConfigurationException, ServiceOperationException
	{
		createDocument();	
		// When includeEntityType is false, the document stays empty and no data marker is written.
		if (includeEntityType)
		{
			// the first mandatory input parameter holds the entity
			String entityParamName = operation.getMandatoryInputParameterNames().next();
			ServiceType entityParamInfo = operation.getTypeOfNamedInputParameter(entityParamName);

			Element paramTypeElement = createTypeElement(entityParamInfo, entityParamInfo.getTypeName());
			dom.appendChild(paramTypeElement);
			//add data marker ready for replacement
			Text markerText = dom.createTextNode("$$_DATA_$$");
			paramTypeElement.appendChild(markerText);
		}	
	}
		
	/**
	 * Populates the request document with input field information
	 * 
	 * @param operation
	 * @param entityType
	 * @param root
	 * @param includeEntityType 
	 * @throws ServiceOperationException 
	 */
	private void fillOutRequestXML(ServiceOperationData operation, ServiceType entityType, Element root, boolean includeEntityType) throws ServiceOperationException
	{

		Iterator<String> inputParameterNamesIter = operation.getMandatoryInputParameterNames();
		while (inputParameterNamesIter.hasNext())
		{
			String inParamName = inputParameterNamesIter.next();
			ServiceType fieldType = operation.getTypeOfNamedInputParameter(inParamName);
			addType(fieldType, inParamName, entityType, root, includeEntityType);
		}
	}

	/**
	 * Populates the {@link ExternalRuleXMLUtility#dom} with details of the input or output named <code>type</code>
	 * @param type the {@link ServiceType} to be added to {@link ExternalRuleXMLUtility#dom}
	 * @param typeName the name of the element
	 * @param entityType the ServiceType representing the high-level data type for input.
	 * This is used to identify which data is input data versus authentication credentials or other data
	 * @param parent the parent {@link Element} to which this type metadata should be attached
	 * @param includeEntityType 
	 * @throws ServiceOperationException 
	 */
	private void addType(ServiceType type, String typeName, ServiceType entityType, Element parent, boolean includeEntityType) throws ServiceOperationException
	{
		if (!type.isPrimitive())
		{
			//create entity type element
			Element typeElement = null;

			//the entity element itself is only added when requested
			if ((type != entityType) || includeEntityType)
			{
				typeElement = createTypeElement(type, typeName);
				parent.appendChild(typeElement);
			}

			if (type == entityType)
			{
				//process entity type object
				Text markerText = dom.createTextNode(DATA_MARKER);
				if (typeElement != null)
				{
					typeElement.appendChild(markerText);
				}
				else
				{
					// Without an entity element, the marker sits directly in the parent, so the
					// data becomes the parent's content.
					parent.appendChild(markerText);
				}
			}
			else //add fields in the order given by the service type
			{
				Iterator<String> fieldNames = type.getFieldNames();
				while (fieldNames.hasNext())
				{
					String fieldName = fieldNames.next();
					// typeElement is non-null here, because non-entity types always create their
					// element above.
					addType(type.getTypeOfNamedField(fieldName), fieldName, entityType, typeElement, includeEntityType);
				}

			}
		}
		else //primitive input parameters outside the entity are only accepted when optional
		{
			//ignore optional parameters such as message authentication and other info
			if (!type.isOptional()){
				String message = "Unexpected element in payload XML: " + typeName;
				Logger.getLogger(getClass()).error(message);
				//TODO should probably throw an ExternalRuleHelperException so it can be understood by the user?
				throw new IllegalArgumentException(message);
			}
		}
	}

	/**
	 * Creates a new {@link Element} to contain the type passed in
	 * 
	 * @param serviceType the {@link ServiceType} object to which namespace URI information is attached
	 * @param fieldName the name of element to add
	 * @return an {@link Element} object with name <code>fieldName</code> and namespace as per <code>serviceType</code>
	 */
	private Element createTypeElement(ServiceType serviceType, String fieldName)
	{
		Element entityElement = null;
		String namespaceURI = serviceType.getNamespaceURI();
		// An empty URI is treated like null, which gives an element with no namespace instead of
		// an empty-namespace element.
		if (namespaceURI != null && namespaceURI.length() > 0)
		{
			entityElement = dom.createElementNS(namespaceURI, fieldName);
		}
		else
		{
			entityElement = dom.createElement(fieldName);
		}
		return entityElement;
	}

	/**
	 * Builds the payload XML for the given operation into
	 * {@link ExternalRuleXMLUtility#dom} and returns it as a string.
	 * @param operation the {@link ServiceOperationData} object identified by a
	 *            {@link ServiceDescription} reading the WSDL 
	 * @param entityType the {@link ServiceType} object detailing the type marked as the
	 *            input type. The data marker {@link #DATA_MARKER} is placed where this type occurs.
	 * @param includeEntityType <code>true</code> if an element for the entity type should be placed
	 *            around the data marker in the payload XML, <code>false</code> if the marker is
	 *            placed directly in the parent element.
	 *  
	 * @return a string representation of the payload object to be sent to the web service
	 * @throws ServiceOperationException 
	 */
	public String getPayloadXML(ServiceOperationData operation, ServiceType entityType, boolean includeEntityType)
			throws IOException, ParserConfigurationException, TransformerException, ServiceOperationException
	{

		if (operation == null)
		{
			throw new IllegalArgumentException("ServiceOperationData argument must not be null");
		}
		if (entityType == null)
		{
			throw new IllegalArgumentException("ServiceType argument must not be null");
		}
		populateDocument(operation, entityType, includeEntityType);

		return docToString(dom);
	}
	
	/**
	 * Returns the XML representation of an internal local rule
	 * @param operation
	 * @param entityType
	 * @param includeEntityType
	 * @return
	 * @throws IOException
	 * @throws ParserConfigurationException
	 * @throws TransformerException
	 * @throws ServiceOperationException 
	 */
	public String getLocalPayloadXML(ServiceOperationData operation, ServiceType entityType, boolean includeEntityType)
			throws IOException, ParserConfigurationException, TransformerException, ServiceOperationException
	{

		// entityType is not used here: the local entity is always taken from the first mandatory
		// input parameter.
		populateLocalDocument(operation, includeEntityType);

		return docToString(dom);
	}

	/**
	 * Utility method to turn a non-{@code null} Document object into a String.
	 * 
	 * @param doc the DOM document to be transformed into a string
	 * @return the String of the given Document
	 * @throws TransformerFactoryConfigurationError
	 * @throws TransformerException
	 */
	private static String docToString(Document doc) throws TransformerException
	{
		Source source = new DOMSource(doc);
		StringWriter stringWriter = new StringWriter();
		Result result = new StreamResult(stringWriter);
		TransformerFactory factory = TransformerFactory.newInstance();
		// The identity transform writes the document as it is, with default output settings and no
		// indentation.
		Transformer transformer = factory.newTransformer();
		transformer.transform(source, result);
		// Each call replaces dom, so the text returned reflects only the most recent payload
		// build.
		return stringWriter.getBuffer().toString();
	}

	/**
	 * Exposed for unit testing
	 * 
	 * @return a Document object
	 */
	Document getDOM()
	{
		return dom;
	}
}
