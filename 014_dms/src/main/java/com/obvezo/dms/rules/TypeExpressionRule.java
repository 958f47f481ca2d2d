/*
 * Extends TypeRule with a single required Expression child holding a TypeExpression tree; the
 * field starts null and is not checked before marshalling.
 */
package com.obvezo.dms.rules;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "typeExpressionRule", propOrder = { "expression" })
public class TypeExpressionRule extends TypeRule {

	@XmlElement(name = "Expression", required = true)
	protected TypeExpression expression;

	public TypeExpression getExpression() {
		return expression;
	}

	public void setExpression(TypeExpression value) {
		expression = value;
	}

}
