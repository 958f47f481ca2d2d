/*
 * Checks Tasks.createTaskInput and Tasks.createBuildtask. A task input takes the inputs' primary
 * data set as its only input source and keeps a derived attribute only when the attribute it
 * references is in that data set. It is refused when there is no primary data set, or when the
 * data set named is not the inputs' own. A build task takes its time limit from modelling
 * preferences.
 */
package com.obvezo.dms.shared;

import static org.junit.Assert.*;

import com.obvezo.dms.dataset.TypeAttribute;
import com.obvezo.dms.dataset.TypeDataSet;
import com.obvezo.dms.dataset.TypeDataSetAttribute;
import com.obvezo.dms.dataset.TypeDataSetExpression;
import com.obvezo.dms.userprefs.TypeModelingPreferences;
import com.obvezo.dms.workspace.TypeInputs;
import com.obvezo.dms.workspace.TypeTaskInput;

import java.util.ArrayList;
import java.util.Collections;

import org.junit.Test;

public class TasksTest {

    /**
     * Builds a derived attribute that references a single input attribute by name.
     */
    private static TypeDataSetExpression expression(String name, String input) {
        TypeDataSetExpression e = new TypeDataSetExpression();
        e.setName(name);
        TypeDataSetAttribute ref = new TypeDataSetAttribute();
        ref.setValue(input);
        e.getDataSetAttribute().add(ref);
        return e;
    }

    @Test
    public void taskInputHoldsThePrimaryDataSetAndSupportedExpressions() {
        TypeAttribute age = new TypeAttribute();
        age.setName("age");
        age.setDataType("integer");
        TypeDataSet customers = DataSets.createDataSet(DataSets.createCommaDelimFlatFileTable("customers.csv"),
                new ArrayList<TypeAttribute>(Collections.singletonList(age)), "Customers");
        TypeInputs inputs = new TypeInputs();
        Applications.setPrimaryDataSet(customers, inputs);
        inputs.getDerivedAttribute().add(expression("older", "age"));
        // The customers data set has only age, so this expression, which references income, is the
        // one expected to be dropped.
        inputs.getDerivedAttribute().add(expression("richer", "income"));

        TypeTaskInput taskInput = Tasks.createTaskInput(inputs);
        assertEquals(1, Tasks.getInputSourceCount(taskInput));
        // The task input holds the very same data set object, not an equal copy.
        assertSame(customers, Tasks.getPrimaryDataSet(taskInput));
        assertEquals(1, taskInput.getDerivedAttribute().size());
        assertEquals("older", taskInput.getDerivedAttribute().get(0).getName());
    }

    @Test
    public void taskInputNeedsAPrimaryDataSetOfTheInputs() {
        TypeInputs inputs = new TypeInputs();
        try {
            // Inputs with no primary data set are refused with IllegalArgumentException.
            Tasks.createTaskInput(inputs);
            fail();
        } catch (IllegalArgumentException expected) {
        }
        TypeDataSet stranger = new TypeDataSet();
        stranger.setName("Elsewhere");
        try {
            // Naming a data set that is not the inputs' primary one is refused the same way.
            Tasks.createTaskInput(inputs, stranger);
            fail();
        } catch (IllegalArgumentException expected) {
        }
    }

    @Test
    public void buildTaskTakesTheTimeLimitFromPreferences() {
        TypeModelingPreferences prefs = new TypeModelingPreferences();
        prefs.setRestrictModelBuildTime(true);
        prefs.setModelBuildTimeRestriction("30");
        // The restriction text 30 becomes a limit of 30, and with null preferences the limit is 0.
        assertEquals(30, Tasks.createBuildtask(new ArrayList<TypeAttribute>(), "Customers", "response", prefs).getMaxBuildTime());
        assertEquals(0, Tasks.createBuildtask(new ArrayList<TypeAttribute>(), "Customers", "response", null).getMaxBuildTime());
    }
}
