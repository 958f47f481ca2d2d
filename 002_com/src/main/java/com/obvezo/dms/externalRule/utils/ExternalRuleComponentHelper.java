/*
 * Derives a rule component's inputs, outputs and parameter map from an external rule reference,
 * leaving most lookups to an ExternalRuleHelper built in the constructor. The inputs depend on
 * whether the rule takes hierarchical input. If it does, the rule's own inputs are replaced by a
 * single string field named __xom_instance, present only when that name is among the active input
 * fields. getParameters serialises these inputs and the helper's outputs with
 * DataModelXMLGenerator, adds a payload XML chosen by reference kind, and returns them under seven
 * fixed keys.
 */
package com.obvezo.dms.externalRule.utils;

import com.obvezo.dms.ADMException;
import com.obvezo.dms.externalRule.ExternalRuleReference;
import com.obvezo.dms.rules.TypeField;
import com.obvezo.dms.rules.execution.EnumMeasureType;
import com.obvezo.dms.shared.Copyright;
import com.obvezo.dms.webservice.discovery.ServiceOperationException;
import com.qualara.pev.schema.types.PevDataType;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.TransformerException;

@Copyright("\r\n\r\nLicensed Materials - Property of Example Vendor\r\n\r\nExample Products: Example Suite\r\n\r\n\u00a9 Copyright Example Vendor 2013\r\n\r\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP\r\nSchedule Contract with Example Vendor.\r\n\r\n")
public class ExternalRuleComponentHelper 
{
	/**
	 * These seven names are the keys of the map built in getParameters.
	 */
	private static final String urlParamName = "externalRuleRefURL";
	private static final String inputsXMLParamName = "ruleInputDataModelXML";
	private static final String outputXMLParamName =  "ruleOutputDataModelXML";
	private static final String payloadXMLParamName =  "webServicePayloadXML";
	private static final String complexResponseHierachyName = "complexResponseHierarchy";  
	private static final String serviceOperationName = "serviceOperation";
	private static final String xomProvidedByInputFieldParamName = "xomProvidedByInputField";
	
	private ExternalRuleHelper ruleHelper;
	/**
	 * Read only when the rule has hierarchical input, so it can change the input list of such
	 * rules alone.
	 */
	private Set<String> activeInputFields;
	
	/**
	 * Construction fails as a whole if ExternalRuleHelper cannot be built from the reference.
	 */
	public ExternalRuleComponentHelper( ExternalRuleReference externalRuleReference, Set<String> activeInputFields ) throws ExternalRuleHelperException, ServiceOperationException, ADMException {
		ruleHelper = new ExternalRuleHelper( externalRuleReference );
		this.activeInputFields = activeInputFields;
	}
	
	public Iterator<TypeField> getComponentOutputs() {
		return ruleHelper.getOutputFields();
	}
	
	public Iterator<TypeField> getComponentInputs() {
		return ExternalRuleHelper.generateTypeFieldIterator( getInputs() );
	}
	
	public Map<String,String> getParameters() throws ParserConfigurationException, IOException, TransformerException, ServiceOperationException {
		Map<String,String> parameterMap = new HashMap<String,String>();
		// One generator serves both data models because each getDataModelXML call starts a new
		// document.
		DataModelXMLGenerator dataModelXMLGenerator = new DataModelXMLGenerator();

		parameterMap.put( urlParamName, ruleHelper.getExternalRuleRefDetail() );
		parameterMap.put( inputsXMLParamName, dataModelXMLGenerator.getDataModelXML( getInputs().iterator() ) );
		parameterMap.put( outputXMLParamName, dataModelXMLGenerator.getDataModelXML( ruleHelper.getOutputFieldsWithMetadata() ) );
		parameterMap.put( payloadXMLParamName, generatePayloadXML() );
		parameterMap.put( complexResponseHierachyName, ruleHelper.getResponseHierachyAsString() );
		parameterMap.put( serviceOperationName, ruleHelper.getOperationName() );
		// Stored as the literal "true" or "false", since every map value is a string.
		parameterMap.put( xomProvidedByInputFieldParamName, ruleHelper.hasHierarchicalInput() ? "true" : "false" );
		
		return parameterMap;
	}
	
	/**
	 * With hierarchical input and "__xom_instance" active, returns a fixed-size one-element list
	 * that callers cannot add to. With it inactive, returns an empty list, which makes the inputs
	 * XML report count "0".
	 */
	private List<ExternalRuleField> getInputs() {		
		if ( ruleHelper.hasHierarchicalInput() ) {
			String xomFieldName = null;
			for ( String fieldname : activeInputFields ) {
				if ( fieldname.equals( "__xom_instance" ) ) {
					xomFieldName = fieldname;
					break;
				}
			}
			if ( xomFieldName != null ) {
				TypeField xomField = new TypeField();
				xomField.setFieldName( xomFieldName );
				xomField.setDataType( PevDataType.STRING.toString() );
				xomField.setMeasureType( EnumMeasureType.TYPELESS.toString() );
				ExternalRuleField xomExternalField = new ExternalRuleField( xomField, xomFieldName, false );
				return Arrays.asList( xomExternalField );
			} else {
				return new ArrayList<ExternalRuleField>();  // no active XOM instance input field
			}
		} else {
			return ruleHelper.getInputs();
		}
	}
	
	private String generatePayloadXML() throws IOException, ParserConfigurationException, TransformerException, ServiceOperationException {
		ExternalRuleXMLUtility externalRuleXMLUtility = new ExternalRuleXMLUtility();
		if ( ruleHelper.getExternalRuleRefKind() == ExternalRuleHelper.ExternalReferenceType.WSDL ) {
			// The last argument is true for flat input and false for hierarchical input; WSDL
			// references use getPayloadXML, and every other kind uses getLocalPayloadXML.
			return externalRuleXMLUtility.getPayloadXML( ruleHelper.getOperationData(), ruleHelper.getEntityType(), !ruleHelper.hasHierarchicalInput() );
		}else {
			return externalRuleXMLUtility.getLocalPayloadXML( ruleHelper.getOperationData(), ruleHelper.getEntityType(), !ruleHelper.hasHierarchicalInput() );
	
		}
	}
}
