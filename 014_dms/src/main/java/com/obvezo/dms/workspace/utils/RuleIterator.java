/*
 * Builds the whole result list eagerly in the constructor, then hands it out through a plain list
 * iterator, so later additions to the application's lists are not seen. Items are gathered in a
 * fixed order, which is also the order returned: derived attributes, input rule model references,
 * the entity's selection, allocations and variables, then each dimension's variables, followed by
 * each member's selection, allocations and variable values. Rule definitions are XML strings
 * unmarshalled through one lazily created JAXB context shared by all instances.
 */
package com.obvezo.dms.workspace.utils;

import com.obvezo.dms.dataset.TypeDataSetExpression;
import com.obvezo.dms.dataset.TypeDerivedAttribute;
import com.obvezo.dms.dataset.TypeSegmentRuleDerivedAttribute;
import com.obvezo.dms.rules.Rule;
import com.obvezo.dms.workspace.LocalRuleValueSource;
import com.obvezo.dms.workspace.ReferencedRuleModelValueSource;
import com.obvezo.dms.workspace.TypeDimension;
import com.obvezo.dms.workspace.TypeDimensionAllocation;
import com.obvezo.dms.workspace.TypeDimensionMember;
import com.obvezo.dms.workspace.TypeEntityDimension;
import com.obvezo.dms.workspace.TypeInputs;
import com.obvezo.dms.workspace.TypeLocalRule;
import com.obvezo.dms.workspace.TypePredictiveApplication;
import com.obvezo.dms.workspace.TypeValueSource;
import com.obvezo.dms.workspace.TypeVariable;
import com.obvezo.dms.workspace.TypeVariableValue;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.JAXBIntrospector;

/**
 * Walks the rules an application uses at one interaction point. A rule kept as a definition is
 * returned as the TypeRule read from it, a referenced rule model as its TypeRuleModelReference.
 * The data tab holds the rule-based derived attributes and the rule model references of the
 * inputs; beyond it come the selections, the allocations of the interaction point and the
 * variable values that rules give.
 */
public class RuleIterator implements Iterator<Object> {

    /**
     * Shared by all instances and threads. It is created on first use by getRulesContext, whose
     * synchronization keeps it from being built twice.
     */
    private static JAXBContext rulesContext;

    private final Iterator<Object> items;

    /**
     * application must not be null, since it is dereferenced at once. When dataTabOnly is true,
     * collection stops after the inputs and interactionPoint is never consulted.
     */
    public RuleIterator(TypePredictiveApplication application, String interactionPoint, boolean dataTabOnly) {
        List<Object> found = new ArrayList<Object>();
        TypeInputs inputs = application.getInputs();
        // With no inputs the data-tab part adds nothing, so with dataTabOnly set the iterator is
        // empty.
        if (inputs != null) {
            for (TypeDerivedAttribute attribute : inputs.getDerivedAttribute()) {
                // Derived attributes of any other subtype are passed over, because only these two
                // are read for a rule definition.
                if (attribute instanceof TypeSegmentRuleDerivedAttribute) {
                    addRule(found, ((TypeSegmentRuleDerivedAttribute) attribute).getDefinition());
                } else if (attribute instanceof TypeDataSetExpression) {
                    addRule(found, ((TypeDataSetExpression) attribute).getDefinition());
                }
            }
            // References are added as they are, without unmarshalling, which is why next() can
            // return either a rule or a reference.
            found.addAll(inputs.getRuleModelReference());
        }
        if (!dataTabOnly) {
            TypeEntityDimension entity = application.getEntityDimension();
            if (entity != null) {
                addLocalRule(found, entity.getSelection());
                addAllocations(found, entity.getAllocation(), interactionPoint);
                // Entity variables are taken at every interaction point. Only allocations and
                // member variable values are filtered by interactionPoint.
                addVariables(found, entity.getVariable());
            }
            for (TypeDimension dimension : application.getDimension()) {
                addVariables(found, dimension.getVariable());
                for (TypeDimensionMember member : dimension.getMember()) {
                    addLocalRule(found, member.getSelection());
                    addAllocations(found, member.getAllocation(), interactionPoint);
                    for (TypeVariableValue value : member.getVariableValue()) {
                        if (atInteractionPoint(value.getInteractionPoint(), interactionPoint)) {
                            addValueSource(found, value.getValue());
                        }
                    }
                }
            }
        }
        items = found.iterator();
    }

    /**
     * Iteration never touches the application again. remove() is not overridden, so it keeps
     * Iterator's default of throwing UnsupportedOperationException.
     */
    public boolean hasNext() {
        return items.hasNext();
    }

    /**
     * @return a com.obvezo.dms.rules.TypeRule or a com.obvezo.dms.workspace.TypeRuleModelReference
     */
    public Object next() {
        // Past the end this throws NoSuchElementException from the underlying list iterator.
        return items.next();
    }

    /**
     * A blank given value applies everywhere. Given "" with point "checkout" passes and "web" with
     * "checkout" fails. Given "checkout" with a null point fails because equals(null) is false.
     */
    private static boolean atInteractionPoint(String given, String interactionPoint) {
        return given == null || given.length() == 0 || given.equals(interactionPoint);
    }

    private static void addAllocations(List<Object> found, List<TypeDimensionAllocation> allocations, String interactionPoint) {
        for (TypeDimensionAllocation allocation : allocations) {
            if (atInteractionPoint(allocation.getInteractionPoint(), interactionPoint)) {
                addValueSource(found, allocation.getValue());
            }
        }
    }

    private static void addVariables(List<Object> found, List<TypeVariable> variables) {
        for (TypeVariable variable : variables) {
            addValueSource(found, variable.getValueSource());
        }
    }

    /**
     * A null source fails both instanceof tests and adds nothing. The same holds for other source
     * kinds and for a referenced source whose reference is null.
     */
    private static void addValueSource(List<Object> found, TypeValueSource source) {
        if (source instanceof LocalRuleValueSource) {
            addLocalRule(found, ((LocalRuleValueSource) source).getRule());
        } else if (source instanceof ReferencedRuleModelValueSource
                && ((ReferencedRuleModelValueSource) source).getRuleModelReference() != null) {
            found.add(((ReferencedRuleModelValueSource) source).getRuleModelReference());
        }
    }

    /**
     * A null local rule is skipped here. Empty definitions are filtered later in addRule.
     */
    private static void addLocalRule(List<Object> found, TypeLocalRule rule) {
        if (rule != null) {
            addRule(found, rule.getDefinition());
        }
    }

    /**
     * A null or empty definition is skipped silently. Anything else must unmarshal to a Rule root,
     * and its inner getRule() is what gets listed. A malformed document aborts the whole
     * constructor with an IllegalArgumentException wrapping the JAXBException, and a root that is
     * not a Rule throws ClassCastException.
     */
    private static void addRule(List<Object> found, String definition) {
        if (definition == null || definition.length() == 0) {
            return;
        }
        try {
            // A new Unmarshaller is made for each definition because JAXB unmarshallers are not
            // thread-safe, while the shared context is. getValue unwraps a JAXBElement root before
            // the cast.
            Object read = getRulesContext().createUnmarshaller().unmarshal(new StringReader(definition));
            found.add(((Rule) JAXBIntrospector.getValue(read)).getRule());
        } catch (JAXBException e) {
            throw new IllegalArgumentException("Rule definition cannot be read", e);
        }
    }

    private static synchronized JAXBContext getRulesContext() throws JAXBException {
        if (rulesContext == null) {
            rulesContext = JAXBContext.newInstance("com.obvezo.dms.rules");
        }
        return rulesContext;
    }
}
