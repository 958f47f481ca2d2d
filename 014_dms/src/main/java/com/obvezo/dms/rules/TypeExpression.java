/*
 * Models an expression as a tree: each node may hold nested child expressions, an attribute, a
 * value, a dimension reference and an object output, and carries Name, Domain and Functor
 * attributes. Child expressions are written first, then the single elements in the order fixed by
 * propOrder. @XmlSeeAlso makes JAXB aware of the subclasses TypeObjectiveFunction and Expression,
 * so a context built for this type can also read and write them.
 */
package com.obvezo.dms.rules;

import com.obvezo.dms.workspace.TypeObjectiveFunction;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

/*******************************************************************************
 * This type specify a more complicated rule decision.
 * 
 ******************************************************************************/

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "typeExpression", propOrder = { "expression", "attribute",
		"value", "dimensionReference", "objectOutput" })
@XmlSeeAlso( { TypeObjectiveFunction.class, Expression.class })
public class TypeExpression implements Serializable {
	// These child nodes have the same type as their parent, which makes the structure recursive; a
	// leaf has an empty or null list.
	@XmlElement(name = "Expression")
	protected List<TypeExpression> expression;

	@XmlElement(name = "Attribute")
	protected TypeAttribute attribute;

	@XmlElement(name = "Value")
	protected TypeValue value;

	@XmlElement(name = "DimensionReference")
	protected TypeDimensionReference dimensionReference;

	@XmlElement(name = "ObjectOutput")
	protected TypeRepositoryObjectOutput objectOutput;

	@XmlAttribute(name = "Name")
	protected String name;

	@XmlAttribute(name = "Domain")
	protected String domain;

	@XmlAttribute(name = "Functor")
	protected String functor;

	// Creates the child list lazily and returns the stored list, so callers build the tree by
	// adding to it; setExpression can swap in another list or null.
	public List<TypeExpression> getExpression() {
		if (expression == null) {
			expression = new ArrayList<TypeExpression>();
		}
		return expression;
	}

	public TypeAttribute getAttribute() {
		return attribute;
	}

	public void setAttribute(TypeAttribute value) {
		attribute = value;
	}

	public TypeValue getValue() {
		return value;
	}

	public void setValue(TypeValue value) {
		this.value = value;
	}

	public TypeDimensionReference getDimensionReference() {
		return dimensionReference;
	}

	public void setDimensionReference(TypeDimensionReference value) {
		dimensionReference = value;
	}

	public TypeRepositoryObjectOutput getObjectOutput() {
		return objectOutput;
	}

	public void setObjectOutput(TypeRepositoryObjectOutput value) {
		objectOutput = value;
	}

	public String getName() {
		return name;
	}

	public void setName(String value) {
		name = value;
	}

	public String getDomain() {
		return domain;
	}

	public void setDomain(String value) {
		domain = value;
	}

	public String getFunctor() {
		return functor;
	}

	public void setFunctor(String value) {
		functor = value;
	}

	public void setExpression(List<TypeExpression> expression) {
		this.expression = expression;
	}

}
