/*
 * Exercises the Applications helper on hand-built application objects, with each test building
 * only the parts the call under test reads. The four cases are: setting and replacing the primary
 * data set, gathering dimension constraints into the optimization, finding variables named inside
 * expression trees, and finding a member's parent through the interface control's
 * referenced-dimension hierarchy.
 */
package com.obvezo.dms.shared;

import static org.junit.Assert.*;

import com.obvezo.dms.dataset.TypeDataSet;
import com.obvezo.dms.rules.TypeExpression;
import com.obvezo.dms.rules.TypeValue;
import com.obvezo.dms.workspace.EnumOptimizationAlgorithmType;
import com.obvezo.dms.workspace.TypeConstraint;
import com.obvezo.dms.workspace.TypeDimension;
import com.obvezo.dms.workspace.TypeDimensionMember;
import com.obvezo.dms.workspace.TypeEntityDimension;
import com.obvezo.dms.workspace.TypeInputs;
import com.obvezo.dms.workspace.TypeOptimizationDefinition;
import com.obvezo.dms.workspace.TypeInterfaceControl;
import com.obvezo.dms.workspace.TypePredictiveApplication;
import com.obvezo.dms.workspace.TypeReferencedDimension;
import com.obvezo.dms.workspace.TypeReferencedMember;
import com.obvezo.dms.workspace.TypeVariable;
import com.obvezo.dms.workspace.VariableReferenceBoundary;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import org.junit.Test;

public class ApplicationsTest {

    /**
     * Returns a data set with only its name set, which is enough for the primary data set lookups.
     */
    private static TypeDataSet dataSet(String name) {
        TypeDataSet ds = new TypeDataSet();
        ds.setName(name);
        return ds;
    }

    @Test
    public void primaryDataSetIsSetAndReplacedInPlace() {
        TypePredictiveApplication app = new TypePredictiveApplication();
        app.setInputs(new TypeInputs());
        // "Other" is already in the list, so the size check further down tells whether the primary
        // was added beside it or mixed into it.
        app.getInputs().getOtherDataSet().add(dataSet("Other"));
        TypeDataSet first = dataSet("Customers");
        Applications.setPrimaryDataSet(first, app);
        assertSame(first, Applications.getPrimaryDataSet(app));
        TypeDataSet second = dataSet("Customers");
        Applications.setPrimaryDataSet(second, app);
        assertSame(second, Applications.getPrimaryDataSet(app));
        // A size of 2 after two set calls means the primary shares the list with "Other", and the
        // second call replaced the first instead of adding another entry.
        assertEquals(2, app.getInputs().getOtherDataSet().size());
        // The cast selects the TypeDataSet overload for a null argument. Setting null clears the
        // primary, so the getter then returns null.
        Applications.setPrimaryDataSet((TypeDataSet) null, app);
        assertNull(Applications.getPrimaryDataSet(app));
    }

    private static TypeConstraint named(String name) {
        TypeConstraint c = new TypeConstraint();
        c.setName(name);
        return c;
    }

    @Test
    public void constraintsMoveIntoTheOptimization() {
        TypePredictiveApplication app = new TypePredictiveApplication();
        TypeOptimizationDefinition optimization = new TypeOptimizationDefinition();
        optimization.setAlgorithm(EnumOptimizationAlgorithmType.HEURISTIC);
        app.setOptimization(optimization);
        TypeEntityDimension entity = new TypeEntityDimension();
        entity.setName("Customer");
        entity.getConstraint().add(named("reach"));
        app.setEntityDimension(entity);
        TypeDimension region = new TypeDimension();
        region.setName("Region");
        TypeVariable budget = new TypeVariable();
        budget.setName("budget");
        region.getVariable().add(budget);
        region.getConstraint().add(named("cap"));
        app.getDimension().add(region);
        // This constraint has no name or dimension. It only references the variable budget, which
        // Region alone declares.
        TypeConstraint loose = new TypeConstraint();
        VariableReferenceBoundary boundary = new VariableReferenceBoundary();
        boundary.setValue("budget");
        loose.setBoundary(boundary);
        optimization.getConstraint().add(loose);

        // Expects three constraints: reach, cap and loose. The entity and Region lists end up
        // empty, so each constraint now lives only in the optimization.
        List<TypeConstraint> all = Applications.getAllConstraints(app);
        assertEquals(3, all.size());
        assertTrue(entity.getConstraint().isEmpty() && region.getConstraint().isEmpty());
        assertEquals("Region", loose.getDimension());
        // The dimension and name are derived from the referenced variable: dimension Region, and
        // name "Region" + "_" + "budget".
        assertEquals("Region_budget", loose.getName());
        // Index 1 holding the Customer constraint fixes the order in which constraints are
        // gathered.
        assertEquals("Customer", all.get(1).getDimension());
        // Asking for "customer" finds the constraint of dimension "Customer", so the dimension
        // match ignores case.
        assertEquals(1, Applications.getConstraintsByDimension(app, "customer").size());
    }

    /**
     * Builds an expression node with an optional functor, a value only when content is non-null,
     * and the given children in order.
     */
    private static TypeExpression node(String functor, String content, TypeExpression... children) {
        TypeExpression e = new TypeExpression();
        e.setFunctor(functor);
        if (content != null) {
            TypeValue v = new TypeValue();
            v.setContent(content);
            e.setValue(v);
        }
        for (TypeExpression c : children) {
            e.getExpression().add(c);
        }
        return e;
    }

    @Test
    public void referencedVariablesNeedKindAndName() {
        Set<String> known = Collections.singleton("budget");
        // Nested under "+", the reference with children x, Variable and budget is found, which
        // shows the search descends into children. The result equals the known set, so "budget" is
        // reported.
        TypeExpression full = node("+", null, node("variableReference", null, node(null, "x"), node(null, "Variable"), node(null, "budget")));
        assertEquals(known, Applications.getReferencedVariables(full, known));
        // Without its name child the reference is not recognised, so the result is empty rather
        // than partial.
        TypeExpression partial = node("variableReference", null, node(null, "x"), node(null, "Variable"));
        assertTrue(Applications.getReferencedVariables(partial, known).isEmpty());
    }

    /**
     * Every member gets exactly one child dimension holding the given members, even a leaf, so
     * nested calls form a tree.
     */
    private static TypeReferencedMember ref(String name, TypeReferencedMember... children) {
        TypeReferencedMember m = new TypeReferencedMember();
        m.setName(name);
        TypeReferencedDimension d = new TypeReferencedDimension();
        d.getMember().addAll(Arrays.asList(children));
        m.getChild().add(d);
        return m;
    }

    @Test
    public void parentIsFoundUnderAnyBranch() {
        TypePredictiveApplication app = new TypePredictiveApplication();
        app.setInterfaceControl(new TypeInterfaceControl());
        TypeReferencedDimension hierarchy = new TypeReferencedDimension();
        // The tree is All over North and South, with Shop under South, so Shop sits two levels
        // below All.
        hierarchy.getMember().add(ref("All", ref("North"), ref("South", ref("Shop"))));
        app.getInterfaceControl().getReferenedDimensionHierarchy().add(hierarchy);
        TypeDimension region = new TypeDimension();
        TypeDimensionMember all = new TypeDimensionMember();
        all.setName("All");
        region.getMember().add(all);
        app.getDimension().add(region);
        TypeDimensionMember shop = new TypeDimensionMember();
        shop.setName("Shop");
        // The application has a real member only for All. The expected result is that exact All
        // object, found although Shop hangs under South rather than directly under All.
        assertEquals(Collections.singletonList(all), Applications.getParentDimensionMember(shop, app));
    }
}
