// Stand-in for the desktop client's context of a node delegate; keeps the diagnostics reported.
package com.qualara.psapi.host;

import com.qualara.psapi.data.DataModelFactory;
import com.qualara.psapi.extensions.ExtensionProcessor;
import com.qualara.psapi.extensions.common.Diagnostic;
import com.qualara.psapi.extensions.common.NodeContext;
import com.qualara.psapi.session.Session;
import java.util.ArrayList;
import java.util.List;

public class HostNodeContext implements NodeContext {
    private final HostNode node;
    private final HostSession session;
    private final List<Diagnostic> diagnostics = new ArrayList<>();

    public HostNodeContext(HostNode node, HostSession session) {
        this.node = node;
        this.session = session;
        node.setContext(this);
    }

    public ExtensionProcessor getExtensionNode() {
        return node;
    }

    public Session getSession() {
        return session;
    }

    public DataModelFactory getDataModelFactory() {
        return session.getDataModelFactory();
    }

    public void report(Diagnostic diagnostic) {
        diagnostics.add(diagnostic);
    }

    public List<Diagnostic> getDiagnostics() {
        return diagnostics;
    }
}
