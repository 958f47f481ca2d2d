package com.qualara.examples.platform;

import java.io.File;

import org.apache.tools.ant.DefaultLogger;
import org.apache.tools.ant.Project;
import org.apache.tools.ant.ProjectHelper;

/**
 * Creates the language tables, then runs i18n-build.xml through Ant: the language ant task loads
 * the example's .tx files into the database of the "example" profile (dbprofiles.properties).
 */
public final class I18nAnt
{
    public static void main(String[] args) throws Exception
    {
        // If the language tables cannot be created, the process exits with status 1 and Ant never
        // runs.
        if (!PlatformSetup.setupLanguage())
            System.exit(1);
        // The profiles file is named before Ant runs, so the language task can find the "example"
        // profile.
        System.setProperty("com.qualara.util.dao.dbunit.profiles", PlatformSetup.resource("dbprofiles.properties").getPath());
        File buildFile = PlatformSetup.resource("i18n-build.xml");
        Project project = new Project();
        DefaultLogger logger = new DefaultLogger();
        logger.setOutputPrintStream(System.out);
        logger.setErrorPrintStream(System.err);
        logger.setMessageOutputLevel(Project.MSG_INFO);
        project.addBuildListener(logger);
        // Both user properties are set before configureProject, so the build file can use them,
        // and its own property definitions cannot override them.
        project.setUserProperty("ant.file", buildFile.getAbsolutePath());
        project.setUserProperty("txdir", PlatformSetup.resource("text").getAbsolutePath());
        project.init();
        ProjectHelper.configureProject(project, buildFile);
        project.executeTarget(project.getDefaultTarget());
        // Firing build-finished lets the logger print the build's outcome.
        project.fireBuildFinished(null);
        System.exit(0);
    }
}
