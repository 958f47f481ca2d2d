package com.qualara.examples.gle;

import com.qualara.psapi.core.ContentContainer;
import com.qualara.psapi.core.ModelFieldRole;
import com.qualara.psapi.data.DataModel;
import com.qualara.psapi.data.DataModelFactory;
import com.qualara.psapi.extensions.common.Diagnostic;
import com.qualara.psapi.host.ExtensionHost;
import com.qualara.psapi.host.HostAslContext;
import com.qualara.psapi.host.HostContainer;
import com.qualara.psapi.host.HostDataModel;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The generalized linear extension's build-then-apply chain, as the client runs it: the builder node generates its
 * ASL and writes its target back (targetField); the build outputs make the viewer document; the built model goes to
 * an applier node, whose model container names that target, and the applier declares its prediction fields and
 * generates its scoring ASL.
 * <p>
 * Arguments: {@code PMML STATXML [name=value]... FIELD...}: the build outputs (file or class-path resource), builder
 * properties, and the input fields as for the example host ({@code name:storage[:measure[:role[:v1|v2...]]]}).
 */
public final class GleBuildAndApply {
    private GleBuildAndApply() {
    }

    public static void main(String[] args) throws Exception {
        ExtensionHost host = ExtensionHost.load("com/ibm/spss/gle/extension.xml");
        ExtensionHost.Hosted builder = host.createNode("gle");
        List<String> fields = new ArrayList<>();
        // Index 0 and 1 are the PMML and StatXML build outputs. An argument with "=" is a property
        // split at its first "=", so a value may itself hold "=". Anything else is a field.
        for (int i = 2; i < args.length; i++) {
            if (args[i].contains("=")) {
                builder.set(args[i].substring(0, args[i].indexOf('=')), args[i].substring(args[i].indexOf('=') + 1));
            } else {
                fields.add(args[i]);
            }
        }
        DataModel input = HostDataModel.of(fields.toArray(new String[0]));
        builder.propagate(input);
        HostAslContext build = builder.generateAsl();
        System.out.println("Build ASL program:\n" + build.getProgram().toJSON().serialize(true));
        for (Diagnostic d : builder.getContext().getDiagnostics()) {
            System.out.println("Diagnostic " + d);
        }
        // This is read only after generateAsl, because the builder writes its target back during
        // that run.
        String target = (String) builder.getNode().getPropertyValue("targetField");
        System.out.println("Written back after the run: targetField=" + target);

        // One PMML text serves as both the build output and the applier's model container.
        String pmml = read(args[0]);
        Map<String, ContentContainer> outputs = new LinkedHashMap<>();
        outputs.put("PMML", HostContainer.text("PMML", pmml));
        outputs.put("StatXML", HostContainer.text("StatXML", read(args[1])));
        System.out.println("Viewer document:\n" + builder.buildComplete(outputs).get("Output").getContentAsUTF8());

        // The model node the client makes from the build: its PMML container declares the model's output field.
        HostContainer model = HostContainer.text("PMML", pmml);
        DataModelFactory f = host.getSession().getDataModelFactory();
        // The output model is an empty data model extended by one predicted-value column for the
        // target. That column is typed like the input's target column.
        model.setOutputDataModel(f.extendDataModel(f.createModelOutputColumn("$G", target, input.getColumn(target),
                f.createModelOutputMetadata(ModelFieldRole.PREDICTED_VALUE, target, null, null, null)), f.createDataModel()));
        ExtensionHost.Hosted applier = host.createNode("gle_applier");
        // The container is put before propagate, since the applier's output data model is taken
        // from the model container that names the target.
        applier.getNode().putContentContainer("PMML", model);
        System.out.println("Applier output data model:\n" + applier.propagate(input));
        HostAslContext scoring = applier.generateAsl();
        System.out.println("Scoring ASL program:\n" + scoring.getProgram().toJSON().serialize(true));
        scoring.getUploads().forEach((path, c) -> System.out.println("Uploaded " + c.getName() + " to " + path));
    }

    /**
     * A file path wins over a class-path resource of the same name. If neither exists, an
     * IllegalArgumentException is thrown.
     */
    private static String read(String file) throws Exception {
        Path path = Paths.get(file);
        if (Files.exists(path)) {
            return new String(Files.readAllBytes(path), StandardCharsets.UTF_8);
        }
        try (InputStream in = Thread.currentThread().getContextClassLoader().getResourceAsStream(file)) {
            if (in == null) {
                throw new IllegalArgumentException("No file or resource " + file);
            }
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
