/*
 * Models a constraint as a configuration item. It inherits name and editable from TypeConfigItem
 * and adds a required Boundary element, an optional Function expression from the rules package,
 * external-usage and expression-format elements, and a list of interaction-point names. It also
 * adds attributes for description, constraint type, entity scoping, enabled state and dimension.
 * JAXB binds the fields directly in propOrder order, and the getters supply defaults only for the
 * two Boolean attributes.
 */
package com.obvezo.dms.workspace;

import com.obvezo.dms.rules.TypeExpression;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "typeConstraint", propOrder = { "boundary", "function", "externalUsage", "expressionFormat", "interactionPoint" })
public class TypeConstraint extends TypeConfigItem{

    @XmlElement(name = "Boundary", required = true)
    protected TypeConstraintBoundary boundary;
    @XmlElement(name = "Function")
    protected TypeExpression function;
    @XmlElement(name = "ExternalUsage")
    protected TypeExternalUsage externalUsage;
    @XmlElement(name = "ExpressionFormat")
    protected TypeExpressionFormat expressionFormat;
    // Repeated InteractionPoint elements unmarshal into this list of strings, one entry each.
    @XmlElement(name = "InteractionPoint")
    protected List<String> interactionPoint;
    @XmlAttribute(name = "description")
    protected String description;
    @XmlAttribute(name = "type", required = true)
    protected EnumConstraintType type;
    @XmlAttribute(name = "entityScoped")
    protected Boolean entityScoped;
    @XmlAttribute(name = "enabled")
    protected Boolean enabled;
    @XmlAttribute(name = "dimension")
    protected String dimension;

    public TypeConstraintBoundary getBoundary() {
        return boundary;
    }

    public void setBoundary(TypeConstraintBoundary value) {
        this.boundary = value;
    }

    public TypeExpression getFunction() {
        return function;
    }

    public void setFunction(TypeExpression value) {
        this.function = value;
    }

    public TypeExternalUsage getExternalUsage() {
        return externalUsage;
    }

    public void setExternalUsage(TypeExternalUsage value) {
        this.externalUsage = value;
    }

    public TypeExpressionFormat getExpressionFormat() {
        return expressionFormat;
    }

    public void setExpressionFormat(TypeExpressionFormat value) {
        this.expressionFormat = value;
    }

    // Lazily creates an empty list, so the result is never null. The stored list itself is
    // returned, so additions persist in the object and are written on marshalling.
    // setInteractionPoint may replace it with any list.
    public List<String> getInteractionPoint() {
        if (interactionPoint == null) {
            interactionPoint = new ArrayList<String>();
        }
        return this.interactionPoint;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String value) {
        this.description = value;
    }

    // type is required in the schema but has no default here, so it stays null until unmarshalled
    // or set.
    public EnumConstraintType getType() {
        return type;
    }

    public void setType(EnumConstraintType value) {
        this.type = value;
    }

    // An absent entityScoped reads as true, as does an absent enabled below, so an unconfigured
    // constraint counts as both entity-scoped and enabled.
    public boolean isEntityScoped() {
        if (entityScoped == null) {
            return true;
        }
        return entityScoped;
    }

    public void setEntityScoped(Boolean value) {
        this.entityScoped = value;
    }

    public boolean isEnabled() {
        if (enabled == null) {
            return true;
        }
        return enabled;
    }

    public void setEnabled(Boolean value) {
        this.enabled = value;
    }

    public String getDimension() {
        return dimension;
    }

    public void setDimension(String value) {
        this.dimension = value;
    }

	public void setInteractionPoint(List<String> interactionPoint) {
		this.interactionPoint = interactionPoint;
	}
}
