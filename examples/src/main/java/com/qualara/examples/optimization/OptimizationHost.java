package com.qualara.examples.optimization;

import com.qualara.psapi.core.StructuredValue;
import com.qualara.psapi.extensions.common.Diagnostic;
import com.qualara.psapi.extensions.common.ExtensionException;
import com.qualara.psapi.host.ExtensionHost;
import com.qualara.psapi.host.HostDataModel;
import com.qualara.psapi.host.HostNode;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

/**
 * The example host of the optimisation node (017_optimization): creates the node from its extension.xml, sets its
 * properties, constraints and input data model, and prints the execution plan its provider makes, or the diagnostics
 * the provider refuses with.
 * <p>
 * Arguments: {@code [name=value]... [constraint=XML,constant,boundary,maximal,entityScoped[,dimension]]... [FIELD]...}
 * <ul>
 * <li>{@code name=value}: a node property (objective_field, priority_field, entity_field, is_maximize);</li>
 * <li>{@code constraint=...}: one constraint: its expression XML (a file or class-path resource, e.g.
 * {@code com/qualara/examples/optimization/count-north.xml}), whether the boundary is a constant (else a field), the
 * boundary, whether it is a maximum, whether it holds per entity, and the field of its scope dimension;</li>
 * <li>{@code FIELD}: a field of the input data model, {@code name:storage[:measure[:role]]} as for the example host.</li>
 * </ul>
 */
public final class OptimizationHost {
    private OptimizationHost() {
    }

    public static void main(String[] args) throws Exception {
        ExtensionHost host = ExtensionHost.load("com/qualara/clef/optimization/extension.xml");
        ExtensionHost.Hosted hosted = host.createNode("optimization");
        HostNode node = hosted.getNode();
        List<StructuredValue> constraints = new ArrayList<>();
        List<String> fields = new ArrayList<>();
        // The constraint= test comes before the general '=' test; otherwise a constraint would be
        // set as a property named "constraint".
        for (String a : args) {
            if (a.startsWith("constraint=")) {
                // A limit of -1 keeps trailing empty parts, so "x.xml,true,5,true,false," gives a
                // sixth, empty dimension. Fewer than five parts throws
                // ArrayIndexOutOfBoundsException.
                String[] c = a.substring("constraint=".length()).split(",", -1);
                // Attributes 0 to 5 follow the order of the argument: XML text, constant,
                // boundary, maximal, entity-scoped, dimension. A missing dimension becomes "".
                // Boolean.valueOf is false for anything but "true", in any case.
                constraints.add(host.getSession().createDefaultStructuredValue(node.getStructuredPropertyDefinition("constraints"))
                        .changeAttributeValue(0, read(c[0])).changeAttributeValue(1, Boolean.valueOf(c[1]))
                        .changeAttributeValue(2, c[2]).changeAttributeValue(3, Boolean.valueOf(c[3]))
                        .changeAttributeValue(4, Boolean.valueOf(c[4])).changeAttributeValue(5, c.length > 5 ? c[5] : ""));
            } else if (a.contains("=")) {
                hosted.set(a.substring(0, a.indexOf('=')), a.substring(a.indexOf('=') + 1));
            } else {
                fields.add(a);
            }
        }
        // The list is set once, after all arguments are read. With no constraint arguments, an
        // empty list is set.
        node.setPropertyValue("constraints", constraints);
        node.setInputDataModel(HostDataModel.of(fields.toArray(new String[0])));
        // A refusal surfaces as ExtensionException; its diagnostics are printed and main returns
        // normally.
        try {
            System.out.println("Execution plan:\n" + hosted.generateExecutionXml());
        } catch (ExtensionException e) {
            System.out.println("Refused:");
            for (Diagnostic d : e.getDiagnostics()) {
                System.out.println("Diagnostic " + d);
            }
        }
    }

    /**
     * A file-system path is tried first, then a context class-path resource. If neither exists,
     * IllegalArgumentException is thrown. The content is decoded as UTF-8.
     */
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
