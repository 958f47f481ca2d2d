package com.qualara.examples.lsvm;

import com.qualara.psapi.extensions.common.Diagnostic;
import com.qualara.psapi.extensions.common.ExtensionObjectEvent;
import com.qualara.psapi.extensions.common.spi2.PropertyValidator;
import com.qualara.psapi.host.ExtensionHost;
import com.qualara.psapi.host.HostDataModel;
import com.qualara.psapi.host.HostEvent;
import java.util.ArrayList;
import java.util.List;

/**
 * The client's steps around a model build that the example host does not take: it validates the builder's properties
 * (when the delegate is a property validator), generates the build, creates the model node and tells the builder
 * that the model object was constructed, then prints the model node's properties.
 * <p>
 * Arguments: {@code RESOURCE BUILDER_ID MODEL_ID [name=value | FIELD]...}, as for the example host
 * (e.g. {@code com/ibm/spss/lsvm/extension.xml lsvm_builder lsvm_applier lambda=0.0001 x:real:range:input}).
 */
public final class ModelEvents {
    private ModelEvents() {
    }

    public static void main(String[] args) throws Exception {
        ExtensionHost host = ExtensionHost.load(args[0]);
        ExtensionHost.Hosted builder = host.createNode(args[1]);
        List<String> fields = new ArrayList<>();
        // The first three arguments are the resource, the builder ID and the model ID. Each later
        // argument with '=' is split at its first '=', so a value may itself hold '='. Any other
        // argument is a field.
        for (int i = 3; i < args.length; i++) {
            if (args[i].contains("=")) {
                builder.set(args[i].substring(0, args[i].indexOf('=')), args[i].substring(args[i].indexOf('=') + 1));
            } else {
                fields.add(args[i]);
            }
        }
        // Validation runs only when the delegate implements PropertyValidator; otherwise nothing
        // is printed.
        if (builder.getDelegate() instanceof PropertyValidator) {
            List<Diagnostic> found = ((PropertyValidator) builder.getDelegate()).validateProperties(builder.getNode().snapshot());
            System.out.println("Validation: " + (found.isEmpty() ? "no diagnostics" : found));
        }
        // The data model is propagated before the ASL is generated, so the build sees the input
        // fields.
        builder.propagate(HostDataModel.of(fields.toArray(new String[0])));
        builder.generateAsl();
        // The model node is created first because the OBJECT_CONSTRUCTED event names both the
        // builder's node and the model's node.
        ExtensionHost.Hosted model = host.createNode(args[2]);
        builder.getDelegate().onExtensionObjectEvent(
                new HostEvent(ExtensionObjectEvent.OBJECT_CONSTRUCTED, builder.getNode(), model.getNode(), null));
        System.out.println("Model " + args[2] + " constructed: " + model.getNode().getProperties());
        builder.dispose();
    }
}
