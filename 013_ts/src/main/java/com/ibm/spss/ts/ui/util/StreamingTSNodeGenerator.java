/*
 * Builds a streaming variant of a time series node definition as an Ant build task: it parses
 * extension.template.xml from the configured directory, finds the first Node element whose id is
 * ts_builder, and deep-clones it. The clone is rewritten in place (new id and attributes, hidden
 * checkboxes, removed constructor, model generation and output parts, new help links) and then
 * appended to the root. The whole document is written to extension.xml in the same directory. Call
 * setTemplateFilePath before execute, since both file names are built from that value. Any failure
 * is rethrown as a BuildException.
 */
package com.ibm.spss.ts.ui.util;

import com.qualara.psapi.Copyright;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.Properties;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.apache.tools.ant.BuildException;
import org.apache.tools.ant.Task;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

@Copyright("\r\n"
        + "\r\n"
        + "Licensed Materials - Property of IBM\r\n"
        + "\r\n"
        + "IBM SPSS Products: Modeler Common\r\n"
        + "\r\n"
        + "© Copyright IBM Corp. 1994, 2015\r\n"
        + "\r\n"
        + "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP\r\n"
        + "Schedule Contract with IBM Corp.\r\n" + "\r\n")
public class StreamingTSNodeGenerator extends Task {

    /**
     * Appended directly to templateFilePath with no separator, so the path must end in one:
     * "C:/temp/" gives "C:/temp/extension.template.xml", while "C:/temp" would give
     * "C:/tempextension.template.xml".
     */
    private static final String EXTENSION_TEMPLATE_XML = "extension.template.xml";

    /**
     * Written next to the template, built the same way; an existing file is overwritten.
     */
    private static final String EXTENSION_XML = "extension.xml";

    /**
     * Empty by default, so both files resolve against the process working directory unless a path
     * is set.
     */
    private String templateFilePath = "";

    // Elements
    private static final String NODE = "Node";
    private static final String MODEL_GENERATION = "ModelGeneration";
    private static final String SYSTEM_CONTROLS = "SystemControls";

    // Attributes
    private static final String CONTROLS_ID = "controlsId";

    /**
     * Runs the task outside Ant against a fixed directory, which must hold the template and be
     * writable.
     */
    public static void main(String[] args) {
        StreamingTSNodeGenerator task = new StreamingTSNodeGenerator();
        task.setTemplateFilePath("C:/temp/");
        task.execute();
    }

    @Override
    public void execute() throws BuildException {

        try {

            // Open the template XML document
            Document document;
            // Try-with-resources closes the input stream as soon as parsing ends, before the tree
            // is edited or written.
            try (FileInputStream fileInputStream =
                    new FileInputStream(getTemplateFilePath() + EXTENSION_TEMPLATE_XML)) {
                DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
                // Do not resolve external entities in the template
                factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
                factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
                document = factory.newDocumentBuilder().parse(fileInputStream);
            }

            // Retrieve the root element
            Element rootElement = document.getDocumentElement();

            // Clone the ts_builder node and append it to the end of the XML Doc
            NodeList nodeList = rootElement.getElementsByTagName(NODE);
            // getElementsByTagName matches Node elements at any depth under the root, not only
            // direct children.
            for (int j = 0; j < nodeList.getLength(); j++) {
                Element node = (Element) nodeList.item(j);
                // Only the first match is used because of the break. If no Node has this id,
                // nothing is added and the document is written back as parsed.
                if (node.getAttribute("id").equals("ts_builder")) {
                    // A deep clone keeps the owner document, so it can be appended to the same
                    // root without importing.
                    Node clonedNode = node.cloneNode(true);
                    // The clone is edited before it is appended, so its id is already ts_streaming
                    // once it joins the tree.
                    setStreamingTSProperty(clonedNode, document);
                    rootElement.appendChild(clonedNode);
                    break;
                }
            }

            // Add the Transformer to write out the document into the extension.xml file
            Transformer transformer = TransformerFactory.newInstance().newTransformer();
            // The properties are read, amended and set back, so the transformer's other defaults
            // are kept while UTF-8 and indentation are added.
            Properties outputProperties = transformer.getOutputProperties();
            outputProperties.setProperty(OutputKeys.ENCODING, "UTF-8");
            outputProperties.setProperty(OutputKeys.INDENT, "yes");
            transformer.setOutputProperties(outputProperties);
            try (FileOutputStream fileOutputStream = new FileOutputStream(
                    getTemplateFilePath() + EXTENSION_XML)) {
                transformer.transform(new DOMSource(document), new StreamResult(fileOutputStream));
            }

        } catch (Exception e) {
            // Checked and runtime exceptions both land here, including a missing Constructors or
            // ModelGeneration element, and reach Ant as one build failure.
            throw new BuildException(e);
        }
    }

    /**
     * Turns the cloned Node element into the streaming time series node
     */
    private void setStreamingTSProperty(Node node, Document document) {

        Element element = (Element) node;

        // Set the default value of the property buildScoreModelOnly to true
        NodeList propertyList = element.getElementsByTagName("Property");
        // Every Property named buildScoreModelOnly anywhere inside the clone is changed, not just
        // the first.
        for (int j = 0; j < propertyList.getLength(); j++) {
            Element property = (Element) propertyList.item(j);
            if (property.getAttribute("name").equals("buildScoreModelOnly")) {
                property.setAttribute("defaultValue", "true");
            }
        }

        // Hide the build model checkboxes.
        NodeList controlList = element.getElementsByTagName("CheckBoxControl");
        for (int j = 0; j < controlList.getLength(); j++) {
            Element control = (Element) controlList.item(j);
            if (control.getAttribute("property").equals("continueEstimation")
                    || control.getAttribute("property").equals("buildScoreModelOnly")) {

                // New Visible and Condition elements are made for each matching checkbox, because
                // one DOM node cannot have two parents. The condition compares continueEstimation
                // with a single space.
                Element visible = (Element) document.createElement("Visible");
                Element condition = (Element) document.createElement("Condition");
                condition.setAttribute("op", "equals");
                condition.setAttribute("property", "continueEstimation");
                condition.setAttribute("value", " ");
                visible.appendChild(condition);
                control.appendChild(visible);
            }
        }

        // Add attributes of the tag element
        element.setAttribute("id", "ts_streaming");
        element.setAttribute("scriptName", "ts_streaming");
        element.setAttribute("type", "dataTransformer");
        element.setAttribute("palette", "recordOp");
        // onASPalette is removed rather than changed, so the streaming node carries no value for
        // it.
        element.removeAttribute("onASPalette");
        element.setAttribute("relativeTo", "append");
        element.setAttribute("resourceKey", "ts_streaming");
        element.setAttribute("delegate", "com.ibm.spss.ts.delegates.StreamingNodeDelegate");
        element.setAttribute("helpLink", "timeser_as_fields.htm");

        // Remove the constructor from the top level tag
        Node Constructors = element.getElementsByTagName("Constructors").item(0);
        Constructors.getParentNode().removeChild(Constructors);
        // Remove the ModelGeneration from the top level tag
        Node ModelGeneration = element.getElementsByTagName(MODEL_GENERATION).item(0);
        ModelGeneration.getParentNode().removeChild(ModelGeneration);

        // Remove the Model Tab
        NodeList systemControlsList = element.getElementsByTagName(SYSTEM_CONTROLS);
        for (int j = 0; j < systemControlsList.getLength(); j++) {
            Element systemControl = (Element) systemControlsList.item(j);
            // The controlsId match ignores case, so "modelgeneration" is removed as well.
            if (systemControl.getAttribute(CONTROLS_ID).equalsIgnoreCase(MODEL_GENERATION)) {
                systemControl.getParentNode().removeChild(systemControl);
            }
        }

        // Remove the Output Tab
        NodeList tabList = element.getElementsByTagName("Tab");
        for (int j = 0; j < tabList.getLength(); j++) {
            Element tab = (Element) tabList.item(j);
            // Removing a Tab also removes any tabs nested inside it.
            if (tab.getAttribute("resourceKey").equals("outputTab")) {
                tab.getParentNode().removeChild(tab);
            }
        }

        // Set help links for the top tabs.
        setHelpLink(element);
    }

    /**
     * Add help links for the top tabs
     */
    private void setHelpLink(Element element) {
        // This runs after the output tab is removed, so only the tabs that remain in the clone are
        // searched.
        NodeList tabList = element.getElementsByTagName("Tab");
        for (int j = 0; j < tabList.getLength(); j++) {
            Element tab = (Element) tabList.item(j);
            // getAttribute returns an empty string when resourceKey is absent, so such tabs match
            // no branch and keep their existing help link.
            String value = tab.getAttribute("resourceKey");
            if (value.equals("FieldsTab")) {
                tab.setAttribute("helpLink", "timeser_as_fields_streaming.htm");
            } else if (value.equals("ObservationTab")) {
                tab.setAttribute("helpLink", "timeser_as_observations_streaming.htm");
            } else if (value.equals("TimeIntervalTab")) {
                tab.setAttribute("helpLink", "timeser_as_time_intervals_streaming.htm");
            } else if (value.equals("aggregation_and_distribution")) {
                tab.setAttribute("helpLink", "timeser_as_agg_dist_streaming.htm");
            } else if (value.equals("missing_value_handling")) {
                tab.setAttribute("helpLink", "timeser_as_missing_value_streaming.htm");
            } else if (value.equals("estimation_period")) {
                tab.setAttribute("helpLink", "timeser_as_estimate_streaming.htm");
            } else if (value.equals("general")) {
                tab.setAttribute("helpLink", "timeser_as_build_options_streaming.htm");
            } else if (value.equals("ModelOptions")) {
                tab.setAttribute("helpLink", "timeser_as_modeltab_streaming.htm");
            }
        }
    }

    /**
     * @return Returns the templateFilePath.
     */
    public String getTemplateFilePath() {
        // Returns the raw prefix that execute joins to both file names.
        return templateFilePath;
    }

    /**
     * @param templateFilePath
     *            The templateFilePath to set.
     */
    public void setTemplateFilePath(String templateFilePath) {
        // No separator is added here; pass a value that already ends with one.
        this.templateFilePath = templateFilePath;
    }
}
