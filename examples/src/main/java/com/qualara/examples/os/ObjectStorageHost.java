/*
 * Starts a local object store holding two containers, registers four connections in the extension
 * host's session, creates one object-storage node, applies the command-line properties, then
 * prints the Swift connections offered, the validation diagnostics and the computed path and
 * options values. main owns the store's lifetime, and run does the node work. browse optionally
 * drives the node's Swing dialog from the main thread: it hands each UI read and click to the
 * event thread and polls for the windows those clicks open. pick and find inspect the dialog that
 * is shown.
 */
package com.qualara.examples.os;

import com.qualara.psapi.core.ConnectionDetail;
import com.qualara.psapi.core.StructuredValue;
import com.qualara.psapi.extensions.common.Diagnostic;
import com.qualara.psapi.extensions.common.spi2.PropertyValidator;
import com.qualara.psapi.extensions.common.spi2.PropertyValueProvider;
import com.qualara.psapi.extensions.ui.spi.PropertyControl;
import com.qualara.psapi.host.ExtensionHost;
import com.qualara.psapi.host.HostDialog;
import com.qualara.psapi.host.HostSession;
import com.qualara.standin.swift.SwiftStandIn;
import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

/**
 * The example host of the object-storage nodes (008_os), with a stand-in object store on 127.0.0.1 holding the
 * containers {@code sales} (2024/q1.csv, 2024/q2.csv) and {@code empty}, and four stored connections: {@code swift1}
 * (the store), {@code swift2} (a wrong password), {@code swift3} (a region the store does not serve) and {@code db1}
 * (not an object-store connection).
 * <p>
 * Arguments: {@code [--node=os_import|os_export] [--browse] [name=value]...}; {@code swift_connection=ID} chooses a
 * stored connection (empty: none; an ID not stored: an unknown one). It prints the Swift connections the node offers,
 * the validation of its properties and the run-time properties it computes. With {@code --browse} (needs a display)
 * it opens the node's dialog, presses Browse on the container and then on the file control, prints the names listed
 * (or the error shown), picks the value given by swift_container / swift_file (or the first) and prints the choice.
 */
public final class ObjectStorageHost {
    private ObjectStorageHost() {
    }

    public static void main(String[] args) throws Exception {
        // The store accepts user analyst, password secret, project p1 and region RegionOne. Each
        // connection built in run differs from these in at most one value: swift2 in its password,
        // swift3 in its region.
        SwiftStandIn store = new SwiftStandIn("analyst", "secret", "p1", "RegionOne")
                .putObject("sales", "2024/q1.csv", "region,amount\nNorth,10\n".getBytes(StandardCharsets.UTF_8))
                .putObject("sales", "2024/q2.csv", "region,amount\nSouth,12\n".getBytes(StandardCharsets.UTF_8))
                .putContainer("empty");
        // Every stored connection gets this same authentication URL, built from the base address
        // that start returns.
        String authUrl = store.start() + "/auth/tokens";
        // The finally block stops the store even when run or browse throws.
        try {
            run(args, authUrl);
        } finally {
            store.stop();
        }
    }

    /**
     * Returns a new mutable attribute map on each call. The tenant is fixed at p1, matching the
     * project the store was created with.
     */
    static Map<String, String> connection(String authUrl, String user, String password, String region) {
        Map<String, String> c = new HashMap<>();
        c.put("auth_url", authUrl);
        c.put("username", user);
        c.put("password", password);
        c.put("tenant", "p1");
        c.put("region", region);
        return c;
    }

    private static void run(String[] args, String authUrl) throws Exception {
        // Only connections registered under this type are listed further down, so db1, registered
        // as database, is offered nowhere.
        String type = "com.ibm.spss.modeler.spark.os.SwiftConnection";
        ExtensionHost host = ExtensionHost.load("com/ibm/spss/modeler/spark/os/extension.xml");
        HostSession session = host.getSession();
        session.addConnection(type, "swift1", "Sales store", connection(authUrl, "analyst", "secret", "RegionOne"));
        session.addConnection(type, "swift2", "Wrong password", connection(authUrl, "analyst", "guess", "RegionOne"));
        session.addConnection(type, "swift3", "Other region", connection(authUrl, "analyst", "secret", "Elsewhere"));
        session.addConnection("database", "db1", "Warehouse", new HashMap<>());
        String nodeId = "os_import";
        boolean browse = false;
        List<String> properties = new ArrayList<>();
        // Every argument that is not one of the two flags must contain '='. Without one, indexOf
        // returns -1 and substring(0, -1) throws when the properties are applied.
        for (String a : args) {
            if (a.startsWith("--node=")) {
                // 7 is the length of "--node=".
                nodeId = a.substring(7);
            } else if (a.equals("--browse")) {
                browse = true;
            } else {
                properties.add(a);
            }
        }
        ExtensionHost.Hosted hosted = host.createNode(nodeId);
        for (String p : properties) {
            String name = p.substring(0, p.indexOf('='));
            String value = p.substring(p.indexOf('=') + 1);
            if (name.equals("swift_connection")) {
                // a connection the session does not hold keeps its id as its name
                String label = value;
                // If the view returns more than one detail, the name of the last one wins.
                for (ConnectionDetail d : session.getConnectionDetailView("stream").byId(value).getDetails()) {
                    label = d.getName();
                }
                // The structured value holds the connection id in attribute 0 and its label in
                // attribute 1. The result of the chain is written back to the node.
                StructuredValue v = (StructuredValue) hosted.getNode().getPropertyValue(name);
                hosted.getNode().setPropertyValue(name, v.changeAttributeValue(0, value).changeAttributeValue(1, label));
            } else {
                hosted.set(name, value);
            }
        }
        System.out.println("Node " + nodeId + " (" + hosted.getDelegate().getClass().getName() + ")");
        for (ConnectionDetail d : session.getConnectionDetailView("stream").byType(type).getDetails()) {
            System.out.println("Swift connection " + d.getId() + ": " + d.getName());
        }
        // Both casts require the delegate to implement PropertyValidator and
        // PropertyValueProvider; otherwise a ClassCastException ends the run. The snapshots are
        // taken after every argument property has been applied.
        List<Diagnostic> diagnostics = ((PropertyValidator) hosted.getDelegate()).validateProperties(hosted.getNode().snapshot());
        System.out.println(diagnostics.isEmpty() ? "Valid" : "Invalid: " + diagnostics);
        Map<String, Object> computed = ((PropertyValueProvider) hosted.getDelegate())
                .computePropertyValues(Arrays.asList("path", "options"), hosted.getNode().snapshot());
        // Sorting the keys keeps the printed order fixed, whatever order the returned map uses.
        for (String key : new java.util.TreeSet<>(computed.keySet())) {
            System.out.println("Computed " + key + " = " + computed.get(key));
        }
        if (browse) {
            browse(hosted);
        }
    }

    private static void browse(ExtensionHost.Hosted hosted) throws Exception {
        JFrame frame = new JFrame(hosted.getNode().getID());
        // The one-element array lets the event-thread lambda hand the dialog to the main thread,
        // which reads it after invokeAndWait returns.
        HostDialog[] dialog = new HostDialog[1];
        SwingUtilities.invokeAndWait(() -> {
            try {
                dialog[0] = hosted.dialog(frame);
            } catch (Exception e) {
                // The lambda cannot throw checked exceptions, so a failure is wrapped, and
                // invokeAndWait reports it as an InvocationTargetException.
                throw new IllegalStateException(e);
            }
            JPanel panel = new JPanel();
            dialog[0].getControls().values().forEach(c -> panel.add(c.getUIComponent()));
            frame.add(panel);
            frame.pack();
            frame.setVisible(true);
        });
        JComboBox<?> combo = (JComboBox<?>) dialog[0].getControls().get("swift_connection").getUIComponent();
        // Waits at most 50 × 100 ms = 5 s for the combo to hold three items, one per stored Swift
        // connection. After the timeout it carries on with whatever items are there.
        for (int i = 0; i < 50 && combo.getItemCount() < 3; i++) {
            Thread.sleep(100);
        }
        SwingUtilities.invokeAndWait(() -> {
            for (int i = 0; i < combo.getItemCount(); i++) {
                System.out.println("Connection offered: " + combo.getItemAt(i));
            }
            System.out.println("Connection chosen: " + dialog[0].getControlValue("swift_connection"));
        });
        for (String property : new String[] { "swift_container", "swift_file" }) {
            PropertyControl control = dialog[0].getControls().get(property);
            Object wanted = hosted.getNode().getPropertyValue(property);
            // The control's component must be a Container, and the first JButton found depth-first
            // is the one pressed.
            AbstractButton button = find((Container) control.getUIComponent(), JButton.class);
            // invokeLater is used because, if the button opens a modal dialog, doClick does not
            // return until that dialog closes, and invokeAndWait would never return.
            SwingUtilities.invokeLater(button::doClick);
            JDialog shown = null;
            // Polls every 100 ms with no time limit until some JDialog is visible. If several are
            // visible, the last one in getWindows order is used.
            while (shown == null) {
                Thread.sleep(100);
                for (Window w : Window.getWindows()) {
                    if (w instanceof JDialog && w.isVisible()) {
                        shown = (JDialog) w;
                    }
                }
            }
            // An effectively final copy, so the lambda can use it.
            JDialog d = shown;
            SwingUtilities.invokeAndWait(() -> pick(d, property, wanted));
            // A fixed pause before the control's value is read.
            Thread.sleep(200);
            SwingUtilities.invokeAndWait(() -> System.out.println("Chosen " + property + " = " + control.getControlValue()));
            SwingUtilities.invokeAndWait(() -> dialog[0].setControlValue(property, control.getControlValue()));
        }
        SwingUtilities.invokeAndWait(frame::dispose);
    }

    /** Prints what the shown dialog lists (or the error it shows), chooses and closes it. */
    private static void pick(JDialog d, String property, Object wanted) {
        // Any option pane in the dialog is treated as the error, and its message is expected to be
        // an Object array.
        JOptionPane error = find(d.getContentPane(), JOptionPane.class);
        if (error != null) {
            System.out.println("Error shown for " + property + ": " + Arrays.toString((Object[]) error.getMessage()));
            d.dispose();
            return;
        }
        // A dialog without an option pane is expected to hold a JList.
        JList<?> list = find(d.getContentPane(), JList.class);
        List<Object> names = new ArrayList<>();
        for (int i = 0; i < list.getModel().getSize(); i++) {
            names.add(list.getModel().getElementAt(i));
        }
        System.out.println("Listed for " + property + ": " + names);
        // Selects the wanted value if it is listed, otherwise the first name, otherwise null. For
        // example, wanted 2024/q3.csv against [2024/q1.csv, 2024/q2.csv] selects 2024/q1.csv.
        list.setSelectedValue(names.contains(wanted) ? wanted : names.isEmpty() ? null : names.get(0), false);
        // Confirms through the root pane's default button, which must be set.
        d.getRootPane().getDefaultButton().doClick();
    }

    /**
     * A depth-first search in component order that tests each component before its children. It
     * returns the first match, or null if there is none.
     */
    private static <T> T find(Container parent, Class<T> type) {
        for (Component c : parent.getComponents()) {
            if (type.isInstance(c)) {
                return type.cast(c);
            }
            if (c instanceof Container) {
                T found = find((Container) c, type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
