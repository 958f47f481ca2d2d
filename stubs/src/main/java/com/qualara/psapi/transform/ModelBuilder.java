// Stand-in for the client API's model-building node.
package com.qualara.psapi.transform;

public interface ModelBuilder extends TerminalProcessor {
    Object getBuiltObject();
}
