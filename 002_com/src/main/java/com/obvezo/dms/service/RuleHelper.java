package com.obvezo.dms.service;

import com.obvezo.dms.dataset.TypeDataSetExpression;
import com.obvezo.dms.dataset.TypeSegmentRuleDerivedAttribute;
import com.obvezo.dms.pes.JaxbHelper;
import com.obvezo.dms.rules.Rule;
import com.obvezo.dms.rules.TypeRule;
import com.obvezo.dms.shared.Copyright;
import com.obvezo.dms.workspace.TypeLocalRule;

import java.io.InputStream;

import javax.xml.bind.JAXBException;

/**
 * RuleHelper provides methods for loading and marshalling rules
 *
 **/
@Copyright("\r\n\r\nLicensed Materials - Property of Northwind Systems\r\n\r\nNorthwind Products: Decision Management\r\n\r\n\u00a9 Copyright Northwind Systems 2010, 2011\r\n\r\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP\r\nSchedule Contract with Northwind Systems.\r\n\r\n")
public class RuleHelper {	
	
	/**
	 * Load a rule from the content of an XML stream
	 * 
	 * @param modelStream the stream holding the rule XML
	 * @return the rule read from the stream
	 * @throws JAXBException if the rule cannot be unmarshalled
	 */
	public static TypeRule loadRule(final InputStream modelStream) throws JAXBException{
		final Rule rule = 
			(Rule)JaxbHelper.jaxbUnmarshal("com.obvezo.dms.rules", 
				modelStream);
		// Only the inner TypeRule is returned, so wrapper metadata on the Rule is dropped.
		return rule.getRule();
	}	
	
	/**
	 * Load a rule from the rule definition on a local rule
	 *  
	 * @param localRule the local rule holding the definition
	 * @return the rule read from the local rule's definition
	 * @throws JAXBException if the rule cannot be unmarshalled
	 */
	public static TypeRule loadRule(final TypeLocalRule localRule) throws JAXBException{
		// The definition is passed straight to jaxbUnmarshal, so it must be in a form that helper
		// accepts.
		final Rule rule = 
			(Rule)JaxbHelper.jaxbUnmarshal("com.obvezo.dms.rules", 
				localRule.getDefinition());
		return rule.getRule();
	}
	
	/**
	 * Load a rule from the rule definition on a rule expression
	 * 
	 * @param expression the expression holding the definition
	 * @return the rule read from the expression's definition
	 * @throws JAXBException if the rule cannot be unmarshalled
	 */
	public static TypeRule loadRule(final TypeDataSetExpression expression) throws JAXBException{
		final Rule rule = 
			(Rule)JaxbHelper.jaxbUnmarshal("com.obvezo.dms.rules", 
				expression.getDefinition());
		return rule.getRule();
	}	
	
    /** 
     * Load a rule from the definition of a segment rule derived attribute.
     * @param derivedAttribute the derived attribute holding the definition
     * @return the rule read from the derived attribute's definition
     * @throws JAXBException if the rule cannot be unmarshalled
     */
    public static TypeRule loadRule(TypeSegmentRuleDerivedAttribute derivedAttribute) throws JAXBException {
		final Rule rule = 
			(Rule)JaxbHelper.jaxbUnmarshal("com.obvezo.dms.rules", 
				derivedAttribute.getDefinition());
		return rule.getRule();
    }

	/**
	 * Write out a rule, including any metadata, to a string.
	 * 
	 * @param rule The rule to be written out.
	 * @return String containing the rule.
	 * @throws JAXBException if the rule cannot be marshalled
	 */
	public static String getMarshalledRuleAsString(Rule rule) throws JAXBException {
		// The whole Rule wrapper is marshalled, keeping metadata that loadRule discards.
		return JaxbHelper.jaxbMarshal("com.obvezo.dms.rules", 
				rule);
	}	
	
}
