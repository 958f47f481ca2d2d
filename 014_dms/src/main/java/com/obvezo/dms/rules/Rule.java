/*
 * Declares the root element Rule, whose one required child element, also named Rule, carries the
 * actual TypeRule. A document is read into this wrapper, and the rule is then taken out with
 * getRule; the field stays null until it is set or read from XML.
 */
package com.obvezo.dms.rules;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/*******************************************************************************
 * this class is for schema annotation purpose only
 * 
 ******************************************************************************/

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "rule" })
@XmlRootElement(name = "Rule")
public class Rule implements Serializable {

	@XmlElement(name = "Rule", required = true)
	protected TypeRule rule;

	public TypeRule getRule() {
		return rule;
	}

	public void setRule(TypeRule value) {
		rule = value;
	}

}
