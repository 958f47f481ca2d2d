// Stand-in for the modelling server's terminal node: table, chart, evaluation or export.
package com.qualara.psapi.host;

import com.qualara.psapi.transform.DataWriter;

public class LocalTerminalNode extends LocalNode implements DataWriter {
    private static final long serialVersionUID = 1L;

    LocalTerminalNode(LocalStream stream, String id, String typeName, String name) {
        super(stream, id, typeName, name);
    }
}
