package com.qualara.examples.host;

import com.qualara.psapi.core.ContentContainer;
import com.qualara.psapi.data.DataModel;
import com.qualara.psapi.extensions.common.Diagnostic;
import com.qualara.psapi.extensions.common.ExtensionException;
import com.qualara.psapi.extensions.ui.spi.PropertyControl;
import com.qualara.psapi.host.ExtensionHost;
import com.qualara.psapi.host.HostAslContext;
import com.qualara.psapi.host.HostContainer;
import com.qualara.psapi.host.HostDataModel;
import com.qualara.psapi.host.HostDialog;
import java.awt.BorderLayout;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import javax.swing.BoxLayout;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.WindowConstants;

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
 * <li>{@code name=value}: a node property, typed by its valueType in extension.xml;</li>
 * <li>{@code @NAME=FILE}: a content container of the node (e.g. the PMML of a model applier);</li>
 * <li>{@code +NAME=FILE}: an output container of the build, delivered with the build-complete event;</li>
 * <li>{@code FIELD}: a field of the input data model, {@code name:storage[:measure[:role[:v1|v2...]]]}, e.g.
 * {@code age:integer:range:input}, {@code y:real:range:target}, {@code g:string:flag:in:F|M}.</li>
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
        if (args.length == 0) {
            System.err.println("usage: ExampleHost RESOURCE [--node=ID] [--xml] [--dialog] [name=value] [@NAME=FILE] [+NAME=FILE] [FIELD]...");
            System.exit(2);
        }
        ExtensionHost host = ExtensionHost.load(args[0]);
        String nodeId = host.getNodeIds().get(0);
        boolean xml = false;
        boolean dialog = false;
        List<String> fields = new ArrayList<>();
        List<String> properties = new ArrayList<>();
        Map<String, ContentContainer> containers = new LinkedHashMap<>();
        Map<String, ContentContainer> outputs = new LinkedHashMap<>();
        for (int i = 1; i < args.length; i++) {
            String a = args[i];
            if (a.startsWith("--node=")) {
                nodeId = a.substring(7);
            } else if (a.equals("--xml")) {
                xml = true;
            } else if (a.equals("--dialog")) {
                dialog = true;
            } else if (a.startsWith("@") || a.startsWith("+")) {
                String name = a.substring(1, a.indexOf('='));
                (a.startsWith("@") ? containers : outputs).put(name, HostContainer.text(name, read(a.substring(a.indexOf('=') + 1))));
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
        containers.forEach(hosted.getNode()::putContentContainer);
        System.out.println("Node " + nodeId + " (" + hosted.getDelegate().getClass().getName() + ")");
        DataModel out = hosted.propagate(HostDataModel.of(fields.toArray(new String[0])));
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
            System.out.println("Refused: " + e.getMessage());
        }
        for (Diagnostic d : hosted.getContext().getDiagnostics()) {
            System.out.println("Diagnostic " + d);
        }
        if (!outputs.isEmpty()) {
            Map<String, ContentContainer> after = hosted.buildComplete(outputs);
            for (Map.Entry<String, ContentContainer> e : after.entrySet()) {
                if (!outputs.containsKey(e.getKey())) {
                    System.out.println("Build complete: the node added " + e.getKey() + ":\n" + e.getValue().getContentAsUTF8());
                }
            }
        }
        if (dialog) {
            String title = nodeId;
            SwingUtilities.invokeAndWait(() -> open(hosted, title));
        } else {
            hosted.dispose();
        }
    }

    private static void open(ExtensionHost.Hosted hosted, String nodeId) {
        JFrame frame = new JFrame(nodeId);
        try {
            HostDialog d = hosted.dialog(frame);
            JPanel panel = new JPanel();
            panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));
            for (Map.Entry<String, PropertyControl> c : d.getControls().entrySet()) {
                panel.add(new JLabel(c.getKey()));
                panel.add(c.getValue().getUIComponent());
            }
            frame.getContentPane().add(panel, BorderLayout.CENTER);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        frame.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        frame.pack();
        frame.setVisible(true);
    }

    private static String read(String file) throws Exception {
        Path path = Paths.get(file);
        if (Files.exists(path)) {
            return new String(Files.readAllBytes(path), "UTF-8");
        }
        try (InputStream in = Thread.currentThread().getContextClassLoader().getResourceAsStream(file)) {
            if (in == null) {
                throw new IllegalArgumentException("No file or resource " + file);
            }
            return new String(in.readAllBytes(), "UTF-8");
        }
    }
}
