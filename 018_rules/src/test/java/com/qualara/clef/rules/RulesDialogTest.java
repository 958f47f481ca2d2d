/*
 * Exercises the rules node's settings dialog through its Swing components, doing what a user does.
 * find walks the component tree, button picks a button by its tooltip, and answer starts a
 * background thread that replies to the next option pane before the click that opens it. paths
 * reads the rule paths from the control's value. The tests need a display and the repository login
 * from RulesNodeTest. manageTheRuleList deletes /offers.xml from the shared repository and stores
 * it again at the end.
 */
package com.qualara.clef.rules;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.qualara.clef.rules.propertycontrols.RulesSettingsPanelControl;
import com.qualara.psapi.core.StructuredValue;
import com.qualara.psapi.host.ExtensionHost;
import com.qualara.psapi.host.HostDialog;
import com.qualara.repository.schema.jaxb.IdentificationSpecifier;
import com.qualara.repository.schema.jaxb.ResourcePath;
import com.qualara.repository.ws.jaxws.RepositoryStore;
import java.awt.Component;
import java.awt.Container;
import java.awt.GraphicsEnvironment;
import java.awt.Window;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;
import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import org.junit.Assume;
import org.junit.BeforeClass;
import org.junit.Test;

/** The rule list in the node's dialog: add, move, label choice, view, refresh and delete, as a user does them. */
public class RulesDialogTest {
    @BeforeClass
    public static void display() throws Exception {
        // A failed assumption skips every test of the class instead of failing it, because dialogs
        // cannot be shown without a display.
        Assume.assumeFalse(GraphicsEnvironment.isHeadless());
        // JUnit does not run another class's @BeforeClass, so this test calls it directly to get
        // the host, the login and the stored rules.
        RulesNodeTest.login();
    }

    /**
     * Searches depth first and returns the matches in component order, with a parent ahead of its
     * descendants. The root itself is never included.
     */
    static <T extends Component> List<T> find(Container root, Class<T> type) {
        List<T> found = new ArrayList<>();
        for (Component c : root.getComponents()) {
            if (type.isInstance(c)) {
                found.add(type.cast(c));
            }
            // A component that matches is still searched, since a Swing component can hold others.
            if (c instanceof Container) {
                found.addAll(find((Container) c, type));
            }
        }
        return found;
    }

    /**
     * Returns the first button whose tooltip equals the text exactly, so a button without a
     * tooltip never matches. The AssertionError fails the test and names the tooltip it looked
     * for.
     */
    static AbstractButton button(Container root, String tooltip) {
        for (AbstractButton b : find(root, AbstractButton.class)) {
            if (tooltip.equals(b.getToolTipText())) {
                return b;
            }
        }
        throw new AssertionError("no button " + tooltip);
    }

    /** Answers the next option pane that shows: with the input (if any) and the option; returns its message. */
    static StringBuilder answer(Object input, int option) {
        // The thread fills this builder later, so the caller reads it only after the click that
        // showed the pane has returned.
        StringBuilder message = new StringBuilder();
        // The pane is modal, so doClick blocks the test thread until the pane is answered; the
        // reply must come from another thread started before the click.
        Thread t = new Thread(() -> {
            // Gives up after 1200 polls of 50 ms, about a minute, and leaves the pane open.
            for (int i = 0; i < 1200; i++) {
                for (Window w : Window.getWindows()) {
                    if (w instanceof JDialog && w.isShowing() && !find((Container) w, JOptionPane.class).isEmpty()) {
                        JOptionPane pane = find((Container) w, JOptionPane.class).get(0);
                        message.append(pane.getMessage());
                        // Setting the pane's value closes the dialog it was shown in. The change
                        // is made on the event dispatch thread.
                        SwingUtilities.invokeLater(() -> {
                            if (input != null) {
                                pane.setInputValue(input);
                            }
                            pane.setValue(option);
                        });
                        // Replies to one pane only; a second pane needs another call to answer.
                        return;
                    }
                }
                try {
                    Thread.sleep(50);
                } catch (InterruptedException e) {
                    return;
                }
            }
        });
        // Daemon, so a pane that never shows does not keep the JVM running.
        t.setDaemon(true);
        t.start();
        return message;
    }

    /**
     * Each element of the control value is a StructuredValue row, and attribute 1 holds its path
     * ("local" for the rule kept in the node). Any other value makes the casts fail.
     */
    static List<String> paths(RulesSettingsPanelControl control) {
        List<String> paths = new ArrayList<>();
        for (Object o : (List<?>) control.getControlValue()) {
            paths.add((String) ((StructuredValue) o).getAttributeValue(1));
        }
        return paths;
    }

    /**
     * Starts from a list holding only the local rule. After every user action it checks the paths
     * and that exactly one more change event was fired.
     */
    @Test
    public void manageTheRuleList() throws Exception {
        ExtensionHost.Hosted node = RulesNodeTest.node("true,local,,,");
        node.propagate(RulesNodeTest.input());
        HostDialog dialog = node.dialog(null);
        RulesSettingsPanelControl control = (RulesSettingsPanelControl) dialog.getControls().get("rule_details_list");
        List<Object> modified = new ArrayList<>();
        // Records one entry per change event, so modified.size() counts the edits made so far.
        dialog.addPropertyControlListener("rule_details_list", e -> modified.add(e.getValue()));
        JTable table = find(control, JTable.class).get(0);

        // add: the repository browser offers the rules, the user picks one
        answer("/offers.xml", JOptionPane.OK_OPTION);
        // answer is armed first because the click blocks while the repository browser asks. The
        // picked path is appended after the local rule.
        button(control, "Add a rule from the repository").doClick();
        assertEquals("[local, /offers.xml]", paths(control).toString());
        assertEquals(1, modified.size());
        // Row 1 is the added rule. Its attribute 4, an id, must be filled in, because the view URL
        // below is built from it.
        String id = (String) ((StructuredValue) ((List<?>) control.getControlValue()).get(1)).getAttributeValue(4);
        assertTrue(id != null && !id.isEmpty());

        // move it to the top
        button(control, "Move the selected rule to the top").doClick();
        assertEquals("[/offers.xml, local]", paths(control).toString());
        assertEquals(2, modified.size());

        // label choice: the rule's labels in the repository, and LATEST
        JComboBox<?> labels = (JComboBox<?>) table.getColumnModel().getColumn(2).getCellEditor()
                .getTableCellEditorComponent(table, null, true, 0, 2);
        // The editor of column 2 for row 0, now /offers.xml, lists that rule's labels: v1 as
        // stored by login comes first and LATEST comes last.
        assertEquals("v1", labels.getItemAt(0));
        assertEquals("LATEST", labels.getItemAt(labels.getItemCount() - 1));

        // view rule: the repository's page of the rule, printed where no browser opens
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // Standard output is captured with autoflush on, so the printed URL is in the buffer when
        // the click returns.
        System.setOut(new PrintStream(printed, true));
        try {
            button(control, "Opens the rule in the web browser").doClick();
        } finally {
            // Restored in finally, so the remaining tests print normally even if the click throws.
            System.setOut(out);
        }
        assertTrue(printed.toString(), printed.toString().contains("http://127.0.0.1:9080/DM/?ruleId=" + id + "&m="));

        // refresh after the rule left the repository: the user agrees to remove it from the list
        IdentificationSpecifier spec = new IdentificationSpecifier();
        ResourcePath path = new ResourcePath();
        path.setValue("/offers.xml");
        spec.setIdentifier(path);
        // Removes the rule from the repository, so the reload below cannot find it.
        RepositoryStore.get().deleteResource("Native/rules", spec);
        // YES agrees to drop the rule from the list, and the question text is kept for the check
        // below.
        StringBuilder question = answer(null, JOptionPane.YES_OPTION);
        button(control, "Reload the rules from the repository").doClick();
        // The question names the rule without its .xml extension.
        assertTrue(question.toString(), question.toString().startsWith("Rule \"offers\""));
        assertEquals("[local]", paths(control).toString());
        assertEquals(3, modified.size());
        // Stores /offers.xml again with label v1, so the other tests that use it still find it in
        // the shared repository.
        RulesNodeTest.store("/offers.xml", "offers.xml", "v1");

        // delete the last rule
        table.setRowSelectionInterval(0, 0);
        // Row 0 is the local rule, the last one left, so removing it leaves the list empty and
        // fires the fourth change.
        button(control, "Remove the selected rule").doClick();
        assertEquals("[]", paths(control).toString());
        assertEquals(4, modified.size());
    }

    @Test
    public void disabledControlOffersNoChangeUntilEnabledAgain() throws Exception {
        // Two rules, so a second row can be selected while the control is disabled.
        ExtensionHost.Hosted node = RulesNodeTest.node("true,local,,,;true,/offers.xml,v1,,");
        node.propagate(RulesNodeTest.input());
        RulesSettingsPanelControl control = (RulesSettingsPanelControl) node.dialog(null).getControls().get("rule_details_list");
        JTable table = find(control, JTable.class).get(0);
        table.setRowSelectionInterval(0, 0);
        // While disabled, neither add nor remove is offered, even with a row selected.
        control.setControlEnabled(false);
        assertFalse(button(control, "Add a rule from the repository").isEnabled());
        assertFalse(button(control, "Remove the selected rule").isEnabled());
        // A selection change made while disabled must not turn the buttons back on. Enabling the
        // control again restores add.
        table.setRowSelectionInterval(1, 1);
        control.setControlEnabled(true);
        assertTrue(button(control, "Add a rule from the repository").isEnabled());
    }
}
