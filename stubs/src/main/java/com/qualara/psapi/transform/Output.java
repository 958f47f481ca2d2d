// Stand-in for the client API's output object produced by running a node.
package com.qualara.psapi.transform;

import com.qualara.psapi.core.FileFormat;

public interface Output {
    String getName();

    boolean isExportable(FileFormat format);
}
