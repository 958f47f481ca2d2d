/*
 * Checks that ApplicationMigrateHelper.migrate turns data-set object references into names and
 * stamps the workspace with LATEST_VERSION, clearing the previous version. The first test fills
 * the primary data set and the build source. The second test adds a test task that has nothing
 * set.
 */
package com.obvezo.dms.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.obvezo.dms.dataset.TypeDataSet;
import com.obvezo.dms.workspace.PredictiveApplication;
import com.obvezo.dms.workspace.TypeBuildTask;
import com.obvezo.dms.workspace.TypeInputs;
import com.obvezo.dms.workspace.TypeTaskInformation;
import com.obvezo.dms.workspace.TypeTestTask;

import org.junit.Test;

public class ApplicationMigrateHelperTest {

    @Test
    public void aVersion6WorkspaceGetsNamedDataSetsAndTheLatestVersion() {
        TypeDataSet primary = new TypeDataSet();
        primary.setName("customers");
        PredictiveApplication app = new PredictiveApplication();
        app.setInputs(new TypeInputs());
        app.getInputs().setPrimaryDataSet(primary);
        app.setTasks(new TypeTaskInformation());
        app.getTasks().setBuild(new TypeBuildTask());
        // The same object serves as both primary and build source, so both references should
        // resolve to the one name "customers".
        app.getTasks().getBuild().setSourceDataSet(primary);

        ApplicationMigrateHelper.migrate(app);

        assertEquals(ApplicationMigrateHelper.LATEST_VERSION, app.getAppsVersion());
        assertNull(app.getPreviousVersion());
        assertNull(app.getInputs().getPrimaryDataSet());
        assertEquals("customers", app.getInputs().getPrimaryDataSetName());
        // The test adds nothing to the other-data-set list, so the single entry here comes from
        // the migration.
        assertEquals(1, app.getInputs().getOtherDataSet().size());
        assertNull(app.getTasks().getBuild().getSourceDataSet());
        assertEquals("customers", app.getTasks().getBuild().getSourceDataSetName());
    }

    @Test
    public void aTestTaskWithoutDataSetInputIsMigrated() {
        PredictiveApplication app = new PredictiveApplication();
        app.setInputs(new TypeInputs());
        app.setTasks(new TypeTaskInformation());
        // The test task has no data-set input at all, so migrate has to get past the null fields;
        // reaching the latest version shows it finished.
        app.getTasks().getTest().add(new TypeTestTask());

        ApplicationMigrateHelper.migrate(app);

        assertEquals(ApplicationMigrateHelper.LATEST_VERSION, app.getAppsVersion());
    }
}
