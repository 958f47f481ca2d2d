/*
 * Registers with JAXB, through @XmlRegistry, a no-argument factory method for each rules type and
 * nested class, plus three element declarations that bind the element names Value, Expression and
 * Attribute in the rules namespace to their types. A JAXBContext built on this package uses the
 * factory methods to create objects while unmarshalling. It uses createValue,
 * createExpression(TypeExpression) and createAttribute to wrap a bare object in a named
 * JAXBElement before marshalling it. The three QName constants are shared by those wrappers, so
 * each element is always written under the same name.
 */
package com.obvezo.dms.rules;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

/*******************************************************************************
 * ObjectFactory defines all needed elements and attributes
 * 
 ******************************************************************************/

@XmlRegistry
public class ObjectFactory {

	private final static QName _Value_QNAME = new QName(
			"http://com.qualara.pasw.dms/rules", "Value");
	private final static QName _Expression_QNAME = new QName(
			"http://com.qualara.pasw.dms/rules", "Expression");
	private final static QName _Attribute_QNAME = new QName(
			"http://com.qualara.pasw.dms/rules", "Attribute");

	public TypeRule createTypeRule() {
		return new TypeRule();
	}

	public TypeMatrixRow createTypeMatrixRow() {
		return new TypeMatrixRow();
	}

	public TypeDecisionSegment createTypeDecisionSegment() {
		return new TypeDecisionSegment();
	}

	public TypeValue createTypeValue() {
		return new TypeValue();
	}

	public TypeAttribute createTypeAttribute() {
		return new TypeAttribute();
	}

	public TypeExpression createTypeExpression() {
		return new TypeExpression();
	}

	public Rule createRule() {
		return new Rule();
	}

	public TypeRandomRule createTypeRandomRule() {
		return new TypeRandomRule();
	}

	public TypeOutputFieldValue createTypeOutputFieldValue() {
		return new TypeOutputFieldValue();
	}

	public TypeThresholdRule createTypeThresholdRule() {
		return new TypeThresholdRule();
	}

	public TypeDimensionReference createTypeDimensionReference() {
		return new TypeDimensionReference();
	}

	public TypeArbitrationRule createTypeArbitrationRule() {
		return new TypeArbitrationRule();
	}

	public TypeField createTypeField() {
		return new TypeField();
	}

	public TypeObjectOutput createTypeObjectOutput() {
		return new TypeObjectOutput();
	}

	public TypeValueOutput createTypeValueOutput() {
		return new TypeValueOutput();
	}

	public TypeModelOutputMetadata createTypeModelOutputMetadata() {
		return new TypeModelOutputMetadata();
	}

	public TypeRepositoryObjectOutput createTypeRepositoryObjectOutput() {
		return new TypeRepositoryObjectOutput();
	}

	public TypeInputDimension createTypeInputDimension() {
		return new TypeInputDimension();
	}

	public TypeChoice createTypeChoice() {
		return new TypeChoice();
	}

	public TypeRepositoryObject createTypeRepositoryObject() {
		return new TypeRepositoryObject();
	}

	public TypeParameterSetting createTypeParameterSetting() {
		return new TypeParameterSetting();
	}

	public TypeThresholdAllocation createTypeThresholdAllocation() {
		return new TypeThresholdAllocation();
	}

	public TypeRemainder createTypeRemainder() {
		return new TypeRemainder();
	}

	public TypeAllocationDisplay createTypeAllocationDisplay() {
		return new TypeAllocationDisplay();
	}

	public TypeMatrixRule createTypeMatrixRule() {
		return new TypeMatrixRule();
	}

	public TypeExpressionRule createTypeExpressionRule() {
		return new TypeExpressionRule();
	}

	public TypeDecisionRule createTypeDecisionRule() {
		return new TypeDecisionRule();
	}

	/**
	 * This no-argument variant creates the root-element subclass Expression; the
	 * createExpression(TypeExpression) overload below wraps an existing object instead of creating
	 * one.
	 */
	public Expression createExpression() {
		return new Expression();
	}

	/**
	 * Nested static classes get their own factory methods, named after the outer and inner type,
	 * so JAXB can create them while reading nested elements.
	 */
	public TypeRule.ApplicationView createTypeRuleApplicationView() {
		return new TypeRule.ApplicationView();
	}

	public TypeMatrixRow.Cell createTypeMatrixRowCell() {
		return new TypeMatrixRow.Cell();
	}

	public TypeDecisionSegment.ObjectReference createTypeDecisionSegmentObjectReference() {
		return new TypeDecisionSegment.ObjectReference();
	}

	/**
	 * Wraps a TypeValue so it can be marshalled as a standalone Value element even though
	 * TypeValue carries no root-element annotation; the null scope makes this a global declaration
	 * rather than one local to a class.
	 */
	@XmlElementDecl(namespace = "http://com.qualara.pasw.dms/rules", name = "Value")
	public JAXBElement<TypeValue> createValue(TypeValue value) {
		return new JAXBElement<TypeValue>(_Value_QNAME, TypeValue.class, null,
				value);
	}

	@XmlElementDecl(namespace = "http://com.qualara.pasw.dms/rules", name = "Expression")
	public JAXBElement<TypeExpression> createExpression(TypeExpression value) {
		return new JAXBElement<TypeExpression>(_Expression_QNAME,
				TypeExpression.class, null, value);
	}

	@XmlElementDecl(namespace = "http://com.qualara.pasw.dms/rules", name = "Attribute")
	public JAXBElement<TypeAttribute> createAttribute(TypeAttribute value) {
		return new JAXBElement<TypeAttribute>(_Attribute_QNAME,
				TypeAttribute.class, null, value);
	}

}
