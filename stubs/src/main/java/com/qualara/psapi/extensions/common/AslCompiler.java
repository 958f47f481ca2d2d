// Stand-in for the analytic-server compiler that collects a program's ASL.
package com.qualara.psapi.extensions.common;

import com.qualara.ae.aslhelpers.AslProgram;

public interface AslCompiler {
    AslProgram getASLProgram();

    String getTemporaryProjectID();

    String getTemporaryProjectDir();

    String getTemporaryProjectTmpDir();
}
