package com.obvezo.dms.service;

import com.obvezo.dms.shared.Copyright;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringWriter;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.apache.log4j.Logger;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

@Copyright("\r\n" +
		"\r\n" +
		"Licensed Materials - Property of Example Corp\r\n" +
		"\r\n" +
		"Example Products: Decision Management\r\n" +
		"\r\n" +
		"© Copyright Example Corp. 2010, 2011\r\n" +
		"\r\n" +
		"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP\r\n" +
		"Schedule Contract with Example Corp.\r\n" +
		"\r\n" +
		"")
public class WorkspaceXMLMergeHelper
{
	// Fields
	private static final Logger cvLog		     = Logger.getLogger( WorkspaceXMLMergeHelper.class );
	private final String        i_workspaceNameSpace;
	private final String        i_workspaceString;
	private final String        i_dataSetNamespace;

	/**
	 * Create a migrated version of XML that a jaxb Unmarshaller can pick up
	 * 
	 * @param workspaceStream
	 * @return String containing the migrated XML
	 * @throws IOException
	 */
	public static String migrateXmlForJaxbParsing( InputStream workspaceStream ) throws IOException
	{
		return migrateXmlForJaxbParsing( convertSteamToString( workspaceStream ) );
	}

	/**
	 * Create a migrated version of XML that a jaxb Unmarshaller can pick up
	 * 
	 * @param workspaceString
	 * @return String containing the migrated XML
	 */
	public static String migrateXmlForJaxbParsing( String workspaceString )
	{
		// Each call builds its own helper, since the prefixes are fixed per input string.
		// Instances are never reused.
		WorkspaceXMLMergeHelper helper = new WorkspaceXMLMergeHelper( workspaceString );
		return helper.migrate();
	}

	/**
	 * Perform xml migration
	 * 
	 * @return the migrated XML
	 */
	private String migrate()
	{
		// getDoc returns null when parsing fails. The merge steps below then call methods on a
		// null document.
		Document doc = getDoc();
		// The order matters. The DM6 step renames and restructures elements first, and the 7.0.1
		// step then rewrites OtherDataSet attributes on the result.
		mergeDM6XtoDM7( doc );
		mergeToDM701( doc );
		return getStringFromDoc( doc );
	}

	/**
	 * private constructor to be used by the static entry.
	 * 
	 * @param workspaceString
	 */
	private WorkspaceXMLMergeHelper( String workspaceString )
	{
		i_workspaceString = workspaceString;
		// The quotes are part of the search text. A declaration written with single quotes is not
		// found, and the prefix falls back to empty.
		i_workspaceNameSpace = getRenamedNamespace( i_workspaceString, "\"http://com.qualara.pasw.dms/workspace\"" );
		i_dataSetNamespace = getRenamedNamespace( i_workspaceString, "\"http://com.qualara.pasw.dms/dataset\"" );
	}

	/**
	 * Helper method to convert the inputStream to String
	 * 
	 * @param inputStream
	 * @return the stream content decoded as UTF-8
	 * @throws IOException
	 */
	private static String convertSteamToString( InputStream inputStream ) throws IOException
	{
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		byte[] buffer = new byte[1024];
		int length = 0;
		// The whole stream is read until the end is reached. The caller keeps ownership of the
		// stream, and it is not closed here.
		while( ( length = inputStream.read( buffer ) ) != -1 )
		{
			baos.write( buffer, 0, length );
		}
		// The input is always decoded as UTF-8, whatever encoding the XML declaration names.
		return new String( baos.toByteArray(), "UTF-8" );
	}

	/**
	 * Method is responsible for merging DM6-2X Workspace to DM7
	 * 
	 * @param doc
	 */
	private void mergeDM6XtoDM7( Document doc )
	{
		// Get Application version from the XML
		if( getAppVersion( doc ).startsWith( "6" ) )
		{
			// Update the Configuration step, except for ModelerAdvantage and RulesManagement templates
			if( ( !i_workspaceString.contains( "templateName=\"ModelerAdvantage\"" ) )
					&& ( !i_workspaceString.contains( "templateName=\"RulesManagement\"" ) ) )
			{
				UpdateCongfiguration( doc );
			}

			// rename legacy attributes of Cognos tables
			UpdateCognosTable( doc );

			// set a default xsi:type on DerivedAttribute elements
			UpdateDerivedAttributes( doc );
		}
	}

	/**
	 * Method is responsible for merging pre DM 7.0.1 workspaces.
	 * 
	 * @param doc
	 */
	private void mergeToDM701( Document doc )
	{

		// Update Other Dataset

		NodeList nodeList = doc.getElementsByTagName( getTagName( i_workspaceNameSpace, "OtherDataSet" ) );

		// A missing flag counts as false. Since scanState is only derived when it is absent,
		// existing scanState values are kept, but the legacy flags are still removed.
		if( nodeList != null && nodeList.getLength() > 0 )
		{
			for( int i = 0; i < nodeList.getLength(); i++ )
			{
				Element dataSetNode = (Element)nodeList.item( i );

				boolean scanComplete = false;
				boolean scanRequired = false;

				// read and remove the legacy scan flags
				if( dataSetNode.hasAttribute( "scanComplete" ) )
				{
					if( "true".equals( dataSetNode.getAttribute( "scanComplete" ) ) )
					{
						scanComplete = true;
					}
					else
					{
						scanComplete = false;
					}
					dataSetNode.removeAttribute( "scanComplete" );
				}
				if( dataSetNode.hasAttribute( "rescanRequired" ) )
				{
					if( "true".equals( dataSetNode.getAttribute( "rescanRequired" ) ) )
					{
						scanRequired = true;
					}
					else
					{
						scanRequired = false;
					}

					dataSetNode.removeAttribute( "rescanRequired" );
				}

				// set scanState from the flags if attribute scanState is not present
				if( !dataSetNode.hasAttribute( "scanState" ) )
				{
					// The combination of not complete and rescan required sets no scanState at
					// all.
					if( ( !scanComplete ) && ( !scanRequired ) )
					{
						dataSetNode.setAttribute( "scanState", "notdone" );
					}
					else if( ( scanComplete ) && ( !scanRequired ) )
					{
						dataSetNode.setAttribute( "scanState", "complete" );
					}
					else if( ( scanComplete ) && ( scanRequired ) )
					{
						dataSetNode.setAttribute( "scanState", "outofdate" );
					}
				}
			}

		}
	}

	/**
	 * <p>
	 * Update Configuration data which is been converted from DM6-X version.
	 * </p>
	 * <p>
	 * Check if UI/CombineOptimizeStep is been defined with UI/CombineOptimizeMethod, If not then change to DM7.0 UI/CombineStep
	 * </p>
	 * <p>
	 * If OptimizeMethod then Change Node UI/CombineOptimizeStep to UI/OptimizeStep and UI/CombineOptimizeMethod to be converted to UI/OptimizeMethod
	 * </p>
	 * <p>
	 * Move AggregateRuleSection, AllocationRuleSection, SelectionSection, PredictiveModelSection and PlanningSection into a new
	 * UI/DimensionSetting
	 * </p>
	 * 
	 * @param doc
	 */
	private void UpdateCongfiguration( Document doc )
	{

		// Check if UI/CombineOptimizeStep is been defined with UI/CombineOptimizeMethod, If not then change to DM7.0 UI/CombineStep.
		// If UI/CombineOptimizeMethod then Change Node UI/CombineOptimizeStep to UI/OptimizeStep and UI/CombineOptimizeMethod to be
		// converted to UI/OptimizeMethod
		NodeList nodeList = doc.getElementsByTagName( getTagName( i_workspaceNameSpace, "CombineOptimizeStep" ) );
		if( nodeList != null && nodeList.getLength() > 0 )
		{
			// The NodeList from getElementsByTagName is live and a renamed node leaves it, so
			// the list is walked from its end.
			for( int i = nodeList.getLength() - 1; i >= 0; i-- )
			{
				Element node = (Element)nodeList.item( i );
				boolean hasOptimizeFlag = false;
				NodeList methodNodeList = node.getChildNodes();
				if( methodNodeList != null )
				{
					for( int index = 0; index < methodNodeList.getLength(); index++ )
					{
						Node childNode = methodNodeList.item( index );
						// Built by hand rather than through getTagName, but gives the same result:
						// the prefixed name, or the bare name when there is no prefix.
						String oldName = ( i_workspaceNameSpace.equals( "" ) ? "" : ( i_workspaceNameSpace + ":" ) ) + "CombineOptimizeMethod";
						// Only a CombineOptimizeMethod child that carries attributes counts as an
						// optimize method. An empty one leaves the step to become CombineStep.
						if( ( ( oldName ).equals( childNode.getNodeName() ) ) && ( childNode.hasAttributes() ) )
						{
							hasOptimizeFlag = true;
							// renameNode needs the workspace URI with the qualified name so that
							// the renamed node keeps its namespace. The prefix is taken from the
							// input, so the element is written back under the same prefix.
							doc.renameNode( childNode, "http://com.qualara.pasw.dms/workspace", getTagName( i_workspaceNameSpace, "OptimizeMethod" ) );
						}
					}
				}

				// update with OptimizeStep when CombineOptimizeMethod is present else update with CombineStep
				if( hasOptimizeFlag )
				{
					doc.renameNode( node, "http://com.qualara.pasw.dms/workspace", getTagName( i_workspaceNameSpace, "OptimizeStep" ) );
				}
				else
				{
					doc.renameNode( node, "http://com.qualara.pasw.dms/workspace", getTagName( i_workspaceNameSpace, "CombineStep" ) );
				}

				// rename enableSimulation to enableWhatif
				for( int index = 0; index < node.getAttributes().getLength(); index++ )
				{
					Node attr = node.getAttributes().item( index );
					if( "enableSimulation".equals( attr.getNodeName() ) )
					{
						if( "true".equals( attr.getNodeValue() ) )
						{
							node.setAttribute( "enableWhatif", "true" );
						}
						else
						{
							node.setAttribute( "enableWhatif", "false" );
						}

						node.getAttributes().removeNamedItem( "enableSimulation" );
					}
				}

			}
		}

		// Create UI/DimensionSetting if already not present
		NodeList dimensionSettingNodeList = doc.getElementsByTagName( getTagName( i_workspaceNameSpace, "DimensionSetting" ) );
		// The dimension settings are built only once. A document that already has a
		// DimensionSetting is left as it is.
		if( dimensionSettingNodeList == null || dimensionSettingNodeList.getLength() == 0 )
		{

			String firstDimensionName = "";
			NodeList dimensionNodeList = doc.getElementsByTagName( getTagName( i_workspaceNameSpace, "Dimension" ) );
			if( dimensionNodeList != null && dimensionNodeList.getLength() > 0 )
			{
				firstDimensionName = ( (Element)dimensionNodeList.item( 0 ) ).getAttribute( "name" );
			}

			// Without a named Dimension, no DimensionSetting is created and the sections stay
			// where they are.
			if( !"".equals( firstDimensionName ) )
			{
				Element dimensionSetting = doc.createElement( getTagName( i_workspaceNameSpace, "DimensionSetting" ) );
				dimensionSetting.setAttribute( "name", firstDimensionName );

				// default UI/DimensionSetting
				NodeList defineStepNodeList = doc.getElementsByTagName( getTagName( i_workspaceNameSpace, "DefineStep" ) );
				if( defineStepNodeList != null && defineStepNodeList.getLength() > 0 )
				{
					// A single dimensionSetting element is shared across all DefineSteps.
					// appendChild moves it, so after the loop it ends up only under the last
					// DefineStep.
					for( int i = 0; i < defineStepNodeList.getLength(); i++ )
					{
						Element defineNode = (Element)defineStepNodeList.item( i );

						// move aggregateRuleSection
						NodeList list = defineNode.getElementsByTagName( getTagName( i_workspaceNameSpace, "AggregateRuleSection" ) );
						if( list != null && list.getLength() > 0 )
						{
							// Only the first matching section of each kind is moved. Any others
							// stay under the DefineStep.
							Element element = (Element)list.item( 0 );
							defineNode.removeChild( element );
							dimensionSetting.appendChild( element );
						}

						// move AllocationRuleSection
						list = defineNode.getElementsByTagName( getTagName( i_workspaceNameSpace, "AllocationRuleSection" ) );
						if( list != null && list.getLength() > 0 )
						{
							Element element = (Element)list.item( 0 );
							defineNode.removeChild( element );
							dimensionSetting.appendChild( element );
						}

						// move SelectionSection
						list = defineNode.getElementsByTagName( getTagName( i_workspaceNameSpace, "SelectionSection" ) );
						if( list != null && list.getLength() > 0 )
						{
							Element element = (Element)list.item( 0 );
							defineNode.removeChild( element );
							dimensionSetting.appendChild( element );
						}

						// move PredictiveModelSection
						list = defineNode.getElementsByTagName( getTagName( i_workspaceNameSpace, "PredictiveModelSection" ) );
						if( list != null && list.getLength() > 0 )
						{
							Element element = (Element)list.item( 0 );
							defineNode.removeChild( element );
							dimensionSetting.appendChild( element );

						}

						// move PlanningSection
						list = defineNode.getElementsByTagName( getTagName( i_workspaceNameSpace, "PlanningSection" ) );
						if( list != null && list.getLength() > 0 )
						{
							Element element = (Element)list.item( 0 );
							defineNode.removeChild( element );
							dimensionSetting.appendChild( element );

						}

						defineNode.appendChild( dimensionSetting );

					}
				}
			}
		}

	}

	/**
	 * For Table elements of type CognosTable, capitalize the attributes 'isExport', 'anonymous', 'namespace' and 'user' and rename the
	 * child 'selectedCognosObject' to 'SelectedCognosObject'.
	 * 
	 * @param doc
	 */
	private void UpdateCognosTable( Document doc )
	{
		NodeList nodeList = doc.getElementsByTagName( getTagName( i_dataSetNamespace, "Table" ) );
		if( nodeList != null && nodeList.getLength() > 0 )
		{
			for( int i = 0; i < nodeList.getLength(); i++ )
			{
				Element tableNode = (Element)nodeList.item( i );

				// The xsi:type value is compared as literal text with the dataset prefix. A
				// CognosTable typed with a different prefix is not matched.
				if( getTagName( i_dataSetNamespace, "CognosTable" ).equals( tableNode.getAttribute( "xsi:type" ) ) )
				{
					// 'isExport' to 'IsExport'
					if( tableNode.hasAttribute( "isExport" ) )
					{
						String isExport = tableNode.getAttribute( "isExport" );
						// The old attribute is removed before the capitalised one is set. Each
						// value is carried over unchanged, and an attribute that is absent is not
						// created.
						tableNode.removeAttribute( "isExport" );
						tableNode.setAttribute( "IsExport", isExport );
					}

					// 'anonymous' to 'Anonymous'
					if( tableNode.hasAttribute( "anonymous" ) )
					{
						String anonymous = tableNode.getAttribute( "anonymous" );
						tableNode.removeAttribute( "anonymous" );
						tableNode.setAttribute( "Anonymous", anonymous );
					}

					// 'namespace' to 'NameSpace'
					if( tableNode.hasAttribute( "namespace" ) )
					{
						String namespace = tableNode.getAttribute( "namespace" );
						tableNode.removeAttribute( "namespace" );
						tableNode.setAttribute( "NameSpace", namespace );
					}

					// 'user' to 'User'
					if( tableNode.hasAttribute( "user" ) )
					{
						String user = tableNode.getAttribute( "user" );
						tableNode.removeAttribute( "user" );
						tableNode.setAttribute( "User", user );
					}

					// 'selectedCognosObject' to 'SelectedCognosObject'
					for( int childIndex = 0; childIndex < tableNode.getChildNodes().getLength(); childIndex++ )
					{
						Node node = tableNode.getChildNodes().item( childIndex );
						String selectedObject = getTagName( i_dataSetNamespace, "selectedCognosObject" );
						if( ( selectedObject ).equals( node.getNodeName() ) )
						{
							doc.renameNode( node, "http://com.qualara.pasw.dms/dataset", getTagName( i_dataSetNamespace, "SelectedCognosObject" ) );
						}
					}
				}
			}
		}
	}

	/**
	 * Set 'xsi:type' of a Derived Attribute to typeDataSetExpression if 'xsi:type' is not present
	 * 
	 * @param doc
	 */
	private void UpdateDerivedAttributes( Document doc )
	{
		NodeList nodeList = doc.getElementsByTagName( getTagName( i_workspaceNameSpace, "DerivedAttribute" ) );
		if( nodeList != null && nodeList.getLength() > 0 )
		{
			for( int i = 0; i < nodeList.getLength(); i++ )
			{
				Element derivedAttribute = (Element)nodeList.item( i );
				if( !derivedAttribute.hasAttributeNS( "http://www.w3.org/2001/XMLSchema-instance", "type" ) )
				{
					// The type value carries the dataset prefix, or no prefix when the dataset
					// namespace is undeclared.
					String qualifiedTypeDataSetExpression = getTagName( i_dataSetNamespace, "typeDataSetExpression" );
					// The xsi namespace is declared on the element itself, so that the xsi:type
					// attribute serialises with a bound prefix.
					derivedAttribute.setAttribute( "xmlns:xsi", "http://www.w3.org/2001/XMLSchema-instance" );
					derivedAttribute.setAttributeNS( "http://www.w3.org/2001/XMLSchema-instance", "xsi:type", qualifiedTypeDataSetExpression );
				}
			}
		}
	}

	/**
	 * Method returns Tag Name with nameSpace name followed by ':'
	 * 
	 * @param nameSpace
	 * @param tagName
	 * @return the qualified tag name, or tagName if nameSpace is empty
	 */
	private String getTagName( String nameSpace, String tagName )
	{
		// An empty prefix, which includes a default namespace declaration, makes the name match
		// unprefixed tags.
		if( nameSpace == null || nameSpace.equals( "" ) )
		{
			return tagName;
		}
		return nameSpace + ":" + tagName;
	}

	/**
	 * Method returns the namespace prefix which is declared for the given namespace URI in workspaceString
	 * 
	 * @param workspaceString
	 * @param namespace
	 * @return the prefix, or an empty string if none
	 */
	private String getRenamedNamespace( String workspaceString, String namespace )
	{
		String nameSpace = "";
		// The check looks for the quoted URI anywhere, but the cut looks for it after "=". If the
		// URI only appears without a directly preceding "=", indexOf returns -1 and substring
		// throws.
		if( workspaceString != null && workspaceString.contains( namespace ) )
		{
			nameSpace = workspaceString.substring( 0, workspaceString.indexOf( "=" + namespace ) );
			nameSpace = nameSpace.substring( nameSpace.lastIndexOf( "xmlns" ) + ( "xmlns" ).length(), nameSpace.length() );
			nameSpace = nameSpace.replace( ":", "" );
		}
		return nameSpace;
	}

	/**
	 * Method returns String from given XML Document
	 * 
	 * @param modifiedDoc
	 * @return the serialized document, or null if modifiedDoc is null
	 */
	private String getStringFromDoc( Document modifiedDoc )
	{
		if( modifiedDoc != null )
		{
			DOMSource domSource = new DOMSource( modifiedDoc );
			StringWriter writer = new StringWriter();
			StreamResult result = new StreamResult( writer );
			TransformerFactory tf = TransformerFactory.newInstance();
			Transformer transformer;
			try
			{
				transformer = tf.newTransformer();
				transformer.transform( domSource, result );
			}
			catch( TransformerException e )
			{
				// On a transform failure this logs the error and returns whatever was written so
				// far, possibly an empty string, instead of throwing.
				cvLog.error( "Internal error transforming DOM to String", e );
			}

			return writer.toString();
		}
		return null;
	}

	/**
	 * @return XML Document from Workspace String
	 */
	private Document getDoc()
	{
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		// Namespace awareness is needed for hasAttributeNS and setAttributeNS in
		// UpdateDerivedAttributes. getElementsByTagName still matches on the prefixed qualified
		// name.
		factory.setNamespaceAware( true );
		// do not resolve external entities or DTDs
		try
		{
			factory.setFeature( "http://xml.org/sax/features/external-general-entities", false );
			factory.setFeature( "http://xml.org/sax/features/external-parameter-entities", false );
			factory.setFeature( "http://apache.org/xml/features/nonvalidating/load-external-dtd", false );
		}
		catch( ParserConfigurationException e )
		{
			// If the parser rejects a feature, the error is logged and parsing goes on. Any
			// features set before the failing one stay in effect.
			cvLog.warn( "Unable to disable external entity resolution", e );
		}
		DocumentBuilder builder;
		try
		{
			builder = factory.newDocumentBuilder();
			// The string is turned back into UTF-8 bytes, matching how convertSteamToString
			// decoded the stream.
			Document doc = builder.parse( new InputSource( new ByteArrayInputStream( i_workspaceString.getBytes( "utf-8" ) ) ) );
			return doc;
		}
		catch( Exception e )
		{
			cvLog.error( "Internal Error. Unable to parse XML workspace into a Document", e );
			return null;
		}
	}

	/**
	 * Method returns Application version from the given Document
	 * 
	 * @param doc
	 * @return the application version, or an empty string if PredictiveApplication is missing
	 */
	private String getAppVersion( Document doc )
	{
		NodeList nodeList = doc.getElementsByTagName( getTagName( i_workspaceNameSpace, "PredictiveApplication" ) );

		if( nodeList != null && nodeList.getLength() > 0 )
		{
			Element appNode = (Element)nodeList.item( 0 );

			if( !appNode.hasAttribute( "appsVersion" ) )
			{
				// A PredictiveApplication element with no appsVersion attribute is treated as 6.x
				// and migrated.
				return "6.0"; // it's 6.0, it has no version yet
			}
			else
			{
				return appNode.getAttribute( "appsVersion" );
			}
		}
		else
		{
			cvLog.error( "Internal Error. PredictiveApplication element not found in workspace XML" );
			return "";
		}
	}

}
