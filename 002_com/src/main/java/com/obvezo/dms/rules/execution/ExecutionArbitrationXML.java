/*
 * Resolves an arbitration rule by generating its primary and secondary rules through ExecutionXML
 * and then assigning the rule's value measure from their results. The primary value is used unless
 * it is the empty string, in which case the secondary value is used. Both sub-rules are required,
 * and their value field names are kept in instance fields between the nested calls and
 * implementArbitration. The static extract methods recurse into whichever sub-rules are present.
 */
package com.obvezo.dms.rules.execution;

import com.obvezo.dms.rules.TypeArbitrationRule;
import com.obvezo.dms.rules.TypeRepositoryObject;
import com.obvezo.dms.rules.TypeRule;
import com.obvezo.dms.shared.Copyright;

import java.util.Collection;
import java.util.Set;

import org.w3c.dom.Element;

@Copyright("\r\n\r\nLicensed Materials - Property of Example Corp.\r\n\r\nExample Products: Decision Management\r\n\r\n© Copyright Example Corp. 2010, 2013\r\n\r\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP\r\nSchedule Contract with Example Corp.\r\n\r\n")
public class ExecutionArbitrationXML
{
	// Constructor and creation methods
	public ExecutionArbitrationXML( ExecutionXML exec )
		throws ExecutionXMLException
	{
		this.exec = exec;
	}
	
	/**
	 * Collects references from the primary and then the secondary rule through ExecutionXML,
	 * skipping a missing one.
	 */
	static void extractRepositoryObjects( TypeArbitrationRule arbitrationRule, Collection<TypeRepositoryObject> refs )
	{
		TypeRule primaryRule = arbitrationRule.getPrimary();
		if( primaryRule != null ) { ExecutionXML.extractRepositoryObjects( primaryRule, refs ); }
		
		TypeRule secondaryRule = arbitrationRule.getSecondary();
		if( secondaryRule != null ) { ExecutionXML.extractRepositoryObjects( secondaryRule, refs ); }
	}
	
	static void extractSegmentNames( TypeArbitrationRule arbitrationRule, Set<String> segmentNames )
	{
		TypeRule primaryRule = arbitrationRule.getPrimary();
		if( primaryRule != null ) { ExecutionXML.extractSegmentNames( primaryRule, segmentNames ); }
		
		TypeRule secondaryRule = arbitrationRule.getSecondary();
		if( secondaryRule != null ) { ExecutionXML.extractSegmentNames( secondaryRule, segmentNames ); }
	}

	// Main methods
	public String addOperation( TypeArbitrationRule arbitrationRule )
		throws ExecutionXMLException
	{
		thisRule = arbitrationRule;
		String qualifier = arbitrationRule.getOutputQualifier();
		valueFieldName = exec.getMeasureName( qualifier, "Value" );
		
		TypeRule primaryRule = thisRule.getPrimary();
		TypeRule secondaryRule = thisRule.getSecondary();
		// If either sub-rule is missing, this throws before anything is generated.
		if( primaryRule == null || secondaryRule == null ) {
			throw new ExecutionXMLException( ExecutionXMLException.ERR_INCORRECT_NO_OF_EXPRESSIONS );
		}
		
		// The primary is generated before the secondary, and both before the Case that reads their
		// value fields.
		primaryValueFieldName = exec.addOperation( primaryRule );
		secondaryValueFieldName = exec.addOperation( secondaryRule );
		implementArbitration();

		return valueFieldName;
	}

	// Local methods
	private void implementArbitration()
		throws ExecutionXMLException
	{
		// Builds Case(primary = '' gives secondary, otherwise primary): a primary of '' with
		// secondary 'X' yields 'X', while a primary of 'Y' yields 'Y'.
		Element exp = exec.createElement( "Expression" );
		Element caseExp = exec.createElement( "Case" );
		Element callExp = exec.createElement( "Call" );
		callExp.setAttribute( "name", "=" );
		
		Element attrElt = exec.createElement( "Field" );
		attrElt.setAttribute( "name", primaryValueFieldName );
		callExp.appendChild( attrElt );
		
		Element valElt = exec.createElement( "StringLiteral" );
		valElt.setAttribute( "value", "" );
		callExp.appendChild( valElt );		
		caseExp.appendChild( callExp ); 
		
		Element trueVal = exec.createElement( "Field" );
		trueVal.setAttribute( "name", secondaryValueFieldName );
		caseExp.appendChild( trueVal ); 
	
		Element falseVal = exec.createElement( "Field" );
		falseVal.setAttribute( "name", primaryValueFieldName );
		caseExp.appendChild( falseVal ); 
	
		exp.appendChild( caseExp );
		exec.assignField( valueFieldName, exp );
	}

	// Main variables
	private ExecutionXML exec = null;
	
	// Per operation variables
	private TypeArbitrationRule thisRule;
	private String valueFieldName;
	private String primaryValueFieldName;
	private String secondaryValueFieldName;
}
