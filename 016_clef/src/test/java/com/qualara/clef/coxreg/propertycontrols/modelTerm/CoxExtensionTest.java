/*
 * Tests the Cox regression node's HTML output panel, its value table and its model-term controls.
 * node() loads the extension, creates a coxreg node and propagates five fields: three inputs, a
 * time target and an id with no role. find returns the first component of a type in depth-first
 * order. Tests with real dialogs drive them on the event thread, while the test thread polls
 * Window.getWindows for the prompt or dialog to appear.
 */
package com.qualara.clef.coxreg.propertycontrols.modelTerm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.qualara.psapi.core.StructuredValue;
import com.qualara.psapi.extensions.ui.spi.PropertyControl;
import com.qualara.psapi.host.ExtensionHost;
import com.qualara.psapi.host.HostContainer;
import com.qualara.psapi.host.HostDataModel;
import com.qualara.psapi.host.HostDialog;
import java.awt.Component;
import java.awt.Container;
import java.awt.GraphicsEnvironment;
import java.awt.Window;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JEditorPane;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import org.junit.Assume;
import org.junit.Test;

public class CoxExtensionTest {

    private static ExtensionHost.Hosted node() throws Exception {
        ExtensionHost.Hosted node = ExtensionHost.load("com/qualara/clef/coxreg/extension.xml").createNode("coxreg");
        node.propagate(HostDataModel.of("age:integer:range:input", "sex:string:flag:input", "bmi:real:range:input",
                "time:real:range:target", "id:integer:typeless:none"));
        return node;
    }

    /**
     * Checks c before its children and returns the first match, or null when nothing in the tree
     * matches.
     */
    private static <T> T find(Component c, Class<T> type) {
        if (type.isInstance(c)) {
            return type.cast(c);
        }
        if (c instanceof Container) {
            for (Component child : ((Container) c).getComponents()) {
                T t = find(child, type);
                if (t != null) {
                    return t;
                }
            }
        }
        return null;
    }

    @Test
    public void htmlPanelShowsTheOutputWithItsImages() throws Exception {
        // Builds a zip in memory with a single entry, images/curve.png, of three bytes.
        ByteArrayOutputStream zip = new ByteArrayOutputStream();
        try (ZipOutputStream out = new ZipOutputStream(zip)) {
            out.putNextEntry(new ZipEntry("images/curve.png"));
            out.write(new byte[] {1, 2, 3});
        }
        ExtensionHost.Hosted node = node();
        // The HTML carries a font size of 80%, a <BR/> tag and a reference to the image stored in
        // the zip.
        node.getNode().putContentContainer("advanced_output", HostContainer.text("advanced_output",
                "<html><body><p style=\"font-size: 80%\">Cox<BR/>model</p><img src=\"images/curve.png\"></body></html>"));
        node.getNode().putContentContainer("zip_output", HostContainer.binary("zip_output", zip.toByteArray()));
        // The pane's page is a file URL, so the rewritten HTML can be read back from disk.
        JEditorPane pane = find(node.panel("coxreg_output", null).getUIComponent(), JEditorPane.class);
        File page = new File(pane.getPage().toURI());
        String html = new String(Files.readAllBytes(page.toPath()), "UTF-8");
        // The font size is rewritten to 100% and <BR/> is removed, the image is extracted next to
        // the page with its three bytes, and nothing is written to an images directory under the
        // working directory.
        assertTrue(html.contains("font-size: 100%") && !html.contains("<BR/>"));
        assertEquals(3, Files.size(page.toPath().resolveSibling("images/curve.png")));
        assertFalse(new File("images").exists());
    }

    @Test
    public void valueTableListsFieldsByModelTypeAndKeepsNonMeanValues() throws Exception {
        ExtensionHost.Hosted node = node();
        HostDialog dialog = node.dialog(null);
        PropertyControl values = dialog.getControls().get("value");
        JTable table = find(values.getUIComponent(), JTable.class);
        // The three input fields give three rows; time and id are not listed.
        assertEquals(3, table.getRowCount());
        // Setting age's value to 40 stores one entry, age with "40", as the only value that is not
        // the mean.
        table.setValueAt("40", 0, 1);
        List<?> stored = (List<?>) values.getControlValue();
        assertEquals(1, stored.size());
        assertEquals("age", ((StructuredValue) stored.get(0)).getAttributeValue(0));
        assertEquals("40", ((StructuredValue) stored.get(0)).getAttributeValue(1));

        // with interaction terms, the rows are the fields the terms name; saved values are merged in on top
        dialog.setControlValue("model_type", "Interactions");
        // The terms bmi*sex and bmi name the fields bmi and sex, and with an empty value these are
        // the only rows, bmi first.
        dialog.getControls().get("model_terms").setControlValue(Arrays.asList("bmi*sex", "bmi"));
        values.setControlValue(new ArrayList<>());
        assertEquals(Arrays.asList("bmi", "sex"), Arrays.asList(table.getValueAt(0, 0), table.getValueAt(1, 0)));
        // Restoring the stored value puts age with 40 on top, for three rows in all.
        values.setControlValue(stored);
        assertEquals(Arrays.asList("age", "40"), Arrays.asList(table.getValueAt(0, 0), table.getValueAt(0, 1)));
        assertEquals(3, table.getRowCount());
    }

    @Test
    public void valueTypedIntoTheTableReachesTheProperty() throws Exception {
        // Skipped without a display.
        Assume.assumeFalse("needs a display", GraphicsEnvironment.isHeadless());
        JDialog owner = new JDialog();
        ExtensionHost.Hosted node = node();
        HostDialog dialog = node.dialog(owner);
        JTable table = find(dialog.getControls().get("value").getUIComponent(), JTable.class);
        // age, an integer field: choosing to specify a value prompts for it
        SwingUtilities.invokeLater(() -> {
            // Index 1 in the row's editor combo asks for a value, which opens the prompt.
            table.editCellAt(0, 1);
            ((JComboBox<?>) table.getEditorComponent()).setSelectedIndex(1);
        });
        // The first prompt gets "abc", which is not a number, so a second prompt appears and gets
        // "45".
        answer("abc");
        answer("45");
        SwingUtilities.invokeAndWait(() -> assertEquals("45", table.getValueAt(0, 1)));
        // apply writes the control values to the node's value property.
        dialog.apply();
        List<?> stored = (List<?>) node.getNode().getPropertyValue("value");
        assertEquals(Arrays.asList("age", "45"), Arrays.asList(((StructuredValue) stored.get(0)).getAttributeValue(0),
                ((StructuredValue) stored.get(0)).getAttributeValue(1)));
        owner.dispose();
    }

    /** Waits for the value prompt and answers it; a text that is no number for the field is asked again. */
    private static void answer(String text) throws Exception {
        // Polls every 100 ms, up to 100 times, and keeps the pane from the last visible window
        // that holds one; if none appears, prompt is null and the call to invokeAndWait fails.
        JOptionPane pane = null;
        for (int i = 0; i < 100 && pane == null; i++) {
            Thread.sleep(100);
            for (Window w : Window.getWindows()) {
                if (w.isVisible() && find(w, JOptionPane.class) != null) {
                    pane = find(w, JOptionPane.class);
                }
            }
        }
        JOptionPane prompt = pane;
        SwingUtilities.invokeAndWait(() -> {
            // The input is set before the OK value, so the pane already holds the text when it
            // closes.
            prompt.setInputValue(text);
            prompt.setValue(JOptionPane.OK_OPTION);
        });
    }

    @Test
    public void modelTermsDialogAddsSortedTwoWayInteractions() throws Exception {
        Assume.assumeFalse("needs a display", GraphicsEnvironment.isHeadless());
        JDialog owner = new JDialog();
        ExtensionHost.Hosted node = node();
        // With time as the survival time, the field table lists the other four fields.
        node.set("survival_time", "time");
        CustomModelTermControl terms = (CustomModelTermControl) node.dialog(owner).getControls().get("model_terms");
        terms.setControlValue(new ArrayList<>(Arrays.asList("sex")));
        // The terms dialog is opened later on the event thread, while this thread polls for the
        // visible ModelItems window.
        SwingUtilities.invokeLater(terms::doNewAction);
        ModelItems items = null;
        for (int i = 0; i < 100 && items == null; i++) {
            Thread.sleep(100);
            for (Window w : Window.getWindows()) {
                if (w instanceof ModelItems && w.isVisible()) {
                    items = (ModelItems) w;
                }
            }
        }
        ModelItems dialog = items;
        SwingUtilities.invokeAndWait(() -> {
            JTable fields = find(dialog, JTable.class);
            assertEquals(4, fields.getRowCount());
            find(dialog, JComboBox.class).setSelectedIndex(2);
            // With all four rows selected in table order age, sex, bmi, id, Insert adds six pairs
            // named in that order, such as age*sex and sex*bmi, and the stored list sorts them by
            // name after the single term sex.
            fields.selectAll();
            // Every button labelled Insert is clicked.
            for (Component c : allButtons(dialog)) {
                if ("Insert".equals(((JButton) c).getText())) {
                    ((JButton) c).doClick();
                }
            }
        });
        // the terms follow the fields' order in the table; the list is sorted by order, then by name
        assertEquals("[sex, age*bmi, age*id, age*sex, bmi*id, sex*bmi, sex*id]", terms.getControlValue().toString());
        owner.dispose();
    }

    @Test
    public void modelPanelValueIsTheWholeTermListWithNoneSelected() throws Exception {
        // The private data field is set by reflection, and getControlValue must return the whole
        // term array as a list even though nothing is selected.
        Model model = new Model();
        java.lang.reflect.Field data = Model.class.getDeclaredField("data");
        data.setAccessible(true);
        data.set(model, new String[] {"age", "age*sex"});
        assertEquals(Arrays.asList("age", "age*sex"), model.getControlValue());
    }

    /**
     * Collects buttons recursively and does not search inside a JButton.
     */
    private static List<Component> allButtons(Container c) {
        List<Component> found = new ArrayList<>();
        for (Component child : c.getComponents()) {
            if (child instanceof JButton) {
                found.add(child);
            } else if (child instanceof Container) {
                found.addAll(allButtons((Container) child));
            }
        }
        return found;
    }
}
