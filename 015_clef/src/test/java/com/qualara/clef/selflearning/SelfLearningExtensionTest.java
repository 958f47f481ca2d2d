/*
 * Tests the self-learning model node's output panel and two of its dialog controls. graph writes
 * one spec element, panel joins several inside a graphs element, stores them as the nvizn_spec
 * container of a new node and returns the output panel's component, and find collects components
 * of one type in tree order so that the tests can index Graphboards, combo boxes and labels. The
 * list and table controls are checked both through the dialog and through their models directly.
 * Tests that show windows are skipped without a display.
 */
package com.qualara.clef.selflearning;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.qualara.clef.selflearning.propertycontrols.list.StringListModel;
import com.qualara.clef.selflearning.propertycontrols.table.CustomSettings;
import com.qualara.clef.selflearning.propertycontrols.table.CustomTableModel;
import com.qualara.psapi.extensions.ui.spi.PropertyControl;
import com.qualara.psapi.host.ExtensionHost;
import com.qualara.psapi.host.HostContainer;
import com.qualara.vis.graphboard.Graphboard;
import java.awt.Component;
import java.awt.Container;
import java.awt.GraphicsEnvironment;
import java.awt.Window;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import org.junit.Assume;
import org.junit.Test;

public class SelfLearningExtensionTest {

    /**
     * Builds one graph element: a model control, an optional displayevaluation control (null
     * leaves it out), an optional one-row dataSource, and one board per name whose text is the
     * model and board name; graph("A", "true", true, "association") gives a board reading "A
     * association", the text that getSpecification is compared with.
     */
    private static String graph(String model, String display, boolean data, String... boards) {
        StringBuilder sb = new StringBuilder("<graph id='" + model + "'><control name='model' value='" + model + "'/>");
        if (display != null) {
            sb.append("<control name='displayevaluation' value='" + display + "'/>");
        }
        if (data) {
            sb.append("<dataSource name='perf'><row field='age' value='0.4'/></dataSource>");
        }
        for (String b : boards) {
            sb.append("<board name='" + b + "'>" + model + " " + b + "</board>");
        }
        return sb.append("</graph>").toString();
    }

    /**
     * A new host is loaded on every call, so each panel belongs to a node of its own.
     */
    private static JComponent panel(String graphs) throws Exception {
        ExtensionHost.Hosted node = ExtensionHost.load("com/qualara/clef/selflearning/extension.xml")
                .createNode("selflearning_model");
        node.getNode().putContentContainer("nvizn_spec", HostContainer.text("nvizn_spec", "<graphs>" + graphs + "</graphs>"));
        return node.panel("selflearning_output", null).getUIComponent();
    }

    /**
     * Adds c before its children, so the list is in depth-first tree order, which the tests rely
     * on when they index it.
     */
    private static <T> List<T> find(Component c, Class<T> type, List<T> found) {
        if (type.isInstance(c)) {
            found.add(type.cast(c));
        }
        if (c instanceof Container) {
            for (Component child : ((Container) c).getComponents()) {
                find(child, type, found);
            }
        }
        return found;
    }

    @Test
    public void panelDrawsPerformanceAndImportanceThenAssociation() throws Exception {
        // Although B is given first, the panel opens on A; the first board shows performance, the
        // second shows importance, the second combo switches the second board to association, and
        // choosing B in the first combo updates both boards while association is kept.
        JComponent p = panel(graph("B", "true", true, "modePerformance", "varImportance", "association")
                + graph("A", "true", true, "modePerformance", "varImportance", "association"));
        List<Graphboard> boards = find(p, Graphboard.class, new ArrayList<>());
        assertEquals("A modePerformance", boards.get(0).getSpecification());
        assertEquals("A varImportance", boards.get(1).getSpecification());
        List<JComboBox> combos = find(p, JComboBox.class, new ArrayList<>());
        combos.get(1).setSelectedItem("Association");
        assertEquals("A association", boards.get(1).getSpecification());
        combos.get(0).setSelectedItem("B");
        assertEquals("B modePerformance", boards.get(0).getSpecification());
        assertEquals("B association", boards.get(1).getSpecification());
    }

    @Test
    public void singleBoardFollowsTheChosenModel() throws Exception {
        JComponent p = panel(graph("A", "true", true, "modRelAndVarImp") + graph("B", "true", true, "modRelAndVarImp"));
        Graphboard board = find(p, Graphboard.class, new ArrayList<>()).get(0);
        // A single modRelAndVarImp board is shown with editing enabled.
        assertTrue(board.isEditEnabled());
        assertEquals("A modRelAndVarImp", board.getSpecification());
        find(p, JComboBox.class, new ArrayList<>()).get(0).setSelectedItem("B");
        // The board is looked up again after the selection, so the check does not depend on the
        // same Graphboard object being reused.
        assertEquals("B modRelAndVarImp", find(p, Graphboard.class, new ArrayList<>()).get(0).getSpecification());
    }

    @Test
    public void singleBoardIsLaidOutAgainWhenAnotherModelIsChosen() throws Exception {
        Assume.assumeFalse("needs a display", GraphicsEnvironment.isHeadless());
        JComponent p = panel(graph("A", "true", true, "modRelAndVarImp") + graph("B", "true", true, "modRelAndVarImp"));
        // The frame is built and shown on the event thread; after B is chosen, the panel must be
        // valid again, which means it has been laid out anew.
        JFrame frame = new JFrame();
        SwingUtilities.invokeAndWait(() -> {
            frame.add(p);
            frame.pack();
            frame.setVisible(true);
        });
        SwingUtilities.invokeAndWait(() -> find(p, JComboBox.class, new ArrayList<>()).get(0).setSelectedItem("B"));
        SwingUtilities.invokeAndWait(() -> assertTrue(p.isValid()));
        frame.dispose();
    }

    @Test
    public void panelWithoutDataOrDisplayedGraphsSaysSo() throws Exception {
        // A graph without a dataSource produces the no-data message in a label.
        assertEquals("No data is available for the model graphs.",
                find(panel(graph("A", "true", false, "modRelAndVarImp")), JLabel.class, new ArrayList<>()).get(0).getText());
        // a graph without the displayevaluation control is not shown, and does not stop the others
        assertEquals("No model graph is selected for display.",
                find(panel(graph("A", null, true, "modRelAndVarImp") + graph("B", "false", true, "modRelAndVarImp")),
                        JLabel.class, new ArrayList<>()).get(0).getText());
        // Graph A lacks displayevaluation and has an unrecognised board x, so only B's board is
        // drawn, and exactly one Graphboard is found.
        assertTrue(find(panel(graph("A", null, true, "x") + graph("B", "true", true, "modRelAndVarImp")),
                Graphboard.class, new ArrayList<>()).size() == 1);
    }

    /**
     * Returns the control registered for the property in the dialog of a newly created node.
     */
    private static PropertyControl control(String property) throws Exception {
        return ExtensionHost.load("com/qualara/clef/selflearning/extension.xml").createNode("selflearning_model")
                .dialog(null).getControls().get(property);
    }

    @Test
    public void listControlKeepsACopyAndRejectsEmptyAndDuplicateValues() throws Exception {
        PropertyControl list = control("string_list");
        List<String> values = new ArrayList<>(Arrays.asList("a", "b"));
        // The control keeps its own copy: adding "c" afterwards is not seen, and each call to get
        // returns a new list.
        list.setControlValue(values);
        values.add("c");
        assertEquals(Arrays.asList("a", "b"), list.getControlValue());
        assertNotSame(list.getControlValue(), list.getControlValue());

        StringListModel model = new StringListModel();
        model.setValues(Arrays.asList("a"));
        // An empty string and a value that is already present are both refused, each with its own
        // message.
        for (String bad : new String[] {"", "a"}) {
            try {
                model.addValue(bad);
                fail(bad);
            } catch (Exception e) {
                assertEquals(bad.isEmpty() ? "The value must not be empty." : "The value is already in the list.", e.getMessage());
            }
        }
    }

    @Test
    public void tableControlDecodesEncodesAndValidatesEdits() throws Exception {
        PropertyControl table = control("custom_settings");
        // DEMIM_STRING separates the three parts of an entry; of the three entries, only the first
        // survives, since "bad" has no separators and the y entry, whose last part is TRUE, is
        // dropped as well.
        String d = CustomSettings.DEMIM_STRING;
        table.setControlValue(Arrays.asList("x" + d + "2.5" + d + "true", "bad", "y" + d + "1.0" + d + "TRUE"));
        assertEquals(Arrays.asList("x" + d + "2.5" + d + "true"), table.getControlValue());

        CustomTableModel model = new CustomTableModel();
        model.setValues(Arrays.asList("x" + d + "2.5" + d + "true", "z" + d + "1.0" + d + "false"));
        // Row 0's value is set to "0", and its third column must not be editable.
        model.setValueAt("0", 0, 1);
        assertFalse(model.isCellEditable(0, 2));
        // A row may keep its own name, x, but taking z, which row 1 already uses, is refused.
        model.checkEditValue("x", 0);
        try {
            model.checkEditValue("z", 0);
            fail();
        } catch (Exception e) {
            assertEquals("The value is already in the table.", e.getMessage());
        }
    }

    @Test
    public void actionHandlerNamesTheActionAndTheNode() throws Exception {
        Assume.assumeFalse("needs a display", GraphicsEnvironment.isHeadless());
        ExtensionHost.Hosted node = ExtensionHost.load("com/qualara/clef/selflearning/extension.xml")
                .createNode("selflearning_model");
        // The action runs later on the event thread, leaving the test thread free to find and
        // close the message window.
        SwingUtilities.invokeLater(() -> {
            try {
                node.action("selflearning_action", null);
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });
        JOptionPane message = null;
        // Polls every 100 ms, up to 100 times, for a visible window that contains a JOptionPane,
        // and disposes it; if none appears, message stays null and the final assertion fails with
        // a NullPointerException.
        for (int i = 0; i < 100 && message == null; i++) {
            Thread.sleep(100);
            for (Window w : Window.getWindows()) {
                if (w.isVisible() && !find(w, JOptionPane.class, new ArrayList<>()).isEmpty()) {
                    message = find(w, JOptionPane.class, new ArrayList<>()).get(0);
                    w.dispose();
                }
            }
        }
        assertEquals("You selected action 'selflearning_action' for selflearning_model", message.getMessage());
    }
}
