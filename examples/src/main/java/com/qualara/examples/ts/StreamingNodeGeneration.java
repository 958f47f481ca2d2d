/*
 * Copies the extension template and a one-target Ant build file into a working folder, runs that
 * build in-process so the custom task declared there generates extension.xml beside them, then
 * parses that output and prints one line per Node element. The folder is the first argument or a
 * new temporary one.
 */
package com.qualara.examples.ts;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import javax.xml.parsers.DocumentBuilderFactory;
import org.apache.tools.ant.DefaultLogger;
import org.apache.tools.ant.Project;
import org.apache.tools.ant.ProjectHelper;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Runs the time-series Ant task StreamingTSNodeGenerator from an Ant build file on the extension's template, in the
 * given folder (default: a new temporary folder), and prints the nodes of the extension.xml it writes.
 */
public final class StreamingNodeGeneration {
    private StreamingNodeGeneration() {
    }

    public static void main(String[] args) throws Exception {
        Path dir = args.length > 0 ? Paths.get(args[0]) : Files.createTempDirectory("ts-extension");
        // Creates a given folder that does not exist yet; an existing folder is reused as it is.
        Files.createDirectories(dir);
        try (InputStream in = StreamingNodeGeneration.class.getClassLoader()
                .getResourceAsStream("com/ibm/spss/ts/extension.template.xml")) {
            Files.copy(in, dir.resolve("extension.template.xml"), StandardCopyOption.REPLACE_EXISTING);
        }
        Path build = dir.resolve("build.xml");
        // The task gets templateFilePath ${basedir}/, and Ant sets basedir to the folder holding
        // build.xml, so the task reads the template copied just above.
        Files.write(build, ("<project name=\"ts\" default=\"extension\">\n"
                + "  <taskdef name=\"streamingtsnode\" classname=\"com.ibm.spss.ts.ui.util.StreamingTSNodeGenerator\"/>\n"
                + "  <target name=\"extension\"><streamingtsnode templateFilePath=\"${basedir}/\"/></target>\n"
                + "</project>\n").getBytes(StandardCharsets.UTF_8));

        Project project = new Project();
        DefaultLogger logger = new DefaultLogger();
        logger.setOutputPrintStream(System.out);
        logger.setErrorPrintStream(System.err);
        logger.setMessageOutputLevel(Project.MSG_INFO);
        // The logger is registered before init and configuration so that parse and task messages
        // at info level and above reach the console.
        project.addBuildListener(logger);
        project.init();
        ProjectHelper.configureProject(project, build.toFile());
        project.executeTarget(project.getDefaultTarget());

        Path written = dir.resolve("extension.xml");
        // getElementsByTagName returns every Node element at any depth, in document order.
        NodeList nodes = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(written.toFile())
                .getElementsByTagName("Node");
        System.out.println("Wrote " + written);
        for (int i = 0; i < nodes.getLength(); i++) {
            Element node = (Element) nodes.item(i);
            System.out.println("  Node " + node.getAttribute("id") + " (" + node.getAttribute("type") + ", "
                    + node.getAttribute("delegate") + ")");
        }
    }
}
