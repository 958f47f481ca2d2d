/*
 * Extends TypeRule with two nested rules, written as the required child elements Primary and
 * Secondary in the order fixed by propOrder. Each child is typed as TypeRule, so either may be any
 * subclass, including another arbitration rule, which lets arbitration nest. Both fields start
 * null, and nothing here checks that they are set before marshalling.
 */
package com.obvezo.dms.rules;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/*******************************************************************************
 * TypeArbitrationRule creates a rule that arbitrates between 2 rules (primary
 * and secondary)
 * 
 ******************************************************************************/

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "typeArbitrationRule", propOrder = { "primary", "secondary" })
public class TypeArbitrationRule extends TypeRule {

	@XmlElement(name = "Primary", required = true)
	protected TypeRule primary;

	@XmlElement(name = "Secondary", required = true)
	protected TypeRule secondary;

	public TypeRule getPrimary() {
		return primary;
	}

	public void setPrimary(TypeRule value) {
		primary = value;
	}

	public TypeRule getSecondary() {
		return secondary;
	}

	public void setSecondary(TypeRule value) {
		secondary = value;
	}

}
