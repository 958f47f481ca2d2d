/*
 * Turns a sequence of rule fields into an XML string shaped as DataModel, then Fields, then one
 * Field per input. Fields carries a count attribute, and each Field carries name, an optional
 * externalName, storage, measure and optional attributes. getDataModelXML builds a fresh DOM in
 * the dom field, fills it from the iterator, then serialises it with a default JAXP Transformer.
 * Because dom is replaced on each call, one instance can produce several documents in turn, but
 * calls must not overlap.
 */
package com.obvezo.dms.externalRule.utils;

import com.obvezo.dms.rules.TypeField;
import com.obvezo.dms.shared.Copyright;
import com.obvezo.dms.stream.DataType;
import com.qualara.psapi.data.MeasureType;

import java.io.IOException;
import java.io.StringWriter;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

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

import org.w3c.dom.Document;
import org.w3c.dom.Element;

@Copyright("\r\n\r\nLicensed Materials - Property of Example Vendor\r\n\r\nExample Products: Example Suite\r\n\r\n\u00a9 Copyright Example Vendor 2010, 2011\r\n\r\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP\r\nSchedule Contract with Example Vendor.\r\n\r\n")
public class DataModelXMLGenerator 
{
	private final static String DataModelXMLTag   = "DataModel";
	private final static String FieldsXMLTag      = "Fields";
	private final static String FieldXMLTag       = "Field";
	private final static String NameXMLTag        = "name";
	private final static String ExternalNameXMLTag = "externalName";
	private final static String CountXMLTag       = "count";
	private final static String StorageXMLTag     = "storage";
	private final static String MeasureXMLTag     = "measure";
	private final static String OptionalXMLTag = "optional";
    
	/**
	 * Translates measure type names into the lower-case labels written in the measure attribute,
	 * e.g. RANGE becomes "continuous" and SET becomes "nominal"; built once when the class loads.
	 */
	private final static Map<String,String> measureTypeMap = createMeasureTypeMap();
	
	/**
	 * Holds only the document of the call in progress; null until the first getDataModelXML.
	 */
	private Document dom;

	/**
	 * Does no work; the declared exception can only arise later, in createDocument.
	 */
	public DataModelXMLGenerator() throws ParserConfigurationException {	

	}

	/**
	 * Consumes the iterator fully; an empty one yields a Fields element with count "0" and no
	 * children.
	 */
	public String getDataModelXML( Iterator<ExternalRuleField> inputFieldsIterator ) throws IOException, TransformerException, ParserConfigurationException {
		createFieldsElement( inputFieldsIterator );
		return outputAsString();
	}
	
	private final static Map<String,String> createMeasureTypeMap() {
		Map<String,String> cfMeasureTypeMap = new HashMap<String,String>();
		cfMeasureTypeMap.put( MeasureType.RANGE.toString(), "continuous" );
		cfMeasureTypeMap.put( MeasureType.DISCRETE.toString(), "discrete" );
		cfMeasureTypeMap.put( MeasureType.SET.toString(), "nominal" );
		cfMeasureTypeMap.put( MeasureType.ORDERED_SET.toString(), "ordinal" );
		cfMeasureTypeMap.put( MeasureType.FLAG.toString(), "flag" );
		cfMeasureTypeMap.put( MeasureType.TYPELESS.toString(), "typeless" );
		cfMeasureTypeMap.put( MeasureType.AUTOMATIC.toString(), "unknown" );
		
		return cfMeasureTypeMap;
	}
	

	private void createDocument() throws ParserConfigurationException {
		DocumentBuilderFactory dbf =
			DocumentBuilderFactory.newInstance();
		DocumentBuilder db = dbf.newDocumentBuilder();
		dom = db.newDocument();
	}
	
	private void createFieldsElement( Iterator<ExternalRuleField> fieldsIter ) throws ParserConfigurationException {
		createDocument();
		Element root = dom.createElement( DataModelXMLTag );
		dom.appendChild( root );
		Element fieldsElement = dom.createElement( FieldsXMLTag );
		int i = 0;
		while ( fieldsIter.hasNext() ) {
			fieldsElement.appendChild( createFieldElement( fieldsIter.next() ) );
			i++;
		}
		// The count comes from the loop rather than from the source, so three iterated fields give
		// count="3".
		fieldsElement.setAttribute( CountXMLTag, Integer.toString( i ) );
		
		root.appendChild( fieldsElement );
	}
	
	private Element createFieldElement( ExternalRuleField externalRuleField ) {
		TypeField typeField = externalRuleField.getTypeField();
		Element fieldElement = dom.createElement( FieldXMLTag );
		fieldElement.setAttribute( NameXMLTag, typeField.getFieldName() );
		// externalName is written only when it is non-empty and differs from a non-null field
		// name, so a field "age" with external name "age" gets no such attribute.
		if ( externalRuleField.getExternalName() != null && externalRuleField.getExternalName().length() > 0
			&& typeField.getFieldName() != null && !typeField.getFieldName().equals(externalRuleField.getExternalName()) )
			fieldElement.setAttribute( ExternalNameXMLTag, externalRuleField.getExternalName() );
		// The storage label is the storage type's name in lower case.
		fieldElement.setAttribute( StorageXMLTag, DataType.toStorageType( typeField.getDataType() ).toString().toLowerCase() );
		String cfMeasure = measureTypeMap.get( typeField.getMeasureType() );
		// Measure types missing from the map, null included, fall back to "unknown", the AUTOMATIC
		// label.
		fieldElement.setAttribute( MeasureXMLTag, cfMeasure == null ? measureTypeMap.get( MeasureType.AUTOMATIC.toString() ) : cfMeasure );
		fieldElement.setAttribute( OptionalXMLTag, Boolean.toString( externalRuleField.isOptional() ) );
		
		return fieldElement;
	}
	
	private String outputAsString() throws IOException, TransformerException {

        Source source = new DOMSource(dom); 
        StringWriter stringWriter = new StringWriter();
        Result result = new StreamResult(stringWriter);
        TransformerFactory factory = TransformerFactory.newInstance();
        Transformer transformer = factory.newTransformer();
        transformer.transform(source, result);
        
        // The writer holds the complete document once transform has returned.
        return stringWriter.getBuffer().toString();
	}
	
}
