// Stand-in for the client API's context of a node delegate: the node, the session and the diagnostics.
package com.qualara.psapi.extensions.common;

import com.qualara.psapi.data.DataModelFactory;
import com.qualara.psapi.extensions.ExtensionProcessor;
import com.qualara.psapi.session.Session;

public interface NodeContext {
    ExtensionProcessor getExtensionNode();

    Session getSession();

    DataModelFactory getDataModelFactory();

    void report(Diagnostic diagnostic);
}
