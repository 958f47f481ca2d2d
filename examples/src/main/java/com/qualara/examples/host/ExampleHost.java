package com.qualara.examples.host;

import com.qualara.psapi.core.ContentContainer;
import com.qualara.psapi.data.DataModel;
import com.qualara.psapi.extensions.common.Diagnostic;
import com.qualara.psapi.extensions.common.ExtensionException;
import com.qualara.psapi.extensions.ui.spi.CustomFieldSelectionTable;
import com.qualara.psapi.extensions.ui.spi.PropertyControl;
import com.qualara.psapi.host.ExtensionHost;
import com.qualara.psapi.host.HostAslContext;
import com.qualara.psapi.host.HostContainer;
import com.qualara.psapi.host.HostDataModel;
import com.qualara.psapi.host.HostDialog;
import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.WindowConstants;
import javax.swing.text.JTextComponent;

/**
 * The example host of a node extension: does the desktop client's part for one node and prints what the node makes.
 * <p>
 * Arguments: {@code RESOURCE [OPTION | name=value | FIELD]...}
 * <ul>
 * <li>{@code RESOURCE}: the class-path path of the extension's extension.xml, e.g. {@code com/ibm/spss/le/extension.xml}
 * (each part keeps it in src/main/resources under its main package);</li>
 * <li>{@code --node=ID}: the Node of the extension.xml to create (default: the first);</li>
 * <li>{@code --xml}: ask for the execution XML instead of the ASL program;</li>
 * <li>{@code --dialog}: open the node's dialog (UI delegate and custom controls) in a window;</li>
 * <li>{@code --panel=ID}: create the output panel the Node lists and print what it shows (with {@code --dialog}, open it
 * in a window);</li>
 * <li>{@code --action=ID}: run the handler of the action the Node lists (it may open a window);</li>
 * <li>{@code name=value}: a node property, typed by its valueType in extension.xml;</li>
 * <li>{@code @NAME=FILE}: a content container of the node (e.g. the PMML of a model applier; a .zip FILE is binary);</li>
 * <li>{@code +NAME=FILE}: an output container of the build, delivered with the build-complete event;</li>
 * <li>{@code FIELD}: a field of the input data model, {@code name:storage[:measure[:role[:v1|v2...]]]}, e.g.
 * {@code age:integer:range:input}, {@code y:real:range:target}, {@code g:string:flag:in:F|M} (names in any case).</li>
 * </ul>
 * A FILE is a file path, or else a class-path resource. The host creates the node and its delegate from the
 * extension.xml, propagates the input data model and prints the output data model, then prints the ASL program the
 * node generates (or its execution XML) with the containers it uploads and the diagnostics it reports; when build
 * outputs are given, it delivers the build-complete event and prints the containers the node adds.
 */
public final class ExampleHost {
    private ExampleHost() {
    }

    public static void main(String[] args) throws Exception {
        // Exit status 2 signals a usage error.
        if (args.length == 0) {
            System.err.println("usage: ExampleHost RESOURCE [--node=ID] [--xml] [--dialog] [name=value] [@NAME=FILE] [+NAME=FILE] [FIELD]...");
            System.exit(2);
        }
        ExtensionHost host = ExtensionHost.load(args[0]);
        // The first node of the extension.xml is the default until "--node=" overrides it. This
        // fails if the host lists no node.
        String nodeId = host.getNodeIds().get(0);
        boolean xml = false;
        boolean dialog = false;
        String panel = null;
        String action = null;
        List<String> fields = new ArrayList<>();
        List<String> properties = new ArrayList<>();
        Map<String, ContentContainer> containers = new LinkedHashMap<>();
        Map<String, ContentContainer> outputs = new LinkedHashMap<>();
        // The order of tests matters. "--node=", "--panel=", "--action=", "@" and "+" arguments
        // all contain "=", so they must be matched before the property test. Only arguments with
        // no "=" become fields.
        for (int i = 1; i < args.length; i++) {
            String a = args[i];
            if (a.startsWith("--node=")) {
                // The offsets 7, 8 and 9 are the lengths of "--node=", "--panel=" and "--action=".
                nodeId = a.substring(7);
            } else if (a.equals("--xml")) {
                xml = true;
            } else if (a.equals("--dialog")) {
                dialog = true;
            } else if (a.startsWith("--panel=")) {
                panel = a.substring(8);
            } else if (a.startsWith("--action=")) {
                action = a.substring(9);
            } else if (a.startsWith("@") || a.startsWith("+")) {
                // An "@" or "+" argument must contain "=", otherwise indexOf gives -1 and
                // substring throws.
                String name = a.substring(1, a.indexOf('='));
                String file = a.substring(a.indexOf('=') + 1);
                (a.startsWith("@") ? containers : outputs).put(name, file.endsWith(".zip")
                        ? HostContainer.binary(name, bytes(file)) : HostContainer.text(name, new String(bytes(file), "UTF-8")));
            } else if (a.contains("=")) {
                properties.add(a);
            } else {
                fields.add(a);
            }
        }
        ExtensionHost.Hosted hosted = host.createNode(nodeId);
        for (String p : properties) {
            hosted.set(p.substring(0, p.indexOf('=')), p.substring(p.indexOf('=') + 1));
        }
        // Containers are put before propagate, so an applier sees its model when computing the
        // output data model.
        containers.forEach(hosted.getNode()::putContentContainer);
        DataModel out = hosted.propagate(HostDataModel.of(fields.toArray(new String[0])));
        // Only a node with a provider generates; otherwise the output data model is not printed
        // either.
        if (hosted.getProviderName() != null) {
            System.out.println("Node " + nodeId + " (" + hosted.getProviderName() + ")");
            generate(hosted, out, xml);
        }
        if (!outputs.isEmpty()) {
            Map<String, ContentContainer> after = hosted.buildComplete(outputs);
            for (Map.Entry<String, ContentContainer> e : after.entrySet()) {
                // Only containers the node added are printed; those passed in as build outputs are
                // skipped.
                if (!outputs.containsKey(e.getKey())) {
                    System.out.println("Build complete: the node added " + e.getKey() + ":\n" + e.getValue().getContentAsUTF8());
                }
            }
        }
        if (action != null) {
            hosted.action(action, null);
        }
        if (panel != null) {
            // These are effectively final copies for the lambda, since panel and dialog are
            // reassigned while parsing.
            String id = panel;
            boolean window = dialog;
            // The window is built on the event dispatch thread, and main waits until it is built.
            SwingUtilities.invokeAndWait(() -> show(hosted, id, window));
        } else if (dialog) {
            String title = nodeId;
            SwingUtilities.invokeAndWait(() -> open(hosted, title));
        } else {
            // The node is disposed only when no panel or dialog is opened; those windows keep
            // using it.
            hosted.dispose();
        }
    }

    /** Prints the output data model, the ASL program the node generates (or its execution XML) and its diagnostics. */
    private static void generate(ExtensionHost.Hosted hosted, DataModel out, boolean xml) throws Exception {
        System.out.println("Output data model:\n" + out);
        try {
            if (xml) {
                System.out.println("Execution XML:\n" + hosted.generateExecutionXml());
            } else {
                HostAslContext asl = hosted.generateAsl();
                System.out.println("ASL program:\n" + asl.getProgram().toJSON().serialize(true));
                asl.getUploads().forEach((path, c) -> System.out.println("Uploaded " + c.getName() + " to " + path));
            }
        } catch (ExtensionException e) {
            // why: the exception's diagnostics, else what caused it
            System.out.println("Refused:" + (e.getDiagnostics().isEmpty() && e.getCause() != null ? " " + e.getCause() : ""));
            for (Diagnostic d : e.getDiagnostics()) {
                System.out.println("Diagnostic " + d);
            }
        }
        // The context's diagnostics are printed even when generation was refused.
        for (Diagnostic d : hosted.getContext().getDiagnostics()) {
            System.out.println("Diagnostic " + d);
        }
    }

    private static void open(ExtensionHost.Hosted hosted, String nodeId) {
        // the client's property dialogs are dialogs (016's model-terms dialog needs a Dialog owner)
        JDialog frame = new JDialog((Window) null, nodeId);
        try {
            HostDialog d = hosted.dialog(frame);
            JPanel panel = new JPanel();
            panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));
            for (Map.Entry<String, PropertyControl> c : d.getControls().entrySet()) {
                panel.add(new JLabel(c.getKey()));
                // A CustomFieldSelectionTable gives its Swing component through getComponent;
                // other controls use getUIComponent.
                panel.add(c.getValue() instanceof CustomFieldSelectionTable
                        ? ((CustomFieldSelectionTable) c.getValue()).getComponent() : c.getValue().getUIComponent());
            }
            frame.getContentPane().add(panel, BorderLayout.CENTER);
            JButton ok = new JButton("OK");
            ok.addActionListener(e -> apply(hosted, d, frame));
            frame.getContentPane().add(ok, BorderLayout.SOUTH);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        frame.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        frame.pack();
        frame.setVisible(true);
    }

    /** The client's OK: the dialog's values become the node's properties; prints those that changed. */
    private static void apply(ExtensionHost.Hosted hosted, HostDialog d, Window frame) {
        // Copy the properties before apply, because comparing against the live map would find
        // nothing changed. Properties that apply removes are not printed, since only current
        // entries are walked.
        Map<String, Object> before = new LinkedHashMap<>(hosted.getNode().getProperties());
        try {
            d.apply();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        hosted.getNode().getProperties().forEach((name, value) -> {
            if (!Objects.equals(before.get(name), value)) {
                System.out.println("Applied " + name + " = " + value);
            }
        });
        // The window closes only after apply succeeds; an exception leaves it open.
        frame.dispose();
    }

    private static byte[] bytes(String file) throws Exception {
        Path path = Paths.get(file);
        if (Files.exists(path)) {
            return Files.readAllBytes(path);
        }
        try (InputStream in = Thread.currentThread().getContextClassLoader().getResourceAsStream(file)) {
            if (in == null) {
                throw new IllegalArgumentException("No file or resource " + file);
            }
            return in.readAllBytes();
        }
    }

    /** Prints the texts the panel shows; in a window too when asked. */
    private static void show(ExtensionHost.Hosted hosted, String id, boolean window) {
        try {
            // Without a window the panel is created with a null owner and only printed.
            JFrame frame = window ? new JFrame(id) : null;
            JComponent c = hosted.panel(id, frame).getUIComponent();
            print(c, "");
            if (frame != null) {
                frame.getContentPane().add(c);
                frame.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
                frame.pack();
                frame.setVisible(true);
            }
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static void print(Component c, String indent) {
        // JEditorPane is tested before JTextComponent because it is one. It prints its page, which
        // shows "null" when no page is set. A label without text gives null and is skipped.
        String text = c instanceof JLabel ? ((JLabel) c).getText()
                : c instanceof JComboBox ? String.valueOf(((JComboBox<?>) c).getSelectedItem())
                : c instanceof JEditorPane ? String.valueOf(((JEditorPane) c).getPage())
                : c instanceof JTextComponent ? ((JTextComponent) c).getText() : null;
        if (text != null) {
            // Continuation lines of a text are indented two spaces more than its first line.
            System.out.println(indent + c.getClass().getSimpleName() + ": " + text.trim().replace("\n", "\n" + indent + "  "));
        }
        // Every Swing component is a Container, so the whole tree below the panel is walked.
        if (c instanceof Container) {
            for (Component child : ((Container) c).getComponents()) {
                print(child, indent + "  ");
            }
        }
    }
}
